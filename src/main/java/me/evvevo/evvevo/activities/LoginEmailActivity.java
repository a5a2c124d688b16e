/*
 * Signs the user in with email and password. logIn checks that both fields are filled, sends them
 * to AccountService.signInWithPassword, and on success replaces the stored User and opens the next
 * screen. The ActionProcessButton shows progress throughout and is reset to 0 after any validation
 * or server failure. renderView runs in onCreate and assigns the button that logIn drives.
 */
package me.evvevo.evvevo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.uk.rushorm.core.RushCore;

import com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;
import com.dd.processbutton.iml.ActionProcessButton;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.AccountService;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.helpers.TextHelpers;
import me.evvevo.evvevo.models.User;
import me.evvevo.evvevo.storage.Preferences;

public class LoginEmailActivity extends AppCompatActivity {

    /**
     * Assigned in renderView only when the support action bar exists; logIn and its callbacks set
     * its progress.
     */
    ActionProcessButton mLoginButton;
    private Preferences mPreferences;

    /**
     * Makes the same first-launch choice as the social login screen and clears the flag after its
     * first use. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
     * target in the task. Unlike LoginActivity, this screen does not call finish.
     */
    final void loginSuccessful() {
        Intent activity_intent;

        if (mPreferences.getFirstLaunch()) {
            activity_intent = new Intent(LoginEmailActivity.this, PresentationActivity.class);
            mPreferences.setFirstLaunch(false);
        } else {
            activity_intent = new Intent(LoginEmailActivity.this, FragmentActivity.class);
        }

        activity_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activity_intent);
    }

    private void renderView() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.activity_login_email_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(R.string.log_in_with_email);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            mLoginButton = (ActionProcessButton) findViewById(R.id.activity_login_email_login);
            mLoginButton.setMode(ActionProcessButton.Mode.ENDLESS);
            // The getColor overload that takes a theme exists from API 23; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 23) {
                mLoginButton.setBackgroundColor(getResources().getColor(R.color.gold_evvevo, getTheme()));
            } else {
                mLoginButton.setBackgroundColor(getResources().getColor(R.color.gold_evvevo));
            }
        }
    }

    public void goToSignUpActivity(View v) {
        Intent activity_intent = new Intent(this, SignUpActivity.class);
        startActivity(activity_intent);
    }

    /**
     * Progress 10 starts the endless animation, and each early return resets it to 0 so the button
     * works again. The fields are checked in order, so with both empty only the email message
     * appears.
     */
    public void logIn(View v) {
        mLoginButton.setProgress(10);

        EditText emailEditText = (EditText) findViewById(R.id.activity_login_email_email);
        if (TextHelpers.isEditTextEmpty(emailEditText)) {
            Toast.makeText(this, R.string.email_required, Toast.LENGTH_SHORT).show();
            mLoginButton.setProgress(0);
            return;
        }

        EditText passwordEditText = (EditText) findViewById(R.id.activity_login_email_password);
        if (TextHelpers.isEditTextEmpty(passwordEditText)) {
            Toast.makeText(this, R.string.password_required, Toast.LENGTH_SHORT).show();
            mLoginButton.setProgress(0);
            return;
        }

        ApiMessagePasswordPasswordMessage passwordMessage = new ApiMessagePasswordPasswordMessage();
        passwordMessage.setEmail(emailEditText.getText().toString());
        passwordMessage.setPassword(passwordEditText.getText().toString());

        AccountService accountService = new AccountService(this);
        accountService.signInWithPassword(passwordMessage, new Future<ApiMessageUserUserMessage>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(ApiMessageUserUserMessage data) {
                // Removes any previous user so only the signed-in one stays stored. This save
                // takes no callback, so navigation does not wait for it.
                RushCore.getInstance().deleteAll(User.class);
                new User(data)
                        .save();

                loginSuccessful();
                // Set to 100 after the next activity starts, marking the button as complete.
                mLoginButton.setProgress(100);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(LoginEmailActivity.this, "FAIL " + e.getMessage(), Toast.LENGTH_LONG).show();
                mLoginButton.setProgress(0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email);

        // Assigned before any sign-in can happen, since loginSuccessful reads the first-launch
        // flag from it.
        mPreferences = Preferences.getInstance(this);

        renderView();
    }
}
