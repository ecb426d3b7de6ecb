/*
 * Runs a settings screen for signing in to an Alexa account and registering this device, keeping
 * every view reference and the refresh loop in a companion object. The lateinit view fields must
 * be assigned before onCreate, which only attaches click listeners. Screen content comes from
 * shared fields of ManagerAuthentification: Count, username2, GET_TEXT, DEVICEID and
 * DEVICES_JSON_STRING. UpdateAlexaSettingPage(true) starts two self-reposting runnables on the
 * main looper, one calling GET every 500 ms and one redrawing the screen every 1000 ms.
 * UpdateAlexaSettingPage(false) stops both.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.alexa

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo
import com.ixtevo.android.briowilv2.models.UtilsJava

class SettingsAlexaLogin {


    companion object {

        /**
         * Passed as the last argument of every ManagerDebug.syso call here to tag the log lines.
         */
        var localClassName = "SettingsAuxiliary"

        /**
         * Builds the top menu first, then the connected section; both only register listeners, so
         * the lateinit views must already be set or this throws.
         */
        fun onCreate() {

            onCreateTopMenu()

            onCreateConnected()

        }

        fun onCreateTopMenu() { // Top Menu
            arrow_settings_alexa_login.setOnClickListener {
                // Close the virtual keyboard
                UtilsJava.hideKeyboard(ManagerUI.thisDeviceControlActivity)
                // The keyboard is hidden before ManagerMenu is asked to display menu 6.
                ManagerMenu.DisplayMenu(6)
            }
        }

        fun onCreateConnected() { // Create Connected

            // Prepare the fetch button
            settings_alexa_login_fetch.setOnClickListener {
                ManagerAuthentification.GET()     // Update the status of device
                // Redraws the device list from whatever ManagerAuthentification holds when the
                // click happens; the 1000 ms loop redraws it again later.
                ManagerUI.UIAddAlexaDevice(settings_alexa_login_devices_place)
            }

            // Prepare the add button
            settings_alexa_login_connected_device.setOnClickListener {
                // Launch the POST request
                ManagerAuthentification.POST()
                // Sends the POST and then calls SendAws with "1", in that order, on each click.
                ManagerWebservicesDataProtocol.SendAws("1")
            }

            // Prepare the signout button
            settings_alexa_login_signout_button.setOnClickListener {

                ManagerAuthentification.signOut()

            }

            // Prepare alexa skill button
            settings_alexa_login_skill.setOnClickListener {

                // Opens the skill page with ACTION_VIEW, which lets any installed app that handles
                // the link show it.
                val uri = Uri.parse("https://alexa.amazon.fr/?fragment=skills/dp/B08NX945ZD/?ref-suffix=ss_copy")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // startActivity throws ActivityNotFoundException when no app can handle the
                // intent, so the click does nothing in that case.
                if (intent.resolveActivity(ManagerUI.thisDeviceControlActivity.packageManager) != null){
                    ManagerUI.thisDeviceControlActivity.startActivity(intent)
                }
            }

        } // ---------------------------------------------------- Create Connected


        /**
         * Shows the skill entry only when ManagerAuthentification.Count is non-zero, so Count 0
         * gives GONE and Count 2 gives VISIBLE, and then logs the count.
         */
        fun onUpdateSkillButton() {
            if(ManagerAuthentification.Count == 0){
                settings_alexa_login_skill.visibility = View.GONE
            } else {
                settings_alexa_login_skill.visibility = View.VISIBLE
            }
            ManagerDebug.syso("ManagerAuthentification.Count = ${ManagerAuthentification.Count}", object{}.javaClass.enclosingMethod?.name, localClassName)
        }

        /**
         * Redraws the connected section entirely from ManagerAuthentification's shared fields and
         * is meant to be called again whenever they change, as the 1000 ms loop does.
         */
        fun onUpdateConnected() { // Update Settings Connected Page

            // Display the Alexa user name once it is known
            if(ManagerAuthentification.username2.length > 0){
                // With an empty username2 the label is not cleared, so it keeps the text it
                // already had.
                ManagerDebug.syso("We have the name we display it", object{}.javaClass.enclosingMethod?.name, localClassName)
                // Builds the label from the localized "connected to" string, a space and the name.
                // For example, a name of "Ann" gives that string followed by " Ann".
                settings_alexa_login_connection_to_text.text = ManagerUI.texts.getString(R.string.Common_Connected_To) + " " + ManagerAuthentification.username2
            } else {
                ManagerDebug.syso("We don't have the name we don't display it", object{}.javaClass.enclosingMethod?.name, localClassName)
            }

            // Update the fetch text
            settings_alexa_login_fetch.text = ManagerAuthentification.GET_TEXT

            // Update the list of Alexa devices
            ManagerUI.UIAddAlexaDevice(settings_alexa_login_devices_place)


            // Update the place
            if(ManagerAuthentification.Count == 0){
                // Uses the same Count == 0 rule as onUpdateSkillButton, so the device list and the
                // skill entry are shown or hidden together.
                settings_alexa_login_devices_place.visibility = View.GONE
            } else {
                settings_alexa_login_devices_place.visibility = View.VISIBLE
            }

            // Update the add button
            settings_alexa_login_connected_device.text = ManagerUI.texts.getString(R.string.Common_Add_Device) + " " + ManagerAuthentification.DEVICETYPE + " (" + ManagerWifiInfo.macAdress + ")"

            // Hide the add button if this device is already registered
            ManagerDebug.syso ("Should we remove the add button ? ", object{}.javaClass.enclosingMethod?.name, localClassName)
            // Matches the device id inside the raw device JSON text, ignoring case, with a
            // substring test. For example, a DEVICEID of "AB12" matches "...ab12..." and hides the
            // add block.
            if(ManagerAuthentification.DEVICES_JSON_STRING.toLowerCase().contains(ManagerAuthentification.DEVICEID.toLowerCase())){
                // We don't show the button again
                settings_alexa_login_connected_device_bloc.visibility = View.GONE
                ManagerDebug.syso ("Should we remove the add button ? Yes because ", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso ("Should we remove the add button ? ${ManagerAuthentification.DEVICEID}", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso ("Should we remove the add button ? is in", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso ("Should we remove the add button ? ${ManagerAuthentification.DEVICES_JSON_STRING}", object{}.javaClass.enclosingMethod?.name, localClassName)
            } else {
                // Update the add button bloc to show it again with the right text
                if(ManagerAuthentification.DEVICEID == ""){
                    settings_alexa_login_connected_device_bloc.visibility = View.GONE
                    ManagerDebug.syso ("Should we remove the add button ? Yes because no MAC ID", object{}.javaClass.enclosingMethod?.name, localClassName)
                } else {
                    settings_alexa_login_connected_device_bloc.visibility = View.VISIBLE
                    ManagerDebug.syso ("Should we remove the add button ? No because ", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso ("Should we remove the add button ? ${ManagerAuthentification.DEVICEID}", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso ("Should we remove the add button ? is not in", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso ("Should we remove the add button ? ${ManagerAuthentification.DEVICES_JSON_STRING}", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
            }

        }


        /**
         * View references for this screen, assigned from outside before onCreate. Reading one
         * before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var arrow_settings_alexa_login: LinearLayout
        lateinit var settings_alexa_login_signout_button: Button
        lateinit var settings_alexa_login_fetch: TextView
        lateinit var settings_alexa_login_connection_to_text: TextView
        lateinit var settings_alexa_login_connected_bloc: LinearLayout
        lateinit var settings_alexa_login_devices_place: LinearLayout
        lateinit var settings_alexa_login_connected_device_bloc: LinearLayout
        lateinit var settings_alexa_login_connected_device: TextView
        lateinit var settings_alexa_login_skill: LinearLayout

        /**
         * Bound to the main looper, so every runnable posted here runs on the UI thread and may
         * touch the views.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        fun onUpdate() { }

        /**
         * Hands out the same handler, so anything callers post through it is also removed by
         * UpdateAlexaSettingPage(false).
         */
        fun getMainHandler(): Handler {
            return mainHandler
        }

        /**
         * Each call with true adds another pair of loops alongside any already running. A call
         * with false removes every pending callback at once.
         */
        fun UpdateAlexaSettingPage(onoff: Boolean) {
                if (onoff){

                    ManagerDebug.syso ("Update Alexa Setting Page : ON", object{}.javaClass.enclosingMethod?.name, localClassName)

                    // Polling loop that calls ManagerAuthentification.GET on the UI thread and
                    // then reschedules itself.
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            // Refresh
                            ManagerAuthentification.GET()

                            ManagerDebug.syso ("Update Alexa Setting Page : UPDATED", object{}.javaClass.enclosingMethod?.name, localClassName)
                            // Reposting this same runnable after 500 ms keeps the loop running
                            // until the handler's callbacks are removed.
                            mainHandler.postDelayed(this, 500)
                        }
                    })

                    // Posted after the polling loop, so on the first pass GET runs before the
                    // screen is redrawn. After that, the redraw repeats every 1000 ms.
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            // Refresh
                            onUpdateConnected()
                            onUpdateSkillButton()

                            ManagerDebug.syso ("Update Alexa Setting Page : UPDATED", object{}.javaClass.enclosingMethod?.name, localClassName)
                            mainHandler.postDelayed(this, 1000)
                        }
                    })

                }
                // Not an else: true and false cannot both hold, so only one branch ever runs per
                // call.
                if(!onoff){

                    ManagerDebug.syso ("Update Alexa Setting Page : OFF", object{}.javaClass.enclosingMethod?.name, localClassName)
                    // A null token removes every pending runnable and message on this handler,
                    // which stops both loops before they repost.
                    mainHandler.removeCallbacksAndMessages(null)
                }
        }




    } // ------------------------ companion object  ----------------------
}
