/*
 * Returns the text after a path's last dot; no dot, or a dot only at index 0, gives an empty
 * string.
 */
package me.evvevo.evvevo.helpers;

public class FileHelpers {
    public static String getFileExtension(String path) {
        int index = path.lastIndexOf('.');

        return index > 0 ? path.substring(index + 1) : "";
    }
}
