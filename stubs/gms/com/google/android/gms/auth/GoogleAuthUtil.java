// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: sign-in tokens.
// A token names the account it was issued for, "gms-token:<accountName>:<scope>" (the backend stand-in
// parses this form); it is issued only for a Google account the device holds (AccountManager,
// type "com.google"), else GoogleAuthException.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() { }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (account.name.equals(accountName)) {
                return "gms-token:" + accountName + ":" + scope;
            }
        }
        throw new GoogleAuthException("BadUsername: the device holds no Google account " + accountName);
    }

    /** Tokens are derived from the account, not cached, so there is nothing to drop. */
    public static void invalidateToken(Context context, String token) { }
}
