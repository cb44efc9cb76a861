/*
 * Binds one card_text layout, read from the resources module's R, to its label and highlight view,
 * through the same inflate-then-bind path as the other bindings here. bind finds the two children
 * in order and reports the first missing one by resource name. No lookup happens after that.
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

/**
 * Holds the card_text layout of a date picker entry: its label and the highlight line under it.
 */
public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Typed as a plain View, so any widget under that ID binds without a cast failure.
   */
  @NonNull
  public final View datePickerHighlightView;

  public CardTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView label,
      @NonNull View datePickerHighlightView) {
    this.rootView = rootView;
    this.label = label;
    this.datePickerHighlightView = datePickerHighlightView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a break leaves it on the view not found. For example, a
    // layout without datePickerHighlightView throws naming that ID after label was found.
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.datePickerHighlightView;
      View datePickerHighlightView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHighlightView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new CardTextBinding((LinearLayoutCompat) rootView, label, datePickerHighlightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
