/*
 * Wraps the inflated sheet_actions view tree in typed, final references so callers can reach its
 * children without repeated lookups. inflate builds the tree from the layout, optionally appends
 * it to a parent, and hands the root to bind. bind resolves each required child by id and either
 * returns a filled binding or throws, naming the first absent id. The constructor only stores
 * references, and getRoot returns the same ConstraintLayout object that bind received, so the
 * binding and the live view tree share their views.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.buildconfig2.AppResources;

/**
 * Binding for the sheet_actions layout. It keeps the root and 11 required children, each pointing
 * at the live view in the inflated tree.
 */
public final class FragmentLandingBinding implements ViewBinding {
    /**
     * The view passed to bind, after the cast; getRoot hands back this exact object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the header_layout id, not from an id matching this field's name. It is the first
     * lookup, so a layout lacking it fails before any other child is searched.
     */
    @NonNull
    public final LinearLayoutCompat sponsorTextLayout;

    /**
     * Filled from icon_image, the second id in the lookup chain.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * buttonSignIn, buttonSignUp and buttonSkip come from three separate ids, and bind
     * requires all three.
     */
    @NonNull
    public final MaterialButton buttonSignIn;

    /**
     * Filled from secondary_button, the fourth lookup, between primary_button and tertiary_button.
     */
    @NonNull
    public final MaterialButton buttonSignUp;

    @NonNull
    public final MaterialButton buttonSkip;

    /**
     * Filled from list_layout, the sixth lookup.
     */
    @NonNull
    public final LinearLayoutCompat listLayout;

    /**
     * Filled from the body_text id rather than an id named after this field.
     */
    @NonNull
    public final AppCompatTextView registrationDescription;

    /**
     * Filled from dismiss_image, the eighth lookup.
     */
    @NonNull
    public final AppCompatImageView dismissImage;

    /**
     * Filled from hint_text, the ninth lookup.
     */
    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Filled from bottom_layout, the tenth lookup; only title_text is checked after it.
     */
    @NonNull
    public final LinearLayoutCompat authenticationButtonsLayout;

    /**
     * Filled last, from title_text. In a tree lacking only this id, all ten earlier lookups still
     * run before bind throws.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * Stores the arguments without checks. Only bind guarantees that none of them is missing.
     */
    public FragmentLandingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayoutCompat sponsorTextLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull MaterialButton buttonSignIn,
            @NonNull MaterialButton buttonSignUp,
            @NonNull MaterialButton buttonSkip,
            @NonNull LinearLayoutCompat listLayout,
            @NonNull AppCompatTextView registrationDescription,
            @NonNull AppCompatImageView dismissImage,
            @NonNull AppCompatTextView hintText,
            @NonNull LinearLayoutCompat authenticationButtonsLayout,
            @NonNull AppCompatTextView title
    ) {
        this.rootLayout = rootLayout;
        this.sponsorTextLayout = sponsorTextLayout;
        this.iconImage = iconImage;
        this.buttonSignIn = buttonSignIn;
        this.buttonSignUp = buttonSignUp;
        this.buttonSkip = buttonSkip;
        this.listLayout = listLayout;
        this.registrationDescription = registrationDescription;
        this.dismissImage = dismissImage;
        this.hintText = hintText;
        this.authenticationButtonsLayout = authenticationButtonsLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the field set from bind's cast, which is the same view object that inflate
        // created or the caller passed to bind.
        return rootLayout;
    }

    /**
     * Checks ids in a fixed order from header_layout to title_text. Only the first missing id is
     * reported, and the ids after it are not looked up.
     */
    @NonNull
    public static FragmentLandingBinding bind(@NonNull View view) {
        // id always holds the id of the most recent lookup, so the error names the view that
        // failed.
        int id = AppResources.IdRes2.header_layout;
        // Each lookup runs only if the previous one found its view. For example, with a tree that
        // has header_layout, icon_image and primary_button but no secondary_button, the fourth
        // lookup returns null and id is left at secondary_button. Control then drops past every
        // closing brace to the throw.
        LinearLayoutCompat sponsorTextLayout = ViewBindings.findChildViewById(view, id);
        if (sponsorTextLayout != null) {
            id = AppResources.IdRes2.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = AppResources.IdRes2.primary_button;
                MaterialButton buttonSignIn = ViewBindings.findChildViewById(view, id);
                if (buttonSignIn != null) {
                    id = AppResources.IdRes2.secondary_button;
                    MaterialButton buttonSignUp = ViewBindings.findChildViewById(view, id);
                    if (buttonSignUp != null) {
                        id = AppResources.IdRes2.tertiary_button;
                        MaterialButton buttonSkip = ViewBindings.findChildViewById(view, id);
                        if (buttonSkip != null) {
                            id = AppResources.IdRes2.list_layout;
                            LinearLayoutCompat listLayout = ViewBindings.findChildViewById(view, id);
                            if (listLayout != null) {
                                id = AppResources.IdRes2.body_text;
                                AppCompatTextView registrationDescription = ViewBindings.findChildViewById(view, id);
                                if (registrationDescription != null) {
                                    id = AppResources.IdRes2.dismiss_image;
                                    AppCompatImageView dismissImage = ViewBindings.findChildViewById(view, id);
                                    if (dismissImage != null) {
                                        id = AppResources.IdRes2.hint_text;
                                        AppCompatTextView hintText = ViewBindings.findChildViewById(view, id);
                                        if (hintText != null) {
                                            id = AppResources.IdRes2.bottom_layout;
                                            LinearLayoutCompat authenticationButtonsLayout = ViewBindings.findChildViewById(view, id);
                                            if (authenticationButtonsLayout != null) {
                                                id = AppResources.IdRes2.title_text;
                                                AppCompatTextView title = ViewBindings.findChildViewById(view, id);
                                                if (title != null) {
                                                    // An unchecked cast. A root that is not a
                                                    // ConstraintLayout throws ClassCastException here.
                                                    return new FragmentLandingBinding(
                                                        (ConstraintLayout) view,
                                                        sponsorTextLayout,
                                                        iconImage,
                                                        buttonSignIn,
                                                        buttonSignUp,
                                                        buttonSkip,
                                                        listLayout,
                                                        registrationDescription,
                                                        dismissImage,
                                                        hintText,
                                                        authenticationButtonsLayout,
                                                        title
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. getResourceName throws Resources.NotFoundException if
        // id has no name.
        String resourceName = view.getResources().getResourceName(id);
        // The message joins a fixed prefix to the full resource name, which getResourceName gives
        // in package:type/entry form, for example ending in id/secondary_button in the case traced
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null parent, the layout_* attributes on the root tag are dropped.
     */
    @NonNull
    public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, so no addView runs and the caller gets a root that
        // has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLandingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attach false so the value returned is the root itself. Attaching happens
        // by hand afterwards.
        View root = inflater.inflate(AppResources.LayoutIds.sheet_actions, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            // Because the inflate call above received parent, root already carries layout params
            // generated from its layout_* attributes. addView keeps those params and appends root
            // as parent's last child.
            parent.addView(root);
        }
        // The root is already attached before bind runs. A missing view leaves it attached when
        // the exception is thrown.
        return bind(root);
    }
}
