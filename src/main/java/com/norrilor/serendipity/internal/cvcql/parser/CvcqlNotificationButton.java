/*
 * Gson-mapped entry of a payload's "buttons" list, holding the label text and the "deep_link"
 * target in uri. CvcqlPayload turns each one into a SerendipityNotificationButton.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CvcqlNotificationButton implements Serializable {

  private static final long serialVersionUID = -4242029874050990974L;

  /**
   * A {@link CvcqlNotificationButton} is an entry of the "buttons" list,
   * holding a "text" and a "deep_link".
   */
  @SerializedName("text")
  public String text;

  /**
   * Gson builds this class through its implicit no-argument constructor, so the initializer runs.
   * A button parsed without a "deep_link" key therefore keeps "" rather than null.
   */
  @SerializedName("deep_link")
  public String uri = "";

  public String getText() {
    return text;
  }

  public String getUri() {
    return uri;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  @Override
  public @NonNull
  String toString() {
    return "CvcqlNotificationButton{"
        + "text='" + text + '\''
        + ", uri='" + uri + '\''
        + '}';
  }
}
