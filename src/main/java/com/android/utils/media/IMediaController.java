package com.android.utils.media;

/**
 * The player a floating control panel drives. Positions and durations are in milliseconds.
 */
public interface IMediaController {

    void play();

    void pause();

    boolean isPlaying();

    void next();

    void previous();

    void seekTo(int positionMs);

    int getPosition();

    int getDuration();

    /** Keeps the playing state, e.g. before the panel goes away. */
    void saveState();

    /** Restores what saveState kept. */
    void loadState();
}
