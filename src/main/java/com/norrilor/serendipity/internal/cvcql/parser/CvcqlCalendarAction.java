/*
 * Gson-mapped holder for a "calendar_action" whose "absolute" time stays a raw string, read and
 * replaced through the getter and setter.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <cvcql></cvcql>
 * "calendar_action": {
 * "absolute": "2017-04-01T02:37:06.000Z"
 * }
 */

public class CvcqlCalendarAction implements Serializable {
  private static final long serialVersionUID = 4445886692505926142L;

  /**
   * Kept as text exactly as received; nothing in this class parses or validates it as a date.
   */
  @SerializedName("absolute")
  public String absolute;

  public String getAbsolute() {
    return absolute;
  }

  public void setAbsolute(String absolute) {
    this.absolute = absolute;
  }

  @Override
  public @NonNull
  String toString() {
    return "CvcqlDayAction{" +
        "absolute='" + absolute + '\'' +
        '}';
  }
}
