/*
 * Declares the contract for a playable ad video. Callers drive playback through prepare, start,
 * pause and stop, pass it touches, a playback state and a drawing Surface, and register one
 * VideoEventListener. That listener gets prepared, lifecycle, progress, buffering, mute and error
 * callbacks, each tagged with an int id.
 */
package app.ad.video;

import android.view.MotionEvent;
import android.view.Surface;

import com.ad.core.video.AdVideoPlayState;
import com.obleno.common.video.AdVideoState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoPlayerController {

    void prepare();

    void start();

    void stop();

    void pause();

    void dispatchTouch(@NotNull MotionEvent event);

    void setState(@NotNull AdVideoState state);

    void setListener(@Nullable VideoEventListener listener);

    void setSurface(@NotNull Surface surface);

    interface VideoEventListener {
        void onPrepared(int id);
        void onError(int id, @Nullable String message);
        void onStateChanged(int id, @NotNull AdVideoPlayState newState);
        void onProgress(int id, int currentPosition, int duration);
        void onMuteChanged(int id, boolean isMuted);
        void onCompleted(int id);
        void onSkipped(int id);
        void onBuffering(int id);
        void onStarted(int id);
        void onPaused(int id);

    }
}
