package me.evvevo.evvevo.api;

/**
 * Implemented by the classes that talk to the backend.
 */
public interface ApiConstants {
    /**
     * Setting in the app's preferences (StorageConstants.APP_STORAGE) that names another root URL
     * for the backend; without it the client uses Evvevo.DEFAULT_ROOT_URL.
     */
    public static final String PREF_ROOT_URL = "PREF_ROOT_URL";
}
