/*
 * Binds the live_reel_item layout so callers reach its thumbnail and media3 PlayerView by field
 * rather than by lookup. inflate creates the tree and delegates to bind, which checks the two
 * children in order and throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for one reel of the home reel rail: a thumbnail over a muted preview player. */
public final class PlayerLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView thumbnailView;

    /**
     * Must be a media3 PlayerView at live_reel_player; the assignment in bind casts to it.
     */
    @NonNull
    public final PlayerView reelPlayerView;

    public PlayerLayoutBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView thumbnailView,
            @NonNull PlayerView reelPlayerView) {
        this.rootView = root;
        this.thumbnailView = thumbnailView;
        this.reelPlayerView = reelPlayerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        // Otherwise bind runs on the root either way.
        View view = inflater.inflate(R.layout.live_reel_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PlayerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The thumbnail is checked before the player, so a layout lacking both reports
        // live_reel_thumbnail.
        missingId: {
            id = R.id.live_reel_thumbnail;
            AppCompatImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = R.id.live_reel_player;
            PlayerView reelPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (reelPlayerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new PlayerLayoutBinding((FrameLayout) rootView, thumbnailView, reelPlayerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
