package me.evvevo.evvevo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Turns media button presses into left/right key broadcasts.
 */
public class RemoteControlReceiver extends BroadcastReceiver implements ReceiverConstants {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only media button intents are handled, and any other action is ignored.
        String intentAction = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction))
            return;

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A press comes as key down, then key up: only the down is sent on, once per press.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return;
        int keyCode = event.getKeyCode();
        // The broadcast action strings are literals, not the ReceiverConstants values, so
        // listeners (the play screen) register for LEFT_KEY and RIGHT_KEY. Other keys do nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                context.sendBroadcast(new Intent("LEFT_KEY"));
                break;

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                context.sendBroadcast(new Intent("RIGHT_KEY"));
                break;

            default:
                break;
        }
    }
}
