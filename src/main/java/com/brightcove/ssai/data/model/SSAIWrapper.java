/*
 * Bundles a video with a timeline type: a static timeline also carries a VMAP, and a dynamic one
 * has none. The private constructor limits creation to the two factories, so the type and the
 * presence of a VMAP always agree.
 */
package com.brightcove.ssai.data.model;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.player.model.Video;
import com.brightcove.ssai.timeline.Timeline;

/**
 * VMAP, VOD video and Timeline wrapper.
 */

public class SSAIWrapper {

    private VMAP mVMAP;
    private Video mVideo;
    private Timeline.Type mType;

    private SSAIWrapper(VMAP vmap, Video video, Timeline.Type type) {
        mVMAP = vmap;
        mVideo = video;
        mType = type;
    }

    @NonNull
    public static SSAIWrapper createWithDynamicTimeline(Video video) {
        // A dynamic wrapper stores no VMAP, so getVMAP returns null for it.
        return new SSAIWrapper(null, video, Timeline.Type.DYNAMIC);
    }

    @NonNull
    public static SSAIWrapper createWithStaticTimeline(VMAP vmap, Video video) {
        return new SSAIWrapper(vmap, video, Timeline.Type.STATIC);
    }

    public Timeline.Type getTimelineType() {
        return mType;
    }

    public VMAP getVMAP() {
        return mVMAP;
    }

    public Video getVideo() {
        return mVideo;
    }
}
