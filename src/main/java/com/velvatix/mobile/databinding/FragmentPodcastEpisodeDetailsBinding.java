/*
 * Binds the episode details layout: a LinearLayoutCompat root, eleven child views found directly
 * by id, and a nested binding built from the player_bar view. inflate builds the tree detached,
 * attaches it only on request, then hands the root to bind. bind looks up the children in a fixed
 * order, passes player_bar to PlayerControlsBinding2.bind, and throws NullPointerException naming
 * the first id not found. The constructor receives the nested binding rather than the player_bar
 * view, so mediaBar is a binding object, not a View.
 */
package com.velvatix.mobile.databinding;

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
import app.binding.PlayerControlsBinding2;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of screen_article_detail plus a nested binding for the player bar. Every field
 * is non-null once constructed.
 */
public final class FragmentPodcastEpisodeDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Bound to the id cover_image.
   */
  @NonNull
  public final AppCompatImageView showImage;

  /**
   * Bound to the id article_actions.
   */
  @NonNull
  public final LinearLayoutCompat seeMoreEpisodes;

  @NonNull
  public final AppCompatTextView episodeDescription;

  @NonNull
  public final AppCompatTextView episodeTitle;

  /**
   * Holds the result of PlayerControlsBinding2.bind on the player_bar view, not the view itself.
   * The player bar's children are reached through this object.
   */
  @NonNull
  public final PlayerControlsBinding2 mediaBar;

  /**
   * Bound to article_card. This is the first lookup in bind, so a layout lacking it reports
   * article_card no matter what else is missing.
   */
  @NonNull
  public final MaterialCardView baseCardContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView headerCard;

  /**
   * Bound to article_source, not to an id named after the field.
   */
  @NonNull
  public final AppCompatTextView podcastTitle;

  /**
   * Bound to article_author.
   */
  @NonNull
  public final AppCompatTextView authorText;

  /**
   * Bound to article_date.
   */
  @NonNull
  public final AppCompatTextView episodeDate;

  /**
   * Bound to article_category.
   */
  @NonNull
  public final AppCompatTextView categoryText;

  /**
   * Arguments follow bind's lookup order. Five of them are AppCompatTextView, so swapping two
   * compiles but puts text in the wrong view.
   */
  public FragmentPodcastEpisodeDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView baseCardContainer, @NonNull CardView headerCard,
      @NonNull AppCompatTextView episodeTitle, @NonNull AppCompatTextView authorText,
      @NonNull AppCompatTextView episodeDate, @NonNull AppCompatTextView categoryText,
      @NonNull AppCompatTextView podcastTitle, @NonNull PlayerControlsBinding2 mediaBar,
      @NonNull AppCompatTextView episodeDescription, @NonNull LinearLayoutCompat seeMoreEpisodes,
      @NonNull AppCompatImageView showImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.baseCardContainer = baseCardContainer;
    this.headerCard = headerCard;
    this.episodeTitle = episodeTitle;
    this.authorText = authorText;
    this.episodeDate = episodeDate;
    this.categoryText = categoryText;
    this.podcastTitle = podcastTitle;
    this.mediaBar = mediaBar;
    this.episodeDescription = episodeDescription;
    this.seeMoreEpisodes = seeMoreEpisodes;
    this.showImage = showImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. attachToParent with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.fragment_podcast_episode_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastEpisodeDetailsBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    missingId: {
      // Several field names differ from their ids, such as article_card for baseCardContainer and article_title
      // for episodeTitle. Match by id when editing the layout.
      id = R.id.article_card;
      // The generic lookup result is cast to the local's type at assignment. A view of another
      // class under this id throws ClassCastException, not the missing-id error.
      MaterialCardView baseCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseCardContainer == null) {
        break missingId;
      }

      id = R.id.header_card;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.article_title;
      AppCompatTextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.article_author;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.article_date;
      AppCompatTextView episodeDate = ViewBindings.findChildViewById(rootView, id);
      if (episodeDate == null) {
        break missingId;
      }

      id = R.id.article_category;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.article_source;
      AppCompatTextView podcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      id = R.id.player_bar;
      // The player bar is found as a plain View because its own children are bound by
      // PlayerControlsBinding2, not here.
      View mediaBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaBar == null) {
        break missingId;
      }
      // Anything thrown by the nested bind is not caught here and does not go through the
      // missing-id report below.
      PlayerControlsBinding2 binding_playerBar = PlayerControlsBinding2.bind(mediaBar);

      id = R.id.article_summary;
      AppCompatTextView episodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.article_actions;
      LinearLayoutCompat seeMoreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreEpisodes == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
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
      return new FragmentPodcastEpisodeDetailsBinding((LinearLayoutCompat) rootView, baseCardContainer, headerCard,
          episodeTitle, authorText, episodeDate, categoryText, podcastTitle, binding_playerBar,
          episodeDescription, seeMoreEpisodes, showImage, toolbar);
    }
    // Reached only through a break. For example, with player_bar absent, id is player_bar and the
    // nested bind never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
