/*
 * View binding for the radio_row layout. inflate builds the layout, and bind looks up its radio
 * button and icon children and keeps them with the root in final fields. bind requires the root to
 * be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RadioRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton button;

  @NonNull
  public final AppCompatImageView image;

  public RadioRowBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton button,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root. When attachToParent
    // is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.radio_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, naming its id.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new RadioRowBinding((ConstraintLayout) rootView, button, image);
    }
    // id holds whichever lookup failed first, and its resource name goes into the exception; a
    // missing icon, for example, reports the full name of R.id.icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
