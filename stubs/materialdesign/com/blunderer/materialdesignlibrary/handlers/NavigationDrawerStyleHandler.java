// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

/** The drawer panel's look: its background resource (0 = white). */
public class NavigationDrawerStyleHandler {
    private int mBackgroundResource;

    public NavigationDrawerStyleHandler setBackgroundResource(int backgroundResource) {
        mBackgroundResource = backgroundResource;
        return this;
    }

    public int getBackgroundResource() { return mBackgroundResource; }
}
