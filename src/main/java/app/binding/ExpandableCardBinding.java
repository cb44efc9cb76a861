/*
 * Binds the expandable_card layout to typed fields. bind finds a MaterialCardView, an image, a
 * custom ExpandableTextView and a title text under a MaterialCardView root, stopping at the first
 * id it cannot find. The inflate overloads build the tree and route it through the same bind, so
 * both paths check for the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import com.google.android.material.card.MaterialCardView;
import com.velvatix.mobile.core.designsystem.component.ExpandableTextView;

public final class ExpandableCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final AppCompatImageView imagePodcast;

  @NonNull
  public final ExpandableTextView labelPodcastDescription;

  @NonNull
  public final AppCompatTextView labelPodcastTitle;

  public ExpandableCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentCard, @NonNull AppCompatImageView imagePodcast,
      @NonNull ExpandableTextView labelPodcastDescription, @NonNull AppCompatTextView labelPodcastTitle) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.imagePodcast = imagePodcast;
    this.labelPodcastDescription = labelPodcastDescription;
    this.labelPodcastTitle = labelPodcastTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is available to build the root's layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes layout params; attachment happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      // The search skips the root, so the card id must be on a descendant card nested inside the
      // root MaterialCardView, not on the root.
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.expandable_icon;
      AppCompatImageView imagePodcast = ViewBindings.findChildViewById(rootView, id);
      if (imagePodcast == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      // The local's type makes a plain TextView under expandable_text fail with ClassCastException
      // at this assignment instead of breaking out of the block.
      ExpandableTextView labelPodcastDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelPodcastDescription == null) {
        break missingId;
      }

      id = R.id.expandable_title;
      AppCompatTextView labelPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPodcastTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; a layout whose top element is another class throws
      // ClassCastException only at this last step.
      return new ExpandableCardBinding((MaterialCardView) rootView, contentCard, imagePodcast,
          labelPodcastDescription, labelPodcastTitle);
    }
    // id still holds the value from the lookup that broke out, so the message names that view and
    // no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
