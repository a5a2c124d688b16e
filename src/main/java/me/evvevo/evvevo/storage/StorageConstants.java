/*
 * Names the preferences file and the keys that Preferences reads and writes, so renaming a value
 * leaves previously saved data unread.
 */
package me.evvevo.evvevo.storage;

public interface StorageConstants {
    public static final String APP_STORAGE          = "EVVEVO";
    public static final String PREF_ACCESS_TOKEN    = "PREF_ACCESS_TOKEN";
    public static final String PREF_REFRESH_TOKEN   = "PREF_REFRESH_TOKEN";
    public static final String PREF_ACCOUNT_NAME    = "PREF_ACCOUNT_NAME";
    public static final String PREF_FIRST_LAUNCH    = "PREF_FIRST_LAUNCH";
}
