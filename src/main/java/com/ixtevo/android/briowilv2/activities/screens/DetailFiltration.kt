/*
 * Drives the filtration detail screen: a companion object holds the screen's widgets, onCreate
 * attaches click and checked-change listeners to them, and onUpdate repaints them from the string
 * fields of ManagerWebservicesDataProtocol. Most values are tested against the exact strings "0"
 * and "1", and any other value falls into a fallback branch. onUpdate runs its helpers in a fixed
 * order, and several helpers write the same views (week-end rows, program rows, the thermo
 * switch), so the later helper's value is what stays on screen. Every widget is a static lateinit
 * field, so all of them must be assigned before onCreate or onUpdate runs.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.ixtevo.android.briowilv2.ManagerDebug.Companion.syso
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerTimeFiltration
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

/*
*@description : Écran de détail de la filtration
*/
class DetailFiltration {

    /**
     * Everything lives in the companion object, so callers use DetailFiltration.onCreate() and
     * DetailFiltration.onUpdate() without an instance, and only one set of screen views is held at
     * any time.
     */
    companion object {

        /**
         * Passed as the last argument of every syso call here to tag log lines. Because it is a
         * var, reassigning it changes the tag of every later message from this screen.
         */
        var localClassName = "DetailFiltration"

        /**
         * None of these views is assigned in this class. Each must be bound to the inflated layout
         * before any method here touches it, since reading an unassigned lateinit property throws
         * UninitializedPropertyAccessException.
         */
        lateinit var arrow_filtration: LinearLayout
        lateinit var id: TextView
        /**
         * These three switches get their checked-change listeners in onCreateSwitch, and the
         * update methods also set isChecked on them. CompoundButton notifies its listener whenever
         * the checked state actually changes, including when code sets it, so a refresh can fire
         * these listeners.
         */
        lateinit var detail_filtration_mod_prog_on_off: Switch
        lateinit var detail_filtration_auto_thermo_switch: Switch
        lateinit var detail_filtration_we: Switch
        /**
         * The begin and end layouts get their click listeners in onCreateTimeSlots, and
         * onUpdateThermo enables or disables all twelve together. Rows 1 to 3 are the week slots
         * and the "we" rows are the week-end slots.
         */
        lateinit var detail_filtration_prog1_begin: LinearLayout
        lateinit var detail_filtration_prog1_end: LinearLayout
        /**
         * Delete icons get listeners in onCreateOnOff, and onUpdateTimeSlot passes each one to
         * ManagerUI.UIProgram together with its row and slot flag.
         */
        lateinit var detail_filtration_prog1_delete: ImageView
        lateinit var detail_filtration_prog2_begin: LinearLayout
        lateinit var detail_filtration_prog2_end: LinearLayout
        lateinit var detail_filtration_prog2_delete: ImageView
        lateinit var detail_filtration_prog3_begin: LinearLayout
        lateinit var detail_filtration_prog3_end: LinearLayout
        lateinit var detail_filtration_prog3_delete: ImageView
        lateinit var detail_filtration_prog1we_begin: LinearLayout
        lateinit var detail_filtration_prog1we_end: LinearLayout
        lateinit var detail_filtration_prog1we_delete: ImageView
        lateinit var detail_filtration_prog2we_begin: LinearLayout
        lateinit var detail_filtration_prog2we_end: LinearLayout
        lateinit var detail_filtration_prog2we_delete: ImageView
        lateinit var detail_filtration_prog3we_begin: LinearLayout
        lateinit var detail_filtration_prog3we_end: LinearLayout
        lateinit var detail_filtration_prog3we_delete: ImageView
        /**
         * Time labels inside the begin and end layouts. onUpdateTimeSlot fills each one through
         * ManagerUI.UITimer from the matching p*_on/p*_off or pw*_on/pw*_off field.
         */
        lateinit var detail_filtration_prog1_begin_text: TextView
        lateinit var detail_filtration_prog1_end_text: TextView
        lateinit var detail_filtration_prog2_begin_text: TextView
        lateinit var detail_filtration_prog2_end_text: TextView
        lateinit var detail_filtration_prog3_begin_text: TextView
        lateinit var detail_filtration_prog3_end_text: TextView
        lateinit var detail_filtration_prog1we_begin_text: TextView
        lateinit var detail_filtration_prog1we_end_text: TextView
        lateinit var detail_filtration_prog2we_begin_text: TextView
        lateinit var detail_filtration_prog2we_end_text: TextView
        lateinit var detail_filtration_prog3we_begin_text: TextView
        lateinit var detail_filtration_prog3we_end_text: TextView
        /**
         * The label beside the thermoregulation switch. onUpdateTemperature rebuilds it as two
         * lines on every refresh.
         */
        lateinit var detail_filtration_auto_thermo_switch_text: TextView
        /**
         * Message inside detail_filtration_alert_bloc. It is written only when
         * onUpdateFiltrationMessage shows the block, so while the block is hidden it keeps its
         * previous text.
         */
        lateinit var detail_filtration_alert_text: TextView
        /**
         * Image and text showing the ET_FILT on, off or unknown state, set by onUpdateOnOff.
         */
        lateinit var detail_filtration_onoff_image: ImageView
        lateinit var detail_filtration_onoff_text: TextView
        /**
         * Summary text copied by onUpdateSum. onUpdateMenu shows it only when MF_FILT0 is exactly
         * "1".
         */
        lateinit var detail_filtration_sum: TextView
        /**
         * "Real end time" lines, one per week and week-end slot. onUpdateRealTime fills them and
         * decides which ones are shown.
         */
        lateinit var detail_filtration_real_time_1: TextView
        lateinit var detail_filtration_real_time_2: TextView
        lateinit var detail_filtration_real_time_3: TextView
        lateinit var detail_filtration_real_time_WE_1: TextView
        lateinit var detail_filtration_real_time_WE_2: TextView
        lateinit var detail_filtration_real_time_WE_3: TextView
        /**
         * Button that opens the history chart. onCreateHist attaches its listener.
         */
        lateinit var detail_filtration_go_chart: Button
        /**
         * Container of the alert text, shown or hidden by onUpdateFiltrationMessage.
         */
        lateinit var detail_filtration_alert_bloc: LinearLayout
        /**
         * Slot rows. onUpdateMenu sets their visibility, ManagerUI.UIProgram receives them with
         * their slot flags, and for the week-end rows onUpdateWE and onUdpateWeekEnd also set
         * visibility afterwards.
         */
        lateinit var detail_filtration_prog1: LinearLayout
        lateinit var detail_filtration_prog2: LinearLayout
        lateinit var detail_filtration_prog3: LinearLayout
        lateinit var detail_filtration_prog1we: LinearLayout
        lateinit var detail_filtration_prog2we: LinearLayout
        lateinit var detail_filtration_prog3we: LinearLayout
        /**
         * Block holding the week-end switch. Its visibility is set only by onUpdateMenu, so it is
         * hidden whenever MF_FILT0 is not exactly "1".
         */
        lateinit var detail_filtration_program_different_time_slots_for_the_weekend: LinearLayout
        lateinit var detail_filtration_week_text: TextView
        lateinit var detail_filtration_week_end_text: TextView
        /**
         * Thermoregulation block. onUpdateMenu sets its visibility, and onUpdateErrTemp dims it to
         * half opacity on a temperature error.
         */
        lateinit var detail_filtration_thermoregulated: LinearLayout

        /*
        *@method : onCreate
        *@param null
        *@description : Crée l'affichage
         */
        fun onCreate() {
            // Each step only attaches listeners to already bound views and reads no webservice
            // value. The screen content is filled later by onUpdate, so calling onCreate alone
            // leaves the views at their layout defaults.
            onCreateTop()
            onCreateSwitch()
            onCreateTimeSlots()
            onCreateOnOff()
            onCreateHist()
        }

        /*
        *@method : onCreateTop
        *@param null
        *@description : Galire et navigation
         */
        fun onCreateTop() {
            // Tapping the arrow layout runs DetailLightTopMenuClick1. The listener object is
            // referenced here and not built, so repeated calls reuse the same instance.
            arrow_filtration.setOnClickListener(DetailLightTopMenuClick1)
        }

        // ------------------------------------------------ Switch management -------------------------------------------
        /*
        *@method : onCreateSwitch
        *@description : Evénements associés aux différent bouton switch
        *@require : Aucun
        *@logs : Aucun
        *@return : null
         */
        fun onCreateSwitch() {
            // Listeners are attached once here and persist. Because the update methods change
            // isChecked afterwards, each of these listeners also runs when a refresh flips a
            // switch, not only when the user taps it.
            detail_filtration_mod_prog_on_off.setOnCheckedChangeListener(MfilSwitchListener)
            detail_filtration_auto_thermo_switch.setOnCheckedChangeListener(AfilSwitchListener)
            detail_filtration_we.setOnCheckedChangeListener(MpfwSwitchListener)
        }

        // ------------------------------------------------ Timer list management -------------------------------------------
        /*
        *@method : onCreateTimeSlots
        *@param :  null
        *@description : Evenèment associé au timer du filtre
        *@require null
        *@logs : null
        *@return : null
         */
        fun onCreateTimeSlots() {
            // Each of the six week and week-end slots has separate begin and end listeners, making
            // twelve pairings in all. A layout that onUpdateThermo disabled does not deliver
            // clicks, so these listeners stay idle in thermoregulated mode.
            detail_filtration_prog1_begin.setOnClickListener(Prog1BeginSlotClick)
            detail_filtration_prog1_end.setOnClickListener(Prog1EndSlotClick)
            detail_filtration_prog2_begin.setOnClickListener(Prog2BeginSlotClick)
            detail_filtration_prog2_end.setOnClickListener(Prog2EndSlotClick)
            detail_filtration_prog3_begin.setOnClickListener(Prog3BeginSlotClick)
            detail_filtration_prog3_end.setOnClickListener(Prog3EndSlotClick)
            detail_filtration_prog1we_begin.setOnClickListener(Prog1weBeginSlotClick)
            detail_filtration_prog1we_end.setOnClickListener(Prog1weEndSlotClick)
            detail_filtration_prog2we_begin.setOnClickListener(Prog2weBeginSlotClick)
            detail_filtration_prog2we_end.setOnClickListener(Prog2weEndSlotClick)
            detail_filtration_prog3we_begin.setOnClickListener(Prog3weBeginSlotClick)
            detail_filtration_prog3we_end.setOnClickListener(Prog3weEndSlotClick)
        }

        /*
        *@method : onCreateOnOff
        *@param :  null
        *@description : Evenèment associé aux boutons de suppression des plages
        *@require null
        *@logs : null
        *@return : null
         */
        fun onCreateOnOff() {
            // One listener per delete icon: three for the week slots and three for the week-end
            // slots (names containing "w").
            detail_filtration_prog1_delete.setOnClickListener(OnOffFil1Listener)
            detail_filtration_prog2_delete.setOnClickListener(OnOffFil2Listener)
            detail_filtration_prog3_delete.setOnClickListener(OnOffFil3Listener)
            detail_filtration_prog1we_delete.setOnClickListener(OnOffFilw1Listener)
            detail_filtration_prog2we_delete.setOnClickListener(OnOffFilw2Listener)
            detail_filtration_prog3we_delete.setOnClickListener(OnOffFilw3Listener)
        }

        // ------------------------------------------------ Other management -------------------------------------------
        /*
        *@method : onCreateHist
        *@param : null
        *@description : Evenèment associé au bouton de l'historique
        *@require Aucun
        *@logs Aucun
        *@return : null
         */
        fun onCreateHist() {
            // Only the chart button needs wiring, and its listener is shared, not created here.
            detail_filtration_go_chart.setOnClickListener(HistMenuClickListener)
        }

        //========================================= Update Functions ====================================================
        /*
        *@method : onUpdate
        *@param : null
        *@description :    Raffraichit les méthodes selon les valeur du webservices
        *@require  : Aucun
        *@return null
         */
        fun onUpdate() {
            // Order matters. onUpdateMenu sets base visibility, onUpdateWE then changes the
            // week-end rows, and onUdpateWeekEnd runs later and can hide them again.
            // onUpdateErrTemp runs after onUpdateThermo, so a temperature error unchecks the
            // thermo switch even when MF_FILT1 is "1". onUpdateSum expects ManagerTimeFiltration's
            // summary to be computed already.
            onUpdateMenu()
            onUpdateOnOff()
            onUpdateFiltrationMessage()
            onUpdateTimeSlot()
            onUpdateThermo()
            onUpdateTemperature()
            onUpdateWE()
            onUpdateSum()
            onUdpateWeekEnd()
            onUpdateRealTime()
            onUpdateErrTemp()
        }

        /*
        *@method : onUpdateMenu
        *@param : null
        *@description : Update le menu en fonction de MF_FILT0
        *@require Webservices
        *@logs :
        * Filtration operating mode : MANU
        * Filtration operating mode : AUTO
        * Filtration operating mode : ERROR
        * @return null
         */
        fun onUpdateMenu() {
            // Each log call creates an anonymous object only to read its enclosing method's name
            // through reflection. That name goes to syso as the method label, with localClassName
            // as the class label.
            syso("Filtration operating mode", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.MF_FILT0 = ${ManagerWebservicesDataProtocol.MF_FILT0}", object {}.javaClass.enclosingMethod?.name, localClassName)

            // Exact string comparison, so values such as " 1" or "01" are not AUTO and land in the
            // ERROR branch.
            if (ManagerWebservicesDataProtocol.MF_FILT0 == "0") {
                syso("Filtration operating mode : MANU", object {}.javaClass.enclosingMethod?.name, localClassName)
                // Setting the switch here notifies MfilSwitchListener whenever the state actually
                // changes.
                detail_filtration_mod_prog_on_off.isChecked = false

                detail_filtration_thermoregulated.visibility = View.GONE
                detail_filtration_sum.visibility = View.GONE
                detail_filtration_program_different_time_slots_for_the_weekend.visibility = View.GONE
                detail_filtration_week_text.visibility = View.GONE
                detail_filtration_prog1.visibility = View.GONE
                detail_filtration_prog2.visibility = View.GONE
                detail_filtration_prog3.visibility = View.GONE
                detail_filtration_week_end_text.visibility = View.GONE
                detail_filtration_prog1we.visibility = View.GONE
                detail_filtration_prog2we.visibility = View.GONE
                detail_filtration_prog3we.visibility = View.GONE

            } else if (ManagerWebservicesDataProtocol.MF_FILT0 == "1") {
                syso("Filtration operating mode : AUTO", object {}.javaClass.enclosingMethod?.name, localClassName)
                // AUTO is the only state in which the schedule widgets (thermo block, summary,
                // week-end block, headings and all six rows) become visible. Later helpers in
                // onUpdate can still hide the week-end rows.
                detail_filtration_mod_prog_on_off.isChecked = true

                detail_filtration_thermoregulated.visibility = View.VISIBLE
                detail_filtration_sum.visibility = View.VISIBLE
                detail_filtration_program_different_time_slots_for_the_weekend.visibility = View.VISIBLE
                detail_filtration_week_text.visibility = View.VISIBLE
                detail_filtration_prog1.visibility = View.VISIBLE
                detail_filtration_prog2.visibility = View.VISIBLE
                detail_filtration_prog3.visibility = View.VISIBLE
                detail_filtration_week_end_text.visibility = View.VISIBLE
                detail_filtration_prog1we.visibility = View.VISIBLE
                detail_filtration_prog2we.visibility = View.VISIBLE
                detail_filtration_prog3we.visibility = View.VISIBLE


            } else {
                // Any value other than "0" or "1", including an empty string before the first
                // webservice reply, is logged as ERROR but rendered exactly like MANU: switch off
                // and every schedule widget gone.
                syso("Filtration operating mode : ERROR", object {}.javaClass.enclosingMethod?.name, localClassName)
                detail_filtration_mod_prog_on_off.isChecked = false

                detail_filtration_thermoregulated.visibility = View.GONE
                detail_filtration_sum.visibility = View.GONE
                detail_filtration_program_different_time_slots_for_the_weekend.visibility = View.GONE
                detail_filtration_week_text.visibility = View.GONE
                detail_filtration_prog1.visibility = View.GONE
                detail_filtration_prog2.visibility = View.GONE
                detail_filtration_prog3.visibility = View.GONE
                detail_filtration_week_end_text.visibility = View.GONE
                detail_filtration_prog1we.visibility = View.GONE
                detail_filtration_prog2we.visibility = View.GONE
                detail_filtration_prog3we.visibility = View.GONE
            }
        }

        /*
       *@method : onUpdateOnOff
       *@param : null
       *@description : Met à jour l'état ON/OFF de la filtration selon ET_FILT
       *@require Webservices
       *@logs : Filtration status : OFF  ET_FILT=0
       *@logs : Filtration status : ON   ET_FILT=1
       *@return null
        */
        fun onUpdateOnOff() {
            syso("Filtration status", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.ET_FILT = ${ManagerWebservicesDataProtocol.ET_FILT}", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Only the exact strings "0" and "1" are recognised. For example ET_FILT "1" gives the
            // alight drawable and the Light_On text, while "" gives the error drawable.
            when (ManagerWebservicesDataProtocol.ET_FILT) {
                "0" -> {
                    syso("Filtration status : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_onoff_image.setImageResource(R.drawable.tilda_extinct)
                    // The label comes from the shared Light_Off and Light_On resources through
                    // ManagerUI.texts.
                    detail_filtration_onoff_text.text = ManagerUI.texts.getString(R.string.Light_Off)
                }
                "1" -> {
                    syso("Filtration status : ON", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_onoff_image.setImageResource(R.drawable.tilda_alight)
                    detail_filtration_onoff_text.text = ManagerUI.texts.getString(R.string.Light_On)
                }
                else -> {
                    detail_filtration_onoff_image.setImageResource(R.drawable.tilda_error)
                    // An unknown state shows a literal "..." and not a localized string.
                    detail_filtration_onoff_text.text = "..."
                }
            }
        }

        /*
          *@method : onUpdateFiltrationMessage
          *@description : Affiche le message d'alerte de marche forcée ou de filtration interdite
          *@require Webservices
          *@logs :
          * W_MFG = 1
          * W_MFA = 1
          * ET_MFF = 1
          * W_MFF = 1
          * W_IP = 1
          *@return null
         */
        fun onUpdateFiltrationMessage() {
            // EC_MFP is logged with the others, although its branch is tested after ET_MFF.
            syso("Filtration detail message", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("W_MFG = ${ManagerWebservicesDataProtocol.W_MFG}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("W_MFA = ${ManagerWebservicesDataProtocol.W_MFA}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("EC_MFP = ${ManagerWebservicesDataProtocol.EC_MFP}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ET_MFF = ${ManagerWebservicesDataProtocol.ET_MFF}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("W_MFF = ${ManagerWebservicesDataProtocol.W_MFF}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("W_IP = ${ManagerWebservicesDataProtocol.W_IP}", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Branches are tested in order and only the first match is shown. The priority is
            // W_MFG, then W_MFA, ET_MFF, EC_MFP, W_MFF and finally W_IP. Only the exact string "1" raises
            // an alert, and the alert block is hidden when nothing matches.
            when {
                // Example: W_MFG "1" and W_IP "1" together show only the frozen forced-run
                // warning. W_MFA and EC_MFP map to the same Filtration_ForcedMarch_Warning text,
                // so the user cannot tell which of them fired.
                ManagerWebservicesDataProtocol.W_MFG == "1" -> {
                    syso("Marche forcée (W_MFG)", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_alert_bloc.visibility = View.VISIBLE
                    detail_filtration_alert_text.text = ManagerUI.texts.getString(R.string.Filtration_ForcedMarch_Frozen_Warning)
                }
                ManagerWebservicesDataProtocol.W_MFA == "1" -> {
                    syso("Marche forcée (W_MFA)", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_alert_bloc.visibility = View.VISIBLE
                    detail_filtration_alert_text.text = ManagerUI.texts.getString(R.string.Filtration_ForcedMarch_Warning)
                }
                ManagerWebservicesDataProtocol.ET_MFF == "1" -> {
                    syso("Marche forcée (ET_MFF)", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_alert_bloc.visibility = View.VISIBLE
                    detail_filtration_alert_text.text = ManagerUI.texts.getString(R.string.Filtration_ForcedMarch_Light_Warning)
                }
                ManagerWebservicesDataProtocol.EC_MFP == "1" -> {
                    syso("Marche forcée (EC_MFP)", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_alert_bloc.visibility = View.VISIBLE
                    detail_filtration_alert_text.text = ManagerUI.texts.getString(R.string.Filtration_ForcedMarch_Warning)
                }
                ManagerWebservicesDataProtocol.W_MFF == "1" -> {
                    syso("Marche forcée (W_MFF)", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_alert_bloc.visibility = View.VISIBLE
                    detail_filtration_alert_text.text = ManagerUI.texts.getString(R.string.Filtration_ForcedMarch_Case_Warning)
                }
                ManagerWebservicesDataProtocol.W_IP == "1" -> {
                    syso("Filtration interdite (W_IP)", object {}.javaClass.enclosingMethod?.name, localClassName)
                    detail_filtration_alert_bloc.visibility = View.VISIBLE
                    detail_filtration_alert_text.text = ManagerUI.texts.getString(R.string.Filtration_ProhibitedPomp_Warning)
                }
                else -> {
                    syso("Pas de problèmes", object {}.javaClass.enclosingMethod?.name, localClassName)
                    // Only the block is hidden and its text is left as it was. The next alert
                    // overwrites the text before showing the block again.
                    detail_filtration_alert_bloc.visibility = View.GONE
                }
            }
        }


        /*
          *@method : onUpdateTimeSlot
          *@description : Raffraichit les timer
          *@require Webservices
          *@logs :
          * filtration ignition ranges
          * filtration ignition ranges WE
          *@return null
         */
        fun onUpdateTimeSlot() {
            syso("filtration ignition ranges", object {}.javaClass.enclosingMethod?.name, localClassName)
            // ManagerUI.UITimer receives each time label and its raw on/off value. The first six
            // calls cover the week slots and the next six the week-end slots.
            ManagerUI.UITimer(detail_filtration_prog1_begin_text, ManagerWebservicesDataProtocol.p1_on)
            ManagerUI.UITimer(detail_filtration_prog1_end_text, ManagerWebservicesDataProtocol.p1_off)
            ManagerUI.UITimer(detail_filtration_prog2_begin_text, ManagerWebservicesDataProtocol.p2_on)
            ManagerUI.UITimer(detail_filtration_prog2_end_text, ManagerWebservicesDataProtocol.p2_off)
            ManagerUI.UITimer(detail_filtration_prog3_begin_text, ManagerWebservicesDataProtocol.p3_on)
            ManagerUI.UITimer(detail_filtration_prog3_end_text, ManagerWebservicesDataProtocol.p3_off)

            syso("filtration ignition ranges WE", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerUI.UITimer(detail_filtration_prog1we_begin_text, ManagerWebservicesDataProtocol.pw1_on)
            ManagerUI.UITimer(detail_filtration_prog1we_end_text, ManagerWebservicesDataProtocol.pw1_off)
            ManagerUI.UITimer(detail_filtration_prog2we_begin_text, ManagerWebservicesDataProtocol.pw2_on)
            ManagerUI.UITimer(detail_filtration_prog2we_end_text, ManagerWebservicesDataProtocol.pw2_off)
            ManagerUI.UITimer(detail_filtration_prog3we_begin_text, ManagerWebservicesDataProtocol.pw3_on)
            ManagerUI.UITimer(detail_filtration_prog3we_end_text, ManagerWebservicesDataProtocol.pw3_off)

            syso("filtration ignition ranges", object {}.javaClass.enclosingMethod?.name, localClassName)
            // After the times are written, each row and its delete icon go to ManagerUI.UIProgram
            // with that slot's fil*_plg flag. The row is the same view whose visibility
            // onUpdateMenu set just before in onUpdate.
            ManagerUI.UIProgram(detail_filtration_prog1, detail_filtration_prog1_delete, ManagerWebservicesDataProtocol.fil1_plg)

            ManagerUI.UIProgram(detail_filtration_prog2, detail_filtration_prog2_delete, ManagerWebservicesDataProtocol.fil2_plg)

            ManagerUI.UIProgram(detail_filtration_prog3, detail_filtration_prog3_delete, ManagerWebservicesDataProtocol.fil3_plg)

            syso("filtration ignition ranges WE", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Week-end rows use the filw*_plg flags. onUpdateWE and onUdpateWeekEnd run afterwards
            // and can still change these rows' visibility.
            ManagerUI.UIProgram(detail_filtration_prog1we, detail_filtration_prog1we_delete, ManagerWebservicesDataProtocol.filw1_plg)

            ManagerUI.UIProgram(detail_filtration_prog2we, detail_filtration_prog2we_delete, ManagerWebservicesDataProtocol.filw2_plg)

            ManagerUI.UIProgram(detail_filtration_prog3we, detail_filtration_prog3we_delete, ManagerWebservicesDataProtocol.filw3_plg)


        }

        /*
          *@method : onUpdateRealTime
          *@description : Affiche l'heure de fin réelle des plages en mode couvert ou thermorégulé
          *@require Webservices
          *@return null
         */
        fun onUpdateRealTime() {

            syso("onUpdateRealTime", object {}.javaClass.enclosingMethod?.name, localClassName)
            // reason is assigned only when ET_COUV or MF_FILT1 holds a "1". It is read only in the
            // final else branch, which runs only when one of those holds, so it is always set
            // before use.
            lateinit var reason: String
            // contains("1") is looser than the exact == "1" tests elsewhere: "1", "10" and "01"
            // all give true. Each flag is computed once here and reused below.
            val forcedOnState = ManagerWebservicesDataProtocol.MF_FILT0.contains("1")
            val thermoOnState = ManagerWebservicesDataProtocol.MF_FILT1.contains("1")
            val coverOnState = ManagerWebservicesDataProtocol.ET_COUV.contains("1")
            val wkfOn = ManagerWebservicesDataProtocol.wkf_on.contains("1")
            val fil1_plg = ManagerWebservicesDataProtocol.fil1_plg.contains("1")
            val fil2_plg = ManagerWebservicesDataProtocol.fil2_plg.contains("1")
            val fil3_plg = ManagerWebservicesDataProtocol.fil3_plg.contains("1")
            val filw1_plg = ManagerWebservicesDataProtocol.filw1_plg.contains("1")
            val filw2_plg = ManagerWebservicesDataProtocol.filw2_plg.contains("1")
            val filw3_plg = ManagerWebservicesDataProtocol.filw3_plg.contains("1")

            syso("ET_COUV = $coverOnState", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("wkf_on = $wkfOn", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("MF_FILT0 = $forcedOnState", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("MF_FILT1 = $thermoOnState", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("fil1_plg = $fil1_plg", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("fil2_plg = $fil2_plg", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("fil3_plg = $fil3_plg", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("filw1_plg = $filw1_plg", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("filw2_plg = $filw2_plg", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("filw3_plg = $filw3_plg", object {}.javaClass.enclosingMethod?.name, localClassName)

            // Cover takes priority. With both ET_COUV and MF_FILT1 true, the cover wording is
            // used.
            if (coverOnState) {
                reason = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Filtration_Schedule_CoverOn_RealEndTime)
            }
            else if (thermoOnState) {
                reason = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Filtration_Schedule_Thermoregulated_RealEndTime)
            }

            // Real end times appear only when MF_FILT0 contains "1" and the cover or
            // thermoregulation is active. Example: MF_FILT0 "1", ET_COUV "0", MF_FILT1 "0" reaches
            // the second branch and hides all six lines.
            if(!forcedOnState){
                detail_filtration_real_time_1.visibility = View.GONE
                detail_filtration_real_time_2.visibility = View.GONE
                detail_filtration_real_time_3.visibility = View.GONE
                detail_filtration_real_time_WE_1.visibility = View.GONE
                detail_filtration_real_time_WE_2.visibility = View.GONE
                detail_filtration_real_time_WE_3.visibility = View.GONE
            }
            else if (!coverOnState && !thermoOnState) {
                detail_filtration_real_time_1.visibility = View.GONE
                detail_filtration_real_time_2.visibility = View.GONE
                detail_filtration_real_time_3.visibility = View.GONE
                detail_filtration_real_time_WE_1.visibility = View.GONE
                detail_filtration_real_time_WE_2.visibility = View.GONE
                detail_filtration_real_time_WE_3.visibility = View.GONE
            } else {

                // UITimer writes the computed end time fil*_clc into each line, and the next step
                // reads that text back to place it inside the sentence.
                ManagerUI.UITimer(detail_filtration_real_time_1, ManagerWebservicesDataProtocol.fil1_clc)
                ManagerUI.UITimer(detail_filtration_real_time_2, ManagerWebservicesDataProtocol.fil2_clc)
                ManagerUI.UITimer(detail_filtration_real_time_3, ManagerWebservicesDataProtocol.fil3_clc)

                // The "%dh%02d" placeholder is replaced as literal text with whatever UITimer left
                // in the view, so no number formatting happens here.
                detail_filtration_real_time_1.text = reason.replace("%dh%02d", detail_filtration_real_time_1.text.toString())
                detail_filtration_real_time_2.text = reason.replace("%dh%02d", detail_filtration_real_time_2.text.toString())
                detail_filtration_real_time_3.text = reason.replace("%dh%02d", detail_filtration_real_time_3.text.toString())

                if (fil1_plg)
                    detail_filtration_real_time_1.visibility = View.VISIBLE
                else
                    detail_filtration_real_time_1.visibility = View.GONE

                if (fil2_plg)
                    detail_filtration_real_time_2.visibility = View.VISIBLE
                else
                    detail_filtration_real_time_2.visibility = View.GONE

                if (fil3_plg)
                    detail_filtration_real_time_3.visibility = View.VISIBLE
                else
                    detail_filtration_real_time_3.visibility = View.GONE

                // Week-end lines get the same timer, placeholder and flag treatment, but only when
                // wkf_on contains "1". Otherwise all three stay hidden whatever their filw*_plg
                // flags say.
                if (wkfOn) {
                    ManagerUI.UITimer(detail_filtration_real_time_WE_1, ManagerWebservicesDataProtocol.filw1_clc)
                    ManagerUI.UITimer(detail_filtration_real_time_WE_2, ManagerWebservicesDataProtocol.filw2_clc)
                    ManagerUI.UITimer(detail_filtration_real_time_WE_3, ManagerWebservicesDataProtocol.filw3_clc)
                    detail_filtration_real_time_WE_1.text = reason.replace("%dh%02d", detail_filtration_real_time_WE_1.text.toString())
                    detail_filtration_real_time_WE_2.text = reason.replace("%dh%02d", detail_filtration_real_time_WE_2.text.toString())
                    detail_filtration_real_time_WE_3.text = reason.replace("%dh%02d", detail_filtration_real_time_WE_3.text.toString())

                    if (filw1_plg)
                        detail_filtration_real_time_WE_1.visibility = View.VISIBLE
                    else
                        detail_filtration_real_time_WE_1.visibility = View.GONE

                    if (filw2_plg)
                        detail_filtration_real_time_WE_2.visibility = View.VISIBLE
                    else
                        detail_filtration_real_time_WE_2.visibility = View.GONE

                    if (filw3_plg)
                        detail_filtration_real_time_WE_3.visibility = View.VISIBLE
                    else
                        detail_filtration_real_time_WE_3.visibility = View.GONE


                } else {
                    detail_filtration_real_time_WE_1.visibility = View.GONE
                    detail_filtration_real_time_WE_2.visibility = View.GONE
                    detail_filtration_real_time_WE_3.visibility = View.GONE
                }

            }
        }

        /*
      *@method : onUpdateThermo
      *@param null
      *@description : Permet de désactiver les chronodateurs en fonction des thermirégulation
      *@return null
       */
        fun onUpdateThermo() {

            // All twelve begin and end picker layouts are collected so that the mode branches
            // below can enable or disable them in one loop.
            val enableDateLL = listOf(
                    detail_filtration_prog1_begin,
                    detail_filtration_prog2_begin,
                    detail_filtration_prog3_begin,
                    detail_filtration_prog1we_begin,
                    detail_filtration_prog2we_begin,
                    detail_filtration_prog3we_begin,
                    detail_filtration_prog1_end,
                    detail_filtration_prog2_end,
                    detail_filtration_prog3_end,
                    detail_filtration_prog1we_end,
                    detail_filtration_prog2we_end,
                    detail_filtration_prog3we_end
            )


            syso("ManagerWebservicesDataProtocol.MF_FILT1 = ${ManagerWebservicesDataProtocol.MF_FILT1}", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Four exact combinations of MF_FILT1 and ET_COUV are handled. Any other value (for
            // example "" before the first reply) matches none, so the switch and picker states
            // stay as they were.
            if (ManagerWebservicesDataProtocol.MF_FILT1 == "0" && ManagerWebservicesDataProtocol.ET_COUV == "0") {
                syso("Filtration operating mode : TIMED", object {}.javaClass.enclosingMethod?.name, localClassName)
                detail_filtration_auto_thermo_switch.isChecked = false
                for (dateLL: LinearLayout in enableDateLL)
                    dateLL.isEnabled = true

            } else if (ManagerWebservicesDataProtocol.MF_FILT1 == "0" && ManagerWebservicesDataProtocol.ET_COUV == "1") {
                syso("Filtration operating mode : COVERED", object {}.javaClass.enclosingMethod?.name, localClassName)
                detail_filtration_auto_thermo_switch.isChecked = false
                for (dateLL: LinearLayout in enableDateLL)
                    dateLL.isEnabled = true

            } else if (ManagerWebservicesDataProtocol.MF_FILT1 == "1" && ManagerWebservicesDataProtocol.ET_COUV == "0") {
                syso("Filtration operating mode : THERMOREGULATED", object {}.javaClass.enclosingMethod?.name, localClassName)
                detail_filtration_auto_thermo_switch.isChecked = true
                for (dateLL: LinearLayout in enableDateLL)
                    dateLL.isEnabled = false

            } else if (ManagerWebservicesDataProtocol.MF_FILT1 == "1" && ManagerWebservicesDataProtocol.ET_COUV == "1") {
                // The cover makes no difference once thermoregulation is on, so this branch has
                // the same effect as THERMOREGULATED.
                syso("Filtration operating mode : THERMOREGULATED AND COVERED", object {}.javaClass.enclosingMethod?.name, localClassName)
                detail_filtration_auto_thermo_switch.isChecked = true
                for (dateLL: LinearLayout in enableDateLL)
                    dateLL.isEnabled = false

            }
        }

        /*
        *@method : onUpdateTemperature
        *@param null
        *@description : Mis a jour de la température en degrès sur la  la page filtration
        *@require Webservices
        *@return null
         */
        fun onUpdateTemperature() {
            // ERR_TEMP "0" joins UISign's output for SN_DTEMP with Converter.FromHexToDecimal's
            // output for temp_day. "1" shows "--", and any other value gives an empty string, so
            // the average temperature line shows nothing.
            val temp = when (ManagerWebservicesDataProtocol.ERR_TEMP) {
                "0" -> ManagerUI.UISign(ManagerWebservicesDataProtocol.SN_DTEMP) + Converter.FromHexToDecimal(ManagerWebservicesDataProtocol.temp_day)
                "1" -> "--"
                else -> ""
            }
            // s1 is the mode title and s2 a template whose "%@" marker receives the temperature
            // string.
            val s1 = ManagerUI.texts.getString(R.string.Filtration_Schedule_Thermoregulated_Mode)
            val s2 = ManagerUI.texts.getString(R.string.Filtration_Schedule_Thermoregulated_AverageHeat_Format)

            // The two strings are joined with a newline, so the switch label always has two lines,
            // even when temp is empty.
            detail_filtration_auto_thermo_switch_text.text = "$s1\n${s2.replace("%@", temp)}"
        }

        /*
      *@method : OnUpdateWE
      *@param null
      *@description : Update des plages
      *@require Webservices
      *@logs :
      *Plage 1 filtration WE
      *Plage 1 filtration WE : ON ou OFF
      *Plage 2 filtration WE
      *Plage 2 filtration WE : ON ou OFF
      *Plage 3 filtration WE
      *Plage 3 filtration WE : ON ou OFF
      *@return : null
       */
        fun onUpdateWE() {
            syso("Plage 1 filtration WE", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.pw1_on = ${ManagerWebservicesDataProtocol.pw1_on}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.pw1_off = ${ManagerWebservicesDataProtocol.pw1_off}", object {}.javaClass.enclosingMethod?.name, localClassName)
            // A week-end row is hidden only when both its times are "0" or both are empty. Mixed
            // values such as pw1_on "0" with pw1_off "" leave it visible, as does any real time
            // pair.
            if ((ManagerWebservicesDataProtocol.pw1_on == "0" && ManagerWebservicesDataProtocol.pw1_off == "0") || (ManagerWebservicesDataProtocol.pw1_on == "" && ManagerWebservicesDataProtocol.pw1_off == "")) {
                syso("Plage 1 filtration WE : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_prog1we.visibility = View.GONE
            } else {
                syso("Plage 1 filtration WE : ON", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_prog1we.visibility = View.VISIBLE
            }

            syso("Plage 2 filtration WE", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.pw2_on = ${ManagerWebservicesDataProtocol.pw2_on}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.pw2_off = ${ManagerWebservicesDataProtocol.pw2_off}", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Same rule for slot 2, using pw2_on and pw2_off.
            if ((ManagerWebservicesDataProtocol.pw2_on == "0" && ManagerWebservicesDataProtocol.pw2_off == "0") || (ManagerWebservicesDataProtocol.pw2_on == "" && ManagerWebservicesDataProtocol.pw2_off == "")) {
                syso("Plage 2 filtration WE : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_prog2we.visibility = View.GONE
            } else {
                syso("Plage 2 filtration WE : ON", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_prog2we.visibility = View.VISIBLE
            }
            syso("Plage 3 filtration WE", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.pw3_on = ${ManagerWebservicesDataProtocol.pw3_on}", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.pw3_off = ${ManagerWebservicesDataProtocol.pw3_off}", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Same rule for slot 3. onUdpateWeekEnd runs after this in onUpdate and can hide all
            // three rows regardless of their times.
            if ((ManagerWebservicesDataProtocol.pw3_on == "0" && ManagerWebservicesDataProtocol.pw3_off == "0") || (ManagerWebservicesDataProtocol.pw3_on == "" && ManagerWebservicesDataProtocol.pw3_off == "")) {
                syso("Plage 3 filtration WE : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_prog3we.visibility = View.GONE
            } else {
                syso("Plage 3 filtration WE : ON", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_prog3we.visibility = View.VISIBLE
            }

        }

        /*
          *@method : onUpdateSum
          *@param null
          *@description : Update le résumé
          *@require Webservices
          *@return : null
       */
        fun onUpdateSum() {

              // Copies the summary text prepared in ManagerTimeFiltration, so it is only as
              // current as the last computation there.
              detail_filtration_sum.text = ManagerTimeFiltration.FiltrationCalendarMessageSum
              detail_filtration_sum.text = ManagerTimeFiltration.FiltrationCalendarMessageSum
        }

        /*
      *@method : onUdpateWeekEnd
      *@param null
      *@description : Active les plages horaires du week-end selon wkf_on et MF_FILT0
      *@require Webservices
      *@return : null
       */
        fun onUdpateWeekEnd() {
            syso("Activate different time periods for weekends for the filtration", object {}.javaClass.enclosingMethod?.name, localClassName)
            syso("ManagerWebservicesDataProtocol.wkf_on = ${ManagerWebservicesDataProtocol.wkf_on}", object {}.javaClass.enclosingMethod?.name, localClassName)
            // Either flag at "0" turns the week-end schedule off: the switch is unchecked and the
            // headings and week-end rows are hidden. The week heading is hidden as well, so only
            // the week rows remain.
            if((ManagerWebservicesDataProtocol.wkf_on == "0") || (ManagerWebservicesDataProtocol.MF_FILT0 == "0")){
                syso("Activate different time periods for weekends for the filtration : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_we.isChecked = false
                this.detail_filtration_week_text.visibility = View.GONE
                this.detail_filtration_week_end_text.visibility = View.GONE
                this.detail_filtration_prog1we.visibility = View.GONE
                this.detail_filtration_prog2we.visibility = View.GONE
                this.detail_filtration_prog3we.visibility = View.GONE

            }else if ((ManagerWebservicesDataProtocol.wkf_on == "1") && (ManagerWebservicesDataProtocol.MF_FILT0 == "1")) {
                syso("Activate different time periods for weekends for the filtration : ON", object {}.javaClass.enclosingMethod?.name, localClassName)
                this.detail_filtration_we.isChecked = true
                this.detail_filtration_week_text.visibility = View.VISIBLE
                this.detail_filtration_week_end_text.visibility = View.VISIBLE
                this.detail_filtration_prog1we.visibility = View.VISIBLE
                this.detail_filtration_prog2we.visibility = View.VISIBLE
                this.detail_filtration_prog3we.visibility = View.VISIBLE
            }
            else{
                // Any other combination, such as wkf_on "1" with MF_FILT0 "", changes nothing, so
                // the visibility left by onUpdateMenu and onUpdateWE stays.
                syso("Activate different time periods for weekends for the filtration : ERROR", object {}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        /*
      *@method : onUpdateErrTemp
      *@param null
      *@description : Gère l'état de la thermorégulation dans l'accuili en cas d'erreur de température
      *@require Webservices
      *@return : null
       */
        fun onUpdateErrTemp() {
            // Only "0" and "1" act. Any other value leaves the block's opacity and the switch's
            // clickability as they were.
            when (ManagerWebservicesDataProtocol.ERR_TEMP) {
                "0" -> {
                    detail_filtration_thermoregulated.alpha = 1f
                    this.detail_filtration_auto_thermo_switch.isClickable = true
                }
                "1" -> {
                    // On a temperature error the thermo block is shown at half opacity. The switch
                    // is forced unchecked, which can fire AfilSwitchListener, and then made
                    // unclickable so the user cannot turn it back on.
                    detail_filtration_thermoregulated.alpha = 0.5f
                    this.detail_filtration_auto_thermo_switch.isChecked = false
                    this.detail_filtration_auto_thermo_switch.isClickable = false
                }
            }
        }
    }
}
