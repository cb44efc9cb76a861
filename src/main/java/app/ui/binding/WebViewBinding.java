/*
 * Wraps the web view layout, giving typed, non-null access to its progress bar, toolbar and
 * WebView. bind looks each one up by ID below the given view and builds the binding. A missing one
 * is reported with a NullPointerException that names its resource. The inflate overloads create
 * R.layout.web_view and route its root through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.R;

/**
 * A view binding wrapper
 */
public final class WebViewBinding implements ViewBinding {

  /** View this binding is bound to */
  @NonNull public final ConstraintLayout rootLayout;

  /** Progress bar to show a loading state */
  @NonNull public final ProgressBar progressBar;

  /** The root layout, also exposed as the content layout */
  @NonNull public final ConstraintLayout contentLayout;

  /** The toolbar */
  @NonNull public final Toolbar toolbar;

  /** The web view */
  @NonNull public final WebView webView;

  public WebViewBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout,
      @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View view) {
    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar));
    }

    // The cast sits between lookups, so a root of the wrong type fails with ClassCastException
    // before the toolbar and web view are checked, but after the progress bar is.
    ConstraintLayout container = (ConstraintLayout) view;

    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.web_toolbar);
    if (toolbar == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.web_toolbar));
    }

    WebView webView = ViewBindings.findChildViewById(view, R.id.web_view);
    if (webView == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + view.getResources().getResourceName(R.id.web_view));
    }

    // The one root is passed as both rootLayout and contentLayout, so the two fields always refer
    // to the same view.
    return new WebViewBinding(container, progressBar, container, toolbar, webView);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the add
    // happens through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.web_view, parent, false);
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
