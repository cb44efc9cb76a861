/*
 * Holds one delivered action as a Serializable, Gson-mapped record of its identity, versions,
 * timing fields, lifecycle flags and notification payload. The two constructors that take a
 * CvcqlProfileAction copy the same metadata, store the whole profile action as JSON in serialised,
 * and keep its payload. One of them also records absoluteTimestamp, actionQueued and
 * actionTimestamp; the other records an error code and error time. The id-only constructor builds
 * an UNKNOWN-type placeholder with no payload. Payload getters delegate to cvcqlPayload, and
 * getSerendipityNotification combines them with absoluteTimestamp into the public notification
 * object.
 */
package com.norrilor.serendipity.internal.cvcql.action;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.norrilor.serendipity.api.notification.SerendipityNotification;
import com.norrilor.serendipity.api.notification.SerendipityNotificationButton;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPayload;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import util.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@Instrumented
public class ContainerAction implements Serializable {
  private static final long serialVersionUID = -4924945103523457952L;

  @SerializedName("action_id")
  private String actionId;

  @SerializedName("profile_name")
  private String profileName;

  /**
   * Epoch milliseconds used as the notification's "when" in getSerendipityNotification; 0 after
   * the id-only and error constructors.
   */
  @SerializedName("absolute_timestamp")
  private long absoluteTimestamp;

  /**
   * The placeholder constructor sets this to its own construction time; the profile-action
   * constructors store TimeUtils.normalise of the profile action's expiry.
   */
  @SerializedName("expires")
  public long expires;

  @SerializedName("action_version")
  public int actionVersion;

  @SerializedName("min_profile_version")
  private int minProfileVersion;

  @SerializedName("cvcql_version")
  private String cvcqlVersion;

  /**
   * Milliseconds between the device's default time zone and UTC at construction, including any
   * daylight saving then in force; for example 3600000 in a UTC+1 zone.
   */
  @SerializedName("offset")
  private long offset;

  @SerializedName("action_type")
  private CvcqlAction.Type actionType;

  /**
   * JSON form of the full CvcqlProfileAction written by the profile-action constructors; empty in
   * the placeholder.
   */
  @SerializedName("serialised")
  private String serialised;

  /**
   * Set only by the error constructor or setActionError, so it stays 0 otherwise.
   */
  @SerializedName("action_error")
  private int actionError;

  /**
   * The flags stay false unless a constructor or setter sets them; the placeholder sets queued,
   * displayed and clicked to true.
   */
  @SerializedName("action_queued")
  private boolean actionQueued;

  @SerializedName("action_displayed")
  private boolean actionDisplayed;

  @SerializedName("action_clicked")
  private boolean actionClicked;

  @SerializedName("action_dismissed")
  private boolean actionDismissed;

  @SerializedName("action_foreground")
  private boolean actionForeground;

  @SerializedName("action_timestamp")
  private long actionTimestamp;

  @SerializedName("error_timestamp")
  private long errorTimestamp;

  /**
   * Null in the placeholder and the no-argument instance, and every payload-based getter below
   * dereferences it, so those getters need a payload to be set.
   */
  @SerializedName("cvcql_payload")
  private CvcqlPayload cvcqlPayload;

  /**
   * No constructor sets this; only setBitmap does, and toString reports just whether it is
   * present.
   */
  @SerializedName("bitmap")
  private Bitmap bitmap;

  /**
   * Construction time in every constructor except the no-argument one.
   */
  @SerializedName("received_timestamp")
  private long receivedTimestamp;

  /**
   * Constructor used when the type of the action can't be determined; the action is
   * stored with type UNKNOWN and no payload.
   *
   * @param actionId Id of the action
   */
  public ContainerAction(@NonNull String actionId) {
    // Every field gets a fixed value, so the placeholder carries no profile data. expires,
    // actionTimestamp and receivedTimestamp each read the clock separately and can differ by a few
    // milliseconds.
    profileName = "";
    cvcqlVersion = "cvcql_version";
    minProfileVersion = 1;
    actionVersion = 1;
    this.actionId = actionId;
    expires = System.currentTimeMillis();
    absoluteTimestamp = 0;
    offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    actionType = CvcqlAction.Type.UNKNOWN;
    serialised = "";
    cvcqlPayload = null;
    actionQueued = true;
    actionClicked = true;
    actionDisplayed = true;
    actionTimestamp = System.currentTimeMillis();
    receivedTimestamp = System.currentTimeMillis();
  }

  /**
   * @param cvcqlProfileAction action.
   * @param actionType         type of the action passed.
   */
  public ContainerAction(
      @NonNull CvcqlProfileAction cvcqlProfileAction,
      @NonNull CvcqlAction.Type actionType,
      long absoluteTimestamp,
      boolean actionQueued,
      long actionTimestamp) {
    // A null profile name becomes "", so profileName is never null after this constructor.
    profileName = (cvcqlProfileAction.getProfileName() != null) ? cvcqlProfileAction.getProfileName() : "";
    minProfileVersion = cvcqlProfileAction.getMinProfileVersion();
    cvcqlVersion = cvcqlProfileAction.getCvcqlVersion();
    actionVersion = cvcqlProfileAction.getActionVersion();
    actionId = cvcqlProfileAction.getActionId();
    expires = TimeUtils.normalise(cvcqlProfileAction.getExpires());
    this.absoluteTimestamp = absoluteTimestamp;
    offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    this.actionType = actionType;
    // Serialises the entire profile action with a fresh Gson through the instrumented call,
    // keeping a JSON copy alongside the extracted fields.
    serialised = GsonInstrumentation.toJson(new Gson(), cvcqlProfileAction, CvcqlProfileAction.class);
    // getCvcqlNotification() must not return null here, or the constructor throws
    // NullPointerException.
    cvcqlPayload = cvcqlProfileAction.getCvcqlNotification().getPayload();
    this.actionQueued = actionQueued;
    this.actionTimestamp = actionTimestamp;
    receivedTimestamp = System.currentTimeMillis();
  }

  /**
   * @param cvcqlProfileAction action.
   * @param actionType         type of the action passed.
   */
  public ContainerAction(
      @NonNull CvcqlProfileAction cvcqlProfileAction,
      @NonNull CvcqlAction.Type actionType,
      int actionError,
      long errorTimestamp) {
    // Copies the same metadata as the queued constructor but leaves absoluteTimestamp,
    // actionTimestamp and all lifecycle flags at 0 or false.
    profileName = (cvcqlProfileAction.getProfileName() != null) ? cvcqlProfileAction.getProfileName() : "";
    minProfileVersion = cvcqlProfileAction.getMinProfileVersion();
    cvcqlVersion = cvcqlProfileAction.getCvcqlVersion();
    actionVersion = cvcqlProfileAction.getActionVersion();
    actionId = cvcqlProfileAction.getActionId();
    expires = TimeUtils.normalise(cvcqlProfileAction.getExpires());
    this.actionError = actionError;
    this.errorTimestamp = errorTimestamp;
    offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    this.actionType = actionType;
    serialised = GsonInstrumentation.toJson(new Gson(), cvcqlProfileAction, CvcqlProfileAction.class);
    cvcqlPayload = cvcqlProfileAction.getCvcqlNotification().getPayload();
    receivedTimestamp = System.currentTimeMillis();
  }

  /**
   * Leaves every field at its Java default (null, 0 or false); Gson uses a no-argument constructor
   * when one exists.
   */
  public ContainerAction() {

  }

  public long getAbsoluteTimestamp() {
    return absoluteTimestamp;
  }

  public int getActionError() {
    return actionError;
  }

  public String getActionId() {
    return actionId;
  }

  public long getActionTimestamp() {
    return actionTimestamp;
  }

  public CvcqlAction.Type getActionType() {
    return actionType;
  }

  public int getActionVersion() {
    return actionVersion;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  /**
   * @return The formatted list of buttons for an action.
   */
  public List<SerendipityNotificationButton> getButtons() {
    // Builds a new list on each call from the payload's parsed buttons, in their order.
    return cvcqlPayload.getSerendipityNotificationButtons();
  }

  public CvcqlPayload getCvcqlPayload() {
    return cvcqlPayload;
  }

  public String getCvcqlVersion() {
    return cvcqlVersion;
  }

  public long getErrorTimestamp() {
    return errorTimestamp;
  }

  public long getExpires() {
    return expires;
  }

  public String getImageUri() {
    return cvcqlPayload.getImageUri();
  }

  public int getMinProfileVersion() {
    return minProfileVersion;
  }

  /**
   * @return The notification type for an action.
   */
  public SerendipityNotification.Type getNotificationType() {
    return cvcqlPayload.getNotificationType();
  }

  public long getOffset() {
    return offset;
  }

  public String getProfileName() {
    return profileName;
  }

  public long getReceivedTimestamp() {
    return receivedTimestamp;
  }

  /**
   * This maps a {@link ContainerAction} payload to a {@link SerendipityNotification}.
   *
   * @return {@link SerendipityNotification}
   */

  public SerendipityNotification getSerendipityNotification() {
    // The payload chooses the type from whether it has an image and buttons.
    SerendipityNotification.Type type = getNotificationType();
    // The Calendar round trip gives a Date for the same instant as absoluteTimestamp; a value of 0
    // becomes the epoch, 1 Jan 1970 00:00 UTC.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(getAbsoluteTimestamp());
    Date when = calendar.getTime();
    String title = getTitle();
    String message = getText();
    String uri = getUri();
    List<SerendipityNotificationButton> serendipityNotificationButtons = getButtons();
    String image = getImageUri();

    return new SerendipityNotification(type, when, title, message, uri, serendipityNotificationButtons, image);
  }

  public String getSerialised() {
    return serialised;
  }

  public String getText() {
    return cvcqlPayload.getMessage();
  }

  public String getTitle() {
    return cvcqlPayload.getTitle();
  }

  public String getUri() {
    return cvcqlPayload.getUri();
  }

  public boolean isActionClicked() {
    return actionClicked;
  }

  public boolean isActionDismissed() {
    return actionDismissed;
  }

  public boolean isActionDisplayed() {
    return actionDisplayed;
  }

  public boolean isActionForeground() {
    return actionForeground;
  }

  public boolean isActionQueued() {
    return actionQueued;
  }

  public void setAbsoluteTimestamp(long absoluteTimestamp) {
    this.absoluteTimestamp = absoluteTimestamp;
  }

  public void setActionClicked(boolean actionClicked) {
    this.actionClicked = actionClicked;
  }

  public void setActionDismissed(boolean actionDismissed) {
    this.actionDismissed = actionDismissed;
  }

  public void setActionDisplayed(boolean actionDisplayed) {
    this.actionDisplayed = actionDisplayed;
  }

  public void setActionError(int actionError) {
    this.actionError = actionError;
  }

  public void setActionForeground(boolean actionForeground) {
    this.actionForeground = actionForeground;
  }

  public void setActionId(String actionId) {
    this.actionId = actionId;
  }

  public void setActionQueued(boolean actionQueued) {
    this.actionQueued = actionQueued;
  }

  public void setActionTimestamp(long actionTimestamp) {
    this.actionTimestamp = actionTimestamp;
  }

  public void setActionType(CvcqlAction.Type actionType) {
    this.actionType = actionType;
  }

  public void setActionVersion(int actionVersion) {
    this.actionVersion = actionVersion;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setCvcqlPayload(CvcqlPayload cvcqlPayload) {
    this.cvcqlPayload = cvcqlPayload;
  }

  public void setCvcqlVersion(String cvcqlVersion) {
    this.cvcqlVersion = cvcqlVersion;
  }

  public void setErrorTimestamp(long errorTimestamp) {
    this.errorTimestamp = errorTimestamp;
  }

  public void setExpires(long expires) {
    this.expires = expires;
  }

  public void setMinProfileVersion(int minProfileVersion) {
    this.minProfileVersion = minProfileVersion;
  }

  public void setOffset(long offset) {
    this.offset = offset;
  }

  public void setProfileName(String profileName) {
    this.profileName = profileName;
  }

  public void setReceivedTimestamp(long receivedTimestamp) {
    this.receivedTimestamp = receivedTimestamp;
  }

  public void setSerialised(String serialised) {
    this.serialised = serialised;
  }

  @Override
  public @NonNull
  String toString() {
    // The bitmap itself is not printed, only whether one is attached.
    boolean hasBitmap = this.bitmap != null;

    // Timestamps are formatted through TimeUtils.dateTimeFormat, so an unset time of 0 appears as
    // the epoch date; the payload prints through its own toString.
    return "ContainerAction{"
        + "expires=" + TimeUtils.dateTimeFormat.format(new Date(expires))
        + ", actionVersion=" + actionVersion
        + ", minProfileVersion=" + minProfileVersion
        + ", cvcqlVersion='" + cvcqlVersion + '\''
        + ", actionId='" + actionId + '\''
        + ", profileName='" + profileName + '\''
        + ", absoluteTimestamp=" + absoluteTimestamp
        + ", offset=" + offset
        + ", actionType=" + actionType
        + ", serialised='" + serialised + '\''
        + ", actionError=" + actionError
        + ", actionQueued=" + actionQueued
        + ", actionDisplayed=" + actionDisplayed
        + ", actionClicked=" + actionClicked
        + ", actionDismissed=" +actionDismissed
        + ", actionForeground=" +actionForeground
        + ", actionTimestamp=" + TimeUtils.dateTimeFormat.format(new Date(actionTimestamp))
        + ", errorTimestamp=" + TimeUtils.dateTimeFormat.format(new Date(errorTimestamp))
        + ", bitmap=" + hasBitmap
        + ", cvcqlPayload=" + cvcqlPayload
        + ", receivedTimestamp=" + TimeUtils.dateTimeFormat.format(new Date(receivedTimestamp))
        + '}';
  }
}
