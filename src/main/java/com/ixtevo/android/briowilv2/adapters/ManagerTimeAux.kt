/*
 * Builds a week-long on/off calendar of 672 quarter-hour cells from the schedule values held in
 * ManagerWebservicesDataProtocol, and derives two display messages from it. mainCalender is the
 * entry point and goes on only when the mode field MF_AUX is "1". actualiseCalendar then converts
 * three weekday slots and three weekend slots, asks HaveThereBeenAnyChanges whether they differ
 * from the last snapshot, and rebuilds the shared Calendar array through CleanCalendar,
 * AddTimeSlot and the duplicate helpers. Each AddTimeSlot call ends in GetNextChangeCalendar,
 * which writes CalendarMessage, and mainCalender finishes with getSumOn, which writes
 * CalendarMessageSum for the current day. All state lives in companion fields, so every caller
 * shares one calendar and one snapshot.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.models.Converter
import com.ixtevo.android.briowilv2.models.TimeRangeConverter

/**
 * Everything is in the companion object, so there is one Calendar and one set of slot values for
 * the whole process, and no instance is needed to call any method.
 */
class ManagerTimeAux {
    companion object {
        val localClassName : String = "ManagerTimeAux"

        /**
         * Seven blocks of 96 quarter-hour cells. Block 0 (0..95) is where every slot is drawn
         * before it is copied, and the last two blocks (480..575 and 576..671) are the ones
         * weekend slots write to. A true cell is counted as active by getSumOn and read as "on" by
         * GetNextChangeCalendar.
         */
        val Calendar = BooleanArray(672)

        /**
         * Holds the next start or stop text written by GetNextChangeCalendar, and keeps its
         * previous text until that method runs again.
         */
        var CalendarMessage = "..."

        // The filtered data
        var ax1_on_quarter : Int = 987654321
        var ax1_off_quarter : Int = 987654321
        var ax2_on_quarter : Int = 987654321
        var ax2_off_quarter : Int = 987654321
        var ax3_on_quarter : Int = 987654321
        var ax3_off_quarter : Int = 987654321

        // The filtered data
        var axw1_on_quarter : Int = 987654321
        /**
         * The axw fields are the weekend counterparts of the ax fields and are drawn into the
         * calendar only when wka_on is "1".
         */
        var axw1_off_quarter : Int = 987654321
        var axw2_on_quarter : Int = 987654321
        var axw2_off_quarter : Int = 987654321
        var axw3_on_quarter : Int = 987654321
        var axw3_off_quarter : Int = 987654321

        // The filtered data
        var ax1_plg : Boolean = false
        var ax2_plg : Boolean = false
        var ax3_plg : Boolean = false

        // The filtered data
        var axw1_plg : Boolean = false
        var axw2_plg : Boolean = false
        var axw3_plg : Boolean = false

        // The filtered data
        var MF_AUX : String = "987654321"
        /**
         * The weekend mode read with this name is tracked for change detection. The branch in
         * actualiseCalendar reads this same field.
         */
        var wka_on : String = "987654321"

        /**
         * The last_ fields are the snapshot that HaveThereBeenAnyChanges compares against, and
         * RetainValidValues is the only method here that writes them.
         */
        var last_ax1_on_quarter : Int = 987654321
        var last_ax1_off_quarter : Int = 987654321
        var last_ax2_on_quarter : Int = 987654321
        var last_ax2_off_quarter : Int = 987654321
        var last_ax3_on_quarter : Int = 987654321
        var last_ax3_off_quarter : Int = 987654321

        var last_axw1_on_quarter : Int = 987654321
        var last_axw1_off_quarter : Int = 987654321
        var last_axw2_on_quarter : Int = 987654321
        var last_axw2_off_quarter : Int = 987654321
        var last_axw3_on_quarter : Int = 987654321
        var last_axw3_off_quarter : Int = 987654321

        var last_ax1_plg : Boolean = false
        var last_ax2_plg : Boolean = false
        var last_ax3_plg : Boolean = false

        var last_axw1_plg : Boolean = false
        var last_axw2_plg : Boolean = false
        var last_axw3_plg : Boolean = false

        var last_MF_AUX : String = "987654321"
        var last_wka_on : String = "987654321"

        /**************************************************************************************
         *                                    Public part
         ***************************************************************************************/

        public var CalendarMessageSum: String = ""

        /**
         * MF_AUX is refreshed before Check because Check only reads the field; without this it
         * would test whatever mode the previous run left. getSumOn must come after
         * actualiseCalendar because it counts cells in the Calendar that was just rebuilt.
         */
        fun mainCalender()
        {
            // We need to retrieve if the day mode is AUTO or MANUAL with the filter
            MF_AUX = ManagerWebservicesDataProtocol.MF_AUX
            if(Check())
            {

                actualiseCalendar()
                printCalendar()
                getSumOn()
            }
            else
            {
                ManagerDebug.syso("Check  fail",::mainCalender.name, localClassName)
            }


        }

        /**
         * Turns the count of active quarters for ManagerTime.day into hours and minutes. For
         * example, 34 quarters lose 4 eight times, giving 8 hours with 2 left, which maps to "30",
         * so the text reads 8h30. A full day of 96 quarters gives 24h00, and a count of 0 gives
         * the not-programmed text.
         */
        fun getSumOn()
        {
            // We get the activity of the current day
            // in a message format for the phone display

            var QuarterOn :Int = RetrieveTheNumberOfQuarterHoursOfActivationOnAParticularDay(ManagerTime.day.toInt())
            ManagerDebug.syso("QuarterOn = $QuarterOn", ::getSumOn.name, localClassName)
            var HoursOn :Int = 0
            var MinutesOn : String =""


            // Repeated subtraction acts as integer division by 4, and the remainder from 0 to 3
            // stays in QuarterOn.
            while (QuarterOn >= 4)
            {
                QuarterOn -= 4
                HoursOn ++
            }
            ManagerDebug.syso("HoursOn = $HoursOn", ::getSumOn.name, localClassName)


            // Only remainders 0 to 3 can reach these lines, so exactly one of them sets MinutesOn.
            if(QuarterOn == 0) MinutesOn = "00"
            if(QuarterOn == 1) MinutesOn = "15"
            if(QuarterOn == 2) MinutesOn = "30"
            if(QuarterOn == 3) MinutesOn = "45"

            ManagerDebug.syso("MinutesOn = $MinutesOn", ::getSumOn.name, localClassName)
            // This branch is taken only when the day's count is 0, since any count above 0 gives
            // either a nonzero hour or a remainder other than "00".
            if(HoursOn == 0 && MinutesOn == "00")
            {
                ManagerDebug.syso("Les plages hoaires n'est pas programmée pour" +
                        "\n" + "fonctionner aujourd'hui", ::getSumOn.name, localClassName)
                CalendarMessageSum = "Les plages hoaires n'est pas programmée pour" +
                        "\n" + "fonctionner aujourd'hui"

            }
            else{
                ManagerDebug.syso("La  est programmée pour" +
                        "\n" + "fonctionner ${HoursOn}h${MinutesOn} aujourd'hui", ::getSumOn.name, localClassName)
                CalendarMessageSum = "Les plages hoaires est programmée pour" +
                        "\n" + "fonctionner ${HoursOn}h${MinutesOn} aujourd'hui"
            }
        }

        /**
         * Scans forward from the current quarter index ManagerTime.calendarTime for the first cell
         * whose state differs from the current one, and reports it as a start (off to on) or a
         * stop (on to off). For example, with calendarTime 250, cell 250 false and cells 300..339
         * true, the scan stops at 300 and fills the start format with IntToMessage(300).
         */
        fun GetNextChangeCalendar() {
            // We get the next change action number
            var iterator = ManagerTime.calendarTime
            // The current cell sets the state to compare against. The first pass of the loop
            // checks this same cell, so it never counts as a change.
            val current_state = Calendar[ManagerTime.calendarTime]

            ManagerDebug.syso("iterator = $iterator", ::GetNextChangeCalendar.name, localClassName)
            ManagerDebug.syso("current_state = $current_state", ::GetNextChangeCalendar.name, localClassName)

            var message = "Chargement..."
            ManagerDebug.syso("message = $message", ::GetNextChangeCalendar.name, localClassName)
            // An all-off or all-on week has no transition, so both cases are settled before the
            // scan, which would otherwise never find a differing cell.
            if(!Calendar.contains(true))
            {
                message = ManagerUI.texts.getString(R.string.Schedule_NoTimeslots_Warning)
            }
            else
            {
                if(!Calendar .contains(false))
                {
                    message = "Allumé 24h/24"
                }
            }

            var just_start = false
            // The placeholder text serves as the loop flag, and the loop runs until one of the
            // branches below replaces it.
            while(message == "Chargement...")
            {
                val checking_state = Calendar[iterator]
                ManagerDebug.syso("checking_state = $checking_state", ::GetNextChangeCalendar.name, localClassName)

                if(current_state != checking_state)
                {
                    ManagerDebug.syso("$current_state != $checking_state", ::GetNextChangeCalendar.name, localClassName)
                    // Reaching a true cell from a false state means the next event is a start;
                    // reaching a false cell from a true state means a stop.
                    if(checking_state ==true)
                    {
                        message = ManagerUI.texts.getString(R.string.Schedule_StartAt_Format).
                        replace("%@", TimeRangeConverter.IntToMessage(iterator))
                        ManagerDebug.syso("message = $message", ::GetNextChangeCalendar.name, localClassName)
                    }
                    else
                    {
                        message = ManagerUI.texts.getString(R.string.Schedule_StopAt_Format).
                        replace("%@", TimeRangeConverter.IntToMessage(iterator))
                        ManagerDebug.syso("message = $message", ::GetNextChangeCalendar.name, localClassName)
                    }
                }
                // At the last cell, 671, the scan wraps to 0 once, so a transition earlier in the
                // week than the current index is still found. A second arrival at 671 ends the
                // loop with the error text.
                if(iterator <671)
                {
                    ManagerDebug.syso("iterator = $iterator", ::GetNextChangeCalendar.name, localClassName)
                    iterator++
                    ManagerDebug.syso("iterator = $iterator", ::GetNextChangeCalendar.name, localClassName)
                }
                else
                {
                    ManagerDebug.syso("iterator = $iterator", ::GetNextChangeCalendar.name, localClassName)
                    if(just_start == false) {
                        // wrap around to the start of the week once
                        just_start = true
                        iterator = 0
                    }
                    else
                    {
                        // Show error
                        message = "Les plages horaires ne sont pas programmée correctement"
                    }
                    ManagerDebug.syso("iterator = $iterator", ::GetNextChangeCalendar.name, localClassName)
                }
            }

            CalendarMessage = message
            ManagerDebug.syso("CalendarMessage = $CalendarMessage", ::GetNextChangeCalendar.name, localClassName)
        }


        /**
         * Only MF_AUX "1" lets mainCalender go on. "0" and any other value, including the initial
         * "987654321", return false.
         */
        fun Check(): Boolean {
            ManagerDebug.syso("We check that we have a reason to do the function", ::Check.name, localClassName)

            when (MF_AUX) {
                "1" -> {
                    ManagerDebug.syso("MOD : AUTO NO THERM -> PASS",::Check.name, localClassName)
                    return true
                }
                "0" -> {
                    ManagerDebug.syso("MOD : MANUAL NO THERM -> ABORT",::Check.name, localClassName)
                    return false
                }
            }
            return false
        }

        /**
         * Loads and converts every slot value, replaces disabled slots with 0xFF, and rebuilds
         * Calendar only when HaveThereBeenAnyChanges reports a difference. That check records the
         * snapshot itself, so values that reach the manual or error branch below are still stored
         * as seen, and the same values will not cause a rebuild on a later call.
         */
        fun actualiseCalendar() {
            // We get the data to work with

            ax1_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.ax1_on)
            ax1_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.ax1_off)
            ax2_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.ax2_on)
            ax2_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.ax2_off)
            ax3_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.ax3_on)
            ax3_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.ax3_off)

            ManagerDebug.syso("ax1_on_quarter = $ax1_on_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("ax1_off_quarter = $ax1_off_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("ax2_on_quarter = $ax2_on_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("ax2_off_quarter = $ax2_off_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("ax3_on_quarter = $ax3_on_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("ax3_off_quarter = $ax3_off_quarter", ::actualiseCalendar.name, localClassName)

            axw1_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.axw1_on)
            axw1_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.axw1_off)
            axw2_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.axw2_on)
            axw2_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.axw2_off)
            axw3_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.axw3_on)
            axw3_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.axw3_off)

            ManagerDebug.syso("axw1_on_quarter = $axw1_on_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("axw1_off_quarter = $axw1_off_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("axw2_on_quarter = $axw2_on_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("axw2_off_quarter = $axw2_off_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("axw3_on_quarter = $axw3_on_quarter", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("axw3_off_quarter = $axw3_off_quarter", ::actualiseCalendar.name, localClassName)

            ax1_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.ax1_plg)
            ax2_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.ax2_plg)
            ax3_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.ax3_plg)

            axw1_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.axw1_plg)
            axw2_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.axw2_plg)
            axw3_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.axw3_plg)

            ManagerDebug.syso("ax1_plg = $ax1_plg", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("ax2_plg = $ax2_plg", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("ax3_plg = $ax3_plg", ::actualiseCalendar.name, localClassName)

            ManagerDebug.syso("axw1_plg = $axw1_plg", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("axw2_plg = $axw2_plg", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("axw3_plg = $axw3_plg", ::actualiseCalendar.name, localClassName)

            // MF_AUX is read again here, so the branch below uses the current protocol value even
            // if it changed after Check ran.
            MF_AUX = ManagerWebservicesDataProtocol.MF_AUX
            wka_on = ManagerWebservicesDataProtocol.wka_on

            ManagerDebug.syso("MF_AUX = $MF_AUX", ::actualiseCalendar.name, localClassName)
            ManagerDebug.syso("wka_on = $wka_on", ::actualiseCalendar.name, localClassName)

            // now we may change the calendar
            // but only if something changed in the settings

            // a disabled time slot gets an out of range value

            if(ax1_plg==false)
            {
                // 0xFF is 255, which is past the 97 limit in AddTimeSlot, so the slot is skipped.
                // This substitution happens before the change check, so switching a slot on or off
                // shows up in its flag and also in these values. On a first call, a disabled
                // slot's 255 already differs from the initial 987654321 in the snapshot.
                ax1_on_quarter=0xFF
                ax1_off_quarter=0xFF
            }
            if(ax2_plg==false)
            {
                ax2_on_quarter=0xFF
                ax2_off_quarter=0xFF
            }
            if(ax3_plg==false)
            {
                ax3_on_quarter=0xFF
                ax3_off_quarter=0xFF
            }
            if(axw1_plg==false)
            {
                axw1_on_quarter=0xFF
                axw1_off_quarter=0xFF
            }
            if(axw2_plg==false)
            {
                axw2_on_quarter=0xFF
                axw2_off_quarter=0xFF
            }
            if(axw3_plg==false)
            {
                axw3_on_quarter=0xFF
                axw3_off_quarter=0xFF
            }


            // With inputs identical to the snapshot, Calendar stays exactly as the last rebuild
            // left it.
            if(HaveThereBeenAnyChanges()) {
                ManagerDebug.syso("There have been changes !", ::actualiseCalendar.name, localClassName)
                when (MF_AUX) {
                    "1" -> {
                        // AUTO
                        ManagerDebug.syso("MOD : PROG", ::actualiseCalendar.name, localClassName)
                        when (wka_on) {
                            "1" -> {
                                // WEEKEND ON
                                ManagerDebug.syso("MOD : WE ON", ::actualiseCalendar.name, localClassName)
                                // The order is required. The weekday slots first fill every block
                                // through duplicateMondayCalendar. CleanWeekendCalendar then
                                // clears 480..671. Only after that are the weekend slots added,
                                // because duplicateWeekEndCalendar restores block 0 from block 1
                                // and needs block 1 to hold the weekday pattern.
                                CleanCalendar()
                                AddTimeSlot(ax1_on_quarter, ax1_off_quarter, false)
                                AddTimeSlot(ax2_on_quarter, ax2_off_quarter, false)
                                AddTimeSlot(ax3_on_quarter, ax3_off_quarter, false)
                                CleanWeekendCalendar()
                                AddTimeSlot(axw1_on_quarter, axw1_off_quarter, true)
                                AddTimeSlot(axw2_on_quarter, axw2_off_quarter, true)
                                AddTimeSlot(axw3_on_quarter, axw3_off_quarter, true)
                            }
                            "0" -> {
                                //WEEKEND OFF
                                ManagerDebug.syso("MOD : WE OFF", ::actualiseCalendar.name, localClassName)
                                // With the weekend mode off, duplicateMondayCalendar also copies
                                // the weekday pattern onto the last two blocks, so all seven days
                                // match.
                                CleanCalendar()
                                AddTimeSlot(ax1_on_quarter, ax1_off_quarter, false)
                                AddTimeSlot(ax2_on_quarter, ax2_off_quarter, false)
                                AddTimeSlot(ax3_on_quarter, ax3_off_quarter, false)
                            }
                            else -> {
                                // An unrecognised wka_on value leaves Calendar as it was.
                                ManagerDebug.syso("MOD : WE ERROR", ::actualiseCalendar.name, localClassName)
                            }
                        }
                    }
                    "0" -> {
                        // MANUAL -> DO NOTHING (/!\ KEEP IT)
                        return
                    }
                    else -> {
                        // An unrecognised MF_AUX value also leaves Calendar untouched.
                        ManagerDebug.syso("MOD : PROG ERROR", ::actualiseCalendar.name, localClassName)
                    }
                }
            }
            else
            {
                ManagerDebug.syso("There is no changes !", ::actualiseCalendar.name, localClassName)
            }
        }

    /**
     * Compares each live field with its last_ copy in a fixed order and stops at the first
     * difference, which is logged. Before returning true it copies every live value into the
     * snapshot. A second call with no new values in between therefore returns false, so only the
     * first caller after new data sees the change.
     */
    fun HaveThereBeenAnyChanges(): Boolean {
        ManagerDebug.syso("we check the validity of the data", ::HaveThereBeenAnyChanges.name, localClassName)
        ManagerDebug.syso("We are looking for changes to make", ::HaveThereBeenAnyChanges.name, localClassName)
        if(ax1_on_quarter!=last_ax1_on_quarter)
        {
            ManagerDebug.syso("a change was found in : ax1_on_quarter = $ax1_on_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax1_off_quarter!=last_ax1_off_quarter)
        {
            ManagerDebug.syso("a change was found in : ax1_off_quarter = $ax1_off_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax2_on_quarter!=last_ax2_on_quarter)
        {
            ManagerDebug.syso("a change was found in : ax2_on_quarter = $ax2_on_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax2_off_quarter!=last_ax2_off_quarter)
        {
            ManagerDebug.syso("a change was found in : ax2_off_quarter = $ax2_off_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax3_on_quarter!=last_ax3_on_quarter)
        {
            ManagerDebug.syso("a change was found in : ax3_on_quarter = $ax3_on_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax3_off_quarter!=last_ax3_off_quarter)
        {
            ManagerDebug.syso("a change was found in : ax3_off_quarter = $ax3_off_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw1_on_quarter!=last_axw1_on_quarter)
        {
            ManagerDebug.syso("a change was found in : axw1_on_quarter = $axw1_on_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw1_off_quarter!=last_axw1_off_quarter)
        {
            ManagerDebug.syso("a change was found in : axw1_off_quarter = $axw1_off_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw2_on_quarter!=last_axw2_on_quarter)
        {
            ManagerDebug.syso("a change was found in : axw2_on_quarter = $axw2_on_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw2_off_quarter!=last_axw2_off_quarter)
        {
            ManagerDebug.syso("a change was found in : axw2_off_quarter = $axw2_off_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw3_on_quarter!=last_axw3_on_quarter)
        {
            ManagerDebug.syso("a change was found in : axw3_on_quarter = $axw3_on_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw3_off_quarter!=last_axw3_off_quarter)
        {
            ManagerDebug.syso("a change was found in : axw3_off_quarter = $axw3_off_quarter", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax1_plg!=last_ax1_plg)
        {
            ManagerDebug.syso("a change was found in : ax1_plg = $ax1_plg", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax2_plg!=last_ax2_plg)
        {
            ManagerDebug.syso("a change was found in : ax2_plg = $ax2_plg", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(ax3_plg!=last_ax3_plg)
        {
            ManagerDebug.syso("a change was found in : ax3_plg = $ax3_plg", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw1_plg!=last_axw1_plg)
        {
            ManagerDebug.syso("a change was found in : axw1_plg = $axw1_plg", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw2_plg!=last_axw2_plg)
        {
            ManagerDebug.syso("a change was found in : axw2_plg = $axw2_plg", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(axw3_plg!=last_axw3_plg)
        {
            ManagerDebug.syso("a change was found in : axw3_plg = $axw3_plg", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(MF_AUX!=last_MF_AUX)
        {
            ManagerDebug.syso("a change was found in : MF_AUX = $MF_AUX", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        if(wka_on!=last_wka_on)
        {
            ManagerDebug.syso("a change was found in : wka_on = $wka_on", ::HaveThereBeenAnyChanges.name, localClassName)
            RetainValidValues()
            return true
        }
        else
        {
            ManagerDebug.syso("No changes were found", ::HaveThereBeenAnyChanges.name, localClassName)
            return false
        }
    }

        /**
         * Copies all twenty live fields into their last_ counterparts in one step, so the snapshot
         * never mixes old and new values.
         */
        fun RetainValidValues() {
        last_ax1_on_quarter = ax1_on_quarter
        last_ax1_off_quarter = ax1_off_quarter
        last_ax2_on_quarter = ax2_on_quarter
        last_ax2_off_quarter = ax2_off_quarter
        last_ax3_on_quarter = ax3_on_quarter
        last_ax3_off_quarter = ax3_off_quarter

        last_axw1_on_quarter = axw1_on_quarter
        last_axw1_off_quarter = axw1_off_quarter
        last_axw2_on_quarter = axw2_on_quarter
        last_axw2_off_quarter = axw2_off_quarter
        last_axw3_on_quarter = axw3_on_quarter
        last_axw3_off_quarter = axw3_off_quarter

        last_ax1_plg = ax1_plg
        last_ax2_plg = ax2_plg
        last_ax3_plg = ax3_plg

        last_axw1_plg = axw1_plg
        last_axw2_plg = axw2_plg
        last_axw3_plg = axw3_plg

        last_MF_AUX = MF_AUX
        last_wka_on = wka_on
    }

        /**
         * AddTimeSlot only ever sets cells to true in block 0. Without this clear, cells from a
         * slot that was since changed or disabled would stay on.
         */
        fun CleanCalendar() {
            for (i in 0..671) {
                Calendar[i] = false
            }
            ManagerDebug.syso("Calendar cleaned", ::CleanCalendar.name, localClassName)
        }

        /**
         * Clears 480..671 so that the weekday pattern copied there earlier is replaced by the
         * weekend slots alone.
         */
        fun CleanWeekendCalendar() {
            for (i in 480..671) {
                Calendar[i] = false
            }
            ManagerDebug.syso("Calendar cleaned", ::CleanWeekendCalendar.name, localClassName)
        }

        /**
         * Draws one slot into block 0 as quarter indices within a day and then spreads block 0 to
         * the other days. A begin_time, end_time or depth of 97 or more skips the drawing. Every
         * path, whether it skips the drawing or not, ends by refreshing CalendarMessage through
         * GetNextChangeCalendar.
         */
        fun AddTimeSlot(begin_time: Int, end_time: Int, weekend: Boolean = false, depth: Int=0) {
            var begin_time = begin_time
            var end_time = end_time

            ManagerDebug.syso("The time range is $begin_time to $end_time", ::AddTimeSlot.name, localClassName)
            if(depth>=97) {
                ManagerDebug.syso("The time range is disabled (thermo) -> abort", ::AddTimeSlot.name, localClassName)
                // We get the next change action number
                GetNextChangeCalendar()
                return
            }
            if(begin_time>=97 || end_time>=97) {
                ManagerDebug.syso("The time range is disabled -> abort", ::AddTimeSlot.name, localClassName)
                // We get the next change action number
                GetNextChangeCalendar()
                return
            }


            // Equal bounds are treated as a whole day. For example, begin 40 and end 40 become 0
            // and 96, which sets cells 0..95.
            if(begin_time==end_time) {
                // Not good, we need to do some adaptation
                ManagerDebug.syso("The time ranges are the sames -> adapt", ::AddTimeSlot.name, localClassName)
                begin_time = 0
                end_time = 96
            }


            /********************************************************************************************
             *      For a specific time range, we add the new values on the monday or the weekend
             *      depending on the case.
             *      We take the monday and apply and duplicate our changes for specific days or
             *      weekend depending on the case
             ********************************************************************************************/

            ManagerDebug.syso("First we manage the first monday", ::AddTimeSlot.name, localClassName)
            // A weekend slot wipes Monday so that the fill below holds only this slot.
            // duplicateWeekEndCalendar then adds the slot onto both weekend blocks.
            if (weekend) {
                // we clean the whole monday values
                resetMondayCalendar()
            }

            // For example, begin 32 and end 72 set cells 32..71, and the end quarter itself stays
            // off.
            if (begin_time < end_time) {
                ManagerDebug.syso("Case : the time slot is during the day, we activate between the ranges", ::AddTimeSlot.name, localClassName)
                for (i in begin_time until end_time) {
                    Calendar[i] = true
                }
            }
            printCalendar()
            // A slot that runs past midnight is split. For example, begin 88 and end 24 set cells
            // 0..23 and 88..95 and leave 24..87 off. A begin_time of 96 adds nothing to the second
            // part, because 96..95 is empty.
            if (end_time < begin_time) {
                // The time slot is not from day to day it pass the day
                ManagerDebug.syso("Case : the time slot is not during the day", ::AddTimeSlot.name, localClassName)
                for (i in 0 until end_time) {
                    Calendar[i] = true
                }
                for (i in begin_time..95) {
                    Calendar[i] = true
                }
            }
            printCalendar()

            // A weekday slot copies the accumulated block 0 over every other block. A weekend slot
            // ORs block 0 into the last two blocks and then resets block 0 from block 1.
            if (!weekend) {
                ManagerDebug.syso("duplicateMondayCalendar", ::AddTimeSlot.name, localClassName)
                duplicateMondayCalendar()
            }
            if (weekend) {
                ManagerDebug.syso("duplicateWeekEndCalendar", ::AddTimeSlot.name, localClassName)
                duplicateWeekEndCalendar()
            }

            // We get the next change action number
            GetNextChangeCalendar()
        }

        /**
         * Maps the day to a 96-cell block and counts the true cells in it. Day 2 reads 0..95, day
         * 3 reads 96..191, and so on up to day 7, which reads 480..575, while day 1 reads the last
         * block, 576..671. Any other value leaves both bounds at 0, so only cell 0 is counted.
         */
        fun RetrieveTheNumberOfQuarterHoursOfActivationOnAParticularDay(day: Int): Int {
            /*
            returns how many quarters of hours are active during this day
             */

            var BeginTime = 0
            var EndTime = 0
            var QuarterHoursOn = 0

            if (day == 3) {
                BeginTime = 96
            } // 1*96 = 96
            if (day == 4) {
                BeginTime = 192
            } // 2*96 = 192
            if (day == 5) {
                BeginTime = 288
            } // 3*96 = 288
            if (day == 6) {
                BeginTime = 384
            } // 4*96 = 384
            if (day == 7) {
                BeginTime = 480
            } // 5*96 = 480
            if (day == 1) {
                BeginTime = 576
            } // 6*96 = 576

            if (day == 2) {
                EndTime = 95
            } // 1*96 = 95+1 = 96
            if (day == 3) {
                EndTime = 191
            } // 2*96 = 191+1 = 192
            if (day == 4) {
                EndTime = 287
            } // 3*96 = 287+1 = 288
            if (day == 5) {
                EndTime = 383
            } // 4*96 = 383+1 = 384
            if (day == 6) {
                EndTime = 479
            } // 5*96 = 479+1 = 480
            if (day == 7) {
                EndTime = 575
            } // 6*96 = 575+1 = 576
            if (day == 1) {
                EndTime = 671
            } // 7*96 = 671+1 = 672

            for (i in BeginTime..EndTime) {
                if (Calendar[i] == true) {
                    QuarterHoursOn++
                }
            }
            return QuarterHoursOn
        }

        /**
         * Overwrites blocks 1 to 6 with block 0, which replaces any cell set there earlier,
         * including cells from weekend slots.
         */
        fun duplicateMondayCalendar() {
            for (i in 0..95) {
                Calendar[i + 96] = Calendar[i]
                Calendar[i + 192] = Calendar[i]
                Calendar[i + 288] = Calendar[i]
                Calendar[i + 384] = Calendar[i]
                Calendar[i + 480] = Calendar[i]
                Calendar[i + 576] = Calendar[i]
            }
        }

        /**
         * A weekend slot calls this so that block 0 holds only that slot before it is merged into
         * the weekend blocks.
         */
        fun resetMondayCalendar() {
            for (i in 0..95) {
                Calendar[i] = false
            }
        }

        /**
         * Clears the same 480..671 range as CleanWeekendCalendar, one block at a time.
         */
        fun resetWeekEndCalendar() {
            for (i in 0..95) {
                Calendar[i + 480] = false
                Calendar[i + 576] = false
            }
        }

        /**
         * Monday's block is used as scratch space for a weekend slot. Its pattern is added onto
         * both weekend blocks, and then Monday is restored from Tuesday's block. This only gives
         * back the weekday pattern if the weekday slots were added first, because
         * duplicateMondayCalendar copies each of them onto Tuesday.
         */
        fun duplicateWeekEndCalendar() {
            // OR rather than plain assignment lets the three weekend slots accumulate in the last
            // two blocks instead of replacing one another.
            for (i in 0..95) {
                Calendar[i + 480] = Calendar[i + 480] || Calendar[i]
                Calendar[i + 576] = Calendar[i + 576] || Calendar[i]
            }
            for (i in 0..95) {
                Calendar[i] = false
            }
            // Block 1 (96..191) still holds the weekday pattern at this point, because weekend
            // slots never write to it.
            for (i in 0..95) {
                Calendar[i] = Calendar[i + 96]
            }
        }

        /**
         * Logs the calendar as 96 rows of seven tab-separated columns. Row r shows cell r of each
         * block, so each column read downward is one day. The loop ends once i7 has passed 671.
         */
        fun printCalendar() {
            ManagerDebug.syso("BEGIN printCalendar", ::printCalendar.name, localClassName)
            var i1 = 0
            var i2 = 96
            var i3 = 192
            var i4 = 288
            var i5 = 384
            var i6 = 480
            var i7 = 576
            var message = "\n\n\n"
            while (i7 <= 671) {
                message = message + Calendar[i1] + "\t|\t" +
                        Calendar[i2] + "\t|\t" +
                        Calendar[i3] + "\t|\t" +
                        Calendar[i4] + "\t|\t" +
                        Calendar[i5] + "\t|\t" +
                        Calendar[i6] + "\t|\t" +
                        Calendar[i7] + "\t|\t" + "\n"
                i1++
                i2++
                i3++
                i4++
                i5++
                i6++
                i7++
            }

            ManagerDebug.syso(message, ::printCalendar.name, localClassName)
            ManagerDebug.syso("END printCalendar", ::printCalendar.name, localClassName)
        }

    }
}
