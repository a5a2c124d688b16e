package me.evvevo.evvevo.player;

import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;

/**
 * Callbacks from EvvevoPlayer. Tick and countdown callbacks are invoked from the player's Timer
 * thread.
 */
public interface EvvevoPlayerController {
    void pause();

    void resume();

    void previousSound();

    void onSoundTick(int currentPosition, int totalDuration);

    void onStartPlayingSound(EvvevoBuildGraphBlock choice);

    void onTimerTicker(EvvevoBuildGraphBlock choice, int currentTime, int timer);

    void onSoundEnded(EvvevoBuildGraphBlock choice);

    void onEnding();

    void onFirstChoiceLoaded();

    void soundSkipped();
}
