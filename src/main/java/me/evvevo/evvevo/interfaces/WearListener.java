package me.evvevo.evvevo.interfaces;

import android.graphics.Bitmap;

/**
 * Callbacks from ListenerService to the screen; only setBitmap is gated on isListening.
 */
public interface WearListener {

    boolean isListening();

    void onTimerUpdate(int progress);

    void onTickerUpdate(int value, String text, int dilemmaId);

    void hideActivity();

    void setBitmap(Bitmap cachedBitmap);

    void showText(String dilemmaId, String text);

}
