/*
 * Runs the main screen as a navigation drawer built by the material design library's
 * NavigationDrawerActivity. The base class asks the getters below for each part of the drawer: an
 * account header from the stored User, an account menu that opens AccountActivity, top items
 * paired by index with mFragments, and a bottom item that starts an issue-report email. onCreate
 * loads mUser before calling super.onCreate so the header has a user to show. Key and motion
 * events other than Back are offered first to the fragment of the selected top item and then to
 * normal dispatch.
 */
package me.evvevo.evvevo.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import co.uk.rushorm.core.RushSearch;

import com.blunderer.materialdesignlibrary.activities.NavigationDrawerActivity;
import com.blunderer.materialdesignlibrary.handlers.ActionBarDefaultHandler;
import com.blunderer.materialdesignlibrary.handlers.ActionBarHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsMenuHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerBottomHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerStyleHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerTopHandler;
import com.blunderer.materialdesignlibrary.models.Account;

import java.util.Locale;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.fragments.AboutFragment;
import me.evvevo.evvevo.fragments.AbstractFragment;
import me.evvevo.evvevo.fragments.BrowseAudigamesFragment;
import me.evvevo.evvevo.fragments.ContactFragment;
import me.evvevo.evvevo.fragments.MyAudigamesFragment;
import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.User;

/**
 * Describes the main navigation drawer layout with its fragments.
 */
public class FragmentActivity extends NavigationDrawerActivity {

    /*
     * Attributes
     */

    private User mUser;

    /**
     * The order must match drawer_top_strings: top item i opens mFragments[i], and both dispatch
     * methods index this array by the selected list position, so the array needs at least as many
     * entries as that string array.
     */
    private AbstractFragment[] mFragments = new AbstractFragment[] {
            new MyAudigamesFragment(),
            new BrowseAudigamesFragment(),
            new AboutFragment(),
            new ContactFragment()
    };

    /*
     * Overridden
     */

    @Override
    protected boolean enableActionBarShadow() {
        return false;
    }

    @Override
    public boolean overlayActionBar() {
        return true;
    }

    @Override
    public boolean replaceActionBarTitleByNavigationDrawerItemTitle() {
        return false;
    }

    /**
     * Sets the default position of the selected item in the navigation drawer.
     *
     * @return the default position
     */
    @Override
    public int defaultNavigationDrawerItemSelectedPosition() {
        // With no Evvevo rows stored, count is 0 and position 1 (BrowseAudigamesFragment) is
        // selected; with one or more rows, position 0 (MyAudigamesFragment) is selected.
        return new RushSearch().count(Evvevo.class) == 0 ? 1 : 0;
    }

    @Override
    public NavigationDrawerStyleHandler getNavigationDrawerStyleHandler() {
        return new NavigationDrawerStyleHandler()
                .setBackgroundResource(R.color.background_color);
    }

    @Override
    public NavigationDrawerAccountsHandler getNavigationDrawerAccountsHandler() {
        // With no stored user the header gets no account; otherwise a non-null avatar string is
        // used, and a null avatar falls back to the default drawable.
        if (mUser != null){
            if (mUser.getAvatar() != null){
                return new NavigationDrawerAccountsHandler(this)
                        .addAccount(mUser.getName(), mUser.getEmail(), mUser.getAvatar(), R.drawable.background_cover);
            } else {
                return new NavigationDrawerAccountsHandler(this)
                        .addAccount(mUser.getName(), mUser.getEmail(), R.drawable.default_avatar, R.drawable.background_cover);
            }
        } else {
            return null;
        }
    }

    @Override
    public NavigationDrawerAccountsMenuHandler getNavigationDrawerAccountsMenuHandler() {
        // The only menu entry opens AccountActivity without finishing this screen, so Back returns
        // to the drawer.
        return new NavigationDrawerAccountsMenuHandler(this)
                .addItem(R.string.my_account, R.drawable.ic_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(FragmentActivity.this, AccountActivity.class);
                        startActivity(intent);
                    }
                });
    }


    /**
     * Only one account is ever added, so account switches need no handling.
     */
    @Override
    public void onNavigationDrawerAccountChange(Account account) {

    }

    @Override
    public NavigationDrawerTopHandler getNavigationDrawerTopHandler() {
        NavigationDrawerTopHandler navigationDrawerTopHandler = new NavigationDrawerTopHandler(this);
        // Setting the array of strings representing items' titles.
        String[] drawerTopStrings = getResources().getStringArray(R.array.drawer_top_strings);
        // Setting the array of resource ids representing items' icons.
        TypedArray drawerTopIcons = getResources().obtainTypedArray(R.array.drawer_top_icons);
        // The index i reads the title, the icon and the fragment together; getResourceId returns 0
        // when the icon array has no resource at that index.
        for(int i = 0 ; i < drawerTopStrings.length ; i++) {
            navigationDrawerTopHandler.addItem(
                    drawerTopStrings[i],
                    drawerTopIcons.getResourceId(i, 0),
                    mFragments[i],
                    R.style.NavigationDrawerTextStyle,
                    R.drawable.selector_navigation_drawer);
        }
        // The TypedArray is recycled once the icons have been read, as the framework requires.
        drawerTopIcons.recycle();
        return navigationDrawerTopHandler;
    }

    @Override
    public NavigationDrawerBottomHandler getNavigationDrawerBottomHandler() {
        NavigationDrawerBottomHandler navigationDrawerBottomHandler = new NavigationDrawerBottomHandler(this);
        // Setting the array of strings representing items' titles.
        String[] drawerBottomStrings = getResources().getStringArray(R.array.drawer_bottom_strings);
        // Setting the array of resource ids representing items' icons.
        TypedArray drawerBottomIcons = getResources().obtainTypedArray(R.array.drawer_bottom_icons);
        for(int i = 0 ; i < drawerBottomStrings.length ; i++) {
            String name = drawerBottomStrings[i];
            int drawableId = drawerBottomIcons.getResourceId(i, 0);
            // Only the issue report item is added
            if (drawableId == R.drawable.ic_warning_white_24dp){
                final Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL , new String[]{ "support@studio.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT, "[App Beta] Issue: ");
                // The body is prefilled with device, API level, model and product, then a Message
                // heading where the user types the report.
                String content = String.format(
                        Locale.getDefault(),
                        "Device: [%s]\n" +
                                "API level: [%s]\n" +
                                "Model: [%s]\n" +
                                "Product: [%s]\n" +
                                "\nMessage:\n",
                        Build.DEVICE,
                        Build.VERSION.SDK_INT,
                        Build.MODEL,
                        Build.PRODUCT
                );
                intent.putExtra(Intent.EXTRA_TEXT, content);
                navigationDrawerBottomHandler.addItem(
                        name,
                        drawableId,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // createChooser shows the app picker on every tap instead of
                                // reusing a remembered default.
                                startActivity(Intent.createChooser(intent, getString(R.string.report_problem)));
                            }
                        },
                        R.style.NavigationDrawerTextStyle,
                        R.drawable.selector_navigation_drawer
                );
            }
        }
        drawerBottomIcons.recycle();
        return navigationDrawerBottomHandler;
    }

    /*
     * Life cycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate so mUser is already set when the base class asks
        // for the accounts handler.
        mUser = new RushSearch().findSingle(User.class);
        super.onCreate(savedInstanceState);
        // The themed getColor overload needs API 23, matching the check in AccountActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getMaterialDesignActionBar().setTitleTextColor(getResources().getColor(R.color.carbon_black, getTheme()));
        } else {
            getMaterialDesignActionBar().setTitleTextColor(getResources().getColor(R.color.carbon_black));
        }
    }

    /*
     * Dispatch input
     */

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // The selected position indexes mFragments directly, so the top list positions must line
        // up with that array.
        int position = mTopListView.getSelectedItemPosition();
        // The shown top item's fragment gets the first chance to handle the event. When it
        // declines, or at -1 when nothing is selected, base dispatch passes it on to the views.
        return (position >= 0 && mFragments[position].dispatchGenericMotionEvent(ev)) || super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back always goes straight to base dispatch and is never offered to the current fragment.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        } else {
            int position = mTopListView.getSelectedItemPosition();
            // Other keys follow the same rule as motion events: the fragment is asked first, and
            // base dispatch runs if the fragment declines or nothing is selected.
            return (position >= 0 && mFragments[position].dispatchKeyEvent(event)) || super.dispatchKeyEvent(event);
        }
    }

    /*
     * ActionBar
     */

    @Override
    protected ActionBarHandler getActionBarHandler() {
        // The library's default action bar handler is used without any extra setup.
        return new ActionBarDefaultHandler(this);
    }
}
