/*
 * Starts AppCenter analytics and crash reporting with an app secret chosen from
 * ManagerBox.boxConnectedToApp. It also reports handled exceptions tagged with connection details.
 * If the value contains neither "Tild" nor "Brio", AppCenter is not started.
 */
package com.ixtevo.android.briowilv2.adapters

import android.app.Application
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import java.util.HashMap

object ManagerAppCenter {
    fun init(application: Application) {
        // "Tild" is checked first, so a value containing both names uses the first secret.
        if(ManagerBox.boxConnectedToApp.contains("Tild")){
            AppCenter.start(application, "<APPCENTER_TILD_APP_SECRET>", Analytics::class.java, Crashes::class.java)
        }
        else if(ManagerBox.boxConnectedToApp.contains("Brio")){
            AppCenter.start(application, "<APPCENTER_BRIO_APP_SECRET>", Analytics::class.java, Crashes::class.java)
        }

    }

    fun trackError(e: java.lang.Exception) {
        val propreties: MutableMap<String, String> = HashMap()
        propreties["IP"] = ManagerTCP.TILDA_IP
        propreties["HW"] = ManagerBox.boxConnectedToApp
        // The exception carries the current TILDA_IP and box name as properties, and no
        // attachments are sent.
        Crashes.trackError(e, propreties, null)
    }
}
