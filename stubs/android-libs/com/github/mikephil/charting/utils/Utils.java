// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// the SDK level that adapters/ManagerChart.java checks before it sets a fill drawable.
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {

    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
