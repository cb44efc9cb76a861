/*
 * Gathers the views of a layout with a LinearLayoutCompat root, inflated from
 * AppResources.LayoutIds.toolbarList, into final fields: a title text, a RecyclerView, a
 * CircularProgressIndicator, a Toolbar and a MaterialButton. inflate builds the tree and passes it
 * to bind. bind looks up each child by ID in a fixed order and returns a complete holder or
 * throws. A missing view throws NullPointerException, and a view of the wrong type throws
 * ClassCastException at its cast.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.buildconfig2.AppResources;

/**
 * Binds the closeButton timerRV layout. Every field is set only after all five child lookups in bind
 * succeed.
 */
public final class FragmentSleepTimerBinding implements ViewBinding {
    /**
     * The same object getRoot returns: the view passed to bind, cast to LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * A text view found under AppResources.IdRes2.toolbarListTitle.
     */
    @NonNull
    public final AppCompatTextView sleepTimerHeader;

    /**
     * Found under AppResources.IdRes2.recyclerView.
     */
    @NonNull
    public final RecyclerView timerRV;

    /**
     * Found under AppResources.IdRes2.progressIndicator, and it must be a
     * CircularProgressIndicator or a subclass for the cast in bind.
     */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    /**
     * Typed as the androidx Toolbar, so a MaterialToolbar under this ID also passes the cast,
     * since it extends Toolbar.
     */
    @NonNull
    public final Toolbar closeButton;

    /**
     * Found under AppResources.IdRes2.toolbarListActionButton.
     */
    @NonNull
    public final MaterialButton stopTimerButton;

    /**
     * Stores the arguments as given. Only bind guarantees that each one came from the layout.
     */
    public FragmentSleepTimerBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView sleepTimerHeader,
            @NonNull RecyclerView timerRV, @NonNull CircularProgressIndicator loadingIndicator,
            @NonNull Toolbar closeButton, @NonNull MaterialButton stopTimerButton) {
        this.root = root;
        this.sleepTimerHeader = sleepTimerHeader;
        this.timerRV = timerRV;
        this.loadingIndicator = loadingIndicator;
        this.closeButton = closeButton;
        this.stopTimerButton = stopTimerButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no parent layout parameters and leaves it detached.
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached so parent only supplies layout parameters, then attached
     * here if requested. A null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSleepTimerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so the exception after a break names the missing
        // view. Only the first missing one in this order is reported.
        missingId: {
            AppCompatTextView sleepTimerHeader;
            // The search covers rootView's children and their descendants, not rootView itself.
            id = AppResources.IdRes2.toolbarListTitle;
            sleepTimerHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (sleepTimerHeader == null) {
                break missingId;
            }
            RecyclerView timerRV;
            id = AppResources.IdRes2.recyclerView;
            timerRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (timerRV == null) {
                break missingId;
            }
            CircularProgressIndicator loadingIndicator;
            id = AppResources.IdRes2.progressIndicator;
            loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            Toolbar closeButton;
            id = AppResources.IdRes2.toolbar;
            // A view under this ID that is a Toolbar or any subclass passes. Any other type throws
            // ClassCastException here, not the missing-view error.
            closeButton = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            MaterialButton stopTimerButton;
            id = AppResources.IdRes2.toolbarListActionButton;
            stopTimerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (stopTimerButton == null) {
                break missingId;
            }
            // The layout's top element must be a LinearLayoutCompat, or this cast throws.
            return new FragmentSleepTimerBinding((LinearLayoutCompat) rootView, sleepTimerHeader, timerRV, loadingIndicator, closeButton, stopTimerButton);
        }
        // Reports the resource name of the ID held at the break. For example, if only the action
        // button is absent, every earlier lookup succeeded and the message names
        // toolbarListActionButton.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
