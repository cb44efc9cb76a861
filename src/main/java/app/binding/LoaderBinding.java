/*
 * Binds the loader layout to a circular progress indicator and an icon. Unlike the other row
 * bindings, inflate adds ResourceIds.Menus.loader straight into the given parent and then calls
 * bind on that parent, so the parent itself becomes the binding's root. A parent is therefore
 * mandatory, and there is no overload without one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.buildconfig.ResourceIds;

/** ViewBinding for the loader layout, which is inflated straight into its parent. */
public final class LoaderBinding implements ViewBinding {
    /**
     * Set to whatever view bind received; after inflate this is the caller's parent ViewGroup, not
     * a view created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final AppCompatImageView iconView;

    public LoaderBinding(@NonNull View rootView, @NonNull CircularProgressIndicator progressIndicator,
            @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        //noinspection ConstantConditions
        if (parent == null) {
            // The parameter is annotated @NonNull, but this check turns a null parent into an
            // immediate NullPointerException labelled "parent" before any inflation happens.
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the inflated views to parent, which is
        // why this method has no attachToParent flag.
        inflater.inflate(ResourceIds.Menus.loader, parent);
        // Binding the parent rather than the inflated view is why rootView is typed View and no
        // cast to a layout class is needed.
        return bind(parent);
    }

    @NonNull
    public static LoaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.Ids.loaderProgress;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ResourceIds.Ids.loaderIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // No root cast happens here, so any view that contains both IDs can be bound.
            return new LoaderBinding(rootView, progressIndicator, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
