/*
 * Gson-mapped holder for a gender condition, keeping the "equals" value, such as "male", which
 * getEquals returns and toString prints.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CvcqlGender implements Serializable {
  private static final long serialVersionUID = 5693566681167480689L;

  /**
   * <cvcql></cvcql>
   *  "gender": {
   * "equals": "male"
   * }
   */

  @SerializedName("equals")
  public String equals;


  /**
   * A field named equals leaves Object.equals untouched, since Java keeps fields and methods in
   * separate namespaces.
   */
  public String getEquals() {
    return equals;
  }

  @Override
  public @NonNull
  String toString() {
    return "CvcqlGender{" +
        "equals='" + equals + '\'' +
        '}';
  }
}
