// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;

/** The items of the drawer's main list (mTopListView). */
public class NavigationDrawerTopHandler extends NavigationDrawerItemsHandler<NavigationDrawerTopHandler> {
    public NavigationDrawerTopHandler(Context context) {
        super(context);
    }
}
