package com.brightcove.dai.seek;

/**
 * Callbacks for Seek events.
 */
public interface SeekListener {
    /**
     * Called when a seek starts
     *
     * @param fromPosition where the seek happened
     * @param toPosition where the seek is going to
     */
    void onSeekTo(long fromPosition, long toPosition);

    /**
     * Called when the seek ends
     */
    void onSeekEnd();
}
