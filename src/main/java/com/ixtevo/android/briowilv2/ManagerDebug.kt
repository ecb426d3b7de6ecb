/*
 * Collects debug messages and sends them to a remote endpoint. syso writes each message to the
 * Android verbose log and, while save_log is true, appends it to the stored log file.
 * send_log_to_ccei later posts that file's contents through Volley and trims whatever was sent.
 * Both use ManagerInternalStorage.log_name, which is reloaded from the file before each read, and
 * both take ManagerUI.thisDeviceControlActivity as their context.
 */
package com.ixtevo.android.briowilv2

import android.util.Log
import android.widget.Toast
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class ManagerDebug {
    companion object {
        var debug_taps = 0
        var save_log = false
        /**
         * Created on the first send and reused by later sends, so a queue is not built for each
         * request.
         */
        private var requestQueue: RequestQueue? = null

        /**
         * Sends the whole stored log in one POST request, then removes the sent part from the log
         * file once the server responds; a failed send leaves the log in place.
         */
        fun send_log_to_ccei() {
            val queue = requestQueue ?: Volley.newRequestQueue(ManagerUI.thisDeviceControlActivity).also { requestQueue = it }
            ManagerInternalStorage.LoadData(
                ManagerInternalStorage.filename_log_name,
                ManagerUI.thisDeviceControlActivity
            )
            // The log as it stands at send time, and the success handler strips exactly this text.
            val sent = ManagerInternalStorage.log_name.toString()
            // The log goes in the form-encoded body, since a server limits a URL's length. Form
            // encoding turns spaces into '+', and entries are joined by the SAUTDELIGNE marker
            // rather than newlines.
            val url =
                "https://debuglog.example/getlog/bonjour.php?nom=Dupont&prenom=Jean&repeter=1"
            val stringRequest = object : StringRequest(Request.Method.POST, url,
                Response.Listener<String> { response ->
                    ThreadUtils.runOnUiThread {
                        Toast.makeText(ManagerUI.thisDeviceControlActivity, "Response is: $response", 1).show()
                    }
                    ThreadUtils.runOnUiThread {
                        Toast.makeText(
                            ManagerUI.thisDeviceControlActivity,
                            "${ManagerInternalStorage.log_name.toString().length.toString()} of data sent",
                            1
                        ).show()
                    }
                    // The file is reloaded because syso may have appended to it while the request
                    // was in flight. removePrefix keeps only that newer tail: a sent log "AB" and
                    // a current file "ABC" leave "C". If the file no longer starts with the
                    // snapshot, it is saved back unchanged.
                    ManagerInternalStorage.LoadData(
                        ManagerInternalStorage.filename_log_name,
                        ManagerUI.thisDeviceControlActivity
                    )
                    ManagerInternalStorage.SaveData(
                        ManagerInternalStorage.log_name.toString().removePrefix(sent),
                        ManagerInternalStorage.filename_log_name,
                        ManagerUI.thisDeviceControlActivity
                    )
                },
                Response.ErrorListener { error ->
                    ThreadUtils.runOnUiThread {
                        Toast.makeText(
                            ManagerUI.thisDeviceControlActivity,
                            "Error is: ${error.toString()}",
                            1
                        ).show()
                    }
                }) {
                // Volley calls getParams to build the form body, so the whole log travels under
                // the single key log.
                override fun getParams() = mapOf("log" to sent)
            }
            queue.add(stringRequest)
        }

        fun syso(variable_to_debug: Any, current_method: String?, current_class: Any) {
            val log = "DEBUG | ${current_class.toString()}.${current_method}"
            // The cast means variable_to_debug must be a String, or a ClassCastException is
            // thrown.
            Log.v(log, variable_to_debug as String)
            // No separator is placed between the tag and the value. Class SplashScreen, method run
            // and value "x" give "DEBUG | SplashScreen.runxSAUTDELIGNE", and the trailing marker
            // is what separates stored entries.
            val line = log + variable_to_debug + "SAUTDELIGNE"
            if (save_log) {
                // Reading the file first makes the new line land after its current contents rather
                // than after a stale in-memory copy.
                ManagerInternalStorage.LoadData(
                    ManagerInternalStorage.filename_log_name,
                    ManagerUI.thisDeviceControlActivity
                )
                ManagerInternalStorage.SaveData(
                    ManagerInternalStorage.log_name + line,
                    ManagerInternalStorage.filename_log_name,
                    ManagerUI.thisDeviceControlActivity
                )
            }
        }
    }
}
