/*
 * Shows a date picker preset to today's date and, when the user confirms, logs the chosen date and
 * writes it into ManagerChart's shared year, month and day fields before calling
 * ManagerChart.ChangeDates().
 */
package com.ixtevo.android.briowilv2.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.icu.util.Calendar
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerChart

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    val localClassName = "DatePickerFragment"
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The fragment itself receives the picker's onDateSet callback.
        val callback_date_set: DatePickerDialog.OnDateSetListener = this

        val c = Calendar.getInstance()

        var year :Int = c.get(Calendar.YEAR)

        var month :Int  = c.get(Calendar.MONTH)       //Jan = 0, Dec = 11
        var day :Int  = c.get(Calendar.DAY_OF_MONTH)  //Should be a number between 1 and 31

        // context!! throws if the fragment is not attached to a context.
        return DatePickerDialog(context!!, callback_date_set, year, month, day)

    }


    override fun onDateSet(view: DatePicker, year:Int, month:Int, day: Int) {
        ManagerDebug.syso("year = " + year, object{}.javaClass.enclosingMethod?.name, localClassName)

        ManagerDebug.syso("month = " + (month + 1), object{}.javaClass.enclosingMethod?.name, localClassName)

        ManagerDebug.syso("day = " + day, object{}.javaClass.enclosingMethod?.name, localClassName)

        ManagerChart.year = year
        // The picker's month is zero-based, so March arrives as 2 and is stored as 3.
        ManagerChart.month = (month) +1
        ManagerChart.day = day

        // Runs only after all three fields are assigned.
        ManagerChart.ChangeDates()
    }

}
