// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.activities;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blunderer.materialdesignlibrary.handlers.ActionBarDefaultHandler;
import com.blunderer.materialdesignlibrary.handlers.ActionBarHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsMenuHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerBottomHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerItemsHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerItemsHandler.Item;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerStyleHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerTopHandler;
import com.blunderer.materialdesignlibrary.models.Account;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * An activity with a navigation drawer, its views built in code: a DrawerLayout whose content is the
 * toolbar (getMaterialDesignActionBar(), the support action bar) over a fragment container, and a
 * drawer panel holding the account header with its menu, the top items (mTopListView) and the
 * bottom items. The handlers are read once, in onCreate; the top item at
 * defaultNavigationDrawerItemSelectedPosition() (or the one saved in the instance state) is shown.
 */
public abstract class NavigationDrawerActivity extends AppCompatActivity {
    /** Fixed (outside aapt's 0x7f.. and the framework's 0x01.. ranges) so restored fragments find it. */
    private static final int CONTENT_ID = 0x00ee0001;
    private static final String KEY_POSITION = "navigation_drawer_selected_position";
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** The top items; getSelectedItemPosition() is the index of the top item whose fragment is shown (-1: none). */
    protected ListView mTopListView;
    private int mSelected = -1;
    private List<Item> mTopItems = Collections.emptyList();
    private List<Account> mAccounts = Collections.emptyList();
    private List<Item> mAccountsMenu = Collections.emptyList();
    private int mAccount;
    private int mPanelTextColor;
    private LinearLayout mAccountsView;
    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;
    private ActionBarDrawerToggle mToggle;

    /** Whether the toolbar casts a shadow. */
    protected abstract boolean enableActionBarShadow();

    /** true: the drawer opens over the toolbar (full height); false: under it. */
    public abstract boolean overlayActionBar();

    /** Whether selecting a top item sets its title as the action bar's title. */
    public abstract boolean replaceActionBarTitleByNavigationDrawerItemTitle();

    public abstract int defaultNavigationDrawerItemSelectedPosition();

    /** May return null (white panel). */
    public abstract NavigationDrawerStyleHandler getNavigationDrawerStyleHandler();

    /** May return null: no account header, and then no accounts menu. */
    public abstract NavigationDrawerAccountsHandler getNavigationDrawerAccountsHandler();

    public abstract NavigationDrawerAccountsMenuHandler getNavigationDrawerAccountsMenuHandler();

    /** Called when another account of the header is picked. */
    public abstract void onNavigationDrawerAccountChange(Account account);

    public abstract NavigationDrawerTopHandler getNavigationDrawerTopHandler();

    public abstract NavigationDrawerBottomHandler getNavigationDrawerBottomHandler();

    /** May return null (ActionBarDefaultHandler). */
    protected abstract ActionBarHandler getActionBarHandler();

    public Toolbar getMaterialDesignActionBar() {
        return mToolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHandler actionBarHandler = getActionBarHandler();
        mToolbar = (actionBarHandler != null ? actionBarHandler : new ActionBarDefaultHandler(this)).build();
        mToolbar.setElevation(enableActionBarShadow() ? dp(4) : 0);

        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        mDrawerLayout = new DrawerLayout(this);
        LinearLayout column = column();
        column.addView(mToolbar, new LinearLayout.LayoutParams(MATCH, WRAP));
        if (overlayActionBar()) {
            column.addView(content, new LinearLayout.LayoutParams(MATCH, 0, 1f));
            mDrawerLayout.addView(column, new DrawerLayout.LayoutParams(MATCH, MATCH));
            setContentView(mDrawerLayout);
        } else {
            mDrawerLayout.addView(content, new DrawerLayout.LayoutParams(MATCH, MATCH));
            column.addView(mDrawerLayout, new LinearLayout.LayoutParams(MATCH, 0, 1f));
            setContentView(column);
        }
        int width = Math.min(getResources().getDisplayMetrics().widthPixels - dp(56), dp(320));
        mDrawerLayout.addView(buildDrawer(), new DrawerLayout.LayoutParams(width, MATCH, GravityCompat.START));

        setSupportActionBar(mToolbar);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, 0, 0);
        mDrawerLayout.addDrawerListener(mToggle);

        int position = savedInstanceState != null ? savedInstanceState.getInt(KEY_POSITION, -1) : -1;
        showTopItem(position >= 0 ? position : defaultNavigationDrawerItemSelectedPosition());
    }

    private View buildDrawer() {
        LinearLayout panel = column();
        panel.setClickable(true); // touches on the panel never reach the content below
        NavigationDrawerStyleHandler style = getNavigationDrawerStyleHandler();
        if (style != null && style.getBackgroundResource() != 0) panel.setBackgroundResource(style.getBackgroundResource());
        else panel.setBackgroundColor(Color.WHITE);
        // Rows that have no style of their own sit on the panel: their text is light on a dark panel.
        int panelColor = panel.getBackground() instanceof ColorDrawable ? ((ColorDrawable) panel.getBackground()).getColor() : Color.WHITE;
        mPanelTextColor = Color.luminance(panelColor) < 0.5f ? Color.WHITE : Color.BLACK;

        NavigationDrawerAccountsHandler accounts = getNavigationDrawerAccountsHandler();
        if (accounts != null) mAccounts = accounts.getAccounts();
        NavigationDrawerAccountsMenuHandler menu = getNavigationDrawerAccountsMenuHandler();
        if (menu != null) mAccountsMenu = menu.getItems();
        mAccountsView = column();
        panel.addView(mAccountsView, new LinearLayout.LayoutParams(MATCH, WRAP));
        showAccounts();

        NavigationDrawerTopHandler top = getNavigationDrawerTopHandler();
        if (top != null) mTopItems = top.getItems();
        mTopListView = new ListView(this) {
            @Override
            public int getSelectedItemPosition() {
                return mSelected;
            }
        };
        mTopListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mTopListView.setDivider(null);
        mTopListView.setAdapter(new ArrayAdapter<Item>(this, 0, mTopItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(getItem(position));
            }
        });
        mTopListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mTopItems.get(position).fragment != null) {
                showTopItem(position);
            } else {
                if (mSelected >= 0) mTopListView.setItemChecked(mSelected, true);
                else mTopListView.clearChoices();
                perform(mTopItems.get(position), view);
            }
            mDrawerLayout.closeDrawers();
        });
        panel.addView(mTopListView, new LinearLayout.LayoutParams(MATCH, 0, 1f));

        NavigationDrawerBottomHandler bottom = getNavigationDrawerBottomHandler();
        if (bottom != null && !bottom.getItems().isEmpty()) {
            View divider = new View(this);
            divider.setBackgroundColor(0x1f000000);
            panel.addView(divider, new LinearLayout.LayoutParams(MATCH, Math.max(1, dp(1))));
            addRows(panel, bottom);
        }
        return panel;
    }

    /** The current account's header, the other accounts (a click switches), then the accounts menu. */
    private void showAccounts() {
        mAccountsView.removeAllViews();
        if (mAccounts.isEmpty()) return;
        if (mAccount >= mAccounts.size()) mAccount = 0;
        Account account = mAccounts.get(mAccount);
        LinearLayout header = column();
        header.setGravity(Gravity.BOTTOM);
        header.setPadding(dp(16), dp(16), dp(16), dp(8));
        if (account.getBackgroundResource() != 0) header.setBackgroundResource(account.getBackgroundResource());
        ImageView avatar = new ImageView(this);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (account.getAvatarUrl() != null) {
            if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().displayImage(account.getAvatarUrl(), avatar);
        } else if (account.getAvatarResource() != 0) {
            avatar.setImageResource(account.getAvatarResource());
        }
        header.addView(avatar, new LinearLayout.LayoutParams(dp(64), dp(64)));
        String[] texts = {account.getName(), account.getEmail()};
        for (int i = 0; i < texts.length; i++) {
            TextView view = new TextView(this);
            view.setText(texts[i]);
            view.setTextColor(Color.WHITE);
            view.setShadowLayer(2, 0, 1, Color.BLACK);
            view.setPadding(0, dp(4), 0, 0);
            if (i == 0) view.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(view, new LinearLayout.LayoutParams(MATCH, WRAP));
        }
        mAccountsView.addView(header, new LinearLayout.LayoutParams(MATCH, dp(168)));
        for (int i = 0; i < mAccounts.size(); i++) {
            if (i == mAccount) continue;
            final int index = i;
            TextView other = row(mAccounts.get(i).getName(), 0, 0, 0);
            other.setOnClickListener(v -> {
                mAccount = index;
                showAccounts();
                onNavigationDrawerAccountChange(mAccounts.get(index));
            });
            mAccountsView.addView(other);
        }
        for (Item item : mAccountsMenu) {
            TextView row = row(item);
            row.setOnClickListener(v -> {
                mDrawerLayout.closeDrawers();
                perform(item, v);
            });
            mAccountsView.addView(row);
        }
    }

    private void addRows(LinearLayout parent, NavigationDrawerItemsHandler<?> handler) {
        for (Item item : handler.getItems()) {
            TextView row = row(item);
            row.setOnClickListener(v -> {
                mDrawerLayout.closeDrawers();
                if (item.fragment == null) {
                    perform(item, v);
                } else { // a bottom fragment item: no top item is selected any more
                    mSelected = -1;
                    mTopListView.clearChoices();
                    mTopListView.requestLayout();
                    showFragment(item.fragment);
                }
            });
            parent.addView(row);
        }
    }

    /** Shows the fragment of top item position (ignored when out of range or not a fragment item). */
    private void showTopItem(int position) {
        if (position < 0 || position >= mTopItems.size() || mTopItems.get(position).fragment == null) return;
        mTopListView.setItemChecked(position, true);
        if (position == mSelected) return;
        mSelected = position;
        Item item = mTopItems.get(position);
        if (replaceActionBarTitleByNavigationDrawerItemTitle()) setTitle(item.title);
        showFragment(item.fragment);
    }

    private void showFragment(android.support.v4.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, fragment).commit();
    }

    private void perform(Item item, View view) {
        if (item.intent != null) startActivity(item.intent);
        if (item.listener != null) item.listener.onClick(view);
    }

    private TextView row(Item item) {
        return row(item.title, item.icon, item.textStyle, item.background);
    }

    private TextView row(CharSequence title, int icon, int textStyle, int background) {
        TextView row = new TextView(this);
        row.setText(title);
        if (textStyle != 0) TextViewCompat.setTextAppearance(row, textStyle);
        else row.setTextColor(mPanelTextColor);
        if (background != 0) row.setBackgroundResource(background);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        row.setCompoundDrawablePadding(dp(32));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(dp(48));
        row.setPadding(dp(16), 0, dp(16), 0);
        return row;
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, mSelected);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) mDrawerLayout.closeDrawer(GravityCompat.START);
        else super.onBackPressed();
    }
}
