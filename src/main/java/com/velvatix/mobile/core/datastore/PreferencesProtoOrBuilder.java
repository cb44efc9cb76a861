/*
 * Read-only accessors for a preferences protobuf message, shared by the message and its builder so
 * that either can be read the same way.
 */
package com.velvatix.mobile.core.datastore;

public interface PreferencesProtoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Text fields come in pairs: a String form and a ByteString form holding that value's UTF-8
   * bytes.
   */
  java.lang.String getUserCpn();
  com.google.protobuf.ByteString
      getUserCpnBytes();

  /**
   * Enum fields also come in pairs: the raw int number and the matching enum constant.
   */
  int getStreamQualityValue();
  com.velvatix.mobile.core.datastore.StreamQualityProto getStreamQuality();

  long getReviewPromptDate();

  int getAppLaunchesCounter();

  boolean getShowIdfaPopUp();

  boolean getShowNotificationPopup();

  java.lang.String getEmailAddress();
  com.google.protobuf.ByteString
      getEmailAddressBytes();

  long getEmailCreatedTime();

  int getEmailVerificationStatusValue();
  com.velvatix.mobile.core.datastore.EmailVerificationStatusProto getEmailVerificationStatus();

  java.lang.String getPreferencesFileName();
  com.google.protobuf.ByteString
      getPreferencesFileNameBytes();
}
