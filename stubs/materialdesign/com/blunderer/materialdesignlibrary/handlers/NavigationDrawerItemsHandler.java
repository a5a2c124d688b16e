// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the drawer's item lists. An item shows its fragment in the content when clicked, or starts
 * its intent, or calls its click listener. textStyle (a TextAppearance style) and background (e.g. a
 * selector drawable) may be 0.
 */
public abstract class NavigationDrawerItemsHandler<H extends NavigationDrawerItemsHandler<H>> {
    public static final class Item {
        public final CharSequence title;
        public final int icon, textStyle, background;
        public final Fragment fragment;
        public final Intent intent;
        public final View.OnClickListener listener;

        Item(CharSequence title, int icon, Fragment fragment, Intent intent, View.OnClickListener listener, int textStyle, int background) {
            this.title = title; this.icon = icon; this.fragment = fragment; this.intent = intent;
            this.listener = listener; this.textStyle = textStyle; this.background = background;
        }
    }

    protected final Context mContext;
    private final List<Item> mItems = new ArrayList<>();

    protected NavigationDrawerItemsHandler(Context context) {
        mContext = context;
    }

    public H addItem(String title, int icon, Fragment fragment, int textStyle, int background) {
        return add(new Item(title, icon, fragment, null, null, textStyle, background));
    }

    public H addItem(String title, int icon, Intent intent, int textStyle, int background) {
        return add(new Item(title, icon, null, intent, null, textStyle, background));
    }

    public H addItem(String title, int icon, View.OnClickListener listener, int textStyle, int background) {
        return add(new Item(title, icon, null, null, listener, textStyle, background));
    }

    @SuppressWarnings("unchecked")
    protected H add(Item item) {
        mItems.add(item);
        return (H) this;
    }

    public List<Item> getItems() { return mItems; }
}
