package com.ixtevo.android.briowilv2

import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.activities.screens.DebugMenu
import com.ixtevo.android.briowilv2.activities.screens.DetailAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.DetailFiltration
import com.ixtevo.android.briowilv2.activities.screens.DetailLight
import com.ixtevo.android.briowilv2.activities.screens.HomeAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.HomeFiltration
import com.ixtevo.android.briowilv2.activities.screens.HomeLight
import com.ixtevo.android.briowilv2.activities.screens.HomeLoading
import com.ixtevo.android.briowilv2.activities.screens.HomeTop
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaConnecting
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaCreate
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaLogin
import com.ixtevo.android.briowilv2.activities.screens.settings.auxiliary.SettingsAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.settings.connection.SettingsConnection
import com.ixtevo.android.briowilv2.activities.screens.settings.frost.SettingsFrost
import com.ixtevo.android.briowilv2.activities.screens.settings.light.SettingsLight
import com.ixtevo.android.briowilv2.activities.screens.settings.name.SettingsName
import com.ixtevo.android.briowilv2.activities.screens.settings.switch_.SettingsSwitch
import com.ixtevo.android.briowilv2.activities.screens.settings.temperature.SettingsTemperature

/**
 * The activity's views are not kept as fields of the activity. Each one is handed to a static
 * companion property of the screen class that shows it. Those properties therefore point at
 * whichever view tree this method last ran against. Calling it again, for example on a new
 * instance of the activity, overwrites every reference listed here and leaves no mix of old and
 * new views.
 */
class DeviceControlActivity : FragmentActivity() {

    /**
     * Binds the views of the auxiliary, filtration, light, debug, settings, home
     * and alexa screens to the companion objects of those screens, one view
     * lookup at a time.
     */
    fun InitiateInterfaceClasses()

    {
        // This must run after a content view containing every id below has been set. findViewById
        // searches only the current window's hierarchy and returns null for an id it does not find
        // there. An R.id constant exists as soon as any resource declares that id, so the code
        // compiles even if the set layout lacks it. The missing view only shows up at runtime.
        // Each lookup's view class is inferred from the property it is assigned to. A mismatch
        // throws ClassCastException on that line, and every assignment after it is skipped,
        // leaving the later screens unbound. No lookup depends on another, so the screen groups
        // may be reordered freely.
        DetailAuxiliary.arrow_auxiliary = findViewById(R.id.arrow_auxiliary)
        DetailAuxiliary.button_send_mapw = findViewById(R.id.button_send_mapw)
        // Shared with HomeAuxiliary further down: both read this same id and so hold the same
        // view.
        DetailAuxiliary.dashboard_bloc_title_auxiliary = findViewById(R.id.dashboard_bloc_title_auxiliary)
        DetailAuxiliary.detail_auxiliary_edit_name = findViewById(R.id.detail_auxiliary_edit_name)
        DetailAuxiliary.detail_auxiliary_edit_name_abort = findViewById(R.id.detail_auxiliary_edit_name_abort)
        DetailAuxiliary.detail_auxiliary_edit_name_valid = findViewById(R.id.detail_auxiliary_edit_name_valid)
        // Shared with SettingsMenu further down; both properties end up on the same view.
        DetailAuxiliary.detail_auxiliary_filt_on_off = findViewById(R.id.detail_auxiliary_filt_on_off)
        DetailAuxiliary.detail_auxiliary_go_chart = findViewById(R.id.detail_auxiliary_go_chart)
        DetailAuxiliary.detail_auxiliary_go_edit_name = findViewById(R.id.detail_auxiliary_go_edit_name)
        DetailAuxiliary.detail_auxiliary_mod_prog_on_off = findViewById(R.id.detail_auxiliary_mod_prog_on_off)
        DetailAuxiliary.detail_auxiliary_name = findViewById(R.id.detail_auxiliary_name)
        DetailAuxiliary.detail_auxiliary_onoff_image = findViewById(R.id.detail_auxiliary_onoff_image)
        DetailAuxiliary.detail_auxiliary_onoff_text = findViewById(R.id.detail_auxiliary_onoff_text)
        // Shared with SettingsMenu further down, which binds this id as well; the two companions
        // hold one view object.
        DetailAuxiliary.detail_auxiliary_priority = findViewById(R.id.detail_auxiliary_priority)
        // The auxiliary screen binds three week slots and three weekend slots, each with a
        // container, begin and end views, their texts, and a delete view. Adding a fourth slot
        // means adding all six lookups for it, or that slot's properties are left unset by this
        // method.
        DetailAuxiliary.detail_auxiliary_prog1 = findViewById(R.id.detail_auxiliary_prog1)
        DetailAuxiliary.detail_auxiliary_prog1_begin = findViewById(R.id.detail_auxiliary_prog1_begin)
        DetailAuxiliary.detail_auxiliary_prog1_begin_text = findViewById(R.id.detail_auxiliary_prog1_begin_text)
        DetailAuxiliary.detail_auxiliary_prog1_delete = findViewById(R.id.detail_auxiliary_prog1_delete)
        DetailAuxiliary.detail_auxiliary_prog1_end = findViewById(R.id.detail_auxiliary_prog1_end)
        DetailAuxiliary.detail_auxiliary_prog1_end_text = findViewById(R.id.detail_auxiliary_prog1_end_text)
        DetailAuxiliary.detail_auxiliary_prog1we = findViewById(R.id.detail_auxiliary_prog1we)
        DetailAuxiliary.detail_auxiliary_prog1we_begin = findViewById(R.id.detail_auxiliary_prog1we_begin)
        DetailAuxiliary.detail_auxiliary_prog1we_begin_text = findViewById(R.id.detail_auxiliary_prog1we_begin_text)
        DetailAuxiliary.detail_auxiliary_prog1we_delete = findViewById(R.id.detail_auxiliary_prog1we_delete)
        DetailAuxiliary.detail_auxiliary_prog1we_end = findViewById(R.id.detail_auxiliary_prog1we_end)
        DetailAuxiliary.detail_auxiliary_prog1we_end_text = findViewById(R.id.detail_auxiliary_prog1we_end_text)
        DetailAuxiliary.detail_auxiliary_prog2 = findViewById(R.id.detail_auxiliary_prog2)
        DetailAuxiliary.detail_auxiliary_prog2_begin = findViewById(R.id.detail_auxiliary_prog2_begin)
        DetailAuxiliary.detail_auxiliary_prog2_begin_text = findViewById(R.id.detail_auxiliary_prog2_begin_text)
        DetailAuxiliary.detail_auxiliary_prog2_delete = findViewById(R.id.detail_auxiliary_prog2_delete)
        DetailAuxiliary.detail_auxiliary_prog2_end = findViewById(R.id.detail_auxiliary_prog2_end)
        DetailAuxiliary.detail_auxiliary_prog2_end_text = findViewById(R.id.detail_auxiliary_prog2_end_text)
        DetailAuxiliary.detail_auxiliary_prog2we = findViewById(R.id.detail_auxiliary_prog2we)
        DetailAuxiliary.detail_auxiliary_prog2we_begin = findViewById(R.id.detail_auxiliary_prog2we_begin)
        DetailAuxiliary.detail_auxiliary_prog2we_begin_text = findViewById(R.id.detail_auxiliary_prog2we_begin_text)
        DetailAuxiliary.detail_auxiliary_prog2we_delete = findViewById(R.id.detail_auxiliary_prog2we_delete)
        DetailAuxiliary.detail_auxiliary_prog2we_end = findViewById(R.id.detail_auxiliary_prog2we_end)
        DetailAuxiliary.detail_auxiliary_prog2we_end_text = findViewById(R.id.detail_auxiliary_prog2we_end_text)
        DetailAuxiliary.detail_auxiliary_prog3 = findViewById(R.id.detail_auxiliary_prog3)
        DetailAuxiliary.detail_auxiliary_prog3_begin = findViewById(R.id.detail_auxiliary_prog3_begin)
        DetailAuxiliary.detail_auxiliary_prog3_begin_text = findViewById(R.id.detail_auxiliary_prog3_begin_text)
        DetailAuxiliary.detail_auxiliary_prog3_delete = findViewById(R.id.detail_auxiliary_prog3_delete)
        DetailAuxiliary.detail_auxiliary_prog3_end = findViewById(R.id.detail_auxiliary_prog3_end)
        DetailAuxiliary.detail_auxiliary_prog3_end_text = findViewById(R.id.detail_auxiliary_prog3_end_text)
        DetailAuxiliary.detail_auxiliary_prog3we = findViewById(R.id.detail_auxiliary_prog3we)
        DetailAuxiliary.detail_auxiliary_prog3we_begin = findViewById(R.id.detail_auxiliary_prog3we_begin)
        DetailAuxiliary.detail_auxiliary_prog3we_begin_text = findViewById(R.id.detail_auxiliary_prog3we_begin_text)
        DetailAuxiliary.detail_auxiliary_prog3we_delete = findViewById(R.id.detail_auxiliary_prog3we_delete)
        DetailAuxiliary.detail_auxiliary_prog3we_end = findViewById(R.id.detail_auxiliary_prog3we_end)
        DetailAuxiliary.detail_auxiliary_prog3we_end_text = findViewById(R.id.detail_auxiliary_prog3we_end_text)
        // The weekend-slots view and the two week and weekend texts are bound separately from the
        // slot rows. Views tied to one another here must all exist in the same inflated layout for
        // both parts to work.
        DetailAuxiliary.detail_auxiliary_program_different_time_slots_for_the_weekend = findViewById(R.id.detail_auxiliary_program_different_time_slots_for_the_weekend)
        DetailAuxiliary.detail_auxiliary_week_end_text = findViewById(R.id.detail_auxiliary_week_end_text)
        DetailAuxiliary.detail_auxiliary_week_text = findViewById(R.id.detail_auxiliary_week_text)
        // One view per slot for week slots one to three and weekend slots one to three, matching
        // the six slots above.
        DetailAuxiliary.detail_auxiliary_real_time_1 = findViewById(R.id.detail_auxiliary_real_time_1)
        DetailAuxiliary.detail_auxiliary_real_time_2 = findViewById(R.id.detail_auxiliary_real_time_2)
        DetailAuxiliary.detail_auxiliary_real_time_3 = findViewById(R.id.detail_auxiliary_real_time_3)
        DetailAuxiliary.detail_auxiliary_real_time_WE_1 = findViewById(R.id.detail_auxiliary_real_time_WE_1)
        DetailAuxiliary.detail_auxiliary_real_time_WE_2 = findViewById(R.id.detail_auxiliary_real_time_WE_2)
        DetailAuxiliary.detail_auxiliary_real_time_WE_3 = findViewById(R.id.detail_auxiliary_real_time_WE_3)
        DetailAuxiliary.detail_auxiliary_temperature_threshold = findViewById(R.id.detail_auxiliary_temperature_threshold)
        DetailAuxiliary.detail_auxiliary_temp = findViewById(R.id.detail_auxiliary_temp)

        // Debug screen views. The digits in ids such as the bios, proj, sprj and udp entries are
        // part of the resource names, and each is bound one to one to the property of the same
        // name. A rename in the layout must be mirrored here or the build fails on the missing
        // R.id constant.
        DebugMenu.arrow_debug = findViewById(R.id.arrow_debug)
        DebugMenu.home_debug_charac_1_actualise = findViewById(R.id.home_debug_charac_1_actualise)
        DebugMenu.home_debug_charac_2_actualise = findViewById(R.id.home_debug_charac_2_actualise)
        DebugMenu.home_debug_charac_3_actualise = findViewById(R.id.home_debug_charac_3_actualise)
        DebugMenu.home_debug_charac_4_actualise = findViewById(R.id.home_debug_charac_4_actualise)
        DebugMenu.home_debug_send_message_ble = findViewById(R.id.home_debug_send_message_ble)
        DebugMenu.home_debug_see_loading = findViewById(R.id.home_debug_see_loading)
        DebugMenu.home_debug_see_bond = findViewById(R.id.home_debug_see_bond)
        DebugMenu.home_debug_new_url = findViewById(R.id.home_debug_new_url)
        DebugMenu.home_debug_save_url = findViewById(R.id.home_debug_save_url)
        DebugMenu.home_debug_test_url = findViewById(R.id.home_debug_test_url)
        DebugMenu.home_debug_reset_url = findViewById(R.id.home_debug_reset_url)
        DebugMenu.home_debug_see_alexa_create = findViewById(R.id.home_debug_see_alexa_create)
        DebugMenu.home_debug_see_alexa_connecting = findViewById(R.id.home_debug_see_alexa_connecting)
        DebugMenu.home_debug_see_alexa_login = findViewById(R.id.home_debug_see_alexa_login)
        DebugMenu.home_debug_logflow = findViewById(R.id.home_debug_logflow)
        DebugMenu.home_debug_save_log = findViewById(R.id.home_debug_save_log)
        DebugMenu.home_debug_send_log = findViewById(R.id.home_debug_send_log)
        DebugMenu.home_debug_popup_update = findViewById(R.id.home_debug_popup_update)
        DebugMenu.home_debug_popup_update_ask = findViewById(R.id.home_debug_popup_update_ask)
        // The key and value views are bound next to the send-message button but as separate
        // properties. The debug screen receives them individually and not as a group.
        DebugMenu.send_message_key = findViewById(R.id.send_message_key)
        DebugMenu.send_message_value = findViewById(R.id.send_message_value)
        DebugMenu.home_debug_return = findViewById(R.id.home_debug_return)
        DebugMenu.home_debug_bluetooth_info = findViewById(R.id.home_debug_bluetooth_info)
        DebugMenu.home_debug_mac_id_text = findViewById(R.id.home_debug_mac_id_text)
        DebugMenu.home_debug_send_bios_200 = findViewById(R.id.home_debug_send_bios_200)
        DebugMenu.home_debug_send_bios_250 = findViewById(R.id.home_debug_send_bios_250)
        DebugMenu.home_debug_send_bios_252 = findViewById(R.id.home_debug_send_bios_252)
        DebugMenu.home_debug_send_projecteur_252 = findViewById(R.id.home_debug_send_projecteur_252)
        DebugMenu.home_debug_send_bios_253 = findViewById(R.id.home_debug_send_bios_253)
        DebugMenu.home_debug_send_bios_201 = findViewById(R.id.home_debug_send_bios_201)
        DebugMenu.home_debug_send_bios_202 = findViewById(R.id.home_debug_send_bios_202)
        DebugMenu.home_debug_test_loading_light = findViewById(R.id.home_debug_test_loading_light)
        DebugMenu.home_debug_test_loading_update = findViewById(R.id.home_debug_test_loading_update)
        DebugMenu.home_debug_aws_sign_out = findViewById(R.id.home_debug_aws_sign_out)
        DebugMenu.home_debug_aws_sign_check = findViewById(R.id.home_debug_aws_sign_check)
        DebugMenu.home_debug_proj_1 = findViewById(R.id.home_debug_proj_1)
        DebugMenu.home_debug_proj0 = findViewById(R.id.home_debug_proj0)
        DebugMenu.home_debug_proj1 = findViewById(R.id.home_debug_proj1)
        DebugMenu.home_debug_proj255 = findViewById(R.id.home_debug_proj255)
        DebugMenu.home_debug_sprj_1 = findViewById(R.id.home_debug_sprj_1)
        DebugMenu.home_debug_sprj0 = findViewById(R.id.home_debug_sprj0)
        DebugMenu.home_debug_sprj1 = findViewById(R.id.home_debug_sprj1)
        DebugMenu.home_debug_sprj255 = findViewById(R.id.home_debug_sprj255)
        DebugMenu.home_debug_bond = findViewById(R.id.home_debug_bond)
        DebugMenu.home_debug_udp_c = findViewById(R.id.home_debug_udp_c)
        DebugMenu.home_debug_udp_d = findViewById(R.id.home_debug_udp_d)
        DebugMenu.home_debug_udp_e = findViewById(R.id.home_debug_udp_e)
        DebugMenu.home_debug_udp_v = findViewById(R.id.home_debug_udp_v)
        DebugMenu.home_debug_udp_f = findViewById(R.id.home_debug_udp_f)

        // Filtration screen views. Like the auxiliary screen, it has three week and three weekend
        // slots, each with container, begin, end, their texts and delete. Unlike the auxiliary
        // screen, it also binds an alert block, a thermoregulation switch and a sum view.
        DetailFiltration.arrow_filtration = findViewById(R.id.arrow_filtration)
        DetailFiltration.detail_filtration_onoff_image = findViewById(R.id.detail_filtration_onoff_image)
        DetailFiltration.detail_filtration_onoff_text = findViewById(R.id.detail_filtration_onoff_text)
        DetailFiltration.detail_filtration_alert_bloc = findViewById(R.id.detail_filtration_alert_bloc)
        DetailFiltration.detail_filtration_alert_text = findViewById(R.id.detail_filtration_alert_text)
        DetailFiltration.detail_filtration_mod_prog_on_off = findViewById(R.id.detail_filtration_mod_prog_on_off)
        DetailFiltration.detail_filtration_thermoregulated = findViewById(R.id.detail_filtration_thermoregulated)
        DetailFiltration.detail_filtration_auto_thermo_switch_text = findViewById(R.id.detail_filtration_auto_thermo_switch_text)
        DetailFiltration.detail_filtration_auto_thermo_switch = findViewById(R.id.detail_filtration_auto_thermo_switch)
        DetailFiltration.detail_filtration_program_different_time_slots_for_the_weekend = findViewById(R.id.detail_filtration_program_different_time_slots_for_the_weekend)
        DetailFiltration.detail_filtration_we = findViewById(R.id.detail_filtration_we)
        DetailFiltration.detail_filtration_week_text = findViewById(R.id.detail_filtration_week_text)
        DetailFiltration.detail_filtration_sum = findViewById(R.id.detail_filtration_sum)
        DetailFiltration.detail_filtration_go_chart = findViewById(R.id.detail_filtration_go_chart)
        DetailFiltration.detail_filtration_prog1 = findViewById(R.id.detail_filtration_prog1)
        DetailFiltration.detail_filtration_prog1_begin = findViewById(R.id.detail_filtration_prog1_begin)
        DetailFiltration.detail_filtration_prog1_begin_text = findViewById(R.id.detail_filtration_prog1_begin_text)
        DetailFiltration.detail_filtration_prog1_end = findViewById(R.id.detail_filtration_prog1_end)
        DetailFiltration.detail_filtration_prog1_end_text = findViewById(R.id.detail_filtration_prog1_end_text)
        DetailFiltration.detail_filtration_prog1_delete = findViewById(R.id.detail_filtration_prog1_delete)
        DetailFiltration.detail_filtration_prog2 = findViewById(R.id.detail_filtration_prog2)
        DetailFiltration.detail_filtration_prog2_begin = findViewById(R.id.detail_filtration_prog2_begin)
        DetailFiltration.detail_filtration_prog2_begin_text = findViewById(R.id.detail_filtration_prog2_begin_text)
        DetailFiltration.detail_filtration_prog2_end = findViewById(R.id.detail_filtration_prog2_end)
        DetailFiltration.detail_filtration_prog2_end_text = findViewById(R.id.detail_filtration_prog2_end_text)
        DetailFiltration.detail_filtration_prog2_delete = findViewById(R.id.detail_filtration_prog2_delete)
        DetailFiltration.detail_filtration_prog3 = findViewById(R.id.detail_filtration_prog3)
        DetailFiltration.detail_filtration_prog3_begin = findViewById(R.id.detail_filtration_prog3_begin)
        DetailFiltration.detail_filtration_prog3_begin_text = findViewById(R.id.detail_filtration_prog3_begin_text)
        DetailFiltration.detail_filtration_prog3_end = findViewById(R.id.detail_filtration_prog3_end)
        DetailFiltration.detail_filtration_prog3_end_text = findViewById(R.id.detail_filtration_prog3_end_text)
        DetailFiltration.detail_filtration_prog3_delete = findViewById(R.id.detail_filtration_prog3_delete)
        // Weekend slot rows follow the same six-view pattern as the week rows above, and the
        // properties are named with the "we" suffix.
        DetailFiltration.detail_filtration_prog1we = findViewById(R.id.detail_filtration_prog1we)
        DetailFiltration.detail_filtration_prog1we_begin = findViewById(R.id.detail_filtration_prog1we_begin)
        DetailFiltration.detail_filtration_prog1we_begin_text = findViewById(R.id.detail_filtration_prog1we_begin_text)
        DetailFiltration.detail_filtration_prog1we_end = findViewById(R.id.detail_filtration_prog1we_end)
        DetailFiltration.detail_filtration_prog1we_end_text = findViewById(R.id.detail_filtration_prog1we_end_text)
        DetailFiltration.detail_filtration_prog1we_delete = findViewById(R.id.detail_filtration_prog1we_delete)
        DetailFiltration.detail_filtration_prog2we = findViewById(R.id.detail_filtration_prog2we)
        DetailFiltration.detail_filtration_prog2we_begin = findViewById(R.id.detail_filtration_prog2we_begin)
        DetailFiltration.detail_filtration_prog2we_begin_text = findViewById(R.id.detail_filtration_prog2we_begin_text)
        DetailFiltration.detail_filtration_prog2we_end = findViewById(R.id.detail_filtration_prog2we_end)
        DetailFiltration.detail_filtration_prog2we_end_text = findViewById(R.id.detail_filtration_prog2we_end_text)
        DetailFiltration.detail_filtration_prog2we_delete = findViewById(R.id.detail_filtration_prog2we_delete)
        DetailFiltration.detail_filtration_prog3we = findViewById(R.id.detail_filtration_prog3we)
        DetailFiltration.detail_filtration_prog3we_begin = findViewById(R.id.detail_filtration_prog3we_begin)
        DetailFiltration.detail_filtration_prog3we_begin_text = findViewById(R.id.detail_filtration_prog3we_begin_text)
        DetailFiltration.detail_filtration_prog3we_end = findViewById(R.id.detail_filtration_prog3we_end)
        DetailFiltration.detail_filtration_prog3we_end_text = findViewById(R.id.detail_filtration_prog3we_end_text)
        DetailFiltration.detail_filtration_prog3we_delete = findViewById(R.id.detail_filtration_prog3we_delete)
        DetailFiltration.detail_filtration_week_end_text = findViewById(R.id.detail_filtration_week_end_text)
        // Real-time views for the three week and three weekend filtration slots, matching the six
        // slot rows bound above.
        DetailFiltration.detail_filtration_real_time_1 = findViewById(R.id.detail_filtration_real_time_1)
        DetailFiltration.detail_filtration_real_time_2 = findViewById(R.id.detail_filtration_real_time_2)
        DetailFiltration.detail_filtration_real_time_3 = findViewById(R.id.detail_filtration_real_time_3)
        DetailFiltration.detail_filtration_real_time_WE_1 = findViewById(R.id.detail_filtration_real_time_WE_1)
        DetailFiltration.detail_filtration_real_time_WE_2 = findViewById(R.id.detail_filtration_real_time_WE_2)
        DetailFiltration.detail_filtration_real_time_WE_3 = findViewById(R.id.detail_filtration_real_time_WE_3)

        // Light screen views. Only one week slot and one weekend slot are bound here, each with an
        // extra word view and an extra begin view beside the begin text.
        DetailLight.menu_light = findViewById(R.id.menu_light)
        DetailLight.arrow_light = findViewById(R.id.arrow_light)
        DetailLight.detail_projector_arrow = findViewById(R.id.detail_projector_arrow)
        DetailLight.detail_projector_text = findViewById(R.id.detail_projector_text)
        DetailLight.detail_projector_space = findViewById(R.id.detail_projector_space)
        DetailLight.detail_projector_onoff_image = findViewById(R.id.detail_projector_onoff_image)
        DetailLight.detail_projector_onoff_text = findViewById(R.id.detail_projector_onoff_text)
        DetailLight.detail_projector_settings_space = findViewById(R.id.detail_projector_settings_space)
        DetailLight.detail_projector_settings_title = findViewById(R.id.detail_projector_settings_title)
        DetailLight.detail_light_menus_light =findViewById(R.id.detail_light_menus_light)
        DetailLight.detail_light_menus_prog =findViewById(R.id.detail_light_menus_prog)
        DetailLight.detail_light_go_chart =findViewById(R.id.detail_light_go_chart)
        DetailLight.detail_light_top_light_text =findViewById(R.id.detail_light_top_light_text)
        DetailLight.detail_light_top_prog_text =findViewById(R.id.detail_light_top_prog_text)
        DetailLight.detail_light_top_light_line =findViewById(R.id.detail_light_top_light_line)
        DetailLight.detail_light_top_prog_line =findViewById(R.id.detail_light_top_prog_line)
        DetailLight.detail_light_color_micro =findViewById(R.id.detail_light_color_micro)
        DetailLight.detail_light_color_micro_button =findViewById(R.id.detail_light_color_micro_button)
        DetailLight.detail_light_color_mono =findViewById(R.id.detail_light_color_mono)
        DetailLight.detail_light_color_monodim =findViewById(R.id.detail_light_color_monodim)
        DetailLight.detail_light_color_rcplus =findViewById(R.id.detail_light_color_rcplus)
        // Eleven colour buttons and, below, seven sequence buttons, each in its own property.
        // Adding a colour or sequence needs both a layout id and a new line here.
        DetailLight.button_color_white_warm =findViewById(R.id.button_color_white_warm)
        DetailLight.button_color_white =findViewById(R.id.button_color_white)
        DetailLight.button_color_deep_blue =findViewById(R.id.button_color_deep_blue)
        DetailLight.button_color_blue_lagoon =findViewById(R.id.button_color_blue_lagoon)
        DetailLight.button_color_cyan =findViewById(R.id.button_color_cyan)
        DetailLight.button_color_purple =findViewById(R.id.button_color_purple)
        DetailLight.button_color_magenta =findViewById(R.id.button_color_magenta)
        DetailLight.button_color_pink =findViewById(R.id.button_color_pink)
        DetailLight.button_color_red =findViewById(R.id.button_color_red)
        DetailLight.button_color_orange =findViewById(R.id.button_color_orange)
        DetailLight.button_color_emarald_green =findViewById(R.id.button_color_emarald_green)
        DetailLight.detail_light_color_rcplus_favorite =findViewById(R.id.detail_light_color_rcplus_favorite)
        DetailLight.button_sequence_fast_gradient =findViewById(R.id.button_sequence_fast_gradient)
        DetailLight.button_sequence_slow_rainbow =findViewById(R.id.button_sequence_slow_rainbow)
        DetailLight.button_sequence_color_parade =findViewById(R.id.button_sequence_color_parade)
        DetailLight.button_sequence_techno_rythm =findViewById(R.id.button_sequence_techno_rythm)
        DetailLight.button_sequence_blue_variation =findViewById(R.id.button_sequence_blue_variation)
        DetailLight.button_sequence_random_color1 =findViewById(R.id.button_sequence_random_color1)
        DetailLight.button_sequence_random_color2 =findViewById(R.id.button_sequence_random_color2)
        DetailLight.detail_light_color_rcplus_freeze =findViewById(R.id.detail_light_color_rcplus_freeze)
        DetailLight.detail_light_color_rcplus_freeze_text =findViewById(R.id.detail_light_color_rcplus_freeze_text)
        DetailLight.detail_light_light_bloc =findViewById(R.id.detail_light_light_bloc)
        DetailLight.detail_light_light_text =findViewById(R.id.detail_light_light_text)
        // Four circle views for the light level and, further down, three for speed. The level and
        // speed groups are bound as separate properties, not as a list.
        DetailLight.detail_light_light_circle1 =findViewById(R.id.detail_light_light_circle1)
        DetailLight.detail_light_light_circle2 =findViewById(R.id.detail_light_light_circle2)
        DetailLight.detail_light_light_circle3 =findViewById(R.id.detail_light_light_circle3)
        DetailLight.detail_light_light_circle4 =findViewById(R.id.detail_light_light_circle4)
        DetailLight.detail_light_mod_prog_on_off =findViewById(R.id.detail_light_mod_prog_on_off)
        DetailLight.detail_light_mod_menus =findViewById(R.id.detail_light_mod_menus)
        DetailLight.detail_light_sunset =findViewById(R.id.detail_light_sunset)
        DetailLight.detail_light_mod_we =findViewById(R.id.detail_light_mod_we)
        DetailLight.detail_light_week_text =findViewById(R.id.detail_light_week_text)
        DetailLight.detail_light_week_end_text =findViewById(R.id.detail_light_week_end_text)
        DetailLight.detail_light_timer_prog_on_off =findViewById(R.id.detail_light_timer_prog_on_off)
        DetailLight.detail_light_timer_menus =findViewById(R.id.detail_light_timer_menus)
        // These two ids carry the filtration prefix but are stored on DetailLight, not on
        // DetailFiltration. Code that reads the timer spinner must go through DetailLight's
        // properties.
        DetailLight.detail_filtration_timer_spinner =findViewById(R.id.detail_filtration_timer_spinner)
        DetailLight.detail_filtration_timer_spinner_text =findViewById(R.id.detail_filtration_timer_spinner_text)
        // These views come from the same layout as the projector views above. Any of them missing
        // from the set layout yields null on its own property without affecting the others.
        DetailLight.detail_light_on_off_icon = findViewById(R.id.detail_light_on_off_icon)
        DetailLight.detail_projector_on_off_text = findViewById(R.id.detail_projector_on_off_text)
        DetailLight.detail_light_bloc_prevent = findViewById(R.id.detail_light_bloc_prevent)
        DetailLight.detail_light_bloc_prevent_image = findViewById(R.id.detail_light_bloc_prevent_image)
        DetailLight.detail_light_bloc_prevent_text = findViewById(R.id.detail_light_bloc_prevent_text)
        // The single week slot and single weekend slot of the light screen follow the same begin,
        // end and delete pattern as the other screens, plus the word and begin-extra views.
        DetailLight.detail_light_prog1 = findViewById(R.id.detail_light_prog1)
        DetailLight.detail_light_prog1_word = findViewById(R.id.detail_light_prog1_word)
        DetailLight.detail_light_prog1_begin = findViewById(R.id.detail_light_prog1_begin)
        DetailLight.detail_light_prog1_begin_text = findViewById(R.id.detail_light_prog1_begin_text)
        DetailLight.detail_light_prog1_begin_crep = findViewById(R.id.detail_light_prog1_begin_crep)
        DetailLight.detail_light_prog1_end = findViewById(R.id.detail_light_prog1_end)
        DetailLight.detail_light_prog1_end_text = findViewById(R.id.detail_light_prog1_end_text)
        DetailLight.detail_light_prog1_delete = findViewById(R.id.detail_light_prog1_delete)
        DetailLight.detail_light_prog1we = findViewById(R.id.detail_light_prog1we)
        DetailLight.detail_light_prog1we_word = findViewById(R.id.detail_light_prog1we_word)
        DetailLight.detail_light_prog1we_begin = findViewById(R.id.detail_light_prog1we_begin)
        DetailLight.detail_light_prog1we_begin_text = findViewById(R.id.detail_light_prog1we_begin_text)
        DetailLight.detail_light_prog1we_begin_crep = findViewById(R.id.detail_light_prog1we_begin_crep)
        DetailLight.detail_light_prog1we_end = findViewById(R.id.detail_light_prog1we_end)
        DetailLight.detail_light_prog1we_end_text = findViewById(R.id.detail_light_prog1we_end_text)
        DetailLight.detail_light_prog1we_delete = findViewById(R.id.detail_light_prog1we_delete)
        DetailLight.detail_light_speed_bloc = findViewById(R.id.detail_light_speed_bloc)
        DetailLight.detail_light_speed_text = findViewById(R.id.detail_light_speed_text)
        DetailLight.detail_light_speed_circle1 = findViewById(R.id.detail_light_speed_circle1)
        DetailLight.detail_light_speed_circle2 = findViewById(R.id.detail_light_speed_circle2)
        DetailLight.detail_light_speed_circle3 = findViewById(R.id.detail_light_speed_circle3)

        // Settings menu views. Besides its own rows, this group takes two auxiliary ids also used
        // by DetailAuxiliary, so those two views are shared between screens.
        SettingsMenu.menu_settings = findViewById(R.id.menu_settings)
        SettingsMenu.arrow_settings = findViewById(R.id.arrow_settings)
        SettingsMenu.settings_device_name = findViewById(R.id.settings_device_name)
        SettingsMenu.settings_device_name_go_edit_name = findViewById(R.id.settings_device_name_go_edit_name)
        SettingsMenu.settings_app_version_icon = findViewById(R.id.settings_app_version_icon)
        SettingsMenu.settings_app_version = findViewById(R.id.settings_app_version)
        SettingsMenu.settings_box_version_image = findViewById(R.id.settings_box_version_image)
        SettingsMenu.settings_box_version = findViewById(R.id.settings_box_version)
        SettingsMenu.settings_update = findViewById(R.id.settings_update)
        SettingsMenu.settings_connection = findViewById(R.id.settings_connection)
        SettingsMenu.settings_connection_text = findViewById(R.id.settings_connection_text)
        SettingsMenu.settings_light_go = findViewById(R.id.settings_light_go)
        SettingsMenu.settings_light_text = findViewById(R.id.settings_light_text)
        SettingsMenu.settings_hg_go = findViewById(R.id.settings_hg_go)
        SettingsMenu.settings_hg_text = findViewById(R.id.settings_hg_text)
        SettingsMenu.settings_auxiliary_type_go = findViewById(R.id.settings_auxiliary_type_go)
        SettingsMenu.settings_auxiliary_text = findViewById(R.id.settings_auxiliary_text)
        SettingsMenu.detail_auxiliary_heating_priority = findViewById(R.id.detail_auxiliary_heating_priority)
        // This id was already looked up for DetailAuxiliary above. findViewById returns the same
        // first match in the hierarchy both times, so SettingsMenu and DetailAuxiliary share one
        // view object. A visibility, text or listener change made through either companion is seen
        // through the other. Giving the settings screen its own view needs a distinct id in the
        // layout, not just a different property here.
        SettingsMenu.detail_auxiliary_priority = findViewById(R.id.detail_auxiliary_priority)
        SettingsMenu.detail_auxiliary_filtered = findViewById(R.id.detail_auxiliary_filtered)
        // Same sharing as the priority view: R.id.detail_auxiliary_filt_on_off is also bound to
        // DetailAuxiliary. Both properties refer to one view, and a listener set through one
        // replaces a listener set through the other.
        SettingsMenu.detail_auxiliary_filt_on_off = findViewById(R.id.detail_auxiliary_filt_on_off)
        SettingsMenu.settings_temperature_threshold = findViewById(R.id.settings_temperature_threshold)
        SettingsMenu.settings_auxiliary_temp = findViewById(R.id.settings_auxiliary_temp)
        SettingsMenu.settings_auxiliary_temp_go = findViewById(R.id.settings_auxiliary_temp_go)
        SettingsMenu.settings_auxiliary_temp_text = findViewById(R.id.settings_auxiliary_temp_text)
        SettingsMenu.settings_force_filtration = findViewById(R.id.settings_force_filtration)
        SettingsMenu.settings_switch_go = findViewById(R.id.settings_switch_go)
        SettingsMenu.settings_switch_text = findViewById(R.id.settings_switch_text)
        SettingsMenu.settings_disconnect = findViewById(R.id.settings_disconnect)
        SettingsMenu.settings_go_alexa = findViewById(R.id.settings_go_alexa)
        SettingsMenu.whole_screen = findViewById(R.id.whole_screen)
        SettingsMenu.settings_id = findViewById(R.id.settings_id)

        // Four auxiliary type rows, each paired with a check view. The number in each check id is
        // part of its name and is bound to the row listed right before it.
        SettingsAuxiliary.menu_settings_auxiliary = findViewById(R.id.menu_settings_auxiliary)
        SettingsAuxiliary.arrow_settings_aux = findViewById(R.id.arrow_settings_aux)
        SettingsAuxiliary.settings_auxiliary_type_traitement = findViewById(R.id.settings_auxiliary_type_traitement)
        SettingsAuxiliary.settings_auxiliary_type_4_check = findViewById(R.id.settings_auxiliary_type_4_check)
        SettingsAuxiliary.settings_auxiliary_type_surpresseur = findViewById(R.id.settings_auxiliary_type_surpresseur)
        SettingsAuxiliary.settings_auxiliary_type_2_check = findViewById(R.id.settings_auxiliary_type_2_check)
        SettingsAuxiliary.settings_auxiliary_type_chauffage = findViewById(R.id.settings_auxiliary_type_chauffage)
        SettingsAuxiliary.settings_auxiliary_type_3_check = findViewById(R.id.settings_auxiliary_type_3_check)
        SettingsAuxiliary.settings_auxiliary_type_aux = findViewById(R.id.settings_auxiliary_type_aux)
        SettingsAuxiliary.settings_auxiliary_type_1_check = findViewById(R.id.settings_auxiliary_type_1_check)

        // The connection screen binds only its back arrow and the two choice rows.
        SettingsConnection.arrow_settings_connection = findViewById(R.id.arrow_settings_connection)
        SettingsConnection.settings_connection_go_wifi = findViewById(R.id.settings_connection_go_wifi)
        SettingsConnection.settings_connection_go_ble = findViewById(R.id.settings_connection_go_ble)

        // The frost settings rows come in pairs of a row and its check view, one pair per option.
        SettingsFrost.menu_settings_HG = findViewById(R.id.menu_settings_HG)
        SettingsFrost.arrow_settings_HG = findViewById(R.id.arrow_settings_HG)
        SettingsFrost.settings_HG_OFF = findViewById(R.id.settings_HG_OFF)
        SettingsFrost.settings_HG_OFF_check = findViewById(R.id.settings_HG_OFF_check)
        SettingsFrost.settings_HG_zero = findViewById(R.id.settings_HG_zero)
        SettingsFrost.settings_HG_zero_check = findViewById(R.id.settings_HG_zero_check)
        SettingsFrost.settings_HG_one = findViewById(R.id.settings_HG_one)
        SettingsFrost.settings_HG_one_check = findViewById(R.id.settings_HG_one_check)
        SettingsFrost.settings_HG_two = findViewById(R.id.settings_HG_two)
        SettingsFrost.settings_HG_two_check = findViewById(R.id.settings_HG_two_check)

        // Four light type rows, each with its check view. These ids mirror the light kinds that
        // DetailLight binds colour views for.
        SettingsLight.menu_settings_lights = findViewById(R.id.menu_settings_lights)
        SettingsLight.arrow_settings_lights = findViewById(R.id.arrow_settings_lights)
        SettingsLight.settings_lights_mono = findViewById(R.id.settings_lights_mono)
        SettingsLight.settings_lights_mono_check = findViewById(R.id.settings_lights_mono_check)
        SettingsLight.settings_lights_monodim = findViewById(R.id.settings_lights_monodim)
        SettingsLight.settings_lights_monodim_check = findViewById(R.id.settings_lights_monodim_check)
        SettingsLight.settings_lights_rcplus = findViewById(R.id.settings_lights_rcplus)
        SettingsLight.settings_lights_rcplus_check = findViewById(R.id.settings_lights_rcplus_check)
        SettingsLight.settings_lights_micro = findViewById(R.id.settings_lights_micro)
        SettingsLight.settings_lights_micro_check = findViewById(R.id.settings_lights_micro_check)

        // The name editor binds only the abort, valid and text views. The field and its two
        // actions must come from the same layout.
        SettingsName.detail_settings_edit_name_abort = findViewById(R.id.detail_settings_edit_name_abort)
        SettingsName.detail_settings_edit_name_valid = findViewById(R.id.detail_settings_edit_name_valid)
        SettingsName.detail_settings_edit_name = findViewById(R.id.detail_settings_edit_name)

        // One row for each output that the switch setting can target, plus the back arrow.
        SettingsSwitch.arrow_settings_switch = findViewById(R.id.arrow_settings_switch)
        SettingsSwitch.settings_switch_proj = findViewById(R.id.settings_switch_proj)
        SettingsSwitch.settings_switch_aux = findViewById(R.id.settings_switch_aux)
        SettingsSwitch.settings_switch_filt = findViewById(R.id.settings_switch_filt)

        // Temperature options are bound in the order six, five, four, then zero to three. Each
        // option has a row, a text and a check view, and the assignments are independent, so this
        // order has no effect.
        SettingsTemperature.menu_settings_temperature = findViewById(R.id.menu_settings_temperature)
        SettingsTemperature.arrow_settings_temperature = findViewById(R.id.arrow_settings_temperature)
        SettingsTemperature.old_CCEI_Title_16 = findViewById(R.id.old_CCEI_Title_16)
        SettingsTemperature.settings_temp_6 = findViewById(R.id.settings_temp_6)
        SettingsTemperature.settings_temp_6_text = findViewById(R.id.settings_temp_6_text)
        SettingsTemperature.settings_temp_6_check = findViewById(R.id.settings_temp_6_check)
        SettingsTemperature.settings_temp_5 = findViewById(R.id.settings_temp_5)
        SettingsTemperature.settings_temp_5_text = findViewById(R.id.settings_temp_5_text)
        SettingsTemperature.settings_temp_5_check = findViewById(R.id.settings_temp_5_check)
        SettingsTemperature.settings_temp_4 = findViewById(R.id.settings_temp_4)
        SettingsTemperature.settings_temp_4_text = findViewById(R.id.settings_temp_4_text)
        SettingsTemperature.settings_temp_4_check = findViewById(R.id.settings_temp_4_check)
        SettingsTemperature.settings_temp_0 = findViewById(R.id.settings_temp_0)
        SettingsTemperature.settings_temp_0_text = findViewById(R.id.settings_temp_0_text)
        SettingsTemperature.settings_temp_0_check = findViewById(R.id.settings_temp_0_check)
        SettingsTemperature.settings_temp_1 = findViewById(R.id.settings_temp_1)
        SettingsTemperature.settings_temp_1_text = findViewById(R.id.settings_temp_1_text)
        SettingsTemperature.settings_temp_1_check = findViewById(R.id.settings_temp_1_check)
        SettingsTemperature.settings_temp_2 = findViewById(R.id.settings_temp_2)
        SettingsTemperature.settings_temp_2_text = findViewById(R.id.settings_temp_2_text)
        SettingsTemperature.settings_temp_2_check = findViewById(R.id.settings_temp_2_check)
        SettingsTemperature.settings_temp_3 = findViewById(R.id.settings_temp_3)
        SettingsTemperature.settings_temp_3_text = findViewById(R.id.settings_temp_3_text)
        SettingsTemperature.settings_temp_3_check = findViewById(R.id.settings_temp_3_check)

        // The loading screen gets only its cancel view from this activity.
        HomeLoading.loading_bond_cancel = findViewById(R.id.loading_bond_cancel)

        // The home blocks below are separate from the detail screens and have their own ids. The
        // only exception is the auxiliary title, which is shared.
        HomeAuxiliary.home_auxiliary_bloc_whole = findViewById(R.id.home_auxiliary_bloc_whole)
        // R.id.dashboard_bloc_title_auxiliary is also bound to DetailAuxiliary at the start of
        // this method. Both companions get the same view instance, so each screen should expect
        // the other to change its state.
        HomeAuxiliary.dashboard_bloc_title_auxiliary = findViewById(R.id.dashboard_bloc_title_auxiliary)
        HomeAuxiliary.home_auxiliary_bloc_mod = findViewById(R.id.home_auxiliary_bloc_mod)
        HomeAuxiliary.home_auxiliary_onoff_image = findViewById(R.id.home_auxiliary_onoff_image)
        HomeAuxiliary.home_auxiliary_onoff_text = findViewById(R.id.home_auxiliary_onoff_text)
        HomeAuxiliary.home_auxiliary_bloc_info_bloc = findViewById(R.id.home_auxiliary_bloc_info_bloc)
        HomeAuxiliary.home_auxiliary_bloc_info_img = findViewById(R.id.home_auxiliary_bloc_info_img)
        HomeAuxiliary.home_auxiliary_bloc_info = findViewById(R.id.home_auxiliary_bloc_info)

        // The filtration home block binds a prevent block with its image and text, like the light
        // home block.
        HomeFiltration.home_filtration_bloc_info = findViewById(R.id.home_filtration_bloc_info)
        HomeFiltration.home_filtration_bloc_info_bloc = findViewById(R.id.home_filtration_bloc_info_bloc)
        HomeFiltration.home_filtration_bloc_mod = findViewById(R.id.home_filtration_bloc_mod)
        HomeFiltration.home_filtration_bloc_prevent = findViewById(R.id.home_filtration_bloc_prevent)
        HomeFiltration.home_filtration_bloc_prevent_image = findViewById(R.id.home_filtration_bloc_prevent_image)
        HomeFiltration.home_filtration_bloc_prevent_text = findViewById(R.id.home_filtration_bloc_prevent_text)
        HomeFiltration.home_filtration_bloc_whole = findViewById(R.id.home_filtration_bloc_whole)
        HomeFiltration.home_filtration_onoff_image = findViewById(R.id.home_filtration_onoff_image)
        HomeFiltration.home_filtration_onoff_text = findViewById(R.id.home_filtration_onoff_text)

        // Four circle views and a circle text; this matches the four level circles bound on the
        // light detail screen.
        HomeLight.home_light_bloc_circle1 = findViewById(R.id.home_light_bloc_circle1)
        HomeLight.home_light_bloc_circle2 = findViewById(R.id.home_light_bloc_circle2)
        HomeLight.home_light_bloc_circle3 = findViewById(R.id.home_light_bloc_circle3)
        HomeLight.home_light_bloc_circle4 = findViewById(R.id.home_light_bloc_circle4)
        HomeLight.home_light_bloc_circle_text = findViewById(R.id.home_light_bloc_circle_text)
        HomeLight.home_light_bloc_color_image = findViewById(R.id.home_light_bloc_color_image)
        HomeLight.home_light_bloc_color_text = findViewById(R.id.home_light_bloc_color_text)
        HomeLight.home_light_bloc_mod = findViewById(R.id.home_light_bloc_mod)
        HomeLight.home_light_bloc_prevent = findViewById(R.id.home_light_bloc_prevent)
        HomeLight.home_light_bloc_prevent_image = findViewById(R.id.home_light_bloc_prevent_image)
        HomeLight.home_light_bloc_prevent_text = findViewById(R.id.home_light_bloc_prevent_text)
        HomeLight.home_light_bloc_whole = findViewById(R.id.home_light_bloc_whole)
        HomeLight.home_projector_onoff_image = findViewById(R.id.home_projector_onoff_image)
        HomeLight.home_projector_onoff_text = findViewById(R.id.home_projector_onoff_text)

        // The warning and error views each get one property named after their id. The upper-case
        // parts of these names come from the ids themselves.
        HomeTop.home_weather_retry = findViewById(R.id.home_weather_retry)
        HomeTop.dashboard_bloc_title_settings = findViewById(R.id.dashboard_bloc_title_settings)
        HomeTop.go_to_debug = findViewById(R.id.go_to_debug)
        HomeTop.home_weather_icon = findViewById(R.id.home_weather_icon)
        HomeTop.home_weather_temp_eau = findViewById(R.id.home_weather_temp_eau)
        HomeTop.layout_city = findViewById(R.id.layout_city)
        HomeTop.layout_temp = findViewById(R.id.layout_temp)
        HomeTop.home_warning_ET_COUV = findViewById(R.id.home_warning_ET_COUV)
        HomeTop.home_warning_W_TMIN = findViewById(R.id.home_warning_W_TMIN)
        HomeTop.home_warning_W_GEL = findViewById(R.id.home_warning_W_GEL)
        HomeTop.home_warning_EYE_HG = findViewById(R.id.home_warning_EYE_HG)
        HomeTop.home_warning_W_MFG = findViewById(R.id.home_warning_W_MFG)
        HomeTop.home_error_ERR_PHOX = findViewById(R.id.home_error_ERR_PHOX)
        HomeTop.home_error_ERR_CALOX = findViewById(R.id.home_error_ERR_CALOX)
        HomeTop.home_error_ERR_CALPH = findViewById(R.id.home_error_ERR_CALPH)
        HomeTop.home_error_ERR_WIFI = findViewById(R.id.home_error_ERR_WIFI)
        HomeTop.home_error_ERR_TEMP = findViewById(R.id.home_error_ERR_TEMP)
        HomeTop.home_error_ERR_LINK = findViewById(R.id.home_error_ERR_LINK)
        HomeTop.home_error_ERR_RTC = findViewById(R.id.home_error_ERR_RTC)

        // The connecting and create screens bind parallel sets of views: a link to the other
        // screen, a sign block, mail with its error view, password with its eye view, and a final
        // action.
        SettingsAlexaConnecting.arrow_settings_alexa_connecting = findViewById(R.id.arrow_settings_alexa_connecting)
        SettingsAlexaConnecting.settings_alexa_connecting_to_create_text = findViewById(R.id.settings_alexa_connecting_to_create_text)
        SettingsAlexaConnecting.settings_alexa_connecting_to_create_line = findViewById(R.id.settings_alexa_connecting_to_create_line)
        SettingsAlexaConnecting.settings_alexa_connecting_signbloc = findViewById(R.id.settings_alexa_connecting_signbloc)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_mail = findViewById(R.id.settings_alexa_connecting_signup_mail)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_mail_error = findViewById(R.id.settings_alexa_connecting_signup_mail_error)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_password = findViewById(R.id.settings_alexa_connecting_signup_password)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_password_eye = findViewById(R.id.settings_alexa_connecting_signup_password_eye)
        SettingsAlexaConnecting.settings_alexa_connecting_forgot_password_bloc = findViewById(R.id.settings_alexa_connecting_forgot_password_bloc)
        SettingsAlexaConnecting.settings_alexa_connecting_signinup = findViewById(R.id.settings_alexa_connecting_signinup)

        // Compared with the connecting screen, the create screen also binds a password
        // confirmation with its own eye view and four separate password error views.
        SettingsAlexaCreate.arrow_settings_alexa_create = findViewById(R.id.arrow_settings_alexa_create)
        SettingsAlexaCreate.settings_alexa_create_to_connecting_text = findViewById(R.id.settings_alexa_create_to_connecting_text)
        SettingsAlexaCreate.settings_alexa_create_to_connecting_line = findViewById(R.id.settings_alexa_create_to_connecting_line)
        SettingsAlexaCreate.settings_alexa_create_signbloc = findViewById(R.id.settings_alexa_create_signbloc)
        SettingsAlexaCreate.settings_alexa_create_signup_mail = findViewById(R.id.settings_alexa_create_signup_mail)
        SettingsAlexaCreate.settings_alexa_create_signup_mail_error = findViewById(R.id.settings_alexa_create_signup_mail_error)
        SettingsAlexaCreate.settings_alexa_create_signup_password = findViewById(R.id.settings_alexa_create_signup_password)
        SettingsAlexaCreate.settings_alexa_create_signup_password_eye = findViewById(R.id.settings_alexa_create_signup_password_eye)
        SettingsAlexaCreate.settings_alexa_create_signup_password_confirmation = findViewById(R.id.settings_alexa_create_signup_password_confirmation)
        SettingsAlexaCreate.settings_alexa_create_signup_password_eye_confirmation = findViewById(R.id.settings_alexa_create_signup_password_eye_confirmation)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_1 = findViewById(R.id.settings_alexa_create_signup_password_error_1)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_2 = findViewById(R.id.settings_alexa_create_signup_password_error_2)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_3 = findViewById(R.id.settings_alexa_create_signup_password_error_3)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_4 = findViewById(R.id.settings_alexa_create_signup_password_error_4)
        SettingsAlexaCreate.settings_alexa_create_signinup = findViewById(R.id.settings_alexa_create_signinup)

        // The login screen binds the connected, fetch, devices and sign-out views. None of its ids
        // are shared with the other two account screens.
        SettingsAlexaLogin.arrow_settings_alexa_login = findViewById(R.id.arrow_settings_alexa_login)
        SettingsAlexaLogin.settings_alexa_login_connected_bloc = findViewById(R.id.settings_alexa_login_connected_bloc)
        SettingsAlexaLogin.settings_alexa_login_connection_to_text = findViewById(R.id.settings_alexa_login_connection_to_text)
        SettingsAlexaLogin.settings_alexa_login_fetch = findViewById(R.id.settings_alexa_login_fetch)
        SettingsAlexaLogin.settings_alexa_login_devices_place = findViewById(R.id.settings_alexa_login_devices_place)
        SettingsAlexaLogin.settings_alexa_login_connected_device_bloc = findViewById(R.id.settings_alexa_login_connected_device_bloc)
        SettingsAlexaLogin.settings_alexa_login_connected_device = findViewById(R.id.settings_alexa_login_connected_device)
        SettingsAlexaLogin.settings_alexa_login_signout_button = findViewById(R.id.settings_alexa_login_signout_button)
        SettingsAlexaLogin.settings_alexa_login_skill = findViewById(R.id.settings_alexa_login_skill)

    }
}
