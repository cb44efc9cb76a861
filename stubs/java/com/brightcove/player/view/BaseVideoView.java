// Stand-in for the Brightcove player SDK's BaseVideoView (not the real SDK): a view with the player's event bus, a
// playlist and a display component; playback runs on media3 through ExoPlayerVideoDisplayComponent.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.MediaPlayback;
import com.brightcove.player.playback.PlaybackController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    protected final EventEmitter eventEmitter = new EventEmitterImpl();
    protected VideoDisplayComponent videoDisplay;
    private final PlaybackController playbackController = new PlaybackController();
    private final List<Video> playlist = new ArrayList<>();
    private BrightcoveMediaController mediaController;
    private int currentIndex = -1;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoDisplay = new ExoPlayerVideoDisplayComponent(context, eventEmitter);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public VideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    public MediaPlayback<?> getPlayback() {
        return videoDisplay instanceof ExoPlayerVideoDisplayComponent
                ? ((ExoPlayerVideoDisplayComponent) videoDisplay).getPlayback() : null;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    /** Adds a video to the playlist; the first one becomes the current video. */
    public void add(Video video) {
        playlist.add(video);
        if (currentIndex < 0) {
            currentIndex = 0;
            Map<String, Object> properties = new HashMap<>();
            properties.put("video", video);
            eventEmitter.emit(EventType.DID_SET_VIDEO, properties);
        }
    }

    public Video getCurrentVideo() {
        return currentIndex < 0 ? null : playlist.get(currentIndex);
    }

    public void start() {
        Video video = getCurrentVideo();
        if (video == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.emit(EventType.PLAY, properties);
        if (videoDisplay instanceof ExoPlayerVideoDisplayComponent) {
            ExoPlayerVideoDisplayComponent display = (ExoPlayerVideoDisplayComponent) videoDisplay;
            if (display.getExoPlayer() == null) {
                display.open(video);
            }
            display.getExoPlayer().play();
        }
        eventEmitter.emit(EventType.DID_PLAY, properties);
    }

    public void pause() {
        if (videoDisplay instanceof ExoPlayerVideoDisplayComponent
                && ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer() != null) {
            ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer().pause();
        }
        eventEmitter.emit(EventType.PAUSE);
        eventEmitter.emit(EventType.DID_PAUSE);
    }

    public boolean isPlaying() {
        return videoDisplay instanceof ExoPlayerVideoDisplayComponent
                && ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer() != null
                && ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer().isPlaying();
    }

    /** The current video's duration in milliseconds, 0 when unknown. */
    public int getDuration() {
        MediaPlayback<?> playback = getPlayback();
        return playback == null ? 0 : (int) playback.getDuration();
    }

    public long getCurrentPositionLong() {
        return videoDisplay.getPlayerCurrentPosition();
    }

    public void seekTo(long position) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("fromSeekPositionLong", getCurrentPositionLong());
        properties.put("seekPositionLong", position);
        properties.put("seekPosition", (int) position);
        eventEmitter.emit(EventType.SEEK_TO, properties);
        if (videoDisplay instanceof ExoPlayerVideoDisplayComponent
                && ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer() != null) {
            ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer().seekTo(position);
        }
        eventEmitter.emit(EventType.DID_SEEK_TO, properties);
    }

    /** Seeks to the live edge of a live stream. */
    public void seekToLive() {
        if (videoDisplay instanceof ExoPlayerVideoDisplayComponent
                && ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer() != null) {
            ((ExoPlayerVideoDisplayComponent) videoDisplay).getExoPlayer().seekToDefaultPosition();
        }
    }

    public void stopPlayback() {
        if (videoDisplay instanceof ExoPlayerVideoDisplayComponent) {
            ((ExoPlayerVideoDisplayComponent) videoDisplay).release();
        }
        eventEmitter.emit(EventType.STOP);
        eventEmitter.emit(EventType.DID_STOP);
    }
}
