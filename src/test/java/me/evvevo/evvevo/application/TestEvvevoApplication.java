package me.evvevo.evvevo.application;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import co.uk.rushorm.core.RushCore;
import me.evvevo.evvevo.download.EvvevoDownloader;
import me.evvevo.evvevo.storage.Preferences;

/**
 * Robolectric starts this in place of EvvevoApplication (it looks for "Test" + the application's
 * name). Robolectric reuses one class loader across tests, so the process-wide singletons that
 * a real process starts without are cleared before the app sets itself up again.
 */
public class TestEvvevoApplication extends EvvevoApplication {
    @Override
    public void onCreate() {
        clear(RushCore.class, "rushCore");
        clear(Preferences.class, "mInstance");
        clear(EvvevoDownloader.class, "instance");
        // The Facebook SDK binds to Play services' advertising-id service, which is not here.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }

    static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
