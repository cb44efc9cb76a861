/*
 * View binding for the text_rows layout, a LinearLayout with four text views. inflate builds it,
 * and bind finds the children by id and fails on the first one that is missing. The root is
 * exposed twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextRowsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found through R.id.titleText; secondText likewise comes from R.id.subtitleText.
   */
  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footnoteText;

  public TextRowsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull LinearLayout container,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView footnoteText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent then adds the root by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.text_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, naming its id.
    int id;
    // Lookups run in title, subtitle, caption, footnote order, so when several views are missing
    // only the first in that order is named.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // container needs no lookup because it is the root view itself, cast to LinearLayout; a root
      // of any other type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      AppCompatTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      return new TextRowsBinding((LinearLayout) rootView, firstText, secondText, container,
          captionText, footnoteText);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
