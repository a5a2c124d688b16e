/*
 * Collects a name, email and password for a new account, checks them on the device, and sends them
 * to the server through AccountService. onCreate builds the service and the toolbar, and signUp
 * takes the button view that was pressed. signUp disables that view while the request runs, and
 * the Future callbacks report the outcome on screen and enable it again. Local checks run in a
 * fixed order and stop at the first failure, so only one message is shown at a time.
 */
package me.evvevo.evvevo.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.AccountService;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.helpers.TextHelpers;

public class SignUpActivity extends AppCompatActivity {

    /**
     * Built in onCreate, so signUp depends on onCreate having run first.
     */
    private AccountService mAccountService;

    private void renderView() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.activity_sign_up_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon behaves like the system back button and leaves this
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up arrow are set only when it does
        // not.
        if (actionBar != null) {
            actionBar.setTitle(R.string.sign_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        mAccountService = new AccountService(this);
        renderView();
    }

    /**
     * The view passed in is the control that started the request, and it stays disabled until the
     * server call finishes.
     */
    public void signUp(final View view) {
        final EditText nameEditText = (EditText) findViewById(R.id.activity_sign_up_name);
        final EditText emailEditText = (EditText) findViewById(R.id.activity_sign_up_email);
        final EditText passwordEditText = (EditText) findViewById(R.id.activity_sign_up_password);
        final EditText passwordAgainEditText = (EditText) findViewById(R.id.activity_sign_up_password_again);

        // The two arrays are parallel: the field at index i reports the message at index i.
        // Reordering one without the other pairs a field with the wrong message.
        EditText[] editTexts = new EditText[]{ nameEditText, emailEditText, passwordEditText, passwordAgainEditText };
        final int[] errors = new int[]{ R.string.name_required, R.string.email_required, R.string.password_required, R.string.confirm_password_required };

        // The first empty field wins. If both name and email are empty, only the name_required
        // message appears.
        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = editTexts[i];
            if (TextHelpers.isEditTextEmpty(editText)) {
                Toast.makeText(this, errors[i], Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String password = passwordEditText.getText().toString();
        // The passwords are compared exactly, so "secret12" and "Secret12" count as a mismatch.
        if (!password.equals(passwordAgainEditText.getText().toString())) {
            Toast.makeText(this, R.string.password_mismatch, Toast.LENGTH_SHORT).show();
            return;
        }

        // At least 8 characters are required: a 7-character password is rejected and an
        // 8-character one passes.
        if (password.length() < 8) {
            Toast.makeText(this, R.string.password_length, Toast.LENGTH_SHORT).show();
            return;
        }

        ApiMessagePasswordPasswordMessage passwordMessage = new ApiMessagePasswordPasswordMessage();
        passwordMessage.setName(nameEditText.getText().toString());
        passwordMessage.setEmail(emailEditText.getText().toString());
        passwordMessage.setPassword(passwordEditText.getText().toString());
        // Disabling the view blocks a second submission while the background request is running.
        view.setEnabled(false);

        mAccountService.signUp(passwordMessage, new Future<Void>() {

            @Override
            public void onFailure(Exception e) {
                // A failure shows the exception's toString, which includes its class name and
                // message.
                Toast.makeText(SignUpActivity.this, e.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after both success and failure, so the view is always enabled again.
                view.setEnabled(true);
            }

            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(SignUpActivity.this, R.string.sign_up_success, Toast.LENGTH_LONG).show();
            }
        });
    }
}
