/*
 * Classifies each PlaybackEvent as stopped or not; the when has no else branch, so it compiles
 * only while it covers every PlaybackEvent.
 */
package app.adevent

import com.ad.core.adBaseManager.AdEvent.AdEventKind.PlaybackEvent

fun PlaybackEvent.isStopped(): Boolean {
    return when (this) {
        PlaybackEvent.Unknown -> true
        PlaybackEvent.ReadyForPlay -> false
        PlaybackEvent.DidStartPlaying -> false
        PlaybackEvent.DidResumePlaying -> false
        PlaybackEvent.DidFinishPlaying -> false
        // Both the start and the end of buffering count as stopped, while a pause does not.
        PlaybackEvent.WillStartBuffering -> true
        PlaybackEvent.DidFinishBuffering -> true
        PlaybackEvent.DidPausePlaying -> false
        PlaybackEvent.NotUsed -> true
        PlaybackEvent.PlaybackError -> false
        PlaybackEvent.AdUpdated -> false
        PlaybackEvent.AllAdsCompleted -> false
        PlaybackEvent.DidSkip -> false
        PlaybackEvent.Initialized -> false
        PlaybackEvent.FirstAdWillInitialize -> false
        PlaybackEvent.PreparingForPlay -> false
        // Completed counts as stopped, but DidFinishPlaying does not.
        PlaybackEvent.Completed -> true
    }
}
