// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the "Sign in with
// Google" button, usable in layout XML; a click on it goes to the listener set with setOnClickListener.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SignInButton extends FrameLayout {
    public SignInButton(Context context) { this(context, null); }
    public SignInButton(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SignInButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView label = new TextView(context);
        label.setText("Sign in with Google");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        label.setPadding(pad, pad, pad, pad);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setFocusable(true);
    }
}
