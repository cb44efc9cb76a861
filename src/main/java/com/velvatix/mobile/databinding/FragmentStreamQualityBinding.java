/*
 * Gathers the views of a layout with a LinearLayoutCompat root, inflated from
 * AppResources.LayoutIds.radioFilter, into final fields: a label, a RadioGroup, two RadioButtons
 * and a Toolbar. inflate builds the tree and passes it to bind. bind looks up the children by ID
 * in a fixed order and returns a holder only when all five are found with the expected types. No
 * link between the group and its buttons is checked here.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.buildconfig2.AppResources;

/**
 * Binds the radio filter layout. Both radio buttons are looked up from the root, not through
 * radioGroup, so they are found wherever they sit in the tree.
 */
public final class FragmentStreamQualityBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayoutCompat. getRoot returns it.
     */
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * A text view found under AppResources.IdRes2.filterLabel.
     */
    @NonNull
    public final AppCompatTextView buttonLabel;

    /**
     * Found under AppResources.IdRes2.streamQualityHigh.
     */
    @NonNull
    public final RadioButton high;

    /**
     * Found under AppResources.IdRes2.radioGroup, and looked up between the two buttons.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Found under AppResources.IdRes2.streamQualityMobile.
     */
    @NonNull
    public final RadioButton standard;

    /**
     * Found under AppResources.IdRes2.toolbar. Any Toolbar subclass passes the cast.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the arguments without checking them. high and standard are separate parameters of the
     * same type, so swapping them compiles.
     */
    public FragmentStreamQualityBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView buttonLabel,
            @NonNull RadioButton high, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton standard, @NonNull Toolbar toolbar) {
        this.root = root;
        this.buttonLabel = buttonLabel;
        this.high = high;
        this.radioGroup = radioGroup;
        this.standard = standard;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static FragmentStreamQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no parent layout parameters and leaves it detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes attachToRoot false so parent only supplies layout parameters. Attaching is
     * done by hand, and a null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static FragmentStreamQualityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.radioFilter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStreamQualityBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id naming the missing view, and the exception reports
        // it. Only the first missing view in this order is named.
        missingId: {
            AppCompatTextView buttonLabel;
            id = AppResources.IdRes2.filterLabel;
            buttonLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonLabel == null) {
                break missingId;
            }
            RadioButton high;
            // The search covers descendants of the root, so this button is found whether or not it
            // sits inside radioGroup.
            id = AppResources.IdRes2.streamQualityHigh;
            high = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (high == null) {
                break missingId;
            }
            RadioGroup radioGroup;
            id = AppResources.IdRes2.radioGroup;
            radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            RadioButton standard;
            id = AppResources.IdRes2.streamQualityMobile;
            standard = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (standard == null) {
                break missingId;
            }
            Toolbar toolbar;
            id = AppResources.IdRes2.toolbar;
            // Looked up last. If the toolbar is the only missing view, the message names
            // AppResources.IdRes2.toolbar.
            toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root element must be a LinearLayoutCompat, or this cast throws.
            return new FragmentStreamQualityBinding((LinearLayoutCompat) rootView, buttonLabel, high, radioGroup, standard, toolbar);
        }
        // Resolves the ID held at the break into its resource name. The exception type is
        // NullPointerException for every missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
