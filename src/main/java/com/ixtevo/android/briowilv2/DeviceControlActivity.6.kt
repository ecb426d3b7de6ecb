package com.ixtevo.android.briowilv2

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

import com.ixtevo.android.briowilv2.activities.screens.DebugMenu
import com.ixtevo.android.briowilv2.activities.screens.DetailAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.DetailFiltration
import com.ixtevo.android.briowilv2.activities.screens.DetailLight
import com.ixtevo.android.briowilv2.activities.screens.HomeAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.HomeFiltration
import com.ixtevo.android.briowilv2.activities.screens.HomeLight
import com.ixtevo.android.briowilv2.activities.screens.HomeTop
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaLogin
import com.ixtevo.android.briowilv2.activities.screens.settings.auxiliary.SettingsAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.settings.connection.SettingsConnection
import com.ixtevo.android.briowilv2.activities.screens.settings.frost.SettingsFrost
import com.ixtevo.android.briowilv2.activities.screens.settings.light.SettingsLight
import com.ixtevo.android.briowilv2.activities.screens.settings.name.SettingsName
import com.ixtevo.android.briowilv2.activities.screens.settings.switch_.SettingsSwitch
import com.ixtevo.android.briowilv2.activities.screens.settings.temperature.SettingsTemperature
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate

/**
 * Keys for the device name and address passed as intent extras when this activity is started.
 */
class DeviceControlActivity : FragmentActivity() {

    companion object {
        const val EXTRAS_DEVICE_NAME = "DEVICE_NAME"
        const val EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS"
    }

    /**
     * Last values pushed to the screens. They start null, so the first ActualiseUI call redraws
     * unless every source value is also null.
     */
    private var Characteristic1ValueDisplayed: String? = null
    private var Characteristic2ValueDisplayed: String? = null
    private var Characteristic3ValueDisplayed: String? = null
    private var Characteristic4ValueDisplayed: String? = null

    private var FirmwareVersionDisplayed: String? = null
    private var FirmwareDayDisplayed: String? = null
    private var FirmwareMonthDisplayed: String? = null
    private var FirmwareYearDisplayed: String? = null

    private var AlexaMenusDisplayed: String? = null

    // *********************************************************************************************
    // * Actualise UI

    var alarm: Boolean = false
    /**
     * Read by IsDataRecovered on every redraw. While false, the menu stays hidden and the loading
     * message stays shown.
     */
    var data_is_recovered : Boolean = false
    var menu_is_showed : Boolean = false

    fun ActualiseUI(){
        // Screens are redrawn only when at least one shown value differs from its source. Any
        // single change triggers the full redraw below.
        if ((Characteristic1ValueDisplayed != ManagerCCEI.characteristic1Value) ||
            (Characteristic2ValueDisplayed != ManagerCCEI.characteristic2Value) ||
            (Characteristic3ValueDisplayed != ManagerCCEI.characteristic3Value) ||
            (Characteristic4ValueDisplayed != ManagerCCEI.characteristic4Value) ||

            (FirmwareVersionDisplayed != ManagerUpdate.firmwareVersion) ||
            (FirmwareDayDisplayed != ManagerUpdate.firmwareDay) ||
            (FirmwareMonthDisplayed != ManagerUpdate.firmwareMonth) ||
            (FirmwareYearDisplayed != ManagerUpdate.firmwareYear) ||

            (AlexaMenusDisplayed) != ManagerAuthentification.alexa_status
        )
        {
            // The anonymous object's enclosing method gives the current method name for the log
            ManagerDebug.syso(
                "We start to update the interface",
                object{}.javaClass.enclosingMethod?.name,
                this.localClassName
            )

            //////////////////////////////////////////////////////////////////////
            /* Debug */

            if (Characteristic1ValueDisplayed != ManagerCCEI.characteristic1Value) {
                // These per-field checks only log and do not affect which screens get updated.
                ManagerDebug.syso(
                    "Characteristic 1 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (Characteristic2ValueDisplayed != ManagerCCEI.characteristic2Value) {
                ManagerDebug.syso(
                    "Characteristic 2 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (Characteristic3ValueDisplayed != ManagerCCEI.characteristic3Value) {
                ManagerDebug.syso(
                    "Characteristic 3 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (Characteristic4ValueDisplayed != ManagerCCEI.characteristic4Value) {
                ManagerDebug.syso(
                    "Characteristic 4 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }

            if (FirmwareVersionDisplayed != ManagerUpdate.firmwareVersion) {
                ManagerDebug.syso(
                    "FirmwareVersion has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (FirmwareDayDisplayed != ManagerUpdate.firmwareDay) {
                ManagerDebug.syso(
                    "FirmwareDay has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (FirmwareMonthDisplayed != ManagerUpdate.firmwareMonth) {
                ManagerDebug.syso(
                    "FirmwareMonth has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (FirmwareYearDisplayed != ManagerUpdate.firmwareYear) {
                ManagerDebug.syso(
                    "FirmwareYear has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }

            if (AlexaMenusDisplayed != ManagerAuthentification.alexa_status) {
                ManagerDebug.syso(
                    "AlexaMenus has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }

            //////////////////////////////////////////////////////////////////////
            /* Update des "Displayed" */

            Characteristic1ValueDisplayed = ManagerCCEI.characteristic1Value.toString()
            // The shown values are refreshed before the screens are updated, so a later call does
            // not redraw for this same change.
            Characteristic2ValueDisplayed = ManagerCCEI.characteristic2Value.toString()
            Characteristic3ValueDisplayed = ManagerCCEI.characteristic3Value.toString()
            Characteristic4ValueDisplayed = ManagerCCEI.characteristic4Value.toString()

            FirmwareVersionDisplayed = ManagerUpdate.firmwareVersion
            FirmwareDayDisplayed = ManagerUpdate.firmwareDay
            FirmwareMonthDisplayed = ManagerUpdate.firmwareMonth
            FirmwareYearDisplayed = ManagerUpdate.firmwareYear

            AlexaMenusDisplayed = ManagerAuthentification.alexa_status

            //////////////////////////////////////////////////////////////////////
            /* TODO Update des fragments que l'on souhaite  */


            // TODO Debug
            DebugMenu.onUpdate()

            // TODO Menu principal -> Home

            HomeTop.onUpdate()
            HomeLight.onUpdate()
            // Filtration, auxiliary, frost, switch and temperature screens are updated only when
            // the connected box name contains "Tild". Other boxes skip them.
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {HomeFiltration.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {HomeAuxiliary.onUpdate()}

            //TODO Menu des Settings -> SettingsMenu
            SettingsMenu.onUpdate()
            SettingsConnection.onUpdate()
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsAuxiliary.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsFrost.onUpdate()}
            SettingsLight.onUpdate()
            SettingsName.onUpdate()
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsSwitch.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsTemperature.onUpdate()}
            // The Alexa login screen is updated only for a box whose name contains "Brio Wil".
            if (ManagerBox.boxConnectedToApp.contains("Brio Wil") == true) {SettingsAlexaLogin.onUpdate()}

            // TODO Menu Details
            DetailLight.onUpdate()
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {DetailFiltration.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {DetailAuxiliary.onUpdate()}

            DebugMenu.onUpdate()

            ///////////////////////////////////////////////////////////////////////////////
            IsDataRecovered()

            ///////////////////////////////////////////////////////////////////////////////
            if (ManagerBluetooth.need_full_actualisation == true) {
                //////////////////////////////////////////////////////////////////////
                /* Actualisation de tous les menus */
                FullActualisation()
            }
        }
        // This runs on every call, whether or not anything changed.
        ApplyInterface()
    }

    // *********************************************************************************************
    // * Display of the BOX status according to its state

    private fun IsDataRecovered(){
        // The activity and the SettingsMenu view each have their own message_startload, so both
        // are toggled together.
        if (data_is_recovered == false){
            // Alpha 0 hides the menu and its open button while keeping them in the layout.
            findViewById<LinearLayout>(R.id.menu).alpha = 0.toFloat()
            findViewById<Button>(R.id.opencontrolmenu).alpha = 0.toFloat()
            findViewById<LinearLayout>(R.id.message_startload).visibility = View.VISIBLE
            // The SettingsMenu view is fetched through ManagerView by name, not from this
            // activity's layout.
            ManagerView.get_View("SettingsMenu", this).findViewById<LinearLayout>(R.id.message_startload).visibility = View.VISIBLE
        }
        else{
            findViewById<LinearLayout>(R.id.menu).alpha = 1.toFloat()
            findViewById<Button>(R.id.opencontrolmenu).alpha = 1.toFloat()
            findViewById<LinearLayout>(R.id.message_startload).visibility = View.GONE
            ManagerView.get_View("SettingsMenu", this).findViewById<LinearLayout>(R.id.message_startload).visibility = View.GONE
        }
    }

    // *********************************************************************************************
    // * Full Actualisation

    private fun FullActualisation(){
        ///////////////////////////////////////////////////////////////////////////////////////////
        Handler().postDelayed({
            // The flag is cleared 6000 ms after the redraw that saw it set. Until then, each
            // redraw posts another reset, and any pending one simply sets it to false again. The
            // no-argument Handler uses the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread.
            ManagerBluetooth.need_full_actualisation = false
        }, 6000)
    }

}
