/*
 * Drives the skip-ad text view: it counts down the seconds until skipping is allowed, then shows a
 * focused skip label whose click emits "skipAd" with a seek to the ad's end. updateSkipButton is
 * called repeatedly with the current position. The updateSkipButton flag makes the skip label and
 * click listener be set once after the offset passes rather than on every call, and the flag
 * resets whenever time remains. An ad with a negative skip offset hides the view.
 */
package com.brightcove.ssai.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.ssai.R;
import com.brightcove.ssai.ad.Ad;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class SkipAdHandler {

    /**
     * Shadow radius for the focused skip label; SHADOW_DEPTH is the smaller radius used when it is
     * not focused.
     */
    private static final float FOCUS_DEPTH = 6.5f;
    private static final float SHADOW_DEPTH = 1.5f;

    @NonNull
    private final EventEmitter mEventEmitter;
    private final TextView mSkipTextView;
    private boolean updateSkipButton;

    /**
     * Starts unfocused with the flag set, so the first call past the skip offset shows the skip
     * label and installs the click listener.
     */
    public SkipAdHandler(@NonNull View root, @NonNull EventEmitter eventEmitter) {
        mEventEmitter = eventEmitter;
        mSkipTextView = root.findViewById(R.id.text_ad_skip);
        enableSkipButtonFocus(false);
        updateSkipButton = true;
    }

    private void enableSkipButtonFocus(boolean enableFocus) {
        if (mSkipTextView != null) {
            if (enableFocus) {
                // request focus
                mSkipTextView.setFocusable(true);
                mSkipTextView.requestFocus();

                // change background
                mSkipTextView.setShadowLayer(FOCUS_DEPTH, 0, 0, Color.WHITE);
                mSkipTextView.invalidate();
            } else {
                // remove focus
                mSkipTextView.clearFocus();

                // change background
                mSkipTextView.setShadowLayer(SHADOW_DEPTH, -1, 1, Color.LTGRAY);
                mSkipTextView.invalidate();
            }
        }
    }

    private void setSkipOnClickListener(final long adEndTimeMs) {
        // A click emits "skipAd" with the ad's end position under both keys, then hides the view
        // and removes its own listener, so one label emits at most once.
        mSkipTextView.setOnClickListener(v -> {
            Map<String, Object> properties = new HashMap<>(2);
            properties.put("seekPosition", adEndTimeMs);
            properties.put("seekPositionLong", adEndTimeMs);
            mEventEmitter.emit("skipAd", properties);
            mSkipTextView.setVisibility(View.GONE);
            mSkipTextView.setOnClickListener(null);
        });
    }

    private void showSkipNowMessage() {
        if (mSkipTextView != null) {
            mSkipTextView.setText(R.string.skip_text);
            enableSkipButtonFocus(true);
        }
    }

    private void showYouCanSkipInSecondsMessage(int seconds) {
        if (mSkipTextView != null) {
            Resources res = mSkipTextView.getContext().getResources();
            // The plural form is chosen by the seconds value, which is also passed as the format
            // argument.
            String formatter = res.getQuantityString(R.plurals.you_can_skip_text, seconds, seconds);
            mSkipTextView.setText(formatter);
        }
    }

    public void updateSkipButton(@NonNull Ad<?> ad, long currentAdBreakPositionMs) {
        long skipOffset = ad.getSkipOffset();
        if (skipOffset >= 0) {
            // Show the skip display
            mSkipTextView.setVisibility(View.VISIBLE);
            // Skipping is only allowed once the skip offset is reached
            long skipAdTimeMs = skipOffset + ad.getAbsoluteStartPosition();
            // Example: a skip offset of 5000 with the ad starting at 60000 gives 65000; at
            // position 62500, 2500 ms remain and toSeconds truncates this to 2. At 64500, the
            // remaining 500 truncates to 0, so the skip label is shown then.
            long remainingTimeMs = skipAdTimeMs - currentAdBreakPositionMs;
            int remainingSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(remainingTimeMs);
            if (remainingSeconds > 0) {
                updateSkipButton = true;
                // Show the number of seconds to go until the skip message is shown.
                showYouCanSkipInSecondsMessage(remainingSeconds);
            } else if (updateSkipButton) {
                updateSkipButton = false;
                // Show the skip message and skip the ad when clicked
                showSkipNowMessage();
                setSkipOnClickListener(ad.getAbsoluteEndPosition());
            }
        } else {
            mSkipTextView.setVisibility(View.GONE);
        }
    }

}
