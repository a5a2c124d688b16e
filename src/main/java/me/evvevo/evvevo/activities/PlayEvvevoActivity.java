/*
 * Plays one Evvevo by binding to PlayService and handing it this activity as the controller for
 * its callbacks. onCreate loads the Evvevo whose key matches the "evvevo" extra, registers the
 * media-key receivers and builds the views. onStart then binds, and onServiceConnected initializes
 * the service. Callbacks that touch views or fragments run through runOnUiThread. mSoundPlaying
 * splits time into a playing phase, where keys act as player controls, and a choice phase, where
 * they pick a branch. One frame layout swaps between the cover fragment while a sound plays and
 * the choice fragment when a block with two branches ends.
 */
package me.evvevo.evvevo.activities;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import co.uk.rushorm.core.RushSearch;

import java.util.Date;
import java.util.Random;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.fragments.PlayEvvevoChoiceFragment;
import me.evvevo.evvevo.fragments.PlayEvvevoCoverFragment;
import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;
import me.evvevo.evvevo.player.EvvevoPlayerController;
import me.evvevo.evvevo.receivers.RemoteControlReceiver;
import me.evvevo.evvevo.services.PlayService;
import me.evvevo.evvevo.storage.EvvevoFileSystem;

/**
 * Full-screen player for one Evvevo. Playback runs in the bound PlayService, which reports back
 * through the EvvevoPlayerController callbacks; this activity only mirrors that state in the
 * views and forwards the user's input.
 */
public class PlayEvvevoActivity extends AppCompatActivity implements View.OnClickListener, PlayEvvevoChoiceFragment.OnCompleteListener, EvvevoPlayerController {

    /**
     * Loaded in onCreate through RushSearch by its key, then passed to the service and used for
     * cover paths and choice descriptions.
     */
    Evvevo mEvvevo;
    LinearLayout mControlLayout;
    FloatingActionButton mPauseButton;
    SeekBar mSeekBar;
    /**
     * Both come from intent extras and are 0 when absent. mColor tints every button, the seek bar
     * and the choice fragment; mTextColor only switches icons to white variants when it equals
     * Color.WHITE exactly.
     */
    int mColor, mTextColor;
    /**
     * The latest seek bar animation, kept so pause() can cancel it and freeze the bar.
     */
    ObjectAnimator mAnimation;
    PlayEvvevoChoiceFragment mPlayEvvevoChoiceFragment;
    PlayEvvevoCoverFragment mPlayEvvevoCoverFragment;
    /**
     * Stays null until onServiceConnected runs, so the button, key and dialog handlers that call
     * it rely on the binding having completed.
     */
    PlayService mService;
    /**
     * mSoundPlaying starts true, is cleared in onSoundEnded and set again in onStartPlayingSound.
     * It decides whether keys control playback or choose a branch.
     */
    boolean mBound = false, mSoundPlaying = true;
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to PlayService, cast the IBinder and get the PlayService instance
            PlayService.LocalBinder binder = (PlayService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            // Passing this as the controller is what routes the service's playback callbacks back
            // into this activity.
            mService.initializeService(mEvvevo, PlayEvvevoActivity.this);
            mService.mColor = mColor;
            // Sending background image.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mService.sendBackgroundImage(BitmapFactory.decodeFile(mEvvevo.getCover()));
                }
            }).start();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
        }

    };
    /**
     * Seeded in onCreate with the current time and used only to pick a side when the choice timer
     * runs out.
     */
    Random mRandom;
    /**
     * The last ended block that had both a first and a second branch; onComplete reads those
     * branches to fill the choice texts.
     */
    EvvevoBuildGraphBlock mLastChoice;
    private FloatingActionButton mPreviousButton, mNextButton, mReplayButton;
    private AudioManager mAudioManager;
    /**
     * Registered with AudioManager in onCreate and unregistered in onDestroy.
     */
    private ComponentName mMediaButtonReceiver;
    /**
     * Media buttons reach this screen as RemoteControlReceiver's LEFT_KEY and RIGHT_KEY broadcasts,
     * and pick like the volume keys: only while a choice is open.
     */
    private BroadcastReceiver mMediaKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mSoundPlaying) {
                // The filter lets in only LEFT_KEY and RIGHT_KEY, so any action other than
                // LEFT_KEY is treated as right.
                if ("LEFT_KEY".equals(intent.getAction())) {
                    onLeftClick();
                } else {
                    onRightClick();
                }
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are mapped; key-up and unmapped keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // During a choice, volume up picks right and volume down picks left, and returning
                // true stops the volume from changing. While a sound plays they fall through, so
                // the volume keys work normally.
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (!mSoundPlaying) {
                        onRightClick();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (!mSoundPlaying) {
                        onLeftClick();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    if (!mSoundPlaying) {
                        onRightClick();
                        return true;
                    }
                    break;
                // X is consumed in both phases: it toggles pause while playing and picks left
                // during a choice, so no break is needed.
                case KeyEvent.KEYCODE_BUTTON_X:
                    if (mSoundPlaying) {
                        mPauseButton.performClick();
                        return true;
                    } else {
                        onLeftClick();
                        return true;
                    }
                // Y, L1 and R1 only act while a sound plays; during a choice they fall through to
                // the default handling.
                case KeyEvent.KEYCODE_BUTTON_Y:
                    if (mSoundPlaying) {
                        mReplayButton.performClick();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    if (mSoundPlaying) {
                        mPreviousButton.performClick();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    if (mSoundPlaying) {
                        mNextButton.performClick();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_play_evvevo_pause:
                togglePause();
                break;
            case R.id.activity_play_evvevo_previous:
                mService.previousSound();
                break;
            case R.id.activity_play_evvevo_next:
                mService.skipSound();
                // The controls are hidden at once because the skipped sound will not finish
                // normally.
                mControlLayout.setVisibility(View.GONE);
                break;
            case R.id.activity_play_evvevo_replay:
                replaySound();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // Reached from the choice fragment, the volume and gamepad keys, the media-key broadcasts
        // and the timeout in onTimerTicker.
        mService.playLeft();
    }

    @Override
    public void onRightClick() {
        mService.playRight();
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the activity goes back, so the service does not keep playing
        // behind the previous screen.
        stopEvvevo();
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(this, PlayService.class);
        // BIND_AUTO_CREATE starts PlayService if needed; the binding is released in onDestroy.
        bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onEnding() {
        // The service is stopped first, then the replay-or-home dialog is shown on the UI thread.
        stopEvvevo();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptsAlertDialog();
            }
        });
    }

    @Override
    public void onStartPlayingSound(final EvvevoBuildGraphBlock block) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSoundPlaying = true;
                mControlLayout.setVisibility(View.VISIBLE);
                // A range of 10000 lets progress be set in hundredths of a percent, the scale
                // onSoundTick converts to.
                mSeekBar.setMax(10000);
                // A block with its own cover loads that image on a worker thread, sends it to the
                // service and shows it on the UI thread. A block without one passes null to the
                // cover fragment.
                if (block.getCover() != null && mPlayEvvevoCoverFragment != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap image = EvvevoFileSystem.getImageBitmapFromUrl(PlayEvvevoActivity.this,
                                    mEvvevo, block.getCover());
                            mService.sendBackgroundImage(image);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPlayEvvevoCoverFragment.setNewCover(image);
                                    putCoverFragment();
                                }
                            });
                        }
                    }).start();
                } else if (mPlayEvvevoCoverFragment != null) {
                    mPlayEvvevoCoverFragment.setNewCover(null);
                    putCoverFragment();
                }
            }
        });
    }

    @Override
    public void onSoundTick(final int currentTime, final int totalDuration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, 2500 of 10000 ms gives 0.25 × 10000 = 2500, animated over 1000 ms.
                // With totalDuration 0 the double division yields NaN or Infinity, which the int
                // cast turns into 0 or Integer.MAX_VALUE.
                double percent = ((double) currentTime / totalDuration) * 10000;
                setSeekBarProgress((int) percent, 0);
            }
        });
    }

    @Override
    public void onSoundEnded(final EvvevoBuildGraphBlock block) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mControlLayout.setVisibility(View.GONE);
                mSoundPlaying = false;
                // Only a block with both branches opens the choice fragment; otherwise the cover
                // stays shown and only the controls are hidden.
                if (block.getFirst() != null && block.getSecond() != null) {
                    mLastChoice = block;
                    putChoiceFragment();
                }
            }
        });
    }

    @Override
    public void onTimerTicker(EvvevoBuildGraphBlock block, final int timeRemaining, final int totalDuration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSeekBar.setProgress(0);
                // The choice fragment is created in initializeView, so it exists here even if it
                // has not been shown yet.
                mPlayEvvevoChoiceFragment.setCircleProgress(timeRemaining, totalDuration);
                // When the countdown reaches zero, a side is picked at random after 1000 ms, with
                // equal odds for left and right, and the cover fragment returns.
                if (timeRemaining == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRandom.nextBoolean()) {
                                onLeftClick();
                            } else {
                                onRightClick();
                            }
                            putCoverFragment();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void onFirstChoiceLoaded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onComplete() {
        // Called by the choice fragment when it is ready. It needs mLastChoice, which onSoundEnded
        // sets before it shows that fragment.
        mPlayEvvevoChoiceFragment.setChoiceText(mEvvevo.getChoiceDescription(mLastChoice.getFirst()),
                mEvvevo.getChoiceDescription(mLastChoice.getSecond()));
    }

    private void initializeView() {
        mControlLayout = (LinearLayout) findViewById(R.id.activity_play_evvevo_control_layout);
        mPauseButton = (FloatingActionButton) findViewById(R.id.activity_play_evvevo_pause);
        // Each button swaps to a white icon only for pure white text; any other colour keeps the
        // icon the layout gives it.
        if (mTextColor == Color.WHITE) {
            mPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
        }
        mPauseButton.setBackgroundTintList(ColorStateList.valueOf(mColor));
        mPauseButton.setOnClickListener(this);

        mPreviousButton = (FloatingActionButton) findViewById(R.id.activity_play_evvevo_previous);
        if (mTextColor == Color.WHITE) {
            mPreviousButton.setImageResource(R.drawable.ic_keyboard_arrow_left_white_24dp);
        }
        mPreviousButton.setBackgroundTintList(ColorStateList.valueOf(mColor));
        mPreviousButton.setOnClickListener(this);

        mNextButton = (FloatingActionButton) findViewById(R.id.activity_play_evvevo_next);
        if (mTextColor == Color.WHITE) {
            mNextButton.setImageResource(R.drawable.ic_chevron_right_white_24dp);
        }
        mNextButton.setOnClickListener(this);
        mNextButton.setBackgroundTintList(ColorStateList.valueOf(mColor));

        mReplayButton = (FloatingActionButton) findViewById(R.id.activity_play_evvevo_replay);
        if (mTextColor == Color.WHITE) {
            mReplayButton.setImageResource(R.drawable.ic_replay_white_24dp);
        }
        mReplayButton.setOnClickListener(this);
        mReplayButton.setBackgroundTintList(ColorStateList.valueOf(mColor));

        mSeekBar = (SeekBar) findViewById(R.id.activity_play_evvevo_seekbar);
        // The seek bar only displays progress; touches are swallowed
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot drag the bar.
                return true;
            }
        });

        // Progress and thumb tint lists exist only from Lollipop on, so older devices keep the
        // default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSeekBar.setProgressTintList(ColorStateList.valueOf(mColor));
            mSeekBar.setThumbTintList(ColorStateList.valueOf(mColor));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_play_evvevo_toolbar);
        toolbar.setTitle(mEvvevo.getName());
        toolbar.setOnCreateContextMenuListener(this);
        // Only an explicit toolbar_color extra colours the toolbar, because mColor falls back to 0
        // when the extra is missing.
        if (getIntent().hasExtra("toolbar_color")) {
            toolbar.setBackgroundColor(mColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getIntent().hasExtra("status_bar_color")) {
            getWindow().setStatusBarColor(getIntent().getIntExtra("status_bar_color", 0));
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The up button stops playback and closes the screen without going through
                // onBackPressed.
                mService.stop();
                finish();
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The choice fragment receives the colour through its arguments; the cover fragment starts
        // with the Evvevo's own cover and is shown first.
        mPlayEvvevoChoiceFragment = new PlayEvvevoChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("color", mColor);
        mPlayEvvevoChoiceFragment.setArguments(bundle);
        mPlayEvvevoCoverFragment = new PlayEvvevoCoverFragment();
        mPlayEvvevoCoverFragment.setCover(mEvvevo.getCover());
        putCoverFragment();
    }

    final void promptsAlertDialog() {
        // Replay asks the service to restart the whole Evvevo on this screen; Home only finishes
        // the activity.
        new AlertDialog.Builder(this).setTitle(R.string.thanks_for_playing)
                .setPositiveButton(R.string.replay, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mService.replayEvvevo();
                    }
                })
                .setNegativeButton(R.string.home, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                }
                )
                .show();
    }

    final void putChoiceFragment() {
        // commitAllowingStateLoss lets service callbacks swap fragments even after state was
        // saved. The isFinishing check skips transactions on a closing activity.
        if (!isFinishing())
            getFragmentManager().beginTransaction()
                    .replace(R.id.activity_play_evvevo_framelayout, mPlayEvvevoChoiceFragment).commitAllowingStateLoss();
    }

    final void putCoverFragment() {
        if (!isFinishing()) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.activity_play_evvevo_framelayout, mPlayEvvevoCoverFragment).commitAllowingStateLoss();
        }
    }

    /**
     * A pause of 0 animates over 1000 ms; any other value keeps the animator's default duration,
     * so the 100 and 200 passed elsewhere behave the same.
     */
    final void setSeekBarProgress(int progress, int pause) {
        mAnimation = ObjectAnimator.ofInt(mSeekBar, "progress", progress);
        if (pause == 0) {
            mAnimation.setDuration(1000);
        }
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.start();
    }

    public void stopEvvevo() {
        mService.stop();
    }

    public void decreaseVolume() {
        // FLAG_SHOW_UI shows the system volume panel while the music stream is adjusted.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void increaseVolume() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_evvevo);
        mColor = getIntent().getIntExtra("toolbar_color", 0);
        mTextColor = getIntent().getIntExtra("text_color", 0);
        mEvvevo = new RushSearch()
                .whereEqual("key", getIntent().getStringExtra("evvevo"))
                .findSingle(Evvevo.class);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        IntentFilter mediaKeys = new IntentFilter("LEFT_KEY");
        mediaKeys.addAction("RIGHT_KEY");
        // These broadcasts feed mMediaKeyReceiver, which turns them into left and right choices.
        registerReceiver(mMediaKeyReceiver, mediaKeys);
        mMediaButtonReceiver = new ComponentName(this, RemoteControlReceiver.class);
        mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReceiver);
        mRandom = new Random(new Date().getTime());
        initializeView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_play_evvevo, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's registrations; the service is stopped and unbound only if the
        // connection was made.
        super.onDestroy();
        unregisterReceiver(mMediaKeyReceiver);
        mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReceiver);
        if (mBound) {
            mService.stop();
            unbindService(mConnection);
            mBound = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_play_evvevo_minus:
                decreaseVolume();
                break;
            case R.id.menu_play_evvevo_plus:
                increaseVolume();
                break;
            default:
                break;
        }
        // Returning false lets default menu handling run even for the two volume items.
        return false;
    }

    @Override
    public void pause() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Freezes the seek bar where it is; before the first progress tick there is no
                // animation yet.
                if (mAnimation != null) {
                    mAnimation.cancel();
                }
                if(mTextColor == Color.WHITE) {
                    mPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                } else {
                    mPauseButton.setImageResource(R.drawable.ic_play_arrow_24dp);
                }
                mService.pause();
            }
        });
    }

    @Override
    public void previousSound() {
        // Resumes playback and animates the bar back to 0 for the restarted sound.
        resume();
        setSeekBarProgress(0, 100);
    }

    public void replaySound() {
        // The service replays the current sound, the pause icon is restored and the bar rewinds to
        // 0.
        mService.replaySound();
        resume();
        setSeekBarProgress(0, 200);
    }

    @Override
    public void resume() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTextColor == Color.WHITE) {
                    mPauseButton.setImageResource(R.drawable.ic_pause_white_24dp);
                } else {
                    mPauseButton.setImageResource(R.drawable.ic_pause_24dp);
                }
                mService.resume();
            }
        });
    }

    @Override
    public void soundSkipped() {
        // Fills the bar to its maximum, which is 10000 once any sound has started, before the next
        // sound resets it.
        resume();
        setSeekBarProgress(mSeekBar.getMax(), 100);
    }

    public void togglePause() {
        // The decision uses the service's paused state rather than the icon, so the two cannot
        // drift apart.
        if (mService.isPaused()) {
            resume();
        } else {
            pause();
        }
    }
}
