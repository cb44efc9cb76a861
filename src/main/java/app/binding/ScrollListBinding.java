/*
 * Binds the live_scroll_list layout to its two RecyclerViews, an error panel and a retry button.
 * inflate builds the tree and passes its root to bind. bind looks up the four children in order
 * and either returns a binding holding all of them or throws naming the first one absent. This
 * class sets no adapter, visibility or listener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.R;

/** ViewBinding for a live page with rails: the station cards rail and the reel rail with its error panel. */
public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from live_cards_rail; the field name does not follow the ID.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView videoRail;

    /**
     * Plain View, so the error panel can be any widget type without a cast failure.
     */
    @NonNull
    public final View errorPanel;

    /**
     * Filled from live_reels_retry. It must be a MaterialButton, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final MaterialButton actionButton;

    public ScrollListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView videoRail, @NonNull View errorPanel, @NonNull MaterialButton actionButton) {
        this.rootView = root;
        this.recyclerView = recyclerView;
        this.videoRail = videoRail;
        this.errorPanel = errorPanel;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.live_scroll_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScrollListBinding bind(@NonNull View rootView) {
        int id;
        // The order is cards rail, reels rail, error panel, retry button. For example, a layout
        // with no reel rail throws naming live_reels_rail even if the retry button is also
        // missing.
        missingId: {
            id = R.id.live_cards_rail;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.live_reels_rail;
            RecyclerView videoRail = ViewBindings.findChildViewById(rootView, id);
            if (videoRail == null) {
                break missingId;
            }

            id = R.id.live_reels_error;
            View errorPanel = ViewBindings.findChildViewById(rootView, id);
            if (errorPanel == null) {
                break missingId;
            }

            id = R.id.live_reels_retry;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to pass.
            return new ScrollListBinding((ConstraintLayout) rootView, recyclerView, videoRail, errorPanel,
                    actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
