/*
 * Turns an inflated live_small_card layout into typed view references and fails fast if any is
 * missing. inflate builds the view tree and hands its root to bind. bind looks up five children by
 * ID in a fixed order, then passes the play-label child to LottieBinding.bind, so that nested
 * binding's three lookups run last. The finished object only holds references and does no work of
 * its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for a small live card of the cards rail: logo, title, images and the play label. */
public final class ArticleCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Filled from R.id.live_card_background. The field names do not follow the IDs, so the mapping
     * exists only in bind.
     */
    @NonNull
    public final AppCompatImageView thumbnailIv;

    @NonNull
    public final AppCompatImageView presenterIv;

    @NonNull
    public final AppCompatImageView fallbackIv;

    /**
     * Filled from R.id.live_card_logo.
     */
    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Nested binding of the live_card_play child, built by bind after the five direct children are
     * found.
     */
    @NonNull
    public final LottieBinding contentBinding;

    public ArticleCardBinding(@NonNull CardView root, @NonNull AppCompatImageView thumbnailIv,
            @NonNull AppCompatImageView presenterIv, @NonNull AppCompatImageView fallbackIv,
            @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView titleText,
            @NonNull LottieBinding contentBinding) {
        this.rootView = root;
        this.thumbnailIv = thumbnailIv;
        this.presenterIv = presenterIv;
        this.fallbackIv = fallbackIv;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent gives the root its layout params, and false leaves attaching to the
        // addView below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.live_small_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ArticleCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found. Only a full pass reaches the return.
        missingId: {
            id = R.id.live_card_background;
            AppCompatImageView thumbnailIv = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailIv == null) {
                break missingId;
            }

            id = R.id.live_card_presenter;
            AppCompatImageView presenterIv = ViewBindings.findChildViewById(rootView, id);
            if (presenterIv == null) {
                break missingId;
            }

            id = R.id.live_card_fallback;
            AppCompatImageView fallbackIv = ViewBindings.findChildViewById(rootView, id);
            if (fallbackIv == null) {
                break missingId;
            }

            id = R.id.live_card_logo;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.live_card_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.live_card_play;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // Can throw on its own for a missing title, icon or animation inside the play label,
            // naming that inner ID instead.
            LottieBinding contentBinding = LottieBinding.bind(contentView);

            // Throws ClassCastException if the layout root is not a CardView.
            return new ArticleCardBinding((CardView) rootView, thumbnailIv, presenterIv, fallbackIv, thumbnail,
                    titleText, contentBinding);
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
