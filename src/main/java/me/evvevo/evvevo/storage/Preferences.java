/*
 * Lazily creates a single wrapper around a private SharedPreferences file named APP_STORAGE, which
 * holds the access and refresh tokens, the account name and a first-launch flag. Getters return
 * null for unset strings and true for an unset first-launch flag. Each setter writes synchronously
 * with commit.
 */
package me.evvevo.evvevo.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences implements StorageConstants {

    /**
     * Only the first Context passed to getInstance is used, and later calls ignore their argument.
     */
    private static Preferences mInstance = null;
    private SharedPreferences mSettings;

    private Preferences(Context context) {
        mSettings = context.getSharedPreferences(APP_STORAGE, Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Preferences(context);
        }
        return mInstance;
    }

    public String getAccessToken(){
        return mSettings.getString(PREF_ACCESS_TOKEN, null);
    }

    public String getAccountName(){
        return mSettings.getString(PREF_ACCOUNT_NAME, null);
    }

    public Boolean getFirstLaunch(){
        // Stays true until setFirstLaunch stores a value.
        return mSettings.getBoolean(PREF_FIRST_LAUNCH, true);
    }

    public String getRefreshToken(){
        return mSettings.getString(PREF_REFRESH_TOKEN, null);
    }

    public void setAccessToken(String token){
        // commit blocks until the write finishes, and its success result is discarded.
        mSettings.edit().putString(PREF_ACCESS_TOKEN, token).commit();
    }

    public void setAccountName(String account){
        mSettings.edit().putString(PREF_ACCOUNT_NAME, account).commit();
    }

    public void setFirstLaunch(Boolean first){
        mSettings.edit().putBoolean(PREF_FIRST_LAUNCH, first).commit();
    }

    public void setRefreshToken(String token){
        mSettings.edit().putString(PREF_REFRESH_TOKEN, token).commit();
    }
}
