/*
 * Keeps static references to the widgets of a debug screen and connects them to click handlers and
 * status text. Every widget is a lateinit field of the companion object, so one set is shared by
 * all DebugMenu instances and must be assigned before either method runs. onCreate attaches one
 * listener object to each clickable widget, and onUpdate rewrites three text views from message,
 * ManagerBluetooth and ManagerWifiInfo. Nothing in this class calls onUpdate, so the caller
 * decides when the shown text is refreshed.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo

class DebugMenu {

    companion object {

        /**
         * Holds a reference to this very companion object; nothing in this class reads it.
         */
        var localClassName : Companion = Companion
        /**
         * Starts empty, so an onUpdate call before anything assigns it shows only the "You sent :
         * " prefix followed by a newline.
         */
        var message: String = ""
        /**
         * Every lateinit widget below must be assigned, typically from the inflated layout, before
         * onCreate or onUpdate touches it; reading one that was never set throws
         * UninitializedPropertyAccessException.
         */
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
         * Only registers listeners and handles no click itself. An Android view keeps a single
         * click listener, so calling this again replaces each listener rather than adding a second
         * one.
         */
        fun onCreate() {

            // arrow_debug is a LinearLayout, so the whole layout area acts as the click target,
            // not just a button.
            arrow_debug.setOnClickListener(DebugMenuOnClick1)

            // Each button reads one of the four characteristics of service 4, so
            // mGattCharacteristics must already hold these entries.
            home_debug_charac_1_actualise.setOnClickListener(DebugMenuOnClick2)

            home_debug_charac_2_actualise.setOnClickListener(DebugMenuCompanionOnCreate3)

            home_debug_charac_3_actualise.setOnClickListener(DebugMenuCompanionOnCreate4)

            home_debug_charac_4_actualise.setOnClickListener(DebugMenuCompanionOnCreate5)

            home_debug_bond.setOnClickListener(DebugMenuCompanionOnCreate6)

            home_debug_udp_c.setOnClickListener(DebugMenuCompanionOnCreate7)

            home_debug_udp_d.setOnClickListener(DebugMenuCompanionOnCreate8)

            home_debug_udp_e.setOnClickListener(DebugMenuCompanionOnCreate9)

            home_debug_udp_v.setOnClickListener(DebugMenuOnClick10)

            home_debug_udp_f.setOnClickListener(DebugMenuOnClick11)

            // Key and value are sent as typed, without any check.
            home_debug_send_message_ble.setOnClickListener(DebugMenuOnClick12)

            home_debug_save_url.setOnClickListener(DebugMenuOnClick13)

            home_debug_test_url.setOnClickListener(DebugMenuOnClick14)

            home_debug_reset_url.setOnClickListener(DebugMenuOnClick15)

            home_debug_see_loading.setOnClickListener(DebugMenuOnClick16)

            home_debug_see_bond.setOnClickListener(DebugMenuOnClick17)

            home_debug_see_alexa_create.setOnClickListener(DebugMenuOnClick18)

            home_debug_see_alexa_connecting.setOnClickListener(DebugMenuOnClick19)

            home_debug_see_alexa_login.setOnClickListener(DebugMenuOnClick20)

            home_debug_logflow.setOnClickListener(DebugMenuOnClick21)

            home_debug_save_log.setOnClickListener(DebugMenuOnClick22)

            home_debug_send_log.setOnClickListener(DebugMenuOnClick23)

            home_debug_popup_update_ask.setOnClickListener(DebugMenuOnClick24)

            home_debug_popup_update.setOnClickListener(DebugMenuOnClick25)


            // The listener numbers do not follow the button order: bios_200, 250 and 252 use
            // OnClick26 to 28, while bios_253, 201 and 202 use OnCreate30 to 32. Match buttons to
            // handlers by name, not by position.
            home_debug_send_bios_200.setOnClickListener(DebugMenuOnClick26)

            home_debug_send_bios_250.setOnClickListener(DebugMenuOnClick27)

            home_debug_send_bios_252.setOnClickListener(DebugMenuOnClick28)

            home_debug_send_bios_253.setOnClickListener(DebugMenuCompanionOnCreate30)

            home_debug_send_bios_201.setOnClickListener(DebugMenuCompanionOnCreate31)

            home_debug_send_bios_202.setOnClickListener(DebugMenuCompanionOnCreate32)

            // The projecteur_252 button gets handler 29, which sits between the bios handlers 28
            // and 30 even though it is registered after them.
            home_debug_send_projecteur_252.setOnClickListener(DebugMenuCompanionOnCreate29)

            home_debug_test_loading_light.setOnClickListener(DebugMenuCompanionOnCreate33)

            home_debug_test_loading_update.setOnClickListener(DebugMenuCompanionOnCreate34)

            // The sign-check button uses handler 36 and the sign-out button uses 35, the reverse
            // of their registration order.
            home_debug_aws_sign_check.setOnClickListener(DebugMenuCompanionOnCreate36)

            home_debug_aws_sign_out.setOnClickListener(DebugMenuCompanionOnCreate35)

            // The proj buttons send through SendProjecteur and the sprj buttons through SendSprj,
            // each with its own fixed value.
            home_debug_proj_1.setOnClickListener(DebugMenuCompanionOnCreate41)

            // The proj buttons use handlers 41 to 44 and the sprj buttons use 37 to 40, so the
            // sprj group has the lower numbers even though it is wired second.
            home_debug_proj0.setOnClickListener(DebugMenuCompanionOnCreate42)

            home_debug_proj1.setOnClickListener(DebugMenuCompanionOnCreate43)

            home_debug_proj255.setOnClickListener(DebugMenuCompanionOnCreate44)

            home_debug_sprj_1.setOnClickListener(DebugMenuCompanionOnCreate37)

            home_debug_sprj0.setOnClickListener(DebugMenuCompanionOnCreate38)

            home_debug_sprj1.setOnClickListener(DebugMenuCompanionOnCreate39)

            home_debug_sprj255.setOnClickListener(DebugMenuCompanionOnCreate40)
        }

        /**
         * Rebuilds all three texts from scratch on each call and registers nothing, so it can be
         * called as often as needed; each call overwrites whatever was shown before.
         */
        fun onUpdate(){

            // For example, message "abc" produces "You sent : abc" followed by a newline.
            home_debug_return.text = "You sent : " + message + "\n"
            // Kotlin string templates call toString on each value and print "null" for a null
            // reference, so a missing service or characteristic list shows up as the word null
            // instead of throwing.
            home_debug_bluetooth_info.text = "Bluetooth Info" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mBluetoothLeService}" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mBluetoothLeService}" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mGattCharacteristics}" + "\n" +
                    "mBluetoothLeService = ${ManagerBluetooth.mBluetoothLeService}" + "\n"
            // Shows the stored address as it is, without a label or formatting.
            home_debug_mac_id_text.text = ManagerWifiInfo.macAdress

        }

    }

}
