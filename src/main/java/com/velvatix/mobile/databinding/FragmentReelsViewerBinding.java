/*
 * Turns an inflated view tree into one object holding a ConstraintLayout root, an
 * AppCompatImageView and a ViewPager2. inflate builds the tree from R.layout.fragment_reels_viewer
 * and passes it to bind, and bind can also be called alone on a tree built elsewhere. bind either
 * returns a holder with every field set or throws, so a returned binding never has a null field.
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
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of fragment_reels_viewer: the vertical reel pager and its close button.
 */
public final class FragmentReelsViewerBinding implements ViewBinding {
    /**
     * The same object getRoot returns: the view handed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final ViewPager2 pager;

    public FragmentReelsViewerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReelsViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReelsViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot false makes inflate return the layout's own top view, so bind
        // always gets the root. A given parent only supplies its layout parameters.
        View root = inflater.inflate(R.layout.fragment_reels_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReelsViewerBinding bind(@NonNull View rootView) {
        // The first view that cannot be found is reported by its id.
        int id;
        missingId: {
            id = R.id.close_btn;
            // The search runs among rootView's children, so the root's own ID is never matched. A
            // view of another type under this ID throws ClassCastException at this assignment.
            AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Reached only when both lookups found a view. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentReelsViewerBinding((ConstraintLayout) rootView, closeBtn, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
