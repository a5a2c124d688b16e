/*
 * Runs a watch screen that shows a countdown progress bar over a background image and, when the
 * service offers two choices, swaps to a pair of tappable text buttons over a surface that a
 * background thread fills from the top as time passes. The activity registers itself as
 * ListenerService's listener in onCreate and onResume, and the service then drives it through
 * showText, setBitmap, onTickerUpdate, onTimerUpdate and hideActivity, each of which hops to the
 * UI thread. View fields stay null until the WatchViewStub inflates, so callbacks check them
 * first. The drawing thread and UI thread share the volatile timing and flag fields.
 */
package me.evvevo.evvevo.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.view.WatchViewStub;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import me.evvevo.evvevo.helpers.SizeHelpers;
import evvevo.me.shared.WearConstants;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.interfaces.WearListener;
import me.evvevo.evvevo.services.ListenerService;

public class MainActivity extends Activity implements SurfaceHolder.Callback, WearConstants,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, WearListener {

  /**
   * Set only when onCreate finds a running service, and reported by isListening; nothing resets it
   * to false.
   */
  private boolean mIsInitialized;

  // Surface view, used for animation
  SurfaceView mSurfaceView;
  // Is animation playing? This and the fields below are shared with the drawing thread.
  volatile boolean mStartAnimation;

  // Image dynamically changed through service
  ImageView mBackgroundImage;

  // Layout for interaction
  LinearLayout mLeftLayout;
  LinearLayout mRightLayout;

  // Text for interaction
  TextView mLeftTextView;
  TextView mRightTextView;

  // ProgressBar
  SeekBar mProgressBar;

  // Paint for drawing
  Paint mPaintColor;

  // X and y Max for drawing
  float mMaxX;
  float mMaxY;

  // Border
  View mBorder;

  // Service
  ListenerService mService;

  // Progress and max
  volatile long mProgress;
  volatile int mTimeMax;
  volatile long mLastTime;

  // Tells if thread should run or be stopped
  volatile boolean mStopThread;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_main);

    // When getInstance returns null, the activity only starts the service and shows a toast,
    // leaving views uninitialized, the listener unset and mIsInitialized false.
    mService = ListenerService.getInstance();

    if (mService == null) {
      Toast.makeText(MainActivity.this, R.string.service_not_started, Toast.LENGTH_SHORT).show();
      Intent serviceIntent = new Intent(this, ListenerService.class);
      startService(serviceIntent);

    } else {
      mService.setListener(this);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      // Initialize views
      initializeViews();

      // Finish activity.
      if (getIntent().getBooleanExtra("NEW", false)) {
        finish();
      }

      mStopThread = false;

      mIsInitialized = true;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Fetching and registering again here points the service back at this activity after it
    // returns to the foreground.
    mService = ListenerService.getInstance();

    if (mService == null) {
      Toast.makeText(MainActivity.this, R.string.service_not_started, Toast.LENGTH_SHORT).show();
      Intent serviceIntent = new Intent(this, ListenerService.class);
      startService(serviceIntent);

    } else {
      mService.setListener(this);

      // Initialize views
      initializeViews();
    }
  }

  @Override
  public void hideActivity() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Raising the flag before finish makes the drawing loop exit even if surfaceDestroyed has
        // not run yet.
        mStopThread = true;
        finish();
      }
    });
  }

  // Initializes the views/layouts
  private void initializeViews() {
    // Every view field is assigned inside the inflate callback, so until it fires those fields are
    // null.
    final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);

    // implement listener
    stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
      @Override
      public void onLayoutInflated(WatchViewStub watchViewStub) {
        final Animation animation = AnimationUtils.loadAnimation(
            MainActivity.this, R.anim.anim_scale);

        mBorder = watchViewStub.findViewById(R.id.activity_main_border);

        // For animation
        mSurfaceView = (SurfaceView) watchViewStub.findViewById(R.id.activity_main_surface_view);
        mSurfaceView.getHolder().addCallback(MainActivity.this);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // Animation color
        mPaintColor = new Paint();
        mPaintColor.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintColor.setColor(Color.BLACK);

        // Image
        mBackgroundImage = (ImageView) watchViewStub.findViewById(
            R.id.activity_main_background_image);

        // Layouts
        mLeftLayout = (LinearLayout) watchViewStub.findViewById(R.id.activity_main_left_layout);
        mRightLayout = (LinearLayout) watchViewStub.findViewById(R.id.activity_main_right_layout);

        // Textviews
        mLeftTextView = (TextView) watchViewStub.findViewById(R.id.activity_main_left);
        mRightTextView = (TextView) watchViewStub.findViewById(R.id.activity_main_right);

        // ProgressBar
        mProgressBar = (SeekBar) watchViewStub.findViewById(R.id.activity_main_progress);
        // Tints the bar and thumb with the service's color, the same color the drawing thread
        // paints as the surface background.
        mProgressBar.setProgressTintList(
            ColorStateList.valueOf(mService.getColor()));
        mProgressBar.setThumbTintList(ColorStateList.valueOf(mService.getColor()));

        // These extents become the width and full height of the rectangle drawn on the surface.
        mMaxX = SizeHelpers.getXMax(MainActivity.this);
        mMaxY = SizeHelpers.getYMax(MainActivity.this);

        // Cached background image
        setBitmap(ListenerService.getCachedBitmap());

        mLeftTextView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mLeftTextView.startAnimation(animation);

            // The Handler is created on the UI thread, so after 300 ms, which leaves time for the
            // scale animation, the choice is sent and the progress view comes back on that thread.
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                // Make callback to service
                mService.playLeft();
                hideTextViews();
              }
            }, 300);
          }
        });

        mRightTextView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mRightTextView.startAnimation(animation);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                // Make callback to service
                mService.playRight();
                hideTextViews();
              }
            }, 300);
          }
        });
      }
    });
  }

  // Shows two different text on the two buttons
  @Override
  public void showText(final String left, final String right) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // New text is ignored while choices are already shown, so a fill in progress is not
        // restarted.
        if (!mStartAnimation) {
          showTextOnTextViews(left, right);
        }
      }
    });
  }

  // Sets text on the two text views and shows them
  final void showTextOnTextViews(String left, String right) {
    if (mLeftTextView != null && mRightTextView != null) {
      mLeftTextView.setText(left);
      mRightTextView.setText(right);

      showTextViews();
    }
  }

  // Shows the two text views
  private void showTextViews() {
    // Zeroing mProgress and mLastTime makes the drawing thread restart its timing. While mLastTime
    // is 0, onTickerUpdate may also seed mProgress.
    mStartAnimation = true;

    mProgress = 0;
    mLastTime = 0;

    mProgressBar.setVisibility(View.INVISIBLE);

    mBackgroundImage.setVisibility(View.INVISIBLE);

    mSurfaceView.setVisibility(View.VISIBLE);

    mLeftLayout.setVisibility(View.VISIBLE);
    mRightLayout.setVisibility(View.VISIBLE);
    mBorder.setVisibility(View.VISIBLE);
  }

  // Hide the two text views
  final void hideTextViews() {
    // With this flag cleared, the drawing thread stops drawing but keeps looping.
    mStartAnimation = false;
    mProgressBar.setVisibility(View.VISIBLE);

    mBackgroundImage.setVisibility(View.VISIBLE);

    mSurfaceView.setVisibility(View.INVISIBLE);

    mLeftLayout.setVisibility(View.INVISIBLE);
    mRightLayout.setVisibility(View.INVISIBLE);
    mBorder.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onConnected(Bundle bundle) {
  }

  @Override
  public void onConnectionSuspended(int cause) {
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
  }

  // Sets the background bitmap
  @Override
  public void setBitmap(final Bitmap bitmap) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mBackgroundImage != null) {
          mBackgroundImage.setImageBitmap(bitmap);
        }
      }
    });
  }

  @Override
  public void onTickerUpdate(int progress, final String message, final int duration) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {

        // Max ProgressBar
        mTimeMax = duration * 1000;

        // Seeds elapsed time only before the drawing thread takes its first timestamp, treating
        // message as remaining seconds. For example, duration 10 and message "4" give 6000 ms, so
        // the fill starts 60% down. A non-numeric message makes Long.parseLong throw
        // NumberFormatException.
        if (mLastTime == 0) {
          mProgress = (duration - Long.parseLong(message)) * 1000;
        }

      }
    });
  }

  @Override
  public void onTimerUpdate(final int time) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mProgressBar != null) {
          // Each timer update returns to the progress view, hiding any choices on screen.
          hideTextViews();
          mProgressBar.setProgress(time);
        }
      }
    });
  }

  @Override
  public boolean isListening() {
    return mIsInitialized;
  }

  // Initializes animation on surface view
  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    // Each surface creation clears the stop flag and starts a new drawing thread.
    mStopThread = false;
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The loop checks the flags continuously without sleeping and breaks only when mStopThread
        // is set.
        while (true) {
          if (!mStopThread) {
            if (mStartAnimation && mTimeMax != 0) {

              // Taking the first timestamp here gives the first frame a diff of 0.
              if (mLastTime == 0) {
                mLastTime = System.currentTimeMillis();
              }

              long currentTime = System.currentTimeMillis();
              long diff = currentTime - mLastTime;
              mLastTime = currentTime;

              // lockCanvas can return null. The frame is then skipped, but mLastTime has already
              // advanced, so that interval is never added to mProgress.
              Canvas canvas = mSurfaceView.getHolder().lockCanvas();

              if (canvas != null) {
                canvas.drawColor(mService.getColor());

                mProgress += diff;

                // The fill height is the elapsed fraction scaled to the screen height, for example
                // 6000 / 10000 × 400 = 240 px from the top. There is no clamp, so past mTimeMax
                // the rectangle extends beyond mMaxY.
                float progress = ((float) mProgress / mTimeMax) * mMaxY;
                canvas.drawRect(0, 0, mMaxX, progress, mPaintColor);

                mSurfaceView.getHolder().unlockCanvasAndPost(canvas);
              }
            }
          } else {
            break;
          }
        }
      }
    }).start();
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    // Not used
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    // The drawing loop sees this on its next pass and breaks.
    mStopThread = true;
  }
}
