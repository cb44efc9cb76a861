/*
 * Binds the player-controls layout, whose root is a LinearLayoutCompat, to a linear progress
 * indicator, a text label and a PlayButtonView. inflate builds R.layout.player_controls and hands
 * the root to bind. bind finds the three children in progress, label, button order and throws on
 * the first one that is missing. Nothing here sets progress values, text or button state; the
 * binding only exposes the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velvatix.mobile.core.designsystem.component.PlayButtonView;

import app.R;

/** ViewBinding for the player controls layout. */
public final class PlayerControlsBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Holds the view found under R.id.playerProgress; the field is final, so it always refers to
     * the indicator found at bind time.
     */
    @NonNull
    public final LinearProgressIndicator elapsedTimeProgress;

    @NonNull
    public final AppCompatTextView labelEpisodeDuration;

    /**
     * findChildViewById's result is checked against PlayButtonView on assignment in bind, so a
     * view of another class under R.id.playerPlayButton throws ClassCastException there.
     */
    @NonNull
    public final PlayButtonView playButton;

    /**
     * Stores the references unchecked; only bind verifies that each one came from the layout.
     */
    public PlayerControlsBinding2(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearProgressIndicator elapsedTimeProgress,
            @NonNull AppCompatTextView labelEpisodeDuration, @NonNull PlayButtonView playButton) {
        this.rootLayout = rootLayout;
        this.elapsedTimeProgress = elapsedTimeProgress;
        this.labelEpisodeDuration = labelEpisodeDuration;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, returning a standalone controls row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false so the parent contributes only LayoutParams; attaching is done by
        // addView, which requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding2 bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.playerProgress;
            LinearProgressIndicator elapsedTimeProgress = ViewBindings.findChildViewById(rootView, id);
            if (elapsedTimeProgress == null) {
                break missingId;
            }

            id = R.id.playerLabel;
            AppCompatTextView labelEpisodeDuration = ViewBindings.findChildViewById(rootView, id);
            if (labelEpisodeDuration == null) {
                break missingId;
            }

            id = R.id.playerPlayButton;
            PlayButtonView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            // Unlike the ConstraintLayout bindings, this cast expects a LinearLayoutCompat root
            // and throws ClassCastException otherwise.
            return new PlayerControlsBinding2((LinearLayoutCompat) rootView, elapsedTimeProgress,
                    labelEpisodeDuration, playButton);
        }
        // A missing label, for example, leaves id equal to R.id.playerLabel, and the message ends
        // in id/playerLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
