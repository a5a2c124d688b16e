/*
 * Calls RemoteControlReceiver.onReceive directly with down and up pairs, then counts the
 * broadcasts it sends. One press of media next gives one LEFT_KEY broadcast and one press of media
 * previous gives one RIGHT_KEY. Media play, and a media key in an intent that is not
 * ACTION_MEDIA_BUTTON, give none.
 */
package me.evvevo.evvevo.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void press(String action, int keyCode) {
        // Each press delivers both a down and an up, so the expected count of two broadcasts for
        // four presses shows that only one event of a pair produces a key.
        for (int keyAction : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent intent = new Intent(action);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(keyAction, keyCode));
            new RemoteControlReceiver().onReceive(app, intent);
        }
    }

    @Test
    public void eachPressOfMediaNextAndPreviousBecomesOneLeftOrRightKey() {
        press(Intent.ACTION_MEDIA_BUTTON, KeyEvent.KEYCODE_MEDIA_NEXT);
        press(Intent.ACTION_MEDIA_BUTTON, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        press(Intent.ACTION_MEDIA_BUTTON, KeyEvent.KEYCODE_MEDIA_PLAY);
        press(Intent.ACTION_SEND, KeyEvent.KEYCODE_MEDIA_NEXT);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Eight onReceive calls produce exactly two broadcasts, in press order.
        assertEquals(2, sent.size());
        assertEquals("LEFT_KEY", sent.get(0).getAction());
        assertEquals("RIGHT_KEY", sent.get(1).getAction());
    }
}
