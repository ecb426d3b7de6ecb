package com.ixtevo.android.briowilv2.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtevo.android.briowilv2.ManagerDebug;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers for the box replies (TCPClientInboundHandler), the chart axes and the screens.
 */
public class UtilsJava {

    private static final String CLASS = "UtilsJava";

    /**
     * Puts insert between every period characters, with none at the end: ("0A0B0C", " ", 2) gives
     * "0A 0B 0C", the spaced form in which the Bluetooth path hands over characteristic values.
     */
    public static String insertPeriodically(String text, String insert, int period) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < text.length(); index += period) {
            if (index > 0) {
                builder.append(insert);
            }
            builder.append(text, index, Math.min(index + period, text.length()));
        }
        return builder.toString();
    }

    /**
     * Each character's code in upper-case hex, separated by spaces and without zero padding, the
     * fields that ManagerTCP.MakeFirmwareReadable splits: "W\u0001" gives "57 1".
     */
    public static String ASCIIToHexExample2(String ascii) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < ascii.length(); i++) {
            if (i > 0) {
                hex.append(' ');
            }
            hex.append(Integer.toHexString(ascii.charAt(i)).toUpperCase());
        }
        return hex.toString();
    }

    /** Chart x value (epoch milliseconds) to its axis label, "dd/MM HH:mm" in the phone's time zone. */
    public static String FromEpochToAxis(long epochMillis) {
        return new SimpleDateFormat("dd/MM HH:mm").format(new Date(epochMillis));
    }

    /** Closes the soft keyboard of the activity's window. */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Restarts the app at its launcher activity in a new task, then ends this process, so that
     * every companion object starts again from its initial values.
     */
    public static void triggerRebirth(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            ManagerDebug.Companion.syso("No launcher activity to restart", "triggerRebirth", CLASS);
            return;
        }
        context.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
