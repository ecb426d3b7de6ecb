package com.ixtevo.android.briowilv2

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.adapters.ManagerFont

// ApplyFont applies the app's fonts to the text and button views of the screen, one view at a time.
class DeviceControlActivity : FragmentActivity() {

    /**
     * Must run after setContentView. findViewById only searches the current content view, so an
     * earlier call finds none of these views. Each id is looked up again on every call, not
     * cached, so the method acts on whatever views the layout holds at that moment.
     */
    fun ApplyFont () {

        // findViewById returns null for an id that is not in the current hierarchy. Whether such a
        // view is skipped or makes the call fail depends on how AssociateFontToID handles a null
        // view. Every id added here therefore needs to exist in this activity's layout.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.layout_city), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_auxiliary_name), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.layout_city), R.font.nunito_semibold)
        // Each call is independent of the others, so the order of the calls only matters for an id
        // that appears more than once.
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_1), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_3), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_4), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_5), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_6), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_7), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_8), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_9), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_10), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_11), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_12), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_13), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_14), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_15), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_16), R.font.nunito_semibold)

        // Caption ids take the bold weight, while the Title ids above take the semibold weight.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_2), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_3), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_4), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_5), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_6), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_7), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_8), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_9), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_10), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_11), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_12), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_13), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_14), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_15), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_16), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_17), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_18), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_19), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_20), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_21), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_22), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_23), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_24), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_26), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_27), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_28), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_29), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_30), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_31), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_32), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_33), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_34), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_35), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_36), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_37), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_38), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_39), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_40), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_41), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_42), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_43), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_44), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_45), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_46), R.font.nunito_bold)
        // Unlike the captions around it, this caption takes the regular weight. Keep this
        // exception when the caption list is reworked or collapsed into a loop.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_47), R.font.nunito)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_48), R.font.nunito_bold)


        // Block titles, mode labels and settings labels share the bold weight.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.dashboard_bloc_title_auxiliary), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_filtration_bloc_info), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_auxiliary_bloc_info), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.dashboard_bloc_title_light), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_light_light_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_light_speed_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_light_bloc_mod), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_auxiliary_bloc_mod), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_filtration_bloc_mod), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_hg_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_auxiliary_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_auxiliary_temp_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_device_name), R.font.nunito_bold)
        // The on/off and color labels take the regular weight, unlike the bold block labels above
        // them.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_filtration_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_light_bloc_color_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_projector_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_light_bloc_circle_text), R.font.nunito)
        // In the Text run the weight changes id by id rather than by range. Most ids are bold, but
        // 0 to 10, 16, 18, 19, 28 and 40 are regular, so a loop over this run would need a per-id
        // weight.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_0), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_2), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_3), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_4), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_5), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_6), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_7), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_9), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_10), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_12), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_13), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_15), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_16), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_17), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_18), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_19), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_20), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_21), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_22), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_23), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_24), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_25), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_26), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_27), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_28), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_29), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_30), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_31), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_32), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_33), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_34), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_35), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_36), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_37), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_38), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_39), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_40), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_41), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_42), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_43), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_44), R.font.nunito_bold)
        // This on/off label takes the regular weight, like the other on/off labels in this list,
        // even though it sits among bold entries.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_auxiliary_onoff_text), R.font.nunito)
        // The seven settings_temp labels, numbered 0 to 6, all share the bold weight.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_0_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_1_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_2_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_3_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_4_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_5_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_6_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.layout_temp), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_weather_temp_eau), R.font.nunito_bold)
        // Button extends TextView, so buttons go through the same font call as plain text views.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.chart_filtration_print_chart),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.chart_water_temp_test),
            R.font.nunito_bold
        )

        ManagerFont.AssociateFontToID(this, findViewById<Button>(R.id.chart_water_temp_test_ble), R.font.nunito_bold)

        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.dashboard_bloc_title_filtration), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_auxiliary_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_filtration_onoff_text), R.font.nunito)
        // detail_projector_on_off_text and detail_projector_onoff_text are two different ids with
        // different weights. Check the exact spelling before moving a view from one line to the
        // other.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_projector_on_off_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_projector_onoff_text), R.font.nunito)
        // The BoldText ids are looked up as a mix of Button and TextView. The type argument has to
        // match the widget declared in the layout, because a mismatched subclass fails at the cast
        // rather than when the font is applied.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_1),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_2),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.settings_switch_text),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_4),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_5),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_6),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.chart_auxiliary_print_chart),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_7),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_8),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_9),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_10),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_11),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_12),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.settings_light_text),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.settings_connection_text),
            R.font.nunito_bold
        )
        // The two top tabs of the light detail take the semibold weight, matching the Title ids
        // rather than the bold labels.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_top_light_text),
            R.font.nunito_semibold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_top_prog_text),
            R.font.nunito_semibold
        )
        // The week and week-end schedule labels take the regular weight. detail_filtration_sum
        // sits between them but takes bold.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_auxiliary_week_end_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_auxiliary_week_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_filtration_week_end_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_filtration_sum),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_filtration_week_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_week_end_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_week_text),
            R.font.nunito
        )
        // All SmallCaption ids take the regular weight.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_0),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_1),
            R.font.nunito
        )
        // The ids run 0, 1, 10 to 18, then 20 and 2 to 9. Since each call is independent, this
        // order has no effect on the result.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_10),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_11),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_12),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_13),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_14),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_15),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_16),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_17),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_18),
            R.font.nunito
        )
        // This detail id sits in the SmallCaption run and takes the same regular weight as its
        // neighbours.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_color_rcplus_freeze_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_20),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_2),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_3),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_4),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_5),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_6),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_7),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_8),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_9),
            R.font.nunito
        )
    }







}
