/*
 * Builds plain maps of pod and ad facts for analytics events, and keeps one stopwatch for the
 * current ad. getAdInsight starts from the pod map and adds the ad keys, so every ad insight also
 * holds the pod keys. The stopwatch state is a start time plus a frozen played time.
 */
package com.brightcove.ssai.analytics;

import androidx.annotation.NonNull;

import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdPod;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the "adInsights" property of the ad events: what was played of the pod or ad, for video analytics.
 * The time an ad has been on screen runs from startAdInsightTimerTasks to finishAdInsightsTimerTasks.
 */
public class SSAIAnalytics {
    /**
     * -1 means no ad timer is running; any other value is the wall-clock start time in
     * milliseconds.
     */
    private long adStartedAtMs = -1;
    private long adPlayedMs;

    @NonNull
    public Map<String, Object> getAdPodInsight(@NonNull String eventName, @NonNull AdPod adPod) {
        Map<String, Object> insight = new HashMap<>();
        insight.put("event", eventName);
        insight.put("ad_pod_start", adPod.getAbsoluteStartPosition());
        insight.put("ad_pod_duration", adPod.getDuration());
        insight.put("ad_pod_breaks", adPod.getAdBreakList().size());
        return insight;
    }

    @NonNull
    public Map<String, Object> getAdInsight(@NonNull String eventName, @NonNull AdPod adPod, @NonNull Ad<?> ad) {
        Map<String, Object> insight = getAdPodInsight(eventName, adPod);
        insight.put("ad_id", ad.getId());
        insight.put("ad_title", ad.getTitle());
        insight.put("ad_start", ad.getAbsoluteStartPosition());
        insight.put("ad_duration", ad.getDuration());
        insight.put("ad_time_played", getAdTimePlayedMs());
        return insight;
    }

    public void startAdInsightTimerTasks(@NonNull AdPod adPod, @NonNull Ad<?> ad) {
        adStartedAtMs = System.currentTimeMillis();
        adPlayedMs = 0;
    }

    public void finishAdInsightsTimerTasks() {
        // The elapsed time is read before the start is cleared; otherwise the running value would
        // be lost.
        adPlayedMs = getAdTimePlayedMs();
        adStartedAtMs = -1;
    }

    public void resetAdInsightValues() {
        adStartedAtMs = -1;
        adPlayedMs = 0;
    }

    /**
     * While the timer runs, this returns the elapsed wall-clock time: a start at 1000 with the
     * clock at 4500 gives 3500. Once the timer is finished, it returns the frozen adPlayedMs.
     */
    private long getAdTimePlayedMs() {
        return adStartedAtMs < 0 ? adPlayedMs : System.currentTimeMillis() - adStartedAtMs;
    }
}
