/*
 * Shows the signed-in user's profile in editable fields and sends changes back to the server.
 * onCreate first reads the locally stored User so there is something to show, binds the views,
 * then asks AccountService for the remote profile; renderViewData fills the fields from
 * onFinished, after onSuccess has had the chance to swap in the fresh copy. saveUser builds a
 * message from the non-empty fields, and a successful reply replaces the stored User row and
 * redraws the screen. Signing out from the menu clears the tokens and the stored users, then opens
 * the login screen in a fresh task.
 */
package me.evvevo.evvevo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.uk.rushorm.core.RushSearch;
import co.uk.rushorm.core.RushCore;

import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.AccountService;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.helpers.TextHelpers;
import me.evvevo.evvevo.models.User;
import me.evvevo.evvevo.storage.Preferences;
import me.evvevo.evvevo.views.CircularImageView;

public class AccountActivity extends AppCompatActivity {

    private CircularImageView mImageView;
    private EditText mNameEditText;
    private EditText mWebSiteEditText;
    private EditText mEmailEditText;
    private EditText mPhoneNumberEditText;
    private EditText mPresentationEditText;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mAgeEditText;
    private EditText mCityEditText;
    private EditText mZipCodeEditText;
    FloatingActionButton mSaveButton;

    /**
     * Stays null until getMe or saveUser succeeds; renderViewData reads it to decide whether
     * saving is allowed.
     */
    ApiMessageUserUserMessage mRemoteUser;
    /**
     * Starts as the stored row from onCreate and is replaced by a User built from each successful
     * response; every field in renderViewData is read from it.
     */
    User mLocalUser;

    private AccountService mAccountService;

    /*
     * Rendering
     */

    private void renderView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_account_toolbar);
        toolbar.setOnCreateContextMenuListener(this);
        // The getColor overload that takes a Theme exists only from API 23 (M), so older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.carbon_black, getTheme()));
        } else {
            toolbar.setTitleTextColor(getResources().getColor(R.color.carbon_black));
        }
        setSupportActionBar(toolbar);
        // The navigation arrow just finishes this activity and returns to whichever screen started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (this.getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // These lookups need setContentView to have run first; renderViewData and saveUser use the
        // fields without null checks.
        mImageView = (CircularImageView) findViewById(R.id.activity_account_image);
        mNameEditText = (EditText) findViewById(R.id.activity_account_name);
        mWebSiteEditText = (EditText) findViewById(R.id.activity_account_website);
        mEmailEditText = (EditText) findViewById(R.id.activity_account_email);
        mPhoneNumberEditText = (EditText) findViewById(R.id.activity_account_phone);
        mPresentationEditText = (EditText) findViewById(R.id.activity_account_presentation);
        mFirstNameEditText = (EditText) findViewById(R.id.activity_account_first_name);
        mLastNameEditText = (EditText) findViewById(R.id.activity_account_last_name);
        mAgeEditText = (EditText) findViewById(R.id.activity_account_age);
        mCityEditText = (EditText) findViewById(R.id.activity_account_city);
        mZipCodeEditText = (EditText) findViewById(R.id.activity_account_zip_code);
        mSaveButton = (FloatingActionButton) findViewById(R.id.activity_account_save);
    }

    final void renderViewData() {
        // When the fetch failed the fields still show the local copy, but Save is turned off and a
        // toast tells the user why.
        if (mRemoteUser == null) {
            mSaveButton.setEnabled(false);
            Toast.makeText(this, R.string.save_disabled, Toast.LENGTH_LONG).show();
        }
        // A non-null avatar string is loaded asynchronously by ImageLoader into the circular view;
        // a null avatar uses the bundled default drawable.
        if (mLocalUser.getAvatar() != null) {
            ImageLoader.getInstance().displayImage(mLocalUser.getAvatar(), mImageView);
        } else {
            mImageView.setImageResource(R.drawable.default_avatar);
        }
        mNameEditText.setText(mLocalUser.getName());
        mWebSiteEditText.setText(mLocalUser.getWebsite());
        mEmailEditText.setText(mLocalUser.getEmail());
        mPhoneNumberEditText.setText(mLocalUser.getPhone());
        mPresentationEditText.setText(mLocalUser.getPresentation());
        mFirstNameEditText.setText(mLocalUser.getFirstName());
        mLastNameEditText.setText(mLocalUser.getLastName());
        // Age can be null, and Objects.toString with a "" default shows an empty field rather than
        // the text "null".
        mAgeEditText.setText(java.util.Objects.toString(mLocalUser.getAge(), ""));
        mCityEditText.setText(mLocalUser.getCity());
        mZipCodeEditText.setText(mLocalUser.getPostCode());
    }

    /*
     * Callbacks
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        mAccountService = new AccountService(this);
        mLocalUser = new RushSearch().findSingle(User.class);

        renderView();
        // The fetched profile only updates the in-memory fields here; nothing is written to the
        // database until saveUser succeeds.
        mAccountService.getMe(new Future<ApiMessageUserUserMessage>() {
            @Override
            public void onFailure(Exception exception) {
                Toast.makeText(AccountActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ApiMessageUserUserMessage response) {
                mRemoteUser = response;
                mLocalUser = new User(response);
            }

            @Override
            public void onFinished() {
                renderViewData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_account_sign_out:
                // Both tokens and every local User row are cleared, so no credentials or profile
                // data remain for the next sign-in.
                Preferences preferences = Preferences.getInstance(this);
                preferences.setAccessToken(null);
                preferences.setRefreshToken(null);
                RushCore.getInstance().deleteAll(User.class);
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so pressing Back on the
                // login screen cannot return to this account screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    /*
     * GUI callbacks
     */

    public void saveUser(View view) {
        // Only fields with text are copied into the message; empty fields are left unset, so the
        // request carries just the values the user filled in.
        ApiMessageUserUserMessage user = new ApiMessageUserUserMessage();
        if (!TextHelpers.isEditTextEmpty(mNameEditText)) {
            user.setName(mNameEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mWebSiteEditText)) {
            user.setWebsite(mWebSiteEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mEmailEditText)) {
            user.setEmail(mEmailEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mPhoneNumberEditText)) {
            user.setPhone(mPhoneNumberEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mPresentationEditText)) {
            user.setPresentation(mPresentationEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mFirstNameEditText)) {
            user.setFirstName(mFirstNameEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mLastNameEditText)) {
            user.setLastName(mLastNameEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mAgeEditText)) {
            user.setAge(Long.parseLong(mAgeEditText.getText().toString()));
        }
        if (!TextHelpers.isEditTextEmpty(mCityEditText)) {
            user.setCity(mCityEditText.getText().toString());
        }
        if (!TextHelpers.isEditTextEmpty(mZipCodeEditText)) {
            user.setPostcode(mZipCodeEditText.getText().toString());
        }
        // Save stays disabled while the request is in flight so repeated taps send nothing more;
        // onFinished turns it back on.
        mSaveButton.setEnabled(false);
        mAccountService.saveUser(user, new Future<ApiMessageUserUserMessage>() {
            @Override
            public void onFailure(Exception exception) {
                Toast.makeText(AccountActivity.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ApiMessageUserUserMessage response) {
                mRemoteUser = response;
                mLocalUser = new User(response);
                // Deleting every User before saving keeps exactly one row, which findSingle in
                // onCreate here and in FragmentActivity expects to read.
                RushCore.getInstance().deleteAll(User.class);
                mLocalUser.save();
                renderViewData();
            }

            @Override
            public void onFinished() {
                // This runs after every save attempt; on success mRemoteUser was just set, so the
                // renderViewData call before it leaves the button enabled.
                mSaveButton.setEnabled(true);
            }
        });
    }
}
