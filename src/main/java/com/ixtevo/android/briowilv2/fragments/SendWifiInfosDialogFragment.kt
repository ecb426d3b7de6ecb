package com.ixtevo.android.briowilv2.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton

import androidx.fragment.app.DialogFragment

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo

/**
 * A simple [Fragment] subclass.
 * Use the [SendWifiInfosDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SendWifiInfosDialogFragment : DialogFragment() {
    val localClassName = "SendWifiInfosDialogFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity there is nothing to build the dialog on, so this throws
        // IllegalStateException instead.
        return activity?.let {
            val builder = AlertDialog.Builder(it)

            val inflater = requireActivity().layoutInflater;

            builder.setView(inflater.inflate(R.layout.send_wifi_infos_dialog_fragment, null))

                // Add action buttons
                .setPositiveButton(getString(R.string.Common_Send), DialogInterface.OnClickListener { dialog, id ->
                val dialog = getDialog()

                // The fields are in the layout set on the dialog, so they are looked up through
                // the dialog, not through a fragment view.
                val username_edit = dialog?.findViewById<EditText>(R.id.send_wifi_infos_dialog_fragment_username)
                val password_edit = dialog?.findViewById<EditText>(R.id.send_wifi_infos_dialog_fragment_password)


                ManagerDebug.syso("username_edit = " + username_edit, object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("password_edit = " + password_edit, object{}.javaClass.enclosingMethod?.name, localClassName)


                var username = username_edit?.text.toString()
                var password = password_edit?.text.toString()

                ManagerDebug.syso("username = " + username, object{}.javaClass.enclosingMethod?.name, localClassName)
                // The password is never written to the log, only this placeholder.
                ManagerDebug.syso("password = <hidden>", object{}.javaClass.enclosingMethod?.name, localClassName)

                // Edit the folder that save the last research
                ManagerInternalStorage.SaveData("wifi",
                        ManagerInternalStorage.filename_last_research,
                        ManagerUI.thisDeviceControlActivity
                )

                // Save the last username used
                ManagerInternalStorage.SaveData(username,
                        ManagerInternalStorage.filename_last_ssid,
                        ManagerUI.thisDeviceControlActivity
                )

                // Both saves above happen before the send: "wifi" as the last research and the
                // typed username as the last SSID.
                ManagerDebug.syso("ManagerInternalStorage.filename_last_research = wifi", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerWebservicesDataProtocol.SendSsid(username, password)
                ManagerDebug.syso("ManagerWebservicesDataProtocol.SendSsid(" + username + ", <hidden>)", object{}.javaClass.enclosingMethod?.name, localClassName)

                // The one-second wait runs off the UI thread so the dialog does not freeze.
                // CleanDisconnect("wifi") is called only after it, giving SendSsid time to go out.
                val thread = Thread {

                    ManagerDebug.syso("We are waiting for the message to be sent properly", object{}.javaClass.enclosingMethod?.name, localClassName)

                    // Wait for clean sending of the message

                    Thread.sleep(1000)


                    ManagerDebug.syso("We stop waiting", object{}.javaClass.enclosingMethod?.name, localClassName)
                    // This runs on the background thread, not on the main thread.
                    ManagerUI.thisDeviceControlActivity.CleanDisconnect("wifi")
                    ManagerDebug.syso("We return to the search screen", object{}.javaClass.enclosingMethod?.name, localClassName)
                }

                // Start the thread
                thread.start()
            })
                .setNegativeButton(ManagerUI.texts.getString(R.string.Bonding_Cancel), DialogInterface.OnClickListener{ dialog, id ->
                    getDialog()?.cancel()
                })
            // Create the AlertDialog object and return it
            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }


    /**
     * Fields are looked up after super.onStart(), which shows the dialog, so its content views
     * exist by then.
     */
    override fun onStart() {
        super.onStart()

        // If a username had already connected to a wifi, so we are back, we will like to keep the ssid field


        var username_edit = dialog?.findViewById<EditText>(R.id.send_wifi_infos_dialog_fragment_username)
        var password_edit = dialog?.findViewById<EditText>(R.id.send_wifi_infos_dialog_fragment_password)
        var show_password = dialog?.findViewById<ImageButton>(R.id.send_wifi_infos_dialog_fragment_show_password)


        ManagerDebug.syso("ManagerWifiInfo.SSID : " + ManagerWifiInfo.SSID, object{}.javaClass.enclosingMethod?.name, localClassName)
        ManagerDebug.syso("ManagerWifiInfo.Password : <hidden>", object{}.javaClass.enclosingMethod?.name, localClassName)

        // First, we will need to deal with SSID
        username_edit?.let {

            // This runs on every onStart, so coming back to the dialog replaces typed text with
            // the stored SSID.
            it.setText(ManagerWifiInfo.SSID)

            ManagerDebug.syso("username_edit.text : " + it.text, object{}.javaClass.enclosingMethod?.name, localClassName)

        }


        // Now we will go to password
        password_edit?.let {

            it.setText(ManagerWifiInfo.Password)

            ManagerDebug.syso("password_edit.text : <hidden>", object{}.javaClass.enclosingMethod?.name, localClassName)

        }

        // True means the password is hidden. Starting at true means the first tap shows plain
        // text.
        var black_dots: Boolean = true

        // Ok to see the password, we will cut back and forth between password and dots
        if(show_password != null && password_edit != null) {

            // A non-null local so the listener below needs no further null checks.
            var passwordEdit = password_edit!!

            show_password?.setOnClickListener(View.OnClickListener { view ->
                var position = passwordEdit.getSelectionStart()

                ManagerDebug.syso("position = " + position, object{}.javaClass.enclosingMethod?.name, localClassName)


                // Swapping the transformation method can move the cursor, so the position saved
                // above is restored after the switch.
                if(!black_dots) {

                    passwordEdit.setTransformationMethod(PasswordTransformationMethod())

                    black_dots = true

                }
                else if(black_dots) {


                    // With no transformation method, the characters show as typed.
                    passwordEdit.setTransformationMethod(null)

                    black_dots = false


                }


                // Finally put back the cursor to the last know position
                passwordEdit.setSelection(position)

            })
        }
    }



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SendWifiInfosDialogFragment.
         */
        @JvmStatic
        fun newInstance(isMyBoolean: Boolean) =

            SendWifiInfosDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("REPLACE WITH A STRING CONSTANT", isMyBoolean)
                }
            }
    }
}
