package com.brightcove.ssai.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import com.brightcove.dai.ui.DAIMediaControllerKeyDispatcher;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.util.SDKUtils;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.R;
import com.brightcove.ssai.ad.Ad;
import com.brightcove.ssai.ad.AdBreak;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.ad.AdPodListener;
import com.brightcove.ssai.ad.CreativeClicks;
import com.brightcove.ssai.timeline.Timeline;

import java.util.concurrent.TimeUnit;

/**
 * This handler manages the lifecycle of the overlay, which overlays the video during the playback
 * of an ad break.
 */

@Emits(events = {"clickLinearCreative", "skipAd", "willResumeContent"})
@ListensFor(events = {"adProgress", "adDataReady", "controlBarCreated"})
public class AdOverlayHandler extends AbstractComponent
        implements AdPodListener, AdOverlayConfigListener{

  // The number of consecutive stalled updates after which the buffering message is shown.
  private static final int STALL_LIMIT = 4;

  // The base video view in which the ad overlay is displayed.
  private final BaseVideoView mBaseVideoView;

  // The saved ad to know when to update the displayed overlay.
  private Ad<?> mSavedAd;

  // The saved playhead position.
  private long mSavedPlayheadPosition;

  // The current stall counter.
  private int mStallCounter;

  // The timeline.
  private final Timeline mTimeline;

  // Indicates if the player is in small-screen or large-screen mode.
  private final boolean isTvMode;

  // The ad overlay's root ViewGroup.
  private final View mAdOverlayLayout;

  // The handler responsible for the ad break countdown timer and learn more link.
  private final AdBreakCountdownAndLearnMoreHandler mAdBreakCountdownAndLearnMoreHandler;

  // The handler responsible for the skip ad button.
  private final SkipAdHandler mSkipAdHandler;

  // The handler responsible for control bar components.
  private final ControlBarHandler mControlBarHandler;

  /**
   * Constructs a new instance of this class.
   *
   * @param baseVideoView the video view in which the overlay views are displayed.
   * @param timeline the timeline derived from parsing the manifest.
   */
  public AdOverlayHandler(@NonNull BaseVideoView baseVideoView, @NonNull Timeline timeline) {
    // baseVideoView is used before any check, so passing null throws here.
    super(baseVideoView.getEventEmitter(), AdOverlayHandler.class);

    mBaseVideoView = baseVideoView;
    mTimeline = timeline;
    // TV detection only runs outside the layout editor. In edit mode the overlay always behaves as
    // small-screen.
    isTvMode =
        !baseVideoView.isInEditMode() && SDKUtils.checkTvMode(baseVideoView.getContext());

    // Because the root is null, the layout's root view does not get its XML layout parameters now.
    // addView later gives it default ones.
    mAdOverlayLayout = LayoutInflater
            .from(baseVideoView.getContext())
            .inflate(R.layout.ssai_ad_overlay, null);

    EventEmitter eventEmitter = getEventEmitter();

    mAdBreakCountdownAndLearnMoreHandler =
            new AdBreakCountdownAndLearnMoreHandler(mAdOverlayLayout, eventEmitter);

    mSkipAdHandler = new SkipAdHandler(mAdOverlayLayout, eventEmitter);

    DAIMediaControllerKeyDispatcher keyDispatcher = new DAIMediaControllerKeyDispatcher(
            mAdOverlayLayout,
            eventEmitter
    );

    mControlBarHandler = new ControlBarHandler(keyDispatcher, eventEmitter);

    // updateOverlay never calls updateLearnMoreLink in TV mode, so the link stays hidden for the
    // whole session.
    if (isTvMode) {
      // Disable the "Learn more" option on TV mode by default.
      mAdBreakCountdownAndLearnMoreHandler.enableLearnMoreComponent(false);
    }

    // Add ad progress listener once ad data is ready.
    addListener(
            "adDataReady",
            event -> addListener("adProgress", new AdProgressEventListener())
    );

    // The ad duration countdown is set up again each time a control bar is created.
    addListener(
            "controlBarCreated",
            event -> mControlBarHandler.updateAdDurationCountdown(baseVideoView)
    );
  }

  // Adds the ad overlay layout to the base video view.
  private void addAdOverlayView() {
    mBaseVideoView.addView(mAdOverlayLayout);
  }

  // Removes the ad overlay layout from the base video view.
  private void removeAdOverlayView() {
    mBaseVideoView.removeView(mAdOverlayLayout);
  }

  // Indicates if the Media Controller should appear upon creation or not for viewers
  // with accessibility enabled.
  private boolean shouldDisplayAdControllerUponCreation() {
    // Returns true only when accessibility is enabled and the controller is already showing. A
    // null manager or controller gives false.
    AccessibilityManager accessibilityManager = (AccessibilityManager)
            mBaseVideoView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

    BrightcoveMediaController controller = mBaseVideoView.getBrightcoveMediaController();

    return (
            controller != null &&
                    accessibilityManager != null &&
                    accessibilityManager.isEnabled() &&
                    controller.isShowing()
    );
  }

  // Updates the current remaining ad break duration based on the given ad break duration and the
  // current playhead position in case the ad break is not playing back from the beginning.
  private void updateAdBreakDurationCountdownTimer(long adBreakDuration, long playheadPosition) {
    // Here playheadPosition is the elapsed time into the pod, as passed by updateOverlay. The
    // seconds are truncated: 30000 - 27500 = 2500 ms gives 2, and 30000 - 29100 = 900 ms gives 0.
    int secondsUntilEnd = (int) TimeUnit.MILLISECONDS.toSeconds(adBreakDuration - playheadPosition);

    // The saved position starts at 0, so an update at elapsed 0 already counts as a repeat.
    if (playheadPosition == mSavedPlayheadPosition) {
      // We have a stall because the current playhead position was
      // previously the same as the saved playhead position.
      mStallCounter++;
    } else {
      // There's no stall. In this case we reset the stall detection.
      mStallCounter = 0;

      // Saving the playhead position for the next playhead position to be received.
      mSavedPlayheadPosition = playheadPosition;
    }

    // One update that saves a new position followed by four identical ones shows the buffering
    // text. The return keeps the countdown from overwriting that text. The counter only resets
    // once the position moves.
    if (mStallCounter >= STALL_LIMIT) {
      // The stall counter has reached the stall limit, so we show the buffering message.
      mAdBreakCountdownAndLearnMoreHandler.showStalledCountdownMessage();
      return;
    }

    // Under one second left, or past the end, willResumeContent is emitted again on every progress
    // update.
    if (secondsUntilEnd > 0) {
      // We are not near the end of an ad break, so we display the count down message
      // with the updated seconds left.
      mAdBreakCountdownAndLearnMoreHandler.updateCountdownTimerMessage(secondsUntilEnd);
    } else {
      // We are near the end of an ad break, so we display an indication that the video will
      // be resuming momentarily.
      getEventEmitter().emit("willResumeContent");
      mAdBreakCountdownAndLearnMoreHandler.showVideoWillResumeNowMessage();
    }
  }

  // Updates the duration of the ad given the current ad's absolute end position and the given
  // current playhead position.
  private void updateAdDurationCountdownTimer(Ad<?> ad, long playheadPosition) {
    // The remaining time in milliseconds is measured from the absolute playhead to the ad's
    // absolute end.
    long adDuration = ad.getAbsoluteEndPosition() - playheadPosition;
    mControlBarHandler.updateAdDurationCountdownMessage(adDuration);
  }

  // Updates the ad number countdown.
  private void updateAdNumberCountdown(AdPod adPod, Ad<?> ad) {
    // The current ad's 1-based index across all breaks. For
    // breaks [A, B] and [C] with B current, it is 2 of 3. The match is by reference, and no match
    // leaves 0.
    int currentAdNumber = 0;
    int count = 0;
    for (AdBreak adBreak : adPod.getAdBreakList()) {
      for (Ad<?> adItem : adBreak.getAds()) {
        count++;
        if (adItem == ad) {
          currentAdNumber = count;
        }
      }
    }
    mControlBarHandler.updateAdNumberCountdownMessage(currentAdNumber, count);
  }

  // Updates the "Learn more" link if the ad changes.
  private void updateLearnMoreLink(@NonNull Ad<?> ad) {
    // This is a reference comparison, so the link is rebuilt only when a different Ad object
    // becomes current.
    if (ad != mSavedAd) {
      mSavedAd = ad;

      // The cached ad has changed so we update the learn more link to match that of the current ad.
      CreativeClicks creativeClicks = ad.getCreativeClicks();

      if (creativeClicks != null) {
        // There is a click through URL, so we update the learn more link to match that of the
        // current ad.
        mAdBreakCountdownAndLearnMoreHandler.updateLearnMoreLink(creativeClicks);
      }

      // An ad without CreativeClicks hides and disables the link. Its old click listener stays
      // attached.
      mAdBreakCountdownAndLearnMoreHandler.enableLearnMoreComponent(creativeClicks != null);
    }
  }

  // The mighty updater responsible for updating each of the overlay components.
  private void updateOverlay(@NonNull AdPod adPod, long playheadPosition) {
    long startPosition = adPod.getAbsoluteStartPosition();
    // The pod's absolute start is subtracted, so the break countdown works in elapsed pod time.
    long elapsedAdBreakDuration = playheadPosition - startPosition;

    updateAdBreakDurationCountdownTimer(adPod.getDuration(), elapsedAdBreakDuration);

    Ad<?> ad  = adPod.getAdAt(playheadPosition);

    // The break countdown above keeps updating even when no linear ad is at the playhead. Only the
    // per-ad parts are skipped.
    if (ad == null || !ad.isLinear()) {
      return;
    }

    // We update every relevant overlay component with the current ad.
    updateAdDurationCountdownTimer(ad, playheadPosition);
    updateAdNumberCountdown(adPod, ad);

    if (!isTvMode) {
      // We are in small-screen mode.
      updateLearnMoreLink(ad);
    }

    // The skip button receives the absolute playhead position, not the elapsed time.
    mSkipAdHandler.updateSkipButton(ad, playheadPosition);
  }

  @Override
  public void onAdOverlayConfigChanged(@NonNull AdOverlayConfig config) {
    mAdBreakCountdownAndLearnMoreHandler.onAdOverlayConfigChanged(config);
    mControlBarHandler.onAdOverlayConfigChanged(config);
  }

  @Override
  public void onAdPodEnded(AdPod adPod) {
    // The control bar switches back out of ad mode using the content length and the pod's relative
    // start.
    mControlBarHandler.onControlBarChange(
            false,
            mTimeline.getContentLength(),
            adPod.getRelativeStartPosition(),
            shouldDisplayAdControllerUponCreation()
    );

    removeAdOverlayView();
  }

  @Override
  public void onAdPodStarted(AdPod adPod) {
    // The overlay is added even when adPod is null. onAdPodEnded is what removes it.
    addAdOverlayView();

    if (adPod != null) {
      mControlBarHandler.onControlBarChange(
              true,
              adPod.getDuration(),
              0L,
              shouldDisplayAdControllerUponCreation()
      );
      // Draws the overlay at the pod's start right away instead of waiting for the first
      // adProgress event.
      updateOverlay(adPod, adPod.getAbsoluteStartPosition());
    }
  }

  @Override
  public void removeListeners() {
    super.removeListeners();
    mControlBarHandler.removeListeners();
    // This also detaches the overlay, as removeAdOverlayView does.
    mBaseVideoView.removeView(mAdOverlayLayout);
    // Clear the saved ad so the "Learn more" link is updated again for the next ad.
    mSavedAd = null;
  }

  /**
   * The event listener responsible for updating the on screen text view with the ad break duration
   * remaining as well as the ad break number.
   */
  public class AdProgressEventListener implements EventListener {
    @Override
    public void processEvent(Event event) {
      // Uses the same long-first, int-fallback reading as the tracking listener.
      long playheadPosition = Long.valueOf(
              event.properties.containsKey("playheadPositionLong")
                      ? event.getLongProperty("playheadPositionLong")
                      : event.getIntegerProperty("playheadPosition")
      );

      // The lookup uses the absolute playhead position. Positions outside any pod leave the
      // overlay unchanged.
      AdPod adPod = mTimeline.getAdPodAt(playheadPosition);

      // If ad pod is null then the playhead position is not within any defined blocks on the
      // timeline so we can't update the overlay.
      if (adPod != null) {
        updateOverlay(adPod, playheadPosition);
      }
    }
  }
}
