/*
 * Binds the list-row layout to a ConstraintLayout root, a title, an icon and a date text. inflate
 * builds R.layout.list_row and passes it to bind, which resolves the three children in title,
 * icon, caption order and throws on the first one that is absent.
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

import com.velvatix.mobile.R;

/** ViewBinding for the list row layout. */
public final class ListRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Filled from the view with ID R.id.row_caption. Changes to that caption view in the layout
     * therefore change what this field refers to.
     */
    @NonNull
    public final AppCompatTextView dateText;

    public ListRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView dateText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a standalone row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded here. The flag is applied afterwards through addView,
        // which requires a non-null parent when it is true.
        View root = inflater.inflate(R.layout.list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the code after the labeled block can report it.
        int id;
        missingId: {
            id = R.id.row_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.row_icon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The field name and the ID differ: the view found here under row_caption is the one
            // stored in dateText.
            id = R.id.row_caption;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            return new ListRowBinding((ConstraintLayout) rootView, titleText, iconView, dateText);
        }
        // If only the icon is missing, the block breaks at the second check with id equal to
        // R.id.row_icon, and getResourceName turns that into a package:id/row_icon string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
