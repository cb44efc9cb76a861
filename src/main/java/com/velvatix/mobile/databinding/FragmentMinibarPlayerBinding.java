/*
 * Wraps an inflated minibar layout so callers reach its ten child views through typed final
 * fields. Both inflate overloads lead into bind: inflate builds the view tree detached, attaches
 * it to parent only when asked, and hands the root to bind. bind looks up each child by id in a
 * fixed order and builds the object only after all of them are found. The first absent child
 * throws a NullPointerException naming its id, so a binding instance always has every field set.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatix.mobile.R;

import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.velvatix.mobile.core.designsystem.component.PlayButtonView;

/**
 * Holds the views of fragment_minibar_player: the now-playing strip shown under the home screen.
 */
public final class FragmentMinibarPlayerBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout. getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat controls;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView liveTag;

    @NonNull
    public final ProgressBar minibarProgressBar;

    @NonNull
    public final AppCompatTextView minibarShowTime;

    @NonNull
    public final AppCompatTextView minibarShowTitle;

    @NonNull
    public final AppCompatTextView minibarStationTitle;

    @NonNull
    public final MaterialCardView minibarThumbnailCard;

    @NonNull
    public final AppCompatImageView minibarThumbnailImage;

    /**
     * bind casts the play_button lookup to this design-system type, so the layout element with
     * that id must be a PlayButtonView or a subclass.
     */
    @NonNull
    public final PlayButtonView playButton;

    /**
     * Stores the views as given, with no checks. bind calls it only after every lookup returned
     * non-null, and the arguments follow bind's lookup order.
     */
    public FragmentMinibarPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat controls, @NonNull View divider, @NonNull AppCompatTextView liveTag, @NonNull ProgressBar minibarProgressBar, @NonNull AppCompatTextView minibarShowTime, @NonNull AppCompatTextView minibarShowTitle, @NonNull AppCompatTextView minibarStationTitle, @NonNull MaterialCardView minibarThumbnailCard, @NonNull AppCompatImageView minibarThumbnailImage, @NonNull PlayButtonView playButton) {
        this.rootView = rootView;
        this.controls = controls;
        this.divider = divider;
        this.liveTag = liveTag;
        this.minibarProgressBar = minibarProgressBar;
        this.minibarShowTime = minibarShowTime;
        this.minibarShowTitle = minibarShowTitle;
        this.minibarStationTitle = minibarStationTitle;
        this.minibarThumbnailCard = minibarThumbnailCard;
        this.minibarThumbnailImage = minibarThumbnailImage;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMinibarPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMinibarPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. With attachToParent true and a null parent, addView below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_minibar_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while root is already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMinibarPlayerBinding bind(@NonNull View rootView) {
        // The first view that cannot be found is reported by its id.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // searched. Reaching the return at the end means all ten views were found.
        missingId: {
            id = R.id.controls;
            // findChildViewById is generic, so its result is cast to the local's type at this
            // assignment. A view of another class under this id throws ClassCastException rather
            // than the missing-id error.
            LinearLayoutCompat controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.live_tag;
            AppCompatTextView liveTag = ViewBindings.findChildViewById(rootView, id);
            if (liveTag == null) {
                break missingId;
            }

            id = R.id.minibar_progress_bar;
            ProgressBar minibarProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (minibarProgressBar == null) {
                break missingId;
            }

            id = R.id.minibar_show_time;
            AppCompatTextView minibarShowTime = ViewBindings.findChildViewById(rootView, id);
            if (minibarShowTime == null) {
                break missingId;
            }

            id = R.id.minibar_show_title;
            AppCompatTextView minibarShowTitle = ViewBindings.findChildViewById(rootView, id);
            if (minibarShowTitle == null) {
                break missingId;
            }

            id = R.id.minibar_station_title;
            AppCompatTextView minibarStationTitle = ViewBindings.findChildViewById(rootView, id);
            if (minibarStationTitle == null) {
                break missingId;
            }

            id = R.id.minibar_thumbnail_card;
            MaterialCardView minibarThumbnailCard = ViewBindings.findChildViewById(rootView, id);
            if (minibarThumbnailCard == null) {
                break missingId;
            }

            id = R.id.minibar_thumbnail_image;
            AppCompatImageView minibarThumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (minibarThumbnailImage == null) {
                break missingId;
            }

            id = R.id.play_button;
            PlayButtonView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all ten lookups succeed.
            return new FragmentMinibarPlayerBinding((ConstraintLayout) rootView, controls, divider, liveTag, minibarProgressBar, minibarShowTime, minibarShowTitle, minibarStationTitle, minibarThumbnailCard, minibarThumbnailImage, playButton);
        }
        // Reached only through a break. If controls is found but divider is absent, id is divider,
        // and the message names divider even when later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
