/*
 * Collects the views of a layout with a ConstraintLayout root, inflated from
 * AppResources.LayoutIds.appBarList, into final fields: an AppBarLayout, a text view, a
 * ContentLoadingProgressBar, a RecyclerView and a MaterialToolbar. inflate builds the tree and
 * passes it to bind. bind looks up each child by ID in a fixed order and returns a full holder or
 * throws. A missing child becomes a NullPointerException naming its ID, and a wrong type becomes a
 * ClassCastException.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.buildconfig2.AppResources;

/**
 * Binds the app bar list layout. All five child views are required, and the fields are set only
 * when every lookup succeeds.
 */
public final class FragmentToolbarRecyclerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under AppResources.IdRes2.appBar.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * A text view found under AppResources.IdRes2.appBarListTitle.
     */
    @NonNull
    public final AppCompatTextView errorText;

    /**
     * Found under AppResources.IdRes2.progressIndicator.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Found under AppResources.IdRes2.appBarListRecycler.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Typed as MaterialToolbar, so a plain androidx Toolbar under AppResources.IdRes2.toolbar
     * fails the cast in bind, unlike FragmentSleepTimerBinding, where the same ID is typed
     * Toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the arguments as given. Only bind guarantees each view came from the layout.
     */
    public FragmentToolbarRecyclerBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
            @NonNull AppCompatTextView errorText,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView list,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no parent layout parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so it takes parent's layout parameters, then added only when
     * attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static FragmentToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.appBarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolbarRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last looked-up ID, so after a break the exception names the first missing
        // view in this order.
        missingId: {
            AppBarLayout appBar;
            id = AppResources.IdRes2.appBar;
            // Searches the root's children and their descendants, not the root itself.
            appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            AppCompatTextView errorText;
            id = AppResources.IdRes2.appBarListTitle;
            // Reached only after appBar was found. If both are absent, appBar is the one reported.
            errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            ContentLoadingProgressBar progressBar;
            // This is the same progressIndicator ID the other layouts use, but here the element
            // must be a ContentLoadingProgressBar, or the cast fails.
            id = AppResources.IdRes2.progressIndicator;
            progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            RecyclerView list;
            id = AppResources.IdRes2.appBarListRecycler;
            list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            MaterialToolbar toolbar;
            id = AppResources.IdRes2.toolbar;
            // The last lookup, so a failure here means the other four views were found.
            toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentToolbarRecyclerBinding((ConstraintLayout) rootView, appBar, errorText, progressBar, list, toolbar);
        }
        // Resolves the ID held at the break into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
