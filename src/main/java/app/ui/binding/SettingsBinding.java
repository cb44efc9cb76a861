package app.ui.binding;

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
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialSwitch notificationSwitch;

  /**
   * Parameter order is saveButton, notificationSwitch, toolbar, label. This matches bind, not the
   * field order.
   */
  public SettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton saveButton, @NonNull MaterialSwitch notificationSwitch,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.notificationSwitch = notificationSwitch;
    this.toolbar = toolbar;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and parent only provides
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first view that could not be found.
    int id;
    missingId: {
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      MaterialSwitch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // Only the first missing view is reported, and later lookups are not attempted.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The label field is bound to settings_label.
      id = R.id.settings_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. The cast fails with ClassCastException only after
      // all lookups succeed.
      return new SettingsBinding((LinearLayoutCompat) rootView, saveButton, notificationSwitch,
          toolbar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
