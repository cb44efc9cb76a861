// Stand-in for the NPAW SDK's AdAdapter (not the real SDK): the base of an ads adapter. It keeps the ad view state
// and hands each change, as the ad analytics event it stands for, to the VideoAdapter it belongs to.
package com.npaw.analytics.video.ads;

import com.npaw.analytics.video.VideoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdAdapter<T> {
    private final T player;
    private VideoAdapter videoAdapter;
    private boolean started;
    private boolean joined;
    private boolean paused;
    private boolean buffering;
    private boolean inBreak;

    public AdAdapter(T player) {
        this.player = player;
    }

    public T getPlayer() {
        return player;
    }

    public void setVideoAdapter(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    public String getResource() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public Double getPlayhead() {
        return null;
    }

    public Double getDuration() {
        return null;
    }

    public Boolean getIsAdSkippable() {
        return null;
    }

    public Integer getExpectedAds() {
        return null;
    }

    public List<Long> getBreaksTime() {
        return null;
    }

    public Integer getGivenBreaks() {
        return null;
    }

    public Integer getGivenAds() {
        return null;
    }

    public String getPlayerName() {
        return null;
    }

    public String getAdapterVersion() {
        return null;
    }

    public void registerListeners() {
    }

    public void unregisterListeners() {
    }

    protected void send(String event, Map<String, String> params) {
        if (videoAdapter != null) {
            videoAdapter.onAdapterEvent(this, event, params);
        }
    }

    public void fireAdBreakStart() {
        if (!inBreak) {
            inBreak = true;
            send("adBreakStart", null);
        }
    }

    public void fireAdBreakStop() {
        fireAdBreakStop(null);
    }

    public void fireAdBreakStop(Map<String, String> params) {
        if (inBreak) {
            inBreak = false;
            send("adBreakStop", params);
        }
    }

    public void fireStart() {
        fireStart(null);
    }

    public void fireStart(Map<String, String> params) {
        if (!started) {
            started = true;
            send("adStart", params);
        }
    }

    public void fireJoin() {
        if (started && !joined) {
            joined = true;
            send("adJoin", null);
        }
    }

    public void firePause() {
        if (joined && !paused) {
            paused = true;
            send("adPause", null);
        }
    }

    public void fireResume() {
        if (paused) {
            paused = false;
            send("adResume", null);
        }
    }

    public void fireBufferBegin() {
        if (joined) {
            buffering = true;
        }
    }

    public void fireBufferEnd() {
        if (buffering) {
            buffering = false;
            send("adBufferUnderrun", null);
        }
    }

    public void fireQuartile(int quartile) {
        if (joined) {
            Map<String, String> params = new HashMap<>();
            params.put("quartile", String.valueOf(quartile));
            send("adQuartile", params);
        }
    }

    public void fireStop() {
        fireStop(null);
    }

    public void fireStop(Map<String, String> params) {
        if (started) {
            send("adStop", params);
            started = false;
            joined = false;
            paused = false;
            buffering = false;
        }
    }

    public void fireFatalError(String code, String message, String metadata) {
        Map<String, String> params = new HashMap<>();
        params.put("errorCode", code);
        params.put("errorMessage", message);
        params.put("errorMetadata", metadata);
        send("adError", params);
        fireStop();
    }
}
