/*
 * Static helpers that read the current Resources' display metrics or configuration on every call
 * and keep nothing between calls, so results follow the Context passed in.
 */
package me.evvevo.evvevo.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size and orientation of the device the app runs on.
 */
public class SizeHelpers {
    public static float getXMax(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getYMax(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Diagonal of the screen in inches.
     */
    public static double getScreenInch(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch gives each side in inches, e.g. 1080 px at 400 dpi is
        // 2.7 in and 1920 px at 400 dpi is 4.8 in, so sqrt(7.29 + 23.04) ≈ 5.51 in.
        double x = metrics.widthPixels / metrics.xdpi;
        double y = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Landscape and portrait can both be false, since a configuration's orientation can also be
     * undefined.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
