/*
 * Binds the news-card layout: a ConstraintLayout root around a MaterialCardView, with an image and
 * two text views. inflate builds R.layout.news_card, optionally adds it to a parent, and hands it
 * to bind. bind looks up the card, image, title and summary in that order and stops at the first
 * one that is missing. The constructor just stores its arguments, so bind is where the presence
 * and types of the views are enforced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.R;

/** ViewBinding for the news card layout. */
public final class NewsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A child of the root, looked up under R.id.newsCard; rootLayout, not this card, is what
     * getRoot returns.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView summaryText;

    /**
     * Stores the references unchecked; bind is the path that supplies them from one inflated card.
     */
    public NewsCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView card,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView summaryText) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.imageView = imageView;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewsCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the card is returned detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for LayoutParams here; the addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.news_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsCardBinding bind(@NonNull View rootView) {
        // Holds the most recent ID looked up, which the code after the labeled block converts to a
        // resource name.
        int id;
        missingId: {
            // First check; if the card itself is absent, none of the other IDs are looked up.
            id = R.id.newsCard;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.newsImage;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.newsTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.newsSummary;
            AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new NewsCardBinding((ConstraintLayout) rootView, card, imageView, titleText,
                    summaryText);
        }
        // If the card and image are found but the title is not, id equals R.id.newsTitle here and
        // the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
