/*
 * Gson-mapped holder for an "assignment" object with name, belongs_to and profile_id strings. The
 * getters and setters read and write the public fields directly, and toString prints all three.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson's String adapter reads a JSON number, such as the sample's name of 1, into the field as the
 * text "1".
 */
public class CvcqlAssignment implements Serializable {
  private static final long serialVersionUID = 8909316067910644846L;

  /**
   * <cvcql></cvcql>
   * "assignment": {
   * "name": 1,
   * "belongs_to": "1323e7ef-add1-4b01-8b10-7d46fc69f6ec",
   * "profile_id": "abc123"
   * }
   */

  @SerializedName("name")
  public String name;

  @SerializedName("belongs_to")
  public String belongsTo;

  @SerializedName("profile_id")
  public String profileId;

  public String getBelongsTo() {
    return belongsTo;
  }

  public String getName() {
    return name;
  }

  public String getProfileId() {
    return profileId;
  }

  public void setBelongsTo(String belongsTo) {
    this.belongsTo = belongsTo;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  @Override
  public @NonNull
  String toString() {
    return "CvcqlAssignment{" +
        "name='" + name + '\'' +
        ", belongsTo='" + belongsTo + '\'' +
        ", profileId='" + profileId + '\'' +
        '}';
  }
}
