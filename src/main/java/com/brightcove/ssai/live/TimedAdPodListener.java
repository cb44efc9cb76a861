package com.brightcove.ssai.live;

import androidx.annotation.NonNull;

import com.brightcove.ssai.ad.AdPod;

/**
 * Simple listener interface notifies you when there is an {@link AdPod} available.
 */
interface TimedAdPodListener {

    /**
     * Callback when an {@link AdPod} is available.
     *
     * @param adPod the {@link AdPod} found.
     */
    void onTimedAdPodFound(@NonNull AdPod adPod);

}
