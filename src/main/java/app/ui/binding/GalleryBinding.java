/*
 * Holds typed references to the image, caption, loading bar and pager of the screen_gallery
 * layout, found once when the layout is inflated or bound. inflate creates the view tree and
 * passes it to bind. bind resolves the four children in a fixed order and throws on the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Parameter order differs from field declaration order. Because all four types differ, a
   * misordered call fails to compile rather than mixing up views.
   */
  public GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView captionText, @NonNull ProgressBar loadingBar,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.captionText = captionText;
    this.loadingBar = loadingBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the return value as
    // the inflated root. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    // A break leaves id holding the ID that was just searched for. For example, a missing
    // loading_bar is reported even if gallery_pager is also absent, since the pager is never
    // searched.
    missingId: {
      id = R.id.gallery_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.gallery_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new GalleryBinding((ConstraintLayout) rootView, imageView, captionText, loadingBar,
          pager);
    }
    // The NullPointerException carries the resource name rather than the raw integer, so the
    // message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
