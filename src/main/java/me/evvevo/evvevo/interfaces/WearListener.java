/*
 * Callbacks a watch screen implements so ListenerService can push timer, ticker, text, bitmap and
 * hide updates.
 */
package me.evvevo.evvevo.interfaces;

import android.graphics.Bitmap;

public interface WearListener {

    boolean isListening();

    void onTimerUpdate(int progress);

    void onTickerUpdate(int progress, String text, int duration);

    void hideActivity();

    void setBitmap(Bitmap cachedBitmap);

    void showText(String left, String right);

}
