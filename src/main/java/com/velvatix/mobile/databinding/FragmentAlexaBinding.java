/*
 * Binds the Alexa screen's layout: a message text, an action button, a circular progress indicator
 * and a toolbar under a ConstraintLayout root. inflate builds the tree from fragment_alexa and
 * passes the root to bind. bind checks each child in turn, each with its own throw, and only then
 * constructs the binding. The constructor stores the references without checks. The ids and the
 * layout come from app.core.R, not from the app module's R.
 */
package com.velvatix.mobile.databinding;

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
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.core.R;

/**
 * A view binding wrapper
 */
public final class FragmentAlexaBinding implements ViewBinding {

  /** View this binding is bound to */
  @NonNull public final ConstraintLayout rootLayout;

  /** The message text */
  @NonNull public final AppCompatTextView messageText;

  /** The action button */
  @NonNull public final MaterialButton actionButton;

  /** The loading indicator */
  @NonNull public final CircularProgressIndicator progressBar;

  /** The toolbar */
  @NonNull public final Toolbar toolbar;

  /**
   * Stores the given views without checking them, and only bind ensures that they came from one
   * layout tree.
   */
  public FragmentAlexaBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView messageText,
      @NonNull MaterialButton actionButton,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  /**
   * Requires message_text, action_button, progress_bar and toolbar below the view and stops at the
   * first one missing. The root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentAlexaBinding bind(@NonNull View view) {
    // Each lookup searches the views below view, not view itself, and takes the first match in
    // child order, so a duplicated id fills the field from the earlier subtree.
    AppCompatTextView messageText = ViewBindings.findChildViewById(view, R.id.message_text);
    if (messageText == null) {
      // The message gives the id's full resource name in the form package:type/entry.
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.message_text));
    }

    MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.action_button);
    if (actionButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.action_button));
    }

    // Found under the ID progress_bar, the same ID WebViewBinding uses for a plain ProgressBar. In
    // this layout that view must be a CircularProgressIndicator, or the assignment throws
    // ClassCastException.
    CircularProgressIndicator progressBar =
        ViewBindings.findChildViewById(view, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar));
    }

    // toolbar is checked last, so a layout missing both action_button and toolbar reports only
    // action_button.
    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
    }

    // The cast runs only after all four children are found.
    return new FragmentAlexaBinding(
        (ConstraintLayout) view, messageText, actionButton, progressBar, toolbar);
  }

  /**
   * With no parent, the root's layout_ attributes are dropped, and the caller supplies layout
   * params later.
   */
  @NonNull
  public static FragmentAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlexaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching happens through addView. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alexa, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout params that the parent supplied
      // during inflation.
      parent.addView(root);
    }
    // bind runs after addView, so a failing bind leaves the root already attached.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind.
    return rootLayout;
  }
}
