/*
 * Switches the app between full-screen menus, each a LinearLayout inside one ScrollView, by hiding
 * every known layout and then showing only the one whose integer id is passed to DisplayMenu. All
 * state lives in the companion object: the layouts and the wave loader are lateinit fields that
 * must be assigned before any call, and lastChosenMenu records the most recent id. Before the
 * chosen layout is revealed, DisplayMenu sets the loader's progress, may start a background
 * request thread for the home and light menus, and refreshes the Alexa settings page.
 * GoToRightAlexaMenu reads lastChosenMenu and the Alexa status to move between the three Alexa
 * screens by posting DisplayMenu to the UI thread.
 */
package com.ixtevo.android.briowilv2.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.activities.screens.DebugMenu
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaLogin
import com.example.library.WaveLoadingView
import com.microsoft.appcenter.utils.HandlerUtils

/**
 * Holds no instance state; callers use the companion members directly, so every screen shares one
 * set of layouts and one lastChosenMenu.
 */
class ManagerMenu {

    /**
     * Every lateinit layout below must be set before DisplayMenu runs; reading an unassigned one
     * throws UninitializedPropertyAccessException on the first line that touches it.
     */
    companion object {

        // Menu bonding
        const val MENU_BONDING = -3

        // Loading menu
        const val MENU_LOADING = -2

        // Debug menu
        const val MENU_DEBUG = -1

        // Main menus
        const val MENU_HOME = 0
        const val MENU_AUXILIARY = 1
        const val MENU_FILTRATION = 2
        const val MENU_LIGHT = 3
        const val MENU_PH = 4
        const val MENU_ORP = 5
        const val MENU_SETTINGS = 6

        const val MENU_SETTINGS_CONNECTION = 7

        const val MENU_SETTINGS_LIGHTS = 8
        const val MENU_SETTINGS_HG = 9
        /**
         * Ids are distinct but not in screen order (15, 17 and 10 sit among 8 and 9), so they act
         * only as keys for the when branches in DisplayMenu and never as list indexes.
         */
        const val MENU_SETTINGS_AUXILIARY = 15
        const val MENU_SETTINGS_TEMPERATURE = 17
        const val MENU_SETTINGS_SWITCH = 10

        // Menu charts
        const val MENU_CHART_WATER_TEMP = 11
        const val MENU_CHART_FILTRATION = 12
        const val MENU_CHART_AUXILIARY = 13
        const val MENU_CHART_LIGHT = 16

        const val MENU_AUXILIARY_EDIT_NAME = 14
        const val MENU_SETTINGS_EDIT_NAME = 18

        const val MENU_SETTINGS_ALEXA_CONNECTING = 19
        const val MENU_SETTINGS_ALEXA_CREATE = 20
        const val MENU_SETTINGS_ALEXA_LOGIN = 21


        /**
         * Outer scroll container; DisplayMenu makes it visible and scrolls it back to the top on
         * each switch.
         */
        lateinit var whole_screen : ScrollView

        lateinit var menu_bonding: LinearLayout
        lateinit var menu_loading: LinearLayout
        lateinit var menu_debug: LinearLayout

        lateinit var menu_home: LinearLayout
        lateinit var menu_auxiliary: LinearLayout
        lateinit var menu_filtration: LinearLayout
        lateinit var menu_light: LinearLayout
        lateinit var menu_ph: LinearLayout
        lateinit var menu_orp: LinearLayout
        lateinit var menu_settings: LinearLayout

        lateinit var menu_settings_connection : LinearLayout

        lateinit var menu_settings_HG : LinearLayout
        lateinit var menu_settings_lights : LinearLayout
        lateinit var menu_settings_auxiliary : LinearLayout
        lateinit var menu_settings_temperature : LinearLayout
        lateinit var menu_settings_switch : LinearLayout

        lateinit var menu_chart_water_temp : LinearLayout
        lateinit var menu_chart_filtration : LinearLayout
        lateinit var menu_chart_auxiliary : LinearLayout
        lateinit var menu_chart_light : LinearLayout

        lateinit var menu_auxiliary_edit_name : LinearLayout
        lateinit var menu_settings_edit_name : LinearLayout

        lateinit var menu_settings_alexa_connecting : LinearLayout
        lateinit var menu_settings_alexa_create : LinearLayout
        lateinit var menu_settings_alexa_login : LinearLayout

        /**
         * Wave loading view whose progress DisplayMenu sets from the ManagerUI wave constants on
         * every menu change.
         */
        lateinit var wl : WaveLoadingView

        /**
         * Updated at the end of each DisplayMenu call, even for an id with no matching layout;
         * GoToRightAlexaMenu decides from this value whether to switch screens.
         */
        var lastChosenMenu = MENU_HOME

        /**
         * Passed as the class tag on every ManagerDebug.syso call in this object.
         */
        var localClassName = "ManagerMenu"

        var bios252sent = false
        var bios201sent = false

        /**
         * Takes one of the MENU_ constants, hides all 25 layouts, sets the loader, runs the
         * per-menu side effects, then shows the matching layout. Because it changes views, it must
         * run on the main thread. Example: DisplayMenu(MENU_LIGHT) with value 3 sets
         * WAVE_PROGRESS_OTHER, starts RegularRequests when the connected box name matches, calls
         * UpdateAlexaSettingPage(false), shows menu_light, stores 3 in lastChosenMenu and scrolls
         * to the top.
         */
        fun DisplayMenu(ChosenMenu:Int)
        {
            // Display a new menu
            // Register the last chosen menu

            ManagerDebug.syso("DisplayMenu($ChosenMenu: Int)",object{}.javaClass.enclosingMethod?.name, localClassName)

            // Makes sure the container is visible, so the chosen layout can be seen inside it.
            whole_screen.setVisibility(View.VISIBLE)

            // Lists every layout that has a MENU_ id (25 entries, one per constant), so hiding
            // them all leaves only the layout shown later; a new menu must be added both here and
            // to the second when, or it stays visible under other menus.
            val menus = listOf(
                menu_bonding, // Bonding
                menu_loading, // Loading
                menu_debug, // Debug

                menu_home, // Home
                menu_auxiliary, // Auxiliary
                menu_auxiliary_edit_name,
                menu_filtration, // Filtration
                menu_light, // Light
                menu_ph, // pH
                menu_orp, // ORP
                menu_settings,
                menu_settings_connection,
                menu_settings_lights,
                menu_settings_HG,
                menu_settings_auxiliary,
                menu_settings_temperature,
                menu_settings_switch,
                menu_chart_water_temp,
                menu_chart_light,
                menu_chart_filtration,
                menu_chart_auxiliary,
                menu_settings_edit_name,
                menu_settings_alexa_connecting,
                menu_settings_alexa_create,
                menu_settings_alexa_login)


            ManagerDebug.syso("${menus.size}",object{}.javaClass.enclosingMethod?.name, localClassName)

            // Hides every layout first, so the previous menu never stays on screen whatever id was
            // last chosen.
            for(menu in menus)
            {
                menu.setVisibility(View.GONE)
            }

            // Change loading progress
            if(ChosenMenu == MENU_BONDING)
            {
                // Only bonding and home get their own progress values; loading, debug and every
                // other id, including an unknown one, fall through to WAVE_PROGRESS_OTHER.
                wl.setProcess(ManagerUI.WAVE_PROGRESS_SCAN)
                ManagerDebug.syso("wl.process = ManagerUI.WAVE_PROGRESS_SCAN",object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(ChosenMenu == MENU_HOME)
            {
                wl.setProcess(ManagerUI.WAVE_PROGRESS_HOME)
                ManagerDebug.syso("wl.process = ManagerUI.WAVE_PROGRESS_HOME",object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            else
            {
                wl.setProcess(ManagerUI.WAVE_PROGRESS_OTHER)
                ManagerDebug.syso("wl.process = ManagerUI.WAVE_PROGRESS_OTHER",object{}.javaClass.enclosingMethod?.name, localClassName)
            }

            // Runs the side effects for the chosen menu before its layout becomes visible; every
            // branch except MENU_DEBUG ends by calling UpdateAlexaSettingPage, with true only for
            // the Alexa login screen.
            when(ChosenMenu)
            {
                // Managing well each menu access via requests
                MENU_DEBUG ->
                {

                    // Loads the stored firmware url into ManagerInternalStorage.url_firmware
                    // before it is read on the next line; without this the check would see
                    // whatever value was left from earlier.
                    ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_url_firmware, ManagerUI.thisDeviceControlActivity)

                    // Show the stored firmware url, or the default one
                    if(ManagerInternalStorage.url_firmware.isNullOrEmpty())
                    {
                        // A null or empty stored value puts the built-in url into the text field,
                        // so the debug field is never left blank.
                        DebugMenu.home_debug_new_url.setText("https://firmwares.vendor.example")
                        ManagerDebug.syso("DebugMenu.home_debug_new_url.setText(\"https://firmwares.vendor.example\") DEFAULT",object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    else
                    {
                        DebugMenu.home_debug_new_url.setText(ManagerInternalStorage.url_firmware)
                        ManagerDebug.syso("DebugMenu.home_debug_new_url.setText(${ManagerInternalStorage.url_firmware})",object{}.javaClass.enclosingMethod?.name, localClassName)
                    }

                }
                MENU_HOME ->
                {
                    // Periodic requests start only when the connected box name contains the
                    // expected device string; otherwise the state is just logged and no thread is
                    // started.
                    if(!ManagerBox.boxConnectedToApp.contains("Brio Wil"))
                    {
                        ManagerDebug.syso("RegularRequests Error",object{}.javaClass.enclosingMethod?.name, localClassName)
                        ManagerDebug.syso("ChosenMenu = $ChosenMenu",object{}.javaClass.enclosingMethod?.name, localClassName)
                        ManagerDebug.syso("ChosenMenu = MENU_HOME",object{}.javaClass.enclosingMethod?.name, localClassName)
                        ManagerDebug.syso("ManagerBox.BoxConnectedToApp = ${ManagerBox.boxConnectedToApp}",object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    else
                    {
                        // Each entry to the home menu starts a new request thread, so opening it
                        // several times starts several threads.
                        ManagerMenu.RegularRequests()
                    }

                    SettingsAlexaLogin.UpdateAlexaSettingPage(false)
                }
                MENU_LIGHT ->
                {
                        // Same check as the home branch, here for the light menu; the two branches
                        // test the condition in opposite order but behave the same.
                        if(ManagerBox.boxConnectedToApp.contains("Brio Wil"))
                        {
                            ManagerMenu.RegularRequests()
                        }
                        else
                        {
                            ManagerDebug.syso("RegularRequests Error",object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("ChosenMenu = $ChosenMenu",object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("ChosenMenu = MENU_LIGHT",object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("ManagerBox.BoxConnectedToApp = ${ManagerBox.boxConnectedToApp}",object{}.javaClass.enclosingMethod?.name, localClassName)
                        }

                    SettingsAlexaLogin.UpdateAlexaSettingPage(false)
                }
                MENU_SETTINGS_ALEXA_LOGIN ->
                {
                    // Loads credentials, checks the current auth session and updates the connected
                    // state in this order, then refreshes the page with true so the login screen
                    // shows current data.
                    ManagerAuthentification.accessingCredentials()
                    ManagerAuthentification.CheckTheCurrentAuthSession()
                    SettingsAlexaLogin.onUpdateConnected()

                    SettingsAlexaLogin.UpdateAlexaSettingPage(true)
                }
                else ->
                {
                    // Every other id, including loading, bonding and unknown values, refreshes the
                    // Alexa page with false.
                    SettingsAlexaLogin.UpdateAlexaSettingPage(false)
                }
            }

            // Make the chosen element visible
            when(ChosenMenu)
            {
                // Shows exactly one layout for a known id; since all were hidden above, the screen
                // ends with at most one menu visible.
                MENU_DEBUG ->
                {
                    menu_debug.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_debug.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_LOADING ->
                {
                    menu_loading.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_loading.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_BONDING ->
                {
                    menu_bonding.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_bonding.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_HOME ->
                {
                    menu_home.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_home.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_AUXILIARY ->
                {
                    menu_auxiliary.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_auxiliary.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_AUXILIARY_EDIT_NAME ->
                {
                    menu_auxiliary_edit_name.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_auxiliary_edit_name.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_FILTRATION ->
                {
                    menu_filtration.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_filtration.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_LIGHT ->
                {
                    menu_light.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_light.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_PH ->
                {
                    menu_ph.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_ph.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_ORP ->
                {
                    menu_orp.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_orp.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS ->
                {
                    menu_settings.setVisibility(View.VISIBLE)

                    ManagerDebug.syso("menu_settings.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_CONNECTION ->
                {
                    menu_settings_connection.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_settings_connection.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_LIGHTS ->
                {
                    menu_settings_lights.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_settings_lights.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_HG ->
                {
                    menu_settings_HG.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_settings_HG.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_AUXILIARY ->
                {
                    menu_settings_auxiliary.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_settings_auxiliary.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_SWITCH ->
                {
                    menu_settings_switch.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_settings_switch.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_EDIT_NAME ->
                {
                    menu_settings_edit_name.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_settings_edit_name.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_ALEXA_CONNECTING ->
                {
                    menu_settings_alexa_connecting.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("MENU_SETTINGS_ALEXA_CONNECTING.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_ALEXA_CREATE ->
                {
                    menu_settings_alexa_create.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("MENU_SETTINGS_ALEXA_CREATE.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_ALEXA_LOGIN ->
                {
                    menu_settings_alexa_login.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("MENU_SETTINGS_ALEXA_LOGIN.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_SETTINGS_TEMPERATURE ->
                {
                    menu_settings_temperature.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_settings_temperature.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_CHART_WATER_TEMP ->
                {
                    menu_chart_water_temp.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_chart_water_temp.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_CHART_FILTRATION ->
                {
                    menu_chart_filtration.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_chart_filtration.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_CHART_AUXILIARY ->
                {
                    menu_chart_auxiliary.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_chart_auxiliary.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                MENU_CHART_LIGHT ->
                {
                    menu_chart_light.setVisibility(View.VISIBLE)
                    ManagerDebug.syso("menu_chart_light.visibility = View.VISIBLE",object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                else ->
                {
                    // For an id with no branch, nothing is shown, so only the empty container
                    // remains visible; the id is still stored in lastChosenMenu below.
                    ManagerDebug.syso("ChosenMenu does not exists : " + ChosenMenu,object{}.javaClass.enclosingMethod?.name, localClassName)
                }

            }



            // Stored after the branches, so code run inside them still sees the previous menu in
            // lastChosenMenu.
            lastChosenMenu = ChosenMenu
            // Scrolls the shared container to the top, so a new menu never opens at the scroll
            // position left by the last one.
            whole_screen.fullScroll(View.FOCUS_UP)
        }

        /**
         * Moves between the three Alexa screens to match ManagerAuthentification.alexa_status, but
         * only while one of the other two Alexa screens is the last chosen menu; from any other
         * menu, or when the matching screen is already shown, nothing happens. Example: status
         * "login" with lastChosenMenu 19 posts DisplayMenu(21).
         */
        fun GoToRightAlexaMenu()
        {

            // The three status checks are separate ifs, but a single status string can satisfy at
            // most one of them, so at most one switch is posted per call.
            if(ManagerAuthentification.alexa_status == "login")
            {
                if(lastChosenMenu == MENU_SETTINGS_ALEXA_CONNECTING || lastChosenMenu == MENU_SETTINGS_ALEXA_CREATE )
                {
                    // DisplayMenu changes views, so it is posted through App Center's
                    // HandlerUtils.runOnUiThread, which lets this method be called from a
                    // background thread; lastChosenMenu is read now, while the switch itself runs
                    // later on the UI thread.
                    HandlerUtils.runOnUiThread(Runnable {
                        DisplayMenu(MENU_SETTINGS_ALEXA_LOGIN)
                    })

                }
            }
            if(ManagerAuthentification.alexa_status == "connecting")
            {
                if(lastChosenMenu == MENU_SETTINGS_ALEXA_LOGIN || lastChosenMenu == MENU_SETTINGS_ALEXA_CREATE )
                {
                    HandlerUtils.runOnUiThread(Runnable {
                        DisplayMenu(MENU_SETTINGS_ALEXA_CONNECTING)
                    })

                }
            }
            if(ManagerAuthentification.alexa_status == "create")
            {
                if(lastChosenMenu == MENU_SETTINGS_ALEXA_CONNECTING || lastChosenMenu == MENU_SETTINGS_ALEXA_LOGIN )
                {
                    HandlerUtils.runOnUiThread(Runnable {
                        DisplayMenu(MENU_SETTINGS_ALEXA_CREATE)
                    })
                }
            }
        }



        /**
         * Starts one new Thread running ManagerMenuRegularRequestsThread on each call; nothing
         * here keeps or stops earlier threads.
         */
        fun RegularRequests()
        {
            // Create a new thread and run it
            val ThreadRequest = Thread(ManagerMenuRegularRequestsThread)
            // start runs the runnable on the new thread and returns at once, so DisplayMenu
            // continues without waiting for the requests.
            ThreadRequest.start()
        }
    }
}
