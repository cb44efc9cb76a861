/*
 * Collects the views of a layout with a LinearLayoutCompat root, inflated from
 * AppResources.LayoutIds.buttonBar, into final fields: a text view, two buttons, a toolbar and two
 * nested binding objects. inflate creates the tree and passes it to bind. bind walks the IDs in a
 * fixed order and hands the two included views to LinearColumnBinding.bind and
 * TextRowsBinding.bind as it reaches them. An exception from either nested bind leaves this bind
 * unchanged, while a missing plain view becomes a NullPointerException that names its ID.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.binding.LinearColumnBinding;
import app.binding.TextRowsBinding;
import app.buildconfig2.AppResources;

/**
 * Binds the button bar layout. The settingsContent and versionRow are included layouts, so they are exposed as
 * their own binding objects rather than as plain views.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The same object getRoot returns, cast from the view passed to bind.
     */
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * A text view found under AppResources.IdRes2.buttonBarTitle.
     */
    @NonNull
    public final AppCompatTextView buttonAccountDelete;

    /**
     * Found under AppResources.IdRes2.firstButton.
     */
    @NonNull
    public final MaterialButton buttonSignOut;

    /**
     * Found under AppResources.IdRes2.secondButton.
     */
    @NonNull
    public final MaterialButton buttonRegisterOrSign;

    /**
     * The object LinearColumnBinding.bind returned for the view found under
     * AppResources.IdRes2.header.
     */
    @NonNull
    public final LinearColumnBinding settingsContent;

    /**
     * Found under AppResources.IdRes2.toolbar, and it must be a MaterialToolbar or a subclass.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The object TextRowsBinding.bind returned for the view found under
     * AppResources.IdRes2.footer.
     */
    @NonNull
    public final TextRowsBinding versionRow;

    /**
     * Takes the nested bindings, not their root views, so a caller building one by hand must bind
     * the included layouts first.
     */
    public FragmentSettingsBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView buttonAccountDelete,
            @NonNull MaterialButton buttonSignOut, @NonNull MaterialButton buttonRegisterOrSign,
            @NonNull LinearColumnBinding settingsContent, @NonNull MaterialToolbar toolbar,
            @NonNull TextRowsBinding versionRow) {
        this.root = root;
        this.buttonAccountDelete = buttonAccountDelete;
        this.buttonSignOut = buttonSignOut;
        this.buttonRegisterOrSign = buttonRegisterOrSign;
        this.settingsContent = settingsContent;
        this.toolbar = toolbar;
        this.versionRow = versionRow;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent layout parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false and attaches by hand below. A null parent with
     * attachToParent true throws at addView.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.buttonBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found. Only the first missing view in this order is reported.
        missingId: {
            AppCompatTextView buttonAccountDelete;
            id = AppResources.IdRes2.buttonBarTitle;
            buttonAccountDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonAccountDelete == null) {
                break missingId;
            }
            MaterialButton buttonSignOut;
            id = AppResources.IdRes2.firstButton;
            buttonSignOut = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSignOut == null) {
                break missingId;
            }
            MaterialButton buttonRegisterOrSign;
            id = AppResources.IdRes2.secondButton;
            buttonRegisterOrSign = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonRegisterOrSign == null) {
                break missingId;
            }
            View settingsContent;
            id = AppResources.IdRes2.header;
            // Kept as a plain View because its typed form comes from LinearColumnBinding.bind, not
            // from a cast here.
            settingsContent = ViewBindings.findChildViewById(rootView, id);
            if (settingsContent == null) {
                break missingId;
            }
            // Included layouts are bound through their own binding classes
            LinearColumnBinding binding = LinearColumnBinding.bind(settingsContent);

            // The settingsContent has already been bound by this point. Any exception from
            // LinearColumnBinding.bind leaves the method before the toolbar is checked.
            MaterialToolbar toolbar;
            id = AppResources.IdRes2.toolbar;
            toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            View versionRow;
            id = AppResources.IdRes2.footer;
            // Left untyped like settingsContent. TextRowsBinding.bind below does the typed
            // binding.
            versionRow = ViewBindings.findChildViewById(rootView, id);
            if (versionRow == null) {
                break missingId;
            }
            // The versionRow is bound last, after every other lookup here has succeeded.
            TextRowsBinding text = TextRowsBinding.bind(versionRow);
            // The layout's root element must be a LinearLayoutCompat, or this cast throws.
            return new FragmentSettingsBinding((LinearLayoutCompat) rootView, buttonAccountDelete, buttonSignOut, buttonRegisterOrSign, binding, toolbar, text);
        }
        // The name comes from the ID held at the break, so after the header lookup succeeds, a
        // missing toolbar or footer is reported by that ID and not by header.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
