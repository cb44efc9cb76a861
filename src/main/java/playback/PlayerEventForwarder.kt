/*
 * Passes media player callbacks on to the streaming manager. Most callbacks first run a
 * streamer-side action, then pass the same event to the current ad break if there is one. Errors
 * also go into the streamer's event handler queue. isReady links onEnded and onPlay, so that
 * streamer.onInit runs on the first play after playback ends.
 */
package playback

import ad.sdk.PlayerListener
import app.core.AppUtils2
import com.ad.core.streaming.BelmeFenManager
import com.ad.core.streaming.OnErrorNotifier
import com.obleno.common.AdPlayer
import com.obleno.core.playback2.MetadataUpdateAction
import com.obleno.core.playback2.PauseAndNotifyAction
import com.obleno.core.playback2.PauseTimerAction
import com.obleno.core.playback2.PlaybackStartAction
import com.obleno.core.playback2.ResumeTimerAction
import com.obleno.core.playback2.StartTimerAction
import com.obleno.core.playback2.StopTimerAction
import com.obleno.core.playback2.StreamingRefreshTask
import com.obleno.core.playback3.SourceLoadAction
import mediaplayer.ErrorSource

class PlayerEventForwarder(
    private val streamer: BelmeFenManager
) : PlayerListener {

    override fun onPlayerError(
        playerType: String?,
        playerError: ErrorSource.ErrorMessageSource
    ) {
        // Only when an ad break exists is the error text handed to SourceLoadAction, which runs
        // through AppUtils2.runBlocking; the OnErrorNotifier is enqueued either way.
        streamer.currentAdBreak?.let { sessionController ->
            val description = playerError.errorMessage()
            AppUtils2.runBlocking(
                SourceLoadAction(
                    sessionController,
                    description,
                )
            )
        }
        streamer.eventHandler.enqueue(
            OnErrorNotifier(
                streamer,
                playerError
            )
        )
    }

    override fun onStop() {
        // onStop and onComplete both run StopTimerAction before forwarding.
        StopTimerAction(streamer).run()
        streamer.currentAdBreak?.onStop()
    }

    override fun onComplete() {
        StopTimerAction(streamer).run()
        streamer.currentAdBreak?.onComplete()
    }

    override fun onBufferUpdate(i: Int) {
        streamer.currentAdBreak
    }

    override fun onTimeUpdate(currentMilis: Int?) {
        ResumeTimerAction(streamer).run()
        streamer.currentAdBreak?.onTimeUpdate(currentMilis)
    }

    override fun onEnded() {
        // Raising isReady here is what lets the next onPlay call streamer.onInit.
        streamer.isReady = true
        PlaybackStartAction(streamer).run()
        streamer.currentAdBreak?.onEnded()
    }

    override fun onPause() {
        PauseAndNotifyAction(streamer).run()
        streamer.currentAdBreak?.onPause()
    }

    override fun onResume() {
        AppUtils2.runBlocking(StreamingRefreshTask(streamer))
        streamer.currentAdBreak?.onResume()
    }

    override fun onPlay() {
        // Clearing isReady makes onInit run once per onEnded rather than on every play.
        if (streamer.isReady) {
            streamer.onInit()
            streamer.isReady = false
        }
        streamer.currentAdBreak
    }

    override fun onProgress(progress: Int?) {
        PauseTimerAction(streamer).run()
        streamer.currentAdBreak?.onProgress(progress)
    }

    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {
        // MetadataUpdateAction runs only until the streamer reports an ad as loaded; the ad break
        // receives the metadata either way.
        if (!streamer.isAdLoaded) {
            MetadataUpdateAction(
                metadataList,
                streamer
            ).run()
        }
        streamer.currentAdBreak?.onMetadata(metadataList)
    }
}
