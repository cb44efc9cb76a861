/*
 * Gives typed access to the action-row layout: a ConstraintLayout root with a title, an action
 * button, an icon and a caption. Both inflate overloads build the tree from
 * ResourceIds.Menus.actionRow and pass its root to bind. bind looks up the four child IDs in a
 * fixed order and either constructs the binding or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.buildconfig.ResourceIds;

/** ViewBinding for the action row layout. */
public final class ActionRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView captionText;

    public ActionRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull MaterialButton actionButton, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView captionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the row's
        // own layout_ attributes are not turned into params and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed here only for its LayoutParams, and attaching is left to addView
        // below. That call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(ResourceIds.Menus.actionRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the ID whose
        // lookup failed.
        int id;
        missingId: {
            id = ResourceIds.Ids.rowTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.Ids.rowActionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.Ids.rowIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.Ids.rowCaption;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ActionRowBinding((ConstraintLayout) rootView, titleText, actionButton,
                    iconView, captionText);
        }
        // If the title is found but the button is not, id still equals
        // ResourceIds.Ids.rowActionButton here and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
