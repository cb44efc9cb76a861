/*
 * Gives callers typed access to the views of the barrier_card layout so they need not look each
 * one up. Both inflate overloads build the view tree and pass it to bind. bind finds eight
 * required descendants by id, wraps the included controls in a nested PlayerControlsBinding2, and
 * stores everything in final fields. Apart from those fields the binding keeps no state. A missing
 * view stops construction with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import com.google.android.material.card.MaterialCardView;

public final class BarrierCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Holds a nested binding, not a View, so callers reach the included controls' children through
   * it; its root is the view found under included_controls.
   */
  @NonNull
  public final PlayerControlsBinding2 included;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView footer;

  public BarrierCardBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialCardView secondCard, @NonNull AppCompatImageView image,
      @NonNull PlayerControlsBinding2 included, @NonNull AppCompatImageView badge,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView footer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.secondCard = secondCard;
    this.image = image;
    this.included = included;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrierCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below; a non-null parent still shapes the root's layout
    // params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.barrier_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches only below rootView, never rootView itself. The typed local
      // means a view of the wrong class throws ClassCastException here rather than returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.card_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included_controls;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs before badge is looked up, so a failure inside the included controls surfaces first
      // even when later views are also missing.
      PlayerControlsBinding2 binding_included = PlayerControlsBinding2.bind(included);

      id = R.id.card_badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.card_footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The bound root must itself be a MaterialCardView; any other root type throws
      // ClassCastException even after every lookup succeeded.
      return new BarrierCardBinding((MaterialCardView) rootView, barrier, secondCard, image,
          binding_included, badge, titleText, subtitle, footer);
    }
    // Converts the numeric id to its package-qualified resource name, such as one ending in
    // :id/card_badge, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
