/*
 * Shows an introductory pager until the user marks it as seen, then skips it on later launches.
 * The flag lives in private shared preferences and is read on every create. When it is set, or
 * once the user dismisses the pager, the activity opens the next screen without animation and
 * finishes itself.
 */
package me.evvevo.evvevo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.adapters.PresentationPagerAdapter;
import me.relex.circleindicator.CircleIndicator;

public class PresentationActivity extends android.support.v4.app.FragmentActivity {

    private static final String PRESENTATION_DEMO_KEY_PREFERENCES = "DemoSeen";
    private static final String PRESENTATION_PREFERENCES = "PresentationDemoPreferences";
    private SharedPreferences sharedPreferences;

    /**
     * Reads the flag, which is false when absent, and when it is true already launches the next
     * screen and finishes. onCreate uses the return value only to decide whether to build the
     * pager.
     */
    private Boolean checkIfDemoHasBeenSeen() {
        Boolean demoSeen = sharedPreferences.getBoolean(PRESENTATION_DEMO_KEY_PREFERENCES, false);
        if (demoSeen) {
            skipDemo();
        }
        return demoSeen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be assigned before checkIfDemoHasBeenSeen runs, because that method reads it.
        sharedPreferences = getSharedPreferences(PRESENTATION_PREFERENCES, MODE_PRIVATE);

        if (!checkIfDemoHasBeenSeen()) {
            setContentView(R.layout.activity_presentation_app);

            ViewPager viewPager = (ViewPager) findViewById(R.id.activity_presentation_viewpager);
            CircleIndicator indicator = (CircleIndicator) findViewById(R.id.activity_presentation_indicator);
            viewPager.setAdapter(new PresentationPagerAdapter(getSupportFragmentManager()));
            indicator.setViewPager(viewPager);

        }
    }

    /**
     * The View parameter matches the shape of a layout onClick handler. apply stores the flag
     * asynchronously, and the screen is left straight after.
     */
    public void setDemoSeen(View view) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PRESENTATION_DEMO_KEY_PREFERENCES, true);
        editor.apply();
        skipDemo();
    }

    public void skipDemo() {
        Intent intent = new Intent(PresentationActivity.this, FragmentActivity.class);
        // The no-animation flag and overridePendingTransition(0, 0) after finish suppress both the
        // enter and exit transitions.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

}
