/*
 * Presents the sign-in screen and turns a Facebook or Google account choice into a server sign-in
 * through AccountService, then stores the returned user and moves to the next screen. If a refresh
 * token is already stored, onCreate skips all UI setup and calls loginSuccessful with null, which
 * only navigates. Google sign-in runs from the account picker result in onActivityResult, through
 * a background thread that fetches an OAuth token, to signInWithGoogle. Facebook results reach the
 * registered callbacks only because onActivityResult forwards them to the callback manager.
 * loginSuccessful replaces any stored User and then chooses between the first-launch presentation
 * and the main screen.
 */
package me.evvevo.evvevo.activities;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import co.uk.rushorm.core.RushCallback;
import co.uk.rushorm.core.RushCore;

import com.appspot.audigamestudios.evvevo.model.ApiMessageFacebookFacebookMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.FacebookCallback;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.SignInButton;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.IOException;
import java.util.Arrays;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.AccountService;
import me.evvevo.evvevo.api.ApiConstants;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.models.User;
import me.evvevo.evvevo.storage.Preferences;
import me.evvevo.evvevo.storage.StorageConstants;

public class LoginActivity extends Activity implements ApiConstants, StorageConstants {

    private static final String mTag = LoginActivity.class.getSimpleName();
    /**
     * Created in initializeGooglePlus, so setSelectedAccountName must not run before that method.
     */
    private GoogleAccountCredential mCredential;
    /**
     * Shared by both Facebook callback registrations and fed from onActivityResult. It stays null
     * when a stored refresh token skips initializeFacebook, which is why that forward is
     * null-checked.
     */
    private CallbackManager mFacebookCallbackManager;
    private LoginButton mFacebookLoginButton;
    Preferences mPreferences;
    /**
     * Looked up only when no refresh token is stored, so it is null on the path that skips the
     * login UI.
     */
    View mProgressLayout;

    /**
     * Both request codes are handled the same way in onActivityResult, so a result from the
     * consent screen re-runs the same token fetch as a result from the picker.
     */
    private static final int REQUEST_ACCOUNT_PICKER = 2;
    private static final int REQUEST_SIGN_IN_REQUIRED = 3;

    final void chooseGoogleAccount() {
        startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
    }

    /**
     * Registers an empty callback on the global LoginManager and a working one on the button, both
     * on the same callback manager. Only the button callback acts: it sends the Facebook access
     * token to the server and passes the returned user to loginSuccessful. Read permissions are
     * set on the button before any login it starts.
     */
    private void initializeFacebook() {
        this.mFacebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                return;
            }

            @Override
            public void onError(FacebookException error) {
                return;
            }

            @Override
            public void onSuccess(final LoginResult loginResult) {
                return;
            }
        });

        mFacebookLoginButton = (LoginButton) findViewById(R.id.activity_login_facebook);
        mFacebookLoginButton.setReadPermissions(Arrays.asList("email", "user_birthday"));

        mFacebookLoginButton.registerCallback(this.mFacebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                        return;
                    }

                    @Override
                    public void onError(FacebookException error) {
                        return;
                    }

                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        ApiMessageFacebookFacebookMessage facebookMessage = new ApiMessageFacebookFacebookMessage();
                        facebookMessage.setAccessToken(loginResult.getAccessToken().getToken());
                        AccountService accountService = new AccountService(LoginActivity.this);

                        accountService.signInWithFacebook(facebookMessage, new Future<ApiMessageUserUserMessage>() {
                            @Override
                            public void onSuccess(ApiMessageUserUserMessage data) {
                                loginSuccessful(data);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // The activity stays open after this message, so the user can try
                                // again or pick another provider.
                                Toast.makeText(LoginActivity.this, "FAILURE " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFinished() {
                                return;
                            }
                        });
                    }
                });
    }

    /**
     * Wires the Google button to the account picker and restores the saved account name into the
     * new credential. It reads mPreferences, so onCreate must assign that field first.
     */
    private void initializeGooglePlus() {
        SignInButton signInButton = (SignInButton) findViewById(R.id.activity_login_gplus);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGoogleAccount();
            }
        });

        mCredential = GoogleAccountCredential.usingAudience(this,
                "server:client_id:YOUR_CLIENT_ID.apps.googleusercontent.com");
        setSelectedAccountName(mPreferences.getAccountName());
    }

    /**
     * With a server user, all stored User rows are deleted and the new one is saved, and
     * navigation waits in the save callback so the next screen finds the stored user. With null,
     * the stored-token path, it navigates at once. The first-launch flag picks the presentation
     * screen once and the main screen afterwards, and finish removes this screen from the back
     * stack.
     */
    final void loginSuccessful(ApiMessageUserUserMessage userMessage) {
        RushCallback rushCallback = new RushCallback() {
            @Override
            public void complete() {
                Intent activity_intent;

                if (mPreferences.getFirstLaunch()) {
                    activity_intent = new Intent(LoginActivity.this, PresentationActivity.class);
                    // Cleared here so the presentation shows only after the first successful
                    // sign-in.
                    mPreferences.setFirstLaunch(false);
                } else {
                    activity_intent = new Intent(LoginActivity.this, FragmentActivity.class);
                }

                startActivity(activity_intent);
                finish();
            }
        };

        if (userMessage != null) {
            RushCore.getInstance().deleteAll(User.class);
            new User(userMessage)
                    .save(rushCallback);
        } else {
            rushCallback.complete();
        }
    }

    private void renderAnimations() {
        ImageView imageView = (ImageView) findViewById(R.id.activity_login_image_logo);
        imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.login_activity_fade_in));
    }

    /**
     * Writes the name to preferences and to the credential in one step, so the saved account and
     * the active account stay equal.
     */
    final void setSelectedAccountName(String value) {
        mPreferences.setAccountName(value);
        mCredential.setSelectedAccountName(value);
    }

    public void goToLoginEmailActivity(View v) {
        Intent activity_intent = new Intent(this, LoginEmailActivity.class);
        startActivity(activity_intent);
    }

    /**
     * Forwards every result to Facebook first, then handles Google picker and consent results. The
     * token fetch blocks, so it runs on a new thread. A null intent, missing extras, or an empty
     * account name does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        if (mFacebookCallbackManager != null)
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_ACCOUNT_PICKER:
            case REQUEST_SIGN_IN_REQUIRED:
                if (data != null && data.getExtras() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String accountName = data.getExtras().getString(AccountManager.KEY_ACCOUNT_NAME);
                            // Stays empty if getToken throws IOException or GoogleAuthException,
                            // and sign-in then goes on with the empty value.
                            String authToken = "";

                            if (accountName != null && !accountName.isEmpty()) {
                                try {
                                    authToken = GoogleAuthUtil.getToken(LoginActivity.this, accountName,
                                            "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email openid");
                                } catch (IOException transientEx) {
                                    // Sign-in continues with an empty token
                                } catch (UserRecoverableAuthException e) {
                                    // Ends this attempt after launching the consent screen; the
                                    // retry arrives through the REQUEST_SIGN_IN_REQUIRED case.
                                    startActivityForResult(e.getIntent(), REQUEST_SIGN_IN_REQUIRED);
                                    return;
                                } catch (GoogleAuthException authEx) {
                                    // Sign-in continues with an empty token
                                }

                                // Views may only be touched on the UI thread, so the overlay is
                                // shown through runOnUiThread from this worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mProgressLayout.setVisibility(View.VISIBLE);
                                    }
                                });

                                // Saved before the server call, so the chosen account is
                                // remembered even if the server sign-in fails.
                                setSelectedAccountName(accountName);

                                AccountService accountService = new AccountService(LoginActivity.this);
                                accountService.signInWithGoogle(authToken, new Future<ApiMessageUserUserMessage>() {
                                    @Override
                                    public void onFinished() {
                                        mProgressLayout.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onSuccess(ApiMessageUserUserMessage data) {
                                        loginSuccessful(data);
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        Toast.makeText(LoginActivity.this, "FAILURE " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Preferences is assigned first because every path below reads it. A stored refresh token
     * counts as signed in: loginSuccessful(null) navigates and finishes without building the
     * buttons, so the Facebook and Google fields stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mPreferences = Preferences.getInstance(getApplicationContext());
        if (mPreferences.getRefreshToken() != null) {
            loginSuccessful(null);
        } else {
            mProgressLayout = findViewById(R.id.activity_login_progress);
            mProgressLayout.setVisibility(View.GONE);

            initializeGooglePlus();
            initializeFacebook();

            renderAnimations();
        }
    }

    /**
     * Restyles the Facebook button after onCreate has set the layout. Example: a 30-pixel-wide
     * icon times 1.45 gives 43.5, and the int cast truncates it to 43. The button null-check
     * covers the stored-token path, where initializeFacebook never ran.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Drawable facebookIcon = getResources().getDrawable(R.drawable.com_facebook_button_icon);

        // Enlarge the Facebook icon on the login button
        float factor = 1.45f;
        if (facebookIcon != null) {
            facebookIcon.setBounds(
                    0,
                    0,
                    (int) (facebookIcon.getIntrinsicWidth() * factor),
                    (int) (facebookIcon.getIntrinsicHeight() * factor));

        }

        if (mFacebookLoginButton != null) {
            mFacebookLoginButton.setCompoundDrawables(facebookIcon, null, null, null);

            mFacebookLoginButton.setCompoundDrawablePadding(
                    getResources().getDimensionPixelSize(R.dimen.fb_margin_override_textpadding));

            mFacebookLoginButton.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.fb_margin_override_lr),
                    getResources().getDimensionPixelSize(R.dimen.fb_margin_override_top),
                    0,
                    getResources().getDimensionPixelSize(R.dimen.fb_margin_override_bottom));
        }
    }

    /**
     * Defers only to the superclass; no lifecycle work happens here or in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
