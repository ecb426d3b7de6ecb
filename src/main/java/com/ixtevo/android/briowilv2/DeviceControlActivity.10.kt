package com.ixtevo.android.briowilv2

import android.app.Activity
import android.content.IntentFilter
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.adapters.ManagerBox

class DeviceControlActivity : FragmentActivity() {


    // ###########################################################################
    // GESTION DE L'INTERFACE GRAPHIQUE

        /*###########################################################################
        FONCTIONS CHOISISSANT LA BONNE INTERFACE SELON LA BOITE CONNECTEE
        ###########################################################################*/
        fun ApplyInterface() {

            // Checks run in this order and match substrings, so a name containing both strings
            // takes the first branch. A name matching none is logged as an error but still gets
            // the V2 interface.
            if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1 Firmware 1")) {
                InterfaceBrioWilV1()
                // The anonymous object exists only so its enclosing method gives the calling
                // method's name for the log. The safe call is needed because enclosingMethod can
                // be null.
                ManagerDebug.syso("InterfaceBrioWilV1 (" + ManagerBox.boxConnectedToApp + ")", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            } else if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1 Firmware 2")) {
                InterfaceBrioWilV2()
                ManagerDebug.syso("InterfaceBrioWilV2 (" + ManagerBox.boxConnectedToApp + ")", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            } else if (ManagerBox.boxConnectedToApp.contains("Brio Wil V2")) {
                // Only "Brio Wil V1 Firmware 1" gets the V1 interface. Firmware 2 and V2 boxes
                // share the V2 interface.
                InterfaceBrioWilV2()
                ManagerDebug.syso("InterfaceBrioWilV2 (" + ManagerBox.boxConnectedToApp + ")", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            } else {
                InterfaceBrioWilV2()
                ManagerDebug.syso("ERROR : " + ManagerBox.boxConnectedToApp + " is unknown", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            }

        }


        /*###########################################################################
        INTERFACE POUR BRIO WILV1
        ###########################################################################*/
        fun InterfaceBrioWilV1() {
            // Must run after the layout holding these ids is set. A missing id gives null, and the
            // non-null cast throws. A view of another type throws ClassCastException.
            val detail_auxiliary_filtered = findViewById<View>(R.id.detail_auxiliary_filtered) as LinearLayout
            detail_auxiliary_filtered.visibility = View.GONE
            val detail_auxiliary_heating_priority = findViewById<View>(R.id.detail_auxiliary_heating_priority) as LinearLayout
            detail_auxiliary_heating_priority.visibility = View.GONE
            //Menu light
            val detail_light_menus_prog = findViewById<View>(R.id.detail_light_menus_prog) as LinearLayout
            detail_light_menus_prog.visibility = View.GONE
            val detail_light_top_menu = findViewById<View>(R.id.detail_light_top_menu) as LinearLayout
            detail_light_top_menu.visibility = View.GONE
            //home auxiliary
            val home_auxiliary_bloc_whole = findViewById<View>(R.id.home_auxiliary_bloc_whole) as LinearLayout
            home_auxiliary_bloc_whole.visibility = View.GONE
            //home filtration
            val home_filtration_bloc_whole = findViewById<View>(R.id.home_filtration_bloc_whole) as LinearLayout
            home_filtration_bloc_whole.visibility = View.GONE
            //home light
            val home_light_bloc_mod = findViewById<View>(R.id.home_light_bloc_mod) as TextView
            home_light_bloc_mod.visibility = View.GONE
            //meteo
            val home_weather_icon = findViewById<View>(R.id.home_weather_icon) as ImageView
            // Weather views use INVISIBLE rather than GONE, so they keep their space and the home
            // layout does not shift. The other blocks use GONE and free their space.
            home_weather_icon.visibility = View.INVISIBLE
            val home_weather_retry = findViewById<View>(R.id.home_weather_retry) as ImageView
            home_weather_retry.visibility = View.INVISIBLE
            val home_weather_temp_eau = findViewById<View>(R.id.home_weather_temp_eau) as TextView
            home_weather_temp_eau.visibility = View.INVISIBLE
            val home_weather_whole = findViewById<View>(R.id.home_weather_whole) as LinearLayout
            home_weather_whole.visibility = View.INVISIBLE
            val home_weather_whole_space = findViewById<View>(R.id.home_weather_whole_space) as Space
            home_weather_whole_space.visibility = View.INVISIBLE
            val layout_city = findViewById<View>(R.id.layout_city) as TextView
            layout_city.visibility = View.INVISIBLE
            val layout_temp = findViewById<View>(R.id.layout_temp) as TextView
            layout_temp.visibility = View.INVISIBLE
            //SETTINGS
            val settings_auxiliary_temp_go = findViewById<View>(R.id.settings_auxiliary_temp_go) as LinearLayout
            settings_auxiliary_temp_go.visibility = View.GONE
            val settings_auxiliary_type_go = findViewById<View>(R.id.settings_auxiliary_type_go) as LinearLayout
            settings_auxiliary_type_go.visibility = View.GONE
            val settings_filtration_light = findViewById<View>(R.id.settings_filtration_light) as LinearLayout
            settings_filtration_light.visibility = View.GONE
            val settings_hg_go = findViewById<View>(R.id.settings_hg_go) as LinearLayout
            settings_hg_go.visibility = View.GONE
            val settings_light_go = findViewById<View>(R.id.settings_light_go) as LinearLayout
            settings_light_go.visibility = View.GONE
            val settings_temperature_threshold = findViewById<View>(R.id.settings_temperature_threshold) as LinearLayout
            settings_temperature_threshold.visibility = View.GONE
        }



        /*###########################################################################
        INTERFACE POUR BRIO WILV2
        ###########################################################################*/
        fun InterfaceBrioWilV2() {
            // Same as the V1 list except for the light menus. Any view added to both lists must be
            // kept in step by hand.
            val detail_auxiliary_filtered = findViewById<View>(R.id.detail_auxiliary_filtered) as LinearLayout
            detail_auxiliary_filtered.visibility = View.GONE
            val detail_auxiliary_heating_priority = findViewById<View>(R.id.detail_auxiliary_heating_priority) as LinearLayout
            detail_auxiliary_heating_priority.visibility = View.GONE
            //Menu light
            val detail_light_top_special_menu = findViewById<View>(R.id.detail_light_top_special_menu) as LinearLayout
            detail_light_top_special_menu.visibility = View.GONE
            //home auxiliary
            val home_auxiliary_bloc_whole = findViewById<View>(R.id.home_auxiliary_bloc_whole) as LinearLayout
            home_auxiliary_bloc_whole.visibility = View.GONE
            //home filtration
            val home_filtration_bloc_whole = findViewById<View>(R.id.home_filtration_bloc_whole) as LinearLayout
            home_filtration_bloc_whole.visibility = View.GONE
            //meteo
            val home_weather_icon = findViewById<View>(R.id.home_weather_icon) as ImageView
            home_weather_icon.visibility = View.INVISIBLE
            val home_weather_retry = findViewById<View>(R.id.home_weather_retry) as ImageView
            home_weather_retry.visibility = View.INVISIBLE
            val home_weather_temp_eau = findViewById<View>(R.id.home_weather_temp_eau) as TextView
            home_weather_temp_eau.visibility = View.INVISIBLE
            val home_weather_whole = findViewById<View>(R.id.home_weather_whole) as LinearLayout
            home_weather_whole.visibility = View.INVISIBLE
            val home_weather_whole_space = findViewById<View>(R.id.home_weather_whole_space) as Space
            home_weather_whole_space.visibility = View.INVISIBLE
            val layout_city = findViewById<View>(R.id.layout_city) as TextView
            layout_city.visibility = View.INVISIBLE
            val layout_temp = findViewById<View>(R.id.layout_temp) as TextView
            layout_temp.visibility = View.INVISIBLE
            //Settings
            val settings_auxiliary_temp_go = findViewById<View>(R.id.settings_auxiliary_temp_go) as LinearLayout
            settings_auxiliary_temp_go.visibility = View.GONE
            val settings_auxiliary_type_go = findViewById<View>(R.id.settings_auxiliary_type_go) as LinearLayout
            settings_auxiliary_type_go.visibility = View.GONE
            val settings_filtration_light = findViewById<View>(R.id.settings_filtration_light) as LinearLayout
            settings_filtration_light.visibility = View.GONE
            val settings_hg_go = findViewById<View>(R.id.settings_hg_go) as LinearLayout
            settings_hg_go.visibility = View.GONE
            val settings_light_go = findViewById<View>(R.id.settings_light_go) as LinearLayout
            settings_light_go.visibility = View.GONE
            val settings_temperature_threshold = findViewById<View>(R.id.settings_temperature_threshold) as LinearLayout
            settings_temperature_threshold.visibility = View.GONE
        }


        /**
         * This is a nested class, not an inner one. localClassName in its callbacks is this
         * class's own property, not the outer activity's.
         */
        class SpinnerActivity : Activity(), AdapterView.OnItemSelectedListener {
            /**
             * Logs each argument and the selected item. Nothing in the interface changes on
             * selection.
             */
            override fun onItemSelected(parent: AdapterView<*>, view: View,
                                        pos: Int, id: Long) {
                ManagerDebug.syso("parent : " + parent, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("view : " + view, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("pos : " + pos, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("id : " + id, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                // getItemAtPosition reads the adapter entry at pos, the same row the user picked.
                ManagerDebug.syso("parent.getItemAtPosition(pos) : " + parent.getItemAtPosition(pos), object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            }

            /**
             * The spinner calls this when its selection disappears, for example when its adapter
             * empties.
             */
            override fun onNothingSelected(parent: AdapterView<*>) {
                ManagerDebug.syso("parent : " + parent, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                // Another interface callback
            }

        }

    companion object {
            /**
             * A receiver registered with this filter gets only these four BluetoothLeService
             * actions. Any other action it should handle must be added here.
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

}
