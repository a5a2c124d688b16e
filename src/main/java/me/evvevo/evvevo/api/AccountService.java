/*
 * Wraps the account endpoints of the server API: fetching and editing the current user, signing in
 * with Facebook, Google or a password, and signing up. Each method starts a new thread, runs one
 * request, and passes the result or exception to continueRequest, which calls the Future. getMe
 * and saveUser go through checkRequest, so a 401 there triggers a token refresh and one retry. The
 * sign-in and sign-up calls execute directly and catch only IOException. Each successful sign-in
 * stores the returned access and refresh tokens before the Future is called, so later requests are
 * authorized with them.
 */
package me.evvevo.evvevo.api;

import android.content.Context;

import com.appspot.audigamestudios.evvevo.Evvevo;
import com.appspot.audigamestudios.evvevo.model.ApiMessageFacebookFacebookMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;

import java.io.IOException;

public class AccountService extends ApiService {

    public AccountService(Context context) {
        super(context);
    }

    /**
     * Uses checkRequest, so an expired access token is refreshed and the request is retried once.
     * It catches any Exception, not only IOException.
     */
    public void getMe(final Future<ApiMessageUserUserMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception exception = null;
                ApiMessageUserUserMessage user = null;
                try {
                    Evvevo.Account.Me request = mApiService.account().me();
                    user = checkRequest(request);
                } catch (Exception e) {
                    exception = e;
                }
                // Called whether or not the request succeeded. It decides between onFailure and
                // onSuccess and switches to the UI thread when the service was built with an
                // Activity.
                continueRequest(future, user, exception);
            }
        }).start();
    }

    /**
     * Sends the edited user and passes back the user the server returns. Like getMe, it goes
     * through checkRequest and its token refresh.
     */
    public void saveUser(final ApiMessageUserUserMessage message, final Future<ApiMessageUserUserMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception exception = null;
                ApiMessageUserUserMessage user = null;
                try {
                    Evvevo.Account.Edit request = mApiService.account().edit(message);
                    user = checkRequest(request);
                } catch (Exception e) {
                    exception = e;
                }
                continueRequest(future, user, exception);
            }
        }).start();
    }

    /**
     * Executed directly rather than through checkRequest, since there is no token to refresh
     * before signing in.
     */
    public void signInWithFacebook(final ApiMessageFacebookFacebookMessage message, final Future<ApiMessageUserUserMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiMessageUserUserMessage user = null;
                IOException exception = null;
                try {
                    Evvevo.Account.SigninFacebook request = mApiService.account().signinFacebook(message);
                    user = request.execute();
                } catch (IOException e) {
                    exception = e;
                }
                // Tokens are stored only on success and before the callbacks run, so code in
                // onSuccess can already make authorized calls.
                if (user != null) {
                    mPreferences.setAccessToken(user.getAccessToken());
                    mPreferences.setRefreshToken(user.getRefreshToken());
                }
                continueRequest(future, user, exception);
            }
        }).start();
    }

    public void signInWithGoogle(final String idToken, final Future<ApiMessageUserUserMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException exception = null;
                ApiMessageUserUserMessage user = null;
                try {
                    Evvevo.Account.SigninGoogle request = mApiService.account().signinGoogle();
                    // The Google ID token, not a stored access token, is sent as the bearer value
                    // for this call.
                    request.getRequestHeaders().setAuthorization("Bearer " + idToken);
                    user = request.execute();
                } catch (IOException e) {
                    exception = e;
                }
                // Same token handling as the other sign-in methods: both tokens are saved only
                // when a user came back.
                if (user != null) {
                    mPreferences.setAccessToken(user.getAccessToken());
                    mPreferences.setRefreshToken(user.getRefreshToken());
                }
                continueRequest(future, user, exception);
            }
        }).start();
    }

    public void signInWithPassword(final ApiMessagePasswordPasswordMessage message, final Future<ApiMessageUserUserMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiMessageUserUserMessage user = null;
                IOException exception = null;
                try {
                    Evvevo.Account.SigninPassword request = mApiService.account().signinPassword(message);
                    user = request.execute();
                } catch (IOException e) {
                    exception = e;
                }
                if (user != null) {
                    mPreferences.setAccessToken(user.getAccessToken());
                    mPreferences.setRefreshToken(user.getRefreshToken());
                }
                continueRequest(future, user, exception);
            }
        }).start();
    }

    /**
     * The response body is ignored and no tokens are stored, so onSuccess receives null. Signing
     * in is a separate step.
     */
    public void signUp(final ApiMessagePasswordPasswordMessage message, final Future<Void> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException exception = null;
                try {
                    Evvevo.Account.SignupPassword request = mApiService.account().signupPassword(message);
                    request.execute();
                } catch (IOException e) {
                    exception = e;
                }
                continueRequest(future, null, exception);
            }
        }).start();
    }
}
