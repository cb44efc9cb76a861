/*
 * Binds the player_layout screen to typed fields. These cover the title texts, a controls
 * container, thumbnail, action row, play icon, a media3 PlayerView, an overlay with retry button
 * and error views, a progress bar, a close icon and a duration text. bind finds all fifteen under
 * a FrameLayout root in a fixed order and stops at the first missing id. The inflate overloads
 * build the tree and share that same bind. The binding holds only references and sets no view
 * state or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import com.google.android.material.button.MaterialButton;

public final class PlayerLayoutBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final LinearLayoutCompat actions;

  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * Only the view reference is stored; the binding never assigns a player to it.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final LinearLayoutCompat errorContainer;

  @NonNull
  public final AppCompatImageView errorIcon;

  /**
   * errorText and durationText are declared as plain TextView. The layout may use TextView or any
   * subclass, such as AppCompatTextView, under those ids.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView durationText;

  /**
   * Many parameters share a type, such as the three AppCompatImageView icons, two ConstraintLayout
   * groups and two LinearLayoutCompat rows. Swapping any same-typed pair compiles and binds
   * silently, so calls must follow the field order.
   */
  public PlayerLayoutBinding2(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull ConstraintLayout controls, @NonNull AppCompatImageView thumbnail,
      @NonNull LinearLayoutCompat actions, @NonNull AppCompatImageView playIcon,
      @NonNull PlayerView player, @NonNull ConstraintLayout overlay,
      @NonNull MaterialButton retryButton, @NonNull LinearLayoutCompat errorContainer,
      @NonNull AppCompatImageView errorIcon, @NonNull TextView errorText,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView closeIcon,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.controls = controls;
    this.thumbnail = thumbnail;
    this.actions = actions;
    this.playIcon = playIcon;
    this.player = player;
    this.overlay = overlay;
    this.retryButton = retryButton;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.progress = progress;
    this.closeIcon = closeIcon;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is manual; passing true with a null parent makes the following addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Fifteen lookups run in this order. The exception reports only the first missing one; with
      // both retry_button and progress absent, it names retry_button.
      id = R.id.player_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.player_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.player_controls;
      ConstraintLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.player_thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.player_actions;
      LinearLayoutCompat actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The typed local demands a PlayerView or subclass under player_view; another view class
      // throws ClassCastException here.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_overlay;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.retry_button;
      // A MaterialButton is required; a plain Button under retry_button fails at this assignment
      // with ClassCastException rather than breaking out.
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayoutCompat errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException after every
      // child lookup passed.
      return new PlayerLayoutBinding2((FrameLayout) rootView, titleText, subtitleText, controls,
          thumbnail, actions, playIcon, player, overlay, retryButton, errorContainer, errorIcon,
          errorText, progress, closeIcon, durationText);
    }
    // id holds the lookup that broke out, and its package-qualified name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
