/*
 * Runs the frost settings screen: each of the four option rows sends a code from 0 to 3 through
 * ManagerWebservicesDataProtocol.SendCfhg, and onUpdate reads the two state digits MF_HG1 and
 * MF_HG0 back from the same object. It joins them into one two-character string and shows only the
 * check mark of the matching option. The views are lateinit statics that must be assigned before
 * either method runs. The listeners in onCreate never touch the check marks, which follow the
 * state fields each time onUpdate is called.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.frost

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

class SettingsFrost {
    companion object {

        //========================================================================================================================================
                // SETTING FROST

                var localClassName = "SettingsFrost"        // pour connaitre le nom de la classe dans les logs

                lateinit var menu_settings_HG: LinearLayout                 // Menu for frost
                lateinit var arrow_settings_HG: LinearLayout                // Return arrow
                lateinit var settings_HG_OFF: LinearLayout                  // Frost OFF
                lateinit var settings_HG_one: LinearLayout                  // Frost 1
                lateinit var settings_HG_two: LinearLayout                  // Frost 2
                lateinit var settings_HG_zero: LinearLayout                 // Frost 0
                lateinit var settings_HG_OFF_check: ImageView               // Frost OFF selected
                lateinit var settings_HG_zero_check: ImageView              // Frost 0 selected
                lateinit var settings_HG_one_check: ImageView               // Frost 1 selected
                lateinit var settings_HG_two_check: ImageView               // Forst 2 selected


        /**
         * Each listener is attached once here; calling onCreate again only replaces them, since a
         * view keeps a single click listener.
         */
        fun onCreate() {

                arrow_settings_HG.setOnClickListener {
                    ManagerMenu.DisplayMenu(6)
                }

                settings_HG_OFF.setOnClickListener {
                    // Each code is the binary form of the value onUpdate checks for: OFF sends 0
                    // (marked on "00"), zero sends 1 ("01"), one sends 2 ("10") and two sends 3
                    // ("11").
                    ManagerWebservicesDataProtocol.SendCfhg("0")
                }

                settings_HG_zero.setOnClickListener {
                    ManagerWebservicesDataProtocol.SendCfhg("1")
                }

                settings_HG_one.setOnClickListener {
                    ManagerWebservicesDataProtocol.SendCfhg("2")
                }

                settings_HG_two.setOnClickListener {
                    ManagerWebservicesDataProtocol.SendCfhg("3")
                }

        }

        fun onUpdate() {

                // MF_HG1 goes first as the high digit: for example MF_HG1 "1" and MF_HG0 "0" give
                // "10", which selects the 1°C option, the one whose row sends code 2.
                val MF_HG = ManagerWebservicesDataProtocol.MF_HG1 + ManagerWebservicesDataProtocol.MF_HG0     // concaténation de HG1 et HG0
                // The anonymous object's enclosingMethod gives the name of the method that builds
                // it, here onUpdate, which ManagerDebug receives as the method label.
                ManagerDebug.syso("ManagerWebservicesDataProtocol.MF_HG0 = " + ManagerWebservicesDataProtocol.MF_HG0, object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("ManagerWebservicesDataProtocol.MF_HG1 = " + ManagerWebservicesDataProtocol.MF_HG1, object {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("MF_HG = " + MF_HG, object {}.javaClass.enclosingMethod?.name, localClassName)

                        // All four marks are hidden first so that at most one shows afterwards; a
                        // value outside the four cases, such as an empty or one-character string,
                        // leaves every mark hidden.
                        settings_HG_OFF_check.visibility = View.GONE
                        settings_HG_zero_check.visibility = View.GONE
                        settings_HG_one_check.visibility = View.GONE
                        settings_HG_two_check.visibility = View.GONE

                        when (MF_HG) {
                            "00" -> {
                                settings_HG_OFF_check.visibility = View.VISIBLE
                                ManagerDebug.syso("Excluding frost : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
                            }
                            "01" -> {
                                settings_HG_zero_check.visibility = View.VISIBLE
                                ManagerDebug.syso("Excluding frost : 0°C", object {}.javaClass.enclosingMethod?.name, localClassName)
                            }
                            "10" -> {
                                settings_HG_one_check.visibility = View.VISIBLE
                                ManagerDebug.syso("Excluding frost : 1°C", object {}.javaClass.enclosingMethod?.name, localClassName)
                            }
                            "11" -> {
                                settings_HG_two_check.visibility = View.VISIBLE
                                ManagerDebug.syso("Excluding frost : 2°C", object {}.javaClass.enclosingMethod?.name, localClassName)
                            }
                        }

        }

    }
}
