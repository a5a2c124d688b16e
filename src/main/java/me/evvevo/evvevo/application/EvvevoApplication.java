/*
 * Sets up app-wide libraries when the process starts: the Facebook SDK, the shared image loader
 * with its default configuration, and the RushORM core with the persisted model classes. onCreate
 * builds the model class list and hands it to initialize. initialize assembles the Android config,
 * statement runner, queue provider, sanitizer, logger and JSON serializer and deserializer, and
 * passes them all to RushCore.initialize. The class finder returns the captured list unchanged.
 */
package me.evvevo.evvevo.application;

import android.app.Application;
import android.content.Context;

import co.uk.rushorm.android.AndroidJSONDeserializer;
import co.uk.rushorm.android.AndroidJSONSerializer;
import co.uk.rushorm.android.AndroidLogger;
import co.uk.rushorm.android.AndroidRushConfig;
import co.uk.rushorm.android.AndroidRushQueProvider;
import co.uk.rushorm.android.AndroidRushStatementRunner;
import co.uk.rushorm.android.AndroidRushStringSanitizer;
import co.uk.rushorm.core.Rush;
import co.uk.rushorm.core.RushClassFinder;
import co.uk.rushorm.core.RushConfig;
import co.uk.rushorm.core.RushCore;

import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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
     * Static, so any Context works. The list is captured by reference, so findClasses returns
     * whatever the list holds when it is called.
     */
    public static void initialize(Context context, final List<Class<? extends Rush>> classes) {
        // Replaces the given context with the application context before any ORM object receives
        // it, so a short-lived Activity context is not the one passed on.
        context = context.getApplicationContext();

        RushConfig config = new AndroidRushConfig(context, new ArrayList<String>());
        AndroidRushStringSanitizer stringSanitizer = new AndroidRushStringSanitizer();
        // Takes the database name from the same config, so the runner and the config refer to one
        // database.
        AndroidRushStatementRunner statementRunner =
                new AndroidRushStatementRunner(context, config.dbName(), config);
        AndroidRushQueProvider queProvider = new AndroidRushQueProvider();
        AndroidLogger logger = new AndroidLogger(config);

        AndroidJSONDeserializer deserializer = new AndroidJSONDeserializer(config);
        AndroidJSONSerializer serializer = new AndroidJSONSerializer(config);
        RushCore.initialize(new RushClassFinder() {
                                    @Override
                                    public List<Class<? extends Rush>> findClasses(RushConfig config) {
                                        return classes;
                                    }
                                }, statementRunner, queProvider, config, stringSanitizer,
                logger, new ArrayList(), serializer, deserializer);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Application.onCreate runs once per process, so each of these three setups happens once
        // per process start.
        FacebookSdk.sdkInitialize(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        // Evvevo and User are the stored models. A new persisted model class must be added here.
        List<Class<? extends Rush>> classList = new ArrayList<>();
        classList.add(Evvevo.class);
        classList.add(User.class);
        EvvevoApplication.initialize(EvvevoApplication.this, classList);
    }

}
