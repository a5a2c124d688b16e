/*
 * Treats an EditText that holds nothing, or only whitespace, as empty.
 */
package me.evvevo.evvevo.helpers;

import android.widget.EditText;

public class TextHelpers {
    public static boolean isEditTextEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }
}
