/*
 * Tracks playback of a stream with stitched-in ads, turning each tick's absolute stream playhead
 * into a position and duration relative either to the content or to the ad now playing.
 * Stream-to-content conversions and ad bookkeeping go to a Timeline built by TimelineFactory, and
 * listeners hear when the ad-playing flag turns on or off. The seek listener checks forward seeks
 * for an unplayed linear ad cue point in their path. If it finds one, it emits a "seekTo" to that
 * ad and remembers the requested target. When the view is not playing, that jump is left in
 * cuePointCrossedBySeeking for the next onTick to carry out.
 */
package com.brightcove.dai.timeline;

import com.brightcove.dai.ad.Ad;
import com.brightcove.dai.cuepoint.DAICuePoint;
import com.brightcove.dai.seek.SeekListener;
import com.brightcove.ssai.timeline.ticker.TickerObserver;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.StreamManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimelineManager implements TickerObserver {

  /**
   * Notified from updateAdState only when the ad-playing flag changes, never on every tick.
   */
  public interface Listener {
    void onAdStarted(Ad ad);

    void onAdEnded(Ad ad);
  }

  private final String TAG = TimelineManager.class.getSimpleName();
  private final Timeline timeline;
  private final BaseVideoView baseVideoView;
  /**
   * Either the content duration or the current ad's duration, recomputed on every accepted tick.
   */
  private long currentRelativeDuration;
  private long currentRelativePlayheadPosition;
  private long absolutePlayheadPosition;
  /**
   * Seek target saved when a forward seek was sent to an unplayed ad instead, and 0 when no seek
   * was sent elsewhere.
   */
  private long targetLastAdSeekPosition;
  /**
   * Last ad flag seen by updateAdState, kept apart from the timeline's flag so that only
   * transitions fire listener events.
   */
  private boolean isPlayingAd;
  /**
   * Held so that onAdEnded reports the ad that started, even if the timeline's current ad has
   * changed by then.
   */
  private Ad currentAdPlayed;
  /**
   * Set by a forward seek made while paused, then used and cleared by the next tick.
   */
  private DAICuePoint cuePointCrossedBySeeking = null;
  private List<Listener> timelineManagerListeners = new ArrayList<>();

  public TimelineManager(BaseVideoView baseVideoView,
                         StreamManager imaStreamManager,
                         Video video,
                         Timeline.Type timelineType) {
    this.baseVideoView = baseVideoView;
    timeline = TimelineFactory.create(baseVideoView, imaStreamManager, timelineType);
  }

  public void addAd(Ad ad) {
    timeline.addAd(ad);
  }

  public void addListener(Listener listener) {
    timelineManagerListeners.add(listener);
  }

  public long getContentDuration() {
    return timeline.getContentDuration();
  }

  public long getContentPosition(long streamPosition) {
    return timeline.getContentPosition(streamPosition);
  }

  public Ad getCurrentAdPlaying() {
    return timeline.getCurrentAdPlaying();
  }

  public long getCurrentRelativeDuration() {
    return currentRelativeDuration;
  }

  public long getCurrentRelativePosition() {
    return currentRelativePlayheadPosition;
  }

  public long getCurrentStreamPosition() {
    return baseVideoView.getCurrentPositionLong();
  }

  public long getStreamDuration() {
    return timeline.getStreamDuration();
  }

  public long getStreamPosition(long contentPosition) {
    return timeline.getStreamPosition(contentPosition);
  }

  public SeekListener getSeekListener() {
    return seekListener;
  }

  public Timeline getTimeline() {
    return timeline;
  }

  public boolean isPlayingAd() {
    return timeline.isAdPlaying();
  }

  @Override
  public void onTick(long previousPosition, long calculatedCurrentPosition) {
    // Ticks past the stream duration are ignored, and no state is updated for them.
    if (calculatedCurrentPosition <= getStreamDuration()) {
      absolutePlayheadPosition = calculatedCurrentPosition;
      if (calculatedCurrentPosition > getStreamDuration()) {
        absolutePlayheadPosition = getStreamDuration() - 1;
      }
      // Content-relative values first, overwritten below when an ad is playing.
      currentRelativeDuration = getContentDuration();
      currentRelativePlayheadPosition = getContentPosition(absolutePlayheadPosition);

      // Listener events fire here, before the relative values are switched to the ad.
      updateAdState(isPlayingAd());

      if (isPlayingAd()) {
        Ad currentAdPlaying = getCurrentAdPlaying();
        if (currentAdPlaying != null) {
          currentRelativeDuration = currentAdPlaying.getDuration();
          // Distance between the ad start and the playhead, for example an ad at 30000 with the
          // playhead at 32500 gives 2500.
          currentRelativePlayheadPosition = (currentAdPlaying.getPosition() > absolutePlayheadPosition)
                  ? currentAdPlaying.getPosition() - absolutePlayheadPosition
                  : absolutePlayheadPosition - currentAdPlaying.getPosition();
        }
      }

      // Check to see if there are any cue points that were jumped over
      if (cuePointCrossedBySeeking != null) {
        // The cue point holds a stream position, so it is mapped to content for the original
        // position. The field is cleared afterwards so the jump fires only once.
        long originalSeekPosition = getContentPosition(cuePointCrossedBySeeking.getPositionLong());
        long seekPosition = cuePointCrossedBySeeking.getPositionLong();
        jumpTo(seekPosition, originalSeekPosition);
        cuePointCrossedBySeeking = null;
      }
    }
  }

  public void removeListener(Listener listener) {
    timelineManagerListeners.remove(listener);
  }

  /**
   * Does not clear the listeners, the timeline or the ad flag.
   */
  public void reset() {
    absolutePlayheadPosition = 0;
    currentRelativeDuration = 0;
    currentRelativePlayheadPosition = 0;
    targetLastAdSeekPosition = 0;
    cuePointCrossedBySeeking = null;
  }

  public void setAdIsPlaying(boolean adIsPlaying) {
    timeline.setAdIsPlaying(adIsPlaying);
  }

  public void setCuePoints(List<CuePoint> cuePoints) {
    timeline.setCuePoints(cuePoints);
  }

  public void setCurrentAdPlaying(Ad currentAdPlaying) {
    timeline.setCurrentAdPlaying(currentAdPlaying);
  }

  /**
   * Returns the saved seek target, or 0 when no forward seek was sent to an ad.
   */
  public long shouldRestorePositionAfterSeeking() {
    return targetLastAdSeekPosition;
  }

  /**
   * Emits a player "seekTo" event, with the int entries holding the same values cast to int beside
   * the long ones.
   */
  private void jumpTo(long seekPosition, long originalSeekPosition) {
    Map<String, Object> properties = new HashMap<>();
    properties.put("seekPosition", (int) seekPosition);
    properties.put("seekPositionLong", seekPosition);
    properties.put("originalSeekPosition", (int) originalSeekPosition);
    properties.put("originalSeekPositionLong", originalSeekPosition);
    baseVideoView.getEventEmitter().emit("seekTo", properties);
  }

  private void onAdEnded(Ad adPlayed) {
    for (Listener listener : timelineManagerListeners) {
      listener.onAdEnded(adPlayed);
    }
  }

  private void onAdStarted(Ad adPlayed) {
    for (Listener listener : timelineManagerListeners) {
      listener.onAdStarted(adPlayed);
    }
  }

  /**
   * Maps seekPosition through timeline.getStreamPosition and also moves the cached playhead to the
   * result.
   */
  private void triggerSeekEvent(long seekPosition) {
    absolutePlayheadPosition = getStreamPosition(seekPosition);
    long originalSeekPosition = seekPosition;
    jumpTo(absolutePlayheadPosition, originalSeekPosition);
  }

  /**
   * Acts only on a change. On start it captures the timeline's current ad, and on end it reports
   * the captured ad and then drops it.
   */
  private void updateAdState(boolean adIsPlaying) {
    if (isPlayingAd != adIsPlaying) {
      isPlayingAd = adIsPlaying;
      if (isPlayingAd) {
        currentAdPlayed = getCurrentAdPlaying();
        onAdStarted(currentAdPlayed);
      } else {
        onAdEnded(currentAdPlayed);
        currentAdPlayed = null;
      }
    }
  }

  private final SeekListener seekListener = new SeekListener() {
    @Override
    public void onSeekEnd() {
    }

    /**
     * Seek to a specific position.
     * <p>
     * Note: that before seeking to a video it makes sure that all linear ads have been seen. If it
     * hasn't it will jump to the position of the linear ad.
     *
     * @param fromPosition: the position that we seek from.
     * @param seekPosition: the absolute stream position we seek to.
     */
    @Override
    public void onSeekTo(long fromPosition, long seekPosition) {
      // With ads disabled, every seek passes straight through with no cue point check.
      if (baseVideoView.getPlaybackController().isAdsDisabled()) {
        triggerSeekEvent(seekPosition);
        return;
      }

      // Only forward seeks are checked, so seeking back never sends the playhead to an ad.
      if (fromPosition < seekPosition) {
        // Look at all the cue points between the position that we are seeking from and to
        // and find out if one of them is a linear ad that hasn't been played
        CuePoint linearAd = null;
        // Asks the timeline whether the target's stream position lies past a cue point, and casts
        // the result to DAICuePoint.
        DAICuePoint cuePointCrossed = (DAICuePoint) timeline.isCuePointCrossed(timeline.getStreamPosition(seekPosition));
        if (cuePointCrossed != null && !cuePointCrossed.isPlayed()) {
          linearAd = cuePointCrossed;
        }

        if (linearAd != null) {
          // Saved so that shouldRestorePositionAfterSeeking can return to the requested spot after
          // the ad.
          targetLastAdSeekPosition = seekPosition;
          // Jumps at once while playing. When paused, the cue point is stored and onTick makes the
          // jump on the next advancing tick.
          if (baseVideoView.isPlaying()) {
            long position = linearAd.getPositionLong();
            long originalSeekPosition = timeline.getContentPosition(position);
            jumpTo(position, originalSeekPosition);
            cuePointCrossedBySeeking = null;
          } else {
            cuePointCrossedBySeeking = (DAICuePoint) linearAd;
          }
        } else {
          // If we are seeking forward and we cross an ad we make sure to play it only if it
          // hasn't been played before
          targetLastAdSeekPosition = 0;
          triggerSeekEvent(seekPosition);
        }
      } else {
        // If we are seeking backwards just emit an event.
        targetLastAdSeekPosition = 0;
        triggerSeekEvent(seekPosition);
      }
    }
  };
}
