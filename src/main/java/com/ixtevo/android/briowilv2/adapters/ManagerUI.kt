/*
 * Turns device status values into Android views, shown as icons, labels, visibility, opacity,
 * spinner positions and timer text, and also builds the Alexa device list, a timed loading dialog
 * and the status bar styling. Many helpers take a status string and switch on its literal value,
 * with values they don't match falling back to an error or neutral look, or leaving the views
 * unchanged. State is shared through lateinit companion fields: texts supplies every label, and
 * thisDeviceControlActivity is the default context for new views, dialogs and stored data, so both
 * must be assigned before these helpers run. A restart helper stores two values and then
 * relaunches the app.
 */
package com.ixtevo.android.briowilv2.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixtevo.android.briowilv2.DeviceControlActivity
import com.ixtevo.android.briowilv2.Devices
import com.ixtevo.android.briowilv2.DevicesWifi
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaLogin
import com.ixtevo.android.briowilv2.models.Converter
import com.ixtevo.android.briowilv2.models.TimeRangeConverter
import com.ixtevo.android.briowilv2.models.UtilsJava
import com.microsoft.appcenter.utils.HandlerUtils

/**
 * Has no instance members; everything lives in the companion, so every caller reads and writes the
 * same shared fields.
 */
class ManagerUI {

    companion object {

        /**
         * Source of every localized label set below; reading it before assignment throws, so it
         * must be set before any UI helper runs.
         */
        lateinit var texts : Resources
        val localClassName = "ManagerUI"

        lateinit var thisDevices : Devices
        lateinit var thisDevicesWifi : DevicesWifi
        /**
         * Used as the default context argument, as the parent context of every view built in
         * UIAddAlexaDevice, and as the owner of the loading dialog, so it must be initialized
         * before those calls.
         */
        lateinit var thisDeviceControlActivity: DeviceControlActivity

        var userIsInteracting: Boolean = false

        val WAVE_PROGRESS_HOME: Int = 80
        val WAVE_PROGRESS_SCAN: Int = 70
        val WAVE_PROGRESS_OTHER: Int = 90

        val switchlag: Long = 750

        /**
         * Reads the system TIME_12_24 setting and returns it as a number, for example "12" gives
         * 12. A missing setting gives 24, and a value that isn't numeric makes toInt throw.
         */
        fun time12or24(mThis : Context = thisDeviceControlActivity): Int {
            val time1224 : String? = Settings.System.getString(mThis.contentResolver, Settings.System.TIME_12_24)
            ManagerDebug.syso("TIME_12_24 = " + time1224, object : Any() {}.javaClass.enclosingMethod?.name, TimeRangeConverter.localClassName)
            //24h by default when the system setting is not defined
            return time1224?.toInt() ?: 24
        }

        /**
         * Writes "true" under the skip-splash key and stores the message, then restarts the app
         * through triggerRebirth. The writes come first so both values are already saved when the
         * restart begins. They always go to thisDeviceControlActivity, whatever context is passed.
         */
        fun HardReset(mThis : Context = thisDeviceControlActivity, message : String = "") {
            ManagerInternalStorage.SaveData("true", ManagerInternalStorage.filename_skip_splash_screen, thisDeviceControlActivity)
            ManagerInternalStorage.SaveData(message, ManagerInternalStorage.filename_message, thisDeviceControlActivity)
            UtilsJava.triggerRebirth(mThis)
        }

        /**
         * Shows the current light colour or sequence as an icon plus a label. On a box whose name
         * contains "Brio Wil V1", the forced-white flag is checked before forced-techno, and
         * either one returns early without looking at color_n. Otherwise color_n is converted and
         * matched as a decimal string. Codes that have no branch here, such as 12 to 15, 23 to 25
         * or 27, leave both views as they were.
         */
        fun UIHomeColor(ImageViewElement: ImageView, TextViewElement: TextView) {

            //COLOR NAME

            val color_hex : String

            if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1")) {
                if (ManagerInternalStorage.color_force_white == "true") {
                    ImageViewElement.setImageResource(R.drawable.color_white)
                    // Replacing spaces with line breaks makes a multi-word name wrap onto separate
                    // lines in the label.
                    TextViewElement.text = texts.getString(R.string.Light_Color_White).replace(" ","\n")
                    return
                }

                if (ManagerInternalStorage.color_force_techno == "true") {
                    ImageViewElement.setImageResource(R.drawable.sequence_techno)
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Techno)
                    return
                }
            }

            color_hex = Converter.FromHexToDec(ManagerWebservicesDataProtocol.color_n)

            when (color_hex) {
                "0" ->  {
                    ImageViewElement.setImageResource(R.drawable.color_white_warm)
                    TextViewElement.text = texts.getString(R.string.Light_Color_WhiteWarm).replace(" ","\n")
                }
                "1" -> {
                    ImageViewElement.setImageResource(R.drawable.color_white_cold)
                    TextViewElement.text = texts.getString(R.string.Light_Color_White)
                }
                "2" -> {
                    ImageViewElement.setImageResource(R.drawable.color_deep)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Blue)
                }
                "3" -> {
                    ImageViewElement.setImageResource(R.drawable.color_lagoon)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Lagoon)
                }
                "4" ->  {
                    ImageViewElement.setImageResource(R.drawable.color_cyan)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Cyan)
                }
                "5" -> {
                    ImageViewElement.setImageResource(R.drawable.color_violet)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Purple)
                }
                "6" -> {
                    ImageViewElement.setImageResource(R.drawable.color_magenta)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Magenta)
                }
                "7" ->  {
                    ImageViewElement.setImageResource(R.drawable.color_pink)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Pink)
                }
                "8" -> {
                    ImageViewElement.setImageResource(R.drawable.color_red)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Red)
                }
                "9" -> {
                    ImageViewElement.setImageResource(R.drawable.color_orange)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Orange)
                }
                "10" ->  {
                    ImageViewElement.setImageResource(R.drawable.color_emeraude)
                    TextViewElement.text = texts.getString(R.string.Light_Color_Green)
                }

                /*** Sequences ***/

                "11" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_favoris)
                    TextViewElement.text = texts.getString(R.string.Light_Command_FavoriteColor)
                }
                "16" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_fast_gradient)
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Gradient)
                }
                "17" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_rainbow)
                    // Inserts a line break before "-c" so this longer label splits at that point.
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Rainbow).replace("n-c","n\n-c")
                }
                "18" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_parade)
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Parade)
                }
                "19" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_techno)
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Techno)
                }
                "20" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_blue)
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Horizon)
                }
                "21" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_random)
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Random)
                }
                "22" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_parade_random)
                    TextViewElement.text = texts.getString(R.string.Light_Sequence_Magic)
                }

                "26" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_favoris)
                    TextViewElement.text = texts.getString(R.string.Light_Command_FavoriteColor)
                }
                "28" ->  {
                    ImageViewElement.setImageResource(R.drawable.sequence_favoris)
                    TextViewElement.text = texts.getString(R.string.Light_Command_FavoriteColor)
                }
            }
        }

        /**
         * "0" gives the off icon and label, "1" gives the on icon and label, and any other value,
         * including empty, gives the error icon with "..." as a placeholder. ReturnValueName isn't
         * read.
         */
        fun UIOnOrOff(ImageViewElement: ImageView, TextViewElement: TextView, ReturnValue: String, ReturnValueName : String) {
            when (ReturnValue) {
                "0" ->  {
                    ImageViewElement.setImageResource(R.drawable.tilda_extinct)
                    TextViewElement.text = texts.getString(R.string.Light_Off)
                }
                "1" -> {
                    ImageViewElement.setImageResource(R.drawable.tilda_alight)
                    TextViewElement.text = texts.getString(R.string.Light_On)
                }
                else -> {
                    ImageViewElement.setImageResource(R.drawable.tilda_error)
                    TextViewElement.text = "..."
                }
            }
        }

        /**
         * Only "1" makes the button visible, showing "Prog". With "0" the text is set to "Auto"
         * but alpha 0 hides it, and any other value hides it with "...". Alpha only affects
         * drawing, so the button keeps its place in the layout.
         */
        fun UIHomeManualAutoInfo(ButtonElement: Button, ReturnValue: String, ReturnValueName : String) {
            when (ReturnValue) {
                "0" ->  {
                    ButtonElement.alpha = 0f
                    ButtonElement.text = "Auto"
                }
                "1" -> {
                    ButtonElement.alpha = 1f
                    ButtonElement.text = "Prog"
                }
                else -> {
                    ButtonElement.alpha = 0f
                    ButtonElement.text = "..."
                }
            }
        }

        /**
         * Only exactly "1" shows the warning layout. "0", empty or any other value removes it with
         * GONE, so it also takes no space.
         */
        fun UIWarningError(LinearLayoutElement: LinearLayout, ReturnValue: String, ReturnValueName : String) {
            when (ReturnValue) {
                "0" ->  {
                    LinearLayoutElement.visibility = View.GONE
                }
                "1" -> {
                    LinearLayoutElement.visibility = View.VISIBLE
                }
                else -> {
                    LinearLayoutElement.visibility = View.GONE
                }
            }
        }

        /**
         * An empty value leaves the selection alone. Any value that contains "FF" selects the
         * position just after the one selected in SpinnerElementBegin. Otherwise the value is
         * converted to a half-hour position.
         */
        fun UISpinner(SpinnerElement: Spinner, ReturnValue: String, ReturnValueName: String, SpinnerElementBegin : Spinner = Spinner(thisDeviceControlActivity)) {

            if (ReturnValue.isNotEmpty()) {
                if ((ReturnValue.contains("FF"))) {
                    SpinnerElement.setSelection(SpinnerElementBegin.selectedItemPosition + 1)
                    return
                }

                //We have to subtract 1 from the position in the following case
                if (ReturnValueName == "ManagerWebservicesDataProtocol.prj_timer") SpinnerElement.setSelection(Converter.FromTildaHalfHourHexToPosition(ReturnValue) - 1)
                else SpinnerElement.setSelection(Converter.FromTildaHalfHourHexToPosition(ReturnValue))

            }
        }

        /**
         * Selects the converted number minus 10, so a value that converts to 20 selects position
         * 10. Values converting below 10 give a negative position. An empty value leaves the
         * selection unchanged.
         */
        fun UISpinnerTemp(SpinnerElement: Spinner, ReturnValue: String, ReturnValueName: String, thisContext: Context) {
            if (ReturnValue.isNotEmpty()) {
                SpinnerElement.setSelection(Converter.FromHexStringToInteger(ReturnValue) - 10) //On soustrait 10 pour obtenir la position
            }
        }

        /**
         * The "FF" check runs before the "-" check, so a value containing both yields
         * disabledValue. The chosen text is then converted to a count of quarters and formatted.
         */
        fun UITimer(mButton : TextView, returnValue: String, disabledValue: String = "FF") {

            //On passe à 0 quand la valeur renvoyée est vide ou contient le sigle -, et à disabledValue quand elle contient FF
            val value : String

            value = when {
                returnValue != "" -> {
                    when {
                        (returnValue.contains("FF")) -> {
                            disabledValue
                        }
                        (returnValue.contains("-")) -> {
                            "00"
                        }
                        else -> {
                            returnValue
                        }
                    }
                }
                else -> {
                    "00"
                }
            }

            // With the default disabledValue, a disabled timer converts "FF" into a quarter count
            // like any other value. A caller's own disabledValue goes through the same conversion.
            val valueInQuarter : Int = Converter.FromHexToDecimal(value).toInt()

            // The extra true argument to FromQuarterToTime is passed only when the caller supplied
            // a disabledValue other than "FF".
            mButton.text = when (disabledValue) {
                "FF" -> Converter.FromQuarterToTime(valueInQuarter)
                else -> Converter.FromQuarterToTime(valueInQuarter, true)
            }
        }

        /**
         * "1" shows the program at full opacity with the active clock icon. Every other value,
         * including empty, dims it to half opacity with the inactive icon.
         */
        fun UIProgram(LinearLayoutElement: LinearLayout, ImageViewElement: ImageView, IsActive: String) {

            when (IsActive) {
                "1" -> {
                    LinearLayoutElement.alpha = 1f
                    ImageViewElement.setImageResource(R.drawable.time_on)
                }
                else -> {
                    LinearLayoutElement.alpha = 0.5f
                    ImageViewElement.setImageResource(R.drawable.time_off)
                }
            }

        }

        /**
         * Maps a sign bit to a prefix: "1" gives a minus sign, while "0" and anything else give no
         * prefix.
         */
        fun UISign(binary: String): String {
            return when (binary) {
                "0" -> {""}
                "1" -> {"-"}
                else -> {""}
            }
        }

        /**
         * Rebuilds the list from scratch, so calling it again doesn't duplicate rows. Each entry's
         * fields are read through a nested object under the key "S". userId is read but never
         * shown.
         */
        fun UIAddAlexaDevice(settings_alexa_devices_place: LinearLayout) {

            settings_alexa_devices_place.removeAllViews()

            // A count of zero or less leaves the container empty.
            if (ManagerAuthentification.Count<= 0) return

            for (i in 0 until ManagerAuthentification.Count) {

                val deviceType : String = ManagerAuthentification.Items.getJSONObject(i).getJSONObject("deviceType").getString("S")
                val userId : String = ManagerAuthentification.Items.getJSONObject(i).getJSONObject("userId").getString("S")
                val deviceId : String = ManagerAuthentification.Items.getJSONObject(i).getJSONObject("deviceId").getString("S")

                val ll = LinearLayout(thisDeviceControlActivity)
                // Layout params are assigned before setMarginsInDp, because that helper only
                // applies margins when the params already support them.
                ll.layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                setMarginsInDp(ll, 16, 16, 16, 16)

                val text = TextView(thisDeviceControlActivity)
                text.layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                setMarginsInDp(text, 15, 15, 15, 15)
                text.textSize = 15f
                text.text = "$deviceType ($deviceId)"
                text.setTextColor(ContextCompat.getColor(thisDeviceControlActivity, R.color.CCEI_primaryText))

                val view = View(thisDeviceControlActivity)
                // Zero size with weight 1 makes this spacer take up the free width, which pushes
                // the delete icon to the right end of the row.
                view.layoutParams = LinearLayout.LayoutParams(0,0, 1f)

                val img = ImageView(thisDeviceControlActivity)
                // This size is in raw pixels, unlike the margins, which are converted from dp.
                img.layoutParams = LinearLayout.LayoutParams(75, 75)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    img.foregroundGravity = Gravity.CENTER
                }
                setMarginsInDp(img, 0, 15, 30, 0)
                img.setImageResource(R.drawable.ios_edit_close)
                // Deletes this entry by deviceId. When the entry matches this box's MAC address it
                // also sends "0" through SendAws. The row itself isn't removed here, so the list
                // only changes when UIAddAlexaDevice runs again.
                img.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ManagerAuthentification.DELETE(deviceId)
                        ManagerDebug.syso("deviceId = " + deviceId, object : Any() {}.javaClass.enclosingMethod?.name, SettingsAlexaLogin.localClassName)
                        ManagerDebug.syso("MacAdress = " + ManagerWifiInfo.macAdress, object : Any() {}.javaClass.enclosingMethod?.name, SettingsAlexaLogin.localClassName)
                        if (ManagerWifiInfo.macAdress == deviceId) {
                            ManagerDebug.syso("Deleting device...", object : Any() {}.javaClass.enclosingMethod?.name, SettingsAlexaLogin.localClassName)
                            ManagerWebservicesDataProtocol.SendAws("0")
                        }
                    }
                })

                ll.addView(text)
                ll.addView(view)
                ll.addView(img)
                settings_alexa_devices_place.addView(ll)

            }
        }

        /**
         * Shows a non-cancelable, transparent-backed loading dialog for sleepy_time milliseconds.
         * On a "Brio Wil V1" box the wait is always 3000 ms, whatever argument is passed.
         */
        fun Loading(sleepy_time : Long = 2000) {

            var sleepy : Long = sleepy_time

            if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1")) {
                sleepy = 3000 //Box V1
            }

            val builder = AlertDialog.Builder(thisDeviceControlActivity)
            builder.setCancelable(false)
            builder.setView(R.layout.layout_loading_dialog_simple)
            val alertD = builder.create()
            alertD.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertD.show()

            // The wait runs on a background thread so the UI thread is not blocked. The dialog is
            // then dismissed on the UI thread, because views may only be touched there.
            Thread {
                Thread.sleep(sleepy)
                HandlerUtils.runOnUiThread {
                    alertD.dismiss()
                }
            }.start()

        }

        /**
         * Does nothing when the view's layout params don't support margins, for example when no
         * params have been set yet.
         */
        fun setMarginsInDp(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            if (view.layoutParams is MarginLayoutParams){
                // Each margin is scaled by the full density before conversion to whole pixels, so
                // 16 dp at 2.625 gives 42 px.
                val px = view.context.resources.displayMetrics.density
                (view.layoutParams as MarginLayoutParams).setMargins((left * px).toInt(), (top * px).toInt(), (right * px).toInt(), (bottom * px).toInt())
                // Asks for a new layout pass so the changed margins take effect on screen.
                view.requestLayout()
            }
        }

        /**
         * Uses system-wide resources, so this is the full display width in pixels, not the width
         * of the current window.
         */
        fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }

        /**
         * Like getScreenWidth, this is the whole display's height from system resources.
         */
        fun getScreenHeight(): Int {
            return Resources.getSystem().displayMetrics.heightPixels
        }

        /**
         * First clears the translucent status bar flag and the light-status-bar bit, then enables
         * drawing of the bar background. That flag is required for statusBarColor to take effect.
         * The colour is then set from the theme background.
         */
        fun StatusBarColorManager(window: Window, mThis: Activity, currentNightMode: Int) {

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(mThis, R.color.CCEI_primaryBackground)

            when (currentNightMode) {
                // Setting SYSTEM_UI_FLAG_VISIBLE replaces the whole visibility mask with zero, so
                // light icons are used on the dark bar.
                Configuration.UI_MODE_NIGHT_YES -> {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
                Configuration.UI_MODE_NIGHT_NO -> { // Night mode is not active, we're using the light theme
                    // Replaces the mask with only the light-status-bar flag, which gives dark
                    // icons on the light bar. Any other night mode value keeps the light bit
                    // cleared from above.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }

        }

    }


}
