/*
 * Keeps the light-and-projector block of a screen in step with state fields held in
 * ManagerWebservicesDataProtocol, and turns taps into commands. The companion object holds all
 * state: view references that another part of the program assigns, plus the listener and update
 * functions that use them. onCreate wires the taps once: the whole block opens a menu, and the
 * on/off image sends a switch command based on mode, cover and projector fields. onUpdate redraws
 * everything from those same fields, and the on/off text it writes is later read back by the tap
 * handler to decide whether to show loading.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerTimeLight
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

/**
 * Never instantiated for its behaviour; every member sits in the companion, so there is exactly
 * one set of views and state for the whole process.
 */
class HomeLight {

    companion object {

        var localClassName = "HomeLight"

        /**
         * These lateinit views must be assigned before onCreate or any onUpdate function runs,
         * because reading an unassigned lateinit property throws
         * UninitializedPropertyAccessException.
         */
        lateinit var home_light_bloc_whole : LinearLayout
        lateinit var home_light_bloc_mod : TextView
        lateinit var home_light_bloc_color_image : ImageView
        lateinit var home_light_bloc_color_text : TextView
        lateinit var home_light_bloc_circle1 : ImageView
        lateinit var home_light_bloc_circle2 : ImageView
        lateinit var home_light_bloc_circle3 : ImageView
        lateinit var home_light_bloc_circle4 : ImageView
        lateinit var home_light_bloc_circle_text : TextView
        /**
         * The prevent container, its image and its text are always shown or hidden together by
         * onUpdateMessage, so the container never appears empty unless a branch leaves the text
         * blank.
         */
        lateinit var home_light_bloc_prevent : LinearLayout
        lateinit var home_light_bloc_prevent_image : ImageView
        lateinit var home_light_bloc_prevent_text : TextView

        /**
         * The on/off text is more than a label: the click handler compares it with the Light_Off
         * string, so onUpdateOnOff must keep it in sync with ET_PROJ.
         */
        lateinit var home_projector_onoff_image : ImageView
        lateinit var home_projector_onoff_text : TextView

        fun onCreate() {

            //____________________________
            //
            // Set On click Listener

            // home_light_bloc_whole
            home_light_bloc_whole.setOnClickListener {

                // Any tap inside the whole block, not only on a child view, passes the fixed value
                // 3 to ManagerMenu.DisplayMenu.
                ManagerMenu.DisplayMenu(3)

            }

            // home_projector_onoff
            home_projector_onoff_image.setOnClickListener {

                // The state check goes through the displayed text rather than ET_PROJ. Because
                // onUpdateOnOff writes Light_Off both for ET_PROJ "0" and for unknown values,
                // loading is requested in both cases. It is also requested even when the branch
                // below ends up sending nothing.
                if (home_projector_onoff_text.text == ManagerUI.texts.getString(R.string.Light_Off)) {

                    ManagerUI.Loading(1000)

                }

                // Two single-character fields are joined into a mode key: MF_PROJ1 "1" plus
                // MF_PROJ0 "0" gives "10". In "00" and "10" the command toggles, so ET_PROJ "1"
                // sends "0" and "0" sends "1". ET_COUV "1" shows the cover warning toast and sends
                // nothing in every mode. A key such as "11", or a cover or projector value other
                // than "0" or "1", matches no branch, and the tap sends nothing.
                when (ManagerWebservicesDataProtocol.MF_PROJ1 + ManagerWebservicesDataProtocol.MF_PROJ0) {

                    // MF_PROJ = '00'
                    ("00") -> when (ManagerWebservicesDataProtocol.ET_COUV) {

                        // ET_COUV = 0
                        ("0") -> when (ManagerWebservicesDataProtocol.ET_PROJ) {

                            // ET_PROJ = 1
                            ("1") -> { ManagerWebservicesDataProtocol.SendSprj("0") }

                            // ET_PROJ = 0
                            ("0") -> { ManagerWebservicesDataProtocol.SendSprj("1") }
                        }

                        // ET_COUV = 1
                        ("1") -> Toast.makeText(
                            ManagerUI.thisDeviceControlActivity,
                            ManagerUI.texts.getString(R.string.Warning_CoverOn),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // MF_PROJ = '01'
                    ("01") -> when (ManagerWebservicesDataProtocol.ET_COUV) {

                        // ET_COUV = 0
                        ("0") -> {

                            // In mode "01", ET_PROJ is not consulted; as long as the cover field
                            // is "0", the value sent is always "1".
                            ManagerWebservicesDataProtocol.SendSprj("1")

                        }

                        // ET_COUV = 1
                        ("1") -> Toast.makeText(
                            ManagerUI.thisDeviceControlActivity,
                            ManagerUI.texts.getString(R.string.Warning_CoverOn),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // MF_PROJ = '10'
                    ("10") -> when (ManagerWebservicesDataProtocol.ET_COUV) {

                        // ET_COUV = 0
                        ("0") -> when (ManagerWebservicesDataProtocol.ET_PROJ) {

                            // ET_PROJ = 1
                            ("1") -> { ManagerWebservicesDataProtocol.SendSprj("0")
                            }

                            // ET_PROJ = 0
                            ("0") -> { ManagerWebservicesDataProtocol.SendSprj("1")
                            }
                        }

                        // ET_COUV = 1
                        ("1") -> Toast.makeText(
                            ManagerUI.thisDeviceControlActivity,
                            ManagerUI.texts.getString(R.string.Warning_CoverOn),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }

        ///////////////////////////////////////////////////////////////////////////////////////////

        // onUpdate
        fun onUpdate() {

            // Each step reads the shared protocol fields on its own, so the steps do not pass data
            // between them. onUpdateVisibility runs last, so for the TIL codes it matches, its
            // visibility choices for the colour and brightness views are the ones left at the end
            // of the pass.
            onUpdateMod()
            onUpdateColor()
            onUpdateOnOff()
            onUpdateBrightness()
            onUpdateMessage()
            onUpdateVisibility()

        }

        // UPDATE

        // onUpdateMod
        fun onUpdateMod() {
            // The mode key is built as in the click handler. "00" shows a plus sign. "01" shows
            // either the schedule title or the crepuscular title depending on crep_on, and any
            // other crep_on value keeps the previous text. "10" shows the timer title. Any other
            // key sets alpha to 0, which hides the label but, unlike GONE, keeps its space in the
            // layout.
            when (ManagerWebservicesDataProtocol.MF_PROJ1 + ManagerWebservicesDataProtocol.MF_PROJ0) {

                // MF_PROJ = '00'
                ("00") -> {
                    // Alpha is reset to 1 in every matched mode because an earlier pass through
                    // the else branch may have left it at 0.
                    home_light_bloc_mod.alpha = 1f
                    home_light_bloc_mod.text = "+"
                }

                // MF_PROJ = '01'
                ("01") -> {
                    home_light_bloc_mod.alpha = 1f
                    // Only "0" and "1" are handled here. With alpha already set to 1, another
                    // crep_on value leaves whatever text a previous pass wrote.
                    when (ManagerWebservicesDataProtocol.crep_on) {

                        // crep_on = 0
                        ("0") -> {

                            home_light_bloc_mod.text = ManagerUI.texts.getString(R.string.Schedule_Program_Title)

                        }

                        // crep_on = 1
                        ("1") -> {

                            home_light_bloc_mod.text = ManagerUI.texts.getString(R.string.Light_Crepuscular_Title)

                        }

                    }

                }

                // MF_PROJ = '10'
                ("10") -> {
                    home_light_bloc_mod.alpha = 1f
                    home_light_bloc_mod.text = ManagerUI.texts.getString(R.string.Mode_Timer_Title)
                }

                // MF_PROJ = ERROR
                else -> home_light_bloc_mod.alpha = 0f
            }
        }

        // onUpdateColor
        fun onUpdateColor() {

            // Colour rendering is delegated entirely to ManagerUI.UIHomeColor, which is handed
            // this block's colour image and text views.
            ManagerUI.UIHomeColor(home_light_bloc_color_image,home_light_bloc_color_text)

        }

        // onUpdateOnOff
        fun onUpdateOnOff() {
            // Anything other than "0" or "1" is drawn the same as "0". This keeps the text equal
            // to Light_Off so the click handler treats it as off.
            when {
                ManagerWebservicesDataProtocol.ET_PROJ == "0" -> {
                    home_projector_onoff_image.setImageResource(R.drawable.on_off_off)
                    home_projector_onoff_text.text = ManagerUI.texts.getString(R.string.Light_Off)
                }
                ManagerWebservicesDataProtocol.ET_PROJ == "1" -> {

                    home_projector_onoff_image.setImageResource(R.drawable.on_off)
                    home_projector_onoff_text.text = ManagerUI.texts.getString(R.string.Light_On)

                }
                else -> {

                    home_projector_onoff_image.setImageResource(R.drawable.on_off_off)
                    home_projector_onoff_text.text = ManagerUI.texts.getString(R.string.Light_Off)

                }
            }
        }

        // onUpdateBrightness
        fun onUpdateBrightness () {
            // The two brightness characters form a key, and each level n lights n+1 dots. For
            // example, EL_LUM1 "1" plus EL_LUM0 "0" gives "10", level 2, which lights circles 1 to
            // 3 and dims circle 4. Circle 1 is lit in every matched case. A key outside "00" to
            // "11" matches nothing, so the images and text from the previous pass stay.
            when (ManagerWebservicesDataProtocol.EL_LUM1 + ManagerWebservicesDataProtocol.EL_LUM0) {

                // EL_LUM = 0
                ("00") -> {

                    home_light_bloc_circle1.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle2.setImageResource(R.drawable.tilda_extinct)
                    home_light_bloc_circle3.setImageResource(R.drawable.tilda_extinct)
                    home_light_bloc_circle4.setImageResource(R.drawable.tilda_extinct)

                    home_light_bloc_circle_text.text = ManagerUI.texts.getString(R.string.Light_Intensity_Choice0)

                }

                // EL_LUM = 1
                ("01") -> {

                    home_light_bloc_circle1.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle2.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle3.setImageResource(R.drawable.tilda_extinct)
                    home_light_bloc_circle4.setImageResource(R.drawable.tilda_extinct)

                    home_light_bloc_circle_text.text = ManagerUI.texts.getString(R.string.Light_Intensity_Choice1)

                }

                // EL_LUM = 2
                ("10") -> {

                    home_light_bloc_circle1.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle2.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle3.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle4.setImageResource(R.drawable.tilda_extinct)

                    home_light_bloc_circle_text.text = ManagerUI.texts.getString(R.string.Light_Intensity_Choice2)

                }

                // EL_LUM = 3
                ("11") -> {

                    home_light_bloc_circle1.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle2.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle3.setImageResource(R.drawable.tilda_alight)
                    home_light_bloc_circle4.setImageResource(R.drawable.tilda_alight)

                    home_light_bloc_circle_text.text = ManagerUI.texts.getString(R.string.Light_Intensity_Choice3)

                }

            }
        }

        // onUpdateMessage
        fun onUpdateMessage() {
            // The message block is hidden for mode "00" and for any unmatched key. Mode "01" shows
            // a calendar message, and mode "10" shows a start or stop time.
            when (ManagerWebservicesDataProtocol.MF_PROJ1 + ManagerWebservicesDataProtocol.MF_PROJ0) {

                // MF_PROJ = '00'
                ("00") -> {

                    home_light_bloc_prevent_image.visibility = View.GONE
                    home_light_bloc_prevent_text.visibility = View.GONE
                    home_light_bloc_prevent.visibility = View.GONE

                }

                // MF_PROJ = '01'
                ("01") -> {

                    home_light_bloc_prevent_image.visibility = View.VISIBLE
                    home_light_bloc_prevent_text.visibility = View.VISIBLE
                    home_light_bloc_prevent.visibility = View.VISIBLE

                    // This call is made immediately before the message is read, and the text shown
                    // is whatever lightCalendarMessage holds after it returns.
                    ManagerTimeLight.mainLightCalender()

                    home_light_bloc_prevent_text.text = ManagerTimeLight.lightCalendarMessage

                }

                // MF_PROJ = '10'
                ("10") -> {

                    home_light_bloc_prevent_image.visibility = View.VISIBLE
                    home_light_bloc_prevent_text.visibility = View.VISIBLE
                    home_light_bloc_prevent.visibility = View.VISIBLE

                    // When the projector is off, the template is Schedule_StartAt_Format; when it
                    // is on, the template is Schedule_StopAt_Format. In both, the "%@" placeholder
                    // is replaced by converted hours, a colon and converted minutes. The minutes
                    // conversion passes true as an extra argument to Converter.FromHexToDec. If
                    // egg_endh contains "00" anywhere, neither condition holds, and the else
                    // branch hides the block.
                    if (ManagerWebservicesDataProtocol.ET_PROJ == "0" && !ManagerWebservicesDataProtocol.egg_endh.contains("00")) {

                        home_light_bloc_prevent_text.text = ManagerUI.texts.getString(R.string.Schedule_StartAt_Format)
                            .replace("%@", Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endh) + ":" + Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endm, true))

                    } else if (ManagerWebservicesDataProtocol.ET_PROJ == "1" && !ManagerWebservicesDataProtocol.egg_endh.contains("00")) {

                        home_light_bloc_prevent_text.text = ManagerUI.texts.getString(R.string.Schedule_StopAt_Format)
                            .replace("%@", Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endh) + ":" + Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endm, true))

                    } else {

                        // This branch is reached when ET_PROJ is neither "0" nor "1", or when
                        // egg_endh contains "00". In either case the whole message block is
                        // removed from the layout.
                        home_light_bloc_prevent_image.visibility = View.GONE
                        home_light_bloc_prevent_text.visibility = View.GONE
                        home_light_bloc_prevent.visibility = View.GONE

                    }

                }

                // MF_PROJ = ERROR
                else -> {

                    home_light_bloc_prevent_image.visibility = View.GONE
                    home_light_bloc_prevent_text.visibility = View.GONE
                    home_light_bloc_prevent.visibility = View.GONE

                }
            }
        }

        // onUpdateVisibility
        fun onUpdateVisibility () {

            // Three single-character fields, TIL_PRJ2, TIL_PRJ1 and TIL_PRJ0 in that order, form
            // the key. Only the six listed keys are handled. Any other key, such as "110" or
            // "111", changes no visibility and leaves the previous pass's state.
            when (
                ManagerWebservicesDataProtocol.TIL_PRJ2 +
                        ManagerWebservicesDataProtocol.TIL_PRJ1 +
                        ManagerWebservicesDataProtocol.TIL_PRJ0
            ) {

                // TIL_PROJ = '000'
                ("000") -> {

                    // "000" is the only key that shows the colour views and all four circles.
                    home_light_bloc_color_image.visibility = View.VISIBLE
                    home_light_bloc_color_text.visibility = View.VISIBLE
                    home_light_bloc_circle1.visibility = View.VISIBLE
                    home_light_bloc_circle2.visibility = View.VISIBLE
                    home_light_bloc_circle3.visibility = View.VISIBLE
                    home_light_bloc_circle4.visibility = View.VISIBLE
                    home_light_bloc_circle_text.visibility = View.VISIBLE

                }

                // TIL_PROJ = '001'
                ("001") -> {

                    // "001", "011", "100" and "101" all hide every colour and brightness view, so
                    // changing what one of them shows means editing that branch alone.
                    home_light_bloc_color_image.visibility = View.GONE
                    home_light_bloc_color_text.visibility = View.GONE
                    home_light_bloc_circle1.visibility = View.GONE
                    home_light_bloc_circle2.visibility = View.GONE
                    home_light_bloc_circle3.visibility = View.GONE
                    home_light_bloc_circle4.visibility = View.GONE
                    home_light_bloc_circle_text.visibility = View.GONE

                }

                // TIL_PROJ = '010'
                ("010") -> {

                    // "010" keeps the brightness row but shows only circles 1 to 3, and it hides
                    // the colour views. A level-3 image on circle 4 set by onUpdateBrightness
                    // therefore stays hidden.
                    home_light_bloc_color_image.visibility = View.GONE
                    home_light_bloc_color_text.visibility = View.GONE
                    home_light_bloc_circle1.visibility = View.VISIBLE
                    home_light_bloc_circle2.visibility = View.VISIBLE
                    home_light_bloc_circle3.visibility = View.VISIBLE
                    home_light_bloc_circle4.visibility = View.GONE
                    home_light_bloc_circle_text.visibility = View.VISIBLE

                }

                // TIL_PROJ = '011'
                ("011") -> {

                    home_light_bloc_color_image.visibility = View.GONE
                    home_light_bloc_color_text.visibility = View.GONE
                    home_light_bloc_circle1.visibility = View.GONE
                    home_light_bloc_circle2.visibility = View.GONE
                    home_light_bloc_circle3.visibility = View.GONE
                    home_light_bloc_circle4.visibility = View.GONE
                    home_light_bloc_circle_text.visibility = View.GONE

                }

                // TIL_PROJ = '100'
                ("100") -> {

                    home_light_bloc_color_image.visibility = View.GONE
                    home_light_bloc_color_text.visibility = View.GONE
                    home_light_bloc_circle1.visibility = View.GONE
                    home_light_bloc_circle2.visibility = View.GONE
                    home_light_bloc_circle3.visibility = View.GONE
                    home_light_bloc_circle4.visibility = View.GONE
                    home_light_bloc_circle_text.visibility = View.GONE

                }

                // TIL_PROJ = '101'
                ("101") -> {

                    home_light_bloc_color_image.visibility = View.GONE
                    home_light_bloc_color_text.visibility = View.GONE
                    home_light_bloc_circle1.visibility = View.GONE
                    home_light_bloc_circle2.visibility = View.GONE
                    home_light_bloc_circle3.visibility = View.GONE
                    home_light_bloc_circle4.visibility = View.GONE
                    home_light_bloc_circle_text.visibility = View.GONE

                }
            }
        }
    }
}
