/*
 * Wires a button kept in a companion lateinit field: it must be assigned before onCreate runs, and
 * a click then calls ManagerUI.HardReset.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.content.Context
import android.view.View
import android.widget.Button
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class HomeLoading {
    companion object {

        val localClassName = "HomeLoading"
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var loading_bond_cancel: Button

        //======================== create home home ===========================
        fun onCreate() {
            //................................
            // cancel bond button
            //................................
            val loadingBondCancelClickListener = View.OnClickListener {
                // The cast is checked at click time and throws if thisDeviceControlActivity is not
                // a Context.
                ManagerUI.HardReset(ManagerUI.thisDeviceControlActivity as Context)
            }
            loading_bond_cancel.setOnClickListener(loadingBondCancelClickListener)
        }

        //========================= update ==================================
        fun onUpdate() {}
    }
}
