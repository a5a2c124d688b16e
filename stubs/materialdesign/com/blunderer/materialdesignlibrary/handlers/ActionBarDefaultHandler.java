// Plain stand-in for the material design library's drawer (com.blunderer:materialdesignlibrary), for runs and tests.
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

/** A plain toolbar in the theme's primary colour. */
public class ActionBarDefaultHandler extends ActionBarHandler {
    public ActionBarDefaultHandler(Context context) {
        super(context);
    }

    @Override
    public Toolbar build() {
        Toolbar toolbar = new Toolbar(mContext);
        TypedValue value = new TypedValue();
        if (mContext.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            toolbar.setBackgroundColor(value.data);
        }
        return toolbar;
    }
}
