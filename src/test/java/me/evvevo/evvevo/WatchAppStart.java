package me.evvevo.evvevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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

        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/watch-app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Notification: " + notification().extras.get("android.title") + " / "
                + notification().extras.get("android.text"));
        print(decor);
        System.out.println("Wrote target/watch-app.png");
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Shows: " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
