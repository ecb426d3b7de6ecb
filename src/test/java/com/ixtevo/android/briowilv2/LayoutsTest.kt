/*
 * Runs one Robolectric test over a map from layout resource to table text. Each layout is inflated
 * once under a throwaway FrameLayout. Each table line is then split into a container and groups,
 * and each group into a simple class name followed by id words. Class names are completed through
 * packages, brace words are widened by expand, and names become ids through id. The first failed
 * assertion ends the whole test, so the layouts after it in the map are not checked in that run.
 */
package com.ixtevo.android.briowilv2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Inflates each layout that the code sets or inflates and checks that every view the code looks up in it
 * is there, of the class that the code casts it to, and (for the activity's screen) inside the menu
 * container that ManagerMenu.DisplayMenu shows for it.
 * Table: "container | Class ids ; Class ids", where "-" is the whole layout and "a{b,c}" stands for "ab ac".
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /**
     * Keys are layout resources and values are their tables, checked in the order written, since
     * mapOf keeps insertion order. An empty table only proves that the layout inflates without
     * throwing, because blank lines are dropped before parsing. In the long
     * gatt_services_characteristics table, only the "-" line searches the whole layout; every
     * other line searches just inside the LinearLayout it names.
     */
    private val layouts = mapOf(
        R.layout.gatt_services_characteristics to """
            - | Button old_CCEI_BoldText_{1,12,2,4} opencontrolmenu ; LinearLayout menu message_startload ; ScrollView whole_screen ; TextView old_CCEI_BoldText_{10,11,5,6,7,8,9} old_CCEI_SmallCaption_{0,1,10,11,12,13,14,15,16,17,18,2,20,3,4,5,6,7,8,9} old_CCEI_Text_{10,12,13,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,3,30,31,32,33,34,35,36,37,38,39,4,40,41,42,43,44,5,6,7,9} old_CCEI_Title_15 ; WaveLoadingView wl
            menu_auxiliary | Button detail_auxiliary_go_chart ; ImageView detail_auxiliary_{go_edit_name,onoff_image,prog1_delete,prog1we_delete,prog2_delete,prog2we_delete,prog3_delete,prog3we_delete} ; LinearLayout arrow_auxiliary detail_auxiliary_{prog1,prog1_begin,prog1_end,prog1we,prog1we_begin,prog1we_end,prog2,prog2_begin,prog2_end,prog2we,prog2we_begin,prog2we_end,prog3,prog3_begin,prog3_end,prog3we,prog3we_begin,prog3we_end,program_different_time_slots_for_the_weekend,temperature_threshold} ; Spinner detail_auxiliary_temp ; Switch button_send_mapw detail_auxiliary_mod_prog_on_off ; TextView detail_auxiliary_{name,onoff_text,prog1_begin_text,prog1_end_text,prog1we_begin_text,prog1we_end_text,prog2_begin_text,prog2_end_text,prog2we_begin_text,prog2we_end_text,prog3_begin_text,prog3_end_text,prog3we_begin_text,prog3we_end_text,real_time_1,real_time_2,real_time_3,real_time_WE_1,real_time_WE_2,real_time_WE_3,week_end_text,week_text} old_CCEI_Caption_15
            menu_auxiliary_edit_name | Button detail_auxiliary_edit_name_valid ; EditText detail_auxiliary_edit_name ; ImageView detail_auxiliary_edit_name_abort ; TextView old_CCEI_Title_3
            menu_bonding | Button loading_bond_cancel
            menu_chart_auxiliary | Button chart_auxiliary_print_chart ; LineChart chart_auxiliary_chart_1 chart_auxiliary_chart_2
            menu_chart_filtration | Button chart_filtration_print_chart ; LineChart chart_filtration_chart_1 chart_filtration_chart_2
            menu_chart_light | LineChart chart_light_chart_1 chart_light_chart_2
            menu_chart_water_temp | Button chart_water_temp_test chart_water_temp_test_ble ; LineChart chart ; TextView old_CCEI_Title_14
            menu_debug | Button home_debug_{aws_sign_check,aws_sign_out,bond,charac_1_actualise,charac_2_actualise,charac_3_actualise,charac_4_actualise,logflow,popup_update,popup_update_ask,proj0,proj1,proj255,proj_1,reset_url,save_log,save_url,see_alexa_connecting,see_alexa_create,see_alexa_login,see_bond,see_loading,send_bios_200,send_bios_201,send_bios_202,send_bios_250,send_bios_252,send_bios_253,send_log,send_message_ble,send_projecteur_252,sprj0,sprj1,sprj255,sprj_1,test_loading_light,test_loading_update,test_url,udp_c,udp_d,udp_e,udp_f,udp_v} ; EditText home_debug_new_url send_message_key send_message_value ; LinearLayout arrow_debug ; TextView home_debug_{bluetooth_info,mac_id_text,return}
            menu_filtration | Button detail_filtration_go_chart ; ImageView detail_filtration_{onoff_image,prog1_delete,prog1we_delete,prog2_delete,prog2we_delete,prog3_delete,prog3we_delete} ; LinearLayout arrow_filtration detail_filtration_{alert_bloc,prog1,prog1_begin,prog1_end,prog1we,prog1we_begin,prog1we_end,prog2,prog2_begin,prog2_end,prog2we,prog2we_begin,prog2we_end,prog3,prog3_begin,prog3_end,prog3we,prog3we_begin,prog3we_end,program_different_time_slots_for_the_weekend,thermoregulated} ; Switch detail_filtration_{auto_thermo_switch,mod_prog_on_off,we} ; TextView detail_filtration_{alert_text,auto_thermo_switch_text,onoff_text,prog1_begin_text,prog1_end_text,prog1we_begin_text,prog1we_end_text,prog2_begin_text,prog2_end_text,prog2we_begin_text,prog2we_end_text,prog3_begin_text,prog3_end_text,prog3we_begin_text,prog3we_end_text,real_time_1,real_time_2,real_time_3,real_time_WE_1,real_time_WE_2,real_time_WE_3,sum,week_end_text,week_text} old_CCEI_Title_4
            menu_home | Button go_to_debug ; ImageView home_auxiliary_bloc_info_img home_auxiliary_onoff_image home_filtration_bloc_prevent_image home_filtration_onoff_image home_light_bloc_{circle1,circle2,circle3,circle4,color_image,prevent_image} home_projector_onoff_image home_weather_icon home_weather_retry ; LinearLayout dashboard_bloc_title_settings home_auxiliary_bloc_info_bloc home_auxiliary_bloc_whole home_error_ERR_{CALOX,CALPH,LINK,PHOX,RTC,TEMP,WIFI} home_filtration_bloc_{info_bloc,prevent,whole} home_light_bloc_prevent home_light_bloc_whole home_warning_{ET_COUV,EYE_HG,W_GEL,W_MFG,W_TMIN} home_weather_whole ; Space home_weather_whole_space ; TextView dashboard_bloc_title_{auxiliary,filtration,light} home_auxiliary_{bloc_info,bloc_mod,onoff_text} home_filtration_bloc_{info,mod,prevent_text} home_filtration_onoff_text home_light_bloc_{circle_text,color_text,mod,prevent_text} home_projector_onoff_text home_weather_temp_eau layout_city layout_temp old_CCEI_Caption_{10,11,12,13,14,2,3,4,5,6,7,8,9} old_CCEI_Title_1
            menu_light | Button detail_light_go_chart ; ImageView button_color_{blue_lagoon,cyan,deep_blue,emarald_green,magenta,orange,pink,purple,red,white,white_warm} button_sequence_{blue_variation,color_parade,fast_gradient,random_color1,random_color2,slow_rainbow,techno_rythm} detail_light_{bloc_prevent_image,color_micro_button,color_rcplus_favorite,color_rcplus_freeze,light_circle1,light_circle2,light_circle3,light_circle4,on_off_icon,prog1_delete,prog1we_delete,speed_circle1,speed_circle2,speed_circle3,top_light_line,top_prog_line} detail_projector_arrow detail_projector_onoff_image ; LinearLayout arrow_light detail_filtration_timer_spinner detail_light_{bloc_prevent,color_micro,color_mono,color_monodim,color_rcplus,light_bloc,menus_light,menus_prog,mod_menus,prog1,prog1_begin,prog1_end,prog1we,prog1we_begin,prog1we_end,speed_bloc,timer_menus,top_menu,top_special_menu} detail_projector_settings_title ; Switch detail_light_{mod_prog_on_off,mod_we,sunset,timer_prog_on_off} ; TextView detail_filtration_timer_spinner_text detail_light_{bloc_prevent_text,color_rcplus_freeze_text,light_text,prog1_begin_crep,prog1_begin_text,prog1_end_text,prog1_word,prog1we_begin_crep,prog1we_begin_text,prog1we_end_text,prog1we_word,speed_text,top_light_text,top_prog_text,week_end_text,week_text} detail_projector_{on_off_text,onoff_text,text} old_CCEI_Caption_{16,17,18,19,20} old_CCEI_Title_5 ; View detail_projector_settings_space detail_projector_space
            menu_loading | TextView loading_text
            menu_orp | TextView old_CCEI_Title_7
            menu_ph | TextView old_CCEI_Title_6
            menu_settings | ImageView settings_{app_version_icon,box_version_image,device_name_go_edit_name} ; LinearLayout arrow_settings detail_auxiliary_filtered detail_auxiliary_heating_priority message_startload settings_{auxiliary_temp_go,auxiliary_type_go,connection,disconnect,filtration_light,go_alexa,hg_go,light_go,switch_go,temperature_threshold,update} ; Spinner settings_auxiliary_temp ; Switch detail_auxiliary_filt_on_off detail_auxiliary_priority settings_force_filtration ; TextView old_CCEI_Caption_{21,22,23,24,26,27,28,29,30,31,32} old_CCEI_Title_8 settings_{app_version,auxiliary_temp_text,auxiliary_text,box_version,connection_text,device_name,hg_text,id,light_text,switch_text}
            menu_settings_HG | ImageView settings_HG_{OFF_check,one_check,two_check,zero_check} ; LinearLayout arrow_settings_HG settings_HG_{OFF,one,two,zero} ; TextView old_CCEI_Caption_{39,40,41,42} old_CCEI_Title_11
            menu_settings_alexa_connecting | Button settings_alexa_connecting_forgot_password_bloc settings_alexa_connecting_signinup ; EditText settings_alexa_connecting_signup_mail settings_alexa_connecting_signup_password ; ImageView settings_alexa_connecting_signup_password_eye settings_alexa_connecting_to_create_line ; LinearLayout arrow_settings_alexa_connecting settings_alexa_connecting_signbloc ; TextView settings_alexa_connecting_signup_mail_error settings_alexa_connecting_to_create_text
            menu_settings_alexa_create | Button settings_alexa_create_signinup ; EditText settings_alexa_create_signup_{mail,password,password_confirmation} ; ImageView settings_alexa_create_{signup_password_eye,signup_password_eye_confirmation,to_connecting_line} ; LinearLayout arrow_settings_alexa_create settings_alexa_create_signbloc ; TextView settings_alexa_create_signup_{mail_error,password_error_1,password_error_2,password_error_3,password_error_4} settings_alexa_create_to_connecting_text
            menu_settings_alexa_login | Button settings_alexa_login_signout_button ; LinearLayout arrow_settings_alexa_login settings_alexa_login_{connected_bloc,connected_device_bloc,devices_place,skill} ; TextView old_CCEI_Text_2 settings_alexa_login_{connected_device,connection_to_text,fetch}
            menu_settings_auxiliary | ImageView settings_auxiliary_type_{1_check,2_check,3_check,4_check} ; LinearLayout arrow_settings_aux settings_auxiliary_type_{aux,chauffage,surpresseur,traitement} ; TextView old_CCEI_Caption_{43,44,45,46} old_CCEI_Title_12
            menu_settings_connection | LinearLayout arrow_settings_connection settings_connection_go_ble settings_connection_go_wifi ; TextView old_CCEI_{Caption_33,Caption_34,Title_9}
            menu_settings_edit_name | Button detail_settings_edit_name_valid ; EditText detail_settings_edit_name ; ImageView detail_settings_edit_name_abort
            menu_settings_lights | ImageView settings_lights_{micro_check,mono_check,monodim_check,rcplus_check} ; LinearLayout arrow_settings_lights settings_lights_{micro,mono,monodim,rcplus} ; TextView old_CCEI_Caption_{35,36,37,38} old_CCEI_Title_10
            menu_settings_switch | LinearLayout arrow_settings_switch settings_switch_{aux,filt,proj} ; TextView old_CCEI_{Caption_47,Caption_48,Text_0,Title_13}
            menu_settings_temperature | ImageView settings_temp_{0_check,1_check,2_check,3_check,4_check,5_check,6_check} ; LinearLayout arrow_settings_temperature settings_temp_{0,1,2,3,4,5,6} ; TextView old_CCEI_Title_16 settings_temp_{0_text,1_text,2_text,3_text,4_text,5_text,6_text}
        """,
        R.layout.splash_screen to "- | TextView old_CCEI_BigTitle_1 ; WaveLoadingView wl",
        R.layout.devices_wifi to "- | Button search_again ; LinearLayout devices_list ; " +
            "TextView devices_{go_bluetooth,go_wifi,search,warning_text_3,warning_title_3} ; WaveLoadingView wl",
        R.layout.send_wifi_infos_dialog_fragment to
            "- | EditText send_wifi_infos_dialog_fragment_{password,username} ; ImageButton send_wifi_infos_dialog_fragment_show_password",
        R.layout.layout_loading_dialog_simple to "",
        R.layout.main to "")

    /**
     * Simple class names missing from this map get the "android.widget." prefix, so View needs its
     * own entry. A name that resolves to no class makes Class.forName throw
     * ClassNotFoundException, which ends the test as an error rather than an assertion failure.
     */
    private val packages = mapOf(
        "WaveLoadingView" to "com.example.library.", "LineChart" to "com.github.mikephil.charting.charts.",
        "View" to "android.view.")

    /**
     * Widens one brace group at the end of a word: "settings_temp_{0_text,1_text}" gives
     * "settings_temp_0_text" and "settings_temp_1_text". A word without braces comes back
     * unchanged as a one-element list.
     */
    private fun expand(word: String): List<String> {
        // matchEntire needs the whole word to be word characters followed by one group, so "a{b}c"
        // or two groups do not match and are looked up verbatim. That verbatim lookup then fails
        // in id. "x{}" gives just "x", because splitting "" yields one empty string.
        val m = Regex("""(\w*)\{([^}]*)\}""").matchEntire(word) ?: return listOf(word)
        return m.groupValues[2].split(",").map { m.groupValues[1] + it }
    }

    @Test
    fun everyViewTheCodeLooksUpIsInItsMenuWithItsClass() {
        // setup takes the bare Activity through create, start and resume. The activity serves only
        // as the Context for inflation and as the source of resources and the package name that id
        // looks names up under.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((layout, table) in layouts) {
            // With a parent given and attachToRoot false, the XML root's layout parameters are
            // read as FrameLayout parameters but nothing is attached. The returned view is the
            // layout's own root.
            val root = LayoutInflater.from(activity).inflate(layout, FrameLayout(activity), false)
            // Trimming each line and dropping blanks makes the raw string's indentation and its
            // opening and closing newlines harmless.
            for (line in table.lines().map { it.trim() }.filter { it.isNotEmpty() }) {
                // The separator must be exactly " | ". A line without it has only one part, so the
                // destructuring throws IndexOutOfBoundsException. Any parts past the second are
                // ignored.
                val (container, groups) = line.split(" | ")
                // id only proves that the name exists among the app's resources, not in this
                // layout. A container absent from root therefore leaves place null, and the next
                // assertion catches that.
                val place = if (container == "-") root else root.findViewById<View>(id(activity, container))
                // The root named by "-" may be of any class; only named containers must be
                // LinearLayouts. This matches the menu containers that ManagerMenu.DisplayMenu
                // shows.
                assertTrue("$container is a LinearLayout", container == "-" || place is LinearLayout)
                for (group in groups.split(" ; ")) {
                    // Words are split on single spaces. A doubled space yields an empty word,
                    // which expand keeps as "" and id then rejects with "no id ".
                    val words = group.split(" ")
                    // For example, "Switch" resolves to android.widget.Switch and "LineChart" to
                    // com.github.mikephil.charting.charts.LineChart.
                    val cls = Class.forName((packages[words[0]] ?: "android.widget.") + words[0])
                    for (name in words.drop(1).flatMap { expand(it) }) {
                        // findViewById searches place and its descendants, so a view that exists
                        // only outside the container comes back null here.
                        val view = place.findViewById<View>(id(activity, name))
                        // isInstance is false for null, so a missing view fails with "is null". It
                        // is true for subclasses, so a Button listed under TextView would still
                        // pass this check.
                        assertTrue("$name in $container is ${view?.javaClass}, not ${cls.simpleName}", cls.isInstance(view))
                    }
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name; the assertion turns that into a "no id"
     * failure. also hands the id on unchanged. Names are bare id resource names, without any
     * "R.id." prefix.
     */
    private fun id(activity: Activity, name: String): Int =
        activity.resources.getIdentifier(name, "id", activity.packageName).also { assertTrue("no id $name", it != 0) }
}
