/*
 * Binds the play label that other layouts include, giving typed access to its title, icon and
 * animation. It has no inflate method and is built only from a view already in a tree, as
 * ArticleCardBinding.bind does with its live_card_play child.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.R;

/** ViewBinding for the included play label: title, play icon and the playing animation. */
public final class LottieBinding implements ViewBinding {
    /**
     * Plain View type, so bind makes no cast of the root and any container works.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final LottieAnimationView playAnimation;

    public LottieBinding(@NonNull View root, @NonNull AppCompatTextView title,
            @NonNull AppCompatImageView playIcon, @NonNull LottieAnimationView playAnimation) {
        this.rootView = root;
        this.title = title;
        this.playIcon = playIcon;
        this.playAnimation = playAnimation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds an included label; the include's own view is the root. */
    @NonNull
    public static LottieBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run title, icon, animation. The first absent one ends the block with id still
        // holding its ID.
        missingId: {
            id = R.id.play_label_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.play_label_icon;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.play_label_animation;
            // Needs a Lottie animation view at this ID; another widget type throws
            // ClassCastException on assignment.
            LottieAnimationView playAnimation = ViewBindings.findChildViewById(rootView, id);
            if (playAnimation == null) {
                break missingId;
            }

            return new LottieBinding(rootView, title, playIcon, playAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
