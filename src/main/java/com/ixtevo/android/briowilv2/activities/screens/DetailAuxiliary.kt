/*
 * Drives the auxiliary detail panel of the activity held in ManagerUI.thisDeviceControlActivity.
 * onCreate only attaches listeners, and onUpdate repaints labels, switches, slot rows and
 * visibilities from the string fields of ManagerWebservicesDataProtocol and from the name kept by
 * ManagerInternalStorage. User actions leave through the DetailAuxiliaryCompanion* listener
 * objects, through ManagerPopup.TimeSlotSelector with a slot key, and through the spinner's
 * listener. All views are static lateinit fields in the companion, so they are shared by every
 * caller and must be bound before either entry point runs. Inside onUpdate, onUpdateWE must run
 * after onUpdateMenu because it narrows the visibility that onUpdateMenu sets.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerPopup
import com.ixtevo.android.briowilv2.adapters.ManagerTimeAux
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/**
 * Holds no instance members; every view and method sits in the companion, so the fields point at
 * one screen's views at a time, whichever code bound them last.
 */
class DetailAuxiliary {

    companion object {
        /**
         * Passed as the class tag on every ManagerDebug.syso call below, next to the current
         * method name.
         */
        var localClassName = "DetailAuxiliairy"

        /**
         * Nothing in this class assigns these views; reading one before it has been set throws
         * UninitializedPropertyAccessException, so binding must come before onCreate and onUpdate.
         */
        lateinit var arrow_auxiliary: LinearLayout
        lateinit var dashboard_bloc_title_auxiliary: TextView
        lateinit var detail_auxiliary_name: TextView
        lateinit var detail_auxiliary_edit_name: EditText
        lateinit var detail_auxiliary_go_edit_name: ImageView
        lateinit var detail_auxiliary_edit_name_valid: Button
        lateinit var detail_auxiliary_edit_name_abort: ImageView

        lateinit var detail_auxiliary_go_chart: Button
        lateinit var detail_auxiliary_temp: Spinner
        /**
         * Mirrors wka_on in onUpdateWE; its listener is a checked-change listener, so unlike the
         * mode switch it also fires when code changes the state.
         */
        lateinit var button_send_mapw: Switch

        lateinit var detail_auxiliary_priority: Switch
        lateinit var detail_auxiliary_filt_on_off: Switch
        /**
         * Mirrors MF_AUX: onUpdateMenu checks it only for "1" and clears it for "0" or any other
         * value.
         */
        lateinit var detail_auxiliary_mod_prog_on_off: Switch
        /**
         * Shown by onUpdateHeater only when the AX_SET code contains "10"; it is the container
         * around the temperature spinner.
         */
        lateinit var detail_auxiliary_temperature_threshold: LinearLayout
        /**
         * Shown only in programmed mode (MF_AUX "1"), together with the slot rows.
         */
        lateinit var detail_auxiliary_program_different_time_slots_for_the_weekend: LinearLayout

        /**
         * The weekday rows follow MF_AUX alone, but this heading is hidden again by onUpdateWE
         * unless the weekend slots are enabled as well.
         */
        lateinit var detail_auxiliary_week_text: TextView
        lateinit var detail_auxiliary_prog1: LinearLayout
        lateinit var detail_auxiliary_prog2: LinearLayout
        lateinit var detail_auxiliary_prog3: LinearLayout

        /**
         * Heading and rows for the weekend slots, left visible only when MF_AUX and wka_on are
         * both "1".
         */
        lateinit var detail_auxiliary_week_end_text: TextView
        lateinit var detail_auxiliary_prog1we: LinearLayout
        lateinit var detail_auxiliary_prog2we: LinearLayout
        lateinit var detail_auxiliary_prog3we: LinearLayout

        /**
         * Tap targets and texts for the begin and end of the six slots. UITimer fills each text
         * from axN_on/axN_off or axwN_on/axwN_off, and that displayed text is what the time picker
         * opens on.
         */
        lateinit var detail_auxiliary_prog1_begin: LinearLayout
        lateinit var detail_auxiliary_prog1_begin_text: TextView
        lateinit var detail_auxiliary_prog1_end: LinearLayout
        lateinit var detail_auxiliary_prog1_end_text: TextView
        lateinit var detail_auxiliary_prog1we_begin: LinearLayout
        lateinit var detail_auxiliary_prog1we_begin_text: TextView
        lateinit var detail_auxiliary_prog1we_end: LinearLayout
        lateinit var detail_auxiliary_prog1we_end_text: TextView
        lateinit var detail_auxiliary_prog2_begin: LinearLayout
        lateinit var detail_auxiliary_prog2_begin_text: TextView
        lateinit var detail_auxiliary_prog2_end: LinearLayout
        lateinit var detail_auxiliary_prog2_end_text: TextView
        lateinit var detail_auxiliary_prog2we_begin: LinearLayout
        lateinit var detail_auxiliary_prog2we_begin_text: TextView
        lateinit var detail_auxiliary_prog2we_end: LinearLayout
        lateinit var detail_auxiliary_prog2we_end_text: TextView
        lateinit var detail_auxiliary_prog3_begin: LinearLayout
        lateinit var detail_auxiliary_prog3_begin_text: TextView
        lateinit var detail_auxiliary_prog3_end: LinearLayout
        lateinit var detail_auxiliary_prog3_end_text: TextView
        lateinit var detail_auxiliary_prog3we_begin: LinearLayout
        lateinit var detail_auxiliary_prog3we_begin_text: TextView
        lateinit var detail_auxiliary_prog3we_end: LinearLayout
        lateinit var detail_auxiliary_prog3we_end_text: TextView

        /**
         * Each icon is passed to UIProgram with its row and _plg value in onUpdateTimeSlot.
         */
        lateinit var detail_auxiliary_prog1_delete: ImageView
        lateinit var detail_auxiliary_prog2_delete: ImageView
        lateinit var detail_auxiliary_prog3_delete: ImageView
        lateinit var detail_auxiliary_prog1we_delete: ImageView
        lateinit var detail_auxiliary_prog2we_delete: ImageView
        lateinit var detail_auxiliary_prog3we_delete: ImageView

        /**
         * End-time labels, shown only when MF_AUX and ET_COUV both contain "1"; the weekend three
         * also need wka_on to contain "1".
         */
        lateinit var detail_auxiliary_real_time_1: TextView
        lateinit var detail_auxiliary_real_time_2: TextView
        lateinit var detail_auxiliary_real_time_3: TextView
        lateinit var detail_auxiliary_real_time_WE_1: TextView
        lateinit var detail_auxiliary_real_time_WE_2: TextView
        lateinit var detail_auxiliary_real_time_WE_3: TextView

        /**
         * Icon and label for the running state, set from ET_AUX by onUpdateOnOff.
         */
        lateinit var detail_auxiliary_onoff_image: ImageView
        lateinit var detail_auxiliary_onoff_text: TextView

        /**
         * The sub-steps attach listeners and read no protocol values, so their order here does not
         * change the result. Calling onCreate again replaces each listener rather than adding a
         * second one, because each Android setter keeps one listener.
         */
        fun onCreate()
        {
            onCreateTop()
            onCreateSwitch()
            onCreateTimeSlots()
            onCreateOnOff()
            onCreateHist()
            onCreateEditName()
            onCreateHeater()
        }

        /**
         * Back navigation and the switch from name label to name editor.
         */
        fun onCreateTop()
        {
                // Closes the whole activity held in ManagerUI, not just this panel.
                arrow_auxiliary
                        .setOnClickListener {
                            ManagerUI.thisDeviceControlActivity.finish()}

                // Swaps the same five views that closeEditName swaps back, so a view added to one
                // side has to be handled on the other too, or it stays in the wrong state after an
                // edit.
                detail_auxiliary_go_edit_name
                        .setOnClickListener{
                            detail_auxiliary_name.visibility = View.GONE
                            detail_auxiliary_go_edit_name.visibility = View.GONE
                            detail_auxiliary_edit_name.visibility = View.VISIBLE
                            detail_auxiliary_edit_name_abort.visibility = View.VISIBLE
                            detail_auxiliary_edit_name_valid.visibility = View.VISIBLE
                        }
        }

        fun onCreateSwitch()
        {

            // A click listener runs only on user taps, so onUpdateMenu setting isChecked from
            // MF_AUX does not send maux.
            detail_auxiliary_mod_prog_on_off
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateSwitch1)

            // Android calls a checked-change listener whenever the state changes, including
            // isChecked writes from code. A refresh in onUpdateWE that flips wka_on therefore also
            // runs DetailAuxiliaryCompanionOnCreateSwitch2.
            button_send_mapw
                    .setOnCheckedChangeListener(DetailAuxiliaryCompanionOnCreateSwitch2)
        }

        /**
         * Keys pair with the fields shown in onUpdateTimeSlot: a begin text filled from axN_on
         * sends axsN, an end text from axN_off sends axeN, and the weekend axwN_on/axwN_off pair
         * with awsN/aweN. Changing one side without the other opens the picker on one slot's value
         * and sends it under another slot's key.
         */
        fun onCreateTimeSlots()
        {
            detail_auxiliary_prog1_begin
                    .setOnClickListener {
                        // Each slot opens the time picker on its displayed text and sends the
                        // picked quarter under its own key: axs/axe for the week slots 1 to 3,
                        // aws/awe for the week-end slots, begin and end.
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog1_begin_text.text.toString(),
                                "axs1")

                    }

            detail_auxiliary_prog1_end
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog1_end_text.text.toString(),
                                "axe1")

                    }

            detail_auxiliary_prog2_begin
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog2_begin_text.text.toString(),
                                "axs2")

                    }

            detail_auxiliary_prog2_end
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog2_end_text.text.toString(),
                                "axe2")
                    }

            detail_auxiliary_prog3_begin
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog3_begin_text.text.toString(),
                                "axs3")

                    }

            detail_auxiliary_prog3_end
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog3_end_text.text.toString(),
                                "axe3")

                    }

            // Weekend rows are GONE unless MF_AUX and wka_on are both "1", and a GONE view gets no
            // taps, so these six listeners can only run in that state.
            detail_auxiliary_prog1we_begin
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog1we_begin_text.text.toString(),
                                "aws1")
                    }

            detail_auxiliary_prog1we_end
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog1we_end_text.text.toString(),
                                "awe1")
                    }

            detail_auxiliary_prog2we_begin
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog2we_begin_text.text.toString(),
                                "aws2")
                    }

            detail_auxiliary_prog2we_end
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog2we_end_text.text.toString(),
                                "awe2")
                    }

            detail_auxiliary_prog3we_begin
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog3we_begin_text.text.toString(),
                                "aws3")
                    }

            detail_auxiliary_prog3we_end
                    .setOnClickListener {
                        ManagerPopup.TimeSlotSelector(
                                detail_auxiliary_prog3we_end_text.text.toString(),
                                "awe3")
                    }
        }

        fun onCreateOnOff()
        {
            // Each delete icon toggles its slot's _plg value: ax1-3_plg for the week slots,
            // axw1-3_plg for the week-end slots.
            detail_auxiliary_prog1_delete
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateOnOff1)

            detail_auxiliary_prog2_delete
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateOnOff2)

            detail_auxiliary_prog3_delete
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateOnOff3)

            detail_auxiliary_prog1we_delete
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateOnOff4)

            detail_auxiliary_prog2we_delete
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateOnOff5)

            detail_auxiliary_prog3we_delete
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateOnOff6)
        }


        fun onCreateHist()
        {
            detail_auxiliary_go_chart
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateHist1)

        }

        /**
         * The abort and validate buttons are visible only between the pencil tap in onCreateTop
         * and closeEditName, so their listeners can run only in that window.
         */
        fun onCreateEditName()
        {
            // Algo pour le clavier de validation du nom partie 1
            detail_auxiliary_edit_name_abort
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateEditName1)

            // Algo pour le clavier de validation du nom partie 2
            detail_auxiliary_edit_name_valid
                    .setOnClickListener(DetailAuxiliaryCompanionOnCreateEditName2)
        }

        /**
         * Hides the editor that detail_auxiliary_go_edit_name opened and brings the name label and
         * its pencil back. The abort and validate listeners call it once their job is done.
         */
        fun closeEditName()
        {
            // The service comes from the activity held in ManagerUI. HIDE_NOT_ALWAYS hides the
            // keyboard unless it was opened with SHOW_FORCED.
            val inputManager = ManagerUI.thisDeviceControlActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The editor's own window token, so the keyboard is hidden whichever view
            // holds the focus.
            inputManager.hideSoftInputFromWindow(detail_auxiliary_edit_name.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // The editor is only hidden with GONE and nothing here clears it, so its text is still
            // there the next time the pencil is tapped.
            detail_auxiliary_name.visibility = View.VISIBLE
            detail_auxiliary_go_edit_name.visibility = View.VISIBLE
            detail_auxiliary_edit_name.visibility = View.GONE
            detail_auxiliary_edit_name_valid.visibility = View.GONE
            detail_auxiliary_edit_name_abort.visibility = View.GONE
        }

        fun onCreateHeater()
        {
            // Android also calls the listener for selections made in code and for the spinner's
            // first layout, not only for user picks. Every call sends the temperature through
            // SendTset.
            detail_auxiliary_temp
                    .onItemSelectedListener = DetailAuxiliaryCompanionOnCreateHeater1()
        }

        /**
         * Order matters for visibility. Example: MF_AUX "1" and wka_on "0": onUpdateMenu shows
         * both headings and all six rows, then onUpdateWE hides the week heading and the three
         * weekend rows, leaving prog1 to prog3. Run the other way round, the weekend rows would
         * stay visible. onUpdateHeater comes last and may change the spinner selection, which runs
         * its listener.
         */
        fun onUpdate()
        {
                onUpdateMenu()
                onUpdateName()
                onUpdateWE()
                onUpdateOnOff()
                onUpdateTimeSlot()
                onUpdateRealTime()
                onUpdateHeater()

        }

        /**
         * Three-way test on MF_AUX with exact string equality. "0" and every other value give the
         * same hidden layout and a cleared mode switch; only the log line differs.
         */
        fun onUpdateMenu() {

            if (ManagerWebservicesDataProtocol.MF_AUX == "0")
            {
                ManagerDebug.syso("Auxiliary operating mode : MANU", object{}.javaClass.enclosingMethod?.name, localClassName)
                detail_auxiliary_mod_prog_on_off.isChecked = false
                detail_auxiliary_week_text.visibility = View.GONE
                detail_auxiliary_prog1.visibility = View.GONE
                detail_auxiliary_prog2.visibility = View.GONE
                detail_auxiliary_prog3.visibility = View.GONE
                detail_auxiliary_week_end_text.visibility = View.GONE
                detail_auxiliary_prog1we.visibility = View.GONE
                detail_auxiliary_prog2we.visibility = View.GONE
                detail_auxiliary_prog3we.visibility = View.GONE
                detail_auxiliary_program_different_time_slots_for_the_weekend.visibility = View.GONE

            }
            else if (ManagerWebservicesDataProtocol.MF_AUX == "1")
            {
                ManagerDebug.syso("Auxiliary operating mode : PROG", object{}.javaClass.enclosingMethod?.name, localClassName)
                detail_auxiliary_mod_prog_on_off.isChecked = true
                detail_auxiliary_week_text.visibility = View.VISIBLE
                detail_auxiliary_prog1.visibility = View.VISIBLE
                detail_auxiliary_prog2.visibility = View.VISIBLE
                detail_auxiliary_prog3.visibility = View.VISIBLE
                detail_auxiliary_week_end_text.visibility = View.VISIBLE
                detail_auxiliary_prog1we.visibility = View.VISIBLE
                detail_auxiliary_prog2we.visibility = View.VISIBLE
                detail_auxiliary_prog3we.visibility = View.VISIBLE
                detail_auxiliary_program_different_time_slots_for_the_weekend.visibility = View.VISIBLE

                // Runs only in PROG mode, on every onUpdate while MF_AUX is "1", after the rows
                // have been made visible.
                ManagerTimeAux.mainCalender()
            }
            else {
                // Example: MF_AUX "2" or "" lands here, and the raw value is appended to the log
                // text with no separator.
                ManagerDebug.syso("Auxiliary operating mode : ERROR" + ManagerWebservicesDataProtocol.MF_AUX, object{}.javaClass.enclosingMethod?.name, localClassName)

                detail_auxiliary_mod_prog_on_off.isChecked = false
                detail_auxiliary_week_text.visibility = View.GONE
                detail_auxiliary_prog1.visibility = View.GONE
                detail_auxiliary_prog2.visibility = View.GONE
                detail_auxiliary_prog3.visibility = View.GONE
                detail_auxiliary_week_end_text.visibility = View.GONE
                detail_auxiliary_prog1we.visibility = View.GONE
                detail_auxiliary_prog2we.visibility = View.GONE
                detail_auxiliary_prog3we.visibility = View.GONE
                detail_auxiliary_program_different_time_slots_for_the_weekend.visibility = View.GONE
            }
        }


        /**
         * ChangeTheNameOfTheAuxiliary repeats the same LoadData call before reading
         * ManagerInternalStorage.auxiliary_name, so it gives the same result when called without
         * this method.
         */
        fun onUpdateName()
        {
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_auxiliary_name, ManagerUI.thisDeviceControlActivity)
            ChangeTheNameOfTheAuxiliary ()
        }


        /**
         * OFF when wka_on is "0" or MF_AUX is "0", and ON only when both are "1". Any other mix
         * changes nothing. Example: wka_on "1" with MF_AUX "0" gives OFF, while wka_on "" with
         * MF_AUX "1" falls to the ERROR branch and leaves the switch and the rows as onUpdateMenu
         * set them.
         */
        fun onUpdateWE()
        {
            // Activate different time periods for weekends
            ManagerDebug.syso("Activate different time periods for weekends for the auxiliary", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("ManagerWebservicesDataProtocol.wka_on = " + ManagerWebservicesDataProtocol.wka_on, object{}.javaClass.enclosingMethod?.name, localClassName)
            if ( (ManagerWebservicesDataProtocol.wka_on == "0") || (ManagerWebservicesDataProtocol.MF_AUX == "0") ) {

                ManagerDebug.syso("Activate different time periods for weekends for the auxiliary : OFF", object{}.javaClass.enclosingMethod?.name, localClassName)

                button_send_mapw.isChecked = false
                // The week heading goes with the weekend rows: it is shown only when both groups
                // of slots are.
                detail_auxiliary_week_text.visibility = View.GONE
                detail_auxiliary_week_end_text.visibility = View.GONE
                detail_auxiliary_prog1we.visibility = View.GONE
                detail_auxiliary_prog2we.visibility = View.GONE
                detail_auxiliary_prog3we.visibility = View.GONE

                ManagerDebug.syso("1 : detail_auxiliary_prog_we_group : OFF", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if ( (ManagerWebservicesDataProtocol.wka_on == "1") && (ManagerWebservicesDataProtocol.MF_AUX == "1") ) {
                ManagerDebug.syso("Activate different time periods for weekends for the auxiliary : ON", object{}.javaClass.enclosingMethod?.name, localClassName)
                button_send_mapw.isChecked = true
                detail_auxiliary_week_text.visibility = View.VISIBLE
                detail_auxiliary_week_end_text.visibility = View.VISIBLE
                detail_auxiliary_prog1we.visibility = View.VISIBLE
                detail_auxiliary_prog2we.visibility = View.VISIBLE
                detail_auxiliary_prog3we.visibility = View.VISIBLE

                ManagerDebug.syso("2 : detail_auxiliary_prog_we_group : ON", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else {
                ManagerDebug.syso("Activate different time periods for weekends for the auxiliary : ERROR", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        /**
         * Three-way test on ET_AUX. "0" and "1" choose an icon and a resource string; any other
         * value gets the error icon and a literal "..." that is not taken from resources.
         */
        fun onUpdateOnOff()
        {
            // Bit toggling auxiliary on / off state
            ManagerDebug.syso("Bit toggling auxiliary on / off state", object{}.javaClass.enclosingMethod?.name, localClassName)

            ManagerDebug.syso("ManagerWebservicesDataProtocol.ET_AUX = " + ManagerWebservicesDataProtocol.ET_AUX, object{}.javaClass.enclosingMethod?.name, localClassName)
            if (ManagerWebservicesDataProtocol.ET_AUX == "0") {
                ManagerDebug.syso("Bit toggling auxiliary on / off state : OFF", object{}.javaClass.enclosingMethod?.name, localClassName)

                detail_auxiliary_onoff_image.setImageResource(R.drawable.tilda_extinct)
                detail_auxiliary_onoff_text.text = ManagerUI.texts.getString(R.string.Common_Stop)
            }
            else if (ManagerWebservicesDataProtocol.ET_AUX == "1") {
                ManagerDebug.syso("Bit toggling auxiliary on / off state : ON", object{}.javaClass.enclosingMethod?.name, localClassName)

                detail_auxiliary_onoff_image.setImageResource(R.drawable.tilda_alight)
                detail_auxiliary_onoff_text.text = ManagerUI.texts.getString(R.string.Light_On)
            }
            else {
                ManagerDebug.syso("Bit toggling auxiliary on / off state : ERROR", object{}.javaClass.enclosingMethod?.name, localClassName)
                detail_auxiliary_onoff_image.setImageResource(R.drawable.tilda_error)
                detail_auxiliary_onoff_text.text = "..."
            }

        }

        /**
         * Fills the twelve slot texts first, then updates the six rows through UIProgram. The
         * texts set here are what onCreateTimeSlots hands to the picker, so a tap before the first
         * onUpdate opens on whatever the layout held.
         */
        fun onUpdateTimeSlot() {
            // auxiliary ignition ranges
            ManagerDebug.syso("auxiliary ignition ranges", object{}.javaClass.enclosingMethod?.name, localClassName)

            ManagerUI.UITimer(detail_auxiliary_prog1_begin_text, ManagerWebservicesDataProtocol.ax1_on)

            ManagerUI.UITimer(detail_auxiliary_prog1_end_text, ManagerWebservicesDataProtocol.ax1_off)

            ManagerUI.UITimer(detail_auxiliary_prog2_begin_text, ManagerWebservicesDataProtocol.ax2_on)

            ManagerUI.UITimer(detail_auxiliary_prog2_end_text, ManagerWebservicesDataProtocol.ax2_off)

            ManagerUI.UITimer(detail_auxiliary_prog3_begin_text, ManagerWebservicesDataProtocol.ax3_on)

            ManagerUI.UITimer(detail_auxiliary_prog3_end_text, ManagerWebservicesDataProtocol.ax3_off)

            // auxiliary ignition ranges WE
            ManagerDebug.syso("auxiliary ignition ranges WE", object{}.javaClass.enclosingMethod?.name, localClassName)

            ManagerUI.UITimer(detail_auxiliary_prog1we_begin_text, ManagerWebservicesDataProtocol.axw1_on)

            ManagerUI.UITimer(detail_auxiliary_prog1we_end_text, ManagerWebservicesDataProtocol.axw1_off)

            ManagerUI.UITimer(detail_auxiliary_prog2we_begin_text, ManagerWebservicesDataProtocol.axw2_on)

            ManagerUI.UITimer(detail_auxiliary_prog2we_end_text, ManagerWebservicesDataProtocol.axw2_off)

            ManagerUI.UITimer(detail_auxiliary_prog3we_begin_text, ManagerWebservicesDataProtocol.axw3_on)

            ManagerUI.UITimer(detail_auxiliary_prog3we_end_text, ManagerWebservicesDataProtocol.axw3_off)

            // auxiliary ignition ranges
            ManagerDebug.syso("auxiliary ignition ranges", object{}.javaClass.enclosingMethod?.name, localClassName)

            // Each call gets the same delete icon whose listener in onCreateOnOff toggles this
            // _plg value, so the icon's look and its action stay tied to one field.
            ManagerUI.UIProgram(detail_auxiliary_prog1, detail_auxiliary_prog1_delete, ManagerWebservicesDataProtocol.ax1_plg)

            ManagerUI.UIProgram(detail_auxiliary_prog2, detail_auxiliary_prog2_delete, ManagerWebservicesDataProtocol.ax2_plg)

            ManagerUI.UIProgram(detail_auxiliary_prog3, detail_auxiliary_prog3_delete, ManagerWebservicesDataProtocol.ax3_plg)

            // auxiliary ignition ranges WE
            ManagerDebug.syso("auxiliary ignition ranges WE", object{}.javaClass.enclosingMethod?.name, localClassName)

            ManagerUI.UIProgram(detail_auxiliary_prog1we, detail_auxiliary_prog1we_delete, ManagerWebservicesDataProtocol.axw1_plg)

            ManagerUI.UIProgram(detail_auxiliary_prog2we, detail_auxiliary_prog2we_delete, ManagerWebservicesDataProtocol.axw2_plg)

            ManagerUI.UIProgram(detail_auxiliary_prog3we, detail_auxiliary_prog3we_delete, ManagerWebservicesDataProtocol.axw3_plg)

        }

        /**
         * Gates use contains("1") rather than equality, so "1" and also a value such as "10" count
         * as set. Example: MF_AUX "1", ET_COUV "1" and wka_on "0" show the three week labels and
         * hide the three weekend labels.
         */
        fun onUpdateRealTime()
        {
            ManagerDebug.syso("onUpdateRealTime", object{}.javaClass.enclosingMethod?.name, localClassName)

            val isAux_pgm: Boolean
            val isAux_pgm_we: Boolean
            val isAux: Boolean

            isAux_pgm = ManagerWebservicesDataProtocol.ET_COUV.contains("1")
            isAux_pgm_we = ManagerWebservicesDataProtocol.wka_on.contains("1")
            isAux = ManagerWebservicesDataProtocol.MF_AUX.contains("1")

            ManagerDebug.syso("ET_COUV = $isAux_pgm", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("wka_on = $isAux_pgm_we", object{}.javaClass.enclosingMethod?.name, localClassName)

            // Read once and reused as the template for all six labels.
            val Filtration_Schedule_CoverOn_RealEndTime: String = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Filtration_Schedule_CoverOn_RealEndTime)

            // MF_AUX without a "1" hides all six labels, whatever ET_COUV and wka_on hold.
            if (!isAux) {
                detail_auxiliary_real_time_1.visibility = View.GONE
                detail_auxiliary_real_time_2.visibility = View.GONE
                detail_auxiliary_real_time_3.visibility = View.GONE
                detail_auxiliary_real_time_WE_1.visibility = View.GONE
                detail_auxiliary_real_time_WE_2.visibility = View.GONE
                detail_auxiliary_real_time_WE_3.visibility = View.GONE
            } else {
                if (isAux_pgm) {
                    // the timer text written by UITimer is put in place of the "%dh%02d" placeholder
                    ManagerUI.UITimer(detail_auxiliary_real_time_1, ManagerWebservicesDataProtocol.aux1_clc)
                    ManagerUI.UITimer(detail_auxiliary_real_time_2, ManagerWebservicesDataProtocol.aux2_clc)
                    ManagerUI.UITimer(detail_auxiliary_real_time_3, ManagerWebservicesDataProtocol.aux3_clc)
                    // The replace reads the label's own text, so it must follow the UITimer call
                    // that wrote it. It is a literal text replace, not a format call: a template
                    // such as "End %dh%02d" becomes "End 7h45" when UITimer wrote "7h45", and a
                    // template without that exact sequence shows unchanged with no time.
                    detail_auxiliary_real_time_1.text = Filtration_Schedule_CoverOn_RealEndTime.replace("%dh%02d", detail_auxiliary_real_time_1.text.toString())
                    detail_auxiliary_real_time_2.text = Filtration_Schedule_CoverOn_RealEndTime.replace("%dh%02d", detail_auxiliary_real_time_2.text.toString())
                    detail_auxiliary_real_time_3.text = Filtration_Schedule_CoverOn_RealEndTime.replace("%dh%02d", detail_auxiliary_real_time_3.text.toString())
                    detail_auxiliary_real_time_1.visibility = View.VISIBLE
                    detail_auxiliary_real_time_2.visibility = View.VISIBLE
                    detail_auxiliary_real_time_3.visibility = View.VISIBLE
                    // Weekend labels are filled only inside the week branch, so wka_on alone never
                    // shows them.
                    if (isAux_pgm_we) {
                        ManagerUI.UITimer(detail_auxiliary_real_time_WE_1, ManagerWebservicesDataProtocol.auxw1_clc)
                        ManagerUI.UITimer(detail_auxiliary_real_time_WE_2, ManagerWebservicesDataProtocol.auxw2_clc)
                        ManagerUI.UITimer(detail_auxiliary_real_time_WE_3, ManagerWebservicesDataProtocol.auxw3_clc)
                        detail_auxiliary_real_time_WE_1.text = Filtration_Schedule_CoverOn_RealEndTime.replace("%dh%02d", detail_auxiliary_real_time_WE_1.text.toString())
                        detail_auxiliary_real_time_WE_2.text = Filtration_Schedule_CoverOn_RealEndTime.replace("%dh%02d", detail_auxiliary_real_time_WE_2.text.toString())
                        detail_auxiliary_real_time_WE_3.text = Filtration_Schedule_CoverOn_RealEndTime.replace("%dh%02d", detail_auxiliary_real_time_WE_3.text.toString())
                        detail_auxiliary_real_time_WE_1.visibility = View.VISIBLE
                        detail_auxiliary_real_time_WE_2.visibility = View.VISIBLE
                        detail_auxiliary_real_time_WE_3.visibility = View.VISIBLE
                    } else {
                        detail_auxiliary_real_time_WE_1.visibility = View.GONE
                        detail_auxiliary_real_time_WE_2.visibility = View.GONE
                        detail_auxiliary_real_time_WE_3.visibility = View.GONE
                    }
                } else {
                    // ET_COUV without a "1" hides the week and weekend labels alike.
                    detail_auxiliary_real_time_1.visibility = View.GONE
                    detail_auxiliary_real_time_2.visibility = View.GONE
                    detail_auxiliary_real_time_3.visibility = View.GONE
                    detail_auxiliary_real_time_WE_1.visibility = View.GONE
                    detail_auxiliary_real_time_WE_2.visibility = View.GONE
                    detail_auxiliary_real_time_WE_3.visibility = View.GONE
                }
            }
        }

        /**
         * Writes the same title to the detail label and to the dashboard block title.
         */
        fun ChangeTheNameOfTheAuxiliary () {
            ManagerDebug.syso("ChangeTheNameOfTheAuxiliary", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_auxiliary_name, ManagerUI.thisDeviceControlActivity)

            ManagerDebug.syso("LoadAuxiliaryName", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("ManagerInternalStorage.auxiliary_name = " + ManagerInternalStorage.auxiliary_name, object{}.javaClass.enclosingMethod?.name, localClassName)
            // Exact, case-sensitive match against the listed default names, the empty string
            // included. A match shows a title chosen from the AX_SET code; any other stored text
            // is shown as typed, so "chauffage" in lower case counts as a custom name.
            when (ManagerInternalStorage.auxiliary_name) {
                "Supresseur", "Chauffage", "Auxiliaire", "", "Traitement" -> {

                    // AX_SET1 comes first: AX_SET1 "1" with AX_SET0 "0" gives "10" and the
                    // Aux_Heater_Title string. A code matching none of the four branches, such as
                    // "" or "2", leaves both labels with their previous text.
                    when (ManagerWebservicesDataProtocol.AX_SET1 + ManagerWebservicesDataProtocol.AX_SET0) {
                        // Nettoyeur
                        "01" -> {
                            detail_auxiliary_name.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Cleaner_Title)
                            dashboard_bloc_title_auxiliary.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Cleaner_Title)
                            ManagerDebug.syso("detail_auxiliary_name.text = " + detail_auxiliary_name.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("dashboard_bloc_title_auxiliary.text = " + dashboard_bloc_title_auxiliary.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                        }

                        // Chauffage
                        "10" -> {
                            detail_auxiliary_name.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Heater_Title)
                            dashboard_bloc_title_auxiliary.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Heater_Title)
                            ManagerDebug.syso("detail_auxiliary_name.text = " + detail_auxiliary_name.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("dashboard_bloc_title_auxiliary.text = " + dashboard_bloc_title_auxiliary.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                        }

                        // Auxiliary
                        "11" -> {
                            detail_auxiliary_name.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Title)
                            dashboard_bloc_title_auxiliary.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Title)
                            ManagerDebug.syso("detail_auxiliary_name.text = " + detail_auxiliary_name.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("dashboard_bloc_title_auxiliary.text = " + dashboard_bloc_title_auxiliary.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                        }

                        // Traitement
                        "00" -> {
                            detail_auxiliary_name.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Treatment_Title)
                            dashboard_bloc_title_auxiliary.text = ManagerUI.thisDeviceControlActivity.resources.getString(R.string.Aux_Treatment_Title)
                            ManagerDebug.syso("detail_auxiliary_name.text = " + detail_auxiliary_name.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("dashboard_bloc_title_auxiliary.text = " + dashboard_bloc_title_auxiliary.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                        }
                    }


                }
                else -> {
                    // A custom name goes to both labels unchanged, whatever the AX_SET code is.
                    detail_auxiliary_name.text = ManagerInternalStorage.auxiliary_name
                    dashboard_bloc_title_auxiliary.text = ManagerInternalStorage.auxiliary_name
                    ManagerDebug.syso("ManagerInternalStorage.auxiliary_name = " + ManagerInternalStorage.auxiliary_name, object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("detail_auxiliary_name.text = " + detail_auxiliary_name.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("dashboard_bloc_title_auxiliary.text = " + dashboard_bloc_title_auxiliary.text, object{}.javaClass.enclosingMethod?.name, localClassName)
                }
            }
        }

        // Heater
        fun onUpdateHeater() {
            // Same concatenation as in ChangeTheNameOfTheAuxiliary. Since contains is used,
            // one-character parts show the threshold row only for "10", the code that gives
            // Aux_Heater_Title there; longer parts show it whenever "10" appears anywhere in them.
            val AX_SET = ManagerWebservicesDataProtocol.AX_SET1 + ManagerWebservicesDataProtocol.AX_SET0
            ManagerDebug.syso("ManagerWebservicesDataProtocol.AX_SET0 = " + ManagerWebservicesDataProtocol.AX_SET0, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("ManagerWebservicesDataProtocol.AX_SET1 = " + ManagerWebservicesDataProtocol.AX_SET1, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("AX_SET = $AX_SET", object{}.javaClass.enclosingMethod?.name, localClassName)

            if (AX_SET.contains("10"))
            {
                detail_auxiliary_temperature_threshold.visibility = View.VISIBLE
            }
            else
            {
                detail_auxiliary_temperature_threshold.visibility = View.GONE
            }

            // If this changes the spinner's selection, the listener set in onCreateHeater runs and
            // sends the value back through SendTset.
            ManagerUI.UISpinnerTemp(detail_auxiliary_temp, ManagerWebservicesDataProtocol.ax_tset, "ManagerWebservicesDataProtocol.ax_tset", ManagerUI.thisDeviceControlActivity)

        }

    }
}
