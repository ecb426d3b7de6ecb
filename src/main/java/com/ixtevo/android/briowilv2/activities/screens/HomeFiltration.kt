/*
 * Drives the filtration tile of the home screen from the values held in
 * ManagerWebservicesDataProtocol. The nine view fields are shared static state, and whatever
 * inflates the layout must assign them before onCreate or any update runs; otherwise Kotlin throws
 * UninitializedPropertyAccessException. onCreate wires the taps once, and onUpdate then repaints
 * the mode label, on-off state, info block and schedule message. The mode is always read by
 * concatenating MF_FILT1 before MF_FILT0, so MF_FILT1 "1" and MF_FILT0 "0" give "10".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerTimeFiltration
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/**
 * The class has no instance members; everything lives in the companion object, so callers use
 * HomeFiltration.onUpdate() and the fields without creating an instance.
 */
class HomeFiltration {

    companion object {

        /**
         * Each of these views is reassigned by whoever inflates the layout, and every function
         * below reads them directly, so they must point at the currently shown layout.
         */
        lateinit var home_filtration_onoff_text: TextView
        lateinit var home_filtration_bloc_whole: LinearLayout
        lateinit var home_filtration_bloc_mod: TextView
        lateinit var home_filtration_onoff_image: ImageView
        lateinit var home_filtration_bloc_info: TextView
        lateinit var home_filtration_bloc_info_bloc: LinearLayout
        lateinit var home_filtration_bloc_prevent: LinearLayout
        lateinit var home_filtration_bloc_prevent_image: ImageView
        lateinit var home_filtration_bloc_prevent_text: TextView

        /**
         * Passed as the last argument of every ManagerDebug.syso call in this object.
         */
        var localClassName = "HomeFiltration"

        /*
            onCreate() : Initialiser l'interface HomeFiltration
        */
        fun onCreate() {

            //onClick on the image of the on-off button
            home_filtration_onoff_image.setOnClickListener {
                // A tap on the switch either navigates or toggles. With MF_FILT1 "0" and MF_FILT0
                // "1" the mode is "01", and the tap opens menu 2 instead of switching. In every
                // other mode, including "11", ET_FILT "0" sends "1" and ET_FILT "1" sends "0". Any
                // other ET_FILT value makes the tap do nothing. The screen is only repainted when
                // onUpdateOnOff runs again with the new ET_FILT.
                if(ManagerWebservicesDataProtocol.MF_FILT1 + ManagerWebservicesDataProtocol.MF_FILT0 == "01" ){
                    //MF_FILT = 01 : Filtration programme - Go to the ScheduleFiltration interface
                    ManagerMenu.DisplayMenu(2)
                }else if(ManagerWebservicesDataProtocol.ET_FILT.equals("0")) {
                    //ET_FILT = 0 : Filtration status OFF - Sending ET_FILT = "1"
                    ManagerWebservicesDataProtocol.SendSfil("1")
                }else if(ManagerWebservicesDataProtocol.ET_FILT.equals("1")) {
                    //ET_FILT = 1 : Filtration status ON - Sending ET_FILT = "0"
                    ManagerWebservicesDataProtocol.SendSfil("0")
                }
            }

            //onClick on the whole block
            home_filtration_bloc_whole.setOnClickListener {
                // Any tap on the tile opens menu 2, the same target as the switch uses in mode
                // "01".
                ManagerMenu.DisplayMenu(2)
            }

        }

        /*
            onUpdate() : Update the HomeFiltration interface elements according to the data obtained
        */
        fun onUpdate() {
            // Reads the protocol fields as they stand when called and fetches nothing itself, so
            // it only reflects data already stored in ManagerWebservicesDataProtocol.
            HomeFiltration.onUpdateMod()
            HomeFiltration.onUpdateOnOff()
            HomeFiltration.onUpdateInfo()
            HomeFiltration.onUpdateMessage()
        }

        /*
            onUpdateMod() : Update the HomeFiltration interface according to the MF_FILT value
        */
        fun onUpdateMod() {

            // The anonymous object exists only to reach its enclosing method through reflection,
            // so the log gets the current function name. The safe call yields null if reflection
            // reports no enclosing method.
            ManagerDebug.syso("Filtration operating mode", object{}.javaClass.enclosingMethod?.name, localClassName)

            ManagerDebug.syso("ManagerWebservicesDataProtocol.MF_FILT0 = "+ManagerWebservicesDataProtocol.MF_FILT0, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("ManagerWebservicesDataProtocol.MF_FILT1 = "+ManagerWebservicesDataProtocol.MF_FILT1, object{}.javaClass.enclosingMethod?.name, localClassName)

            // This is plain string concatenation, not arithmetic, so the order of the two fields
            // decides the code: "1" + "0" is "10", not "01".
            val mf_filt: String = ManagerWebservicesDataProtocol.MF_FILT1 + ManagerWebservicesDataProtocol.MF_FILT0

            ManagerDebug.syso("MF_FILT = "+mf_filt, object{}.javaClass.enclosingMethod?.name, localClassName)

            // The codes "00" and "10" both show "+", as does any combination outside the four
            // listed. The code "01" shows the schedule title, and "11" shows the thermoregulated
            // schedule title.
            when (mf_filt) {
                "00" -> {
                    ManagerDebug.syso("Filtration operating mode : PERMANANT", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_mod.text = "+"
                }
                "01" -> {
                    ManagerDebug.syso("Filtration operating mode : PROG", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_mod.text = ManagerUI.texts.getString(R.string.Schedule_Program_Title)
                }
                "10" -> {
                    ManagerDebug.syso("Filtration operating mode : THERM PERMANANT", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_mod.text = "+"
                }
                "11" -> {
                    ManagerDebug.syso("Filtration operating mode : THERM PROG", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_mod.setText(ManagerUI.texts.getString(R.string.Filtration_Schedule_Thermoregulated_Title))
                }
                else -> {
                    ManagerDebug.syso("light operating mode : ERROR", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_mod.text = "+"
                }
            }
        }

        /*
            onUpdateOnOff() : Update the OnOff part on the HomeFiltration interface according to the ET_FILT value.
        */
        fun onUpdateOnOff() {

            ManagerDebug.syso("Filtration status", object{}.javaClass.enclosingMethod?.name, localClassName)

            ManagerDebug.syso("ManagerWebservicesDataProtocol.ET_FILT  = "+ManagerWebservicesDataProtocol.ET_FILT, object{}.javaClass.enclosingMethod?.name, localClassName)

            // Only ET_FILT "1" gives the lit image and the on text. ET_FILT "0" and any unexpected
            // value end with the same off image and off text, and they differ only in that "0"
            // writes a log line.
            if(ManagerWebservicesDataProtocol.ET_FILT.equals("0")) {
                ManagerDebug.syso("Filtration manual : OFF", object{}.javaClass.enclosingMethod?.name, localClassName)
                home_filtration_onoff_image.setImageResource(R.drawable.on_off_off)
                home_filtration_onoff_text.text = ManagerUI.texts.getString(R.string.Light_Off)
            }else if(ManagerWebservicesDataProtocol.ET_FILT.equals("1")) {
                ManagerDebug.syso("Filtration manual : ON", object{}.javaClass.enclosingMethod?.name, localClassName)
                home_filtration_onoff_image.setImageResource(R.drawable.on_off)
                home_filtration_onoff_text.text = ManagerUI.texts.getString(R.string.Light_On)
            }else{
                home_filtration_onoff_image.setImageResource(R.drawable.on_off_off)
                home_filtration_onoff_text.text = ManagerUI.texts.getString(R.string.Light_Off)
            }
        }

        /*
            onUpdateInfo() : Update the HomeFiltration info interface according to the W_MFF, ET_MFF, W_MFG, W_MFA and W_IP values
        */
        fun onUpdateInfo() {

            ManagerDebug.syso("Filtration home message", object{}.javaClass.enclosingMethod?.name, localClassName)

            ManagerDebug.syso("W_MFF = "+ ManagerWebservicesDataProtocol.W_MFF, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("ET_MFF = "+ ManagerWebservicesDataProtocol.ET_MFF, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("W_MFG = "+ ManagerWebservicesDataProtocol.W_MFG, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("W_MFA = "+ ManagerWebservicesDataProtocol.W_MFA, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("W_IP = "+ ManagerWebservicesDataProtocol.W_IP, object{}.javaClass.enclosingMethod?.name, localClassName)

            // The checks form a priority chain: the first flag equal to "1" decides the text and
            // the rest are ignored. For example, W_MFF "0", ET_MFF "0", W_MFG "1" and W_IP "1"
            // show the forced-march text, not the prohibited-pump text. All four forced-march
            // flags give the same text.
            if(ManagerWebservicesDataProtocol.W_MFF == "1"){
                ManagerDebug.syso("Marche forcée (W_MFF)", object{}.javaClass.enclosingMethod?.name, localClassName)
                home_filtration_bloc_info_bloc.setAlpha(1.0F)
                // The resource comes from ManagerUI.thisDeviceControlActivity rather than
                // ManagerUI.texts as elsewhere in this object. Replacing each space with a line
                // break stacks every word on its own line, so a two-word string shows as two
                // lines.
                home_filtration_bloc_info.text = ManagerUI.thisDeviceControlActivity.getResources().getString(R.string.General_ForcedMarch).replace(" ", "\n")
            }else if(ManagerWebservicesDataProtocol.ET_MFF == "1"){
                ManagerDebug.syso("Marche forcée (ET_MFF)", object{}.javaClass.enclosingMethod?.name, localClassName)
                home_filtration_bloc_info_bloc.setAlpha(1.0F)
                home_filtration_bloc_info.text = ManagerUI.thisDeviceControlActivity.getResources().getString(R.string.General_ForcedMarch).replace(" ", "\n")
            }else if(ManagerWebservicesDataProtocol.W_MFG == "1"){
                ManagerDebug.syso("Marche forcée (W_MFG)", object{}.javaClass.enclosingMethod?.name, localClassName)
                home_filtration_bloc_info_bloc.setAlpha(1.0F)
                home_filtration_bloc_info.text = ManagerUI.thisDeviceControlActivity.getResources().getString(R.string.General_ForcedMarch).replace(" ", "\n")
            }else if(ManagerWebservicesDataProtocol.W_MFA == "1"){
                ManagerDebug.syso("Marche forcée (W_MFA)", object{}.javaClass.enclosingMethod?.name, localClassName)
                home_filtration_bloc_info_bloc.setAlpha(1.0F)
                home_filtration_bloc_info.text = ManagerUI.thisDeviceControlActivity.getResources().getString(R.string.General_ForcedMarch).replace(" ", "\n")
            }else if(ManagerWebservicesDataProtocol.W_IP == "1"){
                ManagerDebug.syso("Filtration interdite (W_IP)", object{}.javaClass.enclosingMethod?.name, localClassName)
                home_filtration_bloc_info_bloc.setAlpha(1.0F)
                home_filtration_bloc_info.text = ManagerUI.thisDeviceControlActivity.getResources().getString(R.string.Filtration_ProhibitedPomp_Title).replace(" ", "\n")
            }else{
                ManagerDebug.syso("Pas de problèmes", object{}.javaClass.enclosingMethod?.name, localClassName)
                // Alpha 0 only makes the block transparent. Unlike the GONE visibility used in
                // onUpdateMessage, the block keeps its space in the layout. A text is still
                // assigned, so it appears as soon as alpha returns to 1.
                home_filtration_bloc_info_bloc.setAlpha(0.0F)
                home_filtration_bloc_info.text = ManagerUI.thisDeviceControlActivity.getResources().getString(R.string.General_NoProblemDetected).replace(" ", "\n")
            }
        }

        /*
            onUpdateMessage() : Update the HomeFiltration prevent interface according to the MF_FILT value
        */
        fun onUpdateMessage() {

            ManagerDebug.syso("ManagerWebservicesDataProtocol.MF_FILT0 = "+ManagerWebservicesDataProtocol.MF_FILT0, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("ManagerWebservicesDataProtocol.MF_FILT1 = "+ManagerWebservicesDataProtocol.MF_FILT1, object{}.javaClass.enclosingMethod?.name, localClassName)

            val mf_filt: String = ManagerWebservicesDataProtocol.MF_FILT1 + ManagerWebservicesDataProtocol.MF_FILT0

            // Only the scheduled codes "01" and "11" show the message block. The codes "00" and
            // "10" and any unknown combination set all three views to GONE, which also removes
            // their space from the layout.
            when (mf_filt) {
                "00" -> {
                    ManagerDebug.syso("filtration operating mode : MANUEL", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_prevent_image.setVisibility(View.GONE)
                    home_filtration_bloc_prevent_text.setVisibility(View.GONE)
                    home_filtration_bloc_prevent.setVisibility(View.GONE)
                }
                "01" -> {
                    ManagerDebug.syso("filtration operating mode : AUTOMATIC", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_prevent_image.setVisibility(View.VISIBLE)
                    home_filtration_bloc_prevent_text.setVisibility(View.VISIBLE)
                    home_filtration_bloc_prevent.setVisibility(View.VISIBLE)
                    // The text shown is whatever FiltrationCalendarMessage holds after this call
                    // returns. Reading the field before the call would show the value left by an
                    // earlier run.
                    ManagerTimeFiltration.mainFiltrationCalender()
                    home_filtration_bloc_prevent_text.text = ManagerTimeFiltration.FiltrationCalendarMessage
                }
                "10" -> {
                    ManagerDebug.syso("filtration operating mode : THERMO MANUEL", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_prevent_image.setVisibility(View.GONE)
                    home_filtration_bloc_prevent_text.setVisibility(View.GONE)
                    home_filtration_bloc_prevent.setVisibility(View.GONE)
                }
                "11" -> {
                    ManagerDebug.syso("filtration operating mode : THERMO AUTOMATIC", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_prevent_image.setVisibility(View.VISIBLE)
                    home_filtration_bloc_prevent_text.setVisibility(View.VISIBLE)
                    home_filtration_bloc_prevent.setVisibility(View.VISIBLE)
                    // Same two steps as the "01" branch, and in the same order, so the
                    // thermoregulated schedule shows the calendar message too.
                    ManagerTimeFiltration.mainFiltrationCalender()
                    home_filtration_bloc_prevent_text.text = ManagerTimeFiltration.FiltrationCalendarMessage
                }
                else -> {
                    // Unknown codes are handled like the manual modes, so a bad MF_FILT pair never
                    // leaves a stale schedule message on screen.
                    ManagerDebug.syso("filtration operating mode : ERROR", object{}.javaClass.enclosingMethod?.name, localClassName)
                    home_filtration_bloc_prevent_image.setVisibility(View.GONE)
                    home_filtration_bloc_prevent_text.setVisibility(View.GONE)
                    home_filtration_bloc_prevent.setVisibility(View.GONE)
                }
            }
        }

    }

}
