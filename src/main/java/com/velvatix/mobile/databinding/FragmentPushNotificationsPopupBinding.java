/*
 * Binds the layout named by AppResources.LayoutIds.progressDetail: a ConstraintLayout root and
 * eleven children, including images, spacers, a list with a progress indicator, and a nested
 * LinearLayoutCompat. inflate builds the view tree detached, adds it to parent only on request,
 * and passes the root to bind. bind looks up each child by id in a fixed order and casts every
 * result to its field type. It builds the object only when all lookups succeed; otherwise it
 * throws NullPointerException with the resource name of the first missing id.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.buildconfig2.AppResources;

/**
 * Binds all eleven child views of the detail layout. None is optional, so removing any of them
 * from the layout, including the Guideline or a Space, makes bind throw.
 */
public final class FragmentPushNotificationsPopupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound to the id detailButton.
     */
    @NonNull
    public final MaterialButton acceptPushActionButton;

    /**
     * Guideline is a View in the layout tree, so it is looked up by ID like the others and must be
     * present.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView imageStart;

    @NonNull
    public final AppCompatImageView imageEnd;

    @NonNull
    public final Space spacerStart;

    @NonNull
    public final Space spacerEnd;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound to the id progressIndicator. Any view there other than a CircularProgressIndicator
     * fails the cast in bind.
     */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    /**
     * Bound to the id detailTitle.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as AppCompatTextView and bound to the id detailSubtitle, so only text view methods are
     * available through this field.
     */
    @NonNull
    public final AppCompatTextView dismissPushActionButton;

    /**
     * Bound to the child with id contentLayout, a separate view from root.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * Stores the views without checks. Only bind confirms that each lookup returned a view before
     * calling this.
     */
    public FragmentPushNotificationsPopupBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton acceptPushActionButton,
            @NonNull Guideline guideline, @NonNull AppCompatImageView imageStart,
            @NonNull AppCompatImageView imageEnd, @NonNull Space spacerStart,
            @NonNull Space spacerEnd, @NonNull RecyclerView recyclerView,
            @NonNull CircularProgressIndicator loadingIndicator, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView dismissPushActionButton, @NonNull LinearLayoutCompat contentLayout) {
        this.root = root;
        this.acceptPushActionButton = acceptPushActionButton;
        this.guideline = guideline;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.spacerStart = spacerStart;
        this.spacerEnd = spacerEnd;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
        this.titleText = titleText;
        this.dismissPushActionButton = dismissPushActionButton;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which is the same object whether or not inflate
        // attached it.
        return root;
    }

    @NonNull
    public static FragmentPushNotificationsPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false so the root gets parent's layout parameters, and it
     * is attached by hand. A null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static FragmentPushNotificationsPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.progressDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws while root is already in parent, and
        // no binding is returned.
        return bind(root);
    }

    @NonNull
    public static FragmentPushNotificationsPopupBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the current lookup, so breaking out lets the exception name the
        // missing view. With several views missing, only the first in this order is reported.
        missingId: {
            MaterialButton acceptPushActionButton;
            id = AppResources.IdRes2.detailButton;
            // The lookup result is cast explicitly. A view of another class under detailButton
            // throws ClassCastException, which bypasses the missing-id message.
            acceptPushActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (acceptPushActionButton == null) {
                break missingId;
            }
            Guideline guideline;
            id = AppResources.IdRes2.guideline;
            // The Guideline lookup must succeed like any other. A layout without it fails here,
            // before any image is looked up.
            guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            AppCompatImageView imageStart;
            id = AppResources.IdRes2.imageStart;
            imageStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageStart == null) {
                break missingId;
            }
            AppCompatImageView imageEnd;
            id = AppResources.IdRes2.imageEnd;
            imageEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }
            Space spacerStart;
            id = AppResources.IdRes2.spacerStart;
            // The Space lookups are required too. With spacerStart absent, the exception names
            // spacerStart even if spacerEnd is also missing.
            spacerStart = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spacerStart == null) {
                break missingId;
            }
            Space spacerEnd;
            id = AppResources.IdRes2.spacerEnd;
            spacerEnd = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spacerEnd == null) {
                break missingId;
            }
            RecyclerView recyclerView;
            // The recyclerView and progressIndicator IDs are also used by ToolbarListBinding. The
            // lookup only searches this layout's tree, so the casts depend on this layout's
            // elements alone.
            id = AppResources.IdRes2.recyclerView;
            recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            CircularProgressIndicator loadingIndicator;
            id = AppResources.IdRes2.progressIndicator;
            loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            AppCompatTextView titleText;
            id = AppResources.IdRes2.detailTitle;
            titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            AppCompatTextView dismissPushActionButton;
            id = AppResources.IdRes2.detailSubtitle;
            // The detailSubtitle lookup is cast to AppCompatTextView, so that element in the
            // layout must be an AppCompatTextView or a subclass.
            dismissPushActionButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (dismissPushActionButton == null) {
                break missingId;
            }
            LinearLayoutCompat contentLayout;
            id = AppResources.IdRes2.contentLayout;
            contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // The root element must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentPushNotificationsPopupBinding((ConstraintLayout) rootView, acceptPushActionButton, guideline, imageStart, imageEnd, spacerStart, spacerEnd, recyclerView, loadingIndicator, titleText, dismissPushActionButton, contentLayout);
        }
        // Reached only through a break. getResourceName turns id into its resource name, for
        // example contentLayout when only the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
