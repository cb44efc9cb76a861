/*
 * Wraps the inflated confirm_dialog tree in typed references to two buttons and two text views
 * under a ConstraintLayout root. inflate creates the tree, optionally appends it to a parent, and
 * then calls bind. bind resolves the four ids one after another and throws on the first one that
 * is absent. The constructor just stores what bind found, and getRoot exposes the root view that
 * bind was given.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.buildconfig2.AppResources;

/**
 * Binding for the confirm_dialog layout. It keeps the root and four required children.
 */
public final class FragmentMessageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from confirm_button, the first id bind checks.
     */
    @NonNull
    public final MaterialButton buttonContinue;

    /**
     * Filled from the cancel_button id.
     */
    @NonNull
    public final MaterialButton buttonSignUp;

    /**
     * Filled from message_text, the third lookup.
     */
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Filled from title_text, the last lookup.
     */
    @NonNull
    public final AppCompatTextView detailText;

    /**
     * Stores the references as given with no null check; only the path through bind guarantees
     * that each one is non-null.
     */
    public FragmentMessageOverlayBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton buttonContinue,
            @NonNull MaterialButton buttonSignUp,
            @NonNull AppCompatTextView messageText,
            @NonNull AppCompatTextView detailText
    ) {
        this.rootLayout = rootLayout;
        this.buttonContinue = buttonContinue;
        this.buttonSignUp = buttonSignUp;
        this.messageText = messageText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the cast view that bind received, not a new container.
        return rootLayout;
    }

    /**
     * Checks confirm_button, cancel_button, message_text and title_text in that order. Only the
     * first one missing is reported.
     */
    @NonNull
    public static FragmentMessageOverlayBinding bind(@NonNull View view) {
        // For example, if the tree has confirm_button and cancel_button but no message_text, the
        // third lookup returns null and id stays at message_text. The code then falls through to
        // the throw below.
        int id = AppResources.IdRes2.confirm_button;
        MaterialButton buttonContinue = ViewBindings.findChildViewById(view, id);
        if (buttonContinue != null) {
            id = AppResources.IdRes2.cancel_button;
            MaterialButton buttonSignUp = ViewBindings.findChildViewById(view, id);
            if (buttonSignUp != null) {
                id = AppResources.IdRes2.message_text;
                AppCompatTextView messageText = ViewBindings.findChildViewById(view, id);
                if (messageText != null) {
                    id = AppResources.IdRes2.title_text;
                    AppCompatTextView detailText = ViewBindings.findChildViewById(view, id);
                    if (detailText != null) {
                        // An unchecked cast. A root that is not a ConstraintLayout throws
                        // ClassCastException.
                        return new FragmentMessageOverlayBinding(
                            (ConstraintLayout) view,
                            buttonContinue,
                            buttonSignUp,
                            messageText,
                            detailText
                        );
                    }
                }
            }
        }

        // id still holds the lookup that failed.
        String resourceName = view.getResources().getResourceName(id);
        // Every missing child ends here as a NullPointerException, whose message carries the full
        // resource name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentMessageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root's layout_* attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageOverlayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach false so that bind receives the inflated root.
        View root = inflater.inflate(AppResources.LayoutIds.confirm_dialog, parent, false);
        // When true, root gets the layout params built from parent during inflation and is
        // appended as parent's last child.
        if (attachToParent) {
            // Throws NullPointerException if parent is null here.
            parent.addView(root);
        }
        // Runs after any attach, so if a child is missing, root stays inside parent while the
        // exception propagates.
        return bind(root);
    }
}
