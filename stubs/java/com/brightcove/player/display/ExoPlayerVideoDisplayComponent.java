// Stand-in for the Brightcove player SDK's ExoPlayerVideoDisplayComponent (not the real SDK): plays the video's URL
// with the served media3 ExoPlayer, through the data source factory set on it (the default HTTP one until then).
// HLS needs media3's HLS module, which is not served here: without it a video is opened as a progressive stream
// (the local server answers media URLs with a WAV).
package com.brightcove.player.display;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.MediaPlayback;

public class ExoPlayerVideoDisplayComponent extends VideoDisplayComponent {
    private final Context context;
    private DataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
    private ExoPlayer exoPlayer;

    public ExoPlayerVideoDisplayComponent(Context context, EventEmitter eventEmitter) {
        super(eventEmitter);
        this.context = context;
    }

    public void setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    /** Loads the video into a new player built on the current data source factory. */
    public void open(Video video) {
        release();
        boolean hls = hlsModuleServed();
        MediaSource.Factory mediaSourceFactory = hls
                ? new DefaultMediaSourceFactory(dataSourceFactory)
                : new ProgressiveMediaSource.Factory(dataSourceFactory);
        exoPlayer = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();
        setPlayer(exoPlayer);
        MediaItem.Builder item = new MediaItem.Builder().setUri(Uri.parse(video.getUrl()));
        if (hls && video.getDeliveryType() == DeliveryType.HLS) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        exoPlayer.setMediaItem(item.build());
        exoPlayer.prepare();
    }

    private static boolean hlsModuleServed() {
        try {
            Class.forName("androidx.media3.exoplayer.hls.HlsMediaSource$Factory");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
            setPlayer(null);
        }
    }

    public MediaPlayback<ExoPlayer> getPlayback() {
        return new MediaPlayback<ExoPlayer>() {
            @Override
            public ExoPlayer getPlayer() {
                return exoPlayer;
            }

            @Override
            public long getDuration() {
                long duration = exoPlayer == null ? C.TIME_UNSET : exoPlayer.getDuration();
                return duration == C.TIME_UNSET ? 0 : duration;
            }

            @Override
            public long getCurrentPosition() {
                return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
            }

            @Override
            public float getVolume() {
                return exoPlayer == null ? 0f : exoPlayer.getVolume();
            }

            @Override
            public boolean isPlayingAudioOnly() {
                return exoPlayer != null && exoPlayer.getVideoSize().width == 0
                        && exoPlayer.getPlaybackState() == Player.STATE_READY;
            }
        };
    }
}
