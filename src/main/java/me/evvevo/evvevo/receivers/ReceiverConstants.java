/*
 * Broadcast action names for left and right play button events.
 */
package me.evvevo.evvevo.receivers;

public interface ReceiverConstants {
    public static final String LEFT_BUTTON_PLAY = "LEFT_BUTTON_PLAY";
    public static final String RIGHT_BUTTON_PLAY = "RIGHT_BUTTON_PLAY";
}
