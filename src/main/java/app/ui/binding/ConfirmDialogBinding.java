package app.ui.binding;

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
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView titleText;

    public ConfirmDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton,
            @NonNull AppCompatTextView messageText,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Checks confirm_button, cancel_button, message_text and title_text in that order. Only the
     * first one missing is reported.
     */
    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View view) {
        int id = AppResources.IdRes2.confirm_button;
        MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = AppResources.IdRes2.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
                id = AppResources.IdRes2.message_text;
                AppCompatTextView messageText = ViewBindings.findChildViewById(view, id);
                if (messageText != null) {
                    id = AppResources.IdRes2.title_text;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        // An unchecked cast. A root that is not a ConstraintLayout throws
                        // ClassCastException.
                        return new ConfirmDialogBinding(
                            (ConstraintLayout) view,
                            confirmButton,
                            cancelButton,
                            messageText,
                            titleText
                        );
                    }
                }
            }
        }

        // id still holds the lookup that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root's layout_* attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach false so that bind receives the inflated root.
        View root = inflater.inflate(AppResources.LayoutIds.confirm_dialog, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null here.
            parent.addView(root);
        }
        return bind(root);
    }
}
