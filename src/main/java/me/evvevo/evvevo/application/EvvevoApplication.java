package me.evvevo.evvevo.application;

import android.app.Application;
import android.content.Context;

import co.uk.rushorm.android.a;
import co.uk.rushorm.android.b;
import co.uk.rushorm.android.d;
import co.uk.rushorm.android.e;
import co.uk.rushorm.android.g;
import co.uk.rushorm.android.i;
import co.uk.rushorm.android.k;
import co.uk.rushorm.core.RushConfig;
import co.uk.rushorm.core.d_2;

import com.facebook.s;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.User;

public class EvvevoApplication extends Application {

    public final static String TAG = "EVVEVO";

    public EvvevoApplication() {
        super();
    }

    /**
     * Switches to the application context so the ORM setup does not keep an Activity alive. The
     * list is captured by reference, so later changes to it are seen by findClasses.
     */
    public static void initialize(Context context, final List<Class<? extends d_2>> classes) {
        context = context.getApplicationContext();

        RushConfig config = new e(context);
        k tableManager = new k();
        i database =
                new i(context, config.a(), config);
        g statementCache = new g();
        d typeMapper = new d(config);

        a listener = new a(config);
        b cacheHelper = new b(config);
        co.uk.rushorm.core.k.a(new co.uk.rushorm.core.e() {
                                    @Override
                                    public List<Class<? extends d_2>> findClasses(RushConfig config) {
                                        return classes;
                                    }
                                }, database, statementCache, config, tableManager,
                typeMapper, new ArrayList(), cacheHelper, listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        s.a(getApplicationContext());
        ImageLoader.a().a(com.nostra13.universalimageloader.core.d_2.a(getApplicationContext()));

        // Evvevo and User are the stored models. A new persisted model class must be added here.
        List<Class<? extends d_2>> classList = new ArrayList<>();
        classList.add(Evvevo.class);
        classList.add(User.class);
        EvvevoApplication.initialize(EvvevoApplication.this, classList);
    }

}
