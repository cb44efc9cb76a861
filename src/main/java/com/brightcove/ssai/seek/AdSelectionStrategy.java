/*
 * Strategy interface: given a timeline and the start and end positions of a seek, it returns a
 * non-null queue of pods for the caller to take in turn.
 */
package com.brightcove.ssai.seek;

import androidx.annotation.NonNull;

import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.timeline.Timeline;

import java.util.Queue;

/**
 * Chooses which ad pods a seek from start to end has to play.
 */
public interface AdSelectionStrategy {

    @NonNull
    Queue<AdPod> selectAdPods(@NonNull Timeline timeline, long start, long end);
}
