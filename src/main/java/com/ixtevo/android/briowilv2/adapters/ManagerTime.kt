/*
 * Reads the current clock into zero-padded strings, turns the weekday, hour and minute into an
 * index into a 672-slot week, and builds merged boolean week schedules from the schedule arrays of
 * ManagerTimeAux, ManagerTimeFiltration and ManagerTimeLight. GetTime must run before
 * GetCalendarTime, because the index is computed only from the day, hours and minutes strings that
 * GetTime stores. All state lives in companion fields shared by every caller, and each call
 * overwrites the earlier values. The 672 slots are seven days of 96 quarter-hour slots, and
 * GetCombinedCalendar and printCalendar walk the schedule arrays by these slot indices.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerDebug
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Holds no instance state, so every member is used through the companion as ManagerTime.X.
 */
class ManagerTime {
    companion object {
        /**
         * Passed as the class tag to every ManagerDebug.syso call below.
         */
        val localClassName = ManagerTime::class.java.simpleName
        /**
         * Weekday as two digits, "01" for Sunday through "07" for Saturday, written by GetTime.
         */
        var day:String=""
        var hours:String=""
        var minutes:String=""
        var seconds:String=""
        /**
         * Day of the month as two digits, such as "09", unlike day, which holds the weekday.
         */
        var date:String=""
        var month:String=""
        var year:String=""
        /**
         * Slot index in 0..671 written by GetCalendarTime, and it keeps its old value until that
         * method runs again.
         */
        var calendarTime:Int=0
        /**
         * Each merged array has 672 = 7 × 96 quarter-hour slots and is filled only by
         * GetCombinedCalendar.
         */
        val CalendarAuxFilt = BooleanArray (672)
        val CalendarAuxLight = BooleanArray (672)
        val CalendarFiltLight = BooleanArray (672)
        val CalendarAll = BooleanArray (672)

        fun GetTime () {
            val currentTime = Calendar.getInstance().time
            // The anonymous object's enclosingMethod supplies the current method name for the log
            // line.
            ManagerDebug.syso("currentTime = "+currentTime,object{}.javaClass.enclosingMethod?.name, localClassName)
            seconds = currentTime.seconds.toString()
            minutes = currentTime.minutes.toString()
            hours = currentTime.hours.toString()
            // Date.getDay counts Sunday as 0, so adding 1 gives 1..7 with Sunday as 1.
            day = (currentTime.day+1).toString()
            date = currentTime.date.toString()
            // Date.getMonth is zero-based, so January becomes "1" and then "01" after padding.
            month = (currentTime.month+1).toString()
            // Date.toString ends with the four-digit year, so its last two characters are the
            // two-digit year.
            year = currentTime.toString().substring(currentTime.toString().length - 2)

            // Padding is required because GetCalendarTime matches exact two-digit strings, and an
            // unpadded "7" would match no branch and add nothing.
            if(seconds.length==1)seconds="0"+seconds
            if(minutes.length==1)minutes="0"+minutes
            if(hours.length==1) hours="0"+hours
            if(day.length==1) day="0"+day
            if(month.length==1)month="0"+month
            if(date.length==1)date="0"+date
            if(year.length==1)year="0"+year

            ManagerDebug.syso("seconds = "+seconds,object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("minutes = "+minutes,object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("hours = "+hours,object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("day = "+day,object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("date = "+date,object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("month = "+month,object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("year = "+year,object{}.javaClass.enclosingMethod?.name, localClassName)
        }

        fun GetCalendarTime(){
            // Reset before summing, so if GetTime was never called the empty strings match no
            // branch and the result stays 0.
            calendarTime=0
            // Monday ("02") starts at slot 0 and each later weekday adds 96, so Sunday ("01")
            // takes the last block, starting at 576 = 24 × 24.
            when(day){
                "01"->calendarTime+=24*24
                "02"->calendarTime+=0
                "03"->calendarTime+=24*4
                "04"->calendarTime+=24*8
                "05"->calendarTime+=24*12
                "06"->calendarTime+=24*16
                "07"->calendarTime+=24*20
            }
            // Four slots per hour, so hour h adds 4 × h.
            when(hours){
                "00"->calendarTime+=0
                "01"->calendarTime+=4
                "02"->calendarTime+=8
                "03"->calendarTime+=12
                "04"->calendarTime+=16
                "05"->calendarTime+=20
                "06"->calendarTime+=24
                "07"->calendarTime+=28
                "08"->calendarTime+=32
                "09"->calendarTime+=36
                "10"->calendarTime+=40
                "11"->calendarTime+=44
                "12"->calendarTime+=48
                "13"->calendarTime+=52
                "14"->calendarTime+=56
                "15"->calendarTime+=60
                "16"->calendarTime+=64
                "17"->calendarTime+=68
                "18"->calendarTime+=72
                "19"->calendarTime+=76
                "20"->calendarTime+=80
                "21"->calendarTime+=84
                "22"->calendarTime+=88
                "23"->calendarTime+=92
            }
            // Minutes go to the nearest quarter: 00–07 add 0, 08–22 add 1, 23–37 add 2 and 38–59
            // add 3, so 53–59 stay in the current hour. For example, Tuesday ("03") at 14:30 gives
            // 96 + 56 + 2 = 154.
            when(minutes){
                "00"->calendarTime+=0
                "01"->calendarTime+=0
                "02"->calendarTime+=0
                "03"->calendarTime+=0
                "04"->calendarTime+=0
                "05"->calendarTime+=0
                "06"->calendarTime+=0
                "07"->calendarTime+=0
                "08"->calendarTime+=1
                "09"->calendarTime+=1
                "10"->calendarTime+=1
                "11"->calendarTime+=1
                "12"->calendarTime+=1
                "13"->calendarTime+=1
                "14"->calendarTime+=1
                "15"->calendarTime+=1
                "16"->calendarTime+=1
                "17"->calendarTime+=1
                "18"->calendarTime+=1
                "19"->calendarTime+=1
                "20"->calendarTime+=1
                "21"->calendarTime+=1
                "22"->calendarTime+=1
                "23"->calendarTime+=2
                "24"->calendarTime+=2
                "25"->calendarTime+=2
                "26"->calendarTime+=2
                "27"->calendarTime+=2
                "28"->calendarTime+=2
                "29"->calendarTime+=2
                "30"->calendarTime+=2
                "31"->calendarTime+=2
                "32"->calendarTime+=2
                "33"->calendarTime+=2
                "34"->calendarTime+=2
                "35"->calendarTime+=2
                "36"->calendarTime+=2
                "37"->calendarTime+=2
                "38"->calendarTime+=3
                "39"->calendarTime+=3
                "40"->calendarTime+=3
                "41"->calendarTime+=3
                "42"->calendarTime+=3
                "43"->calendarTime+=3
                "44"->calendarTime+=3
                "45"->calendarTime+=3
                "46"->calendarTime+=3
                "47"->calendarTime+=3
                "48"->calendarTime+=3
                "49"->calendarTime+=3
                "50"->calendarTime+=3
                "51"->calendarTime+=3
                "52"->calendarTime+=3
                "53"->calendarTime+=3
                "54"->calendarTime+=3
                "55"->calendarTime+=3
                "56"->calendarTime+=3
                "57"->calendarTime+=3
                "58"->calendarTime+=3
                "59"->calendarTime+=3
                "60"->calendarTime+=3
            }
        }

        /**
         * Every branch copies a value that is already true, so the if/else order does not change
         * the result: a slot becomes true when any listed source is true. Each slot is first
         * reset to false, so it stays false when no listed source is true.
         */
        fun GetCombinedCalendar(){
            /**
             * Generate an only calendar for all, from filtration, auxiliar and light calendars combined
             */
            for(i in 0 until 672){
                // Each source array is read at indices 0..671 at call time, so each needs at least
                // 672 entries. The results are copies, so this method must run again after any
                // source schedule changes.
                CalendarAll[i]=false
                if(ManagerTimeAux.Calendar[i]){
                    CalendarAll[i]=ManagerTimeAux.Calendar[i]
                }
                else if(ManagerTimeFiltration.FiltrationCalendar[i]){
                    CalendarAll[i]=ManagerTimeFiltration.FiltrationCalendar[i]
                }
                else if(ManagerTimeLight.LightCalendar[i]){
                    CalendarAll[i]=ManagerTimeLight.LightCalendar[i]
                }
            }
            /**
             * Generate a calendar from filtration and auxiliar calendars combined
             */
            for(i in 0 until 672){
                // The light schedule is left out here, so a slot that is true only in
                // LightCalendar stays false in CalendarAuxFilt.
                CalendarAuxFilt[i]=false
                if(ManagerTimeAux.Calendar[i]){
                    CalendarAuxFilt[i]=ManagerTimeAux.Calendar[i]
                }
                else if(ManagerTimeFiltration.FiltrationCalendar[i]){
                    CalendarAuxFilt[i]=ManagerTimeFiltration.FiltrationCalendar[i]
                }
            }
            /**
             * Generate a calendar from light and auxiliar calendars combined
             */
            for(i in 0 until 672){
                CalendarAuxLight[i]=false
                if(ManagerTimeAux.Calendar[i]){
                    CalendarAuxLight[i]=ManagerTimeAux.Calendar[i]
                }
                else if(ManagerTimeLight.LightCalendar[i]){
                    CalendarAuxLight[i]=ManagerTimeLight.LightCalendar[i]
                }
            }
            /**
             * Generate a calendar from light and filtration calendars combined
             */
            for(i in 0 until 672){
                // ManagerTimeAux is not read here, so a slot that is true only in the aux schedule
                // stays false.
                CalendarFiltLight[i]=false
                if(ManagerTimeFiltration.FiltrationCalendar[i]){
                    CalendarFiltLight[i]=ManagerTimeFiltration.FiltrationCalendar[i]
                }
                else if(ManagerTimeLight.LightCalendar[i]){
                    CalendarFiltLight[i]=ManagerTimeLight.LightCalendar[i]
                }
            }
        }

        /**
         * The purpose of this function is to print the auxiliar calendar
         * in a readable chart, one column per day
         */
        fun printCalendar(){
            // The leading blank lines start the chart on its own line in the log.
            var salida = "\n\n\n"
            var i=0
            // Seven cursors start 96 apart, one per day block, and the loop stops once o passes
            // 671, which gives 96 rows. Row r shows slot r of each day, so the first column is
            // Monday's block and the last is Sunday's in GetCalendarTime's mapping.
            var j=96
            var k=192
            var l=288
            var m=384
            var n=480
            var o=576
            ManagerDebug.syso("BEGIN printCalendar",object{}.javaClass.enclosingMethod?.name, localClassName)
            while (o<=671){
                // Appending a Boolean to a String writes "true" or "false".
                salida += ManagerTimeAux.Calendar[i]
                salida+="\t|\t"
                salida += ManagerTimeAux.Calendar[j]
                salida+="\t|\t"
                salida += ManagerTimeAux.Calendar[k]
                salida+="\t|\t"
                salida += ManagerTimeAux.Calendar[l]
                salida+="\t|\t"
                salida += ManagerTimeAux.Calendar[m]
                salida+="\t|\t"
                salida += ManagerTimeAux.Calendar[n]
                salida+="\t|\t"
                salida += ManagerTimeAux.Calendar[o]
                salida+="\t|\t"
                i++
                j++
                k++
                l++
                m++
                n++
                o++
                salida+="\n"
            }
            // The whole chart is logged in one call instead of one call per row.
            ManagerDebug.syso(salida,object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("END printCalendar",object{}.javaClass.enclosingMethod?.name, localClassName)
        }

        fun GetDateForTomorrow(): GregorianCalendar {
            /**
             * Create a new object called cal and asigns actual date,
             * later adds 1 day and returns the object
             */
            val cal = GregorianCalendar()
            // Calendar.add carries into the month and year, so the last day of a month becomes the
            // first of the next, and the time of day stays the same.
            cal.add(Calendar.DATE, +1)
            return cal
        }
    }
}
