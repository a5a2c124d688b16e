package me.evvevo.evvevo;

import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import me.evvevo.evvevo.activities.MainActivity;

/**
 * Starts the watch app: StartServiceActivity starts ListenerService, a "/dilemma" and a "/show" from the
 * phone side open MainActivity with a choice; writes target/watch-app.png and prints the texts that show.
 * Run: mvn -B test -Dtest=WatchAppStart -Dredirect.test.output=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchAppStart extends WatchTestBase {
    @Test
    public void start() throws IOException {
        MainActivity screen = openScreen();
        send("/show", data("Open the door", "Go upstairs"));
        TextView left = screen.findViewById(R.id.activity_main_left);
        waitUntil("the choice", () -> left.getText().length() > 0);

        System.out.println("Notification: " + notification().extras.get("android.title") + " / "
                + notification().extras.get("android.text"));
        PhoneAppStart.showScreen(screen, "target/watch-app.png");
    }
}
