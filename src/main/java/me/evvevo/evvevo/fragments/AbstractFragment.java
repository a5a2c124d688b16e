/*
 * Base for the app's screens: input hooks a host can call, which report events as not handled
 * unless a subclass overrides them, plus helpers that show or hide a loading view.
 */
package me.evvevo.evvevo.fragments;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public abstract class AbstractFragment extends Fragment {
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean dispatchGenericMotionEvent(MotionEvent event) {return false;}

    public void onReplace() {}

    protected void showLoadingLayout(View loadingView) {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    protected void hideLoadingView(View loadingView) { loadingView.setVisibility(View.GONE); }
}
