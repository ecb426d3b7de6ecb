package com.ixtevo.android.briowilv2.activities.screens

import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo

/**
 * Static holder for the debug screen. Every lateinit view below must be assigned before onCreate
 * or onUpdate runs, or the first access throws UninitializedPropertyAccessException.
 */
class DebugMenu {

    companion object {

        var localClassName : Companion = Companion
        var message: String = ""
        lateinit var arrow_debug : LinearLayout
        lateinit var home_debug_bond : Button
        lateinit var home_debug_test_url : Button
        lateinit var home_debug_aws_sign_check : Button
        lateinit var home_debug_aws_sign_out : Button
        lateinit var home_debug_bluetooth_info : TextView
        lateinit var home_debug_charac_1_actualise : Button
        lateinit var home_debug_charac_2_actualise : Button
        lateinit var home_debug_charac_3_actualise : Button
        lateinit var home_debug_charac_4_actualise : Button
        lateinit var home_debug_logflow : Button
        lateinit var home_debug_mac_id_text : TextView
        lateinit var home_debug_new_url : EditText
        lateinit var home_debug_popup_update_ask : Button
        lateinit var home_debug_popup_update: Button
        lateinit var home_debug_proj_1 : Button
        lateinit var home_debug_proj0 : Button
        lateinit var home_debug_proj1 : Button
        lateinit var home_debug_proj255 : Button
        lateinit var home_debug_sprj_1 : Button
        lateinit var home_debug_sprj0 : Button
        lateinit var home_debug_sprj1 : Button
        lateinit var home_debug_sprj255 : Button
        lateinit var home_debug_return : TextView
        lateinit var home_debug_reset_url : Button
        lateinit var home_debug_save_log : Button
        lateinit var home_debug_save_url : Button
        lateinit var home_debug_see_alexa_connecting : Button
        lateinit var home_debug_see_alexa_create : Button
        lateinit var home_debug_see_alexa_login : Button
        lateinit var home_debug_see_loading : Button
        lateinit var home_debug_see_bond : Button
        lateinit var home_debug_send_bios_200 : Button
        lateinit var home_debug_send_bios_201 : Button
        lateinit var home_debug_send_bios_202 : Button
        lateinit var home_debug_send_bios_250 : Button
        lateinit var home_debug_send_bios_252 : Button
        lateinit var home_debug_send_bios_253 : Button
        lateinit var home_debug_send_log : Button
        lateinit var home_debug_send_message_ble : Button
        lateinit var home_debug_send_projecteur_252 : Button
        lateinit var home_debug_test_loading_light : Button
        lateinit var home_debug_test_loading_update : Button
        lateinit var home_debug_udp_c : Button
        lateinit var home_debug_udp_d : Button
        lateinit var home_debug_udp_e : Button
        lateinit var home_debug_udp_f : Button
        lateinit var home_debug_udp_v : Button
        lateinit var send_message_key : EditText
        lateinit var send_message_value : EditText





        /**
         * Wires one click listener per debug control. Call it once, after all views are bound,
         * because each call adds the listeners again.
         */
        fun onCreate() {

            arrow_debug.setOnClickListener {
                HomeActivity.tap_arrow(arrow_debug)
            }

            // Each button refreshes one fixed characteristic, so mGattCharacteristics must already
            // hold these entries. Service 2 uses index 1 while the others use index 0.
            home_debug_charac_1_actualise.setOnClickListener {
                ManagerCharateristicRequest.setUpdateCharacteristic(ManagerBluetooth.mGattCharacteristics[1][0])
            }

            home_debug_charac_2_actualise.setOnClickListener {
                ManagerCharateristicRequest.setUpdateCharacteristic(ManagerBluetooth.mGattCharacteristics[2][1])
            }

            home_debug_charac_3_actualise.setOnClickListener {
                ManagerCharateristicRequest.setUpdateCharacteristic(ManagerBluetooth.mGattCharacteristics[3][0])
            }

            home_debug_charac_4_actualise.setOnClickListener {
                ManagerCharateristicRequest.setUpdateCharacteristic(ManagerBluetooth.mGattCharacteristics[4][0])
            }

            home_debug_bond.setOnClickListener {
                ToolsManagerBluetooth().bond()
            }

            home_debug_udp_c.setOnClickListener {
                ManagerUDP.send_message_udp_multicast("c", ManagerSettings.IP_MULTICAST)
            }

            home_debug_udp_d.setOnClickListener {
                ManagerUDP.send_message_udp_multicast("d", ManagerSettings.IP_MULTICAST)
            }

            home_debug_udp_e.setOnClickListener {
                ManagerUDP.send_message_udp_multicast("e", ManagerSettings.IP_MULTICAST)
            }

            home_debug_udp_v.setOnClickListener {
                ManagerUDP.send_message_udp_multicast("v", ManagerSettings.IP_MULTICAST)
            }

            home_debug_udp_f.setOnClickListener {
                ManagerUDP.send_message_udp_multicast("f", ManagerSettings.IP_MULTICAST)
            }

            home_debug_send_message_ble.setOnClickListener {
                // The `!!` throws if no Bluetooth service is bound. Key and value are sent as
                // typed, without any check.
                ManagerBluetooth.mBluetoothLeService!!.WriteDataNoCallback(ManagerMessage().createMessage(send_message_key.text.toString(),send_message_value.text.toString()))
            }

            home_debug_save_url.setOnClickListener {
                // The link is set first because both derived URLs below are built from it.
                ManagerSettings.REQUEST_REGISTRATION_LINK = home_debug_new_url.text.toString()
                // The suffix is appended as is, so the link needs its own trailing separator. For
                // example, "base/" gives "base/whoami".
                ManagerSettings.REQUEST_REGISTRATION_WHOAMI = ManagerSettings.REQUEST_REGISTRATION_LINK + "whoami"
                ManagerSettings.REQUEST_REGISTRATION_IOT_SERVERLESS = ManagerSettings.REQUEST_REGISTRATION_LINK + "iotserverless"
                // Persists only the base link. The derived URLs exist only in memory and are
                // rebuilt here and on reset.
                ToolsSecurity.saveOnSecurePrefs(currentActivity!!.applicationContext, ManagerSettings.REQUEST_REGISTRATION_LINK,ManagerAWS.SECURE_PREFS_REGISTRATION, ManagerSettings.ID_REGISTRATION_LINK )
            }

            home_debug_test_url.setOnClickListener {

            }

            home_debug_reset_url.setOnClickListener {
                // Restores the reset value, then rebuilds the derived URLs and stores the link in
                // the same order as the save button.
                ManagerSettings.REQUEST_REGISTRATION_LINK = ManagerSettings.REQUEST_REGISTRATION_LINK_RESET
                ManagerSettings.REQUEST_REGISTRATION_WHOAMI = ManagerSettings.REQUEST_REGISTRATION_LINK + "whoami"
                ManagerSettings.REQUEST_REGISTRATION_IOT_SERVERLESS = ManagerSettings.REQUEST_REGISTRATION_LINK + "iotserverless"
                ToolsSecurity.saveOnSecurePrefs(currentActivity!!.applicationContext, ManagerSettings.REQUEST_REGISTRATION_LINK,ManagerAWS.SECURE_PREFS_REGISTRATION, ManagerSettings.ID_REGISTRATION_LINK )
            }

            home_debug_see_loading.setOnClickListener {
                AnimationsUtils.fadeIn(LoadingActivity.loading_layout_identification)
            }

            home_debug_see_bond.setOnClickListener {
                AnimationsUtils.fadeIn(LoadingActivity.loading_layout_identification_again)
            }

            home_debug_see_alexa_create.setOnClickListener {
                AnimationsUtils.fadeIn(LoadingActivity.loading_layout_id_creator_id_going)
            }

            home_debug_see_alexa_connecting.setOnClickListener {
                AnimationsUtils.fadeIn(LoadingActivity.loading_layout_requesting_seltracker)
            }

            home_debug_see_alexa_login.setOnClickListener {
                AnimationsUtils.fadeIn(LoadingActivity.loading_layout_log_in)
            }

            home_debug_logflow.setOnClickListener {
                AnimationsUtils.fadeIn(AnimationLog.pannel3)
                AnimationsUtils.fadeIn(AnimationLog.screen_debug_global_log_pannel)
            }

            home_debug_save_log.setOnClickListener {
                AnimationLog.log_in_file()
            }

            home_debug_send_log.setOnClickListener {
                // When authentication fails, nothing is sent and a repair is started instead.
                if (ManagerAWS.check_authentification()) {
                    // With no token the tap does nothing. The send and its wait run off the UI
                    // thread so the screen stays responsive.
                    AWS_Mobile_Client.basic_token_unique_identifier?.let {
                        val thread = Thread(Runnable {
                            var send_complete = false
                            Log.i(
                                "debugmenulog",
                                "send log to the AWS IOT Topic" + (AnimationLog.log_flow).toString()
                            )
                            AIDashboard().sendLogMessage(it, (AnimationLog.log_flow).toString())
                            // Checks the send flag every 200 ms until it turns true. The loop has
                            // no other exit.
                            while (!send_complete) {
                                if (!MqttManagerClass.isSuccefulSend) {
                                    Thread.sleep(200)
                                } else {
                                    (currentActivity!! as HomeActivity).runOnUiThread {
                                        Toast.makeText(
                                            AWS_Mobile_Client.AWS_context,
                                            "SCREEN HAS BEEN SEND",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    // The flag is cleared so the next send starts from false and
                                    // waits for its own confirmation.
                                    MqttManagerClass.isSuccefulSend = false
                                    send_complete = true
                                }
                            }
                        })

                        thread.start()
                    }
                }else{
                    AWS_Mobile_Client.fix_authentification()
                }
            }

            home_debug_popup_update_ask.setOnClickListener {
                AnimationsUtils.fadeIn(HomeActivity.update_popup_ask)
            }

            home_debug_popup_update.setOnClickListener {
                AnimationsUtils.fadeIn(HomeActivity.update_popup_new)
            }


            home_debug_send_bios_200.setOnClickListener {
                // This and the other bios buttons do nothing when no token is present. Only the
                // numeric code and the last label change between them.
                AWS_Mobile_Client.basic_token_unique_identifier?.let {
                    AIDashboard().sendBiosStateMessage(200, "UpdateError", it, "ERROR")
                }
            }

            home_debug_send_bios_250.setOnClickListener {
                AWS_Mobile_Client.basic_token_unique_identifier?.let {
                    AIDashboard().sendBiosStateMessage(250, "UpdateError", it, "OnUpdate")
                }
            }

            home_debug_send_bios_252.setOnClickListener {
                AWS_Mobile_Client.basic_token_unique_identifier?.let {
                    AIDashboard().sendBiosStateMessage(252, "UpdateError", it, "UpdateReady")
                }
            }

            home_debug_send_bios_253.setOnClickListener {
                AWS_Mobile_Client.basic_token_unique_identifier?.let {
                    AIDashboard().sendBiosStateMessage(253, "UpdateError", it, "UpdateFinish")
                }
            }

            home_debug_send_bios_201.setOnClickListener {
                AWS_Mobile_Client.basic_token_unique_identifier?.let {
                    AIDashboard().sendBiosStateMessage(201, "UpdateError", it, "ERROR")
                }
            }

            home_debug_send_bios_202.setOnClickListener {
                AWS_Mobile_Client.basic_token_unique_identifier?.let {
                    AIDashboard().sendBiosStateMessage(202, "UpdateError", it, "ERROR")
                }
            }

            home_debug_send_projecteur_252.setOnClickListener {
                // The `!!` throws if no Bluetooth service is bound.
                ToolsBios().sendBiosCommand(ManagerBluetooth.mBluetoothLeService!!, 1,252)
            }

            home_debug_test_loading_light.setOnClickListener {
                (currentActivity!! as HomeActivity).runOnUiThread {
                    AnimationsUtils.fadeIn(AnimationLight.bulb_screen)
                }
            }

            home_debug_test_loading_update.setOnClickListener {
                (currentActivity!! as HomeActivity).runOnUiThread {
                    // fadeShow comes before fadeIn, and the running flag is set afterwards, all on
                    // the UI thread.
                    AnimationsUtils.fadeShow(UpdateActivity.update_bar_layout)
                    AnimationsUtils.fadeIn(UpdateActivity.update_bar_layout)
                    UpdateActivity.update_bar_is_running = true
                }
            }

            home_debug_aws_sign_check.setOnClickListener {
                // The stored status is cleared first, so the check below starts from an unknown
                // state.
                AWS_Mobile_Client.is_authentified_amStatus = null
                AWS_Mobile_Client.check_is_identified(false)
            }

            home_debug_aws_sign_out.setOnClickListener {
                ManagerAWS.disconectAWSclicked()
            }

            home_debug_proj_1.setOnClickListener {
                // The first argument is 1 for the proj buttons and 2 for the sprj buttons. The
                // second is the state byte.
                ToolsBios().changeState(1, (-1).toByte())
            }

            home_debug_proj0.setOnClickListener {
                ToolsBios().changeState(1, (0).toByte())
            }

            home_debug_proj1.setOnClickListener {
                ToolsBios().changeState(1, (1).toByte())
            }

            home_debug_proj255.setOnClickListener {
                // 255.toByte() wraps to -1, so this sends the same byte as the _1 button.
                ToolsBios().changeState(1, (255).toByte())
            }

            home_debug_sprj_1.setOnClickListener {
                ToolsBios().changeState(2, (-1).toByte())
            }

            home_debug_sprj0.setOnClickListener {
                ToolsBios().changeState(2, (0).toByte())
            }

            home_debug_sprj1.setOnClickListener {
                ToolsBios().changeState(2, (1).toByte())
            }

            home_debug_sprj255.setOnClickListener {
                // 255.toByte() wraps to -1, the same byte as the sprj_1 button.
                ToolsBios().changeState(2, (255).toByte())
            }
        }

        /**
         * Redraws the text fields from current state. It reads values only and never changes them.
         */
        fun onUpdate(){

            home_debug_return.text = "You sent : " + message + "\n"
            // Values are read when this runs and do not refresh on their own. A null service
            // prints as "null".
            home_debug_bluetooth_info.text = "Bluetooth Info" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mBluetoothLeService}" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mBluetoothLeService}" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mGattCharacteristics}" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mBluetoothLeService}" + "\n"
            home_debug_mac_id_text.text = ManagerWifiInfo.macAdress

        }

    }

}
