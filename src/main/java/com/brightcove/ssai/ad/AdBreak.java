package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.player.util.functional.Function2;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;

/**
 * Represents an Ad Break.
 * <p>
 * An ad break is composed of one or more {@link Ad}s.
 */
public class AdBreak {


    /**
     * Create an {@link AdBreak} from the input that represents an advertising break.
     *
     * @param relativePosition The relative position in the content for the ad break.
     * @param <T>              The payload extracted to represent the Ad Break.
     * @return a new ad break object.
     * @throws {@link Exception} if anything goes wrong when trying to create an ad break. e.g. invalid input value.
     */
    public static <T> AdBreak create(Long relativePosition, @NonNull T input, @NonNull Function2<T, Long, AdBreak> mapper) throws Exception {
        // Any exception thrown by the mapper reaches the caller unchanged.
        return mapper.apply(input, relativePosition);
    }

    public static AdBreak create(long absoluteStartPosition, long absoluteEndPosition, @NonNull Collection<Ad> adList) {
        // The ads are copied into a new deque, so later changes to adList do not reach this break.
        // The id is empty.
        return new AdBreak("", absoluteStartPosition, absoluteEndPosition, new ArrayDeque<>(adList));
    }

    public static AdBreak create(@NonNull String id, long absoluteStartPosition, long absoluteEndPosition, @NonNull Collection<Ad> adList) {
        return new AdBreak(id, absoluteStartPosition, absoluteEndPosition, new ArrayDeque<>(adList));
    }

    /**
     * A slate break holds exactly one SlateAd, which spans the whole break.
     */
    public static AdBreak createSlate(long absoluteStartPosition, long absoluteEndPosition) {
        SlateAd slateAd = new SlateAd(absoluteStartPosition, absoluteEndPosition);
        Deque<Ad> adDeque = new ArrayDeque<>();
        adDeque.add(slateAd);
        return new AdBreak("", absoluteStartPosition, absoluteEndPosition, adDeque);
    }

    @NonNull
    private Deque<Ad> mAds;

    private String mId;
    private long mStartPosition;
    private long mEndPosition;

    private AdBreak(@NonNull String id, long absoluteStartPosition, long absoluteEndPosition, @NonNull Deque<Ad> adsList) {
        mId = id;
        mStartPosition = absoluteStartPosition;
        mEndPosition = absoluteEndPosition;
        mAds = adsList;
    }

    public long getAbsoluteEndPosition() {
        return mEndPosition;
    }

    public long getAbsoluteStartPosition() {
        return mStartPosition;
    }

    /**
     * Both bounds are inclusive. At a position shared by two ads, the one later in the deque wins.
     * Returns null when no ad covers the position.
     */
    @Nullable
    public Ad<?> getAdAt(long position) {
        Ad<?> found = null;
        for (Ad<?> ad : mAds) {
            // Have in mind that we can have overlaps, in this case, we take the most recent added.
            if ((position >= ad.getAbsoluteStartPosition() && position <= ad.getAbsoluteEndPosition())) {
                found = ad;
            }
        }
        return found;
    }

    @NonNull
    public Collection<Ad> getAds() {
        return Collections.unmodifiableCollection(mAds);
    }

    /**
     * End minus start, in the same units as the positions. AdBreakMapper clamps the end, so this
     * can be shorter than the declared break duration.
     */
    public long getDuration() {
        return mEndPosition - mStartPosition;
    }

    public String getId() {
        return mId;
    }

    /**
     * True if any ad in the break is a slate, even when other ads are present.
     */
    public boolean isSlate() {
        for (Ad<?> ad : getAds()) {
            if (ad.getCategory() == Ad.Category.SLATE) {
                return true;
            }
        }
        return false;
    }
}
