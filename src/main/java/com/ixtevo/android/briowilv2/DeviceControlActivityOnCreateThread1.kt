/*
 * Runs as a Runnable to start a NettyTCPClient connection to ManagerTCP.TILDA_IP on port 30302. On
 * success it only logs the client. On any exception it reports the error through ManagerAppCenter,
 * then posts to the activity's UI thread a dialog that cannot be cancelled and whose only button
 * calls ManagerUI.HardReset.
 */
package com.ixtevo.android.briowilv2

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import com.ixtevo.android.briowilv2.adapters.ManagerAppCenter
import com.ixtevo.android.briowilv2.adapters.ManagerTCP
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.models.NettyTCPClient

class DeviceControlActivityOnCreateThread1(activity: DeviceControlActivity) : Runnable {
    /**
     * Serves as the target for the UI-thread hop and as the dialog's context. It is assigned once,
     * in init.
     */
    private val activity: DeviceControlActivity
    override fun run() {
        // A new client is created on every run and is held here only in a local.
        val nettyTCPClient = NettyTCPClient()
        try {
            // Any exception thrown by start, of any kind, leads to the error dialog below.
            nettyTCPClient.start(ManagerTCP.TILDA_IP, 30302)

            Log.d("DeviceControlActivity", "nettyTCPClient =$nettyTCPClient")
        } catch (e: Exception) {
            ManagerAppCenter.trackError(e)

            // Dialogs must be built and shown on the UI thread, so the failure path posts this
            // block instead of running it on the calling thread.
            activity.runOnUiThread(Runnable {
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.dialog_network_error_title)
                builder.setMessage(R.string.dialog_network_error_message)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.dialog_network_error_bt_close,
                        DialogInterface.OnClickListener { dialog, id ->
                            ManagerUI.HardReset(
                                ManagerUI.thisDeviceControlActivity
                            )
                        })

                val alert11: AlertDialog = builder.create()
                alert11.show()
            })
        }
    }

    init {
        this.activity = activity
    }
}
