/*
 * Gson-mapped notification content: message, title, image, deep link and buttons.
 * getNotificationType picks one of four layouts from whether an image and buttons are present.
 * getSerendipityNotificationButtons converts the parsed buttons into the public button type, and
 * ContainerAction reaches both through its delegating getters.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norrilor.serendipity.api.notification.SerendipityNotification;
import com.norrilor.serendipity.api.notification.SerendipityNotificationButton;
import com.google.gson.annotations.SerializedName;

import util.ListChecks;
import util.StringChecks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <cvcql>
 * </cvcql>
 * <p>
 * "cvcql_payload": {
 * "buttons": [],
 * "image": "",
 * "message": "...",
 * "deep_link": "",
 * "title": "..."
 * }
 */

public class CvcqlPayload implements Serializable {
  private static final long serialVersionUID = 9107852175905001615L;

  @SerializedName("message")
  public String message;

  @SerializedName("title")
  public String title;

  /**
   * The image and deep link default to "" and the buttons to an empty list, so keys missing from
   * the JSON leave these values in place.
   */
  @SerializedName("image")
  public String imageUri = "";

  @SerializedName("deep_link")
  public String uri = "";

  @SerializedName("buttons")
  public List<CvcqlNotificationButton> buttons = new ArrayList<>();

  public List<CvcqlNotificationButton> getButtons() {
    return buttons;
  }

  public String getImageUri() {
    return imageUri;
  }

  public String getMessage() {
    return message;
  }

  public SerendipityNotification.Type getNotificationType() {
    // Two checks pick the layout. An image with buttons gives IMAGE_BUTTON, an image alone gives
    // IMAGE, buttons alone give TEXT_BUTTON, and neither gives TEXT. For example, image "" with
    // two buttons gives TEXT_BUTTON.
    if (StringChecks.isNotEmpty(imageUri)) {
      if (ListChecks.isNotEmpty(buttons)) {
        return SerendipityNotification.Type.IMAGE_BUTTON;
      }

      return SerendipityNotification.Type.IMAGE;
    }

    if (ListChecks.isNotEmpty(buttons)) {
      return SerendipityNotification.Type.TEXT_BUTTON;
    }

    return SerendipityNotification.Type.TEXT;
  }

  public List<SerendipityNotificationButton> getSerendipityNotificationButtons() {
    // Builds a new list on each call, one converted button per parsed button in the same order.
    // The loop iterates buttons directly, so the field must be non-null.
    ArrayList<SerendipityNotificationButton> buttons = new ArrayList<>();

    for (CvcqlNotificationButton cvcqlNotificationButton : getButtons()) {
      buttons.add(new SerendipityNotificationButton(cvcqlNotificationButton.getText(), cvcqlNotificationButton.getUri()));
    }

    return buttons;
  }

  public String getTitle() {
    return title;
  }

  public String getUri() {
    return uri;
  }

  public void setButtons(List<CvcqlNotificationButton> buttons) {
    this.buttons = buttons;
  }

  public void setImageUri(String imageUri) {
    this.imageUri = imageUri;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  @Override
  public @NonNull
  String toString() {
    // Buttons are joined with commas, each printed through CvcqlNotificationButton's toString.
    return "CvcqlPayload{"
        + "message='" + message + '\''
        + ", title='" + title + '\''
        + ", imageUri='" + imageUri + '\''
        + ", uri='" + uri + '\''
        + ", buttons=" + TextUtils.join(",", buttons)
        + '}';
  }
}
