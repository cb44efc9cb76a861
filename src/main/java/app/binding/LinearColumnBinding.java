/*
 * Binds the linear_column layout: a title, eleven row containers and a footer text, all required,
 * under a LinearLayoutCompat root. bind looks them up in layout-id order and stops at the first
 * missing one. The results go into final fields through a positional constructor. The inflate
 * overloads create the tree and route it through the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LinearColumnBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The eleven row fields map to the ids by position only: myAcc is row_1, buttonAlexaLinking is
   * row_2, and so on up to buttonTerms as row_11. Reordering rows in the layout changes what each
   * field holds with no error.
   */
  @NonNull
  public final LinearLayoutCompat myAcc;

  @NonNull
  public final LinearLayoutCompat buttonAlexaLinking;

  @NonNull
  public final LinearLayoutCompat buttonContactPreferences;

  @NonNull
  public final LinearLayoutCompat buttonFavouriteStation;

  @NonNull
  public final LinearLayoutCompat buttonPushNotifications;

  @NonNull
  public final LinearLayoutCompat buttonPrivacyManager;

  @NonNull
  public final LinearLayoutCompat buttonPrivacyManagerUsNat;

  @NonNull
  public final LinearLayoutCompat buttonAudioQuality;

  @NonNull
  public final LinearLayoutCompat buttonContact;

  @NonNull
  public final LinearLayoutCompat buttonPrivacy;

  @NonNull
  public final LinearLayoutCompat buttonTerms;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Eleven consecutive LinearLayoutCompat parameters mean any two swapped arguments compile and
   * bind silently. Arguments must follow the field order listed above.
   */
  public LinearColumnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayoutCompat myAcc,
      @NonNull LinearLayoutCompat buttonAlexaLinking, @NonNull LinearLayoutCompat buttonContactPreferences,
      @NonNull LinearLayoutCompat buttonFavouriteStation, @NonNull LinearLayoutCompat buttonPushNotifications,
      @NonNull LinearLayoutCompat buttonPrivacyManager, @NonNull LinearLayoutCompat buttonPrivacyManagerUsNat,
      @NonNull LinearLayoutCompat buttonAudioQuality, @NonNull LinearLayoutCompat buttonContact,
      @NonNull LinearLayoutCompat buttonPrivacy, @NonNull LinearLayoutCompat buttonTerms,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.myAcc = myAcc;
    this.buttonAlexaLinking = buttonAlexaLinking;
    this.buttonContactPreferences = buttonContactPreferences;
    this.buttonFavouriteStation = buttonFavouriteStation;
    this.buttonPushNotifications = buttonPushNotifications;
    this.buttonPrivacyManager = buttonPrivacyManager;
    this.buttonPrivacyManagerUsNat = buttonPrivacyManagerUsNat;
    this.buttonAudioQuality = buttonAudioQuality;
    this.buttonContact = buttonContact;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonTerms = buttonTerms;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; with no parent, the root gets no container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.linear_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearColumnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Thirteen lookups run top to bottom. If, say, row_4 and row_9 are both missing, only row_4
      // appears in the exception, because the block is left at the first null.
      id = R.id.column_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.row_1;
      // Searches only descendants of rootView; a row id placed on the root itself is not found and
      // breaks out.
      LinearLayoutCompat myAcc = ViewBindings.findChildViewById(rootView, id);
      if (myAcc == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayoutCompat buttonAlexaLinking = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlexaLinking == null) {
        break missingId;
      }

      id = R.id.row_3;
      LinearLayoutCompat buttonContactPreferences = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactPreferences == null) {
        break missingId;
      }

      id = R.id.row_4;
      LinearLayoutCompat buttonFavouriteStation = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavouriteStation == null) {
        break missingId;
      }

      id = R.id.row_5;
      LinearLayoutCompat buttonPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonPushNotifications == null) {
        break missingId;
      }

      id = R.id.row_6;
      LinearLayoutCompat buttonPrivacyManager = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyManager == null) {
        break missingId;
      }

      id = R.id.row_7;
      LinearLayoutCompat buttonPrivacyManagerUsNat = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyManagerUsNat == null) {
        break missingId;
      }

      id = R.id.row_8;
      LinearLayoutCompat buttonAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioQuality == null) {
        break missingId;
      }

      id = R.id.row_9;
      LinearLayoutCompat buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.row_10;
      LinearLayoutCompat buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.row_11;
      LinearLayoutCompat buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.column_footer;
      // footerText is checked last, so a missing footer is reported only when every row above it
      // was found.
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat or this cast throws ClassCastException.
      // Argument order here pairs each row id with its field.
      return new LinearColumnBinding((LinearLayoutCompat) rootView, titleText, myAcc, buttonAlexaLinking, buttonContactPreferences,
          buttonFavouriteStation, buttonPushNotifications, buttonPrivacyManager, buttonPrivacyManagerUsNat, buttonAudioQuality, buttonContact, buttonPrivacy, buttonTerms, footerText);
    }
    // Converts the id of the failing lookup to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
