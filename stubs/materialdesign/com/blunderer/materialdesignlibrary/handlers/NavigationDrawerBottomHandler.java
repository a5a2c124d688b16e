// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;

/** The items of the drawer's bottom part, under a divider. */
public class NavigationDrawerBottomHandler extends NavigationDrawerItemsHandler<NavigationDrawerBottomHandler> {
    public NavigationDrawerBottomHandler(Context context) {
        super(context);
    }
}
