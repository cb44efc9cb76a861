/*
 * Gson-mapped holder for a "lives_in" condition, keeping the zone name, such as "Zone A", which
 * getName returns and toString prints quoted.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CvcqlLivesIn implements Serializable {
  private static final long serialVersionUID = 7331213937855497268L;

  /**
   * <cvcql>
   * </cvcql>
   *  "lives_in": {
   * "name": "Zone A"
   * }
   */

  @SerializedName("name")
  public String name;


  public String getName() {
    return name;
  }

  @Override
  public @NonNull
  String toString() {
    return "CvcqlLivesIn{" +
        "name='" + name + '\'' +
        '}';
  }
}
