package com.ixtevo.android.briowilv2.adapters

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.widget.TimePicker
import android.widget.Toast
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.models.Converter
import java.text.SimpleDateFormat
import java.util.Calendar

class ManagerPopup {
    companion object {
        val localClassName: String =ManagerPopup::class.java.name

        /**
         * Uses ManagerUI.thisDeviceControlActivity as the context rather than the dialog, so that
         * activity must be set.
         */
        object BleNoUpdatePositive : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                ManagerDebug.syso("setPositiveButton", object {}.javaClass.enclosingMethod?.name, localClassName)
                confirmGoAskWifi(ManagerUI.thisDeviceControlActivity)
                //TODO : A tester (+ Affichage du message bloquant le temps de l'attente, dans texWificonnexion ou popup)
            }
        }

        object BleNoUpdateNegative: DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                ManagerDebug.syso("setNegativeButton", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        /**
         * Both are written by TimeToMessage before it reads them; reading either before its first
         * call throws UninitializedPropertyAccessException.
         */
        lateinit var hhAffiche0em: String
        lateinit var mmAffiche0em: String

        /**
         * cal is the same Calendar the dialog was opened with and is overwritten here with the
         * picked time.
         */
        class TimeSetListener(private val cal: Calendar, private val sendKey: String): TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(p0: TimePicker?, maxHour: Int, maxMinute: Int) {
                cal[Calendar.HOUR_OF_DAY] = maxHour
                cal[Calendar.MINUTE] = maxMinute
                // Format gives 24-hour zero-padded text in the default locale, e.g. 9:05 becomes
                // "09:05"; only the minutes follow the colon, so the replacements below touch only
                // minutes 01, 02 and 03, which become 15, 30 and 45.
                val dateString = SimpleDateFormat("HH:mm").format(cal.time)
                // Ajouter là si y a un quart d'heure illégal, modifier l'heure retenue dans "chosen time"
                val chosenTimeReceive = dateString
                    .replace(":01", ":15")
                    .replace(":02", ":30")
                    .replace(":03", ":45")
                ManagerDebug.syso("1 - chosenTimeReceive = $chosenTimeReceive", object{}.javaClass.enclosingMethod?.name, localClassName)
                val chosenTimeRounded = Converter.FromTimeToRoundedTime(chosenTimeReceive)
                ManagerDebug.syso("2 - chosenTimeRounded = $chosenTimeRounded", object{}.javaClass.enclosingMethod?.name, localClassName)
                // chosenTimeQuarter is the only value sent; a sendKey that matches none of the
                // branches below sends nothing, since the when has no else.
                val chosenTimeQuarter = Converter.FromTimeToTildaQuarter(chosenTimeRounded)
                ManagerDebug.syso("3 - chosenTimeQuarter = $chosenTimeQuarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                // The toast shows only when rounding changed the text, so an already valid quarter
                // passes silently.
                if (chosenTimeReceive != chosenTimeRounded) {
                    ManagerDebug.syso("chosenTimeReceive != chosenTimeRounded", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("$chosenTimeReceive != $chosenTimeRounded", object{}.javaClass.enclosingMethod?.name, localClassName)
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
         * The picker opens at the current time in 24-hour mode; the dialog is returned unshown, so
         * the caller must show it.
         */
        fun TimeSlotSelector(global: Globals.Companion, sendKey: String) :AlertDialog {
            val cal = Calendar.getInstance()
            val timeSetListener = TimeSetListener(cal, sendKey)
            val HoraireDialog = TimePickerDialog(ManagerUI.thisDeviceControlActivity,
                timeSetListener, cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE], true).apply {
                setTitle("Choisissez une heure")
                // This neutral OK only dismisses; it does not itself pass the picked time to
                // timeSetListener.
                setButton(DialogInterface.BUTTON_NEUTRAL, "OK") { dialog, i ->
                    if (i == DialogInterface.BUTTON_NEUTRAL) {
                        dialog.dismiss()
                    }
                }
            }
            // Runs on every dismissal, including cancel, so PopupOpen is cleared however the
            // picker closes.
            HoraireDialog.setOnDismissListener {
                global.PopupOpen = false
            }
            return HoraireDialog
        }

        fun TimeToMessage(ssid: String): String {
            // Last space-separated token, e.g. "AM"; with no space the whole string is returned,
            // so the else branch below is taken.
            val isAM0 = ssid.toString().substringAfterLast(" ")
            var ssidaheure = ssid
            // Keeps only ASCII letters, dropping digits, colons and spaces.
            val re = Regex("[^A-Za-z]")
            var ssidaheure0 = re.replace(ssidaheure, "")

            if (ssidaheure0 == "0"){
                ssidaheure = "Minuit " + ssidaheure
            } else if (ssidaheure.length == 14){
                ssidaheure = "Midi " + ssidaheure
            }

            // Same 01/02/03 to 15/30/45 minute mapping as the picker, applied here only to hour
            // 12.
            ssidaheure = ssidaheure
                .replace("12:01","12:15")
                .replace("12:02","12:30")
                .replace("12:03","12:45")
            ssidaheure0 = re.replace(ssidaheure, "")

            if (ssidaheure.length == 15){
                ssidaheure0 = ssidaheure
            }

            // Two-digit values 00 to 08 lose their leading zero; 09 becomes the literal shown.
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
            // Text after the last colon; the whole string when there is none.
            var mm = ssidaheure.substringAfterLast(":").trim()

            // For a 5-character value hh always ends up "0", and mm takes the part before the
            // colon instead of after it.
            if (ssidaheure.length == 5){
                ssidaheure0 = "0"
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
                mm = ssidaheure.substringBeforeLast(":").trim()
            }

            // A single "0" minute is padded so it reads "00".
            if(mm == "0"){
                mm = "00"
            }

            // With "AM" the time goes first and "Midi " follows; otherwise "Minuit " comes first
            // and the time follows.
            if (isAM0 == "AM") {
                hhAffiche0em = "$hh h $mm"
                mmAffiche0em = "Midi "
            } else {
                mmAffiche0em = "$hh h $mm "
                hhAffiche0em = "Minuit "
            }

            // Only the exact strings "00:00" and "12:00" become plain Minuit or Midi.
            when (ssidaheure) {
                "00:00" -> ssidaheure = "Minuit"
                "12:00" -> ssidaheure = "Midi"
                else -> ssidaheure = hhAffiche0em + mmAffiche0em
            }
            return ssidaheure
        }

        /**
         * Sets the flag before opening menu 18; the No button only clears it.
         */
        object ConfirmChangeNameYes : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                confirmChangeNameValue = true
                ManagerDebug.syso( "confirmChangeNameValue = $confirmChangeNameValue", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerMenu.DisplayMenu(18)
                //TODO : A tester = Renommer fonction ?
            }
        }

        object ConfirmChangeNameNo : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                confirmChangeNameValue = false
                ManagerDebug.syso( "confirmChangeNameValue = $confirmChangeNameValue", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        /**
         * Starts true, so reads before any button tap see true.
         */
        var confirmChangeNameValue = true

        class ConfirmGoAskWifi(private val mContext: Context): DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                ManagerDebug.syso( "confirmChangeNameValue = $confirmChangeNameValue", object{}.javaClass.enclosingMethod?.name, localClassName)
                confirmGoWifi(mContext)
            }
        }

        /**
         * "Non" has no listener and only dismisses the dialog.
         */
        fun confirmGoAskWifi(mContext: Context) {
            AlertDialog.Builder(mContext)
                .setPositiveButton("Oui", ConfirmGoAskWifi(mContext))
                .setNegativeButton("Non", null)
                .show()
        }

        private var confirmGoAskWifiValue = true
        /**
         * The loop polls on a new thread so the UI thread is not blocked; it runs at least once,
         * and temporisationMenuClosing runs only after confirmGoAskWifiValue reads false.
         */
        fun confirmGoWifi(context: Context) {
            Thread {
                do {
                    Log.i("TAG", "confirmGoAskWifiValue = $confirmGoAskWifiValue")
                } while (confirmGoAskWifiValue)
                temporisationMenuClosing(context)
            }.start()
        }
    }
}


//TODO : Réecrire MAJ quand bouton laissé appuyé : plus de pop resend et ensuite envoi si pas de réponse TILD

//TODO : Réecrire récupération des plages horaires en cours (message pas normal -> BLE reencoder, etc...), faire webservices pour envoi log BLE quand message anormal
//TODO : Réecrire l'envoi des modifications de plage horaire

//TODO : REECRIRE l'histroque BLE de changement de nom de l'objet et renommer les fonctions si besoin...

// TODO : Reecrire popup restart Application (Relancer Appli ?)

//TODO : Réecrire pop modification mot de passe ou attente (et verouillage)
