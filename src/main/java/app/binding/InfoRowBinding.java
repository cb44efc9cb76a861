/*
 * Binds the info-row layout to typed fields: a ConstraintLayout root, three text views, a divider
 * and an indicator view with its label. inflate builds R.layout.info_row, optionally adds it to a
 * parent, and passes it to bind, where the child IDs are resolved. Every field is final and set
 * once in the constructor, so a binding keeps pointing at the views it was built from for its
 * whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatix.mobile.R;

/** ViewBinding for the label/value row layout. */
public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed only as View, so bind accepts a view of any class under R.id.info_divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Filled from R.id.row_caption, the same ID that ListRowBinding reads into its dateText field.
     * Each lookup searches only beneath its own root, so the two bindings do not share a view.
     */
    @NonNull
    public final AppCompatTextView captionText;

    /** The now-playing mark and its label. */
    @NonNull
    public final View npIndicator;

    /**
     * Looked up last in bind, under R.id.np_indicator_text, after its indicator view has been
     * found.
     */
    @NonNull
    public final AppCompatTextView npIndicatorText;

    /**
     * Stores the references unchecked; only bind guarantees they came from one inflated info row.
     */
    public InfoRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull View divider, @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView captionText, @NonNull View npIndicator,
            @NonNull AppCompatTextView npIndicatorText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.valueText = valueText;
        this.captionText = captionText;
        this.npIndicator = npIndicator;
        this.npIndicatorText = npIndicatorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row with no parent-derived LayoutParams, because the parent passed on
        // is null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets its LayoutParams type apply to the root's layout
        // attributes while leaving attachment to addView below.
        View root = inflater.inflate(R.layout.info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the title, divider, value, caption and now-playing mark in that order and throws on the first missing
     * one. The root must be a ConstraintLayout.
     */
    @NonNull
    public static InfoRowBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it holds exactly the ID that was not
        // found.
        int id;
        missingId: {
            id = R.id.info_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.info_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.info_value;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Unlike its neighbours this ID has the row_ prefix rather than info_, so a layout
            // change that renames it must keep both this binding and ListRowBinding in mind.
            id = R.id.row_caption;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.np_indicator;
            View npIndicator = ViewBindings.findChildViewById(rootView, id);
            if (npIndicator == null) {
                break missingId;
            }

            // If both indicator views are absent, the earlier np_indicator check breaks first, so
            // the message names np_indicator rather than its text.
            id = R.id.np_indicator_text;
            AppCompatTextView npIndicatorText = ViewBindings.findChildViewById(rootView, id);
            if (npIndicatorText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new InfoRowBinding((ConstraintLayout) rootView, titleText, divider, valueText,
                    captionText, npIndicator, npIndicatorText);
        }
        // getResourceName turns the stored int ID back into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
