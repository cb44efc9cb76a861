/*
 * Adapts a Brightcove video view to IMA's VideoStreamPlayer. IMA drives loadUrl, pause, resume,
 * seek and the ad break hooks, which are passed on to the view. Completion and ID3 text go to
 * every registered IMA callback and then to the Listener. isAdBreakPlaying is true between
 * onAdBreakStarted and onAdBreakEnded. Instances come only from create, and the constructor routes
 * the view's COMPLETED event into onContentComplete.
 */
package com.brightcove.dai;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.MediaPlayback;
import com.brightcove.player.util.Objects;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The IMA DAI stream player over a Brightcove video view: IMA hands it the stitched stream's URL, which becomes a
 * {@link Video} for the {@link Listener} to play, and reads the content progress and volume from the view. During
 * an ad break the media controls are disabled, so the ads cannot be skipped by seeking.
 */
public class GoogleDAIVideoStreamPlayer implements VideoStreamPlayer {

    /**
     * Told about the stream (onGetVideoStream) and about what the IMA callbacks are told.
     */
    public interface Listener {
        void onUserTextReceived(String text);

        void onContentComplete();

        void onVolumeChanged(int percentage);

        void onGetVideoStream(Video video);
    }

    private final BaseVideoView baseVideoView;
    private final Listener listener;
    /**
     * A copy-on-write set lets callbacks be added or removed while a fan-out loop runs, and
     * registers each callback at most once.
     */
    private final Set<VideoStreamPlayerCallback> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Starts false and is changed only by the ad break hooks.
     */
    private boolean isAdBreakPlaying;

    private GoogleDAIVideoStreamPlayer(@NonNull BaseVideoView baseVideoView, @NonNull Listener listener) {
        this.baseVideoView = Objects.requireNonNull(baseVideoView, "BaseVideoView cannot be null");
        this.listener = Objects.requireNonNull(listener, "Listener cannot be null");
        EventEmitter eventEmitter = baseVideoView.getEventEmitter();
        eventEmitter.on(EventType.COMPLETED, event -> onContentComplete());
    }

    @NonNull
    public static GoogleDAIVideoStreamPlayer create(@NonNull BaseVideoView baseVideoView, @NonNull Listener listener) {
        return new GoogleDAIVideoStreamPlayer(baseVideoView, listener);
    }

    public boolean isAdBreakPlaying() {
        return isAdBreakPlaying;
    }

    /**
     * The stitched stream (ads and content) is played as an HLS video.
     */
    @Override
    public void loadUrl(String url, List<HashMap<String, String>> subtitles) {
        // The subtitles argument is not used.
        listener.onGetVideoStream(Video.createVideo(url, DeliveryType.HLS));
    }

    @Override
    public void pause() {
        baseVideoView.pause();
        // The view is paused before the callbacks hear of it, and resume likewise starts the view
        // first.
        for (VideoStreamPlayerCallback callback : callbacks) {
            callback.onPause();
        }
    }

    @Override
    public void resume() {
        baseVideoView.start();
        for (VideoStreamPlayerCallback callback : callbacks) {
            callback.onResume();
        }
    }

    /**
     * Called when the stream has played to its end.
     */
    public void onContentComplete() {
        // IMA's callbacks hear first and the Listener last; onUserTextReceived keeps the same
        // order.
        for (VideoStreamPlayerCallback callback : callbacks) {
            callback.onContentComplete();
        }
        listener.onContentComplete();
    }

    /**
     * Text metadata of the stream (ID3) goes to IMA, which reads its ad events from it.
     */
    public void onUserTextReceived(String text) {
        for (VideoStreamPlayerCallback callback : callbacks) {
            callback.onUserTextReceived(text);
        }
        listener.onUserTextReceived(text);
    }

    @Override
    public void addCallback(VideoStreamPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(VideoStreamPlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onAdBreakStarted() {
        isAdBreakPlaying = true;
        // Switching the controller off blocks seeking through the break, and onAdBreakEnded
        // switches it back on.
        setControlsEnabled(false);
    }

    @Override
    public void onAdBreakEnded() {
        isAdBreakPlaying = false;
        setControlsEnabled(true);
    }

    @Override
    public void onAdPeriodStarted() {
    }

    @Override
    public void onAdPeriodEnded() {
    }

    @Override
    public void seek(long timeMs) {
        // IMA's stream time in milliseconds goes to seekTo unchanged.
        baseVideoView.seekTo(timeMs);
    }

    /**
     * Not ready until the stream's duration is known.
     */
    @Override
    public VideoProgressUpdate getContentProgress() {
        MediaPlayback<?> playback = baseVideoView.getPlayback();
        // A view with no playback counts as duration 0, so IMA also gets VIDEO_TIME_NOT_READY in
        // that case.
        long duration = playback == null ? 0 : playback.getDuration();
        if (duration <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        // IMA reads both values as milliseconds, e.g. 90000 of 600000 is 90 seconds into a
        // 10-minute stream.
        return new VideoProgressUpdate(baseVideoView.getCurrentPositionLong(), duration);
    }

    /**
     * The volume in percent.
     */
    @Override
    public int getVolume() {
        MediaPlayback<?> playback = baseVideoView.getPlayback();
        // The playback volume times 100 is rounded, e.g. 0.5 gives 50; with no playback the volume
        // is 0.
        int volume = playback == null ? 0 : Math.round(playback.getVolume() * 100);
        return volume;
    }

    private void setControlsEnabled(boolean enabled) {
        // With no Brightcove media controller on the view, the toggle does nothing.
        BrightcoveMediaController mediaController = baseVideoView.getBrightcoveMediaController();
        if (mediaController != null) {
            mediaController.setShowControllerEnable(enabled);
        }
    }
}
