package com.brightcove.dai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.StreamManager;

/**
 * Factory class for timelines. Provides the {@link Timeline} implementation
 * for the given timeline type.
 */
public final class TimelineFactory {

    private TimelineFactory() {}

    public static @NonNull Timeline create(@NonNull BaseVideoView videoView,
                                           @NonNull StreamManager streamManager, @NonNull Timeline.Type type) {
        // Any type other than STATIC gives a DynamicTimeline. A null type fails on equals.
        return type.equals(Timeline.Type.STATIC) ?
                new StaticTimeline(videoView, streamManager) :
                new DynamicTimeline(videoView, streamManager);
    }

}
