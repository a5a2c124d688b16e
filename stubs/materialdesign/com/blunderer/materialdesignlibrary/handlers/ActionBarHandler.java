// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;
import android.support.v7.widget.Toolbar;

/** Builds the toolbar the drawer activity sets as its action bar. */
public abstract class ActionBarHandler {
    protected final Context mContext;

    public ActionBarHandler(Context context) {
        mContext = context;
    }

    public abstract Toolbar build();
}
