/*
 * Starts ListenerService and finishes at once, without showing any UI of its own.
 */
package me.evvevo.evvevo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import me.evvevo.evvevo.services.ListenerService;

/**
 * Starts the listener service.
 */
public class StartServiceActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent serviceIntent = new Intent(this, ListenerService.class);
    startService(serviceIntent);
    Log.d("EVVEVO", "WearListenerService started");

    // Finishing here leaves only the started service running.
    finish();
  }
}
