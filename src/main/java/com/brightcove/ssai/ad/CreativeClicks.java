/*
 * Holds the click-through and click-tracking entries of one creative, tagged with the ad type they
 * belong to. Two factories fix that type: companion clicks get COMPANION and no custom clicks,
 * while video clicks get LINEAR and keep their custom clicks. The lists are copied on construction
 * and exposed only as unmodifiable views. Later changes to the caller's lists do not show here,
 * and readers cannot change them.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class to hold a list of clicks associated to a specific {@link Ad}.
 */
public class CreativeClicks {

    private final Ad.Type mAdType;
    private final Click mClickThrough;
    private final List<Click> mClickTrackingList;
    private final List<Click> mCustomClickList;


    private CreativeClicks(@NonNull Ad.Type adType,
                           @NonNull Click clickThrough,
                           @NonNull List<Click> clickTrackingList,
                           @NonNull List<Click> customClickList) {
        mAdType = adType;
        mClickThrough = clickThrough;
        // Copying detaches these lists from the caller's, so later edits to the arguments have no
        // effect.
        mClickTrackingList = new ArrayList<>(clickTrackingList);
        mCustomClickList = new ArrayList<>(customClickList);
    }

    public static CreativeClicks createCompanionClicks(@NonNull Click clickThrough,
                                                       @NonNull List<Click> clickTrackingList) {
        // Companion clicks always have an empty custom click list.
        return new CreativeClicks(Ad.Type.COMPANION, clickThrough, clickTrackingList, Collections.emptyList());
    }

    public static CreativeClicks createVideoClicks(@NonNull Click clickThrough,
                                                   @NonNull List<Click> clickTrackingList,
                                                   @NonNull List<Click> customClickList) {
        return new CreativeClicks(Ad.Type.LINEAR, clickThrough, clickTrackingList, customClickList);
    }

    @NonNull
    public Ad.Type getAdType() {
        return mAdType;
    }


    @NonNull
    public Click getClickThrough() {
        return mClickThrough;
    }

    @NonNull
    public List<Click> getClickTrackingList() {
        // The view wraps the private copy, so any attempt to modify it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(mClickTrackingList);
    }

    @NonNull
    public List<Click> getCustomClickList() {
        return Collections.unmodifiableList(mCustomClickList);
    }

}
