/*
 * Wraps the video player layout, exposing its container frame, the Brightcove player view and a
 * loading progress bar as typed, non-null fields. inflate builds the layout from
 * R.layout.video_player and passes the root to bind. bind finds each child by ID below the root
 * and casts the root to ConstraintLayout. A missing child stops binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import app.core.R;

/**
 * A view binding wrapper
 */
public final class VideoPlayerBinding implements ViewBinding {

  /** View this binding is bound to */
  @NonNull public final ConstraintLayout rootLayout;

  /** The container for the player view */
  @NonNull public final FrameLayout videoContainer;

  /** The player video view */
  @NonNull public final BrightcoveExoPlayerVideoView videoView;

  /** Progress bar to show a loading state */
  @NonNull public final ProgressBar progressBar;

  public VideoPlayerBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout videoContainer,
      @NonNull BrightcoveExoPlayerVideoView videoView,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View view) {
    // Lookups run container, then player view, then progress bar, and the first absent ID in that
    // order is the one reported.
    FrameLayout videoContainer = ViewBindings.findChildViewById(view, R.id.video_container);
    if (videoContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.video_container));
    }

    BrightcoveExoPlayerVideoView videoView = ViewBindings.findChildViewById(view, R.id.video_view);
    if (videoView == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.video_view));
    }

    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.video_progress_bar);
    if (progressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + view.getResources().getResourceName(R.id.video_progress_bar));
    }

    // The root cast happens last, so a root that is not a ConstraintLayout throws
    // ClassCastException only when all three children were found.
    return new VideoPlayerBinding((ConstraintLayout) view, videoContainer, videoView, progressBar);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by addView below when
    // asked, so the root is never added twice.
    View root = inflater.inflate(R.layout.video_player, parent, false);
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
