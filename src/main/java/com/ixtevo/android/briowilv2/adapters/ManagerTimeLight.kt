/*
 * Keeps one shared week-long on/off schedule for a light as 672 quarter-hour flags, and derives
 * two display texts from it. mainLightCalender drives the flow. CheckLight skips work in modes 00
 * and 10. actualiseLightCalendar reads fields from ManagerWebservicesDataProtocol and rebuilds the
 * flags only when HaveThereBeenAnyChanges sees a new value. GetNextChangeLightCalendar then sets
 * lightCalendarMessage, and getSumOn sets LightCalendarMessageSum from today's slot count.
 * AddTimeSlot always writes into the Monday block and relies on the duplicate helpers to spread
 * it, so the clean, add and duplicate calls must run in the order actualiseLightCalendar uses.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.models.Converter
import com.ixtevo.android.briowilv2.models.TimeRangeConverter

// Manage the time range produced globally by the application
class ManagerTimeLight {
    /**
     * Every member lives in the companion, so the calendar, the raw values and both messages form
     * one process-wide state that all callers share, and none of these methods synchronize on it.
     */
    companion object {

        val localClassName = "ManagerTimeLight"

        // This calendar describes the activation of the light throughout the week by time slots of 15 minutes
        //          Mondays         | Tuesdays          | Wednesdays        | Thursdays         | Fridays           | Saturdays         | Sundays
        val LightCalendar: BooleanArray = BooleanArray(96 * 7) // 96 Quarter Of Hour's by day ( duplicate from monday )

        // This variable is the message from LightCalendar according to the time
        var lightCalendarMessage: String = "Testing"

        // Raw data from Webservice related to LightOn :
        var prj_on = 987654321
        /**
         * Each current field starts equal to its last_ counterpart, so HaveThereBeenAnyChanges
         * reports nothing until actualiseLightCalendar stores a different value. prj_off and
         * prjw_off are not read from the webservice: they are computed as start plus length and
         * wrapped below 96.
         */
        var prj_lenght = 987654321
        var prj_off = 987654321
        var prjw_on = 987654321
        var prjw_lenght = 987654321
        var prjw_off = 987654321
        var crep_h = 987654321
        var wkl_on = "987654321"
        var crep_on = "987654321"

        // Last Raw Data retain for change detection
        var last_prj_on = 987654321
        /**
         * These are written only by RetainValidValues, which runs as soon as
         * HaveThereBeenAnyChanges finds a difference.
         */
        var last_prj_lenght = 987654321
        var last_prj_off = 987654321
        var last_prjw_on = 987654321
        var last_prjw_lenght = 987654321
        var last_prjw_off = 987654321
        var last_crep_h = 987654321
        var last_wkl_on = "987654321"
        var last_crep_on = "987654321"

        /**
         * This concatenation is evaluated on every read, so CheckLight compares against the
         * current mode bits.
         */
        val MF_PROJ get() = ManagerWebservicesDataProtocol.MF_PROJ1 + ManagerWebservicesDataProtocol.MF_PROJ0

        // Reusable variable for big message for activation for everyday
        var LightCalendarMessageSum = ""

        // Check if the raw data changed since the last retained values
        fun HaveThereBeenAnyChanges(): Boolean {
            // The fields are compared in a fixed order, and the method returns at the first
            // difference. Because RetainValidValues copies all nine fields at that point,
            // differences in later fields are absorbed by the same call, and a second call right
            // afterwards returns false.
            ManagerDebug.syso("we check the validity of the data", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("We are looking for changes to make", object {}.javaClass.enclosingMethod?.name, localClassName)

            ManagerDebug.syso("$last_prj_on = $prj_on", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("$last_prj_lenght = $prj_lenght", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("$last_prj_off = $prj_off", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("$last_prjw_on = $prjw_on", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("$last_prjw_lenght = $prjw_lenght", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("$last_prjw_off = $prjw_off", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("$last_wkl_on = $wkl_on", object {}.javaClass.enclosingMethod?.name, localClassName)

            if ( prj_on != last_prj_on ) {
                val msg = "a change was found in : prj_on = $prj_on"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( prj_lenght != last_prj_lenght ) {
                val msg = "a change was found in : prj_lenght = $prj_lenght"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( prj_off != last_prj_off ) {
                val msg = "a change was found in : prj_off = $prj_off"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( prjw_on != last_prjw_on ) {
                val msg = "a change was found in : prjw_on = $prjw_on"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( prjw_lenght != last_prjw_lenght ) {
                val msg = "a change was found in : prjw_lenght = $prjw_lenght"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( prjw_off != last_prjw_off ) {
                val msg = "a change was found in : prjw_off = $prjw_off"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( crep_h != last_crep_h ) {
                val msg = "a change was found in : crep_h = $crep_h"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( wkl_on != last_wkl_on ) {
                val msg = "a change was found in : wkl_on = $wkl_on"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if ( crep_on != last_crep_on ) {
                val msg = "a change was found in : crep_on = $crep_on"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }

            // Reached only when all nine fields match their retained values, so the calendar built
            // by an earlier run is kept untouched.
            ManagerDebug.syso("No changes were found", object {}.javaClass.enclosingMethod?.name, localClassName)
            return false
        }

        // Retain the current values for change detection
        fun RetainValidValues() {
            // Every current field is copied, including the derived prj_off and prjw_off, so the
            // next comparison sees the values after the FF and wrap adjustments in
            // actualiseLightCalendar.
            last_prj_on = prj_on
            last_prj_lenght = prj_lenght
            last_prj_off = prj_off
            last_prjw_on = prjw_on
            last_prjw_lenght = prjw_lenght
            last_prjw_off = prjw_off
            last_crep_h = crep_h
            last_wkl_on = wkl_on
            last_crep_on = crep_on
        }

        // Build the LightCalendar Variable base on ManagerWebservicesDataProtocol variables
        fun actualiseLightCalendar() {

            // The converted numbers are used as slot indexes into a day of 96 quarters. The FF
            // checks below look at the raw webservice strings, not at these converted values.
            prj_on = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.prj_on)
            prj_lenght = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.prj_lenght)
            // The end slot is the start plus the length: prj_on 64 with prj_lenght 16 gives
            // prj_off 80, and AddTimeSlot then lights slots 64 to 79.
            prj_off = prj_on + prj_lenght
            prjw_on = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.prjw_on)
            prjw_lenght = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.prjw_lenght)
            prjw_off = prjw_on + prjw_lenght
            crep_h = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.crep_h)
            wkl_on = ManagerWebservicesDataProtocol.wkl_on
            crep_on = ManagerWebservicesDataProtocol.crep_on

            ManagerDebug.syso("prj_on = $prj_on", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("prj_lenght = $prj_lenght", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("prj_off = $prj_off", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("prjw_on = $prjw_on", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("prjw_lenght = $prjw_lenght", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("prjw_off = $prjw_off", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("crep_h = $crep_h", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("wkl_on = $wkl_on", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("crep_on = $crep_on", object {}.javaClass.enclosingMethod?.name, localClassName)

            // Manage FF Case
            if(ManagerWebservicesDataProtocol.prj_lenght.contains("FF") ) {
                // A length string containing FF sets both bounds to 255, which is past the limit
                // of 97. AddTimeSlot, or its dusk check in the CREP branches, then rejects the
                // range, and the block cleaned just before stays dark.
                prj_on = 255
                prj_off = 255
            }

            // Same rule for the weekend values. Only the weekend bounds are affected, so a weekday
            // program can stay active while the weekend one is disabled.
            if(ManagerWebservicesDataProtocol.prjw_lenght.contains("FF")) {
                prjw_on = 255
                prjw_off = 255
            }

            // An end past midnight is wrapped back into the same day: on 80 with length 30 gives
            // 110, stored as 14, which AddTimeSlot then treats as an overnight range. The 255 from
            // the FF case becomes 159 here, which is still above the limit and is still rejected.
            if ( prj_off > 95 ) {
                prj_off -= 96
                ManagerDebug.syso("Corrected : prj_off = $prj_off", object {}.javaClass.enclosingMethod?.name, localClassName)
            }

            if ( prjw_off > 95 ) {
                prjw_off -= 96
                ManagerDebug.syso("Corrected : prjw_off = $prjw_off", object {}.javaClass.enclosingMethod?.name, localClassName)
            }

            // The calendar is rebuilt only on a change, and the new values are retained at the
            // same moment, so two calls in a row rebuild once. crep_on and wkl_on are compared as
            // strings. A value other than "0" or "1" matches no branch and leaves the calendar as
            // it was, even though the new values are already retained.
            if ( HaveThereBeenAnyChanges() ) {
                ManagerDebug.syso("There have been changes in light program !", object {}.javaClass.enclosingMethod?.name, localClassName)
                // Build the calendar according to :
                //  crep_on       wkl_on
                //      0           0
                //      0           1
                //      1           0
                //      1           1
                when (crep_on) {
                    // NO crep
                    "0" -> {
                        ManagerDebug.syso("MOD : NO CREP", object {}.javaClass.enclosingMethod?.name, localClassName)
                        when (wkl_on) {
                            // NO CREP AND NO WEEKEND
                            "0" -> {
                                ManagerDebug.syso("MOD : NO CREP | NO WE", object {}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                // The weekday range is written into Monday, and
                                // duplicateMondayLightCalendar copies it to all seven days,
                                // weekend included.
                                AddTimeSlot(prj_on, prj_off)
                            }
                            // NO CREP AND WEEKEND
                            "1" -> {
                                ManagerDebug.syso("MOD : NO CREP | WE", object {}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                AddTimeSlot(prj_on, prj_off)
                                // Saturday and Sunday are cleared before the weekend range is
                                // applied. AddTimeSlot also resets them itself when weekend is
                                // true.
                                CleanWeekendCalendar()
                                // This pass must follow the weekday pass.
                                // duplicateWeekEndLightCalendar restores Monday from Tuesday, and
                                // Tuesday holds the weekday pattern only because the previous
                                // AddTimeSlot copied it there.
                                AddTimeSlot(prjw_on, prjw_off, true)
                            }
                        }
                    }
                    // CREP
                    "1" -> {
                        ManagerDebug.syso("MOD : CREP", object {}.javaClass.enclosingMethod?.name, localClassName)
                        when (wkl_on) {
                            // CREP AND NO WE
                            "0" -> {
                                ManagerDebug.syso("MOD : CREP | NO WE", object {}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                // In CREP mode the slot starts at crep_h, and prj_on is passed
                                // only as dusk. It no longer sets the start, but it still disables
                                // the whole range when it is 97 or more, as in the FF case.
                                AddTimeSlot(crep_h, prj_off, false, prj_on)
                            }
                            // CREP AND WE
                            "1" -> {
                                ManagerDebug.syso("MOD : CREP | WE", object {}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                AddTimeSlot(crep_h, prj_off, false, prj_on)
                                CleanWeekendCalendar()
                                // The weekend uses the same crep_h start with the weekend end, and
                                // prjw_on acts as its dusk gate.
                                AddTimeSlot(crep_h, prjw_off, true, prjw_on)
                            }
                        }
                    }
                }
            } else {
                ManagerDebug.syso("no changes abort", object {}.javaClass.enclosingMethod?.name, localClassName)
            }

            // Update the message of the next change
            GetNextChangeLightCalendar()
        }

        // Add a time slot to the calendar (weekdays, or weekend when weekend is true)
        fun AddTimeSlot(begin_time: Int, end_time: Int, weekend: Boolean = false, dusk: Int = 0) {

            // The parameters are shadowed by local vars so the equal-bounds case below can widen
            // them.
            var begin_time = begin_time
            var end_time = end_time
            ManagerDebug.syso("The time range is $begin_time to $end_time", object {}.javaClass.enclosingMethod?.name, localClassName)

            // dusk defaults to 0, so non-CREP calls never stop here. This early exit refreshes
            // lightCalendarMessage itself, while the successful path leaves that to the caller.
            if (dusk >= 97 ) {
                ManagerDebug.syso("The time range is disabled (dusk) -> abort", object {}.javaClass.enclosingMethod?.name, localClassName)
                //  End method here
                GetNextChangeLightCalendar()
                return
            }

            // Both bounds must be below 97. 96 is accepted as an end so a range can run to
            // midnight: 80 to 96 fills slots 80 to 95.
            if (begin_time < 97 && end_time < 97) {
                // The range is validated if initial parameters are valid
                if ( begin_time == end_time ) {
                    ManagerDebug.syso("The time ranges are the sames -> adapt", object {}.javaClass.enclosingMethod?.name, localClassName)
                    // Equal bounds mean a full day. Widening to 0 and 96 makes the loop below set
                    // every Monday slot from 0 to 95.
                    begin_time = 0
                    end_time = 96
                }

                // First we manage the first monday
                ManagerDebug.syso("First we manage the first monday", object {}.javaClass.enclosingMethod?.name, localClassName)
                // Weekend calls start from an empty Monday, so only the weekend range is there
                // when it is copied out. Weekday calls add onto whatever Monday holds, which is
                // empty only because CleanCalendar ran first.
                if (weekend) {
                    resetMondayLightCalendar()
                    resetWeekEndLightCalendar()
                }

                // Case : the time slot is during the day
                if ( begin_time < end_time ) {
                    ManagerDebug.syso("Case : the time slot is during the day, we activate between the ranges", object {}.javaClass.enclosingMethod?.name, localClassName)
                    // The end is exclusive: 32 to 40 sets slots 32 to 39, which is two hours.
                    for ( i in begin_time..end_time - 1 ) {
                        LightCalendar[i] = true
                    }
                }
                printLightCalendar()
                // Case : the time slot is not during the day .
                if ( end_time < begin_time ) {
                    ManagerDebug.syso("Case : the time slot is not during the day", object {}.javaClass.enclosingMethod?.name, localClassName)
                    // For an overnight range such as begin 88 and end 24, slots 0 to 23 and 88 to
                    // 95 are set. The morning part and the evening part both land in the same day
                    // block.
                    for ( i in 0..end_time - 1 ) {
                        LightCalendar[i] = true
                    }
                    for ( j in begin_time..95 ) {
                        LightCalendar[j] = true
                    }
                }
                printLightCalendar()

                // Last we duplicate value throw others days or weekend
                if (!weekend) {
                    // This overwrites Tuesday through Sunday with Monday.
                    ManagerDebug.syso("duplicateMondayLightCalendar", object {}.javaClass.enclosingMethod?.name, localClassName)
                    duplicateMondayLightCalendar()
                }
                if (weekend) {
                    // This copies Monday to Saturday and Sunday, then rebuilds Monday from
                    // Tuesday.
                    ManagerDebug.syso("duplicateWeekEndLightCalendar", object {}.javaClass.enclosingMethod?.name, localClassName)
                    duplicateWeekEndLightCalendar()
                }

                //  End method here
                return
            }
            // Reached when either bound is 97 or more. No slot is written and nothing is
            // duplicated, so whatever the earlier clean left stays in place.
            ManagerDebug.syso("The time range is disabled -> abort", object {}.javaClass.enclosingMethod?.name, localClassName)

            //  End method here
            GetNextChangeLightCalendar()
        }

        // get the next event change (in 15 minutes slot) from the actual point in time
        fun GetNextChangeLightCalendar() {
            // calendarTime is used directly as an index into LightCalendar, so it must lie within
            // 0 to 671 or the read below throws.
            var iterator = ManagerTime.calendarTime
            // The light's actual state comes from ET_PROJ, not from the calendar. The search looks
            // for the next slot where the calendar moves away from that state.
            val current_state = ManagerWebservicesDataProtocol.ET_PROJ.contains("1")

            var pre_checking_state: Boolean
            var checking_state: Boolean

            ManagerDebug.syso("iterator = $iterator", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("current_state = $current_state", object {}.javaClass.enclosingMethod?.name, localClassName)

            // The loop below runs only while message still equals this initial text. Any branch
            // that assigns a message first skips the search entirely.
            var message = "Chargement..."
            ManagerDebug.syso("message = $message", object {}.javaClass.enclosingMethod?.name, localClassName)

            // Check COUV
            if (ManagerWebservicesDataProtocol.ET_COUV.contains("1")) {
                // The cover warning takes priority over every calendar message, including the
                // all-off and all-on cases checked next.
                message = ManagerUI.texts.getString(R.string.Warning_CoverOnTime)
            } // Check Calendar
            else if (!LightCalendar.contains(true)) {
                message = ManagerUI.texts.getString(R.string.Schedule_NoTimeslots_Warning)
            } else if (!LightCalendar.contains(false)) {
                message = "Allumé 24h/24"
            }

            // The loop always ends. With both true and false present, somewhere on the circular
            // week a slot equal to current_state is followed by one that differs, and the all-true
            // and all-false cases were already answered above.
            while (message == "Chargement...") {

                // Begin case : iterator = 0
                if (iterator <= 0) {
                    // At slot 0, the previous slot is Sunday's last one, 671, so the week is
                    // treated as a ring.
                    pre_checking_state = LightCalendar[672 - 1]
                } else { // Normal case
                    pre_checking_state = LightCalendar[iterator - 1]
                }

                checking_state = LightCalendar[iterator]

                // A hit needs the previous slot to equal current_state and this slot to differ,
                // which is the first edge away from the current state. The starting slot is tested
                // too, so a change right now is reported. For example, if the light is on, the
                // calendar is on from 32 to 39 and now is 35, the hit comes at 40 with the stop
                // text.
                ManagerDebug.syso("pre_checking_state = $pre_checking_state", object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("checking_state = $checking_state", object {}.javaClass.enclosingMethod?.name, localClassName)

                // We seek the first change from the current state
                if ((current_state != checking_state) && (current_state == pre_checking_state)) {

                    ManagerDebug.syso("$current_state != $checking_state", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("$current_state == $pre_checking_state", object {}.javaClass.enclosingMethod?.name, localClassName)

                    // A true slot means the light turns on there, so the start text is used. In
                    // either text, %@ is replaced by TimeRangeConverter's rendering of the slot
                    // index.
                    if (checking_state) {
                        // Then get the message at iterator
                        message = ManagerUI.texts.getString(R.string.Schedule_StartAt_Format).replace("%@", TimeRangeConverter.IntToMessage(iterator))
                        ManagerDebug.syso("message = $message", object {}.javaClass.enclosingMethod?.name, localClassName)
                    } else {
                        // Then get the message at iterator
                        message = ManagerUI.texts.getString(R.string.Schedule_StopAt_Format).replace("%@", TimeRangeConverter.IntToMessage(iterator))
                        ManagerDebug.syso("message = $message", object {}.javaClass.enclosingMethod?.name, localClassName)
                    }
                }

                // Incrementation of iterator
                if (iterator < 671) {
                    ManagerDebug.syso("iterator = $iterator", object {}.javaClass.enclosingMethod?.name, localClassName)
                    iterator += 1
                    ManagerDebug.syso("iterator = $iterator", object {}.javaClass.enclosingMethod?.name, localClassName)
                } else {
                    ManagerDebug.syso("iterator = $iterator", object {}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("iterator = 0", object {}.javaClass.enclosingMethod?.name, localClassName)
                    // After 671 the scan continues at 0, so a change early next week is still
                    // found when none remains this week.
                    iterator = 0
                }
            }

            // When message is set, we set the public variable with the value
            lightCalendarMessage = message
            ManagerDebug.syso("LightCalendarMessage = $lightCalendarMessage", object {}.javaClass.enclosingMethod?.name, localClassName)
        }

        // Count the active quarter hours of a day (1 = sunday, 2 = monday ... 7 = saturday)
        fun RetrieveTheNumberOfQuarterHoursOfActivationOnAParticularDay(day: Int): Int {
            // The day number is Sunday-first, but the array is Monday-first. So 2 maps to 0..95, 3
            // to 96..191, and so on up to 7 at 480..575. 1 maps to 576..671, because the later day
            // == 1 assignments override the earlier ones.
            var result = 0
            var start = 0
            if (day == 1) start = 96 * 0
            if (day == 2) start = 0
            if (day == 3) start = 96 * 1
            if (day == 4) start = 96 * 2
            if (day == 5) start = 96 * 3
            if (day == 6) start = 96 * 4
            if (day == 7) start = 96 * 5
            if (day == 1) start = 96 * 6
            var end = 0
            if (day == 2) end = 96 * 1 - 1
            if (day == 3) end = 96 * 2 - 1
            if (day == 4) end = 96 * 3 - 1
            if (day == 5) end = 96 * 4 - 1
            if (day == 6) end = 96 * 5 - 1
            if (day == 7) end = 96 * 6 - 1
            if (day == 1) end = 96 * 7 - 1

            // The bounds are inclusive, so a mapped day covers 96 slots and the result lies in
            // 0..96.
            for (i in start..end) {
                if (LightCalendar[i]) result += 1
            }

            return result
        }

        // Clean the bool LightCalendar[672] table from all TRUE slot
        fun CleanCalendar() {
            // This clears every day, the weekend included, so a later weekend pass must come after
            // the weekday one.
            for ( i in 0..671 ) {
                LightCalendar[i] = false
            }
            ManagerDebug.syso("Calendar cleaned", object {}.javaClass.enclosingMethod?.name, localClassName)
        }

        // Clean the weekend slots
        fun CleanWeekendCalendar() {
            // 672/7*5 is exactly 480, the first Saturday slot, so only Saturday and Sunday are
            // cleared.
            for ( i in 672/7*5..671 ) {
                LightCalendar[i] = false
            }
            ManagerDebug.syso("Calendar cleaned", object {}.javaClass.enclosingMethod?.name, localClassName)
        }

        // This function duplicates the monday times slot to other days of the week
        fun duplicateMondayLightCalendar() {
            // Tuesday through Sunday are overwritten with Monday, weekend included, which is why a
            // weekend range has to be applied after this.
            for ( i in 0..95 ) {
                LightCalendar[i+96*1] = LightCalendar[i]
                LightCalendar[i+96*2] = LightCalendar[i]
                LightCalendar[i+96*3] = LightCalendar[i]
                LightCalendar[i+96*4] = LightCalendar[i]
                LightCalendar[i+96*5] = LightCalendar[i]
                LightCalendar[i+96*6] = LightCalendar[i]
            }
        }

        // This function clean the calendar for monday
        fun resetMondayLightCalendar() {
            // Only Monday is cleared. The other days keep their slots, so Tuesday can later refill
            // Monday in duplicateWeekEndLightCalendar.
            for ( i in 0..95 ) {
                LightCalendar[i] = false
            }
        }

        // This function clean the calendar for weekend
        fun resetWeekEndLightCalendar() {
            for ( i in 0..95 ) {
                // weekend = saturday + sunday
                LightCalendar[i+96*5] = false // saturday
                LightCalendar[i+96*6] = false // sunday
            }
        }

        // This function copies the monday times slot to the weekend, then restores monday from tuesday
        fun duplicateWeekEndLightCalendar() {
            // copy monday to the weekend
            for ( i in 0..95 ) {
                // weekend = saturday + sunday
                LightCalendar[i+96*5] = LightCalendar[i] // saturday
                LightCalendar[i+96*6] = LightCalendar[i] // sunday
            }
            // By this point Saturday and Sunday hold the weekend range written into Monday, so
            // Monday can be discarded.
            for ( i in 0..95 ) {
                LightCalendar[i] = false // monday
            }

            // turn it back
            for ( i in 0..95 ) {
                // Monday is refilled from Tuesday, which assumes Tuesday still carries the weekday
                // pattern. If called on a calendar not prepared that way, Monday takes whatever
                // Tuesday holds.
                LightCalendar[i] = LightCalendar[i+96*1] // monday
            }
        }

        // This function print a usable and readable representation of the LightCalendar variable
        fun printLightCalendar() {
            ManagerDebug.syso("BEGIN printLightCalendar", object {}.javaClass.enclosingMethod?.name, localClassName)

            // Each row lists the same quarter for all seven days side by side. The offsets advance
            // together until offset7 passes 671, producing 96 rows.
            var offset1 = 96*0
            var offset2 = 96*1
            var offset3 = 96*2
            var offset4 = 96*3
            var offset5 = 96*4
            var offset6 = 96*5
            var offset7 = 96*6

            var result = "\n\n\n"
            // offset7 is the highest index, so bounding it keeps all seven reads inside the array.
            while ( offset7 <= 96*7-1 ) {
                result += "${LightCalendar[offset1]}\t|\t${LightCalendar[offset2]}\t|\t${LightCalendar[offset3]}\t|\t${LightCalendar[offset4]}\t|\t${LightCalendar[offset5]}\t|\t${LightCalendar[offset6]}\t|\t${LightCalendar[offset7]}\t|\t\n"
                offset1++
                offset2++
                offset3++
                offset4++
                offset5++
                offset6++
                offset7++
            }
            ManagerDebug.syso("$result", object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("END printLightCalendar", object {}.javaClass.enclosingMethod?.name, localClassName)
        }

        // This function checks that the current mode needs the light calendar
        fun CheckLight(): Boolean {

            // Only modes 00 and 10 return false. Every other MF_PROJ value lets the calendar be
            // built.
            ManagerDebug.syso("We check that we have a reason to do the function", object {}.javaClass.enclosingMethod?.name, localClassName)

            // In manual or eggtimer mode, the calendar isn't needed
            // We get the 2 last bits describing the mode : 0x (first bit) x(second bit)
            if (MF_PROJ == "00") {
                ManagerDebug.syso("Manual mode does not require knowing this information, we stop the function", object {}.javaClass.enclosingMethod?.name, localClassName)
                // End of the method here
                return false
            }
            if (MF_PROJ == "10") {
                ManagerDebug.syso("Eggtimer mode does not require knowing this information, we stop the function", object {}.javaClass.enclosingMethod?.name, localClassName)
                // End of the method here
                return false
            }

            return true
        }

        // This method contains all the functions to run to be able to be up to date with light.
        fun mainLightCalender() {
            // actualiseLightCalendar must rebuild the flags before getSumOn counts today's slots.
            // When CheckLight fails, neither message is refreshed, and both keep their last
            // values.
            if (CheckLight()) {
                actualiseLightCalendar()
                printLightCalendar()
                getSumOn()
            }
            else {
                ManagerDebug.syso("Check Light fail", object {}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        // Fill the public variable LightCalendarMessageSum
        fun getSumOn()
        {
            // ManagerTime.day is converted on every call. Any exception, including a failed
            // conversion, is printed and counted as 0 slots, which produces the not-programmed
            // text.
            var QuaterOn = try {
                RetrieveTheNumberOfQuarterHoursOfActivationOnAParticularDay(ManagerTime.day.toInt())
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                0
            }
            ManagerDebug.syso("QuaManagerTimeLightrterOn = $QuaterOn", object {}.javaClass.enclosingMethod?.name, localClassName)

            var HoursOn = 0
            // Whole hours come from repeated subtraction: 30 slots give HoursOn 7 with QuaterOn
            // left at 2, so the text reads 7h30. A full day of 96 gives 24h00.
            while (QuaterOn >= 4)
            {
                QuaterOn -= 4
                HoursOn += 1
            }
            ManagerDebug.syso("HoursOn = $HoursOn", object {}.javaClass.enclosingMethod?.name, localClassName)

            var MinutesOn = ""
            if (QuaterOn == 0) MinutesOn = "00"
            if (QuaterOn == 1) MinutesOn = "15"
            if (QuaterOn == 2) MinutesOn = "30"
            if (QuaterOn == 3) MinutesOn = "45"
            ManagerDebug.syso("MinutesOn = $MinutesOn", object {}.javaClass.enclosingMethod?.name, localClassName)

            // Only zero active slots gives the not-programmed text. MinutesOn is always one of the
            // four values, because the remainder left above is 0 to 3.
            if ( ( HoursOn == 0 ) && ( MinutesOn == "00" ) )
            {
                ManagerDebug.syso("La lumère n'est pas programmée pour\nfonctionner aujourd'hui", object {}.javaClass.enclosingMethod?.name, localClassName)
                LightCalendarMessageSum = "La lumère n'est pas programmée pour\nfonctionner aujourd'hui"
            }
            else {
                val msg = "La lumère est programmée pour\nfonctionner $HoursOn" + "h" + "$MinutesOn aujourd'hui"
                ManagerDebug.syso(msg, object {}.javaClass.enclosingMethod?.name, localClassName)
                LightCalendarMessageSum = "La lumère est programmée pour\nfonctionner $HoursOn" + "h" + "$MinutesOn aujourd'hui"
            }
        }
    }
}
