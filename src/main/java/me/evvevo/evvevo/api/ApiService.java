/*
 * Base for the server API services: builds the generated API client and provides shared request
 * handling. Every request gets an Authorization header from the stored access token, added by an
 * initializer at request time. The root URL can be overridden through shared preferences.
 * Subclasses run requests on background threads, pass them through checkRequest to recover from an
 * expired token, and report through continueRequest. continueRequest calls the Future on the UI
 * thread when the context is an Activity, and on the calling thread otherwise.
 */
package me.evvevo.evvevo.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import co.uk.rushorm.core.RushCore;

import com.appspot.audigamestudios.evvevo.Evvevo;
import com.appspot.audigamestudios.evvevo.EvvevoRequest;
import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponseException;

import java.io.IOException;

import me.evvevo.evvevo.activities.LoginActivity;
import me.evvevo.evvevo.models.User;
import me.evvevo.evvevo.storage.Preferences;
import me.evvevo.evvevo.storage.StorageConstants;

public abstract class ApiService implements ApiConstants {

    /**
     * Null unless the constructor's context was an Activity. That decides whether callbacks move
     * to the UI thread and whether a failed refresh finishes the screen.
     */
    protected Activity mActivity;
    protected Context mContext;
    protected Evvevo mApiService;
    protected Evvevo.Builder mBuilder;
    protected Preferences mPreferences;

    public ApiService(Context context) {
        mContext = context;
        if (mContext instanceof Activity) {
            mActivity = (Activity) mContext;
        }

        mBuilder = new Evvevo.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null);
        mBuilder.setApplicationName("evvevo");

        // The initializer runs for each request, so the header always carries the current stored
        // token, including one just refreshed by checkRequest.
        mBuilder.setHttpRequestInitializer(new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
                request.getHeaders().setAuthorization(getAuthorizationValue());
            }
        });

        // A saved root URL replaces the client's default endpoint. If none is saved, the default
        // is kept.
        String rootUrl = mContext.getSharedPreferences(StorageConstants.APP_STORAGE, Context.MODE_PRIVATE)
                .getString(PREF_ROOT_URL, null);
        if (rootUrl != null) {
            mBuilder.setRootUrl(rootUrl);
        }

        mApiService = mBuilder.build();
        // Assigned after build, which works because the initializer reads mPreferences only when a
        // request is executed, not while the client is built.
        mPreferences = Preferences.getInstance(mContext);
    }

    /**
     * On a 401, trades the stored refresh token for a new access token. It saves the token,
     * replaces the stored User, drops the tokens and opens login if the refresh fails, and then
     * executes the request once more. Other errors are rethrown.
     */
    protected <T> T checkRequest(EvvevoRequest<T> request) throws IOException {
        T response;
        try {
            response = request.execute();
        } catch (IOException e) {
            // Only HTTP error responses have a status code. Network failures and other
            // IOExceptions go to the rethrow branch.
            HttpResponseException problem = null;
            if (e instanceof HttpResponseException) {
                problem = (HttpResponseException) e;
            }
            if (problem != null && problem.getStatusCode() == 401) {
                ApiMessageUserUserMessage user = new ApiMessageUserUserMessage();
                user.setRefreshToken(mPreferences.getRefreshToken());
                try {
                    Evvevo.Account.RegenerateToken token = mApiService.account().regenerateToken(user);
                    user = token.execute();
                    mPreferences.setAccessToken(user.getAccessToken());
                    // All stored User rows are removed before the new one is saved, so one local
                    // User is kept for the current account.
                    RushCore.getInstance().deleteAll(User.class);
                    new User(user).save();
                } catch (IOException e1) {
                    // Start login activity because refreshToken is no longer valid; drop the
                    // stored tokens first, or the login screen would forward straight back
                    mPreferences.setAccessToken(null);
                    mPreferences.setRefreshToken(null);
                    Intent login = new Intent(mContext, LoginActivity.class);
                    // Outside an activity, an activity can only be started in a task of its own
                    if (mActivity == null) {
                        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(login);
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
                // Try again with regenerated token
                response = request.execute();
            } else {
                throw e;
            }
        }
        return response;
    }

    /**
     * Exactly one of onFailure or onSuccess runs, always followed by onFinished, so callers can
     * put cleanup such as enabling a button in onFinished.
     */
    @SuppressWarnings("ConstantConditions")
    protected <T> void continueRequest(final Future<T> future, final T value, final Exception e) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    future.onFailure(e);
                    future.onFinished();
                } else {
                    future.onSuccess(value);
                    future.onFinished();
                }
            }
        };

        if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        } else {
            // Without an Activity, the callbacks run on the thread that called this method,
            // usually the background request thread.
            runnable.run();
        }
    }

    /**
     * If no token is stored, string concatenation yields "Bearer null".
     */
    protected String getAuthorizationValue() {
        return "Bearer " + mPreferences.getAccessToken();
    }

}
