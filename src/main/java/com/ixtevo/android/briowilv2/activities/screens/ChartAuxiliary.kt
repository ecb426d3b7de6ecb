/*
 * Wires the auxiliary chart screen: tapping the arrow layout calls ManagerMenu.DisplayMenu(1), and
 * the print button draws two charts on the activity held in ManagerUI.thisDeviceControlActivity.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.widget.Button
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.adapters.ManagerChart
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class ChartAuxiliary {
    companion object{
        fun onCreate(arrow_chart_auxiliary: LinearLayout,
                    chart_auxiliary_print_chart: Button){

            arrow_chart_auxiliary?.setOnClickListener {
                ManagerMenu.DisplayMenu(1)
            }

            // The duration chart is drawn before the mod chart. Both calls read
            // ManagerUI.thisDeviceControlActivity when the button is tapped, so it must be set by
            // then.
            chart_auxiliary_print_chart?.setOnClickListener {
                ManagerChart.PrintChartAuxiliaryDuration_simple(ManagerUI.thisDeviceControlActivity)
                ManagerChart.PrintChartAuxiliaryMod_simple(ManagerUI.thisDeviceControlActivity)
            }
        }

        fun onUpdate() {


        }

    }
}
