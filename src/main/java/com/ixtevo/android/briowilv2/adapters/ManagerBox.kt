package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerDebug

/**
 * Holds the identified box variant as shared mutable state in the companion, so every caller sees
 * the same result.
 */
class ManagerBox {

    companion object{

        /**
         * Starts as the generic "Brio Wil" name. GetBrioWilVersion replaces it with one of the
         * constants below, and its "Brio" substring test works because every one of these names
         * contains "Brio".
         */
        var boxConnectedToApp = "Brio Wil" //Change if you add any brio that is different
        var BOX_BRIO_WIL_1_FIRMWARE_1 = "Brio Wil V1 Firmware 1"
        var BOX_BRIO_WIL_1_FIRMWARE_2 = "Brio Wil V1 Firmware 2"
        var BOX_BRIO_WIL_1_FIRMWARE_1_5 = "Brio Wil V1 Firmware 1 5"
        var BOX_BRIO_WIL_2_FIRMWARE_2 = "Brio Wil V2 Firmware 2"

        var localClassName = "ManagerBox"

        /**
         * value is a hex byte string where each byte takes three characters ("XX "), and key names
         * where it came from. The result goes into boxConnectedToApp. Once V1 Firmware 1 5 or V2
         * Firmware 2 is set, later calls return at once, so those two stick. The other variants
         * can still be overwritten.
         */
        fun GetBrioWilVersion(value:String, key: String)
        {
            if(boxConnectedToApp == BOX_BRIO_WIL_1_FIRMWARE_1_5)
            {
                ManagerDebug.syso("Brio Wil Version locked to $BOX_BRIO_WIL_1_FIRMWARE_1_5",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                return
            }
            else if(boxConnectedToApp == BOX_BRIO_WIL_2_FIRMWARE_2)
            {
                ManagerDebug.syso("Brio Wil Version locked to $BOX_BRIO_WIL_2_FIRMWARE_2",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                return
            }
            else if(boxConnectedToApp.contains("Brio")) { // Only when a Brio box is connected
                ManagerDebug.syso("GetBrioWilVersion BEGIN",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                ManagerDebug.syso("GetBrioWilVersion value = $value",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                ManagerDebug.syso("GetBrioWilVersion key = $key",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)

                // 21 characters is seven bytes, so this asks whether the first seven bytes are all
                // "00". For a key "4" value of at least 21 characters one of the two branches
                // below always matches, so the value-only checks further down never run for it.
                // A shorter "4" value goes on to those checks.
                if(key == "4" && value.length>=21 && !value.substring(0,21).contains("00 00 00 00 00 00 00 "))
                {
                    //Send a debug message to see it
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_2_FIRMWARE_2 because charac 4 is not mostly empty",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_2_FIRMWARE_2
                }
                else if(key == "wifi" && value.length>=141 && !value.substring(120,141).contains("00 00 00 00 00 00 00 "))
                {
                    //Send a debug message to see it
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_2 because charac 4 is mostly empty",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_2
                }
                else if(key == "4" && value.length>=21 && value.substring(0,21).contains("00 00 00 00 00 00 00 "))
                {
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_2 because charac 4 is mostly empty",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_2
                }
                else if(key == "wifi" && value.length>=141 && value.substring(120,141).contains("00 00 00 00 00 00 00 "))
                {
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_2 because charac 4 is mostly empty",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_2
                }
                else if(value == "57 01 2E 50 ")
                {
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_1_5 because : V1.50",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_1_5
                }
                else if(value == "V1.50")
                {
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_1_5 because : V1.50",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_1_5
                }

                else if(value == "V1.50")
                {
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_1_5 because : V1.50",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_1_5
                }
                else if(value.contains("57 02 2E "))
                {
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_2 because : V1.50",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_2
                }
                else if(value.contains("V2."))
                {
                    ManagerDebug.syso("Brio Wil Version is $BOX_BRIO_WIL_1_FIRMWARE_2 because : V1.50",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                    boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_2
                }


                // Runs only while nothing above has identified the box. "Brio Wil" matches the
                // starting value of BoxConnectedToApp.
                if(boxConnectedToApp.isBlank() || boxConnectedToApp == "Brio Wil") // Box still unidentified: check for first firmware answers
                {
                    if(value == "0A 00 00 00 ")
                    {
                        ManagerDebug.syso("Brio Wil Version is 1 because : 0A 00 00 00",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                        boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_1
                    }
                    else if(value == "0F 00 00 00 ")
                    {
                        ManagerDebug.syso("Brio Wil Version is 1 because : 0F 00 00 00",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                        boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_1
                    }
                    else if(value.length == 6 || value.length == 7 || (value.length == 5 && value.contains("FE")) || (value.contains("FF") && !value.contains(" ")))
                    {
                        ManagerDebug.syso("Brio Wil Version is 1 because : 1D 19 FE",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                        boxConnectedToApp = BOX_BRIO_WIL_1_FIRMWARE_1
                    }
                }
            }
            else
            {
                ManagerDebug.syso("We don't have to do with a Brio Wil so let's get out of the function",object : Any(){}.javaClass.getEnclosingMethod()?.getName(),localClassName)
                return
            }
        }
    }
}
