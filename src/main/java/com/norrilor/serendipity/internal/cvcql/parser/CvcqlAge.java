/*
 * Gson-mapped, Serializable holder for an age condition's "range" string, such as "70+", which
 * getRange returns unchanged and toString prints quoted.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CvcqlAge implements Serializable {
  private static final long serialVersionUID = -1284482887324424540L;

  /**
   * <cvcql></cvcql>
   * "age": {
   * "range": "70+"
   * }
   */
  @SerializedName("range")
  public String range;


  public String getRange() {
    return range;
  }

  @Override
  public @NonNull
  String toString() {
    return "CvcqlAge{" +
        "range='" + range + '\'' +
        '}';
  }
}
