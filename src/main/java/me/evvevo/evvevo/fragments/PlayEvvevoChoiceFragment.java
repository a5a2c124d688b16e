/*
 * Shows a left and a right choice over a timed fill animation and reports taps to its host
 * activity, which must implement OnCompleteListener. onCreateView wires up the views and then
 * calls onComplete(), after which the host can set the choice texts and start the timer with
 * setCircleProgress(). While the surface exists, a separate thread paints the translucent choice
 * colour and covers its top part with the background colour. That covered band grows with elapsed
 * time until it reaches full height. A tap stops that thread and calls the host after a short
 * delay on a Timer thread.
 */
package me.evvevo.evvevo.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evvevo.me.shared.ColorHelpers;

import java.util.Timer;
import java.util.TimerTask;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.helpers.SizeHelpers;

public class PlayEvvevoChoiceFragment extends Fragment implements SurfaceHolder.Callback {
    private TextView mLeftTextView;
    private TextView mRightTextView;
    SurfaceView mSurfaceView;
    /**
     * Elapsed time in milliseconds, advanced by the drawing thread.
     */
    float mProgress;
    /**
     * Wall-clock time of the previous frame; 0 means the next frame starts timing afresh.
     */
    long mLastTime = 0;
    int mColor;
    float mMaxX;
    float mMaxY;
    Paint mPaintColor;
    /**
     * Both flags are written on the UI thread and read by the drawing thread; volatile makes each
     * thread see the other's writes.
     */
    volatile boolean mStartAnimation;
    volatile boolean mStopThread = false;
    /**
     * Total duration in milliseconds; the band reaches full height when mProgress equals it.
     */
    float mTimeMax;
    private boolean mSurfaceCreated;
    /**
     * The host activity, set in onAttach.
     */
    OnCompleteListener mListener;

    public interface OnCompleteListener {
        public void onComplete();
        public void onLeftClick();
        public void onRightClick();
    }

    /**
     * Both onAttach overloads cast the host to OnCompleteListener and throw a ClassCastException
     * naming it if the host does not implement the interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnCompleteListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_evvevo_choice, container, false);

        mLeftTextView = (TextView) view.findViewById(R.id.fragment_play_evvevo_choice_left);
        mRightTextView = (TextView) view.findViewById(R.id.fragment_play_evvevo_choice_right);

        mSurfaceView = (SurfaceView) view.findViewById(R.id.fragment_play_evvevo_choice_view);
        mSurfaceView.getHolder().addCallback(this);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // The fragment needs arguments that hold an int under "color"; its alpha is scaled by 0.2
        // to give the translucent fill.
        mColor = ColorHelpers.adjustAlpha(getArguments().getInt("color"), 0.2f);
        mPaintColor = new Paint();
        mPaintColor.setStyle(Paint.Style.FILL_AND_STROKE);

        // API 23 and later resolve the colour against the activity theme; older versions use the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= 23) {
            mPaintColor.setColor(getResources().getColor(R.color.background_color, getActivity().getTheme()));
        } else {
            mPaintColor.setColor(getResources().getColor(R.color.background_color));
        }

        // Drawing uses the size reported by SizeHelpers rather than the surface's own width and
        // height.
        mMaxX = SizeHelpers.getXMax(getActivity());
        mMaxY = SizeHelpers.getYMax(getActivity());

        FloatingActionButton leftFloatingActionButton = (FloatingActionButton) view.findViewById(R.id.fragment_play_evvevo_choice_left_fab);
        leftFloatingActionButton.setScaleX(1.5f);
        leftFloatingActionButton.setScaleY(1.5f);
        FloatingActionButton rightFloatingActionButton = (FloatingActionButton) view.findViewById(R.id.fragment_play_evvevo_choice_right_fab);
        rightFloatingActionButton.setScaleX(1.5f);
        rightFloatingActionButton.setScaleY(1.5f);
        // Stopping the thread first freezes the animation; onLeftClick then runs 200 ms later on
        // the Timer's background thread, not the UI thread.
        leftFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mStopThread = true;
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mListener.onLeftClick();
                            // Ends the timer's thread
                            timer.cancel();
                        }
                    }, 200);
                }
            }
        });

        // Same as the left button, but with a 500 ms delay before onRightClick.
        rightFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mStopThread = true;
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mListener.onRightClick();
                            timer.cancel();
                        }
                    }, 500);
                }
            }
        });

        // Called after the text views are found, so the host may call setChoiceText() from
        // onComplete().
        if (mListener != null) {
            mListener.onComplete();
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requires onCreateView to have run, since the text views are assigned there.
     */
    public void setChoiceText(String leftChoice, String rightChoice) {
        mLeftTextView.setText(leftChoice);
        mRightTextView.setText(rightChoice);
    }

    /**
     * Takes seconds and stores milliseconds, and takes the starting progress only before the
     * surface exists, since the drawing thread advances mProgress afterwards. Example: time 3 and
     * timeMax 10 give mProgress 3000 and mTimeMax 10000, so the first frame covers 30% of the
     * height.
     */
    public void setCircleProgress(int time, int timeMax) {
        mStartAnimation = true;
        mTimeMax = timeMax * 1000;
        if (!mSurfaceCreated) {
            mProgress = time * 1000;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface starts a fresh drawing thread; clearing mStopThread lets it run after
        // an earlier stop.
        mSurfaceCreated = true;
        mStopThread = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mStopThread) {
                    // Until setCircleProgress() runs, the loop keeps cycling without drawing.
                    if (!mStartAnimation) {
                        continue;
                    }

                    // On the first animated pass the elapsed time is zero.
                    if (mLastTime == 0) {
                        mLastTime = System.currentTimeMillis();
                    }

                    long currentTime = System.currentTimeMillis();
                    long timeDiff = currentTime - mLastTime;
                    mLastTime = currentTime;

                    Canvas canvas = mSurfaceView.getHolder().lockCanvas();
                    // lockCanvas() can return null when the surface is not available; that pass is
                    // then skipped.
                    if (canvas == null) {
                        continue;
                    }

                    // Each frame starts from a full fill of the translucent choice colour.
                    canvas.drawColor(mColor);

                    mProgress += timeDiff;
                    // The covered height grows in proportion to elapsed time. Example: mProgress
                    // 5000 of mTimeMax 10000 with mMaxY 1920 gives a 960 px band from the top.
                    float value = (mProgress / mTimeMax) * mMaxY;
                    canvas.drawRect(0, 0, mMaxX, value, mPaintColor);
                    mSurfaceView.getHolder().unlockCanvasAndPost(canvas);
                    // The thread ends once the band covers the full height.
                    if (value >= mMaxY) {
                        break;
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the drawing thread and clears the timing state, so a recreated surface starts one
        // new animation from zero.
        mStopThread = true;
        mSurfaceCreated = false;
        mStartAnimation = false;
        mLastTime = 0;
        mProgress = 0;
    }
}
