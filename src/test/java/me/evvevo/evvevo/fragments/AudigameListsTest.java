/*
 * Drives the audigame lists through the main screen. The Browse list pages entries in from a
 * backend and marks the ones stored locally. The My Audigames list shows the stored entries, and a
 * tap on either list opens PresentationEvvevoActivity with the entry's key. stick and wheelUp
 * build synthetic gamepad and mouse-wheel events, while item and title read laid-out grid cells by
 * adapter position. After each asynchronous page the tests idle the main looper, so the
 * RecyclerView binds the new rows before they are read. The failure tests point the stored API
 * root URL at an address that refuses connections, or at a BackendServer they stop and restart.
 */
package me.evvevo.evvevo.fragments;

import static me.evvevo.evvevo.activities.MainScreenTest.clickTopItem;
import static me.evvevo.evvevo.activities.MainScreenTest.openMainScreen;
import static me.evvevo.evvevo.activities.MainScreenTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowToast;

import me.evvevo.evvevo.AppTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.activities.FragmentActivity;
import me.evvevo.evvevo.activities.PresentationEvvevoActivity;
import me.evvevo.evvevo.api.ApiConstants;
import me.evvevo.evvevo.storage.StorageConstants;
import me.evvevo.stub.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudigameListsTest extends AppTestBase {

    /** A gamepad's right stick pushed down by y (the fragments read AXIS_Z and AXIS_RZ). */
    static MotionEvent stick(float y) {
        // Only AXIS_RZ is set, so AXIS_Z stays 0 and y alone decides the push. The device id 7
        // passed below matches the shadow device built afterwards.
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_RZ, y);
        // After the pointer arrays come metaState 0, buttonState 0, xPrecision 1, yPrecision 1,
        // deviceId 7, edgeFlags 0, source SOURCE_JOYSTICK and flags 0.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[] {new MotionEvent.PointerProperties()}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1, 1, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
        // The shadow device gives both Z and RZ a range of -1 to 1 with a flat of 0.1. Code that
        // looks up these axes' motion ranges on the event's device therefore finds them.
        shadowOf(event).setDevice(InputDeviceBuilder.newBuilder().setId(7).setSources(InputDevice.SOURCE_JOYSTICK)
                .addMotionRange(MotionEvent.AXIS_Z, InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0)
                .addMotionRange(MotionEvent.AXIS_RZ, InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0).build());
        return event;
    }

    /** A mouse wheel turned up one notch over the middle of the view. */
    static MotionEvent wheelUp(View view) {
        // The pointer is placed at the view's centre in window coordinates, so dispatching from
        // the activity routes the scroll to that view. For example, a 400 by 600 view at (0, 100)
        // gets the pointer at (200, 400).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = at[0] + view.getWidth() / 2f;
        coords.y = at[1] + view.getHeight() / 2f;
        // An AXIS_VSCROLL of 1 is one notch upward.
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, 1);
        MotionEvent.PointerProperties mouse = new MotionEvent.PointerProperties();
        mouse.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        // A wheel arrives as ACTION_SCROLL from SOURCE_MOUSE with a mouse tool type, which is the
        // form built here.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[] {mouse},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out. Callers therefore idle
     * the main looper first and ask only for positions currently on screen.
     */
    static View item(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView grid, int position) {
        return ((TextView) item(grid, position).findViewById(R.id.item_evvevo_title)).getText().toString();
    }

    /**
     * Takes the next started activity from the queue, so each call consumes one start. It expects
     * the detail screen, with the entry's key in the "evvevo" extra.
     */
    static void assertDetailOpened(FragmentActivity activity, String key) {
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationEvvevoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(key, detail.getStringExtra("evvevo"));
    }

    @Test
    public void browseFetchesPagesOfSevenAsTheGridNearsItsEndMarksStoredOnesAndOpensTheDetail() {
        signIn("ada@example.org");
        store("junglechase", "Jungle Chase");
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", null);
        clickTopItem(activity, "Browse");
        RecyclerView grid = activity.findViewById(R.id.activity_list_audigames_gridview);
        View loading = activity.findViewById(R.id.activity_list_audigames_loading);
        waitUntil("the first page", () -> grid.getAdapter().getItemCount() > 0);
        // The count rises before layout. Idling lets the grid bind its rows and hide the loading
        // view before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The first page holds seven entries.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, loading.getVisibility());

        assertEquals("The Haunted Manor", title(grid, 0));
        // The bookmark is hidden for an entry that is not stored and shown for junglechase, which
        // was stored before the screen opened.
        assertEquals(View.INVISIBLE, item(grid, 0).findViewById(R.id.item_evvevo_bookmark).getVisibility());
        assertEquals("Jungle Chase", title(grid, 1));
        assertEquals(View.VISIBLE, item(grid, 1).findViewById(R.id.item_evvevo_bookmark).getVisibility());
        item(grid, 1).performClick();
        assertDetailOpened(activity, "junglechase");

        // The stick scrolls the grid near its end: the next page comes from the cursor, the last one.
        assertTrue(activity.dispatchGenericMotionEvent(stick(1)));
        // The second page adds one entry, for eight in all. Its title is read only after idling,
        // once the new row is laid out.
        waitUntil("the second page", () -> grid.getAdapter().getItemCount() > 7);
        assertEquals(8, grid.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The Midnight Train", title(grid, 7));
        // No cursor came back: no more requests.
        activity.dispatchGenericMotionEvent(stick(-1));
        activity.dispatchGenericMotionEvent(stick(1));
        // The loading view stays hidden and the count stays at 8 after idling, so no further page
        // was fetched.
        assertEquals(View.GONE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, grid.getAdapter().getItemCount());
    }

    @Test
    public void browseShowsABackendFailureAsAMessage() {
        signIn("ada@example.org");
        // commit() writes synchronously, so the unreachable root URL is in place before the main
        // screen opens and makes its first request.
        app.getSharedPreferences(StorageConstants.APP_STORAGE, Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.PREF_ROOT_URL, "http://127.0.0.1:9/_ah/api/").commit();
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", null);
        waitUntil("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text doubles as the assertion message, so a failing run shows what was
        // actually displayed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("refused"));
        // After the failure the loading view is hidden and the grid is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_list_audigames_loading).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.activity_list_audigames_gridview)).getAdapter().getItemCount());
    }

    /** Points the app at this backend and signs in there. */
    private void useBackend(BackendServer backend) {
        // The root URL is committed before signIn, so the sign-in and every later request go to
        // this backend.
        app.getSharedPreferences(StorageConstants.APP_STORAGE, Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.PREF_ROOT_URL, backend.rootUrl()).commit();
        signIn(backend, "ada@example.org");
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        // The port the backend ended up on is read back, so the restart below can listen at the
        // same address.
        BackendServer backend = BackendServer.start(0);
        int port = backend.port();
        useBackend(backend);
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", null);
        RecyclerView grid = activity.findViewById(R.id.activity_list_audigames_gridview);
        waitUntil("the first page", () -> grid.getAdapter().getItemCount() == 7);
        // With the backend stopped, the page request triggered by the stick fails and is reported
        // as a toast.
        backend.stop();
        activity.dispatchGenericMotionEvent(stick(1));
        waitUntil("the message", () -> ShadowToast.getTextOfLatestToast() != null);

        // Restarted on the same port and signed in again. Moving the stick up and down once more
        // asks again for the page that failed, bringing the count to 8.
        backend = BackendServer.start(port);
        useBackend(backend);
        activity.dispatchGenericMotionEvent(stick(-1));
        activity.dispatchGenericMotionEvent(stick(1));
        waitUntil("the second page", () -> grid.getAdapter().getItemCount() == 8);
        // Stopped again so the server does not outlive the test.
        backend.stop();
    }

    @Test
    public void myAudigamesShowsTheStoredOnesReloadsAndOpensTheDetail() {
        signIn("ada@example.org");
        // The one entry stored before the screen opens is the only row shown.
        store("hauntedmanor", "The Haunted Manor");
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", null);
        RecyclerView grid = activity.findViewById(R.id.activity_list_audigames_gridview);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("The Haunted Manor", title(grid, 0));

        store("junglechase", "Jungle Chase");
        // junglechase was stored after the screen opened and shows up only after the reload menu
        // item. clickMenuItem returns true when the item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_my_audigames_reload));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        item(grid, 1).performClick();
        assertDetailOpened(activity, "junglechase");
    }

    @Test
    public void myAudigamesTakesTheStickAndKeys() {
        signIn("ada@example.org");
        // Six entries are stored, with keys key0 to key5, and the offset checks below show this
        // lets the grid scroll.
        for (int i = 0; i < 6; i++) store("key" + i, "Stored " + i);
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", null);
        RecyclerView grid = activity.findViewById(R.id.activity_list_audigames_gridview);
        assertEquals(0, grid.computeVerticalScrollOffset());
        // A half push of the right stick is consumed, since dispatch returns true, and scrolls the
        // grid down.
        assertTrue(activity.dispatchGenericMotionEvent(stick(0.5f)));
        assertTrue(grid.computeVerticalScrollOffset() > 0);
        // What the fragment leaves, such as a mouse wheel, reaches the grid.
        int scrolled = grid.computeVerticalScrollOffset();
        // The wheel event is left to the grid, which scrolls back up, so the offset drops below
        // the stick's value.
        activity.dispatchGenericMotionEvent(wheelUp(grid));
        assertTrue(grid.computeVerticalScrollOffset() < scrolled);

        shadowOf(Looper.getMainLooper()).idle();
        View last = item(grid, 5);
        // Focusing the sixth cell routes the Enter down and up events to it, which opens key5.
        assertTrue(last.requestFocusFromTouch());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertDetailOpened(activity, "key5");
    }
}
