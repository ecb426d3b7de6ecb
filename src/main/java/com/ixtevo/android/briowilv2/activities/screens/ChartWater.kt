/*
 * Wires the water temperature chart screen. The arrow layout calls ManagerMenu.DisplayMenu(0), one
 * button draws the temperature chart, and the other starts a Bluetooth history read unless
 * ManagerBluetooth.BluetoothDataRecoveryForHistory is set.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.adapters.ManagerChart
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class ChartWater {
    companion object{
        fun onCreate(arrow_chart_water_temp: LinearLayout,
                     chart_water_temp_test: Button,
                     chart_water_temp_test_ble: Button){
            arrow_chart_water_temp?.setOnClickListener {
                ManagerMenu.DisplayMenu(0)
            }

            chart_water_temp_test?.setOnClickListener {
                ManagerChart.PrintChartTempWater(ManagerUI.thisDeviceControlActivity)
            }

            chart_water_temp_test_ble?.setOnClickListener {
                // While BluetoothDataRecoveryForHistory is true, no new read starts and a long
                // toast asks the user to wait until the chart has loaded. Otherwise the shared
                // BluetoothHistDatas list is emptied first, so entries from an earlier read are
                // gone before ReadBluetoothHist is called.
                if(!ManagerBluetooth.BluetoothDataRecoveryForHistory) {
                    ManagerCCEI.BluetoothHistDatas.clear()
                    ManagerBluetooth.ReadBluetoothHist()
                } else
                    Toast.makeText(ManagerUI.thisDeviceControlActivity, "Veuillez attendre la fin du chargement du graphique", Toast.LENGTH_LONG).show()
            }
        }

        fun onUpdate() {


        }

    }
}
