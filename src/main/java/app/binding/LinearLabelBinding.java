/*
 * Binds the linear_label layout, a LinearLayoutCompat root holding one required text view. inflate
 * builds the tree and calls bind, which fails with a named-id exception if the label is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LinearLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView label;

  public LinearLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the following addView call.
    View root = inflater.inflate(R.layout.linear_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLabelBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the null check throws directly.
    int id = R.id.label;
    AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any other class than LinearLayoutCompat throws ClassCastException here.
    return new LinearLabelBinding((LinearLayoutCompat) rootView, label);
  }
}
