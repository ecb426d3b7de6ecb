/*
 * Drives the auxiliary-type settings screen through a companion object holding shared view
 * references, which must be assigned before either method runs. onCreate attaches the click
 * handlers. The back arrow asks the menu manager for screen 6, and each of the four type rows
 * opens a confirmation popup with its own index. onUpdate joins two protocol values into a
 * two-character code and shows only the check mark that matches it.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.auxiliary

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerPopup
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

class SettingsAuxiliary {
        companion object {
            /**
             * Tag passed as the class name to every debug log call in this object.
             */
            var localClassName = "SettingsAuxiliary"
            /**
             * Every view field is lateinit, so touching one before it has been assigned throws
             * UninitializedPropertyAccessException.
             */
            lateinit var menu_settings_auxiliary : LinearLayout
            lateinit var arrow_settings_aux : LinearLayout
            lateinit var settings_auxiliary_type_surpresseur : LinearLayout
            lateinit var settings_auxiliary_type_traitement : LinearLayout
            lateinit var settings_auxiliary_type_chauffage : LinearLayout
            lateinit var settings_auxiliary_type_aux : LinearLayout
            lateinit var settings_auxiliary_type_1_check : ImageView
            lateinit var settings_auxiliary_type_2_check : ImageView
            lateinit var settings_auxiliary_type_3_check : ImageView
            lateinit var settings_auxiliary_type_4_check : ImageView
            fun onCreate() {
                arrow_settings_aux.setOnClickListener {
                    ManagerMenu.DisplayMenu(6)
                }
                settings_auxiliary_type_traitement.setOnClickListener {
                    // Each row has a fixed index: traitement 0, surpresseur 1, chauffage 2 and aux
                    // 3. The cast to Context throws if the stored activity reference is not one.
                    ManagerPopup.confirmGoAuxiliary(
                        ManagerUI.thisDeviceControlActivity as Context,
                        0
                    )
                }
                settings_auxiliary_type_surpresseur.setOnClickListener {
                    ManagerPopup.confirmGoAuxiliary(
                        ManagerUI.thisDeviceControlActivity as Context,
                        1
                    )
                }
                settings_auxiliary_type_chauffage.setOnClickListener {
                    ManagerPopup.confirmGoAuxiliary(
                        ManagerUI.thisDeviceControlActivity as Context,
                        2
                    )
                }
                settings_auxiliary_type_aux.setOnClickListener {
                    ManagerPopup.confirmGoAuxiliary(
                        ManagerUI.thisDeviceControlActivity as Context,
                        3
                    )
                }
            }

            fun onUpdate() {
                // The throwaway anonymous object is used only to find the name of the enclosing
                // method for the log. The ?. call yields null if there is none.
                ManagerDebug.syso("Selection preset AUX", object{}.javaClass.enclosingMethod?.name, localClassName)
                // AX_SET1 comes first, so it becomes the left character. For example, AX_SET1 "1"
                // and AX_SET0 "0" give "10". The when below compares against string literals.
                val AX_SET = ManagerWebservicesDataProtocol.AX_SET1 + ManagerWebservicesDataProtocol.AX_SET0
                ManagerDebug.syso("ManagerWebservicesDataProtocol.AX_SET0 = ${ManagerWebservicesDataProtocol.AX_SET0}", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("ManagerWebservicesDataProtocol.AX_SET1 = ${ManagerWebservicesDataProtocol.AX_SET1}", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("AX_SET = ${AX_SET}", object{}.javaClass.enclosingMethod?.name, localClassName)

                // Hiding all four marks first leaves at most one visible after the when. Any code
                // other than the four listed, such as an empty or one-character string, leaves
                // every mark hidden.
                settings_auxiliary_type_1_check.visibility = View.GONE
                settings_auxiliary_type_2_check.visibility = View.GONE
                settings_auxiliary_type_3_check.visibility = View.GONE
                settings_auxiliary_type_4_check.visibility = View.GONE
                // The codes map to the marks as follows: 00 shows mark 4, 01 shows mark 2, 10
                // shows mark 3 and 11 shows mark 1.
                when (AX_SET) {
                    "00" -> {
                        settings_auxiliary_type_4_check.visibility = View.VISIBLE
                        ManagerDebug.syso("Selection preset AUX : Traitement", object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    "01" -> {
                        settings_auxiliary_type_2_check.visibility = View.VISIBLE
                        ManagerDebug.syso("Selection preset AUX : Supresseur", object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    "10" -> {
                        settings_auxiliary_type_3_check.visibility = View.VISIBLE
                        ManagerDebug.syso("Selection preset AUX : Chauffage", object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    "11" -> {
                        settings_auxiliary_type_1_check.visibility = View.VISIBLE
                        ManagerDebug.syso("Selection preset AUX : Auxiliaire", object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                }
            }
        }
    }
