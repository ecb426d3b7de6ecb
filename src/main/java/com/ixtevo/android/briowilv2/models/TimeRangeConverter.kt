package com.ixtevo.android.briowilv2.models

import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Names the moments of the week calendars of ManagerTimeAux, ManagerTimeFiltration and
 * ManagerTimeLight: 672 quarters of an hour, index 0 being Monday 0:00.
 */
class TimeRangeConverter {

    companion object {

        val localClassName = "TimeRangeConverter"

        /** Week index to "day time" in the phone's language and clock: 441 gives "Friday 14:15". */
        fun IntToMessage(weekIndex: Int): String {
            val day = (weekIndex / 96) % 7
            // Calendar counts Sunday as 1 and Monday as 2, so Monday (0) is MONDAY and Sunday (6) is SUNDAY.
            val calendarDay = if (day == 6) Calendar.SUNDAY else Calendar.MONDAY + day
            val dayName = DateFormatSymbols.getInstance().weekdays[calendarDay]
            return dayName + " " + Converter.FromQuarterToTime(weekIndex % 96)
        }
    }
}
