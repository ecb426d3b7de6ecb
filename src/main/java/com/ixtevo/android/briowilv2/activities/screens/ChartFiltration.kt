/*
 * Wires the filtration chart screen: tapping the arrow layout calls ManagerMenu.DisplayMenu(2),
 * and the print button draws two charts on the activity held in
 * ManagerUI.thisDeviceControlActivity.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.widget.Button
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.adapters.ManagerChart
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class ChartFiltration {
    companion object{
        fun onCreate(arrow_chart_filtration: LinearLayout,
                    chart_filtration_print_chart: Button){

            arrow_chart_filtration?.setOnClickListener {
                ManagerMenu.DisplayMenu(2)
            }

            // The duration chart is drawn before the mod chart. Both calls read
            // ManagerUI.thisDeviceControlActivity when the button is tapped, so it must already be
            // set.
            chart_filtration_print_chart?.setOnClickListener {
                ManagerChart.PrintChartFiltrationDuration_simple(ManagerUI.thisDeviceControlActivity)
                ManagerChart.PrintChartFiltrationMod_simple(ManagerUI.thisDeviceControlActivity)
            }
        }

        fun onUpdate() {


        }

    }
}
