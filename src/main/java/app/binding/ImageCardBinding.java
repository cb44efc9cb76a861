/*
 * Binds the image-card layout, whose root is itself a CardView holding one required image view
 * under R.id.cardImage. inflate builds R.layout.image_card, optionally attaches it, and delegates
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for the image card layout. */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView imageView;

    public ImageCardBinding(@NonNull CardView cardView, @NonNull AppCompatImageView imageView) {
        this.cardView = cardView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // With only one view to find, a single if replaces the labeled-block pattern; id is kept
        // in a variable only so the error message can name it.
        int id = R.id.cardImage;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast rather than looked up, so a layout whose root is not a CardView throws
        // ClassCastException here, after the image lookup has already succeeded.
        return new ImageCardBinding((CardView) rootView, imageView);
    }
}
