// Stand-in for the Brightcove IMA plugin's GoogleIMAComponent (not the real plugin): when a video is set it asks
// the app for the IMA ad requests of the video (ADS_REQUEST_FOR_VIDEO, answered through respond), fetches the first
// request's ad tag (a VAST document) off the main thread and, for a linear ad, "plays" it on the main thread:
// AD_STARTED, AD_COMPLETED after the ad's Duration, then the content resumes. An ad tag that cannot be fetched or
// holds no linear ad gets the plugin's ad-failure path: DID_FAIL_TO_PLAY_AD with the failed requests, then the
// content resumes.
package com.brightcove.ima;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdsRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class GoogleIMAComponent {
    private final BaseVideoView baseVideoView;
    private final EventEmitter eventEmitter;
    /**
     * Stored but never read, like baseVideoView, so setUseAdRules changes nothing in this stub,
     * whereas the Brightcove IMA plugin switches to ad rules (VMAP) scheduling when it is set.
     */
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

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void onAdsRequests(Event response) {
        Object requests = response.properties.get("adsRequests");
        if (!(requests instanceof List) || ((List<?>) requests).isEmpty()) {
            return;
        }
        Object first = ((List<?>) requests).get(0);
        String adTagUrl = first instanceof AdsRequest ? ((AdsRequest) first).getAdTagUrl() : null;
        new Thread(() -> {
            Document vast = adTagUrl == null ? null : fetchVast(adTagUrl);
            NodeList linear = vast == null ? null : vast.getElementsByTagName("Linear");
            mainHandler.post(() -> {
                if (linear != null && linear.getLength() > 0) {
                    playAd(vast, adTagUrl);
                } else {
                    failAd(requests, adTagUrl);
                }
            });
        }, "ima-ad-request").start();
    }

    private static Document fetchVast(String adTagUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(adTagUrl).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            try (InputStream body = connection.getInputStream()) {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void playAd(Document vast, String adTagUrl) {
        Map<String, Object> ad = new HashMap<>();
        ad.put("adTagUrl", adTagUrl);
        NodeList ads = vast.getElementsByTagName("Ad");
        if (ads.getLength() > 0) {
            ad.put("adId", ((org.w3c.dom.Element) ads.item(0)).getAttribute("id"));
        }
        NodeList durations = vast.getElementsByTagName("Duration");
        long durationMs = durations.getLength() > 0 ? parseDuration(durations.item(0).getTextContent()) : 0;
        ad.put("duration", durationMs);
        eventEmitter.emit(EventType.AD_STARTED, ad);
        mainHandler.postDelayed(() -> {
            eventEmitter.emit(EventType.AD_COMPLETED, ad);
            eventEmitter.emit(EventType.WILL_RESUME_CONTENT);
            eventEmitter.emit(EventType.DID_RESUME_CONTENT);
        }, durationMs);
    }

    /** A VAST Duration, HH:MM:SS(.mmm), in milliseconds. */
    private static long parseDuration(String text) {
        String[] parts = text.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        return (long) ((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60
                + Double.parseDouble(parts[2])) * 1000);
    }

    private void failAd(Object requests, String adTagUrl) {
        Map<String, Object> failure = new HashMap<>();
        failure.put("adsRequests", requests);
        if (adTagUrl != null) {
            failure.put("adTagUrl", adTagUrl);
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
