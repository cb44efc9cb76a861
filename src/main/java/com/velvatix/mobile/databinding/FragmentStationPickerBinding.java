/*
 * Holds the views of R.layout.fragment_station_picker: a ConstraintLayout root, a MaterialButton,
 * a RecyclerView and an AppCompatTextView. inflate builds the tree and passes it to bind. bind
 * finds the children by ID in the order button, list, text, and then casts the root. A missing
 * child throws NullPointerException naming its ID, and a child or root of the wrong type throws
 * ClassCastException.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the three views of screen_list. A binding exists only if all three were found.
 */
public final class FragmentStationPickerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Arguments are positional, so keep them in the order bind passes them.
   */
  public FragmentStationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView list,
      @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.list = list;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself is returned and parent only supplies layout
    // params. The view is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_station_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up among rootView's children in order, and the first missing one is reported
   * by name. The cast to ConstraintLayout happens last.
   */
  @NonNull
  public static FragmentStationPickerBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    missingId: {
      id = R.id.action_button;
      // The generic result is cast at this assignment, so a view of another type under this ID
      // throws ClassCastException, not the missing-view error.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.list;
      // Reached only when action_button was found. If both are absent, only action_button is
      // reported.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_text;
      // The last lookup. Failing here means action_button and list were both found.
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentStationPickerBinding((ConstraintLayout) rootView, actionButton, list, emptyText);
    }
    // Resolves the ID held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
