/*
 * Binds the account-deletion layout's root and five required children into final fields. inflate
 * creates the view tree and hands its root to bind. bind looks each child up by id and either
 * builds the binding or throws, naming the first missing id. The constructor just stores what it
 * is given.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of fragment_account_deletion: the explanation and the delete and cancel buttons.
 */
public final class FragmentAccountDeletionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView textBody;

    @NonNull
    public final MaterialButton buttonDelete;

    @NonNull
    public final MaterialButton trButtonDelete;

    @NonNull
    public final MaterialButton trButtonCancel;

    /**
     * Stores references only and checks nothing, so a binding built here directly can hold views
     * from any tree.
     */
    public FragmentAccountDeletionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView textBody, @NonNull MaterialButton buttonDelete, @NonNull MaterialButton trButtonDelete, @NonNull MaterialButton trButtonCancel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textBody = textBody;
        this.buttonDelete = buttonDelete;
        this.trButtonDelete = trButtonDelete;
        this.trButtonCancel = trButtonCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so that the call returns the inflated root rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_account_deletion, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAccountDeletionBinding bind(@NonNull View rootView) {
        // The first view that cannot be found is reported by its id.
        int id;
        // This is a labeled block. Each break jumps past the return to the throw, with id still
        // holding the lookup that failed. For example, a layout without text_body reports that id,
        // and button_delete is never looked up.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.text_body;
            AppCompatTextView textBody = ViewBindings.findChildViewById(rootView, id);
            if (textBody == null) {
                break missingId;
            }

            id = R.id.button_delete;
            MaterialButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.tr_button_delete;
            MaterialButton trButtonDelete = ViewBindings.findChildViewById(rootView, id);
            if (trButtonDelete == null) {
                break missingId;
            }

            id = R.id.tr_button_cancel;
            MaterialButton trButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (trButtonCancel == null) {
                break missingId;
            }

            // The root cast is unchecked, so a root that is not a ConstraintLayout throws
            // ClassCastException here, even after all five children were found.
            return new FragmentAccountDeletionBinding((ConstraintLayout) rootView, toolbar, textBody, buttonDelete, trButtonDelete, trButtonCancel);
        }
        // getResourceName can itself throw Resources.NotFoundException for an id that has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
