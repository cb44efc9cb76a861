/*
 * Binds the inflated reels_player_layout to typed fields. inflate creates the view tree and always
 * calls bind. bind looks up each required child by id in a fixed order and builds the binding only
 * when all twelve are found. Otherwise it throws a NullPointerException that names the first
 * missing id. The root must itself be a FrameLayout, because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatix.mobile.R;

/**
 * Holds the views of one reel page (reels_player_layout): the player with its thumbnail, spinner,
 * play icon, share and mute areas, and the error views with the retry button.
 */
public final class PlayerLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout playerViews;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ProgressBar spinner;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final LinearLayout muteClickArea;

    /**
     * Separate from thumbnailView above; the two come from different ids.
     */
    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final LinearLayout errorViews;

    @NonNull
    public final Button retryButton;

    /**
     * Stores the views without checking them; bind is what guarantees that none is null.
     */
    public PlayerLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerViews, @NonNull PlayerView playerView, @NonNull ImageView thumbnailView, @NonNull ProgressBar spinner, @NonNull ImageView playIcon, @NonNull LinearLayout errorContainer, @NonNull LinearLayout muteClickArea, @NonNull ImageView thumbnail, @NonNull TextView durationText, @NonNull LinearLayout errorViews, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.playerViews = playerViews;
        this.playerView = playerView;
        this.thumbnailView = thumbnailView;
        this.spinner = spinner;
        this.playIcon = playIcon;
        this.errorContainer = errorContainer;
        this.muteClickArea = muteClickArea;
        this.thumbnail = thumbnail;
        this.durationText = durationText;
        this.errorViews = errorViews;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params from a parent are not applied and the root is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards. parent is still passed so that
        // its layout params apply to the root.
        View root = inflater.inflate(R.layout.reels_player_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerLayoutBinding bind(@NonNull View rootView) {
        // The first view that cannot be found is reported by its id.
        int id;
        // A break jumps past the block while id still holds the failed lookup, so the message
        // below names it. ViewBindings.findChildViewById searches the root's children, not the
        // root itself.
        missingId: {
            // id is set before each lookup. Without that, a failure would report the id of the
            // previous lookup.
            id = R.id.player_views;
            FrameLayout playerViews = ViewBindings.findChildViewById(rootView, id);
            if (playerViews == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.thumbnail_view;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = R.id.spinner;
            ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.error_container;
            LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.mute_click_area;
            LinearLayout muteClickArea = ViewBindings.findChildViewById(rootView, id);
            if (muteClickArea == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.error_views;
            LinearLayout errorViews = ViewBindings.findChildViewById(rootView, id);
            if (errorViews == null) {
                break missingId;
            }

            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root of the bound view is not a
            // FrameLayout.
            return new PlayerLayoutBinding((FrameLayout) rootView, playerViews, playerView, thumbnailView, spinner, playIcon, errorContainer, muteClickArea, thumbnail, durationText, errorViews, retryButton);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
