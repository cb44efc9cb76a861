/*
 * Wraps the YouTube player layout, exposing its root ConstraintLayout and its single
 * YouTubePlayerView child. bind finds the player view by ID below the root and throws
 * NullPointerException naming the resource if it is absent, then casts the root. inflate creates
 * R.layout.youtube_player and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.core.R;

/**
 * A view binding wrapper
 */
public final class YouTubePlayerBinding implements ViewBinding {

  /** View this binding is bound to */
  @NonNull public final ConstraintLayout rootLayout;

  /** The YouTube player view */
  @NonNull public final YouTubePlayerView playerView;

  public YouTubePlayerBinding(
      @NonNull ConstraintLayout rootLayout, @NonNull YouTubePlayerView playerView) {
    this.rootLayout = rootLayout;
    this.playerView = playerView;
  }

  @NonNull
  public static YouTubePlayerBinding bind(@NonNull View view) {
    YouTubePlayerView playerView = ViewBindings.findChildViewById(view, R.id.youtube_player_view);
    if (playerView == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.youtube_player_view));
    }

    // The player view is found before the cast, so a missing player view is reported ahead of a
    // root of the wrong type.
    return new YouTubePlayerBinding((ConstraintLayout) view, playerView);
  }

  @NonNull
  public static YouTubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouTubePlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; attaching, if asked, is done once by addView below.
    View root = inflater.inflate(R.layout.youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
