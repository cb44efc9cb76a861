package app.ui.binding;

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
 * Binds the button bar layout. The header and footer are included layouts, so they are exposed as
 * their own binding objects rather than as plain views.
 */
public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final LinearColumnBinding header;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextRowsBinding footer;

    public ButtonBarBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView title,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull LinearColumnBinding header, @NonNull MaterialToolbar toolbar,
            @NonNull TextRowsBinding footer) {
        this.root = root;
        this.title = title;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.header = header;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false and attaches by hand below. A null parent with
     * attachToParent true throws at addView.
     */
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.buttonBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found. Only the first missing view in this order is reported.
        missingId: {
            AppCompatTextView title;
            id = AppResources.IdRes2.buttonBarTitle;
            title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            MaterialButton firstButton;
            id = AppResources.IdRes2.firstButton;
            firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            MaterialButton secondButton;
            id = AppResources.IdRes2.secondButton;
            secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            View header;
            id = AppResources.IdRes2.header;
            header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Included layouts are bound through their own binding classes
            LinearColumnBinding binding = LinearColumnBinding.bind(header);

            // The header has already been bound by this point. Any exception from
            // LinearColumnBinding.bind leaves the method before the toolbar is checked.
            MaterialToolbar toolbar;
            id = AppResources.IdRes2.toolbar;
            toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            View footer;
            id = AppResources.IdRes2.footer;
            footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // The footer is bound last, after every other lookup here has succeeded.
            TextRowsBinding text = TextRowsBinding.bind(footer);
            // The layout's root element must be a LinearLayoutCompat, or this cast throws.
            return new ButtonBarBinding((LinearLayoutCompat) rootView, title, firstButton, secondButton, binding, toolbar, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
