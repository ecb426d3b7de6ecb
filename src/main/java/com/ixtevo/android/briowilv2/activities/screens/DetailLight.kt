/*
 * Drives the light detail screen from shared state: the companion object holds every view
 * reference, onCreate attaches listeners to them, and onUpdate redraws them from fields of
 * ManagerWebservicesDataProtocol, ManagerBox and ManagerInternalStorage. Every lateinit view must
 * be assigned before either entry point runs, or the first access throws
 * UninitializedPropertyAccessException. The update steps run in a fixed order, and some later
 * steps overwrite earlier results, such as the speed block's visibility. Several update steps set
 * isChecked on switches whose listeners onCreate attached, so a redraw can also trigger those
 * listeners. Apart from the views, programming_menu_chosen is the only state kept here; it picks
 * the light or programming tab and survives each redraw.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerTimeLight
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

/**
 * Has no instance members; everything lives in the companion object, so every caller shares one
 * set of view references and one tab flag.
 */
class DetailLight {

    /**
     * These fields act as process-wide statics, so assigning them from a second screen replaces
     * the first screen's views for every method below.
     */
    companion object {

        /**
         * Passed as the class tag to each ManagerDebug.syso call in this file, next to the method
         * name found by reflection.
         */
        var localClassName: String = "DetailLight"

        /* LIGHT MENU DECLARATION */
        lateinit var menu_light: LinearLayout
        /**
         * Chooses the tab: false shows the light panel and true the programming panel. Only the
         * four tab listeners in onCreateTop write it, and onUpdate never resets it, so the chosen
         * tab survives redraws.
         */
        var programming_menu_chosen: Boolean = false
        /**
         * Shares DetailLightTopMenuClick1 with detail_projector_arrow, so a tap on either view
         * behaves the same.
         */
        lateinit var arrow_light: LinearLayout

        /* MAIN : TOP PROJECTOR TITLE DECLARATION */
        lateinit var detail_projector_arrow: ImageView
        /**
         * This title text, the arrow and the space are shown only when the box name lacks "Brio
         * Wil"; onUpdateTopBar swaps them with the settings title group.
         */
        lateinit var detail_projector_text: TextView
        lateinit var detail_projector_space: View
        /**
         * Drawn by onUpdateOnOff, which shows an error image for any ET_PROJ other than "0" or
         * "1"; unlike the switch icon further down, it does not fall back to the off picture.
         */
        lateinit var detail_projector_onoff_image: ImageView
        lateinit var detail_projector_onoff_text: TextView
        lateinit var detail_projector_settings_space: View
        lateinit var detail_projector_settings_title: LinearLayout

        /**
         * The light and programming panels; onUpdateLightProg keeps exactly one of them visible,
         * except on a "Brio Wil V1" box, where neither is touched.
         */
        lateinit var detail_light_menus_light: LinearLayout
        lateinit var detail_light_menus_prog: LinearLayout
        /**
         * Tapping it runs HistMenuClick, attached in onCreateHist; no update step redraws or hides
         * it.
         */
        lateinit var detail_light_go_chart: Button

        /**
         * Each tab has a text and an underline, and a tap on either one of a pair sets the same
         * flag value, so the whole tab header responds.
         */
        lateinit var detail_light_top_light_text: TextView
        lateinit var detail_light_top_prog_text: TextView
        lateinit var detail_light_top_light_line: ImageView
        lateinit var detail_light_top_prog_line: ImageView

        /**
         * The micro, mono, monodim and rcplus colour blocks all get their alpha from
         * onUpdateOnOffLight, while their visibility comes from onUpdateLightProtocol.
         */
        lateinit var detail_light_color_micro: LinearLayout
        lateinit var detail_light_color_micro_button: ImageView

        lateinit var detail_light_color_mono: LinearLayout
        lateinit var detail_light_color_mono_button: ImageView

        lateinit var detail_light_color_monodim: LinearLayout
        lateinit var detail_light_color_monodim_button: ImageView

        /**
         * Holds the fixed-colour, sequence, favorite and freeze buttons; onUpdateRcplus resets
         * every image in it before it marks the current one with color_check.
         */
        lateinit var detail_light_color_rcplus: LinearLayout
        lateinit var button_color_white_warm: ImageView
        lateinit var button_color_white: ImageView
        lateinit var button_color_deep_blue: ImageView
        lateinit var button_color_blue_lagoon: ImageView
        lateinit var button_color_cyan: ImageView
        lateinit var button_color_purple: ImageView
        lateinit var button_color_magenta: ImageView
        lateinit var button_color_pink: ImageView
        lateinit var button_color_red: ImageView
        lateinit var button_color_orange: ImageView
        lateinit var button_color_emarald_green: ImageView
        /**
         * Marked by onUpdateRcplus for the converted colour codes "11", "26" and "28". It is the
         * only button that more than one code selects.
         */
        lateinit var detail_light_color_rcplus_favorite: ImageView
        lateinit var button_sequence_fast_gradient: ImageView
        lateinit var button_sequence_slow_rainbow: ImageView
        lateinit var button_sequence_color_parade: ImageView
        lateinit var button_sequence_techno_rythm: ImageView

        lateinit var button_sequence_blue_variation: ImageView
        lateinit var button_sequence_random_color1: ImageView
        lateinit var button_sequence_random_color2: ImageView

        /**
         * Reset to the sequence_favoris image on every onUpdateRcplus, the same picture as the
         * favorite button, so only its alpha and that of its label differ between states.
         */
        lateinit var detail_light_color_rcplus_freeze: ImageView
        lateinit var detail_light_color_rcplus_freeze_text: TextView

        /**
         * Brightness circles 1 to 4 are lit left to right by onUpdateBrightness;
         * onUpdateVisibility hides circle 4 for the projector code "010".
         */
        lateinit var detail_light_light_bloc: LinearLayout
        lateinit var detail_light_light_text: TextView
        lateinit var detail_light_light_circle1: ImageView
        lateinit var detail_light_light_circle2: ImageView
        lateinit var detail_light_light_circle3: ImageView
        lateinit var detail_light_light_circle4: ImageView

        /* MAIN : LIGHT MODE DECLARATION */
        lateinit var detail_light_mod_prog_on_off: Switch
        /**
         * This panel is shown, and the mode switch checked, only for the MF_PROJ codes "01" and
         * "11". The timer switch is checked only for "10", so after a redraw at most one of the
         * two switches is on.
         */
        lateinit var detail_light_mod_menus: LinearLayout
        /**
         * Checked only when crep_on is "1"; any other value, including an empty one, is drawn
         * unchecked.
         */
        lateinit var detail_light_sunset: Switch
        /**
         * Unlike the sunset switch, this one is unchecked only for wkl_on "0"; every other value,
         * including an empty one, checks it.
         */
        lateinit var detail_light_mod_we: Switch
        /**
         * Shown and hidden together with detail_light_prog1we by onUpdateOnOffWE.
         */
        lateinit var detail_light_week_text: TextView
        lateinit var detail_light_week_end_text: TextView

        /**
         * Its panel below is shown only for the MF_PROJ code "10".
         */
        lateinit var detail_light_timer_prog_on_off: Switch
        lateinit var detail_light_timer_menus: LinearLayout
        lateinit var detail_filtration_timer_spinner: LinearLayout
        /**
         * Filled by onUpdateTimer from prj_timer; a tap on the surrounding spinner runs
         * DetailLightTimerSelectorClick.
         */
        lateinit var detail_filtration_timer_spinner_text: TextView

        /**
         * Switch icon drawn by onUpdateOnOffLight, which treats every ET_PROJ other than "1" as
         * off.
         */
        lateinit var detail_light_on_off_icon: ImageView
        lateinit var detail_projector_on_off_text: TextView
        /**
         * The notice block with its image and text. In each branch, onUpdateMessage shows all
         * three together or hides all three together, based on the same MF_PROJ code that
         * onUpdateMenu reads.
         */
        lateinit var detail_light_bloc_prevent: LinearLayout
        lateinit var detail_light_bloc_prevent_image: ImageView
        lateinit var detail_light_bloc_prevent_text: TextView


        /**
         * Weekday slot. onCreateTimeSlot wires the begin and end rows, onCreateDelete wires the
         * delete icon, and the begin row swaps with begin_crep when sunset mode is on.
         */
        lateinit var detail_light_prog1: LinearLayout
        lateinit var detail_light_prog1_word: TextView
        lateinit var detail_light_prog1_begin: LinearLayout
        lateinit var detail_light_prog1_begin_text: TextView
        /**
         * Shown instead of the begin row when crep_on is "1"; AdaptCrepLength may cut its text to
         * fit the screen width.
         */
        lateinit var detail_light_prog1_begin_crep: TextView
        lateinit var detail_light_prog1_end: LinearLayout
        lateinit var detail_light_prog1_end_text: TextView
        lateinit var detail_light_prog1_delete: ImageView

        /* MAIN : WEEKEND - CREPUSCULE MODE DECLARATION */
        lateinit var detail_light_prog1we: LinearLayout
        /**
         * The weekend slot's views mirror the weekday slot's field for field; the row
         * detail_light_prog1we is visible only while the weekend switch is on.
         */
        lateinit var detail_light_prog1we_word: TextView
        lateinit var detail_light_prog1we_begin: LinearLayout
        lateinit var detail_light_prog1we_begin_text: TextView
        lateinit var detail_light_prog1we_begin_crep: TextView
        lateinit var detail_light_prog1we_end: LinearLayout
        lateinit var detail_light_prog1we_end_text: TextView
        lateinit var detail_light_prog1we_delete: ImageView

        /* SPEED DECLARATION */
        lateinit var detail_light_speed_bloc: LinearLayout
        /**
         * The speed block's three circles are lit left to right by onUpdateSpeed; within onUpdate,
         * onUpdateRcplus is the last step to set the block's visibility.
         */
        lateinit var detail_light_speed_text: TextView
        lateinit var detail_light_speed_circle1: ImageView
        lateinit var detail_light_speed_circle2: ImageView
        lateinit var detail_light_speed_circle3: ImageView


        /**
         * FUNCTIONS
         */

        /**
         * CREATE
         */
        fun onCreate() {
            // Only attaches listeners and reads no box state, so it does not depend on onUpdate
            // having run. Calling it again replaces each listener, since each of these views keeps
            // just one listener of each kind.
            onCreateTop ()
            onCreateOnOffTime ()
            onCreateRcplus()
            onCreateBrightSpeed()
            onCreateTimer()
            onCreateSwitch()
            onCreateTimeSlot()
            onCreateDelete()
            onCreateHist()
        }

        /**
         * Wires the top bar and the two tab headers. The tab listeners redraw only the tab area,
         * through onUpdateLightProg, not the whole screen.
         */
        fun onCreateTop () {
            // COG - TOP PROJECTOR
            arrow_light.setOnClickListener(DetailLightTopMenuClick1)
            detail_projector_arrow.setOnClickListener(DetailLightTopMenuClick1)
            detail_projector_text.setOnClickListener(DetailLightTopMenuClick2)

            // COG - SETTINGS
            detail_projector_settings_title.setOnClickListener(DetailLightTopMenuClick3)
            // TOP - light menu
            detail_light_top_light_text.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The anonymous object's class records the method it is declared in, so this
                    // yields "onClick" as the name for the log line; the safe call turns a missing
                    // enclosing method into null.
                    val methodName = object : Any() {}.javaClass.enclosingMethod?.name
                    ManagerDebug.syso("Display Light Menu", methodName, localClassName)
                    // Set before the redraw, because onUpdateLightProg reads this flag to pick the
                    // panel.
                    programming_menu_chosen = false
                    onUpdateLightProg()
                }
            })
            // TOP - prog menu
            detail_light_top_prog_text.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val methodName = object : Any() {}.javaClass.enclosingMethod?.name
                    ManagerDebug.syso("Display Programming Menu", methodName, localClassName)
                    // Same as the light tab but with true. On a "Brio Wil V1" box the flag still
                    // changes, even though onUpdateLightProg then draws nothing.
                    programming_menu_chosen = true
                    onUpdateLightProg()
                }
            })
            // TOP - light menu
            detail_light_top_light_line.setOnClickListener(object : View.OnClickListener {
                // The underline repeats the text's handler, so a tap anywhere on the light tab has
                // the same effect.
                override fun onClick(v: View) {
                    val methodName = object : Any() {}.javaClass.enclosingMethod?.name
                    ManagerDebug.syso("Display Light Menu", methodName, localClassName)
                    programming_menu_chosen = false
                    onUpdateLightProg()
                }
            })
            // TOP - prog menu
            detail_light_top_prog_line.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val methodName = object : Any() {}.javaClass.enclosingMethod?.name
                    ManagerDebug.syso("Display Programming Menu", methodName, localClassName)
                    programming_menu_chosen = true
                    onUpdateLightProg()
                }
            })

        }

        /**
         * The switch icon is the only view wired here; onUpdateOnOffLight redraws its image from
         * ET_PROJ.
         */
        fun onCreateOnOffTime () {
            // LIGHT ON/OFF
            detail_light_on_off_icon.setOnClickListener(OnOffTimeClick)
        }

        fun onCreateRcplus () {
            // Fixed colours are sent as "0" to "10" and sequences as "16" to "22".
            // onUpdateRcplus maps the same decimal strings back to the button that gets
            // the check mark, so the two tables must change together. Apart from the loading
            // screen, the click changes nothing; the check follows color_n at the next onUpdate.
            // COC COLOR WHITE WARM
            button_color_white_warm.setOnClickListener(RcplusWarmWhiteClick)
            // COC COLOR WHITE
            button_color_white.setOnClickListener(DetailLightOnCreateRcplus2)
            // COC COLOR DEEP BLUE
            button_color_deep_blue.setOnClickListener(DetailLightOnCreateRcplus3)
            // COC COLOR BLUE LAGOON
            button_color_blue_lagoon.setOnClickListener(DetailLightOnCreateRcplus4)
            // COC COLOR CYAN
            button_color_cyan.setOnClickListener(DetailLightOnCreateRcplus5)
            // COC COLOR PURPLE
            button_color_purple.setOnClickListener(DetailLightOnCreateRcplus6)
            // COC COLOR MAGENTA
            button_color_magenta.setOnClickListener(DetailLightOnCreateRcplus7)
            // COC COLOR PINK
            button_color_pink.setOnClickListener(DetailLightOnCreateRcplus8)
            // COC COLOR RED
            button_color_red.setOnClickListener(DetailLightOnCreateRcplus9)
            // COC COLOR ORANGE
            button_color_orange.setOnClickListener(RcplusOrangeClick)
            // COC COLOR EMERAUDE GREEN
            button_color_emarald_green.setOnClickListener(RcplusEmeraldGreenClick)
            // COC SEQUENCE Fast gradient
            button_sequence_fast_gradient.setOnClickListener(RcplusFastGradientClick)
            // COC SEQUENCE Slow rainbow
            button_sequence_slow_rainbow.setOnClickListener(RcplusSlowRainbowClick)
            // COC SEQUENCE Color parade
            button_sequence_color_parade.setOnClickListener(RcplusColorParadeClick)
            // COC SEQUENCE Techno rhythm
            button_sequence_techno_rythm.setOnClickListener(RcplusTechnoRythmClick)
            // COC SEQUENCE blue variation
            button_sequence_blue_variation.setOnClickListener(DetailLightOnCreateRcplus16)
            // COC SEQUENCE Random1
            button_sequence_random_color1.setOnClickListener(DetailLightOnCreateRcplus17)
            // COC SEQUENCE Random2
            button_sequence_random_color2.setOnClickListener(DetailLightOnCreateRcplus18)
            // COC COLOR FAVORITE
            detail_light_color_rcplus_favorite.setOnClickListener(DetailLightOnCreateRcplus19)
            // FREEZE
            detail_light_color_rcplus_freeze.setOnClickListener(DetailLightOnCreateRcplus20)
            // BOC Bouton vers MicroWil
            detail_light_color_micro_button.setOnClickListener(DetailLightOnCreateRcplus21)
        }

        /**
         * Circle 4 keeps its listener even while onUpdateVisibility hides it; a gone view simply
         * cannot be tapped.
         */
        fun onCreateBrightSpeed () {
            // Each circle sends its own level, "0" to "3", and only while the light block is
            // drawn at full alpha (ET_PROJ "1").
            // add button ON1
            detail_light_light_circle1.setOnClickListener(LightPlumClick0)
            // add button ON2
            detail_light_light_circle2.setOnClickListener(LightPlumClick1)
            // add button ON3
            detail_light_light_circle3.setOnClickListener(LightPlumClick2)
            // add button ON4
            detail_light_light_circle4.setOnClickListener(LightPlumClick3)
            //-------------------------------------------------------
            // Speed levels are sent as "0", "1" and "2". onUpdateSpeed reads them back
            // from EL_SPD1 and EL_SPD0 as "00", "01" and "10".
            //add button SPEED 1
            detail_light_speed_circle1.setOnClickListener(SpeedPspdClick0)
            // add button SPEED 2
            detail_light_speed_circle2.setOnClickListener(SpeedPspdClick1)
            // add button SPEED 3
            detail_light_speed_circle3.setOnClickListener(SpeedPspdClick2)
        }

        /**
         * The spinner's text is not set here; onUpdateTimer fills it on every redraw.
         */
        fun onCreateTimer () {
            // TIMER ON/OFF
            // This listener also runs when onUpdateMenu sets isChecked.
            detail_light_timer_prog_on_off.setOnCheckedChangeListener(DetailLightOnCreateTimer1)

            // TIMER
            detail_filtration_timer_spinner.setOnClickListener(DetailLightTimerSelectorClick)
        }

        /**
         * Of these three switches, only the mode switch has its own panel, which onUpdateMenu
         * shows; the sunset and weekend switches instead change slot rows in onUpdateSunset and
         * onUpdateOnOffWE.
         */
        fun onCreateSwitch () {
            // SWITCH MENU TOGGLE
            detail_light_mod_prog_on_off.setOnCheckedChangeListener(DetailLightOnCreateSwitch1)

            // SUNSET TOGGLE
            detail_light_sunset.setOnCheckedChangeListener(DetailLightOnCreateSwitch2)

            // WEEKEND TOGGLE
            detail_light_mod_we.setOnCheckedChangeListener(DetailLightOnCreateSwitch3)
        }

        /**
         * While crep_on is "1", onUpdateSunset hides both begin rows, so their listeners cannot be
         * reached until sunset mode is off again.
         */
        fun onCreateTimeSlot () {
            // TIME SLOT - AUTOMATIC MODE
            detail_light_prog1_begin.setOnClickListener(DetailLightOnCreateTimeSlot1)
            detail_light_prog1_end.setOnClickListener(DetailLightOnCreateTimeSlot2)

            // TIME SLOT - WEEKEND AUTOMATIC MODE CONTROL PROGRAM
            detail_light_prog1we_begin.setOnClickListener(DetailLightOnCreateTimeSlot3)
            detail_light_prog1we_end.setOnClickListener(DetailLightOnCreateTimeSlot4)
        }

        /**
         * onUpdateTimeSlotDelete works out whether each slot is set and passes that, with the
         * delete icon, to ManagerUI.UIProgram.
         */
        fun onCreateDelete () {
            // TIME SLOT - AUTOMATIC MODE CONTROL - DELETE
            detail_light_prog1_delete.setOnClickListener(DeletePrjlClick)

            // TIME SLOT - WEEKEND - DELETE
            detail_light_prog1we_delete.setOnClickListener(DeletePrwlClick)
        }

        /**
         * The chart button is wired on its own and is left alone by every update step, so it stays
         * as the layout shows it.
         */
        fun onCreateHist () {
            //Button BItHist
            detail_light_go_chart.setOnClickListener(HistMenuClick)
        }

        /**
         * UPDATE
         */
        fun onUpdate() {
            // Order matters. onUpdateLightProtocol sets the speed block's visibility, but
            // onUpdateRcplus runs later and sets it again in every branch, so the colour state
            // decides the outcome. onUpdateMenu, onUpdateSunset and onUpdateOnOffWE set switches
            // whose listeners can fire during the redraw.
            onUpdateOnOff()
            onUpdateOnOffLight()
            onUpdateTimer()
            onUpdateLightProg()
            onUpdateSunset()
            onUpdateOnOffWE()
            onUpdateTimeSlotDelete()
            onUpdateMenu()
            onUpdateBrightness()
            onUpdateSpeed()
            // Shows or hides whole colour blocks before onUpdateRcplus marks the rcplus buttons.
            onUpdateLightProtocol()
            onUpdateTimeSlot()
            onUpdateRcplus()
            onUpdateMessage()
            // Touches only circle 4's visibility, so running after onUpdateBrightness does not
            // change which circles are lit.
            onUpdateVisibility()
            onUpdateTopBar()
        }

        private fun onUpdateTopBar() {
            // The test is a case-sensitive substring check, so a "Brio Wil V1" box also matches
            // and gets the settings layout. The on/off image and text are visible in both
            // branches; only the arrow group and the settings group swap.
            if ( ManagerBox.boxConnectedToApp.contains("Brio Wil") ) {
                detail_projector_arrow.visibility = View.GONE
                detail_projector_text.visibility = View.GONE
                detail_projector_space.visibility = View.GONE
                detail_projector_onoff_image.visibility = View.VISIBLE
                detail_projector_onoff_text.visibility = View.VISIBLE
                detail_projector_settings_space.visibility = View.VISIBLE
                detail_projector_settings_title.visibility = View.VISIBLE
            } else {
                detail_projector_arrow.visibility = View.VISIBLE
                detail_projector_text.visibility = View.VISIBLE
                detail_projector_space.visibility = View.VISIBLE
                detail_projector_onoff_image.visibility = View.VISIBLE
                detail_projector_onoff_text.visibility = View.VISIBLE
                detail_projector_settings_space.visibility = View.GONE
                detail_projector_settings_title.visibility = View.GONE
            }
        }

        fun onUpdateOnOff() {
            // ET_PROJ is compared as text: "0" is off, "1" is on, and anything else, such as an
            // empty value, shows the error image with "..." as its label.
            if (ManagerWebservicesDataProtocol.ET_PROJ == "0" ) {
                detail_projector_onoff_image.setImageResource(R.drawable.tilda_extinct)
                detail_projector_onoff_text.text = ManagerUI.texts.getString(R.string.Light_Off)
            } else if (ManagerWebservicesDataProtocol.ET_PROJ == "1"){
                detail_projector_onoff_image.setImageResource(R.drawable.tilda_alight)
                detail_projector_onoff_text.text = ManagerUI.texts.getString(R.string.Light_On)
            } else {
                detail_projector_onoff_image.setImageResource(R.drawable.tilda_error)
                detail_projector_onoff_text.text = "..."
            }
        }

        fun onUpdateOnOffLight() {
            // Any ET_PROJ other than "1" is drawn as off, with every control block at half alpha.
            // Alpha also gates the buttons inside: their listeners send only at alpha 1.
            if (ManagerWebservicesDataProtocol.ET_PROJ == "0" ) {
                detail_light_on_off_icon.setImageResource(R.drawable.on_off_off)
                detail_projector_on_off_text.text = ManagerUI.texts.getString(R.string.Light_Off)
                detail_light_color_mono.alpha = 0.5F
                detail_light_color_monodim.alpha = 0.5F
                detail_light_color_rcplus.alpha = 0.5F
                detail_light_color_micro.alpha = 0.5F
                detail_light_light_bloc.alpha = 0.5F
                detail_light_speed_bloc.alpha = 0.5F
            } else if (ManagerWebservicesDataProtocol.ET_PROJ == "1" ){
                detail_light_on_off_icon.setImageResource(R.drawable.on_off)
                detail_projector_on_off_text.text = ManagerUI.texts.getString(R.string.Light_On)
                detail_light_color_mono.alpha = 1F
                detail_light_color_monodim.alpha = 1F
                detail_light_color_rcplus.alpha = 1F
                detail_light_color_micro.alpha = 1F
                detail_light_light_bloc.alpha = 1F
                detail_light_speed_bloc.alpha = 1F
            } else {
                detail_light_on_off_icon.setImageResource(R.drawable.on_off_off)
                detail_projector_on_off_text.text = ManagerUI.texts.getString(R.string.Light_Off)
                detail_light_color_mono.alpha = 0.5F
                detail_light_color_monodim.alpha = 0.5F
                detail_light_color_rcplus.alpha = 0.5F
                detail_light_color_micro.alpha = 0.5F
                detail_light_light_bloc.alpha = 0.5F
                detail_light_speed_bloc.alpha = 0.5F
            }
        }

        fun onUpdateTimer() {
            // Hands prj_timer to ManagerUI.UITimer with the literal "ZZ" as third argument;
            // onUpdateTimeSlot calls the same helper with stored lengths or with two arguments.
            ManagerUI.UITimer(detail_filtration_timer_spinner_text, ManagerWebservicesDataProtocol.prj_timer, "ZZ")
        }

        fun onUpdateLightProg() {
            // On a "Brio Wil V1" box this does nothing, so both panels keep the visibility the
            // layout gave them. When reached, the else-if test always holds, because the flag is a
            // plain Boolean that was false-checked just before.
            if (!ManagerBox.boxConnectedToApp.contains("Brio Wil V1") ) {
                if (!programming_menu_chosen) {
                    detail_light_top_light_line.visibility = View.VISIBLE
                    detail_light_top_prog_line.visibility = View.INVISIBLE
                    detail_light_menus_light.visibility = View.VISIBLE
                    detail_light_menus_prog.visibility = View.GONE
                } else if (programming_menu_chosen) {
                    detail_light_top_light_line.visibility = View.INVISIBLE
                    detail_light_top_prog_line.visibility = View.VISIBLE
                    detail_light_menus_light.visibility = View.GONE
                    detail_light_menus_prog.visibility = View.VISIBLE
                }
            }
        }

        fun onUpdateSunset () {
            // crep_on is matched as text; only "1" counts as sunset mode, and "0" or any other
            // value draws the plain begin rows.
            if (ManagerWebservicesDataProtocol.crep_on == "0") {
                // Setting isChecked here fires the sunset listener when the state changes, which
                // sends SendAprj with the same value and redraws the screen one second later.
                detail_light_sunset.isChecked = false
                detail_light_prog1_begin.visibility = View.VISIBLE
                detail_light_prog1we_begin.visibility = View.VISIBLE
                detail_light_prog1_begin_crep.visibility = View.GONE
                detail_light_prog1we_begin_crep.visibility = View.GONE
            } else if (ManagerWebservicesDataProtocol.crep_on == "1" ){
                detail_light_sunset.isChecked = true
                detail_light_prog1_begin.visibility = View.GONE
                detail_light_prog1we_begin.visibility = View.GONE
                detail_light_prog1_begin_crep.visibility = View.VISIBLE
                detail_light_prog1we_begin_crep.visibility = View.VISIBLE
                // Called only in this branch, after the crep texts become visible, to shorten the
                // weekday and weekend crep texts to the screen width.
                AdaptCrepLength ()
            } else {
                detail_light_sunset.isChecked = false
                detail_light_prog1_begin.visibility = View.VISIBLE
                detail_light_prog1we_begin.visibility = View.VISIBLE
                detail_light_prog1_begin_crep.visibility = View.GONE
                detail_light_prog1we_begin_crep.visibility = View.GONE
            }
        }

        fun onUpdateOnOffWE () {
            // Only an exact "0" turns weekend mode off; an empty or unknown wkl_on shows the
            // weekend row.
            if (ManagerWebservicesDataProtocol.wkl_on == "0") {
                // Setting isChecked fires the weekend listener when the state flips, so
                // SendMprw is sent with the value read from wkl_on.
                detail_light_mod_we.isChecked = false
                detail_light_week_text.visibility = View.GONE
                detail_light_week_end_text.visibility = View.GONE
                detail_light_prog1we.visibility = View.GONE
            } else {
                detail_light_mod_we.isChecked = true
                detail_light_week_text.visibility = View.VISIBLE
                detail_light_week_end_text.visibility = View.VISIBLE
                detail_light_prog1we.visibility = View.VISIBLE
            }
        }

        fun onUpdateTimeSlotDelete() {
            var prj_l:String
            var prjw_l:String

            // FF in hex and 255 in decimal are the same value, and either form in prj_lenght gives
            // "0"; any other value gives "1". The test uses contains, so a longer text holding
            // "FF" or "255" also gives "0". For example, "FF" gives "0" and "3C" gives "1".
            if (ManagerWebservicesDataProtocol.prj_lenght.contains("FF") ||
                ManagerWebservicesDataProtocol.prj_lenght.contains("255")
            ){
                prj_l="0"
            } else {
                prj_l="1"
            }
            // Same rule for the weekend slot, read from prjw_lenght.
            if (ManagerWebservicesDataProtocol.prjw_lenght.contains("FF") ||
                ManagerWebservicesDataProtocol.prjw_lenght.contains("255")
            ){
                prjw_l="0"
            } else {
                prjw_l="1"
            }

            // Each call gets the slot row, its delete icon and the flag worked out above.
            ManagerUI.UIProgram(detail_light_prog1, detail_light_prog1_delete, prj_l)
            ManagerUI.UIProgram(detail_light_prog1we, detail_light_prog1we_delete, prjw_l)
        }

        fun onUpdateMenu() {
            // Concatenation forms a two-character code, MF_PROJ1 then MF_PROJ0. For example, "1"
            // and "0" give "10", which checks the timer switch and leaves the mode switch off.
            val arg = ManagerWebservicesDataProtocol.MF_PROJ1 + ManagerWebservicesDataProtocol.MF_PROJ0

            if (arg == "00"){
                // Assigning isChecked calls the OnCheckedChangeListener from onCreateTimer and
                // onCreateSwitch whenever the value actually changes. Redrawing from the box state
                // therefore also sends SendMprj, from DetailLightOnCreateTimer1 or
                // DetailLightOnCreateSwitch1, with the state just read.
                detail_light_timer_prog_on_off.isChecked = false
                detail_light_timer_menus.visibility = View.GONE
                detail_light_mod_prog_on_off.isChecked = false
                detail_light_mod_menus.visibility = View.GONE
            } else
            if (arg == "01"){
                detail_light_timer_prog_on_off.isChecked = false
                detail_light_timer_menus.visibility = View.GONE
                detail_light_mod_prog_on_off.isChecked = true
                detail_light_mod_menus.visibility = View.VISIBLE
            } else
            if (arg == "10"){
                detail_light_timer_prog_on_off.isChecked = true
                detail_light_timer_menus.visibility = View.VISIBLE
                detail_light_mod_prog_on_off.isChecked = false
                detail_light_mod_menus.visibility = View.GONE
            } else
            if (arg == "11"){
                // Code "11" is drawn the same as "01", with only the mode switch on.
                detail_light_timer_prog_on_off.isChecked = false
                detail_light_timer_menus.visibility = View.GONE
                detail_light_mod_prog_on_off.isChecked = true
                detail_light_mod_menus.visibility = View.VISIBLE
            } else {
                // Any other code, such as an empty or one-character string, turns both switches
                // off and hides both panels.
                detail_light_timer_prog_on_off.isChecked = false
                detail_light_timer_menus.visibility = View.GONE
                detail_light_mod_prog_on_off.isChecked = false
                detail_light_mod_menus.visibility = View.GONE
            }
        }

        fun onUpdateBrightness() {
            // EL_LUM1 then EL_LUM0 give a two-character level. "00" lights one circle, and each
            // step up adds one, so "10" lights three circles and shows Light_Intensity_Choice2.
            val arg = ManagerWebservicesDataProtocol.EL_LUM1 + ManagerWebservicesDataProtocol.EL_LUM0

            // There is no else branch: an unknown code leaves the circles and the text as the last
            // redraw left them.
            when (arg) {
                "00" -> {
                    detail_light_light_circle1.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle2.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_light_circle3.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_light_circle4.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_light_text.text =
                        ManagerUI.texts.getString(R.string.Light_Intensity_Title) + " : " +
                                ManagerUI.texts.getString(R.string.Light_Intensity_Choice0)

                }
                "01" -> {
                    detail_light_light_circle1.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle2.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle3.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_light_circle4.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_light_text.text =
                        ManagerUI.texts.getString(R.string.Light_Intensity_Title) + " : " +
                                ManagerUI.texts.getString(R.string.Light_Intensity_Choice1)
                }
                "10" -> {
                    detail_light_light_circle1.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle2.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle3.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle4.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_light_text.text =
                        ManagerUI.texts.getString(R.string.Light_Intensity_Title) + " : " +
                                ManagerUI.texts.getString(R.string.Light_Intensity_Choice2)
                }
                "11" -> {
                    detail_light_light_circle1.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle2.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle3.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_circle4.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_light_text.text =
                        ManagerUI.texts.getString(R.string.Light_Intensity_Title) + " : " +
                                ManagerUI.texts.getString(R.string.Light_Intensity_Choice3)
                }
            }
        }

        fun onUpdateSpeed() {
            // Same scheme as brightness, with three circles: "00" lights one, "01" two and "10"
            // all three.
            val arg = ManagerWebservicesDataProtocol.EL_SPD1 + ManagerWebservicesDataProtocol.EL_SPD0

            // No branch handles "11" or any other code, so those codes keep the previous circles
            // and text.
            when (arg) {
                "00" -> {
                    detail_light_speed_circle1.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_speed_circle2.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_speed_circle3.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_speed_text.text =
                        ManagerUI.texts.getString(R.string.Light_Speed_Title) + " : " +
                                ManagerUI.texts.getString(R.string.Light_Speed_Choice0)
                }
                "01" -> {
                    detail_light_speed_circle1.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_speed_circle2.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_speed_circle3.setBackgroundResource(R.drawable.tilda_extinct)
                    detail_light_speed_text.text =
                        ManagerUI.texts.getString(R.string.Light_Speed_Title) + " : " +
                                ManagerUI.texts.getString(R.string.Light_Speed_Choice1)
                }
                "10" -> {
                    detail_light_speed_circle1.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_speed_circle2.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_speed_circle3.setBackgroundResource(R.drawable.tilda_alight)
                    detail_light_speed_text.text =
                        ManagerUI.texts.getString(R.string.Light_Speed_Title) + " : " +
                                ManagerUI.texts.getString(R.string.Light_Speed_Choice2)
                }


            }
        }

        fun onUpdateLightProtocol() {

            // Three parts joined in the order TIL_PRJ2, TIL_PRJ1, TIL_PRJ0. For example, "0", "1"
            // and "1" give "011", which shows only the micro block.
            val arg0 = ManagerWebservicesDataProtocol.TIL_PRJ2 +
                    ManagerWebservicesDataProtocol.TIL_PRJ1 +
                    ManagerWebservicesDataProtocol.TIL_PRJ0

            // The length test skips every change when the parts add up to two characters or fewer,
            // for example while they are still empty, so the blocks keep their previous
            // visibility.
            if (arg0.length > 2){
                // Because all six are hidden first, any three-character code not listed below
                // leaves every colour, light and speed block hidden.
                detail_light_color_rcplus.visibility = View.GONE
                detail_light_color_mono.visibility = View.GONE
                detail_light_color_monodim.visibility = View.GONE
                detail_light_color_micro.visibility = View.GONE
                detail_light_light_bloc.visibility = View.GONE
                detail_light_speed_bloc.visibility = View.GONE
                // "000" shows the rcplus, light and speed blocks, "010" the light block alone and
                // "011" the micro block alone. onUpdateRcplus later sets the speed block's
                // visibility again, and onUpdateVisibility hides circle 4 for "010".
                when (arg0) {
                    "000" -> {
                        detail_light_color_rcplus.visibility = View.VISIBLE
                        detail_light_light_bloc.visibility = View.VISIBLE
                        detail_light_speed_bloc.visibility = View.VISIBLE
                    }
                    "010" -> { detail_light_light_bloc.visibility = View.VISIBLE }
                    "011" -> { detail_light_color_micro.visibility = View.VISIBLE }
                }
            }
        }

        fun onUpdateTimeSlot() {
            // Both files are loaded before the end-time calls below pass
            // ManagerInternalStorage.prj_lenght and prjw_lenght.
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_prj_lenght, ManagerUI.thisDeviceControlActivity)
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_prjw_lenght, ManagerUI.thisDeviceControlActivity)

            // Begin times get only the box value, while end times also get the stored length.
            ManagerUI.UITimer(detail_light_prog1_begin_text, ManagerWebservicesDataProtocol.prj_on)
            ManagerUI.UITimer(detail_light_prog1_end_text, ManagerWebservicesDataProtocol.prj_lenght, ManagerInternalStorage.prj_lenght)
            ManagerUI.UITimer(detail_light_prog1we_begin_text, ManagerWebservicesDataProtocol.prjw_on)
            ManagerUI.UITimer(detail_light_prog1we_end_text, ManagerWebservicesDataProtocol.prjw_lenght, ManagerInternalStorage.prjw_lenght)
        }

        /**
         * Each redraw first restores every button's plain image, so at most one check mark remains
         * afterwards. The mark then comes from the stored force flags on a "Brio Wil V1" box, or
         * from the converted color_n otherwise.
         */
        fun onUpdateRcplus() {
            // RESET
            button_color_white_warm.setImageResource(R.drawable.color_white_warm)
            button_color_white.setImageResource(R.drawable.color_white_cold)
            button_color_deep_blue.setImageResource(R.drawable.color_deep)
            button_color_blue_lagoon.setImageResource(R.drawable.color_lagoon)
            button_color_cyan.setImageResource(R.drawable.color_cyan)
            button_color_purple.setImageResource(R.drawable.color_violet)
            button_color_magenta.setImageResource(R.drawable.color_magenta)
            button_color_pink.setImageResource(R.drawable.color_pink)
            button_color_red.setImageResource(R.drawable.color_red)
            button_color_orange.setImageResource(R.drawable.color_orange)
            button_color_emarald_green.setImageResource(R.drawable.color_emeraude)
            detail_light_color_rcplus_favorite.setImageResource(R.drawable.sequence_favoris)

            button_sequence_fast_gradient.setImageResource(R.drawable.sequence_fast_gradient)
            button_sequence_slow_rainbow.setImageResource(R.drawable.sequence_rainbow)
            button_sequence_color_parade.setImageResource(R.drawable.sequence_parade)
            button_sequence_techno_rythm.setImageResource(R.drawable.sequence_techno)
            button_sequence_blue_variation.setImageResource(R.drawable.sequence_blue)
            button_sequence_random_color1.setImageResource(R.drawable.sequence_random)
            button_sequence_random_color2.setImageResource(R.drawable.sequence_parade_random)

            // The freeze button gets the same sequence_favoris image as the favorite button; only
            // its alpha, set further down, differs between states.
            detail_light_color_rcplus_freeze.setImageResource(R.drawable.sequence_favoris)

            // LOAD
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_color_force_white, ManagerUI.thisDeviceControlActivity)
            // Together with the line above, loads the two force flags that the V1 tests compare
            // with the text "true".
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_color_force_techno, ManagerUI.thisDeviceControlActivity)

            // BRIO WIL V1
            if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1") &&
                ManagerInternalStorage.color_force_white == "true") {
                // White wins when both flags are "true". This branch and the techno branch do not
                // read color_n, and the speed block follows the flag: hidden for white, shown for
                // techno. A V1 box with neither flag set to "true" falls through to the color_n
                // branch.
                button_color_white.setImageResource(R.drawable.color_check)
                button_color_white.setBackgroundResource(R.drawable.color_white)
                detail_light_speed_bloc.visibility = View.GONE
            } else if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1") &&
                ManagerInternalStorage.color_force_techno == "true"){
                button_sequence_techno_rythm.setImageResource(R.drawable.color_check)
                button_sequence_techno_rythm.setBackgroundResource(R.drawable.sequence_techno)
                detail_light_speed_bloc.visibility = View.VISIBLE
            } else { // OTHERS
                // Codes 16 to 22 are the sequences. Only these give the freeze button and its
                // label full opacity. Otherwise both are drawn at half alpha, and the freeze click
                // handler (DetailLightOnCreateRcplus20) sends nothing.
                if (Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "16" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "17" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "18" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "19" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "20" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "21" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "22") {
                    detail_light_color_rcplus_freeze.alpha = 1F
                    detail_light_color_rcplus_freeze_text.alpha = 1F
                } else {
                    detail_light_color_rcplus_freeze.alpha = 0.5F
                    detail_light_color_rcplus_freeze_text.alpha = 0.5F
                }

                // LOAD
                ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_color_force_white, ManagerUI.thisDeviceControlActivity)
                ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_color_force_techno, ManagerUI.thisDeviceControlActivity)
                // The sequence codes also decide the speed block: it is shown for "16" to "22" and
                // hidden otherwise, overriding what onUpdateLightProtocol set.
                if ( Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "16" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "17" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "18" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "19" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "20" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "21" ||
                    Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n) == "22") {
                    detail_light_speed_bloc.visibility = View.VISIBLE
                } else {
                    detail_light_speed_bloc.visibility = View.GONE
                }

                // Matches the converted code against decimal text. "0" to "10" are the fixed
                // colours in button order, "11", "26" and "28" all mark the favorite, and "16" to
                // "22" the sequences; for example, a converted "19" checks techno rhythm. Codes
                // such as "12" to "15" or "23" match nothing, so no button keeps a check mark.
                when (Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n)) {
                    "0" -> {
                        button_color_white_warm.setImageResource(R.drawable.color_check)
                        button_color_white_warm.setBackgroundResource(R.drawable.color_white_warm)

                    }
                    "1" -> {
                        button_color_white.setImageResource(R.drawable.color_check)
                        button_color_white.setBackgroundResource(R.drawable.color_white_cold)

                    }
                    "2" -> {
                        button_color_deep_blue.setImageResource(R.drawable.color_check)
                        button_color_deep_blue.setBackgroundResource(R.drawable.color_deep)

                    }
                    "3" -> {
                        button_color_blue_lagoon.setImageResource(R.drawable.color_check)
                        button_color_blue_lagoon.setBackgroundResource(R.drawable.color_lagoon)

                    }
                    "4" -> {
                        button_color_cyan.setImageResource(R.drawable.color_check)
                        button_color_cyan.setBackgroundResource(R.drawable.color_cyan)

                    }
                    "5" -> {
                        button_color_purple.setImageResource(R.drawable.color_check)
                        button_color_purple.setBackgroundResource(R.drawable.color_violet)

                    }
                    "6" -> {
                        button_color_magenta.setImageResource(R.drawable.color_check)
                        button_color_magenta.setBackgroundResource(R.drawable.color_magenta)

                    }
                    "7" -> {
                        button_color_pink.setImageResource(R.drawable.color_check)
                        button_color_pink.setBackgroundResource(R.drawable.color_pink)

                    }
                    "8" -> {
                        button_color_red.setImageResource(R.drawable.color_check)
                        button_color_red.setBackgroundResource(R.drawable.color_red)

                    }
                    "9" -> {
                        button_color_orange.setImageResource(R.drawable.color_check)
                        button_color_orange.setBackgroundResource(R.drawable.color_orange)

                    }
                    "10" -> {
                        button_color_emarald_green.setImageResource(R.drawable.color_check)
                        button_color_emarald_green.setBackgroundResource(R.drawable.color_emeraude)

                    }
                    "11" -> {
                        detail_light_color_rcplus_favorite.setImageResource(R.drawable.color_check)
                        detail_light_color_rcplus_favorite.setBackgroundResource(R.drawable.sequence_favoris)
                    }
                    "16" -> {
                        button_sequence_fast_gradient.setImageResource(R.drawable.color_check)
                        button_sequence_fast_gradient.setBackgroundResource(R.drawable.sequence_fast_gradient)

                    }
                    "17" -> {
                        button_sequence_slow_rainbow.setImageResource(R.drawable.color_check)
                        button_sequence_slow_rainbow.setBackgroundResource(R.drawable.sequence_rainbow)

                    }
                    "18" -> {
                        button_sequence_color_parade.setImageResource(R.drawable.color_check)
                        button_sequence_color_parade.setBackgroundResource(R.drawable.sequence_parade)

                    }
                    "19" -> {
                        button_sequence_techno_rythm.setImageResource(R.drawable.color_check)
                        button_sequence_techno_rythm.setBackgroundResource(R.drawable.sequence_techno)

                    }
                    "20" -> {
                        button_sequence_blue_variation.setImageResource(R.drawable.color_check)
                        button_sequence_blue_variation.setBackgroundResource(R.drawable.sequence_blue)

                    }
                    "21" -> {
                        button_sequence_random_color1.setImageResource(R.drawable.color_check)
                        button_sequence_random_color1.setBackgroundResource(R.drawable.sequence_random)

                    }
                    "22" -> {
                        button_sequence_random_color2.setImageResource(R.drawable.color_check)
                        button_sequence_random_color2.setBackgroundResource(R.drawable.sequence_parade_random)

                    }
                    "26" -> {
                        detail_light_color_rcplus_favorite.setImageResource(R.drawable.color_check)
                        detail_light_color_rcplus_favorite.setBackgroundResource(R.drawable.sequence_favoris)

                    }
                    "28" -> {
                        detail_light_color_rcplus_favorite.setImageResource(R.drawable.color_check)
                        detail_light_color_rcplus_favorite.setBackgroundResource(R.drawable.sequence_favoris)

                    }
                }
            }
        }

        fun onUpdateMessage () {
            // Reads the same MF_PROJ code as onUpdateMenu, but here "11" falls into the final else
            // and hides the notice, while onUpdateMenu draws "11" like "01".
            val arg = ManagerWebservicesDataProtocol.MF_PROJ1 + ManagerWebservicesDataProtocol.MF_PROJ0

            if (arg == "00"){
                detail_light_bloc_prevent_image.visibility = View.GONE
                detail_light_bloc_prevent_text.visibility = View.GONE
                detail_light_bloc_prevent.visibility = View.GONE
            } else if (arg == "01"){
                detail_light_bloc_prevent_image.visibility = View.VISIBLE
                detail_light_bloc_prevent_text.visibility = View.VISIBLE
                detail_light_bloc_prevent.visibility = View.VISIBLE

                // Must run first, because the notice text is taken from
                // ManagerTimeLight.lightCalendarMessage right after.
                ManagerTimeLight.mainLightCalender ()

                detail_light_bloc_prevent_text.text = ManagerTimeLight.lightCalendarMessage

            } else if (arg == "10"){ ManagerDebug.syso("light operating mode : EGGTIMER", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                detail_light_bloc_prevent_image.visibility = View.VISIBLE
                detail_light_bloc_prevent_text.visibility = View.VISIBLE
                detail_light_bloc_prevent.visibility = View.VISIBLE

                // A light that is off gets the start format and a light that is on gets the stop
                // format. In both, "%@" is replaced by the converted hour, a colon and the minute
                // converted with true as second argument, so a converted hour H and minute M give
                // "H:M".
                if (ManagerWebservicesDataProtocol.ET_PROJ == "0" &&
                    !ManagerWebservicesDataProtocol.egg_endh.contains("00 ")) {
                    ManagerDebug.syso("ManagerWebservicesDataProtocol.egg_endh = " + ManagerWebservicesDataProtocol.egg_endh, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("ManagerWebservicesDataProtocol.egg_endm = " + ManagerWebservicesDataProtocol.egg_endm, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                    val ProjAuto = ManagerUI.texts.getString(R.string.Schedule_StartAt_Format)
                    detail_light_bloc_prevent_text.text = ProjAuto.replace("%@",
                        Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endh) +
                                ":" + Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endm, true))
                } else if (ManagerWebservicesDataProtocol.ET_PROJ == "1" &&
                    !ManagerWebservicesDataProtocol.egg_endh.contains("00 ")) {
                    ManagerDebug.syso("ManagerWebservicesDataProtocol.egg_endh = " + ManagerWebservicesDataProtocol.egg_endh, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("ManagerWebservicesDataProtocol.egg_endm = " + ManagerWebservicesDataProtocol.egg_endm, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                    val ProjAuto = ManagerUI.texts.getString(R.string.Schedule_StopAt_Format)
                    detail_light_bloc_prevent_text.text = ProjAuto.replace("%@",
                        Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endh) +
                                ":" + Converter.FromHexToDec(ManagerWebservicesDataProtocol.egg_endm, true))
                } else  {
                    detail_light_bloc_prevent_image.visibility = View.GONE
                    detail_light_bloc_prevent_text.visibility = View.GONE
                    detail_light_bloc_prevent.visibility = View.GONE
                }

            } else {
                detail_light_bloc_prevent_image.visibility = View.GONE
                detail_light_bloc_prevent_text.visibility = View.GONE
                detail_light_bloc_prevent.visibility = View.GONE
            }
        }

        fun onUpdateVisibility() {
            // Circle 4 is hidden only for the exact code "010". An empty or shorter code keeps it
            // visible, unlike onUpdateLightProtocol, which ignores codes of two characters or
            // fewer.
            val arg = ManagerWebservicesDataProtocol.TIL_PRJ2 +
                    ManagerWebservicesDataProtocol.TIL_PRJ1 +
                    ManagerWebservicesDataProtocol.TIL_PRJ0

            if (arg != "010") {
                detail_light_light_circle4.visibility = View.VISIBLE
            } else
                detail_light_light_circle4.visibility = View.GONE
        }

        /**
         * Cuts the sunset begin texts so they fit, scaling an allowance of 14 characters at a
         * width of 1080 to the current screen width.
         */
        fun AdaptCrepLength () {
/* CALCULATE SIZE NEED BY THE TEXT TO BE CORRECTLY SPLIT */
            /* GET CURRENT SCREEN INFORMATION */
            val PropLength: Int = 14
            // Reference pair: 14 characters allowed at a screen width of 1080.
            val PropWidth: Int = 1080
            val CurrentWidth: Int = ManagerUI.getScreenWidth()
            // Multiplying before dividing keeps integer precision. For example, 1080 gives 14, 720
            // gives 10080 / 1080 = 9, and 1440 gives 20160 / 1080 = 18, each rounded down.
            val CurrentLength: Int = CurrentWidth*PropLength/PropWidth

            /* DISPLAY INFORMATION FOR EACH SCREEN FOR TEST - JUST TO CHECK DATA */
            ManagerDebug.syso("PropLength = " + PropLength, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("PropWidth = " + PropWidth, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("CurrentWidth = " + CurrentWidth, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("CurrentLength = " + CurrentLength, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)

            /* PERFORM TRIMMING AND APPEND "." */
            if ( CurrentLength <= detail_light_prog1_begin_crep.text.length ) {
                // A text at least CurrentLength long keeps its first CurrentLength - 1 characters
                // plus ".", so the result is exactly CurrentLength long; at width 1080, a
                // 20-character text becomes 13 characters and a dot. Inside the outer test this
                // comparison always holds, and a text already cut this way stays the same on the
                // next redraw.
                if ((detail_light_prog1_begin_crep.text.subSequence(0, CurrentLength - 1)).toString().length <
                    detail_light_prog1_begin_crep.text.length ) { detail_light_prog1_begin_crep.text=detail_light_prog1_begin_crep.text.subSequence(0, CurrentLength - 1).toString() + "."  }
                // This test reads the weekday text after its own trim, which is now CurrentLength
                // long, so it also holds and the weekend text is cut to the same length.
                if ((detail_light_prog1_begin_crep.text.subSequence(0, CurrentLength - 1)).toString().length <
                    detail_light_prog1_begin_crep.text.length ) { detail_light_prog1we_begin_crep.text=detail_light_prog1we_begin_crep.text.subSequence(0, CurrentLength - 1).toString() + "."  }
            }
        }
    }
}
