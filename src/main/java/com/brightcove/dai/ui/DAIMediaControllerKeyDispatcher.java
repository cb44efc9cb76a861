package com.brightcove.dai.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.dai.R;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.MediaControllerKeyDispatcher;

/**
 * This implements the {@link MediaControllerKeyDispatcher} to handle key events.
 * Particularly, whenever a user taps the dpad input key when an Ad is playing,
 * this will trigger a "showMediaControls" event. Otherwise it will let
 * the UI to perform the default action.
 */
@Emits(events = { "showMediaControls" })
@ListensFor(events = {})
public final class DAIMediaControllerKeyDispatcher extends AbstractComponent implements MediaControllerKeyDispatcher {
    // Null when the overlay layout has no skip view; in that case DPAD_CENTER always shows the
    // controls.
    @Nullable
    private final View mSkipTextView;

    /**
     * Creates an {@link DAIMediaControllerKeyDispatcher} that will trigger
     * "showMediaControls" events on certain scenarios when
     * the user taps on the dpad input key.
     *
     * @param adOverlayLayout the view that contains the ad overlay.
     * @param eventEmitter    the {@link EventEmitter} where events will be emitted on.
     */
    public DAIMediaControllerKeyDispatcher(@NonNull View adOverlayLayout, @NonNull EventEmitter eventEmitter) {
        super(eventEmitter, DAIMediaControllerKeyDispatcher.class);
        mSkipTextView = adOverlayLayout.findViewById(R.id.text_ad_skip);
    }

    private boolean isSkipButtonFocused() {
        return mSkipTextView != null && mSkipTextView.hasFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only key release is handled, so repeated ACTION_DOWN events from a held key emit
        // nothing.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // For this input action, make sure the user isn't trying to activate the Skip button
                if (!isSkipButtonFocused()) {
                    // skip button focus is required since while an Ad is playing, this dpad key activates it.
                    // So a DPad click with the skip button shouldn't trigger anything.
                    eventEmitter.emit("showMediaControls");
                }
            } else {
                // Every other released key shows the media controls.
                eventEmitter.emit("showMediaControls");
            }
        }

        // Always returns false, so the key still reaches default handling after
        // "showMediaControls" is emitted.
        return false;
    }
}
