package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import android.widget.AdapterView
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

/*++++++++++++++++++++++++++++++++++++++++
 * Listener that sends the selected temperature as the set value
 ++++++++++++++++++++++++++++++++++++++++*/
class DetailAuxiliaryCompanionOnCreateHeater1 internal constructor() : AdapterView.OnItemSelectedListener {

    /*++++++++++++++++++++++++++++++++++++++++
     * Function that is executed when the user select the item
     ++++++++++++++++++++++++++++++++++++++++*/
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Spinner calls this for its first selection once laid out, so a set value is sent without
        // a tap; a null field throws.
        ManagerWebservicesDataProtocol.SendTset(Converter.FromTemperatureToTilda(DetailAuxiliary.detail_auxiliary_temp!!.selectedItem.toString()))
    }

    /**
     * Nothing is sent here, so the last set value stays.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
