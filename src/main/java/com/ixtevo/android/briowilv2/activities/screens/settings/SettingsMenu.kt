/*
 * Binds the settings screen's views to their click and change listeners, then refreshes them from
 * protocol values held in ManagerWebservicesDataProtocol, ManagerUpdate, ManagerBox, ManagerBleTcp
 * and ManagerWifiInfo. All state lives in the companion object: the view references, which must be
 * assigned before onCreate or onUpdate runs, and three wait flags that keep onUpdate from
 * overwriting a switch while a user change is pending. onCreate only attaches listeners. onUpdate
 * first rebuilds the auxiliary section from the two auxiliary-type characters, then calls each
 * onUpdate helper in a fixed order. The helpers turn short digit strings or parsed numbers into
 * labels, switch states, icons and visibility, and leave a view unchanged when a value matches
 * none of their cases.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo
import com.ixtevo.android.briowilv2.models.Converter

/**
 * Holds nothing per instance; every member is in the companion object, so one set of view
 * references and flags is shared by the whole process.
 */
class SettingsMenu {

    companion object {

        /**
         * Log tag passed to ManagerDebug.syso by the two icon methods; the other logging calls
         * pass ManagerBox.localClassName instead.
         */
        var localClassName : String ="SettingsMenu"

        /**
         * Each lateinit view must be assigned before onCreate or onUpdate touches it, since
         * reading an unassigned lateinit property throws UninitializedPropertyAccessException.
         */
        lateinit var settings_disconnect: LinearLayout
        /**
         * Read by onUpdateForceFiltrationDuringLighting; while true, that switch keeps whatever
         * state it has.
         */
        var settings_force_filtration_wait : Boolean = false
        lateinit var settings_auxiliary_temp_go : LinearLayout
        /**
         * Read by onUpdateHeatingPriority; while true, detail_auxiliary_priority is left as it is.
         */
        var detail_auxiliary_priority_wait : Boolean = false
        /**
         * The switch listeners raise these flags when they send a change, and their reset
         * runnables lower them ManagerUI.switchlag ms later; meanwhile onUpdate leaves that switch
         * alone. A CompoundButton change listener also fires when setChecked changes the state
         * from code, so the setChecked(true) calls on detail_auxiliary_filt_on_off in onUpdate
         * send saaf as well.
         */
        var detail_auxiliary_filt_on_off_wait : Boolean = false

        lateinit var arrow_settings : LinearLayout
        lateinit var whole_screen : ScrollView
        lateinit var menu_settings : LinearLayout

        lateinit var settings_device_name : TextView
        lateinit var settings_app_version_icon : ImageView

        lateinit var settings_app_version : TextView
        lateinit var settings_update : LinearLayout
        lateinit var settings_box_version_image : ImageView
        lateinit var settings_device_name_go_edit_name : ImageView
        lateinit var settings_box_version : TextView
        lateinit var settings_connection : LinearLayout
        lateinit var settings_connection_text : TextView
        lateinit var settings_light_go : LinearLayout
        lateinit var detail_auxiliary_heating_priority : LinearLayout
        lateinit var detail_auxiliary_filtered : LinearLayout
        lateinit var settings_temperature_threshold : LinearLayout
        lateinit var settings_light_text : TextView
        lateinit var settings_hg_go : LinearLayout
        lateinit var settings_hg_text : TextView
        lateinit var settings_auxiliary_type_go : LinearLayout
        lateinit var settings_auxiliary_text : TextView
        lateinit var detail_auxiliary_priority : Switch
        lateinit var detail_auxiliary_filt_on_off : Switch
        lateinit var settings_auxiliary_temp : Spinner
        lateinit var settings_auxiliary_temp_text : TextView
        lateinit var settings_force_filtration : Switch
        lateinit var settings_switch_go : LinearLayout
        lateinit var settings_go_alexa : LinearLayout
        lateinit var settings_switch_text : TextView
        lateinit var settings_id : TextView

        /**
         * Read once, when the companion object is first used, from the system display metrics;
         * onUpdateEditName multiplies it by 30 to size the pencil in pixels.
         */
        val density = Resources.getSystem().displayMetrics.density

        //****
        fun onCreate(){

            // The back arrow goes through BrioWilMenuClickListener, as the other menu screens'
            // arrows may.
            this.arrow_settings.setOnClickListener(BrioWilMenuClickListener)

            // Device name: consumes the tap, so the name can be renamed only through the pencil,
            // which onUpdateEditName hides on the boxes that cannot take a new name
            this.settings_device_name.setOnClickListener(EmptyClickListener)

            // Pencil image
            this.settings_device_name_go_edit_name.setOnClickListener(ConfirmChangeNameClickListener)

            // Device version
            this.settings_update.setOnClickListener(NeedUpdateClickListener)

            // Connection mode
            this.settings_connection.setOnClickListener(Menu7ClickListener)

            // Light
            this.settings_light_go.setOnClickListener(Menu8ClickListener)

            // Frost Protection
            this.settings_hg_go.setOnClickListener(Menu9ClickListener)

            // Auxiliary type
            this.settings_auxiliary_type_go.setOnClickListener(Menu15ClickListener)

            // Auxiliary heating priority
            this.detail_auxiliary_priority.setOnCheckedChangeListener(PrioritySwitchListener)

            // Auxiliary filtered
            this.detail_auxiliary_filt_on_off.setOnCheckedChangeListener(AuxiliaryFiltSwitchListener)

            // Aux Thermostat
            // Sends the selected temperature; nothing is sent when the selection is cleared.
            this.settings_auxiliary_temp.setOnItemSelectedListener(TemperatureSpinnerListener())

            // The row around the thermostat spinner has its own click listener, separate from the
            // spinner's selection listener above.
            this.settings_auxiliary_temp_go.setOnClickListener(AdaptTemperatureClickListener)

            // Force filtration during lighting
            this.settings_force_filtration.setOnCheckedChangeListener(ForceFiltrationSwitchListener)

            // Opens the switch settings row; its label is settings_switch_text.
            this.settings_switch_go.setOnClickListener(Menu10ClickListener)

            //*********************** DISCONNECT
            this.settings_disconnect.setOnClickListener(HardResetClickListener)

            // Tapping the firmware version text has its own handler, apart from settings_update,
            // which onUpdateIconFirmware may hide.
            this.settings_box_version.setOnClickListener(BiosProjectorClickListener)

            // Alexa
            this.settings_go_alexa.setOnClickListener(AlexaStatusClickListener)
        }
        //****

        fun onUpdate(){

            // AX_SET1 comes first, so AX_SET1 "1" and AX_SET0 "0" give "10" and take the third
            // branch. A value outside the four cases changes no text and leaves all three rows
            // hidden by the reset below.
            val auxiliary = ManagerWebservicesDataProtocol.AX_SET1 + ManagerWebservicesDataProtocol.AX_SET0

            // Initialization of the auxiliary section
            this.detail_auxiliary_heating_priority.setVisibility(View.GONE)
            // Every row is reset before the when, so rows shown for an earlier auxiliary type do
            // not stay visible after the type changes.
            this.detail_auxiliary_filtered.setVisibility(View.GONE)
            // The alpha reset undoes the 0.5 dimming that the "01" and "10" branches apply.
            this.detail_auxiliary_filtered.setAlpha(1.0F)
            this.settings_temperature_threshold.setVisibility(View.GONE)

            when (auxiliary) {

                "00" ->{this.settings_auxiliary_text.setText(ManagerUI.texts.getString(R.string.Aux_Treatment_Title))
                    this.settings_temperature_threshold.setVisibility(View.VISIBLE)
                }
                "01" ->{this.settings_auxiliary_text.setText(ManagerUI.texts.getString(R.string.Aux_Cleaner_Title))
                    this.detail_auxiliary_filtered.setVisibility(View.VISIBLE)
                    this.detail_auxiliary_filtered.setAlpha(0.5F)
                    // For this type the filtered row is shown dimmed, forced on and made
                    // unclickable. onUpdateAuxiliary, called later in this method, sets the same
                    // switch again from AX_ASS unless its wait flag is raised.
                    this.detail_auxiliary_filt_on_off.setChecked(true)
                    this.detail_auxiliary_filt_on_off.setClickable(false)
                }
                "10" ->{this.settings_auxiliary_text.setText(ManagerUI.texts.getString(R.string.Aux_Heater_Title))
                    // The heater type is the only one that shows the heating priority row.
                    this.detail_auxiliary_heating_priority.setVisibility(View.VISIBLE)
                    this.detail_auxiliary_filtered.setVisibility(View.VISIBLE)
                    this.detail_auxiliary_filtered.setAlpha(0.5F)
                    this.detail_auxiliary_filt_on_off.setChecked(true)
                    this.detail_auxiliary_filt_on_off.setClickable(false)}
                "11" ->{this.settings_auxiliary_text.setText(ManagerUI.texts.getString(R.string.Aux_Title))
                    this.detail_auxiliary_filtered.setVisibility(View.VISIBLE)
                    this.detail_auxiliary_filtered.setAlpha(1.0F)
                    // Only for this type is the filtered switch clickable at full opacity; its
                    // checked state is left to onUpdateAuxiliary.
                    this.detail_auxiliary_filt_on_off.setClickable(true)
                }
            }

            //** Titles
            onUpdateName()
            // onUpdateName, onUpdateAppVersion, onUpdateMinimumTreatmentTemperature and
            // onUpdateTemperatureAdjustment have empty bodies, so calling them changes nothing.
            onUpdateAppVersion()
            onUpdateDeviceVersion()
            onUpdateBleWifi()

            onUpdateLightProtocol()
            onUpdateFrost()
            // Must run after the when above, because it can override the forced setChecked(true)
            // from the "01" and "10" branches.
            onUpdateAuxiliary()
            onUpdateHeatingPriority()
            onUpdateAuxiliaryControlledByFiltration()
            onUpdateAuxiliaryTemperatureThreshold()
            onUpdateMinimumTreatmentTemperature()
            onUpdateTemperatureAdjustment()
            onUpdateForceFiltrationDuringLighting()
            onUpdateId()
            onUpdateIconApp()
            onUpdateIconFirmware()
            onUpdateAlexa()
            onUpdateEditName()
        }

        //****
        fun onUpdateName(){

        }

        //****
        //MENU APP INFO
        // Version
        fun onUpdateAppVersion(){

        }

        //****
        //**** MENU BOX
        // Firmware Version
        fun onUpdateDeviceVersion(){

            // The firmware version that was read is not a number
            if(ManagerUpdate.firmwareVersion.toDoubleOrNull()==null){
                settings_box_version.setText(ManagerUI.texts.getString(R.string.Loader_Update_Search))

            // v. 0.00 -> display the connected box only
            }else if(ManagerUpdate.FirmwareVersionForDisplay().contains("0.00") && ManagerBox.boxConnectedToApp.contains("Tild") ){
                // From here on the branches match boxConnectedToApp by substring and the first
                // match wins. When no label matches, the text keeps its previous value.
                settings_box_version.setText("Tild")

            }else if(ManagerUpdate.FirmwareVersionForDisplay().contains("0.00") && ManagerBox.boxConnectedToApp.contains("Brio Wil V1") ){
                settings_box_version.setText("Brio Wil 1")

            }else if(ManagerUpdate.FirmwareVersionForDisplay().contains("0.00") && ManagerBox.boxConnectedToApp.contains("Brio Wil V2") ){
                settings_box_version.setText("Brio Wil 2")

            }
            // The firmware version that was read is a number
            else if(!ManagerUpdate.FirmwareVersionForDisplay().contains("0.00") && ManagerBox.boxConnectedToApp.contains("Tild") ){
                // The date is joined as day/month/year. For example, version 2.05 with day 3,
                // month 7 and year 21 appends " v2.05 (3/7/21)" to the label.
                settings_box_version.setText("Tild v"+ ManagerUpdate.FirmwareVersionForDisplay() + " ("+ ManagerUpdate.firmwareDay + "/" + ManagerUpdate.firmwareMonth + "/" + ManagerUpdate.firmwareYear +")")

            } else if(!ManagerUpdate.FirmwareVersionForDisplay().contains("0.00") && ManagerBox.boxConnectedToApp.contains("Brio Wil V1") ){
                // This label gets no date, unlike the other two.
                settings_box_version.setText("Brio Wil 1 v"+ ManagerUpdate.FirmwareVersionForDisplay())

            } else if(!ManagerUpdate.FirmwareVersionForDisplay().contains("0.00") && ManagerBox.boxConnectedToApp.contains("Brio Wil V2") ){
                settings_box_version.setText("Brio Wil 2 v"+ ManagerUpdate.FirmwareVersionForDisplay()+ " ("+ ManagerUpdate.firmwareDay + "/" + ManagerUpdate.firmwareMonth + "/" + ManagerUpdate.firmwareYear +")")
            }
        }
        //****
        //MENU BLE WIFI
        // Bluetooth or WiFi
        fun onUpdateBleWifi(){

            // MOD_BLUETOOTH is tested first, so it wins if both flags are set; if neither is set,
            // the text is left unchanged.
            if(ManagerBleTcp.MOD_BLUETOOTH){
                this.settings_connection_text.setText(ManagerUI.texts.getString(R.string.Common_Bluetooth))
            }
            else if(ManagerBleTcp.MOD_WIFI) {
                this.settings_connection_text.setText(ManagerUI.texts.getString(R.string.Common_Wifi))
            }

        }
        //****
        //MENU LIGHT PROTOCOL
        fun onUpdateLightProtocol(){
            // TIL_PRJ2 is the leading character, so TIL_PRJ2 "0", TIL_PRJ1 "1" and TIL_PRJ0 "0"
            // give "010", which shows Light_Type_Choice1. The code-to-label mapping is not in
            // numeric order ("000" shows Choice2), and "110" or "111" leave the text unchanged.
            when (ManagerWebservicesDataProtocol.TIL_PRJ2 + ManagerWebservicesDataProtocol.TIL_PRJ1 + ManagerWebservicesDataProtocol.TIL_PRJ0) {
                "000" -> this.settings_light_text.setText(ManagerUI.texts.getString(R.string.Light_Type_Choice2))
                "001" -> this.settings_light_text.setText(ManagerUI.texts.getString(R.string.Light_Type_Choice0))
                "010" -> this.settings_light_text.setText(ManagerUI.texts.getString(R.string.Light_Type_Choice1))
                "011" -> this.settings_light_text.setText(ManagerUI.texts.getString(R.string.Light_Type_Choice5))
                "100" -> this.settings_light_text.setText("Hayward")
                "101" -> this.settings_light_text.setText("Pentair")
            }
        }
        //****
        //MENU FROST

        // Frost Protection
        fun onUpdateFrost(){

                // MF_HG1 leads, so "1" and "0" give "10" and display 1°C; any other combination
                // leaves the text as it was.
                when (ManagerWebservicesDataProtocol.MF_HG1 + ManagerWebservicesDataProtocol.MF_HG0) {
                    "00" -> this.settings_hg_text.setText("OFF")
                    "01" -> this.settings_hg_text.setText("0°C")
                    "10" -> this.settings_hg_text.setText("1°C")
                    "11" -> this.settings_hg_text.setText("2°C")
                }

        }
        //****
        //MENU AUXILIARY
        // Auxiliary
        fun onUpdateAuxiliary() {
            if ( this.detail_auxiliary_filt_on_off_wait == false){ // not refreshed while a change from the user is pending

                // Only "1" checks the switch; "0", an empty string or any other value unchecks it.
                if (ManagerWebservicesDataProtocol.AX_ASS == "0") {
                    this.detail_auxiliary_filt_on_off.setChecked(false)
                } else if (ManagerWebservicesDataProtocol.AX_ASS == "1") {
                    this.detail_auxiliary_filt_on_off.setChecked(true)
                } else {
                    this.detail_auxiliary_filt_on_off.setChecked(false)
                }
            }
        }

        //****
        //MENU HEATING PRIORITY
        // Priority
        fun onUpdateHeatingPriority(){

            // AX_PRIO1 leads; only "01" turns priority on, and "00", "10" and every other value
            // turn it off.
            val hp_prio: String = ManagerWebservicesDataProtocol.AX_PRIO1 + ManagerWebservicesDataProtocol.AX_PRIO0

            //**** HEATING PRIORITY
            if ( this.detail_auxiliary_priority_wait == false){ // not refreshed while a change from the user is pending

                when (hp_prio) {
                    "00" -> this.detail_auxiliary_priority.setChecked(false)
                    "01" -> this.detail_auxiliary_priority.setChecked(true)
                    "10" -> this.detail_auxiliary_priority.setChecked(false)
                    else ->this.detail_auxiliary_priority.setChecked(false)
                }
            }

        }

        //****
        //MENU AUXILIARY CONTROLLED BY FILTRATION
        // Auxiliary controlled by filtration
        fun onUpdateAuxiliaryControlledByFiltration(){

            // Both values go through Converter.FromHexStringToInteger and may be null; the water
            // temperature is shown in parentheses after the offset.
            val temp_water:Int? = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.temp_eau)
            val temp_water_threshold:Int? = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.t_offset)
            // Codes 0 to 3 are positive offsets and 4 to 6 are negative. For example, t_offset
            // giving 5 with water 24 shows "-2°C (24°C)". Null or any code above 6 leaves the text
            // unchanged.
            when (temp_water_threshold) {
                0 -> this.settings_auxiliary_temp_text.text = "+0" + "°C" + " ("+temp_water+"°C)"
                1 -> this.settings_auxiliary_temp_text.text =  "+1" + "°C" + " ("+temp_water+"°C)"
                2 -> this.settings_auxiliary_temp_text.text =  "+2" + "°C" + " ("+temp_water+"°C)"
                3 -> this.settings_auxiliary_temp_text.text =  "+3" + "°C" + " ("+temp_water+"°C)"
                4 -> this.settings_auxiliary_temp_text.text =  "-1" + "°C" + " ("+temp_water+"°C)"
                5 -> this.settings_auxiliary_temp_text.text =  "-2" + "°C" + " ("+temp_water+"°C)"
                6 -> this.settings_auxiliary_temp_text.text =  "-3" + "°C" + " ("+temp_water+"°C)"
            }

        }
        //****
        //MENU AUXILIARY TEMPERATURE THRESHOLD
        // Auxiliary temperature threshold
        fun onUpdateAuxiliaryTemperatureThreshold(){

            ManagerUI.UISpinnerTemp(this.settings_auxiliary_temp, ManagerWebservicesDataProtocol.ax_tset, "ManagerWebservicesDataProtocol.ax_tset", ManagerUI.thisDeviceControlActivity)

        }

        //****
        //MENU TREATMENT MINIMUM TEMPERATURE
        // Minimal treatment temperature
        fun onUpdateMinimumTreatmentTemperature(){

        }
        //****
        //MENU TEMPERATURE ADJUSTMENT
        // Temperature adjustment
        fun onUpdateTemperatureAdjustment(){

        }

        //****
        //MENU FORCE FILTRATION DURING LIGHTING
        // Force filtration during lighting
        fun onUpdateForceFiltrationDuringLighting(){

            if ( this.settings_force_filtration_wait == false){ // not refreshed while a change from the user is pending
                // Only "0" unchecks the switch; any other value, including an empty string, checks
                // it. AX_ASS, by contrast, is checked only for "1".
                if (ManagerWebservicesDataProtocol.EC_MFP == "0") {
                    this.settings_force_filtration.setChecked(false)
                } else {
                    this.settings_force_filtration.setChecked(true)
                }
            }

        }

        //****
        // ID MENU
        // ID
        fun onUpdateId(){

            // The ID is filled once the MAC address is known
            if(((this.settings_id.text =="" && ManagerWifiInfo.macAdress.length>0) )) {
                // Both steps run only while settings_id shows no text and the MAC string is
                // non-empty. The runnable is handed to the UI thread, while DEVICEID is assigned
                // right away on the calling thread.
                ThreadUtils.runOnUiThread(SettingsMenuOnUpdateId1)
                ManagerAuthentification.DEVICEID = ManagerWifiInfo.macAdress
            }

        }

        //****
        fun onUpdateEditName(){

            // These logs use ManagerBox.localClassName as their tag, not this class's
            // localClassName.
            ManagerDebug.syso("Do we have to display the pencil ?", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
            ManagerDebug.syso("ManagerBox.BoxConnectedToApp = "+ManagerBox.boxConnectedToApp, object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)

            // Exact matches on boxConnectedToApp, unlike the substring tests in
            // onUpdateDeviceVersion.
            when(ManagerBox.boxConnectedToApp){
                ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1, ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5 ->{

                    ManagerDebug.syso("Do we have to display the pencil ? No", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)

                    // A zero width and height hide the pencil while leaving its visibility and
                    // click listener in place, so the else branch only has to restore the size.
                    this.settings_device_name_go_edit_name.layoutParams.width = 0
                    this.settings_device_name_go_edit_name.layoutParams.height = 0
                }
                "Brio Wil" ->{

                    ManagerDebug.syso("Do we have to display the pencil ? No", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)

                    this.settings_device_name_go_edit_name.layoutParams.width = 0
                    this.settings_device_name_go_edit_name.layoutParams.height = 0
                }
                else ->{

                    ManagerDebug.syso("Do we have to display the pencil ? Yes", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)

                    // 30dp converted to pixels
                    this.settings_device_name_go_edit_name.layoutParams.width = (density * 30).toInt()
                    // toInt truncates; for example, density 2.75 gives 82.5, stored as 82 pixels
                    // on each side.
                    this.settings_device_name_go_edit_name.layoutParams.height = (density * 30).toInt()
                }
            }
        }

        //****
        //MENU ICON APP
        // Red: update available | Green: up to date | Unknown
        fun onUpdateIconApp(){

            // A store or app version that is empty or not a plain number, such as "1.2.3", parses
            // to null and ends up as 0.0.
            var VersionGooglePlay: Double? = ManagerUpdate.googlePlayVersion.toDoubleOrNull()
            var VersionApp: Double? = ManagerUpdate.appVersion.toDoubleOrNull()

            if (VersionGooglePlay == null){
                VersionGooglePlay = 0.0
            }
            if (VersionApp == null){
                VersionApp = 0.0
            }

            // 0.0 stands for unknown, so a missing version on either side shows ic_unknow before
            // any comparison.
            if(VersionGooglePlay == 0.0 || VersionApp == 0.0){
                this.settings_app_version_icon.setImageResource(R.drawable.ic_unknow)
                ManagerDebug.syso("VersionGooglePlay == 0.0 || VersionApp == 0.0", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("VersionGooglePlay = "+VersionGooglePlay, object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("VersionApp = "+VersionApp, object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionGooglePlay > VersionApp!!){
                this.settings_app_version_icon.setImageResource(R.drawable.ios_edit_close)
                ManagerDebug.syso("VersionGooglePlay != VersionApp", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("VersionGooglePlay = "+VersionGooglePlay, object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("VersionApp = "+VersionApp, object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionGooglePlay <= VersionApp!!){
                // Equal versions, or an app newer than the store version, show ios_check.
                this.settings_app_version_icon.setImageResource(R.drawable.ios_check)
                ManagerDebug.syso("VersionGooglePlay == VersionApp", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("VersionGooglePlay = "+VersionGooglePlay, object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("VersionApp = "+VersionApp, object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        //****
        //MENU ICON FIRMWARE
        // Red: update available | Green: up to date | Unknown
        fun onUpdateIconFirmware(){

            var VersionSpecific: Double? = ManagerUpdate.firmwareLastVersionSpecific.toDoubleOrNull()
            var VersionGeneric: Double? = ManagerUpdate.firmwareLastVersionGeneric.toDoubleOrNull()
            var VersionCurrent: Double? = ManagerUpdate.firmwareVersion.toDoubleOrNull()
            // VersionCurrent and VersionBle both parse ManagerUpdate.firmwareVersion, so they
            // always hold the same number and the VersionBle tests repeat the VersionCurrent ones.
            var VersionBle    : Double? = ManagerUpdate.firmwareVersion.toDoubleOrNull()

            ManagerDebug.syso("VersionBle : "+VersionBle, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("VersionGeneric : "+VersionGeneric, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("VersionSpecific : "+VersionSpecific, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("VersionCurrent : "+VersionCurrent, object{}.javaClass.enclosingMethod?.name, localClassName)

            if (VersionBle == null){
                VersionBle = 0.0
            }
            if (VersionGeneric == null){
                VersionGeneric = 0.0
            }
            if (VersionSpecific == null){
                VersionSpecific = 0.0
            }
            if (VersionCurrent == null){
                VersionCurrent = 0.0
            }

            // An unknown generic version alone gives the unknown icon, whatever the specific
            // version is. Otherwise, a specific or generic version above the current one gives
            // ios_edit_close; for example, specific 0.0, generic 2.5 and current 2.3 match the
            // generic test. For ordinary numbers, once every greater-than test fails, the first
            // less-or-equal test matches and shows ios_check.
            if(VersionGeneric == 0.0){
                this.settings_box_version_image.setImageResource(R.drawable.ic_unknow)
            }
            else if(VersionSpecific > VersionCurrent){
                this.settings_box_version_image.setImageResource(R.drawable.ios_edit_close)
            }
            else if(VersionGeneric > VersionCurrent){
                this.settings_box_version_image.setImageResource(R.drawable.ios_edit_close)
            }
            else if(VersionSpecific > VersionBle){
                this.settings_box_version_image.setImageResource(R.drawable.ios_edit_close)
            }
            else if(VersionGeneric > VersionBle){
                this.settings_box_version_image.setImageResource(R.drawable.ios_edit_close)
            }
            else if(VersionSpecific <= VersionCurrent){
                this.settings_box_version_image.setImageResource(R.drawable.ios_check)
            }
            else if(VersionGeneric <= VersionCurrent){
                this.settings_box_version_image.setImageResource(R.drawable.ios_check)
            }
            else if(VersionSpecific <= VersionBle){
                this.settings_box_version_image.setImageResource(R.drawable.ios_check)
            }
            else if(VersionGeneric <= VersionBle){
                this.settings_box_version_image.setImageResource(R.drawable.ios_check)
            }
            else if(VersionGeneric == 0.0) {
                ManagerDebug.syso("VersionGeneric == 0.0 -> ic_unknow", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionSpecific > VersionCurrent){
                ManagerDebug.syso("VersionSpecific ("+VersionSpecific+") > VersionCurrent ("+VersionCurrent+") -> ios_edit_close", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionGeneric > VersionCurrent){
                ManagerDebug.syso("VersionGeneric ("+VersionGeneric+") > VersionCurrent ("+VersionCurrent+") -> ios_edit_close", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionSpecific > VersionBle){
                ManagerDebug.syso("VersionSpecific ("+VersionSpecific+") > VersionBle ("+VersionBle+") -> ios_edit_close", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionGeneric > VersionBle){
                ManagerDebug.syso("VersionGeneric ("+VersionGeneric+") > VersionBle ("+VersionBle+") -> ios_edit_close", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionSpecific <= VersionCurrent){
                ManagerDebug.syso("VersionSpecific ("+VersionSpecific+") <= VersionCurrent ("+VersionCurrent+") -> ios_check", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionGeneric <= VersionCurrent){
                ManagerDebug.syso("VersionGeneric ("+VersionGeneric+") <= VersionCurrent ("+VersionCurrent+") -> ios_check", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionSpecific <= VersionBle){
                ManagerDebug.syso("VersionSpecific ("+VersionSpecific+") <= VersionBle ("+VersionBle+") -> ios_check", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(VersionGeneric <= VersionBle){
                ManagerDebug.syso("VersionGeneric ("+VersionGeneric+") <= VersionBle ("+VersionBle+") -> ios_check", object{}.javaClass.enclosingMethod?.name, localClassName)
            }

            // The update row can become visible only for these three box constants; all other
            // boxes take the else branch and hide it.
            when(ManagerBox.boxConnectedToApp){

                ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5,
                ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2,
                ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2
                ->{
                    // The row is hidden only when both latest versions are unknown, unlike the
                    // icon, which looks at the generic version alone. With specific 3.0, an
                    // unparseable generic and current 2.0, the icon shows ic_unknow while this
                    // chain shows the row.
                    if(VersionSpecific == 0.0 && VersionGeneric == 0.0 ){
                        this.settings_update.setVisibility(View.GONE)
                    }
                    else if(VersionSpecific > VersionCurrent){
                        this.settings_update.setVisibility(View.VISIBLE)
                    }
                    else if(VersionGeneric > VersionCurrent){
                        this.settings_update.setVisibility(View.VISIBLE)
                    }
                    else if(VersionSpecific > VersionBle){
                        this.settings_update.setVisibility(View.VISIBLE)
                    }
                    else if(VersionGeneric > VersionBle){
                        this.settings_update.setVisibility(View.VISIBLE)
                    }
                    else if(VersionSpecific <= VersionCurrent){
                        this.settings_update.setVisibility(View.GONE)
                    }
                    else if(VersionGeneric <= VersionCurrent){
                        this.settings_update.setVisibility(View.GONE)
                    }
                    else if(VersionSpecific <= VersionBle){
                        this.settings_update.setVisibility(View.GONE)
                    }
                    else if(VersionGeneric <= VersionBle){
                        this.settings_update.setVisibility(View.GONE)
                    }

                    // These logs use ManagerBox.localClassName as their tag, not this class's
                    // localClassName.
                    ManagerDebug.syso("VersionSpecific = "+VersionSpecific, object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    ManagerDebug.syso("VersionCurrent = "+VersionCurrent, object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    ManagerDebug.syso("VersionGeneric = "+VersionGeneric, object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    ManagerDebug.syso("VersionBle = "+VersionBle, object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)

                    // Again repeats the visibility tests only to log which case matched, whatever
                    // visibility was set.
                    if(VersionSpecific == 0.0 && VersionGeneric == 0.0 ){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionSpecific == 0.0 && VersionGeneric == 0.0", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionSpecific > VersionCurrent){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionSpecific > VersionCurrent", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionGeneric > VersionCurrent){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionGeneric > VersionCurrent", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionSpecific > VersionBle){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionSpecific > VersionBle", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionGeneric > VersionBle){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionGeneric > VersionBle", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionSpecific <= VersionCurrent){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionSpecific <= VersionCurrent", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionGeneric <= VersionCurrent){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionGeneric <= VersionCurrent", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionSpecific <= VersionBle){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionSpecific <= VersionBle", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                    else if(VersionGeneric <= VersionBle){
                        ManagerDebug.syso("UPDATE BUTTON VISIBLE CASE : VersionGeneric <= VersionBle", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                    }
                }
                else ->{
                    // For every other box the row is hidden regardless of version, so the version
                    // text and icon are all that remain.
                    this.settings_update.setVisibility(View.GONE)
                    ManagerDebug.syso("settings_update.visibility = View.GONE", object{}.javaClass.enclosingMethod?.name, ManagerBox.localClassName)
                }
            }
        }
        //****
        //MENU ALEXA
        // Alexa
        fun onUpdateAlexa(){

            when(ManagerBox.boxConnectedToApp){
                // The Alexa row is shown only for the two firmware-2 boxes in WiFi mode. In
                // any other mode those two branches hide it.
                ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 -> this.settings_go_alexa.setVisibility(View.GONE)
                ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5 -> this.settings_go_alexa.setVisibility(View.GONE)
                // MOD_WIFI is read at call time, so the row changes after a mode switch only when
                // onUpdate or onUpdateAlexa runs again.
                ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2 -> if (ManagerBleTcp.MOD_WIFI) this.settings_go_alexa.setVisibility(View.VISIBLE) else this.settings_go_alexa.setVisibility(View.GONE)
                ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2 -> if (ManagerBleTcp.MOD_WIFI) this.settings_go_alexa.setVisibility(View.VISIBLE) else this.settings_go_alexa.setVisibility(View.GONE)
                else ->
                    this.settings_go_alexa.setVisibility(View.GONE)
            }
        }
    }
}
