package me.evvevo.evvevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;

import evvevo.me.shared.WearData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.robolectric.Robolectric;

import me.evvevo.evvevo.activities.MainActivity;
import me.evvevo.evvevo.activities.StartServiceActivity;
import me.evvevo.evvevo.services.ListenerService;

/**
 * The watch app started from its launcher, and a phone side on the data layer: a node that records
 * what the watch sends, and a client that sends as PlayService does.
 */
public abstract class WatchTestBase extends AppTestBase {
    public static class Phone extends WearableListenerService {
        public final List<String> received = new CopyOnWriteArrayList<>();

        @Override
        public void onMessageReceived(MessageEvent event) {
            received.add(event.getPath());
        }
    }

    protected Phone phoneNode;
    protected GoogleApiClient phone;
    protected NotificationManager notifications;

    @Before
    public void startWatchAndPhone() {
        Robolectric.buildActivity(StartServiceActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ListenerService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ListenerService.class, started).create();
        phoneNode = Robolectric.buildService(Phone.class).create().get();
        phone = new GoogleApiClient.Builder(phoneNode).addApi(Wearable.API).build();
        phone.blockingConnect();
        shadowOf(Looper.getMainLooper()).idle();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected static WearData data(String left, String right) {
        WearData data = new WearData();
        data.setTitle("The haunted manor");
        data.setLeft(left);
        data.setRight(right);
        data.setColor(0xff2e7d32);
        return data;
    }

    /** To every connected node, as PlayService.sendMessage does; delivery is on the data layer's thread. */
    protected void send(String path, WearData data) {
        byte[] bytes = data == null ? null : new Gson().toJson(data).getBytes();
        for (Node node : Wearable.NodeApi.getConnectedNodes(phone).await().getNodes()) {
            Wearable.MessageApi.sendMessage(phone, node.getId(), path, bytes).await();
        }
    }

    protected Notification notification() {
        return shadowOf(notifications).getNotification(13653);
    }

    /**
     * A "/dilemma" raises the notification and starts MainActivity, which finishes at once on its "NEW"
     * extra; the screen that stays is the notification's display, opened here as the watch shows it.
     */
    protected MainActivity openScreen() {
        send("/dilemma", data("Open the door", "Go upstairs"));
        waitUntil("MainActivity started", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent card = new Intent(shadowOf(new Notification.WearableExtender(notification()).getDisplayIntent())
                .getSavedIntent());
        // A real PendingIntent holds a copy made when it was built, before the app adds "NEW" to its
        // intent; Robolectric holds the intent itself.
        card.removeExtra("NEW");
        return Robolectric.buildActivity(MainActivity.class, card).setup().get();
    }
}
