/*
 * Writes long text to the verbose log as several consecutive entries.
 */
package me.evvevo.evvevo.helpers;

import android.util.Log;

public class LogHelpers {
    // Logs long text in chunks of 3000 characters.
    public static void dLong(String tag, String text) {
        // Loops length/3000 + 1 times, so 7000 characters log as 0–3000, 3000–6000 and 6000–7000.
        for(int i = 0; i <= text.length() / 3000; i++) {
            int start = i * 3000;

            int end = (i + 1) * 3000;
            end = end > text.length() ? text.length() : end;

            Log.v(tag, text.substring(start, end));
        }
    }
}
