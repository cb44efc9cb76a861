package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.binding.PlayerControlsBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of screen_article_detail plus a nested binding for the player bar. Every field
 * is non-null once constructed.
 */
public final class ArticleDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final LinearLayoutCompat actions;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final PlayerControlsBinding playerBar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final AppCompatTextView sourceText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView categoryText;

  /**
   * Arguments follow bind's lookup order. Five of them are AppCompatTextView, so swapping two
   * compiles but puts text in the wrong view.
   */
  public ArticleDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView card, @NonNull CardView headerCard,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView authorText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView categoryText,
      @NonNull AppCompatTextView sourceText, @NonNull PlayerControlsBinding playerBar,
      @NonNull AppCompatTextView summaryText, @NonNull LinearLayoutCompat actions,
      @NonNull AppCompatImageView coverImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.card = card;
    this.headerCard = headerCard;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.categoryText = categoryText;
    this.sourceText = sourceText;
    this.playerBar = playerBar;
    this.summaryText = summaryText;
    this.actions = actions;
    this.coverImage = coverImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. attachToParent with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.screen_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    missingId: {
      // Several field names differ from their ids, such as article_card for card and article_title
      // for titleText. Match by id when editing the layout.
      id = R.id.article_card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.header_card;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.article_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.article_author;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.article_date;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.article_category;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.article_source;
      AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.player_bar;
      // The player bar is found as a plain View because its own children are bound by
      // PlayerControlsBinding, not here.
      View playerBar = ViewBindings.findChildViewById(rootView, id);
      if (playerBar == null) {
        break missingId;
      }
      // Anything thrown by the nested bind is not caught here and does not go through the
      // missing-id report below.
      PlayerControlsBinding binding_playerBar = PlayerControlsBinding.bind(playerBar);

      id = R.id.article_summary;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.article_actions;
      LinearLayoutCompat actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Lookups stop at the first absent view, so only that one id is named in the exception.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs after all lookups. A different root type throws
      // ClassCastException.
      return new ArticleDetailBinding((LinearLayoutCompat) rootView, card, headerCard,
          titleText, authorText, dateText, categoryText, sourceText, binding_playerBar,
          summaryText, actions, coverImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
