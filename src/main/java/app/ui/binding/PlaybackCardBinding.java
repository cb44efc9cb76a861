/*
 * Exposes the twelve views of the item_playback_card layout as typed final fields: the rounded
 * root, overlay, artwork and its card, text container, title, subtitle and duration texts,
 * progress indicator, controls, play button and more button. inflate builds the tree and hands it
 * to bind. bind finds each child by ID in a fixed sequence, throws on the first one missing, and
 * otherwise wraps everything around the root RoundedFrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velvatix.mobile.core.designsystem.component.PlayButtonView;
import com.velvatix.mobile.ui.view.RoundedFrameLayout;

public final class PlaybackCardBinding implements ViewBinding {
  @NonNull
  public final RoundedFrameLayout rootView;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView artwork;

  @NonNull
  public final CardView artworkCard;

  @NonNull
  public final LinearLayoutCompat controls;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final PlayButtonView playButton;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat textContainer;

  /**
   * Several parameters share a type. titleText, subtitleText and durationText are all
   * AppCompatTextView; artwork and moreButton are both AppCompatImageView; textContainer and
   * controls are both LinearLayoutCompat. Swapping any two of these in a call still compiles and
   * wires fields to the wrong views, so arguments must follow this signature exactly.
   */
  public PlaybackCardBinding(@NonNull RoundedFrameLayout rootView, @NonNull View overlay,
      @NonNull AppCompatImageView artwork, @NonNull LinearLayoutCompat textContainer,
      @NonNull LinearProgressIndicator progressBar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView durationText,
      @NonNull CardView artworkCard, @NonNull AppCompatImageView moreButton,
      @NonNull PlayButtonView playButton, @NonNull LinearLayoutCompat controls) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.artwork = artwork;
    this.textContainer = textContainer;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.artworkCard = artworkCard;
    this.moreButton = moreButton;
    this.playButton = playButton;
    this.controls = controls;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching, which needs a non-null parent, is
    // done by addView so the method still returns the card root.
    View root = inflater.inflate(R.layout.item_playback_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackCardBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    // Lookups run in the constructor's argument order, and the last value assigned to id before a
    // break names the missing view. For example, if overlay is absent, the message reports it and
    // none of the later IDs are searched.
    missingId: {
      id = R.id.overlay;
      // overlay is typed as plain View, so a view of any class with this ID satisfies the lookup.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.artwork;
      AppCompatImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.artwork_card;
      CardView artworkCard = ViewBindings.findChildViewById(rootView, id);
      if (artworkCard == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      PlayButtonView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayoutCompat controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      // Casting to RoundedFrameLayout requires the layout root to be that class. Any other root
      // fails with ClassCastException before a binding exists.
      return new PlaybackCardBinding((RoundedFrameLayout) rootView, overlay, artwork,
          textContainer, progressBar, titleText, subtitleText, durationText, artworkCard,
          moreButton, playButton, controls);
    }
    // Reached only through a break, since a complete lookup sequence returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
