// Stand-in for the NPAW SDK's PlayerAdapter (not the real SDK): the base of a player adapter. It keeps the view
// state (started, joined, paused, seeking, buffering) and hands each state change, as the analytics event it
// stands for, to the VideoAdapter it belongs to.
package com.npaw.analytics.video.player;

import android.os.SystemClock;

import com.npaw.analytics.video.VideoAdapter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlayerAdapter<T> {

    public static class Flags {
        public final AtomicBoolean isStarted = new AtomicBoolean();
        public final AtomicBoolean isJoined = new AtomicBoolean();
        public final AtomicBoolean isPaused = new AtomicBoolean();
        public final AtomicBoolean isSeeking = new AtomicBoolean();
        public final AtomicBoolean isBuffering = new AtomicBoolean();

        void reset() {
            isStarted.set(false);
            isJoined.set(false);
            isPaused.set(false);
            isSeeking.set(false);
            isBuffering.set(false);
        }
    }

    public class FlagsState {
        public boolean isStarted() {
            return flags.isStarted.get();
        }

        public boolean isJoined() {
            return flags.isJoined.get();
        }

        public boolean isPaused() {
            return flags.isPaused.get();
        }

        public boolean isSeeking() {
            return flags.isSeeking.get();
        }

        public boolean isBuffering() {
            return flags.isBuffering.get();
        }
    }

    public static class Chrono {
        private Long startTime;

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        void start() {
            startTime = SystemClock.elapsedRealtime();
        }

        /** Milliseconds since start, -1 when not started. */
        long stop() {
            long elapsed = startTime == null ? -1 : SystemClock.elapsedRealtime() - startTime;
            startTime = null;
            return elapsed;
        }
    }

    public static class Chronos {
        private final Chrono join = new Chrono();
        private final Chrono pause = new Chrono();
        private final Chrono seek = new Chrono();
        private final Chrono buffer = new Chrono();

        public Chrono getJoin() {
            return join;
        }

        public Chrono getPause() {
            return pause;
        }

        public Chrono getSeek() {
            return seek;
        }

        public Chrono getBuffer() {
            return buffer;
        }
    }

    public final Flags flags = new Flags();
    private final FlagsState flagsState = new FlagsState();
    private final Chronos chronos = new Chronos();
    private T player;
    private VideoAdapter videoAdapter;

    public PlayerAdapter(T player) {
        this.player = player;
    }

    public T getPlayer() {
        return player;
    }

    public FlagsState getFlagsState() {
        return flagsState;
    }

    public Chronos getChronos() {
        return chronos;
    }

    public void setVideoAdapter(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    public boolean isDelayedStopActive() {
        return false;
    }

    // Values reported with the events; adapters override what their player knows.
    public String getResource() {
        return null;
    }

    public Long getBitrate() {
        return null;
    }

    public Long getTotalBytes() {
        return null;
    }

    public Long getThroughput() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getRendition() {
        return null;
    }

    public Double getDuration() {
        return null;
    }

    public Double getPlayhead() {
        return null;
    }

    public Boolean isLive() {
        return null;
    }

    public String getPlayerName() {
        return null;
    }

    public String getPlayerVersion() {
        return null;
    }

    public String getAdapterVersion() {
        return null;
    }

    public void registerListeners() {
    }

    public void unregisterListeners() {
    }

    public void resetPlayhead() {
    }

    protected void send(String event, Map<String, String> params) {
        if (videoAdapter != null) {
            videoAdapter.onAdapterEvent(this, event, params);
        }
    }

    public void fireStart() {
        fireStart(null);
    }

    public void fireStart(Map<String, String> params) {
        if (flags.isStarted.compareAndSet(false, true)) {
            chronos.join.start();
            send("start", params);
        }
    }

    public void fireJoin() {
        fireJoin(null);
    }

    public void fireJoin(Map<String, String> params) {
        if (flags.isStarted.get() && flags.isJoined.compareAndSet(false, true)) {
            chronos.join.stop();
            send("join", params);
        }
    }

    public void firePause() {
        if (flags.isJoined.get() && flags.isPaused.compareAndSet(false, true)) {
            chronos.pause.start();
            send("pause", null);
        }
    }

    public void fireResume() {
        if (flags.isJoined.get() && flags.isPaused.compareAndSet(true, false)) {
            chronos.pause.stop();
            send("resume", null);
        }
    }

    public void fireSeekBegin() {
        if (flags.isJoined.get() && flags.isSeeking.compareAndSet(false, true)) {
            chronos.seek.start();
        }
    }

    public void fireSeekEnd() {
        if (flags.isSeeking.compareAndSet(true, false)) {
            chronos.seek.stop();
            send("seek", null);
        }
    }

    public void fireBufferBegin() {
        if (flags.isJoined.get() && !flags.isSeeking.get() && flags.isBuffering.compareAndSet(false, true)) {
            chronos.buffer.start();
        }
    }

    public void fireBufferEnd() {
        if (flags.isBuffering.compareAndSet(true, false)) {
            chronos.buffer.stop();
            send("buffer", null);
        }
    }

    public void fireStop() {
        fireStop(null);
    }

    public void fireStop(Map<String, String> params) {
        if (flags.isStarted.get()) {
            send("stop", params);
            flags.reset();
            resetPlayhead();
        }
    }

    public void waitForPostRollAndFireStop() {
        waitForPostRollAndFireStop(null);
    }

    public void waitForPostRollAndFireStop(Map<String, String> params) {
        fireStop(params);
    }

    /** A custom event of the view, with its dimensions and numeric values. */
    public void fireEvent(String eventName, Map<String, String> dimensions, Map<String, Double> values,
                          Map<String, String> topLevelDimensions) {
        Map<String, String> params = new java.util.HashMap<>();
        if (topLevelDimensions != null) {
            params.putAll(topLevelDimensions);
        }
        params.put("name", eventName);
        if (dimensions != null && !dimensions.isEmpty()) {
            params.put("dimensions", new org.json.JSONObject(dimensions).toString());
        }
        if (values != null && !values.isEmpty()) {
            params.put("values", new org.json.JSONObject(values).toString());
        }
        send("videoEvent", params);
    }

    public void fireError(String name, String code, String message) {
        send("error", errorParams(name, code, message));
    }

    public void fireFatalError(String name, String code, String message) {
        send("error", errorParams(name, code, message));
        fireStop();
    }

    private static Map<String, String> errorParams(String name, String code, String message) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("errorName", name);
        params.put("errorCode", code);
        params.put("errorMessage", message);
        return params;
    }
}
