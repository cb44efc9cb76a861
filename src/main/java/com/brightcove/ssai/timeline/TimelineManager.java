/*
 * Driven by onTick calls as a TickerObserver. Each tick looks up the pod and ad at the new
 * position and recomputes the duration and playhead shown. When the pod changes, it tells
 * listeners that the old pod ended and the new one started. The other methods only read the state
 * left by the last tick.
 */
package com.brightcove.ssai.timeline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.ad.AdPodListener;
import com.brightcove.ssai.timeline.ticker.TickerObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the playhead of the stitched stream on a {@link Timeline}: each tick gives the position and duration
 * the player's UI shows (those of the playing ad, or of the content), and entering or leaving an ad pod is told to
 * the {@link AdPodListener}s.
 */
public class TimelineManager implements TickerObserver {
    private final Timeline mTimeline;
    /**
     * Copy-on-write, so a listener may add or remove listeners during dispatch without disturbing
     * the loop in progress.
     */
    private final List<AdPodListener> mAdPodListeners = new CopyOnWriteArrayList<>();
    private long mCurrentRelativeDuration;
    private long mCurrentRelativePlayheadPosition;
    private AdPod mCurrentAdPod;
    private Ad<?> mPlayingAd;

    public TimelineManager(@NonNull Timeline timeline) {
        mTimeline = Objects.requireNonNull(timeline, "Timeline cannot be null");
        // Before the first tick, the duration shown is the content length and the playhead is 0.
        mCurrentRelativeDuration = timeline.getContentLength();
    }

    @NonNull
    public Timeline getTimeline() {
        return mTimeline;
    }

    public long getContentLength() {
        return mTimeline.getContentLength();
    }

    public long getCurrentRelativeDuration() {
        return mCurrentRelativeDuration;
    }

    public long getCurrentRelativePlayheadPosition() {
        return mCurrentRelativePlayheadPosition;
    }

    public boolean isPlayingAd() {
        return mPlayingAd != null;
    }

    @Nullable
    public Ad<?> getPlayingAd() {
        return mPlayingAd;
    }

    public void addAdPodListener(@NonNull AdPodListener listener) {
        mAdPodListeners.add(listener);
    }

    public void removeAdPodListener(@NonNull AdPodListener listener) {
        mAdPodListeners.remove(listener);
    }

    @Override
    public void onTick(long previousPosition, long currentPosition) {
        AdPod adPod = mTimeline.getAdPodAt(currentPosition);
        // A pod can be found with no ad at this position. In that case isPlayingAd is false while
        // the pod still counts as current.
        mPlayingAd = adPod == null ? null : adPod.getAdAt(currentPosition);

        if (mPlayingAd != null) {
            mCurrentRelativeDuration = mPlayingAd.getDuration();
            // This is the position within the ad: an ad starting at 30000 with the playhead at
            // 34000 gives 4000.
            mCurrentRelativePlayheadPosition = currentPosition - mPlayingAd.getAbsoluteStartPosition();
        } else {
            mCurrentRelativeDuration = mTimeline.getContentLength();
            mCurrentRelativePlayheadPosition = mTimeline.getContentPlayheadPosition(currentPosition);
        }

        // Pods are compared by identity. The field is updated before listeners run, and the ended
        // pod is reported before the new one. Going straight from pod A to pod B therefore gives
        // onAdPodEnded(A), then onAdPodStarted(B).
        if (adPod != mCurrentAdPod) {
            AdPod endedAdPod = mCurrentAdPod;
            mCurrentAdPod = adPod;
            if (endedAdPod != null) {
                for (AdPodListener listener : mAdPodListeners) {
                    listener.onAdPodEnded(endedAdPod);
                }
            }
            if (adPod != null) {
                for (AdPodListener listener : mAdPodListeners) {
                    listener.onAdPodStarted(adPod);
                }
            }
        }
    }
}
