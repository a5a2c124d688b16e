/*
 * Plays a branching story of sound clips. Each choice block's sound file is loaded into one reused
 * MediaPlayer. Once it is prepared, a one-second Timer task reports progress while the clip plays,
 * then counts down the decision time after it stops. playLeft and playRight act only during that
 * countdown: they load the block's first or second successor and append it to the history that
 * previousSound steps back through. The flags are shared between the caller's thread and the Timer
 * thread. startLoading sets the first current block.
 */
package me.evvevo.evvevo.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;
import me.evvevo.evvevo.models.Tick;
import me.evvevo.evvevo.storage.EvvevoFileSystem;

public class EvvevoPlayer {
    /**
     * Countdown length in one-second ticks, used when a block's timer is 0: such a block counts
     * down from 5, while a block with timer 8 keeps 8.
     */
    private static final int DEFAULT_TIMER = 5;
    final EvvevoPlayerController mEvvevoPlayerController;
    MediaPlayer mMediaPlayer;
    boolean mMediaPlayerReleased = false;
    boolean mMediaPlayerPaused = false;
    boolean mEvvevoFinished = false;
    Timer mTimer = new Timer();
    /**
     * Written by the Timer task, true only while the countdown runs, and read by playLeft and
     * playRight to accept or ignore input.
     */
    boolean mCanPlay = false;
    private final Evvevo mEvvevo;
    private final Context mContext;
    /**
     * Every block loaded, in order, including the start block each time startLoading runs; nothing
     * here removes entries.
     */
    private final List<EvvevoBuildGraphBlock> mChoicesMade;
    private EvvevoBuildGraphBlock mCurrentChoice;

    public EvvevoPlayer(Context context, Evvevo evvevo, EvvevoPlayerController playerController) {
        this.mContext = context;
        this.mEvvevo = evvevo;
        this.mMediaPlayer = new MediaPlayer();
        this.mEvvevoPlayerController = playerController;
        mChoicesMade = new ArrayList<>();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a fresh one replaces it for the next
     * clip's task.
     */
    final void clearTimer() {
        mTimer.cancel();
        mTimer.purge();
        mTimer = new Timer();
    }

    /**
     * The old Timer is cleared first so the previous clip's task stops before a new one is
     * scheduled. Playback starts only in the prepared callback, because preparation is
     * asynchronous. If the file cannot be opened, the error is logged and no controller callbacks
     * follow for this block.
     */
    private void handleChoice(final EvvevoBuildGraphBlock choice) {
        try {
            final Tick tick = new Tick(-1);
            clearTimer();
            prepareMediaPlayer(EvvevoFileSystem.getSoundUrlFromChoice(mContext, mEvvevo, choice));
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mEvvevoFinished = false;
                    mEvvevoPlayerController.onStartPlayingSound(choice);
                    final int timer = choice.getTimer() == 0 ? DEFAULT_TIMER : choice.getTimer();
                    mTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // Any state other than "not released, not playing, not paused" means
                            // the clip has ended, so the else branch counts down; progress is
                            // reported only when the player is usable and isPlaying() holds.
                            if (mMediaPlayerReleased || mMediaPlayer.isPlaying() || mMediaPlayerPaused) {
                                if (!mMediaPlayerReleased) {
                                    mCanPlay = false;
                                    if (isPlaying()) {
                                        mEvvevoPlayerController.onSoundTick(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                                    }
                                }
                            } else {
                                // Sound finished: count down the time left to pick a choice
                                int currentTime = timer - tick.increment();
                                mCanPlay = true;
                                mEvvevoPlayerController.onTimerTicker(choice, currentTime, timer);
                                // At zero the Timer is replaced, so no more ticks or countdown
                                // callbacks arrive until another block loads.
                                if (currentTime == 0) {
                                    clearTimer();
                                }
                            }
                        }
                    }, 0, 1000);
                }
            });

            // A final block marks the story finished, which makes isPlaying false and blocks
            // playLeft and playRight.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mEvvevoPlayerController.onSoundEnded(choice);
                    if (choice.isFinalChoice()) {
                        mEvvevoFinished = true;
                        mEvvevoPlayerController.onEnding();
                    }
                }
            });
        } catch (IOException e) {
            Log.e("EVVEVO", e.toString());
            clearTimer();
        }
    }

    /**
     * A released MediaPlayer cannot be used again, so a new one is built; otherwise reset returns
     * the existing one to the idle state that setDataSource requires.
     */
    private void initMediaPlayer() {
        if (mMediaPlayerReleased) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
    }

    private void loadChoice(EvvevoBuildGraphBlock choice) {
        // Input counts again only in the new choice's countdown.
        mCanPlay = false;
        mChoicesMade.add(choice);
        this.mCurrentChoice = choice;

        handleChoice(choice);
    }

    /**
     * Plays a raw resource on its own short-lived MediaPlayer, apart from mMediaPlayer, and frees
     * it when the sound completes.
     */
    private void playFastSound(int soundId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(this.mContext, soundId);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

        mediaPlayer.start();
    }

    private void prepareMediaPlayer(String sound) throws IOException {
        initMediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The player keeps its own copy of the descriptor, so the stream can be closed at once.
        FileInputStream stream = new FileInputStream(sound);
        try {
            mMediaPlayer.setDataSource(stream.getFD());
        } finally {
            stream.close();
        }
        // Returns at once; the OnPreparedListener set in handleChoice starts playback.
        mMediaPlayer.prepareAsync();

        // Cleared only after a usable player exists, so the Timer task and a later initMediaPlayer
        // see the new instance.
        mMediaPlayerReleased = false;
    }

    public boolean isPaused() {
        return !isPlaying();
    }

    /**
     * Reflects only the pause and finished flags, not MediaPlayer state, so it stays true during
     * the countdown after a clip ends.
     */
    public boolean isPlaying() {
        return !mMediaPlayerPaused && !mEvvevoFinished;
    }

    public void pause() {
        mMediaPlayer.pause();
        mMediaPlayerPaused = true;
    }

    public void playLeft() {
        if (!mCanPlay || mEvvevoFinished) {
            return;
        }

        // A null successor means no branch on this side, and the press is ignored.
        if (mCurrentChoice.getFirst() != null) {
            loadChoice(mEvvevo.getChoice(mCurrentChoice.getFirst()));
        }
    }

    public void playRight() {
        if (!mCanPlay || mEvvevoFinished) {
            return;
        }

        if (mCurrentChoice.getSecond() != null) {
            loadChoice(mEvvevo.getChoice(mCurrentChoice.getSecond()));
        }
    }

    public void previousSound() {
        mEvvevoFinished = false;
        mCanPlay = false;
        release();
        // History [A, B, C] gives index 1, so B; history [A] gives -1, clamped to 0, so A. The
        // history is not shortened, so calling again from [A, B, C] replays B.
        int index = mChoicesMade.size() - 2;
        mCurrentChoice = mChoicesMade.get(index >= 0 ? index : 0);

        handleChoice(mCurrentChoice);
    }

    /**
     * The released flag makes the next initMediaPlayer build a new player, and makes a running
     * Timer task skip querying the old one.
     */
    public void release() {
        clearTimer();
        mMediaPlayer.release();
        mMediaPlayerReleased = true;
    }

    public void replayEvvevo() {
        startLoading();
    }

    public void replaySound() {
        mEvvevoFinished = false;
        mCanPlay = false;
        // After release, handleChoice builds a fresh player and restarts the current block with a
        // new countdown.
        release();

        handleChoice(mCurrentChoice);
    }

    public void resume() {
        mMediaPlayer.start();
        mMediaPlayerPaused = false;
    }

    public void skipSound() {
        // Seeking to the end triggers completion; the Timer task then sees playback stopped and
        // begins the countdown.
        mMediaPlayer.seekTo(mMediaPlayer.getDuration());
    }

    public void startLoading() {
        loadChoice(mEvvevo.getStart());
        // Called right after preparation starts, so the first sound may not be playing yet.
        mEvvevoPlayerController.onFirstChoiceLoaded();
    }
}
