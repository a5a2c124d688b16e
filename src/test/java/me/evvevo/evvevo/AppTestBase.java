package me.evvevo.evvevo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import me.evvevo.evvevo.api.ApiConstants;
import me.evvevo.evvevo.storage.Preferences;
import me.evvevo.evvevo.storage.StorageConstants;
import me.evvevo.stub.server.BackendServer;

/**
 * Base of the tests that run the app against the backend stand-in: the stand-in runs on loopback
 * for the whole test run, and the root-URL setting points the app at it.
 */
public abstract class AppTestBase {
    protected static BackendServer server;
    protected Application app;

    @Before
    public void pointTheAppAtTheBackend() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.GET_ACCOUNTS);
        app.getSharedPreferences(StorageConstants.APP_STORAGE, Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.PREF_ROOT_URL, server.rootUrl()).commit();
    }

    /** Stores the tokens of a signed-in user, as a sign-in does. */
    protected void signIn(String email) {
        signIn(server, email);
    }

    /** The same, with a backend of the test's own. */
    protected void signIn(BackendServer backend, String email) {
        String[] tokens = backend.issueTokens(email);
        Preferences preferences = Preferences.getInstance(app);
        preferences.setAccessToken(tokens[0]);
        preferences.setRefreshToken(tokens[1]);
    }

    /** Runs the main looper until the condition holds: background work posts its results there. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }
}
