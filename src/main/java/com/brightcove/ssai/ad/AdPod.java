package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;

/**
 * Represents an Ad Pod.
 * <p>
 * An ad pod is composed one or more {@link AdBreak}s.
 */
public class AdPod {

    /**
     * Create an empty {@link AdPod} that represents no Ads in a video.
     *
     * @param absoluteStartPosition The relative start position of this AdPod.
     * @return a new empty ad pod object.
     */
    public static AdPod create(long absoluteStartPosition) {
        return new AdPod(absoluteStartPosition, new ArrayDeque<>());
    }

    public static AdPod create(long startPosition, @NonNull Deque<AdBreak> adBreakList) {
        // The deque is copied, so addAdBreak does not change the caller's deque.
        return new AdPod(startPosition, new ArrayDeque<>(adBreakList));
    }

    public static AdPod empty() {
        // -1 marks an empty pod that has no start position.
        return new AdPod(-1, new ArrayDeque<>());
    }

    @NonNull
    private final Deque<AdBreak> mAdBreakList;

    private long mRelativeStartPosition;

    private AdPod(long startPosition, @NonNull Deque<AdBreak> adBreakList) {
        this.mRelativeStartPosition = startPosition;
        this.mAdBreakList = adBreakList;
    }

    /**
     * Start, end and duration read the first and last breaks, so breaks must be added in time
     * order.
     */
    public void addAdBreak(AdBreak adBreak) {
        this.mAdBreakList.addLast(adBreak);
    }

    /**
     * -1 when the pod has no breaks.
     */
    public long getAbsoluteEndPosition() {
        if (mAdBreakList.isEmpty()) {
            return -1;
        } else {
            return mAdBreakList.peekLast().getAbsoluteEndPosition();
        }
    }

    public long getAbsoluteStartPosition() {
        if (mAdBreakList.isEmpty()) {
            return -1;
        } else {
            return mAdBreakList.peekFirst().getAbsoluteStartPosition();
        }
    }

    @Nullable
    public Ad<?> getAdAt(long position) {
        AdBreak adBreak = getAdBreakAt(position);
        return adBreak != null ? adBreak.getAdAt(position) : null;
    }

    /**
     * Both bounds are inclusive. With overlapping breaks the later one wins. Returns null outside
     * every break.
     */
    @Nullable
    public AdBreak getAdBreakAt(long position) {
        AdBreak found = null;
        for (AdBreak adBreak : mAdBreakList) {
            // Have in mind that we can have overlaps, in this case, we take the most recent added.
            if ((position >= adBreak.getAbsoluteStartPosition() && position <= adBreak.getAbsoluteEndPosition())) {
                found = adBreak;
            }
        }
        return found;
    }

    public Collection<AdBreak> getAdBreakList() {
        return Collections.unmodifiableCollection(mAdBreakList);
    }

    /**
     * Spans from the first start to the last end, gaps included. Breaks at 0–30,000 and
     * 600,000–615,000 give 615,000.
     */
    public long getDuration() {
        if (mAdBreakList.isEmpty()) {
            return -1;
        } else {
            return mAdBreakList.peekLast().getAbsoluteEndPosition() - mAdBreakList.peekFirst().getAbsoluteStartPosition();
        }
    }

    /**
     * The value given at creation. It can differ from getAbsoluteStartPosition, which is derived
     * from the breaks.
     */
    public long getRelativeStartPosition() {
        return mRelativeStartPosition;
    }

    public boolean isEmpty() {
        return mAdBreakList.isEmpty();
    }
}
