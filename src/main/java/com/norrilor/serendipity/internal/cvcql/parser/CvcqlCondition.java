/*
 * Models one node of a condition tree parsed by Gson. Each leaf field holds one criterion object,
 * such as age, gender, residence, subscription or visits, while the "and", "or" and "not" keys
 * nest further CvcqlCondition nodes, so criteria combine recursively. Leaf getters return the raw
 * field, which is null when the key was absent. The list getters substitute an empty list.
 * toString walks the tree, printing each child node through its own toString.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import util.ListChecks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CvcqlCondition implements Serializable {
  private static final long serialVersionUID = -1332653308531910993L;

  @SerializedName("belongs_to")
  public CvcqlBelongsTo belongsTo;

  @SerializedName("acorn_code")
  public CvcqlAcornCode acornCode;

  @SerializedName("subscription")
  public CvcqlSubscription subscription;

  @SerializedName("time_spent_consuming")
  public CvcqlConsumption consumption;

  @SerializedName("age")
  public CvcqlAge age;

  @SerializedName("lives_in")
  public CvcqlLivesIn livesIn;

  @SerializedName("preferred_language")
  public CvcqlPreferredLanguage preferredLanguage;

  @SerializedName("peripheral_device_name")
  public CvcqlPeripheral peripheral;

  @SerializedName("periodic_pass_by")
  public CvcqlPassBy passBy;

  @SerializedName("has_visited")
  public CvcqlHasVisited hasVisited;

  @SerializedName("gender")
  public CvcqlGender gender;

  /**
   * Each element is a complete nested condition; Gson leaves the field null when the "and" key is
   * absent.
   */
  @SerializedName("and")
  public List<CvcqlCondition> cvcqlAndList;

  @SerializedName("or")
  public List<CvcqlCondition> cvcqlOrList;

  /**
   * A single nested node rather than a list; null when "not" is absent.
   */
  @SerializedName("not")
  public CvcqlCondition cvcqlNot;

  public CvcqlAcornCode getAcornCode() {
    return acornCode;
  }

  public CvcqlAge getAge() {
    return age;
  }

  public CvcqlBelongsTo getBelongsTo() {
    return belongsTo;
  }

  public CvcqlConsumption getConsumption() {
    return consumption;
  }

  public List<CvcqlCondition> getCvcqlAndList() {
    // Returns the parsed list itself only when ListChecks reports it non-empty, so changes to that
    // list show on this node. For a null or empty list it returns a new ArrayList, so callers can
    // iterate without a null check, but anything added to that list is not kept.
    if (ListChecks.isNotEmpty(cvcqlAndList)) {
      return cvcqlAndList;
    }

    return new ArrayList<>();
  }

  public CvcqlCondition getCvcqlNot() {
    return cvcqlNot;
  }

  public List<CvcqlCondition> getCvcqlOrList() {
    // Follows the same rule as getCvcqlAndList: the stored list when non-empty, otherwise a fresh
    // empty list.
    if (ListChecks.isNotEmpty(cvcqlOrList)) {
      return cvcqlOrList;
    }

    return new ArrayList<>();
  }

  public CvcqlGender getGender() {
    return gender;
  }

  public CvcqlHasVisited getHasVisited() {
    return hasVisited;
  }

  public CvcqlLivesIn getLivesIn() {
    return livesIn;
  }

  public CvcqlPassBy getPassBy() {
    return passBy;
  }

  public CvcqlPeripheral getPeripheral() {
    return peripheral;
  }

  public CvcqlPreferredLanguage getPreferredLanguage() {
    return preferredLanguage;
  }

  public CvcqlSubscription getSubscription() {
    return subscription;
  }

  @Override
  public @NonNull
  String toString() {
    // Each nested criterion is turned into text only when present; otherwise the literal "null" is
    // used.
    String visited = hasVisited != null ? hasVisited.toString() : "null";
    String passby = passBy != null ? passBy.toString() : "null";
    String genderr = gender != null ? gender.toString() : "null";
    String acornCodee = acornCode != null ? acornCode.toString() : "null";
    String belongsToo = belongsTo != null ? belongsTo.toString() : "null";
    // TextUtils.join calls toString on each child condition, so printing recurses through every
    // nesting level and grows with the tree's size.
    String and = ListChecks.isNotEmpty(cvcqlAndList) ? TextUtils.join(",", cvcqlAndList) : "null";
    String or = ListChecks.isNotEmpty(cvcqlOrList) ? TextUtils.join(",", cvcqlOrList) : "null";
    String not = cvcqlNot != null ? cvcqlNot.toString() : "null";
    String livesIn = this.livesIn != null ? this.livesIn.toString() : and;
    String subscription = this.subscription != null ? this.subscription.toString() : "null";
    String consumption = this.consumption != null ? this.consumption.toString() : "null";
    String age = this.age != null ? this.age.toString() : "null";

    return "CvcqlCondition{"
        + "belongsTo=" + belongsToo
        + ", acornCode=" + acornCodee
        + ", livesIn=" + null
        + ", cvcqlAndList=" + livesIn
        + ", cvcqlOrList=" + or
        + ", cvcqlNot=" + not
        + ", cvcqlHasVisited=" + visited
        + ", cvcqlPassBy=" + passby
        + ", cvcqlGender=" + genderr
        + ", subscription=" + subscription
        + ", consumption=" + consumption
        + ", age=" + age
        + ", peripheral=" +peripheral
        + ", preferredLanguage=" + preferredLanguage
        + '}';
  }
}
