/*
 * Wires the light chart screen: tapping the arrow layout calls ManagerMenu.DisplayMenu(3), and the
 * print button draws two charts on the activity held in ManagerUI.thisDeviceControlActivity.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.widget.Button
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.adapters.ManagerChart
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class ChartLight {
    companion object{
        fun onCreate(arrow_chart_light: LinearLayout,
                    chart_light_print_chart: Button){

            arrow_chart_light?.setOnClickListener {
                ManagerMenu.DisplayMenu(3)
            }

            // The duration chart is drawn first and the mod chart second. Both take
            // ManagerUI.thisDeviceControlActivity as it is at tap time.
            chart_light_print_chart?.setOnClickListener {
                ManagerChart.PrintChartLightDuration_simple(ManagerUI.thisDeviceControlActivity)
                ManagerChart.PrintChartLightMod_simple(ManagerUI.thisDeviceControlActivity)
            }
        }

        fun onUpdate() {


        }

    }
}
