/*
 * Maps the dialog_buttons layout to typed references for its two buttons, three texts and toolbar.
 * Both inflate overloads end in bind, which does every lookup and cast; the constructor only
 * stores what bind found. Because bind is public, a root inflated elsewhere can be bound too.
 * Nothing is looked up again after bind returns, so the references stay tied to the view tree
 * given at that moment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.core.R;

/**
 * A view binding wrapper
 */
public final class ButtonsBinding implements ViewBinding {

  /** View this binding is bound to */
  @NonNull public final ConstraintLayout rootLayout;

  /** The primary button */
  @NonNull public final MaterialButton buttonPopup01;

  /** The secondary button */
  @NonNull public final MaterialButton secondButton;

  /** The title text */
  @NonNull public final AppCompatTextView firstText;

  /** The subtitle text */
  @NonNull public final AppCompatTextView subtitleText;

  /** The description text */
  @NonNull public final AppCompatTextView secondText;

  /** The toolbar */
  @NonNull public final Toolbar toolbar;

  /**
   * Arguments are stored as given and not checked here. A caller other than bind must pass
   * non-null views itself.
   */
  public ButtonsBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton buttonPopup01,
      @NonNull MaterialButton secondButton,
      @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView secondText,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.buttonPopup01 = buttonPopup01;
    this.secondButton = secondButton;
    this.firstText = firstText;
    this.subtitleText = subtitleText;
    this.secondText = secondText;
    this.toolbar = toolbar;
  }

  /**
   * All six children are required. They are looked up in field order, and the first one missing
   * throws NullPointerException naming its ID, so later gaps appear only once that one exists. A
   * view of the wrong type under one of these IDs throws ClassCastException at assignment.
   */
  @NonNull
  public static ButtonsBinding bind(@NonNull View view) {
    // Field names differ from the IDs: buttonPopup01 reads primary_button, secondButton reads
    // secondary_button, firstText reads title_text and secondText reads description_text. A search
    // by field name will not find the layout entry.
    MaterialButton buttonPopup01 = ViewBindings.findChildViewById(view, R.id.primary_button);
    if (buttonPopup01 == null) {
      // getResourceName gives the package:type/entry form, so the message ends in
      // id/primary_button.
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.primary_button));
    }

    MaterialButton secondButton = ViewBindings.findChildViewById(view, R.id.secondary_button);
    if (secondButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.secondary_button));
    }

    AppCompatTextView firstText = ViewBindings.findChildViewById(view, R.id.title_text);
    if (firstText == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.title_text));
    }

    AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
    if (subtitleText == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.subtitle_text));
    }

    AppCompatTextView secondText = ViewBindings.findChildViewById(view, R.id.description_text);
    if (secondText == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.description_text));
    }

    // Uses the ID toolbar, not web_toolbar as in WebViewBinding. Only descendants of view are
    // searched, so the root cannot stand in for it.
    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
    }

    // The root cast runs after all six lookups, so missing children are reported before a root
    // that is not a ConstraintLayout.
    return new ButtonsBinding(
        (ConstraintLayout) view,
        buttonPopup01,
        secondButton,
        firstText,
        subtitleText,
        secondText,
        toolbar);
  }

  /**
   * With no parent, the root's layout_ attributes are ignored. The caller must give it layout
   * params when it adds the root.
   */
  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always passes attachToParent as false, so its null parent never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it; attaching happens only through
    // addView below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    // Attaching is a separate addView after inflation, so the root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a child is missing, the root has already been added to parent
    // when the exception leaves.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind was given, as the ConstraintLayout it was cast to.
    return rootLayout;
  }
}
