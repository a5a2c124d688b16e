// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;
import android.view.View;

/** The items shown under the account header (only when there is an account). */
public class NavigationDrawerAccountsMenuHandler extends NavigationDrawerItemsHandler<NavigationDrawerAccountsMenuHandler> {
    public NavigationDrawerAccountsMenuHandler(Context context) {
        super(context);
    }

    public NavigationDrawerAccountsMenuHandler addItem(int title, int icon, View.OnClickListener listener) {
        return addItem(mContext.getString(title), icon, listener, 0, 0);
    }
}
