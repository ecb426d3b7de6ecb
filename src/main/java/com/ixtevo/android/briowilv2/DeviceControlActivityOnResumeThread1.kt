/*
 * Waits about two seconds while logging progress through ManagerDebug.syso, then reads
 * ManagerMenu.lastChosenMenu. If the value is -2, it calls the activity's onResume on the UI
 * thread and logs a retry. Any other value only logs that the connection probably went well.
 */
package com.ixtevo.android.briowilv2

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

class DeviceControlActivityOnResumeThread1(activity: DeviceControlActivity) : Runnable {
    private val activity: DeviceControlActivity
    override fun run() {
        // The second argument is the name of the method that encloses the anonymous object, which
        // here is run.
        ManagerDebug.syso(
            "We wait to see how the connection goes.",
            object {}.javaClass.enclosingMethod?.name,
            activity.localClassName
        )
        // The two one-second sleeps block the calling thread, so this Runnable must not be run on
        // the UI thread.
        Thread.sleep(1000)
        ManagerDebug.syso(
            "We wait to see how the connection goes..",
            object {}.javaClass.enclosingMethod?.name,
            activity.localClassName
        )
        Thread.sleep(1000)
        ManagerDebug.syso(
            "We wait to see how the connection goes...",
            object {}.javaClass.enclosingMethod?.name,
            activity.localClassName
        )

        // We check if connection was going well for the conmnection

        if (ManagerMenu.lastChosenMenu == -2) {
            // onResume is a lifecycle method that is called directly here. It is posted through
            // ThreadUtils so that it runs on the UI thread and not on this one.
            ThreadUtils.runOnUiThread(Runnable { activity.onResume() })
            ManagerDebug.syso(
                "The connection went wrong, we try again",
                object {}.javaClass.enclosingMethod?.name,
                activity.localClassName
            )
        } else {
            ManagerDebug.syso(
                "The connection probably went well",
                object {}.javaClass.enclosingMethod?.name,
                activity.localClassName
            )
        }
    }

    init {
        this.activity = activity
    }
}
