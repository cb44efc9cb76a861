// Stand-in for the Brightcove IMA plugin's GoogleIMAComponent (not the real plugin): when a video is set it asks
// the app for the IMA ad requests of the video (ADS_REQUEST_FOR_VIDEO, answered through respond). No ad server is
// reachable from here, so a video with ad requests gets the plugin's ad-failure path: DID_FAIL_TO_PLAY_AD with
// the failed requests, then the content resumes.
package com.brightcove.ima;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdsRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleIMAComponent {
    private final BaseVideoView baseVideoView;
    private final EventEmitter eventEmitter;
    private final boolean useAdRules;

    private GoogleIMAComponent(Builder builder) {
        baseVideoView = builder.baseVideoView;
        eventEmitter = builder.eventEmitter;
        useAdRules = builder.useAdRules;
        eventEmitter.on(EventType.DID_SET_VIDEO, this::requestAds);
    }

    private void requestAds(Event didSetVideo) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.VIDEO, didSetVideo.properties.get(Event.VIDEO));
        eventEmitter.request(EventType.ADS_REQUEST_FOR_VIDEO, properties, this::onAdsRequests);
    }

    private void onAdsRequests(Event response) {
        Object requests = response.properties.get("adsRequests");
        if (!(requests instanceof List) || ((List<?>) requests).isEmpty()) {
            return;
        }
        Map<String, Object> failure = new HashMap<>();
        failure.put("adsRequests", requests);
        Object first = ((List<?>) requests).get(0);
        if (first instanceof AdsRequest) {
            failure.put("adTagUrl", ((AdsRequest) first).getAdTagUrl());
        }
        failure.put("errorMessage", "The ad server could not be reached.");
        eventEmitter.emit(EventType.DID_FAIL_TO_PLAY_AD, failure);
        eventEmitter.emit(EventType.WILL_RESUME_CONTENT);
        eventEmitter.emit(EventType.DID_RESUME_CONTENT);
    }

    public static class Builder {
        private final BaseVideoView baseVideoView;
        private final EventEmitter eventEmitter;
        private boolean useAdRules;

        public Builder(BaseVideoView baseVideoView, EventEmitter eventEmitter) {
            this.baseVideoView = baseVideoView;
            this.eventEmitter = eventEmitter;
        }

        public Builder setUseAdRules(boolean useAdRules) {
            this.useAdRules = useAdRules;
            return this;
        }

        public GoogleIMAComponent build() {
            return new GoogleIMAComponent(this);
        }
    }
}
