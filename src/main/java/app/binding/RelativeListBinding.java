/*
 * Binds the relative_list layout: a RelativeLayout header, a title, a RecyclerView and an icon
 * under a ConstraintLayout root. bind finds each by id in that order, fails on the first missing
 * one, and stores the rest in final fields. Both inflate overloads end in the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class RelativeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * The caller's argument order alone decides which field gets which view.
   */
  public RelativeListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout header,
      @NonNull AppCompatTextView title, @NonNull RecyclerView list,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.list = list;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.relative_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_header;
      // The lookup walks the whole subtree under the root, so title and icon are found whether or
      // not they sit inside header.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      // Only the RecyclerView reference is bound; no adapter or layout manager is set here.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RelativeListBinding((ConstraintLayout) rootView, header, title, list, icon);
    }
    // Reached only after a break; the name reported is that of the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
