/*
 * Binds the push notifications layout: a LinearLayoutCompat root holding a button, a
 * MaterialSwitch, a Toolbar and a text view. inflate builds the tree detached and attaches it only
 * when asked, then bind looks each child up by id in a fixed order. The first missing id throws
 * NullPointerException with that id's name. Only a complete set of lookups builds the object, so
 * every field is set, and getRoot returns the view bind received.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Holds the views of screen_settings. All four must exist for a binding to be made.
 */
public final class FragmentPushNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Bound to the id save_button, so the name does not follow the id.
   */
  @NonNull
  public final MaterialButton btnSettingsOff;

  @NonNull
  public final AppCompatTextView tvSettingsOff;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to the id notification_switch. The layout must have a MaterialSwitch or a subclass
   * there.
   */
  @NonNull
  public final MaterialSwitch swNotificationToggle;

  /**
   * Parameter order is btnSettingsOff, swNotificationToggle, toolbar, tvSettingsOff. This matches bind, not the
   * field order.
   */
  public FragmentPushNotificationsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnSettingsOff, @NonNull MaterialSwitch swNotificationToggle,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvSettingsOff) {
    this.rootView = rootView;
    this.btnSettingsOff = btnSettingsOff;
    this.swNotificationToggle = swNotificationToggle;
    this.toolbar = toolbar;
    this.tvSettingsOff = tvSettingsOff;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and parent only provides
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationsBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    missingId: {
      id = R.id.save_button;
      // The generic lookup result is cast to the local's type on assignment. A view of another
      // class under save_button throws ClassCastException rather than the missing-id error.
      MaterialButton btnSettingsOff = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsOff == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      MaterialSwitch swNotificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (swNotificationToggle == null) {
        break missingId;
      }

      // Only the first missing view is reported, and later lookups are not attempted.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The tvSettingsOff field is bound to settings_label.
      id = R.id.settings_label;
      AppCompatTextView tvSettingsOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsOff == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. The cast fails with ClassCastException only after
      // all lookups succeed.
      return new FragmentPushNotificationsBinding((LinearLayoutCompat) rootView, btnSettingsOff, swNotificationToggle,
          toolbar, tvSettingsOff);
    }
    // Reached only by a break. id names the failed lookup, for example settings_label when only
    // the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
