/*
 * Gives typed access to the views of the layout named by AppResources.LayoutIds.listPanel: a root,
 * an inner panel, two buttons, a header text and a RecyclerView. inflate builds the tree detached,
 * adds it to parent only on request, then passes the root to bind. bind looks the five children up
 * by id in a fixed order and throws NullPointerException naming the first absent one, so a
 * constructed binding has every field set.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.buildconfig2.AppResources;

/**
 * Binds the recentlyPlayedList panel layout. The root and panel are both LinearLayoutCompat, but panel is a
 * separate child found by ID, not the root itself.
 */
public final class FragmentNowPlayingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final LinearLayoutCompat panel;

    /**
     * Bound to the id primaryButton, not to an id named after the field.
     */
    @NonNull
    public final MaterialButton closeButton;

    /**
     * Bound to the id panelLabel.
     */
    @NonNull
    public final AppCompatTextView recentlyPlayedHeader;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Bound to the id panelList. The cast in bind needs a RecyclerView or a subclass at that id.
     */
    @NonNull
    public final RecyclerView recentlyPlayedList;

    /**
     * Stores the views with no checks. bind calls it only once all five lookups have returned
     * non-null.
     */
    public FragmentNowPlayingBinding(@NonNull LinearLayoutCompat root, @NonNull LinearLayoutCompat panel,
            @NonNull MaterialButton closeButton, @NonNull AppCompatTextView recentlyPlayedHeader,
            @NonNull MaterialButton secondaryButton, @NonNull RecyclerView recentlyPlayedList) {
        this.root = root;
        this.panel = panel;
        this.closeButton = closeButton;
        this.recentlyPlayedHeader = recentlyPlayedHeader;
        this.secondaryButton = secondaryButton;
        this.recentlyPlayedList = recentlyPlayedList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so it gets parent's layout parameters, then added only if
     * requested. A null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws while root is already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentNowPlayingBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out with id still set to the ID that was looked up. The
        // exception then names the first missing view, in the order below.
        missingId: {
            LinearLayoutCompat panel;
            id = AppResources.IdRes2.panel;
            // The lookup result is cast explicitly. A view of another class under this id throws
            // ClassCastException instead of the missing-id error.
            panel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            MaterialButton closeButton;
            id = AppResources.IdRes2.primaryButton;
            closeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            AppCompatTextView recentlyPlayedHeader;
            id = AppResources.IdRes2.panelLabel;
            recentlyPlayedHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (recentlyPlayedHeader == null) {
                break missingId;
            }
            MaterialButton secondaryButton;
            id = AppResources.IdRes2.secondaryButton;
            secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            RecyclerView recentlyPlayedList;
            id = AppResources.IdRes2.panelList;
            recentlyPlayedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recentlyPlayedList == null) {
                break missingId;
            }
            // The root cast requires a LinearLayoutCompat at the top of the layout.
            return new FragmentNowPlayingBinding((LinearLayoutCompat) rootView, panel, closeButton, recentlyPlayedHeader, secondaryButton, recentlyPlayedList);
        }
        // Reached only by a break. getResourceName turns the numeric id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
