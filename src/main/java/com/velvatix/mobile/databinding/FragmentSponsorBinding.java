/*
 * Wraps the tree of R.layout.fragment_sponsor in an object holding its ConstraintLayout root and
 * one AppCompatImageView. inflate builds the tree and calls bind, and bind returns a holder only
 * when the image view is found under the root.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of fragment_sponsor: the sponsor artwork shown at start-up.
 */
public final class FragmentSponsorBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView sponsorImage;

    /**
     * Stores both views without checking them. Only bind guarantees they came from the layout.
     */
    public FragmentSponsorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView sponsorImage) {
        this.rootView = rootView;
        this.sponsorImage = sponsorImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSponsorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout parameters are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSponsorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSponsorBinding bind(@NonNull View rootView) {
        // The first view that cannot be found is reported by its id.
        int id;
        missingId: {
            id = R.id.sponsor_image;
            // Searches rootView's children, not rootView itself. A view of another type under this
            // ID throws ClassCastException at the assignment.
            AppCompatImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
            if (sponsorImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentSponsorBinding((ConstraintLayout) rootView, sponsorImage);
        }
        // Only one view is looked up, so a failure here always names sponsor_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
