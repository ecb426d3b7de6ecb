package com.ixtevo.android.briowilv2.adapters

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast
import com.ixtevo.android.briowilv2.DeviceControlActivity
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu
import com.ixtevo.android.briowilv2.fragments.CustomTimePickerDialog
import com.ixtevo.android.briowilv2.models.Converter
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Holds no instance state: every member sits in the companion object and is reached as
 * ManagerPopup.x, so the fields below are shared by every caller and every dialog.
 */
class ManagerPopup {
    companion object {
        /**
         * Tag passed as the third argument to the ManagerDebug.syso calls in this class.
         */
        val localClassName = "ManagerPopup"
        /**
         * Result of the last change-name answer: ConfirmChangeNameYes and ConfirmChangeNameOk set
         * it to true, and ConfirmChangeNameNo and ConfirmChangeNameCancel set it to false. It
         * keeps its last value until one of them runs again and reads false before any answer.
         */
        var confirmChangeNameValue = false
        private var mIgnoreEvent = false
        private val TIME_PICKER_INTERVAL = 15
        /**
         * One-shot gate for confirmGoUpdateSettings: it starts true and is cleared on the first
         * show, and this class never sets it back, so later calls show nothing unless other code
         * resets it.
         */
        var confirmGoUpdateSettingsNeed = true
        /**
         * Protocol key stored by the last TimeSlotSelector call and read by TimeToMessage(Int,
         * Int) when the picker returns, so if a second selector opens before the first is
         * answered, the first answer goes to the second key.
         */
        var sendKey = ""
        /**
         * Prefill values for the three fields of confirmResetPasswordPopup (code, new password,
         * confirmation). This class only reads them, so they must be set before that popup is
         * built to show anything.
         */
        var input_code = ""
        var input_new_password_1 = ""
        var input_new_password_2 = ""

        /**
         * Shared listener that ignores the button index and opens the Wi-Fi choice dialog on the
         * current DeviceControlActivity, not on the clicked dialog's context.
         */
        object BleNoUpdatePositive : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                ManagerDebug.syso("setPositiveButton", object {}.javaClass.enclosingMethod?.name, localClassName)
                confirmGoAskWifi(ManagerUI.thisDeviceControlActivity)
                //TODO : A tester (+ Affichage du message bloquant le temps de l'attente, dans texWificonnexion ou popup)
            }
        }

        /**
         * Shared listener that only logs; the dialog still closes through the default AlertDialog
         * button behaviour.
         */
        object BleNoUpdateNegative: DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                ManagerDebug.syso("setNegativeButton", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        /**
         * Display halves written by TimeToMessage(String); they are lateinit, so reading either
         * one before that function has run throws UninitializedPropertyAccessException.
         */
        lateinit var hhAffiche0em: String
        lateinit var mmAffiche0em: String

        /**
         * Picker callback bound to its own calendar and key. It writes the chosen hour and minute
         * into cal, formats them as HH:mm and maps minutes 1, 2 and 3 to 15, 30 and 45. It then
         * rounds through Converter, shows a toast when rounding changed the time, and sends the
         * quarter to the function matching sendKey. Its sendKey parameter shadows the companion
         * field, so ManagerPopup.sendKey plays no part here, and an unknown key sends nothing.
         */
        class TimeSetListener(private val cal: Calendar, private val sendKey: String): TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(p0: TimePicker?, maxHour: Int, maxMinute: Int) {
                cal[Calendar.HOUR_OF_DAY] = maxHour
                cal[Calendar.MINUTE] = maxMinute
                // Only the minutes follow the single colon, so the replacements below can touch
                // only them: hour 7 with minute 2 gives "07:02" and then "07:30", while minutes
                // such as 00, 10 or 45 pass through unchanged.
                val dateString = SimpleDateFormat("HH:mm").format(cal.time)
                // Ajouter là si y a un quart d'heure illégal, modifier l'heure retenue dans "chosen time"
                val chosenTimeReceive = dateString
                    .replace(":01", ":15")
                    .replace(":02", ":30")
                    .replace(":03", ":45")
                ManagerDebug.syso("1 - chosenTimeReceive = $chosenTimeReceive", object{}.javaClass.enclosingMethod?.name, localClassName)
                // The two Converter steps are chained: the rounded HH:mm string feeds
                // FromTimeToTildaQuarter, and that result is what gets sent.
                val chosenTimeRounded = Converter.FromTimeToRoundedTime(chosenTimeReceive)
                ManagerDebug.syso("2 - chosenTimeRounded = $chosenTimeRounded", object{}.javaClass.enclosingMethod?.name, localClassName)
                val chosenTimeQuarter = Converter.FromTimeToTildaQuarter(chosenTimeRounded)
                ManagerDebug.syso("3 - chosenTimeQuarter = $chosenTimeQuarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                // Compares the mapped string, not the raw picker value, so the toast appears only
                // when Converter itself changed the time.
                if (chosenTimeReceive != chosenTimeRounded) {
                    ManagerDebug.syso("chosenTimeReceive != chosenTimeRounded", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("$chosenTimeReceive != $chosenTimeRounded", object{}.javaClass.enclosingMethod?.name, localClassName)
                    // The toast is shown on the current DeviceControlActivity and does not stop
                    // the send below; the rounded value goes out either way.
                    Toast.makeText(ManagerUI.thisDeviceControlActivity, "Seuls les quarts d'heures sont disponibles sur Tild, la plage horaire $chosenTimeReceive a été arrondie à $chosenTimeRounded", Toast.LENGTH_LONG).show()
                }
                // Send the chosen quarter to the field matching the key
                when (sendKey){
                    "aws1"-> ManagerWebservicesDataProtocol.SendAws1(chosenTimeQuarter)
                    "aws2"-> ManagerWebservicesDataProtocol.SendAws2(chosenTimeQuarter)
                    "aws3"-> ManagerWebservicesDataProtocol.SendAws3(chosenTimeQuarter)
                    "awe1"-> ManagerWebservicesDataProtocol.SendAwe1(chosenTimeQuarter)
                    "awe2"-> ManagerWebservicesDataProtocol.SendAwe2(chosenTimeQuarter)
                    "awe3"-> ManagerWebservicesDataProtocol.SendAwe3(chosenTimeQuarter)
                    "axs1"-> ManagerWebservicesDataProtocol.SendAxs1(chosenTimeQuarter)
                    "axs2"-> ManagerWebservicesDataProtocol.SendAxs2(chosenTimeQuarter)
                    "axs3"-> ManagerWebservicesDataProtocol.SendAxs3(chosenTimeQuarter)
                    "axe1"-> ManagerWebservicesDataProtocol.SendAxe1(chosenTimeQuarter)
                    "axe2"-> ManagerWebservicesDataProtocol.SendAxe2(chosenTimeQuarter)
                    "axe3"-> ManagerWebservicesDataProtocol.SendAxe3(chosenTimeQuarter)
                    "fws1"-> ManagerWebservicesDataProtocol.SendFws1(chosenTimeQuarter)
                    "fws2"-> ManagerWebservicesDataProtocol.SendFws2(chosenTimeQuarter)
                    "fws3"-> ManagerWebservicesDataProtocol.SendFws3(chosenTimeQuarter)
                    "fwe1"-> ManagerWebservicesDataProtocol.SendFwe1(chosenTimeQuarter)
                    "fwe2"-> ManagerWebservicesDataProtocol.SendFwe2(chosenTimeQuarter)
                    "fwe3"-> ManagerWebservicesDataProtocol.SendFwe3(chosenTimeQuarter)
                    "fis1"-> ManagerWebservicesDataProtocol.SendFis1(chosenTimeQuarter)
                    "fis2"-> ManagerWebservicesDataProtocol.SendFis2(chosenTimeQuarter)
                    "fis3"-> ManagerWebservicesDataProtocol.SendFis3(chosenTimeQuarter)
                    "fie1"-> ManagerWebservicesDataProtocol.SendFie1(chosenTimeQuarter)
                    "fie2"-> ManagerWebservicesDataProtocol.SendFie2(chosenTimeQuarter)
                    "fie3"-> ManagerWebservicesDataProtocol.SendFie3(chosenTimeQuarter)
                    "pret"-> ManagerWebservicesDataProtocol.SendPret(chosenTimeQuarter)
                    "prwl"-> ManagerWebservicesDataProtocol.SendPrwl(chosenTimeQuarter)
                    "prws"-> ManagerWebservicesDataProtocol.SendPrws(chosenTimeQuarter)
                    "prjl"-> ManagerWebservicesDataProtocol.SendPrjl(chosenTimeQuarter)
                    "prjs"-> ManagerWebservicesDataProtocol.SendPrjs(chosenTimeQuarter)
                }
            }
        }

        /**
         * Turns a time string into a French display text and, as a side effect, stores its two
         * halves in hhAffiche0em and mmAffiche0em. "00:00" returns "Minuit", "12:00" returns
         * "Midi", and any other input returns hhAffiche0em + mmAffiche0em. Example: "07:30" has no
         * space, so isAM0 is the whole string; the hour "07" maps to "7", mm is "30", and the
         * non-AM branch yields "Minuit 7 h 30 ".
         */
        fun TimeToMessage(ssid: String): String {
            // When ssid has no space, substringAfterLast returns the whole string, so only a value
            // whose last word is exactly "AM" selects the AM branch below.
            val isAM0 = ssid.toString().substringAfterLast(" ")
            var ssidaheure = ssid
            // Keeps only the hour, dropping the colon and everything after it.
            val re = Regex(":.*")
            // Regex ":.*" deletes from the first colon to the end and leaves the hour text, so
            // "07:30" gives "07".
            var ssidaheure0 = re.replace(ssidaheure, "")

            // A bare "0" hour gets the "Minuit " prefix; failing that, a 14-character input gets
            // "Midi ". The prefix stays in ssidaheure for every later step, including the final
            // comparisons.
            if (ssidaheure0 == "0"){
                ssidaheure = "Minuit " + ssidaheure
            } else if (ssidaheure.length == 14){
                ssidaheure = "Midi " + ssidaheure
            }

            // Maps minute values 1, 2 and 3 to quarters only when the hour is 12: "12:02" becomes
            // "12:30", while "07:02" stays as it is.
            ssidaheure = ssidaheure
                .replace("12:01","12:15")
                .replace("12:02","12:30")
                .replace("12:03","12:45")
            // The hour is read again after the prefix and the replacements, so a prefixed "Minuit
            // 0:15" yields "Minuit 0" here.
            ssidaheure0 = re.replace(ssidaheure, "")

            // A 15-character string is used whole as the hour text, so hh then holds the full
            // input while mm still takes what follows the last colon.
            if (ssidaheure.length == 15){
                ssidaheure0 = ssidaheure
            }

            // Strips the leading zero for hours 00 to 08; other values, including prefixed text
            // and two-digit hours such as "11", pass through unchanged.
            when (ssidaheure0) {
                "00" -> ssidaheure0 = "0"
                "01" -> ssidaheure0 = "1"
                "02" -> ssidaheure0 = "2"
                "03" -> ssidaheure0 = "3"
                "04" -> ssidaheure0 = "4"
                "05" -> ssidaheure0 = "5"
                "06" -> ssidaheure0 = "6"
                "07" -> ssidaheure0 = "7"
                "08" -> ssidaheure0 = "8"
                "09" -> ssidaheure0 = "2UP"
            }
            var hh = ssidaheure0.trim()
            // mm is everything after the last colon, trimmed, so trailing text stays in it: "07:30
            // AM" gives "30 AM".
            var mm = ssidaheure.substringAfterLast(":").trim()

            // For a 5-character value hh takes the part before the colon, and mm the part after
            // it.
            if (ssidaheure.length == 5){
                // For 5-character input, repeats the hour extraction with substringBefore and the
                // same leading-zero mapping, and the result replaces the hh and mm chosen above.
                ssidaheure0 = ssidaheure.substringBefore(":")
                when (ssidaheure0) {
                    "00" -> ssidaheure0 = "0"
                    "01" -> ssidaheure0 = "1"
                    "02" -> ssidaheure0 = "2"
                    "03" -> ssidaheure0 = "3"
                    "04" -> ssidaheure0 = "4"
                    "05" -> ssidaheure0 = "5"
                    "06" -> ssidaheure0 = "6"
                    "07" -> ssidaheure0 = "7"
                    "08" -> ssidaheure0 = "8"
                    "09" -> ssidaheure0 = "2UP"
                }
                hh = ssidaheure0.trim()
                mm = ssidaheure.substringAfterLast(":").trim()
            }

            // A single "0" minute is widened to "00", so the display reads "7 h 00" rather than "7
            // h 0".
            if(mm == "0"){
                mm = "00"
            }

            // The two halves swap roles: with AM the time comes first and "Midi " second;
            // otherwise "Minuit " comes first and the time, with a trailing space, second.
            if (isAM0 == "AM") {
                hhAffiche0em = "$hh h $mm"
                mmAffiche0em = "Midi "
            } else {
                mmAffiche0em = "$hh h $mm "
                hhAffiche0em = "Minuit "
            }

            // Only the exact unprefixed strings "00:00" and "12:00" get the one-word result, and
            // the display halves above are still overwritten for them too.
            when (ssidaheure) {
                "00:00" -> ssidaheure = "Minuit"
                "12:00" -> ssidaheure = "Midi"
                else -> ssidaheure = hhAffiche0em + mmAffiche0em
            }
            return ssidaheure
        }

        /**
         * Shared yes-listener: it records the confirmation in confirmChangeNameValue before asking
         * ManagerMenu to display menu 18, so the flag is already true when that call runs.
         */
        object ConfirmChangeNameYes : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                confirmChangeNameValue = true
                ManagerDebug.syso( "confirmChangeNameValue = $confirmChangeNameValue", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerMenu.DisplayMenu(18)
                //TODO : A tester = Renommer fonction ?
            }
        }

        /**
         * Shared no-listener: it clears the confirmation flag and does nothing else.
         */
        object ConfirmChangeNameNo : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                confirmChangeNameValue = false
                ManagerDebug.syso( "confirmChangeNameValue = $confirmChangeNameValue", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        /**
         * Moves from the Wi-Fi choice to the restart warning by opening confirmGoWifi on the
         * context the listener was built with, not on the clicked dialog's context. Its log line
         * prints confirmChangeNameValue, which this click does not change.
         */
        class ConfirmGoAskWifi(private val mContext: Context): DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                ManagerDebug.syso( "confirmChangeNameValue = $confirmChangeNameValue", object{}.javaClass.enclosingMethod?.name, localClassName)
                confirmGoWifi(mContext)
            }
        }

        /**
         * Cancelable restart warning shown before Wi-Fi is used. Confirming hands the same context
         * to ConfirmGoAskWifiListener, and Cancel only closes the dialog.
         */
        fun confirmGoWifi(mContext: Context){
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.Common_Warning))
            builder.setMessage(ManagerUI.texts.getString(R.string.Alert_Description_Restart_Warning_Wifi))
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.General_IUnderstood),ConfirmGoAskWifiListener(mContext))
            builder.setNegativeButton(ManagerUI.texts.getString(R.string.Common_Cancel),ConfirmGoWifiCancel())
            builder.create().show()
        }

        /**
         * Logs, then closes the Wi-Fi warning; the safe call skips a null dialog.
         */
        private class ConfirmGoWifiCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                ManagerDebug.syso("onClick() - Cancel", object{}.javaClass.enclosingMethod?.name, localClassName)
                p0?.cancel()
            }
        }

        /**
         * Bluetooth counterpart of confirmGoWifi, with the BLE restart text. ConfirmGoBleListener
         * receives the context on confirm, and the negative button uses the bonding cancel label.
         */
        fun confirmGoBLE(mContext: Context){
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.Common_Warning))
            builder.setMessage(ManagerUI.texts.getString(R.string.Alert_Description_Restart_Warning_Ble))
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.General_IUnderstood), ConfirmGoBleListener(mContext))
            builder.setNegativeButton(ManagerUI.texts.getString(R.string.Bonding_Cancel), ConfirmGoBleCancel())
            builder.create().show()
        }

        /**
         * Logs, then closes the BLE warning; nothing else runs.
         */
        private class ConfirmGoBleCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                ManagerDebug.syso("onClick() - Wifi", object{}.javaClass.enclosingMethod?.name, localClassName)
                p0?.cancel()
            }
        }

        /**
         * Offers an update, choosing one of three messages in this order. With ten or more debug
         * taps, both update texts are shown as stored. Otherwise, in Bluetooth mode, only the
         * first text is shown. Otherwise both texts are shown with their placeholder replaced by a
         * version number. Update Now goes to ConfirmGoUpdatePositive and Ignore goes to
         * ConfirmGoUpdateIgnore.
         */
        fun confirmGoUpdate(mContext: Context){
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.MSDistributeAppUpdateAvailable))
            if(ManagerDebug.debug_taps >= 10) {
                builder.setMessage(ManagerUI.texts.getString(R.string.Settings_Update_Available) + "\n\n" + ManagerUI.texts.getString(R.string.MSDistributeAppUpdateAvailableOptionalUpdateMessage))
            } else {
                if (ManagerBleTcp.MOD_BLUETOOTH) {
                    builder.setMessage(ManagerUI.texts.getString(R.string.Settings_Update_Available))
                }else{
                    builder.setMessage(ManagerUI.texts.getString(R.string.Settings_Update_Available).replace("%@ %@ (%@)", ManagerUpdate.firmwareVersion.toDouble().toString()) + "\n\n" + ManagerUI.texts.getString(R.string.MSDistributeAppUpdateAvailableOptionalUpdateMessage).replace("%@ %@ (%@)", ManagerUpdate.firmwareLastVersionDisplay.toDouble().toString()))
                }
            }
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.MSDistributeUpdateNow), ConfirmGoUpdatePositive)
            builder.setNegativeButton(ManagerUI.texts.getString(R.string.MSDistributeIgnore), ConfirmGoUpdateIgnore())
            builder.create().show()
        }

        /**
         * Ignore button: passes ManagerUpdate.apk and the LastVersion of a newly created
         * ManagerUpdate instance to ManagerInternalStorage.SaveData on the current
         * DeviceControlActivity, then closes the dialog.
         */
        private class ConfirmGoUpdateIgnore : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                ManagerDebug.syso("onClick() - ignore release update", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerInternalStorage.SaveData(ManagerUpdate.apk, ManagerUpdate().LastVersion, ManagerUI.thisDeviceControlActivity)
                p0?.cancel()
            }
        }


        /**
         * Closes the dialog and nothing more; ?. skips the call when the dialog is null.
         */
        private class AuxiliaryCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.cancel()
            }
        }



        /**
         * Says the update is unavailable over BLE and offers Wi-Fi instead. Yes opens
         * confirmGoAskWifi on the current DeviceControlActivity and Cancel closes; mContext only
         * hosts this first dialog.
         */
        fun BleNoUpdate(mContext: Context){
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.Alert_UpdateFirmware_Description_UpdateUnavailableBLE))
            builder.setMessage(ManagerUI.texts.getString(R.string.Alert_UpdateFirmware_Choice_ConnectToWifi))
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.Common_Yes), BleNoUpdateYes())
            builder.setNegativeButton(ManagerUI.texts.getString(R.string.Common_Cancel), BleNoUpdateCancel())
            builder.create().show()
        }

        private class BleNoUpdateYes : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                confirmGoAskWifi(ManagerUI.thisDeviceControlActivity)
            }
        }

        private class BleNoUpdateCancel : DialogInterface.OnClickListener{
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.cancel()
            }
        }

        /**
         * Cancel for confirmGoUpdateSettings: confirmGoUpdateSettingsNeed stays false afterwards,
         * so this class does not offer the prompt again.
         */
        private class UpdateSettingsCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.cancel()
            }
        }

        /**
         * Reports that no update is needed, showing the box version prefixed with "v" and the
         * available version as stored. The texts are fixed French strings, not ManagerUI.texts
         * entries. D'accord closes, and the force button goes to ConfirmGoNoUpdateNegative.
         */
        fun confirmGoNoUpdate(mContext: Context) {
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle("Mise a jour du coffret Tild")
            builder.setMessage("Aucune mise a jour est nécessaire\nVersion coffret : v" + ManagerUpdate.firmwareVersion + "\nVersion disponible : " + ManagerUpdate.firmwareLastVersionDisplay)
            builder.setPositiveButton("D'accord", NoUpdateOk())
            builder.setNegativeButton("Forcer la mise a jour", ConfirmGoNoUpdateNegative)
            builder.create().show()
        }

        private class NoUpdateOk : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.cancel()
            }
        }

        /**
         * Three-way connection choice. Neutral picks a new Wi-Fi network through
         * ConfirmGoWifiPositive, and negative picks the last network and leads to confirmGoWifi
         * through ConfirmGoAskWifi. The positive slot here holds Cancel, so the usual confirm
         * position closes the dialog.
         */
        fun confirmGoAskWifi(mContext: Context) {
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.Connection_Connect))
            builder.setNeutralButton(ManagerUI.texts.getString(R.string.Alert_PairingType_Choice_NewWifiNetwork), ConfirmGoWifiPositive)
            val lastWifiNetworkText = ManagerUI.texts.getString(R.string.Alert_PairingType_Choice_LastWifiNetwork)
            // Loads the last-SSID file on the current DeviceControlActivity just before last_ssid
            // is read for the button label.
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_last_ssid, ManagerUI.thisDeviceControlActivity)
            // Show the last known SSID next to the choice when one is stored
            val lastWifiButtonText = if (!ManagerInternalStorage.last_ssid.isNullOrBlank()) lastWifiNetworkText + " (" + ManagerInternalStorage.last_ssid + ")" else lastWifiNetworkText
            // Example: a stored "Home" gives the last-network text followed by " (Home)";
            // isNullOrBlank keeps null, "" and "  " on the bare text.
            builder.setNegativeButton(lastWifiButtonText, ConfirmGoAskWifi(mContext))
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.Common_Cancel), AskWifiCancel())
            builder.create().show()
        }

        private class AskWifiCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.cancel()
            }
        }


        /**
         * Restart warning for the auxiliary choice. Validate passes sel and the context on to
         * ConfirmGoAuxiliaryListener, Cancel closes, and sel is not read here.
         */
        fun confirmGoAuxiliary(mContext: Context, sel: Int) {
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.Common_Warning))
            builder.setMessage(ManagerUI.texts.getString(R.string.Alert_Description_RestartDevice))
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.Common_Validate),ConfirmGoAuxiliaryListener(sel, mContext))
            builder.setNegativeButton(ManagerUI.texts.getString(R.string.Common_Cancel),AuxiliaryCancel())
            builder.create().show()
        }

        /**
         * Same restart warning for the light choice, with ConfirmGoLightPositive receiving sel and
         * the context and the bonding cancel label on the negative button.
         */
        fun confirmGoLight(mContext: Context, sel: Int) {
            var builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.Common_Warning))
            builder.setMessage(ManagerUI.texts.getString(R.string.Alert_Description_RestartDevice))
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.Common_Validate),ConfirmGoLightPositive(sel, mContext))
            builder.setNegativeButton(ManagerUI.texts.getString(R.string.Bonding_Cancel),LightCancel())
            builder.create().show()
        }

        private class LightCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.cancel()
            }
        }

        /**
         * Opens the quarter-hour picker for one protocol field. It stores sendKey in the
         * companion, parses the current time by its length and turns the minutes into whole
         * quarters. It then shows CustomTimePickerDialog on the current DeviceControlActivity. A
         * picked time goes to TimeSlotSelectorTimeSetListener and then to TimeToMessage(Int, Int).
         */
        fun TimeSlotSelector(time: String, sendKey: String) {
            ManagerDebug.syso("time = " + time  , object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("sendKey = " + sendKey, object{}.javaClass.enclosingMethod?.name, localClassName)
            // Must be set before the picker opens, because the send later reads this companion
            // field; the listener's own copy of the key is only logged.
            ManagerPopup.sendKey = sendKey
            var is24HourView = true
            var hours = 0
            var minutes = 0
            // Length 4 is read as H:MM, so "7:30" gives 7 and 30; spaces are stripped before toInt
            // so a padded digit still parses.
            if (time.length == 4) {
                hours = time.subSequence(0,1).toString().replace(" ", "").toInt()
                minutes = time.subSequence(2,4).toString().replace(" ", "").toInt()
                is24HourView = true
            } else if (time.length == 5) {
                hours = time.subSequence(0,2).toString().replace(" ", "").toInt()
                minutes = time.subSequence(3,5).toString().replace(" ", "").toInt()
                is24HourView = true
            } else if (time.length == 6) {
                if (time.contains("am")) {
                    hours = time.subSequence(0,1).toString().replace(" ", "").toInt()
                    minutes = time.subSequence(2,4).toString().replace(" ", "").toInt()
                    is24HourView = false
                } else if (time.contains("pm")) {
                    hours = time.subSequence(0,1).toString().replace(" ", "").toInt() + 12
                    minutes = time.subSequence(2,4).toString().replace(" ", "").toInt()
                    is24HourView = false
                } else {
                    is24HourView = false
                }
            } else if (time.length == 7) {
                if (time.contains("am")) {
                    hours = time.subSequence(0,2).toString().replace(" ", "").toInt() % 12
                    minutes = time.subSequence(3,5).toString().replace(" ", "").toInt()
                    is24HourView = false
                } else if (time.contains("pm")) {
                    hours = time.subSequence(0,2).toString().replace(" ", "").toInt() % 12 + 12
                    minutes = time.subSequence(3,5).toString().replace(" ", "").toInt()
                    is24HourView = false
                } else {
                    is24HourView = false
                }
            } else if (time.contains("--")) {
                hours = ManagerTime.hours.toInt()
                minutes = Converter.FromMinuteToQuarter(ManagerTime.minutes.toInt())
                is24HourView = false
            } else {
                // An unrecognised format is only logged, and the picker opens at 0:00 in 24-hour
                // view.
                ManagerDebug.syso("ERROR Format not recognized", object{}.javaClass.enclosingMethod?.name, localClassName)
            }

            ManagerDebug.syso("subSequence hours = " + hours  , object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("subSequence minutes = " + minutes  , object{}.javaClass.enclosingMethod?.name, localClassName)

            // Calendar instance
            var calendar: Calendar = Calendar.getInstance()
            // Listener for click event of positive button
            val timeSetListener = TimeSlotSelectorTimeSetListener(calendar, sendKey)
            ManagerDebug.syso("ManagerUI.thisDeviceControlActivity = " + ManagerUI.thisDeviceControlActivity  , object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("R.style.Theme_Holo_Light_Dialog_NoActionBar = " + android.R.style.Theme_Holo_Light_Dialog_NoActionBar  , object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("timeSetListener = " + timeSetListener  , object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("hours = " + hours  , object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("minutes = " + minutes  , object{}.javaClass.enclosingMethod?.name, localClassName)
            // Turns minutes into whole quarters for the picker's minute argument; integer division
            // truncates, so 45 gives 3, 30 gives 2 and 20 gives 1.
            minutes = minutes / 15
            ManagerDebug.syso("minutes = " + minutes  , object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("true = " + true  , object{}.javaClass.enclosingMethod?.name, localClassName)

            // The view flag parsed above reaches the picker, so am/pm input opens a 12-hour dial,
            // while the hour is passed in the 24-hour form computed above.
            CustomTimePickerDialog(
                    ManagerUI.thisDeviceControlActivity,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                    timeSetListener,
                    hours,
                    minutes,
                    is24HourView).show()
        }

        /**
         * Picker callback for TimeSlotSelector: it stores the hour and minute in its calendar,
         * logs its key and passes the raw hourOfDay and minute to TimeToMessage(Int, Int). That
         * function sends to the companion sendKey, not to this listener's key.
         */
        private class TimeSlotSelectorTimeSetListener(val calendar: Calendar, val sendKey: String) : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                ManagerDebug.syso("sendKey = " + sendKey, object{}.javaClass.enclosingMethod?.name, localClassName)
                TimeToMessage(hourOfDay, minute)
            }
        }

        /**
         * Asks for the email used to reset the password, prefilled with signup_mail, which is
         * empty by default. The confirm button hands the EditText and a holder containing "m_Text"
         * to ResetPasswordPopupConfirm, and Cancel closes.
         */
        fun resetPasswordPopup(signup_mail : String = "") {
            lateinit var mThis: DeviceControlActivity
            // If reading the current DeviceControlActivity throws, the catch only logs it; mThis
            // then stays unset, and its first read at the Builder throws
            // UninitializedPropertyAccessException.
            try {
                mThis = ManagerUI.thisDeviceControlActivity
            } catch (e: Exception) {
                ManagerDebug.syso("Exception = " + e, object{}.javaClass.enclosingMethod?.name, localClassName)
            }
            // Mutable holder passed to the confirm listener by reference, so that listener works
            // on the same box after this function returns; it starts as the literal "m_Text".
            val m_Text = Ref.ObjectRef<String>()
            m_Text.element = "m_Text"
            val m_TextTitle = ManagerUI.texts.getString(R.string.Alexa_ResetPassword_Title)
            val m_TextMessage = ManagerUI.texts.getString(R.string.Alexa_ResetPassword_Email)
            val m_Button = ManagerUI.texts.getString(R.string.Alexa_Alert_ResetPassword_Confirmation)
            val m_ButtonCancel = ManagerUI.texts.getString(R.string.Common_Cancel)
            val m_HintYourEmail = ManagerUI.texts.getString(R.string.Alexa_Form_YourEmail)


            val builder: AlertDialog.Builder = AlertDialog.Builder(mThis)
            builder.setTitle(m_TextTitle)
            builder.setMessage(m_TextMessage)

            val input = EditText(mThis)
            // Specify the type of input expected
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            input.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            input.setText(signup_mail)
            input.hint = m_HintYourEmail

            builder.setView(input)



            // Set up the buttons
            builder.setPositiveButton(m_Button, ResetPasswordPopupConfirm(m_Text, input))
            builder.setNegativeButton(m_ButtonCancel, ResetPasswordPopupCancel())

            // builder.show() creates and shows the dialog in one step; setCancelable is not called
            // here, so the builder's default applies.
            builder.show()
        }

        private class ResetPasswordPopupCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                ManagerDebug.syso("onClick() - Cancel", object{}.javaClass.enclosingMethod?.name, localClassName)
                p0?.cancel()
            }
        }

        /**
         * Second reset step: collects the reset code and the new password twice, each field
         * prefilled from the companion input_* fields, with an eye icon beside each password
         * field. Submit hands all three EditTexts to ConfirmResetPasswordSubmit, and Cancel
         * closes.
         */
        fun confirmResetPasswordPopup() {
            val m_TextTitle = ManagerUI.texts.getString(R.string.Alexa_Alert_ResetPassword_Title)
            val m_TextMessage =  ManagerUI.texts.getString(R.string.Alexa_Alert_ResetPassword_Description)
            val m_Button =  ManagerUI.texts.getString(R.string.Alexa_Alert_ResetPassword_Confirmation)
            val m_ButtonCancel = ManagerUI.texts.getString(R.string.Common_Cancel)
            val m_HintResetCode = ManagerUI.texts.getString(R.string.Alexa_ResetCode)
            val m_NewPasswordPlaceHoldePassword =  ManagerUI.texts.getString(R.string.Alexa_NewPassword)
            val mThis = ManagerUI.thisDeviceControlActivity

            val builder: AlertDialog.Builder = AlertDialog.Builder(mThis)
            builder.setTitle(m_TextTitle)
            builder.setMessage(m_TextMessage)

            // Vertical container holding three horizontal rows: the code, the password with its
            // toggle, and the confirmation with its toggle.
            val viewInflated = LinearLayout(ManagerUI.thisDeviceControlActivity)
            viewInflated.setOrientation(LinearLayout.VERTICAL)

            // The toggle icon is 30 density-scaled pixels high: 2.0 gives 60 px and 1.5 gives 45 px.
            val mButtonShowPasswordParameters = LinearLayout.LayoutParams(0, (SettingsMenu.density * 30).toInt(), 1.0f)
            // Width 0 with weights splits each password row, giving the field (weight 5) five
            // sixths and the icon (weight 1) one sixth. The code field, alone in its row, takes
            // the whole width, and one params object is shared by all three fields.
            val mButtonShowPasswordheight = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f)
            val wifiSsidGroup = LinearLayout(ManagerUI.thisDeviceControlActivity)
            val wifiPasswordGroup = LinearLayout(ManagerUI.thisDeviceControlActivity)
            val wifiPasswordConfirmationGroup = LinearLayout(ManagerUI.thisDeviceControlActivity)
            wifiSsidGroup.setOrientation(LinearLayout.HORIZONTAL)
            wifiPasswordGroup.setOrientation(LinearLayout.HORIZONTAL)
            wifiPasswordConfirmationGroup.setOrientation(LinearLayout.HORIZONTAL)
            val mtilta001 = EditText(mThis)
            val mtilta002 = EditText(mThis)
            val mtilta003 = EditText(mThis)
            mtilta001.inputType = InputType.TYPE_CLASS_TEXT
            // The password variation masks both password fields at first, which matches the false
            // starting state of the toggles.
            mtilta002.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            mtilta003.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            mtilta001.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            mtilta002.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            mtilta003.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            mtilta001.hint = m_HintResetCode
            mtilta002.hint = m_NewPasswordPlaceHoldePassword
            mtilta003.hint = m_NewPasswordPlaceHoldePassword
            mtilta001.setText(input_code)
            mtilta002.setText(input_new_password_1)
            mtilta003.setText(input_new_password_2)
            mtilta001.setLayoutParams(mButtonShowPasswordheight)
            mtilta002.setLayoutParams(mButtonShowPasswordheight)
            mtilta003.setLayoutParams(mButtonShowPasswordheight)

            val toggleVisibleButton1 = ImageView(ManagerUI.thisDeviceControlActivity)
            val toggleVisibleButton2 = ImageView(ManagerUI.thisDeviceControlActivity)
            toggleVisibleButton1.setLayoutParams(mButtonShowPasswordParameters)
            toggleVisibleButton2.setLayoutParams(mButtonShowPasswordParameters)
            toggleVisibleButton1.setImageResource(R.drawable.show_hide)
            toggleVisibleButton2.setImageResource(R.drawable.show_hide)
            // Passed by value, so each toggle listener gets its own copy of false; the two eye
            // icons track visibility separately, and this local never changes.
            var passwordIsVisible = false

            toggleVisibleButton1.setOnClickListener(ToggleVisible1(mtilta002, passwordIsVisible))
            toggleVisibleButton2.setOnClickListener(ToggleVisible2(mtilta003, passwordIsVisible))

            wifiSsidGroup.addView(mtilta001)
            wifiPasswordGroup.addView(mtilta002)
            wifiPasswordGroup.addView(toggleVisibleButton1)
            wifiPasswordConfirmationGroup.addView(mtilta003)
            wifiPasswordConfirmationGroup.addView(toggleVisibleButton2)
            viewInflated.addView(wifiSsidGroup)
            viewInflated.addView(wifiPasswordGroup)
            viewInflated.addView(wifiPasswordConfirmationGroup)
            builder.setView(viewInflated)



            // Set up the buttons
            builder.setPositiveButton(m_Button, ConfirmResetPasswordSubmit(mtilta001, mtilta002, mtilta003))
            builder.setNegativeButton(m_ButtonCancel, ResetPasswordFormCancel())

            builder.show()
        }

        /**
         * Eye-icon listener for the new-password field: each click flips its own flag, then shows
         * the text with HideReturnsTransformationMethod or masks it with
         * PasswordTransformationMethod. setSelection puts the cursor back at the end of the text
         * after the swap.
         */
        private class ToggleVisible1(mtilta002: EditText, var passwordIsVisible: Boolean) : View.OnClickListener{
            val mtilta002 = mtilta002
            override fun onClick(view: View?) {
                passwordIsVisible = !passwordIsVisible
                ManagerDebug.syso("passwordIsVisible = " + passwordIsVisible, object{}.javaClass.enclosingMethod?.name, localClassName)
                if (passwordIsVisible) {
                    mtilta002.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mtilta002.setSelection(mtilta002.text.length)
                } else {
                    mtilta002.transformationMethod = PasswordTransformationMethod.getInstance()
                    mtilta002.setSelection(mtilta002.text.length)
                }
            }
        }
        /**
         * Same toggle for the confirmation field, keeping a flag of its own.
         */
        private class ToggleVisible2(mtilta003: EditText, var passwordIsVisible: Boolean) : View.OnClickListener{
            val mtilta003 = mtilta003
            override fun onClick(view: View?){
                passwordIsVisible = !passwordIsVisible
                ManagerDebug.syso("passwordIsVisible = " + passwordIsVisible, object{}.javaClass.enclosingMethod?.name, localClassName)
                if (passwordIsVisible) {
                    mtilta003.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mtilta003.setSelection(mtilta003.text.length)
                } else {
                    mtilta003.transformationMethod = PasswordTransformationMethod.getInstance()
                    mtilta003.setSelection(mtilta003.text.length)
                }
            }
        }

        private class ResetPasswordFormCancel : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                ManagerDebug.syso("onClick() - Cancel", object{}.javaClass.enclosingMethod?.name, localClassName)
                p0?.cancel()
            }
        }

        /**
         * Shows the settings-update prompt once, then never again while
         * confirmGoUpdateSettingsNeed stays false. The gate is cleared before the dialog is built,
         * so a second call made while this dialog is open shows nothing. OK relaunches
         * DeviceControlActivity through UpdateSettingsOk.
         */
        fun confirmGoUpdateSettings(mContext: Context){
            if(confirmGoUpdateSettingsNeed) {
                confirmGoUpdateSettingsNeed = false
                val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                builder.setCancelable(true)
                builder.setTitle(ManagerUI.texts.getString(R.string.MSDistributeAppUpdateAvailable))
                builder.setMessage(ManagerUI.texts.getString(R.string.Popup_Update_Text))
                builder.setPositiveButton(ManagerUI.texts.getString(R.string.Popup_Update_Ok),UpdateSettingsOk())
                builder.setNegativeButton(ManagerUI.texts.getString(R.string.Common_Cancel),UpdateSettingsCancel())
                val alert: AlertDialog = builder.create()
                alert.show()
            }
        }

        /**
         * Warns before a rename: the buttons set confirmChangeNameValue to true or false and close
         * the dialog, and unlike ConfirmChangeNameYes the OK button does not open menu 18.
         */
        fun confirmChangeName(mContext: Context){
            val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle(ManagerUI.texts.getString(R.string.Common_Warning))
            builder.setMessage(ManagerUI.texts.getString(R.string.Alert_Description_ChangeNameWarning))
            builder.setPositiveButton(ManagerUI.texts.getString(R.string.General_IUnderstood),ConfirmChangeNameOk())
            builder.setNegativeButton(ManagerUI.texts.getString(R.string.Common_Cancel),ConfirmChangeNameCancel())
            val alert: AlertDialog = builder.create()
            alert.show()
        }


        /**
         * Unlike the shared ConfirmChangeNameYes, these two take a non-null dialog and close it
         * themselves after setting the flag.
         */
        private class ConfirmChangeNameOk : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                ManagerDebug.syso("onClick", object{}.javaClass.enclosingMethod?.name, localClassName)
                confirmChangeNameValue = true
                dialog.cancel()
            }
        }
        private class ConfirmChangeNameCancel : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                ManagerDebug.syso("onClick", object{}.javaClass.enclosingMethod?.name, localClassName);
                confirmChangeNameValue = false;
                dialog.cancel()
            }
        }
        /**
         * Positive button of confirmGoUpdateSettings; it acts on
         * ManagerUI.thisDeviceControlActivity rather than on the dialog's context.
         */
        private class UpdateSettingsOk : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // Relaunches DeviceControlActivity. Finishing before starting and then disabling
                // the transition makes the restart appear in place without a visible animation.
                ManagerUI.thisDeviceControlActivity.finish()
                ManagerUI.thisDeviceControlActivity.startActivity(Intent(ManagerUI.thisDeviceControlActivity,DeviceControlActivity::class.java))
                ManagerUI.thisDeviceControlActivity.overridePendingTransition(0,0)
            }
        }


        /**
         * Builds HH:mm from the picker's numbers, cleans and rounds it with Converter, and shows a
         * toast when rounding changed it. It then sends the quarter with the function picked by
         * the companion sendKey; an unknown key is logged and nothing is sent.
         */
        fun TimeToMessage(lastActionTimeH : Int, lastActionTimeM: Int)
        {

            var chosenTimeToSendH = lastActionTimeH.toString()
            // The hour is padded on the left, so 7 becomes "07".
            if (chosenTimeToSendH.length == 1) chosenTimeToSendH = "0" + chosenTimeToSendH
            var chosenTimeToSendM = lastActionTimeM.toString()
            // The minute is padded on the right: 0 gives "00", 3 gives "30" and 5 gives "50",
            // while two-digit values such as 45 pass unchanged, so hour 7 with minute 3 gives
            // "07:30".
            if (chosenTimeToSendM.length == 1) chosenTimeToSendM = chosenTimeToSendM + "0"
            var chosenTimeReceive = chosenTimeToSendH + ":" + chosenTimeToSendM
            ManagerDebug.syso("0 - chosenTimeReceive = " + chosenTimeReceive, object{}.javaClass.enclosingMethod?.name, localClassName)

            // FromTimeToDebbugedTime runs before rounding, and the toast below compares its
            // output, not chosenTimeReceive, with the rounded value.
            var chosenTimeDebugged = Converter.FromTimeToDebbugedTime(chosenTimeReceive)
            ManagerDebug.syso("1 - chosenTimeDebugged = " + chosenTimeDebugged, object{}.javaClass.enclosingMethod?.name, localClassName)

            var chosenTimeRounded = Converter.FromTimeToRoundedTime(chosenTimeDebugged)
            ManagerDebug.syso("2 - chosenTimeRounded = " + chosenTimeRounded, object{}.javaClass.enclosingMethod?.name, localClassName)

            var chosenTimeQuarter = Converter.FromTimeToTildaQuarter(chosenTimeRounded)
            ManagerDebug.syso("3 - chosenTimeQuarter = " + chosenTimeQuarter, object{}.javaClass.enclosingMethod?.name, localClassName)

            // on affiche un toast si le quart d'heure a ete arrondi à 15min
            if(chosenTimeDebugged != chosenTimeRounded) {
                ManagerDebug.syso("chosenTimeDebugged != chosenTimeRounded", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso(chosenTimeDebugged + " != " + chosenTimeRounded, object{}.javaClass.enclosingMethod?.name, localClassName)

                var toobBarText = "Seuls les quarts d'heures sont disponibles sur Tild, la plage horaire " + chosenTimeDebugged + " a été arrondie à " + chosenTimeRounded
                Toast.makeText(ManagerUI.thisDeviceControlActivity, toobBarText, Toast.LENGTH_LONG).show()
            }

            // Each branch returns right after its send, so only the else branch reaches the error
            // log.
            when (sendKey) {
                "awe1" -> { ManagerWebservicesDataProtocol.SendAwe1(chosenTimeQuarter); return }
                "awe2" -> { ManagerWebservicesDataProtocol.SendAwe2(chosenTimeQuarter); return }
                "awe3" -> { ManagerWebservicesDataProtocol.SendAwe3(chosenTimeQuarter); return }
                "aws1" -> { ManagerWebservicesDataProtocol.SendAws1(chosenTimeQuarter); return }
                "aws2" -> { ManagerWebservicesDataProtocol.SendAws2(chosenTimeQuarter); return }
                "aws3" -> { ManagerWebservicesDataProtocol.SendAws3(chosenTimeQuarter); return }

                "axe1" -> { ManagerWebservicesDataProtocol.SendAxe1(chosenTimeQuarter); return }
                "axe2" -> { ManagerWebservicesDataProtocol.SendAxe2(chosenTimeQuarter); return }
                "axe3" -> { ManagerWebservicesDataProtocol.SendAxe3(chosenTimeQuarter); return }
                "axs1" -> { ManagerWebservicesDataProtocol.SendAxs1(chosenTimeQuarter); return }
                "axs2" -> { ManagerWebservicesDataProtocol.SendAxs2(chosenTimeQuarter); return }
                "axs3" -> { ManagerWebservicesDataProtocol.SendAxs3(chosenTimeQuarter); return }

                "fie1" -> { ManagerWebservicesDataProtocol.SendFie1(chosenTimeQuarter); return }
                "fie2" -> { ManagerWebservicesDataProtocol.SendFie2(chosenTimeQuarter); return }
                "fie3" -> { ManagerWebservicesDataProtocol.SendFie3(chosenTimeQuarter); return }
                "fis1" -> { ManagerWebservicesDataProtocol.SendFis1(chosenTimeQuarter); return }
                "fis2" -> { ManagerWebservicesDataProtocol.SendFis2(chosenTimeQuarter); return }
                "fis3" -> { ManagerWebservicesDataProtocol.SendFis3(chosenTimeQuarter); return }

                "fwe1" -> { ManagerWebservicesDataProtocol.SendFwe1(chosenTimeQuarter); return }
                "fwe2" -> { ManagerWebservicesDataProtocol.SendFwe2(chosenTimeQuarter); return }
                "fwe3" -> { ManagerWebservicesDataProtocol.SendFwe3(chosenTimeQuarter); return }
                "fws1" -> { ManagerWebservicesDataProtocol.SendFws1(chosenTimeQuarter); return }
                "fws2" -> { ManagerWebservicesDataProtocol.SendFws2(chosenTimeQuarter); return }
                "fws3" -> { ManagerWebservicesDataProtocol.SendFws3(chosenTimeQuarter); return }

                "pret" -> { ManagerWebservicesDataProtocol.SendPret(chosenTimeQuarter); return }

                "prjl" -> { ManagerWebservicesDataProtocol.SendPrjl(chosenTimeQuarter); return }
                "prjs" -> { ManagerWebservicesDataProtocol.SendPrjs(chosenTimeQuarter); return }
                "prwl" -> { ManagerWebservicesDataProtocol.SendPrwl(chosenTimeQuarter); return }
                "prws" -> { ManagerWebservicesDataProtocol.SendPrws(chosenTimeQuarter); return }
                else -> { ManagerDebug.syso("ERROR sendKey = " + sendKey, object{}.javaClass.enclosingMethod?.name, localClassName) }
            }
        }
    }
}


//TODO : Réecrire MAJ quand bouton laissé appuyé : plus de pop resend et ensuite envoi si pas de réponse TILD

//TODO : Réecrire récupération des plages horaires en cours (message pas normal -> BLE reencoder, etc...), faire webservices pour envoi log BLE quand message anormal
//TODO : Réecrire l'envoi des modifications de plage horaire

//TODO : REECRIRE l'histroque BLE de changement de nom de l'objet et renommer les fonctions si besoin...

// TODO : Reecrire popup restart Application (Relancer Appli ?)

//TODO : Réecrire pop modification mot de passe ou attente (et verouillage)
