package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.buildconfig2.AppResources;

/**
 * Binds the toolbar list layout. Every field is set only after all five child lookups in bind
 * succeed.
 */
public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    /**
     * Typed as the androidx Toolbar, so a MaterialToolbar under this ID also passes the cast,
     * since it extends Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButton actionButton;

    public ToolbarListBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView title,
            @NonNull RecyclerView list, @NonNull CircularProgressIndicator loadingIndicator,
            @NonNull Toolbar toolbar, @NonNull MaterialButton actionButton) {
        this.root = root;
        this.title = title;
        this.list = list;
        this.loadingIndicator = loadingIndicator;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached so parent only supplies layout parameters, then attached
     * here if requested. A null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so the exception after a break names the missing
        // view. Only the first missing one in this order is reported.
        missingId: {
            AppCompatTextView title;
            id = AppResources.IdRes2.toolbarListTitle;
            title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            RecyclerView list;
            id = AppResources.IdRes2.recyclerView;
            list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            CircularProgressIndicator loadingIndicator;
            id = AppResources.IdRes2.progressIndicator;
            loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            Toolbar toolbar;
            id = AppResources.IdRes2.toolbar;
            toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            MaterialButton actionButton;
            id = AppResources.IdRes2.toolbarListActionButton;
            actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The layout's top element must be a LinearLayoutCompat, or this cast throws.
            return new ToolbarListBinding((LinearLayoutCompat) rootView, title, list, loadingIndicator, toolbar, actionButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
