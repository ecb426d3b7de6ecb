package com.ixtevo.android.briowilv2

import android.content.IntentFilter
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.ManagerCCEI.Companion.ANDROID_ID
import com.ixtevo.android.briowilv2.ManagerDebug.Companion.syso
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_BLUETOOTH
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_WIFI
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.userIsInteracting
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.fragments.DatePickerFragment

@Suppress("DEPRECATION")
class DeviceControlActivity : FragmentActivity() {

    companion object {
        /**
         * Builds a filter for the four BluetoothLeService broadcasts: connected, disconnected,
         * services discovered and data available. Any receiver registered with it gets only these
         * actions.
         */
        private fun makeGattUpdateIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED)
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED)
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED)
            intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE)
            return intentFilter
        }
    }

    private var data_is_recovered : Boolean = false
    private var menu_is_showed : Boolean = false


    /**
     * Runs its checks only until the menu has been shown once. After menu_is_showed is set, every
     * later call skips straight to the final else branch and just logs the two flags.
     */
    private fun IsDataRecovered() {
        syso("Has the data been recovered?",object {}.javaClass.enclosingMethod?.name,localClassName)
        if (!menu_is_showed) {
            syso("We check that the values have been retrieved", object {}.javaClass.enclosingMethod?.name, localClassName)

            val color_n: String = ManagerWebservicesDataProtocol.color_n
            val crep_h: String = ManagerWebservicesDataProtocol.crep_h
            val d_date: String = ManagerWebservicesDataProtocol.d_date
            val d_day: String = ManagerWebservicesDataProtocol.d_day
            val d_hour: String = ManagerWebservicesDataProtocol.d_hour
            val d_latitude: String = ManagerWebservicesDataProtocol.d_latitude
            val d_longitude: String = ManagerWebservicesDataProtocol.d_longitude
            val d_min: String = ManagerWebservicesDataProtocol.d_min
            val d_month: String = ManagerWebservicesDataProtocol.d_month
            val d_year: String = ManagerWebservicesDataProtocol.d_year
            val egg_endh: String = ManagerWebservicesDataProtocol.egg_endh
            val egg_endm: String = ManagerWebservicesDataProtocol.egg_endm
            val etat_TIL: String = ManagerWebservicesDataProtocol.etat_TIL
            val prj_on: String = ManagerWebservicesDataProtocol.prj_on
            val prj_timer: String = ManagerWebservicesDataProtocol.prj_timer

            // Counts as recovered when the value is neither blank nor exactly "00 ". Only that
            // spelling, trailing space included, is treated as an empty reply. isNotEmpty adds
            // nothing once isNotBlank holds. The first field that passes ends the chain, so the
            // order only changes which value is logged.
            if(color_n.isNotBlank() && color_n.isNotEmpty() && color_n != "00 ") {
                data_is_recovered = true
                syso("color_n is retrived : " + color_n, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(crep_h.isNotBlank() && crep_h.isNotEmpty() && crep_h != "00 ") {
                data_is_recovered = true
                syso("crep_h is retrived : " + crep_h, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_date.isNotBlank() && d_date.isNotEmpty() && d_date != "00 ") {
                data_is_recovered = true
                syso("d_date is retrived : " + d_date, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_day.isNotBlank() && d_day.isNotEmpty() && d_day != "00 ") {
                data_is_recovered = true
                syso("d_day is retrived : " + d_day, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_hour.isNotBlank() && d_hour.isNotEmpty() && d_hour != "00 ") {
                data_is_recovered = true
                syso("d_hour is retrived : " + d_hour, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_latitude.isNotBlank() && d_latitude.isNotEmpty() && d_latitude != "00 ") {
                data_is_recovered = true
                syso("d_latitude is retrived : " + d_latitude, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_longitude.isNotBlank() && d_longitude.isNotEmpty() && d_longitude != "00 ") {
                data_is_recovered = true
                syso("d_longitude is retrived : " + d_longitude, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_min.isNotBlank() && d_min.isNotEmpty() && d_min != "00 ") {
                data_is_recovered = true
                syso("d_min is retrived : " + d_min, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_month.isNotBlank() && d_month.isNotEmpty() && d_month != "00 ") {
                data_is_recovered = true
                syso("d_month is retrived : " + d_month, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_year.isNotBlank() && d_year.isNotEmpty() && d_year != "00 ") {
                data_is_recovered = true
                syso("d_year is retrived : " + d_year, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(egg_endh.isNotBlank() && egg_endh.isNotEmpty() && egg_endh != "00 ") {
                data_is_recovered = true
                syso("egg_endh is retrived : " + egg_endh, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(egg_endm.isNotBlank() && egg_endm.isNotEmpty() && egg_endm != "00 ") {
                data_is_recovered = true
                syso("egg_endm is retrived : " + egg_endm, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(etat_TIL.isNotBlank() && etat_TIL.isNotEmpty() && etat_TIL != "00 ") {
                data_is_recovered = true
                syso("etat_TIL is retrived : " + etat_TIL, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(prj_on.isNotBlank() && prj_on.isNotEmpty() && prj_on != "00 ") {
                data_is_recovered = true
                syso("prj_on is retrived : " + prj_on, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(prj_timer.isNotBlank() && prj_timer.isNotEmpty() && prj_timer != "00 ") {
                data_is_recovered = true
                syso("prj_timer is retrived : " + prj_timer, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else {
                syso("nothing is retrived", object {}.javaClass.enclosingMethod?.name, localClassName)

                syso("color_n = " + color_n, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("crep_h = " + crep_h, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_date = " + d_date, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_day = " + d_day, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_hour = " + d_hour, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_latitude = " + d_latitude, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_longitude = " + d_longitude, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_min = " + d_min, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_month = " + d_month, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_year = " + d_year, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("egg_endh = " + egg_endh, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("egg_endm = " + egg_endm, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("etat_TIL = " + etat_TIL, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("prj_on = " + prj_on, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("prj_timer = " + prj_timer, object {}.javaClass.enclosingMethod?.name, localClassName)
                // Returning here is what keeps the menu from showing before any value has arrived.
                return
            }
        }

        syso("The values have been retrieved, should we display the normal menu or the pairing menu ?",object {}.javaClass.enclosingMethod?.name,localClassName)
        // data_is_recovered is never reset to false in this class, so one successful check is
        // enough for every later call.
        if(data_is_recovered && !menu_is_showed) {
            syso("The values have been retrieved, should we display the normal menu or the pairing menu ? Yes",object {}.javaClass.enclosingMethod?.name,localClassName)

            if(MOD_BLUETOOTH) {
                syso("We are in bluetooth",object {}.javaClass.enclosingMethod?.name,localClassName)
                // For these two firmware-2 boxes on Bluetooth, no menu is opened here. The app's
                // bond request is sent instead.
                if(ManagerBox.BoxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2 || ManagerBox.BoxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                    syso("We display the pairing menu",object {}.javaClass.enclosingMethod?.name,localClassName)
                    syso("ManagerBox.BoxConnectedToApp = " + ManagerBox.BoxConnectedToApp,object {}.javaClass.enclosingMethod?.name,localClassName)

                    // The no-argument Handler posts to the calling thread's Looper, and that
                    // deprecated constructor is why DEPRECATION is suppressed on the class. The
                    // two posts are not cancelled, so SendBond runs twice, 1 s and 3 s after this
                    // call.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            ManagerWebservicesDataProtocol.SendBond(ANDROID_ID)
                            syso("SendBond(" + ANDROID_ID + ")", object {}.javaClass.enclosingMethod?.name, localClassName)
                        }
                    }, 1000)

                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            ManagerWebservicesDataProtocol.SendBond(ANDROID_ID)
                            syso("SendBond(" + ANDROID_ID + ")", object {}.javaClass.enclosingMethod?.name, localClassName)
                        }
                    }, 3000)
                }
                else {
                    syso("We display the normal menu",object {}.javaClass.enclosingMethod?.name,localClassName)

                    syso("ManagerBox.BoxConnectedToApp = " + ManagerBox.BoxConnectedToApp,object {}.javaClass.enclosingMethod?.name,localClassName)
                    // The log always says DisplayMenu(0), but boxes whose name contains "Brio Wil"
                    // get menu 3.
                    syso("Force Display Menu : ManagerMenu.DisplayMenu(0)",object {}.javaClass.enclosingMethod?.name,ManagerCCEI.localClassName)
                    if(ManagerBox.BoxConnectedToApp.contains("Brio Wil"))
                        ManagerMenu.DisplayMenu(3)
                    else
                        ManagerMenu.DisplayMenu(0)
                }
            } else if (MOD_WIFI) {
                syso("We are in Wifi",object {}.javaClass.enclosingMethod?.name,localClassName)

                syso("Force Display Menu : ManagerMenu.DisplayMenu(0)",object {}.javaClass.enclosingMethod?.name,ManagerCCEI.localClassName)
                // Over Wi-Fi the menu is opened for every box type. The stsw message below is sent
                // only afterwards.
                if(ManagerBox.BoxConnectedToApp.contains("Brio Wil"))
                    ManagerMenu.DisplayMenu(3)
                else
                    ManagerMenu.DisplayMenu(0)

                // Only BRIO_WIL_2_FIRMWARE_2 gets {"stsw":0}. The second argument, true, is passed
                // through to SendMessageToCCEIDevice unchanged.
                if(ManagerBox.BoxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                    syso("Wake Up !",object {}.javaClass.enclosingMethod?.name,localClassName)
                    ManagerBleTcp.SendMessageToCCEIDevice("{\"stsw\":0}", true)
                    syso("Wake Up !",object {}.javaClass.enclosingMethod?.name,localClassName)
                }
            }
            else {
                syso("ERROR: we do not know if we are in bluetooth or wifi",object {}.javaClass.enclosingMethod?.name,localClassName)
            }
            // Set even when neither transport flag was on. In that case no menu was displayed and
            // none will be tried again.
            menu_is_showed = true
        } else {
            syso("The values have been retrieved, should we display the normal menu or the pairing menu ? No",object {}.javaClass.enclosingMethod?.name,localClassName)

            syso("data_is_recovered = " + data_is_recovered,object {}.javaClass.enclosingMethod?.name,localClassName)
            syso("menu_is_showed = " + menu_is_showed,object {}.javaClass.enclosingMethod?.name,localClassName)
        }

    }



    /**
     * Called by the framework for each touch, key or trackball event. The shared flag is only ever
     * set to true here, never cleared.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        userIsInteracting = true
        syso("userIsInteracting = " + userIsInteracting,object{}.javaClass.enclosingMethod?.name,localClassName)
    }


    /**
     * Public, with a single View parameter, which is the form a layout android:onClick handler
     * must have. The View itself is not used. Each call creates and shows a new picker under the
     * tag "datePicker".
     */
    fun showDatePickerDialog(v: View) {
        val newFragment = DatePickerFragment()
        newFragment.show(supportFragmentManager, "datePicker")
    }



}
