package me.evvevo.evvevo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import me.evvevo.evvevo.activities.LoginActivity;

/**
 * The phone app's start (README): the backend stand-in on loopback, the launcher LoginActivity
 * shown; prints the texts on the screen and writes target/phone-app.png.
 * Run: mvn -B test -Dtest=PhoneAppStart -Dredirect.test.output=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneAppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        System.out.println("Backend stand-in: " + server.rootUrl());
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        showScreen(activity, "target/phone-app.png");
    }

    /** Prints the texts that show on the activity's screen and writes a PNG of it (the watch start too). */
    static void showScreen(Activity activity, String png) throws IOException {
        View screen = activity.getWindow().getDecorView();
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        walk(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    /**
     * Prints the texts that show. Animations (the logo's fade-in) are taken to their end: a frame
     * drawn from here does not advance Robolectric's drawing time, so they would stay at their start.
     */
    static void walk(View view) {
        if (!view.isShown()) {
            return;
        }
        view.clearAnimation();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
