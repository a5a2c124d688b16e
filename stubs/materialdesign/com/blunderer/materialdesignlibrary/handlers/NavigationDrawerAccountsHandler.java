// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;

import com.blunderer.materialdesignlibrary.models.Account;

import java.util.ArrayList;
import java.util.List;

/** The accounts of the drawer header; the first one added is the current one. */
public class NavigationDrawerAccountsHandler {
    private final List<Account> mAccounts = new ArrayList<>();

    public NavigationDrawerAccountsHandler(Context context) {
    }

    public NavigationDrawerAccountsHandler addAccount(String name, String email, int avatarResource, int backgroundResource) {
        mAccounts.add(new Account(name, email, avatarResource, backgroundResource));
        return this;
    }

    public NavigationDrawerAccountsHandler addAccount(String name, String email, String avatarUrl, int backgroundResource) {
        mAccounts.add(new Account(name, email, avatarUrl, backgroundResource));
        return this;
    }

    public List<Account> getAccounts() { return mAccounts; }
}
