/*
 * Decodes the state reported by the connected box and builds the text commands sent back to it.
 * The readings are held in ManagerCCEI as hex text, with each byte written as two hex digits and a
 * separator. AnalyzeCharacteristicAndAdaptTheInterface picks a decoding path from
 * ManagerBox.boxConnectedToApp. For the older firmware it reads up to four bytes of
 * characteristicV1Value and maps byte codes to flags. For firmware 2 it slices bytes at fixed
 * offsets from characteristics 1 to 4 and splits some of them into single "0"/"1" bit strings.
 * Results land in public companion fields that keep their last value whenever a reading is missing
 * or too short, and every Send function formats one JSON-style command and hands it to
 * ManagerBleTcp.SendMessageToCCEIDevice.
 */
package com.ixtevo.android.briowilv2.adapters


import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.models.Converter

import java.util.UUID

/**
 * Has no instance members, so callers use the companion members through the class name.
 */
class ManagerWebservicesDataProtocol {

    /**
     * Everything lives in the companion, so each decoded field below is one shared, mutable copy
     * for the whole process, overwritten in place by each decode run.
     */
    companion object {

        /**
         * Tag passed to every ManagerDebug.syso call, next to the enclosing method name that the
         * object {}.javaClass.enclosingMethod reflection idiom returns.
         */
        val localClassName = "ManagerWebservicesDataProtocol"


        /**
         * Parsed once when the companion is initialized; UUID.fromString would throw
         * IllegalArgumentException there if a literal were malformed, failing the first access to
         * the class.
         */
        val CHARACTERISTIC1 = UUID.fromString("12341111-9012-3456-7890-123456789011")
        val CHARACTERISTIC2 = UUID.fromString("12342222-9012-3456-7890-123456789022")
        val CHARACTERISTIC3 = UUID.fromString("12343333-9012-3456-7890-123456789011")
        val CHARACTERISTIC4 = UUID.fromString("12344444-9012-3456-7890-123456789044")


        /**
         * Character offset of byte n in a characteristic string: each byte takes three characters
         * (two hex digits plus a separator, as in "0A 00 00 00 "), so byte n starts at 3 * n.
         */
        val POS0 = 0
        /**
         * Width of one byte in the text, so substring(POSn, POSn + POS_LENGHT) returns the two hex
         * digits and their trailing separator, for example "FE ".
         */
        const val POS_LENGHT = 3
        val POS1 = POS0 + POS_LENGHT
        val POS2 = POS1 + POS_LENGHT
        val POS3 = POS2 + POS_LENGHT
        val POS4 = POS3 + POS_LENGHT
        val POS5 = POS4 + POS_LENGHT
        val POS6 = POS5 + POS_LENGHT
        val POS7 = POS6 + POS_LENGHT
        /**
         * For example POS8 is 24, so byte 8 of "…" is the substring 24..27.
         */
        val POS8 = POS7 + POS_LENGHT
        val POS9 = POS8 + POS_LENGHT
        val POS10 = POS9 + POS_LENGHT
        val POS11 = POS10 + POS_LENGHT
        val POS12 = POS11 + POS_LENGHT
        val POS13 = POS12 + POS_LENGHT
        val POS14 = POS13 + POS_LENGHT
        val POS15 = POS14 + POS_LENGHT
        val POS16 = POS15 + POS_LENGHT
        val POS17 = POS16 + POS_LENGHT
        val POS18 = POS17 + POS_LENGHT
        val POS19 = POS18 + POS_LENGHT
        /**
         * POS20 is 60, so reading byte 20 needs a string of at least 63 characters.
         */
        val POS20 = POS19 + POS_LENGHT

        /**
         * Decoded state, all held as strings and empty until the first decode writes them. Byte
         * fields keep the three-character slice including its separator, while bit fields hold one
         * character.
         */
        var OnOff = ""
        var Color = ""
        var Light = ""
        var Speed = ""
        var p1_on = ""
        var p1_off = ""
        var p2_on = ""
        var p2_off = ""
        var p3_on = ""
        var p3_off = ""
        var pw1_on = ""
        var pw1_off = ""
        var pw2_on = ""

        var pw2_off = ""
        var pw3_on = ""
        var pw3_off = ""
        var prj_on = ""
        /**
         * prj_lenght and prjw_lenght are raw byte slices of characteristic 1 that the decoder also
         * saves to internal storage when they pass its filter.
         */
        var prj_lenght = ""
        var prjw_on = ""
        var prjw_lenght = ""
        /**
         * Raw byte 16 of characteristic 1; its bits feed ET_PROJ, ET_HETE and ET_COUV.
         */
        var etat_TIL = ""
        var ax1_on = ""
        var ax1_off = ""
        var ax2_on = ""
        var ax2_off = ""
        var ax3_on = ""
        var ax3_off = ""
        var axw1_on = ""
        var axw1_off = ""
        var axw2_on = ""
        var axw2_off = ""
        var axw3_on = ""
        var axw3_off = ""
        /**
         * Written by both decode paths: directly from byte 1 on older firmware, and from byte 12
         * of characteristic 2 on firmware 2.
         */
        var color_n = ""
        var temp_eau = ""
        var mode_fct = ""
        var El_conf = ""
        var prj_timer = ""
        /**
         * Raw byte 17 of characteristic 2; bits 0 to 2 become TIL_PRJ0 to TIL_PRJ2.
         */
        var setting = ""
        var aux_conf = ""
        var d_utc = ""
        var temp_day = ""
        var auxw1_clc = ""
        var auxw2_clc = ""
        var auxw3_clc = ""
        var ax_plg = ""
        /**
         * erreur and alarme are bytes 7 and 8 of characteristic 3.
         */
        var erreur = ""
        var alarme = ""
        var Surveillance = ""
        var aux_clc = ""
        var fil1_clc = ""
        var fil2_clc = ""
        var fil3_clc = ""
        var ax_tset = ""
        var filw1_clc = ""
        var filw2_clc = ""
        var filw3_clc = ""
        var fil_plg = ""

        /**
         * Bytes 0 to 11 of characteristic 4 fill d_sec through egg_endm in that order; d_sign is
         * byte 16 of the same value.
         */
        var d_sec = ""
        var d_min = ""
        var d_hour = ""
        var d_day = ""
        var d_date = ""
        var d_month = ""
        var d_year = ""
        var d_longitude = ""
        var d_latitude = ""
        var crep_h = ""
        var egg_endh = ""
        var egg_endm = ""
        var aux1_clc = ""
        var aux2_clc = ""
        var aux3_clc = ""

        var ddhg_d = ""
        var ddhg_m = ""
        var ddhg_y = ""
        var d_jrnl = ""
        var d_sign = ""
        var t_offset = ""
        var fil1_plg = ""
        var fil2_plg = ""
        var fil3_plg = ""

        var filw1_plg = ""

        var filw2_plg = ""
        var filw3_plg = ""
        var ax1_plg = ""
        var ax2_plg = ""
        var ax3_plg = ""
        var axw1_plg = ""
        var axw2_plg = ""
        var axw3_plg = ""


        /**
         * Single-bit fields, each "0" or "1" once decoded, taken by index from a reversed binary
         * string.
         */
        var MF_FILT0 = ""
        var MF_FILT1 = ""
        var MF_AUX = ""
        var wkl_on = ""
        var wkf_on = ""
        var wka_on = ""
        var filt_on = ""
        var aux_on = ""
        var TIL_PRJ0 = ""
        var TIL_PRJ1 = ""
        var TIL_PRJ2 = ""
        var EC_MFP = ""
        var MF_HG0 = ""
        var MF_HG1 = ""
        var MF_SW0 = ""
        var MF_SW1 = ""


        /**
         * The decoder sets only ERR_CREP, ERR_WIFI, ERR_BLE and ERR_RTC, from bits 0, 4, 5 and 7
         * of erreur.
         */
        var ERR_CREP = ""
        var ERR_PHOX = ""
        var ERR_CALOX = ""
        var ERR_CALPH = ""
        var ERR_WIFI = ""
        var ERR_TEMP = ""
        var ERR_BLE = ""
        var ERR_LINK = ""
        var ERR_RTC = ""


        var W_ASSF = ""
        var W_GEL = ""
        var W_MFF = ""
        var W_MFG = ""
        var W_IP = ""
        var W_MFA = ""
        var W_TMINT = ""
        var W_TMAXC = ""

        /**
         * The decoder sets ET_PROJ, ET_HETE and ET_COUV. On firmware 2, ET_PROJ is bit 1 of
         * etat_TIL; on older firmware it is "0", "1", "ERROR" or left unchanged.
         */
        var EYE_HG = ""
        var ET_FILT = ""
        var ET_PROJ = ""
        var ET_AUX = ""
        var ET_IPF = ""
        var ET_MFF = ""
        var ET_FLOW = ""
        var ET_HETE = ""
        var ET_COUV = ""
        var SN_LONG = ""
        var SN_LAT = ""
        var SN_TEMP = ""
        var SN_DTEMP = ""

        /**
         * Bits 0 and 1 of El_conf on firmware 2.
         */
        var MF_PROJ0 = ""
        var MF_PROJ1 = ""

        /**
         * Two-bit pairs written with the low bit in ...0 and the high bit in ...1. Firmware 2
         * reads them from bits 2 to 5 of El_conf, while older firmware maps whole byte codes onto
         * them.
         */
        var EL_LUM0 = ""
        var EL_LUM1 = ""
        var EL_SPD0 = ""
        var EL_SPD1 = ""
        var proj_on = ""
        /**
         * Bit 7 of El_conf; bit 6 of that byte is not read.
         */
        var crep_on = ""
        var AX_SET0 = ""
        var AX_SET1 = ""
        var AX_ASS = ""
        var AX_BTS = ""
        var AX_SCW0 = ""
        var AX_SCW1 = ""
        var AX_PRIO0 = ""
        var AX_PRIO1 = ""


        /**
         * Adding k to both bounds gives substring(k, k + 1), the one character at index k, which
         * the decoder treats as bit k.
         */
        val bit_number_0_begin = 0
        val bit_number_0_end = 1


        /**
         * Updates the shared fields from the latest ManagerCCEI readings. The two blocks test
         * different ManagerBox constants and each runs on its own condition, and nothing is
         * returned.
         */
        fun AnalyzeCharacteristicAndAdaptTheInterface() {

            //*****************************************************************
            //*----------- connected to an old Brio Wil (firmware 1 / 1.5) --------
            //*****************************************************************

            ManagerDebug.syso("Are we connected to a old Brio Wil ?", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Older firmware delivers a single short value, characteristicV1Value, rather than
            // four characteristics.
            if ((ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5)
            ) {
                ManagerDebug.syso("Are we connected to a old Brio Wil ? Yes", object {}.javaClass.enclosingMethod?.name, localClassName)

                ManagerDebug.syso("CharacteristicV1Value = " + ManagerCCEI.characteristicV1Value, object {}.javaClass.enclosingMethod?.name, localClassName)
                // The let only guards the length log, so a null value logs just the "null" line
                // above.
                ManagerCCEI.characteristicV1Value?.let {
                    ManagerDebug.syso("length = " + ManagerCCEI.characteristicV1Value!!.length, object {}.javaClass.enclosingMethod?.name, localClassName)
                }
                // && binds tighter than ||, so this reads (non-null and 12 long and not "0A 00 00
                // 00 ") or 6 long or 7 long. A null value fails every alternative, because
                // ?.length is then null. For example "FF 0D 00 18 " (12) and "FE 05 " (6) pass,
                // while "0A 00 00 00 " and a 9-character value do not.
                if (ManagerCCEI.characteristicV1Value != null && ManagerCCEI.characteristicV1Value!!.length == 12 && ManagerCCEI.characteristicV1Value != "0A 00 00 00 " || ManagerCCEI.characteristicV1Value?.length == 6 || ManagerCCEI.characteristicV1Value?.length == 7) {

                    ManagerDebug.syso("ManagerCCEI.Characteristic1Value = " + ManagerCCEI.characteristicV1Value, object {}.javaClass.enclosingMethod?.name, localClassName)

                    // Byte 0 is the on/off state, byte 1 the color, byte 2 the light level and
                    // byte 3 the speed. A value too short to hold byte 2 or 3 leaves that field empty.
                    OnOff = ManagerCCEI.characteristicV1Value!!.substring(POS0, POS0 + POS_LENGHT)
                    // Always in range here, since every accepted length is at least 6 = POS1 +
                    // POS_LENGHT.
                    Color = ManagerCCEI.characteristicV1Value!!.substring(POS1, POS1 + POS_LENGHT)
                    Light = if (ManagerCCEI.characteristicV1Value!!.length >= POS2 + POS_LENGHT) ManagerCCEI.characteristicV1Value!!.substring(POS2, POS2 + POS_LENGHT) else ""
                    Speed = if (ManagerCCEI.characteristicV1Value!!.length >= POS3 + POS_LENGHT) ManagerCCEI.characteristicV1Value!!.substring(POS3, POS3 + POS_LENGHT) else ""

                    ManagerDebug.syso("OnOff = $OnOff", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("Color = $Color", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("Light = $Light", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("Speed = $Speed", object {}.javaClass.enclosingMethod?.name, localClassName)

                    // contains is used because the slice carries its separator, for example "FF ".
                    if (OnOff.contains("FF")) {
                        ET_PROJ = "0"
                    } else if (OnOff.contains("FE")) {
                        ET_PROJ = "1"
                    } else if (OnOff.contains("0A")) {
                        // A "0A" byte leaves ET_PROJ holding whatever an earlier decode stored.
                        ET_PROJ = ET_PROJ
                    } else {
                        // Any other on/off byte marks ET_PROJ as "ERROR" rather than keeping the
                        // old value.
                        ET_PROJ = "ERROR"
                    }

                    // A "00" color byte is skipped, so color_n keeps its previous value.
                    if (!Color.contains("00")) {
                        color_n = Color
                    }

                    // Maps the four codes onto two bits, for example "0E " gives EL_LUM0 "0" and
                    // EL_LUM1 "1", logged below as EL_LUM = 10. An empty Light (6- or 7-character
                    // value) or any other code matches nothing and leaves both bits as they were.
                    if (Light.contains("0C")) {
                        EL_LUM0 = "0"
                        EL_LUM1 = "0"
                    } else if (Light.contains("0D")) {
                        EL_LUM0 = "1"
                        EL_LUM1 = "0"
                    } else if (Light.contains("0E")) {
                        EL_LUM0 = "0"
                        EL_LUM1 = "1"
                    } else if (Light.contains("0F")) {
                        EL_LUM0 = "1"
                        EL_LUM1 = "1"
                    }

                    // Only three speed codes are mapped; "17 " gives 00, "18 " gives 01 (EL_SPD0
                    // set) and "19 " gives 10. An empty Speed or other code keeps the previous
                    // pair.
                    if (Speed.contains("17")) {
                        EL_SPD0 = "0"
                        EL_SPD1 = "0"
                    } else if (Speed.contains("18")) {
                        EL_SPD0 = "1"
                        EL_SPD1 = "0"
                    } else if (Speed.contains("19")) {
                        EL_SPD0 = "0"
                        EL_SPD1 = "1"
                    }

                    ManagerDebug.syso("OnOff = $OnOff", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("Color = $Color", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("Light = $Light", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("Speed = $Speed", object {}.javaClass.enclosingMethod?.name, localClassName)


                    ManagerDebug.syso("ET_PROJ = $ET_PROJ", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("color_n = $color_n", object {}.javaClass.enclosingMethod?.name, localClassName)
                    // Prints the high bit first, so EL_SPD0 "1" and EL_SPD1 "0" shows as 01.
                    ManagerDebug.syso("EL_SPD = $EL_SPD1$EL_SPD0", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("EL_LUM = $EL_LUM1$EL_LUM0", object {}.javaClass.enclosingMethod?.name, localClassName)
                }


            }


            //*****************************************************************
            //*----------- connected to a Brio Wil V2 --------
            //*****************************************************************
            ManagerDebug.syso("Are we connected to a Brio Wil V2 ?", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Firmware-2 path, taken for either box type running firmware 2; it is not an else of
            // the block above.
            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2
                    || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2
            ) {
                ManagerDebug.syso("Are we connected to a Brio Wil V2 ? YES", object {}.javaClass.enclosingMethod?.name, localClassName)


                // read chacteristic 1 and learn from their

                if (ManagerCCEI.characteristic1Value != null && ManagerCCEI.characteristic1Value!!.length >= 50) {
                    // Bytes 12 to 16 sit at offsets 36, 39, 42, 45 and 48; for example prj_on is
                    // substring(36, 39).
                    prj_on = ManagerCCEI.characteristic1Value!!.substring(POS12, POS12 + POS_LENGHT)
                    prj_lenght = ManagerCCEI.characteristic1Value!!.substring(POS13, POS13 + POS_LENGHT)
                    prjw_on = ManagerCCEI.characteristic1Value!!.substring(POS14, POS14 + POS_LENGHT)
                    prjw_lenght = ManagerCCEI.characteristic1Value!!.substring(POS15, POS15 + POS_LENGHT)
                    etat_TIL = ManagerCCEI.characteristic1Value!!.substring(POS16, POS16 + POS_LENGHT)

                    // The hex byte goes through Converter.FromHexToByte and the result is
                    // reversed, so index k is read as bit k: ET_PROJ takes index 1, ET_HETE index
                    // 6 and ET_COUV index 7.
                    val stringTemp = Converter.FromHexToByte(etat_TIL).reversed()
                    ET_PROJ = (stringTemp).substring(bit_number_0_begin + 1, bit_number_0_end + 1)
                    ET_HETE = stringTemp.substring(bit_number_0_begin + 6, bit_number_0_end + 6)
                    ET_COUV = stringTemp.substring(bit_number_0_begin + 7, bit_number_0_end + 7)
                }

                // read chacteristic 2 and learn from their
                if (ManagerCCEI.characteristic2Value != null && ManagerCCEI.characteristic2Value!!.length >= 53) {
                    // Reads bytes 12, 14, 15, 16 and 17 (offsets 36 to 51); byte 13 is skipped.
                    color_n = ManagerCCEI.characteristic2Value!!.substring(POS12, POS12 + POS_LENGHT)
                    mode_fct = ManagerCCEI.characteristic2Value!!.substring(POS14, POS14 + POS_LENGHT)
                    El_conf = ManagerCCEI.characteristic2Value!!.substring(POS15, POS15 + POS_LENGHT)
                    prj_timer = ManagerCCEI.characteristic2Value!!.substring(POS16, POS16 + POS_LENGHT)
                    setting = ManagerCCEI.characteristic2Value!!.substring(POS17, POS17 + POS_LENGHT)

                    val stringTemp = Converter.FromHexToByte(mode_fct).reversed()
                    // wkl_on is bit 3 of mode_fct; the other bits of that byte are not read here.
                    wkl_on = stringTemp.substring(bit_number_0_begin + 3, bit_number_0_end + 3)

                    val stringTemp2 = Converter.FromHexToByte(El_conf).reversed()
                    // El_conf bits in order: 0 and 1 to MF_PROJ, 2 and 3 to EL_LUM, 4 and 5 to
                    // EL_SPD. These overwrite any EL_LUM/EL_SPD values left by the older-firmware
                    // mapping.
                    MF_PROJ0 = stringTemp2.substring(bit_number_0_begin + 0, bit_number_0_end + 0)
                    MF_PROJ1 = stringTemp2.substring(bit_number_0_begin + 1, bit_number_0_end + 1)
                    EL_LUM0 = stringTemp2.substring(bit_number_0_begin + 2, bit_number_0_end + 2)
                    EL_LUM1 = stringTemp2.substring(bit_number_0_begin + 3, bit_number_0_end + 3)
                    EL_SPD0 = stringTemp2.substring(bit_number_0_begin + 4, bit_number_0_end + 4)
                    EL_SPD1 = stringTemp2.substring(bit_number_0_begin + 5, bit_number_0_end + 5)
                    crep_on = stringTemp2.substring(bit_number_0_begin + 7, bit_number_0_end + 7)

                    val stringTemp3 = Converter.FromHexToByte(setting).reversed()
                    // Bits 0 to 2 of setting, written low bit first into TIL_PRJ0, TIL_PRJ1 and
                    // TIL_PRJ2.
                    TIL_PRJ0 = stringTemp3.substring(bit_number_0_begin + 0, bit_number_0_end + 0)
                    TIL_PRJ1 = stringTemp3.substring(bit_number_0_begin + 1, bit_number_0_end + 1)
                    TIL_PRJ2 = stringTemp3.substring(bit_number_0_begin + 2, bit_number_0_end + 2)
                }

                // read chacteristic 3 and learn from their
                if (ManagerCCEI.characteristic3Value != null && ManagerCCEI.characteristic3Value!!.length >= 44) {
                    // Bytes 7 and 8 at offsets 21 and 24, well inside the 44-character minimum.
                    erreur = ManagerCCEI.characteristic3Value!!.substring(POS7, POS7 + POS_LENGHT)
                    alarme = ManagerCCEI.characteristic3Value!!.substring(POS8, POS8 + POS_LENGHT)

                    // Same reverse-and-index scheme as above: ERR_CREP is bit 0, ERR_WIFI bit 4,
                    // ERR_BLE bit 5 and ERR_RTC bit 7.
                    val stringTemp = Converter.FromHexToByte(erreur).reversed()
                    ERR_CREP = stringTemp.substring(bit_number_0_begin + 0, bit_number_0_end + 0)
                    ERR_WIFI = stringTemp.substring(bit_number_0_begin + 4, bit_number_0_end + 4)
                    ERR_BLE = stringTemp.substring(bit_number_0_begin + 5, bit_number_0_end + 5)
                    ERR_RTC = stringTemp.substring(bit_number_0_begin + 7, bit_number_0_end + 7)

                    val stringTemp2 = Converter.FromHexToByte(alarme).reversed()
                }

                // read chacteristic 4 and learn from their
                if (ManagerCCEI.characteristic4Value != null && ManagerCCEI.characteristic4Value!!.length >= 44) {
                    // The 44-character minimum covers bytes 0 to 11 (up to offset 36); the last
                    // slice ends at 36.
                    d_sec = ManagerCCEI.characteristic4Value!!.substring(POS0, POS0 + POS_LENGHT)
                    d_min = ManagerCCEI.characteristic4Value!!.substring(POS1, POS1 + POS_LENGHT)
                    d_hour = ManagerCCEI.characteristic4Value!!.substring(POS2, POS2 + POS_LENGHT)
                    d_day = ManagerCCEI.characteristic4Value!!.substring(POS3, POS3 + POS_LENGHT)
                    d_date = ManagerCCEI.characteristic4Value!!.substring(POS4, POS4 + POS_LENGHT)
                    d_month = ManagerCCEI.characteristic4Value!!.substring(POS5, POS5 + POS_LENGHT)
                    d_year = ManagerCCEI.characteristic4Value!!.substring(POS6, POS6 + POS_LENGHT)
                    d_longitude = ManagerCCEI.characteristic4Value!!.substring(POS7, POS7 + POS_LENGHT)
                    d_latitude = ManagerCCEI.characteristic4Value!!.substring(POS8, POS8 + POS_LENGHT)
                    crep_h = ManagerCCEI.characteristic4Value!!.substring(POS9, POS9 + POS_LENGHT)
                    egg_endh = ManagerCCEI.characteristic4Value!!.substring(POS10, POS10 + POS_LENGHT)
                    egg_endm = ManagerCCEI.characteristic4Value!!.substring(POS11, POS11 + POS_LENGHT)

                    // d_sign is byte 16 (offset 48), read only when the value reaches it; bit 0
                    // goes to SN_LONG and bit 1 to SN_LAT.
                    if (ManagerCCEI.characteristic4Value!!.length >= POS16 + POS_LENGHT) {
                        d_sign = ManagerCCEI.characteristic4Value!!.substring(POS16, POS16 + POS_LENGHT)
                        val stringTemp4 = Converter.FromHexToByte(d_sign).reversed()
                        SN_LONG = stringTemp4.substring(bit_number_0_begin + 0, bit_number_0_end + 0)
                        SN_LAT = stringTemp4.substring(bit_number_0_begin + 1, bit_number_0_end + 1)
                    }
                }


                // FF, 00 and an empty value are treated as no length, so none overwrites the stored value.
                // These checks run even when characteristic 1 was not decoded, using whatever
                // prj_lenght and prjw_lenght held from before.
                if (prj_lenght.isNotEmpty() && !prj_lenght.contains("FF") && !prj_lenght.contains("00")) {
                    // Stored through ManagerInternalStorage with the current control activity as
                    // context. Because the filter uses contains, a slice such as "00 " or "FF "
                    // never overwrites the saved length.
                    ManagerInternalStorage.SaveData(prj_lenght, ManagerInternalStorage.filename_prj_lenght, ManagerUI.thisDeviceControlActivity)
                }
                if (prjw_lenght.isNotEmpty() && !prjw_lenght.contains("FF") && !prjw_lenght.contains("00")) {
                    ManagerInternalStorage.SaveData(prjw_lenght, ManagerInternalStorage.filename_prjw_lenght, ManagerUI.thisDeviceControlActivity)
                }


                // Logs the raw slices only; the derived bit fields are not logged in this branch.
                ManagerDebug.syso("WDP : prj_on = $prj_on", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : prj_lenght = $prj_lenght", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : prjw_on = $prjw_on", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : prjw_lenght = $prjw_lenght", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : etat_TIL = $etat_TIL", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : color_n = $color_n", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : mode_fct = $mode_fct", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : El_conf = $El_conf", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : prj_timer = $prj_timer", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : setting = $setting", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : erreur = $erreur", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : alarme = $alarme", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_sec = $d_sec", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_min = $d_min", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_hour = $d_hour", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_day = $d_day", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_date = $d_date", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_month = $d_month", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_year = $d_year", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_longitude = $d_longitude", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_latitude = $d_latitude", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : crep_h = $crep_h", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : egg_endh = $egg_endh", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : egg_endm = $egg_endm", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("WDP : d_sign = $d_sign", object {}.javaClass.enclosingMethod?.name, localClassName)

            }


        }


        // send simple command

        fun SendTime(sec: String, min: String, h: String, utc: String) {
            // Arguments are concatenated without quoting or validation, so each must already be in
            // the form the device reads; for example ("5", "30", "12", "1") gives
            // {"time":[5,30,12,1]}. Like date, posi, crep, bios, bond and projecteur, it passes
            // true as the second argument to SendMessageToCCEIDevice, while most other commands
            // use its default.
            val command = "{\"time\":[" + sec + "," + min + "," + h + "," + utc + "]}"
            ManagerBleTcp.SendMessageToCCEIDevice(command, true)
        }


        fun SendDate(day: String, date: String, m: String, y: String) {
            // Four-element array under "date", built the same way as SendTime.
            val command = "{\"date\":[" + day + "," + date + "," + m + "," + y + "]}"
            ManagerBleTcp.SendMessageToCCEIDevice(command, true)
        }

        fun SendPosi(sn1: String, long: String, sn2: String, lat: String) {
            // Sign and value pairs are interleaved, as [sn1,long,sn2,lat].
            val command = "{\"posi\":[" + sn1 + "," + long + "," + sn2 + "," + lat + "]}"
            ManagerBleTcp.SendMessageToCCEIDevice(command, true)
        }

        fun SendCrep(mc: String, hc: String, utc: String) {
            // Always appends a fixed fourth element 00 after mc, hc and utc.
            val command = "{\"crep\":[" + mc + "," + hc + "," + utc + ",00]}"
            ManagerBleTcp.SendMessageToCCEIDevice(command, true)
        }

        fun SendSsid(name: String, pass: String) {
            // Unlike every other command here, the keys are unquoted and the values are inserted
            // verbatim, so the text is {ssid:name,pwd:pass}.
            val command = "{ssid:" + name + ",pwd:" + pass + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendStsw(mo: String) {
            // Single-value pattern shared by the rest of the Send functions: the argument is
            // placed unquoted after the key, as {"stsw":value}.
            val command = "{\"stsw\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendBios(rqst: String) {
            // Same single-value form as SendStsw but sent with the true flag.
            val command = "{\"bios\":" + rqst + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command, true)
        }

        fun SendToft(set: String) {
            val command = "{\"toft\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendName(pse: String) {
            val command = "{\"name\":" + pse + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendBond(uuid: String) {
            // The uuid text is placed unquoted, so it goes out exactly as the caller formats it.
            val command = "{\"bond\":" + uuid + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command, true)
        }

        fun SendAxpr(sel: String) {
            val command = "{\"axpr\":" + sel + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendSaaf(bit: String) {
            val command = "{\"saaf\":" + bit + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxst(bit: String) {
            val command = "{\"axst\":" + bit + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        // axes
        fun SendAxcw(set: String) {
            val command = "{\"axcw\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendApri(set: String) {
            val command = "{\"apri\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        // aux
        fun SendMaux(mo: String) {
            val command = "{\"maux\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendSaux(eta: String) {
            val command = "{\"saux\":" + eta + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendMapw(mo: String) {
            val command = "{\"mapw\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        //AXIS CLOSE
        fun SendAxs1(str: String) {
            // The numbered axs/axe/axp trios (1 to 3) differ only in their key; each sends the
            // string unchanged.
            val command = "{\"axs1\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxe1(en: String) {
            val command = "{\"axe1\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxs2(str: String) {
            val command = "{\"axs2\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxe2(en: String) {
            val command = "{\"axe2\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxs3(str: String) {
            val command = "{\"axs3\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxe3(en: String) {
            val command = "{\"axe3\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxp1(set: String) {
            val command = "{\"axp1\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxp2(set: String) {
            val command = "{\"axp2\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAxp3(set: String) {
            val command = "{\"axp3\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        //AXIS WHITE
        fun SendAws1(str: String) {
            // White-side counterparts of the trios above, with the same single-value format.
            val command = "{\"aws1\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAwe1(en: String) {
            val command = "{\"awe1\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAws2(str: String) {
            val command = "{\"aws2\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAwe2(en: String) {
            val command = "{\"awe2\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAws3(str: String) {
            val command = "{\"aws3\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAwe3(en: String) {
            val command = "{\"awe3\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAwp1(set: String) {
            val command = "{\"awp1\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAwp2(set: String) {
            val command = "{\"awp2\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAwp3(set: String) {
            val command = "{\"awp3\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        // filter
        fun SendTset(set: String) {
            val command = "{\"tset\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendMfil(mo: String) {
            val command = "{\"mfil\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAfil(mo: String) {
            val command = "{\"afil\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendSfil(eta: String) {
            val command = "{\"sfil\":" + eta + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendMpfw(mo: String) {
            val command = "{\"mpfw\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendCmff(eta: String) {
            val command = "{\"cmff\":" + eta + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendCfhg(tem: String) {
            val command = "{\"cfhg\":" + tem + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        //FILTER CLOSE
        fun SendFis1(str: String) {
            // Numbered fis/fie/fip trios, one key per index, each sending its argument unchanged.
            val command = "{\"fis1\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFie1(en: String) {
            val command = "{\"fie1\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFis2(str: String) {
            val command = "{\"fis2\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFie2(en: String) {
            val command = "{\"fie2\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFis3(str: String) {
            val command = "{\"fis3\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFie3(en: String) {
            val command = "{\"fie3\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFip1(set: String) {
            val command = "{\"fip1\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFip2(set: String) {
            val command = "{\"fip2\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFip3(set: String) {
            val command = "{\"fip3\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        //FILTER WHITE
        fun SendFws1(str: String) {
            // fws/fwe/fwp trios for indexes 1 to 3, built the same way.
            val command = "{\"fws1\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFwe1(en: String) {
            val command = "{\"fwe1\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFws2(str: String) {
            val command = "{\"fws2\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFwe2(en: String) {
            val command = "{\"fwe2\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFws3(str: String) {
            val command = "{\"fws3\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFwe3(en: String) {
            val command = "{\"fwe3\":" + en + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFwp1(set: String) {
            val command = "{\"fwp1\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFwp2(set: String) {
            val command = "{\"fwp2\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendFwp3(set: String) {
            val command = "{\"fwp3\":" + set + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        // projo
        fun SendCppr(con: String) {
            val command = "{\"cppr\":" + con + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendMprj(mo: String) {
            val command = "{\"mprj\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAprj(mo: String) {
            val command = "{\"aprj\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        /**
         * Unlike most senders, this adapts the key and value to the box: older firmware uses the
         * "projecteur" key and a fixed value chosen by transport, and every other box sends mo
         * under "sprj".
         */
        fun SendSprj(mo: String) {

            var command = "sprj"
            var theMo = mo

            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 ) {
                command = "projecteur"

                // The two flags are tested separately, so if both are set the WiFi value, assigned
                // last, wins. If neither is set, mo is sent unchanged under "projecteur".
                if (ManagerBleTcp.MOD_BLUETOOTH) {
                    theMo = "254" // 0xFE
                }
                if (ManagerBleTcp.MOD_WIFI) {
                    theMo = "FFFFFFFF7"
                }
            } else if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                command = "projecteur"

                if (ManagerBleTcp.MOD_BLUETOOTH) {
                    theMo = "254" // 0xFE
                }
                if (ManagerBleTcp.MOD_WIFI) {
                    // Firmware 1.5 over WiFi sends -1 where firmware 1 sends FFFFFFFF7; the
                    // Bluetooth value is the same for both.
                    theMo = "-1"
                }
            } else {
                // Covers every box that is not on firmware 1 or 1.5; mo is passed through as
                // given.
                command = "sprj"
            }

            val commandFinal = "{\"$command\":$theMo}"
            ManagerBleTcp.SendMessageToCCEIDevice(commandFinal)
        }

        fun SendMprw(mo: String) {
            val command = "{\"mprw\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        /**
         * Writes the color-mode flags before sending: force_white becomes true and force_techno
         * false, the opposite of SendPspd, while SendPrcn clears both.
         */
        fun SendPlum(lu: String) {

            var command = "plum"
            var theLu = lu

            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                command = "projecteur"
                // Older firmware expects an offset code; toInt throws NumberFormatException for
                // non-numeric text. For example lu "2" becomes 14, which is 0x0E, the byte the
                // older-firmware decoder maps to EL_LUM 10.
                theLu = (theLu.toInt() + 12).toString()

                if (ManagerBleTcp.MOD_WIFI) {
                    // Over WiFi the decimal code is turned into hex with Converter.FromDecToHex(…,
                    // true); over Bluetooth it stays decimal.
                    theLu = Converter.FromDecToHex(theLu, true)
                }
            }

            val commandFinal = "{\"$command\":$theLu}"
            // Saved before the send, so the stored flags change even if the message is not
            // delivered.
            ManagerInternalStorage.SaveData("true", ManagerInternalStorage.filename_color_force_white, ManagerUI.thisDeviceControlActivity)
            ManagerInternalStorage.SaveData("false", ManagerInternalStorage.filename_color_force_techno, ManagerUI.thisDeviceControlActivity)
            ManagerBleTcp.SendMessageToCCEIDevice(commandFinal)
        }

        /**
         * Mirror of SendPlum for speed, with a different offset and the opposite flag pair.
         */
        fun SendPspd(sp: String) {
            var command = "pspd"
            var theLu = sp

            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                command = "projecteur"
                // For example sp "1" becomes 24, which is 0x18, the code the older-firmware
                // decoder maps to EL_SPD 01; sp "0" becomes 23 (0x17).
                theLu = (theLu.toInt() + 23).toString()

                if (ManagerBleTcp.MOD_WIFI) {
                    // Calls FromDecToHex without the second argument that SendPlum and SendPrcn
                    // pass.
                    theLu = Converter.FromDecToHex(theLu)
                }
            }
            val commandFinal = "{\"$command\":$theLu}"
            ManagerInternalStorage.SaveData("false", ManagerInternalStorage.filename_color_force_white, ManagerUI.thisDeviceControlActivity)
            ManagerInternalStorage.SaveData("true", ManagerInternalStorage.filename_color_force_techno, ManagerUI.thisDeviceControlActivity)
            ManagerBleTcp.SendMessageToCCEIDevice(commandFinal)
        }


        fun SendPrjs(str: String) {
            val command = "{\"prjs\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendPrjl(lgh: String) {
            val command = "{\"prjl\":" + lgh + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendPrws(str: String) {
            val command = "{\"prws\":" + str + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendPrwl(lgh: String) {
            val command = "{\"prwl\":" + lgh + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        /**
         * Like SendPlum but with no offset: the value goes out as given, or converted to hex over
         * WiFi on older firmware.
         */
        fun SendPrcn(ligh: String) {
            var command = "prcn"

            var theLigh = ligh

            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                command = "projecteur"
                if (ManagerBleTcp.MOD_WIFI) {
                    theLigh = Converter.FromDecToHex(theLigh, true)
                }
            }

            val commandFinal = "{\"$command\":$theLigh}"

            // Clears both color-mode flags, leaving neither the white nor the techno mode
            // recorded.
            ManagerInternalStorage.SaveData("false", ManagerInternalStorage.filename_color_force_white, ManagerUI.thisDeviceControlActivity)
            ManagerInternalStorage.SaveData("false", ManagerInternalStorage.filename_color_force_techno, ManagerUI.thisDeviceControlActivity)
            ManagerBleTcp.SendMessageToCCEIDevice(commandFinal)
        }

        fun SendPret(lght: String) {
            val command = "{\"pret\":" + lght + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendAws(mo: String) {
            val command = "{\"aws\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        // pH
        fun SendMdph(mo: String) {
            val command = "{\"mdph\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendStph(se: String) {
            val command = "{\"stph\":" + se + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        // ox
        fun SendMdox(mo: String) {
            val command = "{\"mdox\":" + mo + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }

        fun SendStox(se: String) {
            val command = "{\"stox\":" + se + "}"
            ManagerBleTcp.SendMessageToCCEIDevice(command)
        }


        /**
         * Sent with the true flag and no firmware check or conversion, unlike SendSprj, SendPlum,
         * SendPspd and SendPrcn, which use this key only on older firmware.
         */
        fun SendProjecteur(value: String) // the value is sent as is under the "projecteur" key
        {
            val command = "{\"projecteur\":$value}"
            ManagerBleTcp.SendMessageToCCEIDevice(command, true)
        }


    }
}
