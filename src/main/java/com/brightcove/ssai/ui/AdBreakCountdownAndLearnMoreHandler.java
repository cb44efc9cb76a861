package com.brightcove.ssai.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.R;
import com.brightcove.ssai.ad.Click;
import com.brightcove.ssai.ad.CreativeClicks;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler class responsible for the ad break countdown message and the link for more information.
 */
@Instrumented
class AdBreakCountdownAndLearnMoreHandler implements AdOverlayConfigListener {

  // This class's tag.
  private static final String TAG = "AdBreakCountdownAndLearnMoreHandler";

  // The ad count down text view.
  private final TextView mTextAdBreakCountdown;

  // The learn more text view.
  private final TextView mLearnMore;

  // The event emitter to which the "clickLinearCreative" event is emitted.
  private final EventEmitter mEventEmitter;

  /**
   * Constructs a new instance of this class.
   *
   * @param parent the overlay view which hosts the countdown timer and optional link.
   * @param eventEmitter the {@link EventEmitter} instance.
   */
  public AdBreakCountdownAndLearnMoreHandler(
          @NonNull View parent,
          @NonNull EventEmitter eventEmitter
  ) {
    Objects.requireNonNull(parent, "Parent View cannot be null");
    mEventEmitter = Objects.requireNonNull(eventEmitter, "EventEmitter should not be null");
    // findViewById returns null when the layout lacks the id, which is why the countdown methods
    // check this view first.
    mTextAdBreakCountdown = parent.findViewById(R.id.text_ad_countdown);
    mLearnMore = parent.findViewById(R.id.text_ad_learn_more);
  }

  /**
   * Enables and disables the "Learn More" link.
   *
   * @param enable indicates if the "Learn More" link is enabled or not.
   */
  public void enableLearnMoreComponent(boolean enable) {
    // GONE rather than INVISIBLE, so the hidden link takes no layout space. Disabling it also
    // stops clicks.
    int visibility = (enable ? View.VISIBLE : View.GONE);
    mLearnMore.setVisibility(visibility);
    mLearnMore.setEnabled(enable);
  }

  @Override
  public void onAdOverlayConfigChanged(@NonNull AdOverlayConfig config) {
    if (mTextAdBreakCountdown != null) {
      // Only the ad break duration flag applies here.
      int visibility = (config.isRemainingAdBreakDurationEnabled() ? View.VISIBLE : View.GONE);
      mTextAdBreakCountdown.setVisibility(visibility);
    }
  }

  /**
   * Shows the message which indicates the player is buffering.
   */
  public void showStalledCountdownMessage() {
    if (mTextAdBreakCountdown != null) {
      mTextAdBreakCountdown.setText(R.string.ad_buffering_text);
    }
  }

  /**
   * Shows the message for when the video will resume now.
   */
  public void showVideoWillResumeNowMessage() {
    if (mTextAdBreakCountdown != null) {
      mTextAdBreakCountdown.setText(R.string.ad_info_now_text);
    }
  }

  /**
   * Updates the on-screen countdown timer with the current number of seconds left.
   *
   * @param seconds the number of seconds left.
   */
  public void updateCountdownTimerMessage(int seconds) {
    if (mTextAdBreakCountdown != null) {
      Context context = mTextAdBreakCountdown.getContext();
      Resources resources = context.getResources();
      // seconds is passed twice: once to choose the plural form and once as the format argument.
      // For example, 1 picks the singular form and 5 the plural form in English.
      String message = resources.getQuantityString(
          R.plurals.ssai_message_ad_break_duration_countdown,
          seconds,
          seconds
      );

      mTextAdBreakCountdown.setText(message);
    }
  }

  /**
   * Updates the link to the ad's click through URL.
   *
   * @param creativeClicks the {@link CreativeClicks} instance.
   */
  public void updateLearnMoreLink(@NonNull final CreativeClicks creativeClicks) {
    // Each call replaces the previous listener, so the link always targets the last CreativeClicks
    // passed in.
    mLearnMore.setOnClickListener(view -> {
      Click clickThrough = creativeClicks.getClickThrough();

      try {
        Map<String, Object> properties = new HashMap<>();

        properties.put("creativeClicks", creativeClicks);

        // The click event is emitted before the browser is opened, so click tracking fires even if
        // no activity can open the URI.
        mEventEmitter.emit("clickLinearCreative", properties);

        Uri uri = Uri.parse(clickThrough.getURI().toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // If no app can handle the intent, startActivity throws. The exception is logged below and
        // the click is not retried.
        mLearnMore.getContext().startActivity(intent);
      } catch (Exception e) {
        String message = String.format(
                "Could not start the browser on URL: %s,"
                        + "for <ClickThrough> with identifier '%s'.",
                clickThrough.getURI(),
                clickThrough.getId()
        );
        LogInstrumentation.e(TAG, message, e);
      }
    });
  }
}
