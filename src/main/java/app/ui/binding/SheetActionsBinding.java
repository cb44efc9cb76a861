package app.ui.binding;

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
public final class SheetActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * primaryButton, secondaryButton and tertiaryButton come from three separate ids, and bind
     * requires all three.
     */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;

    @NonNull
    public final LinearLayoutCompat listLayout;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatImageView dismissImage;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores the arguments without checks. Only bind guarantees that none of them is missing.
     */
    public SheetActionsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayoutCompat headerLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull MaterialButton tertiaryButton,
            @NonNull LinearLayoutCompat listLayout,
            @NonNull AppCompatTextView bodyText,
            @NonNull AppCompatImageView dismissImage,
            @NonNull AppCompatTextView hintText,
            @NonNull LinearLayoutCompat bottomLayout,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.listLayout = listLayout;
        this.bodyText = bodyText;
        this.dismissImage = dismissImage;
        this.hintText = hintText;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Checks ids in a fixed order from header_layout to title_text. Only the first missing id is
     * reported, and the ids after it are not looked up.
     */
    @NonNull
    public static SheetActionsBinding bind(@NonNull View view) {
        // id always holds the id of the most recent lookup, so the error names the view that
        // failed.
        int id = AppResources.IdRes2.header_layout;
        LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = AppResources.IdRes2.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = AppResources.IdRes2.primary_button;
                MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
                if (primaryButton != null) {
                    id = AppResources.IdRes2.secondary_button;
                    MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
                    if (secondaryButton != null) {
                        id = AppResources.IdRes2.tertiary_button;
                        MaterialButton tertiaryButton = ViewBindings.findChildViewById(view, id);
                        if (tertiaryButton != null) {
                            id = AppResources.IdRes2.list_layout;
                            LinearLayoutCompat listLayout = ViewBindings.findChildViewById(view, id);
                            if (listLayout != null) {
                                id = AppResources.IdRes2.body_text;
                                AppCompatTextView bodyText = ViewBindings.findChildViewById(view, id);
                                if (bodyText != null) {
                                    id = AppResources.IdRes2.dismiss_image;
                                    AppCompatImageView dismissImage = ViewBindings.findChildViewById(view, id);
                                    if (dismissImage != null) {
                                        id = AppResources.IdRes2.hint_text;
                                        AppCompatTextView hintText = ViewBindings.findChildViewById(view, id);
                                        if (hintText != null) {
                                            id = AppResources.IdRes2.bottom_layout;
                                            LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(view, id);
                                            if (bottomLayout != null) {
                                                id = AppResources.IdRes2.title_text;
                                                AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    // An unchecked cast. A root that is not a
                                                    // ConstraintLayout throws ClassCastException here.
                                                    return new SheetActionsBinding(
                                                        (ConstraintLayout) view,
                                                        headerLayout,
                                                        iconImage,
                                                        primaryButton,
                                                        secondaryButton,
                                                        tertiaryButton,
                                                        listLayout,
                                                        bodyText,
                                                        dismissImage,
                                                        hintText,
                                                        bottomLayout,
                                                        titleText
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
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null parent, the layout_* attributes on the root tag are dropped.
     */
    @NonNull
    public static SheetActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetActionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attach false so the value returned is the root itself. Attaching happens
        // by hand afterwards.
        View root = inflater.inflate(AppResources.LayoutIds.sheet_actions, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already attached before bind runs. A missing view leaves it attached when
        // the exception is thrown.
        return bind(root);
    }
}
