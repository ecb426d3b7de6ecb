/*
 * Click handler that picks a SendSprj command from status strings held in
 * ManagerWebservicesDataProtocol. For a box whose name contains "Brio Wil V1", it flips ET_PROJ
 * directly. For any other box it checks the MF_PROJ pair and ET_COUV first. When ET_COUV is "1",
 * it shows a Warning_CoverOn toast instead of sending. Any state not listed in the branches sends
 * nothing.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.content.Context
import android.view.View
import android.widget.Toast
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object OnOffTimeClick : View.OnClickListener {
    override fun onClick(view: View) {
        // Loading is shown for 1000 ms only while the on/off label reads the Light_Off string.
        // This happens before any branch runs, so it also appears when the toast path or an
        // unmatched state sends nothing.
        if (HomeLight.home_projector_onoff_text.text == ManagerUI.texts.getString(R.string.Light_Off)) {
            ManagerUI.Loading(1000L)
        }
        // This is a substring match on the connected box name, so any name containing "Brio Wil
        // V1" takes this branch.
        if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1")) {
            when (ManagerWebservicesDataProtocol.ET_PROJ) {
                "0" -> ManagerWebservicesDataProtocol.SendSprj("1")
                "1" -> ManagerWebservicesDataProtocol.SendSprj("0")
            }
        } else {
            // MF_PROJ1 is placed before MF_PROJ0, so "1" and "0" give "10". A pair such as "11"
            // matches no case and does nothing.
            when (ManagerWebservicesDataProtocol.MF_PROJ1 + ManagerWebservicesDataProtocol.MF_PROJ0) {
                "00" -> when (ManagerWebservicesDataProtocol.ET_COUV) {
                    "1" -> Toast.makeText(ManagerUI.thisDeviceControlActivity as Context, ManagerUI.texts.getString(R.string.Warning_CoverOn), Toast.LENGTH_LONG).show()
                    "0" -> {
                        // In the "00" and "10" cases, ET_PROJ is toggled: "0" sends "1" and "1"
                        // sends "0". The "01" case always sends "1", whatever ET_PROJ holds.
                        when (ManagerWebservicesDataProtocol.ET_PROJ) {
                            "0" -> ManagerWebservicesDataProtocol.SendSprj("1")
                            "1" -> ManagerWebservicesDataProtocol.SendSprj("0")
                        }
                    }
                }
                "01" -> when (ManagerWebservicesDataProtocol.ET_COUV) {
                    "1" -> Toast.makeText(ManagerUI.thisDeviceControlActivity as Context, ManagerUI.texts.getString(R.string.Warning_CoverOn), Toast.LENGTH_LONG).show()
                    "0" -> ManagerWebservicesDataProtocol.SendSprj("1")
                }
                "10" -> when (ManagerWebservicesDataProtocol.ET_COUV) {
                    "1" -> Toast.makeText(ManagerUI.thisDeviceControlActivity as Context, ManagerUI.texts.getString(R.string.Warning_CoverOn), Toast.LENGTH_LONG).show()
                    "0" -> {
                        when (ManagerWebservicesDataProtocol.ET_PROJ) {
                            "0" -> ManagerWebservicesDataProtocol.SendSprj("1")
                            "1" -> ManagerWebservicesDataProtocol.SendSprj("0")
                        }
                    }
                }
            }
        }
    }
}
