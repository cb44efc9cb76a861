/*
 * Seek callbacks: onSeekTo carries the target position, and onSeekEnd carries nothing.
 */
package com.brightcove.ssai.seek;

/**
 * Told when a seek starts (with its target position) and when it ends.
 */
public interface SeekListener {

    void onSeekTo(long position);

    void onSeekEnd();
}
