/*
 * Binds the card_pair layout. bind looks up an inner card, two image views and a caption under a
 * CardView root, in that order, and stores them in final fields. The inflate overloads create the
 * tree and pass it through the same bind. Construction fails with an exception naming the first id
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView innerCard;

  @NonNull
  public final AppCompatImageView checkMark;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatTextView caption;

  /**
   * All arguments are stored as given, so the caller's order alone decides which field holds which
   * view. checkMark and badge share a type, and swapping those two arguments compiles without
   * complaint.
   */
  public CardPairBinding(@NonNull CardView rootView, @NonNull CardView innerCard,
      @NonNull AppCompatImageView checkMark, @NonNull AppCompatImageView badge,
      @NonNull AppCompatTextView caption) {
    this.rootView = rootView;
    this.innerCard = innerCard;
    this.checkMark = checkMark;
    this.badge = badge;
    this.caption = caption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to derive the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually rather than through the inflater; a true attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.card_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inner_card;
      // The outer CardView is the root and is never looked up; inner_card must sit on a
      // descendant.
      CardView innerCard = ViewBindings.findChildViewById(rootView, id);
      if (innerCard == null) {
        break missingId;
      }

      id = R.id.pair_image;
      AppCompatImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.pair_badge;
      // checkMark and badge are both AppCompatImageView and are told apart only by id. Swapping their
      // ids in the layout still binds without error.
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.pair_caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Requires the root to be a CardView; another root class throws ClassCastException here.
      return new CardPairBinding((CardView) rootView, innerCard, checkMark, badge, caption);
    }
    // Reached only by a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
