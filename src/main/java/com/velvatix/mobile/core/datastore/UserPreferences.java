package com.velvatix.mobile.core.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Content for the Preferences to be saved via DataStore
 *
 * Protobuf type {@code com.velvatix.mobile.core.datastore.UserPreferences}
 */
public final class UserPreferences extends
        GeneratedMessageLite<
                UserPreferences, UserPreferences.PreferencesBuilder> implements
          UserPreferencesOrBuilder {

    private UserPreferences() {
    }
    public static final int LIVESTATIONID_FIELD_NUMBER = 3;
    private String liveStationId_ = "";
    /**
     * <code>string liveStationId = 3;</code>
     * @return The liveStationId.
     */
    @Override
    public String getLiveStationId() {
        return liveStationId_;
    }

    /**
     * <code>string liveStationId = 3;</code>
     * @return The bytes for liveStationId.
     */
    @Override
    public ByteString getLiveStationIdBytes() {
        return ByteString.copyFromUtf8(liveStationId_);
    }

    /**
     * <code>string liveStationId = 3;</code>
     * @param value The liveStationId to set.
     */
    private void setLiveStationId(String value) {
        value.getClass();
        liveStationId_ = value;
    }

    /**
     * <code>string liveStationId = 3;</code>
     */
    private void clearLiveStationId() {
        liveStationId_ = getDefaultInstance().getLiveStationId();
    }

    /**
     * <code>string liveStationId = 3;</code>
     * @param value The bytes for liveStationId to set.
     */
    private void setLiveStationIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        liveStationId_ = value.toStringUtf8();
    }

    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     */
    public static final int STREAMQUALITY_FIELD_NUMBER = 6;
    private int streamQuality_;
    /**
     * The current stream quality
     *
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     * @return Enum for the stream quality
     */
    @Override
    public StreamQualityProto getStreamQuality() {
        StreamQualityProto result
                = StreamQualityProto.forNumber(streamQuality_);
        return result == null ? StreamQualityProto.UNRECOGNIZED : result;
    }

    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     * @return The raw integer value of the stream quality
     */
    @Override
    public int getStreamQualityValue() {
        return streamQuality_;
    }

    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     * @param value Stream quality to persist
     */
    private void setStreamQuality(StreamQualityProto value) {
        streamQuality_ = value.getNumber();
    }

    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     * @param value The enum numeric value on the wire for streamQuality to set.
     */
    private void setStreamQualityValue(int value) {
        streamQuality_ = value;
    }

    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     */
    private void clearStreamQuality() {
        streamQuality_ = 0;
    }

  public static final int APPLAUNCHESCOUNTER_FIELD_NUMBER = 1;
  private int appLaunchesCounter_;
  /**
   * Open App counter
   *
   * <code>int32 appLaunchesCounter = 1;</code>
   * @return The appLaunchesCounter.
   */
  @Override
  public int getAppLaunchesCounter() {
    return appLaunchesCounter_;
  }
  /**
   * Open App counter
   *
   * <code>int32 appLaunchesCounter = 1;</code>
   * @param value The int32 to set.
   */
  private void setAppLaunchesCounter(int value) {
    appLaunchesCounter_ = value;
     
  }
  /**
   * Open App counter
   *
   * <code>int32 appLaunchesCounter = 1;</code>
   */
  private void clearAppLaunchesCounter() {
     

    appLaunchesCounter_ = 0;
  }

  public static final int LASTREVIEWPROMPTEPOCH_FIELD_NUMBER = 5;
  private long lastReviewPromptEpoch_;
  /**
   * the epoch time of the previous review prompt
   *
   * <code>uint64 lastReviewPromptEpoch = 5;</code>
   * @return The lastReviewPromptEpoch.
   */
  @Override
  public long getLastReviewPromptEpoch() {
    return lastReviewPromptEpoch_;
  }
  /**
   * the epoch time of the previous review prompt
   *
   * <code>uint64 lastReviewPromptEpoch = 5;</code>
   * @param value The uint64 to set.
   */
  private void setLastReviewPromptEpoch(long value) {
    lastReviewPromptEpoch_ = value;
     
  }
  /**
   * the epoch time of the previous review prompt
   *
   * <code>uint64 lastReviewPromptEpoch = 5;</code>
   */
  private void clearLastReviewPromptEpoch() {
     

    lastReviewPromptEpoch_ = 0L;
  }

  public static final int LOCATIONPERMISSION_FIELD_NUMBER = 7;
  private boolean locationPermission_;
  /**
   * Location permission flag
   *
   * <code>bool locationPermission = 7;</code>
   * @return The locationPermission.
   */
  @Override
  public boolean getLocationPermission() {
    return locationPermission_;
  }
  /**
   * Location permission flag
   *
   * <code>bool locationPermission = 7;</code>
   * @param value The bool to set.
   */
  private void setLocationPermission(boolean value) {
    
    locationPermission_ = value;
  }
  /**
   * Location permission flag
   *
   * <code>bool locationPermission = 7;</code>
   */
  private void clearLocationPermission() {


    locationPermission_ = false;
  }

  public static final int NOTIFICATIONPERMISSION_FIELD_NUMBER = 8;
  private boolean notificationPermission_;
  /**
   * Notification permission flag
   *
   * <code>bool notificationPermission = 8;</code>
   * @return The notificationPermission.
   */
  @Override
  public boolean getNotificationPermission() {
    return notificationPermission_;
  }
  /**
   * Notification permission flag
   *
   * <code>bool notificationPermission = 8;</code>
   * @param value The bool to set.
   */
  private void setNotificationPermission(boolean value) {
    
    notificationPermission_ = value;
  }
  /**
   * Notification permission flag
   *
   * <code>bool notificationPermission = 8;</code>
   */
  private void clearNotificationPermission() {


    notificationPermission_ = false;
  }

  public static final int EMAILVERIFICATIONSTATUS_FIELD_NUMBER = 9;
  private int emailVerificationStatus_;
  /**
   * email verification Status
   *
   * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @return The enum numeric value on the wire for emailVerificationStatus.
   */
  @Override
  public int getEmailVerificationStatusValue() {
    return emailVerificationStatus_;
  }
  /**
   * email verification Status
   *
   * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @return The emailVerificationStatus.
   */
  @Override
  public EmailVerificationStatusProto getEmailVerificationStatus() {
    EmailVerificationStatusProto result = EmailVerificationStatusProto.forNumber(emailVerificationStatus_);
    return result == null ? EmailVerificationStatusProto.UNRECOGNIZED : result;
  }
  /**
   * email verification Status
   *
   * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @param value The enum numeric value on the wire for emailVerificationStatus to set.
   */
  private void setEmailVerificationStatusValue(int value) {
      emailVerificationStatus_ = value;
  }
  /**
   * email verification Status
   *
   * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @param value The emailVerificationStatus to set.
   */
  private void setEmailVerificationStatus(EmailVerificationStatusProto value) {
    emailVerificationStatus_ = value.getNumber();
     
  }
  /**
   * email verification Status
   *
   * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   */
  private void clearEmailVerificationStatus() {

    emailVerificationStatus_ = 0;
  }

  public static final int EMAILCREATEDTIMEEPOCH_FIELD_NUMBER = 10;
  private long emailCreatedTimeEpoch_;
  /**
   * <pre>
   * the epoch time at which the email was created
   * </pre>
   *
   * <code>uint64 emailCreatedTimeEpoch = 10;</code>
   * @return The emailCreatedTimeEpoch.
   */
  @Override
  public long getEmailCreatedTimeEpoch() {
    return emailCreatedTimeEpoch_;
  }
  /**
   * <pre>
   * the epoch time at which the email was created
   * </pre>
   *
   * <code>uint64 emailCreatedTimeEpoch = 10;</code>
   * @param value The emailCreatedTimeEpoch to set.
   */
  private void setEmailCreatedTimeEpoch(long value) {
    
    emailCreatedTimeEpoch_ = value;
  }
  /**
   * <pre>
   * the epoch time at which the email was created
   * </pre>
   *
   * <code>uint64 emailCreatedTimeEpoch = 10;</code>
   */
  private void clearEmailCreatedTimeEpoch() {

    emailCreatedTimeEpoch_ = 0L;
  }

  public static final int USERCPN_FIELD_NUMBER = 4;
  private String userCpn_ = "";
  /**
   * <pre>
   * User CPN
   * </pre>
   *
   * <code>string userCpn = 4;</code>
   * @return The userCpn.
   */
  @Override
  public String getUserCpn() {
    return userCpn_;
  }
  /**
   * <pre>
   * User CPN
   * </pre>
   *
   * <code>string userCpn = 4;</code>
   * @return The bytes for userCpn.
   */
  @Override
  public ByteString getUserCpnBytes() {
    return ByteString.copyFromUtf8(userCpn_);
  }
  /**
   * <pre>
   * User CPN
   * </pre>
   *
   * <code>string userCpn = 4;</code>
   * @param value The userCpn to set.
   */
  private void setUserCpn(
          String value) {
      value.getClass();

      userCpn_ = value;
  }
  /**
   * <pre>
   * User CPN
   * </pre>
   *
   * <code>string userCpn = 4;</code>
   */
  private void clearUserCpn() {

    userCpn_ = getDefaultInstance().getUserCpn();
  }
  /**
   * <pre>
   * User CPN
   * </pre>
   *
   * <code>string userCpn = 4;</code>
   * @param value The bytes for userCpn to set.
   */
  private void setUserCpnBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    userCpn_ = value.toStringUtf8();
  }

  public static UserPreferences parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferences parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferences parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PreferencesBuilder newBuilder() {
    return (PreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static PreferencesBuilder newBuilder(UserPreferences prototype) {
    return (PreferencesBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Content for the Preferences to be saved via DataStore
   *
   * Protobuf type {@code com.velvatix.mobile.core.datastore.UserPreferences}
   */
  public static final class PreferencesBuilder extends
          GeneratedMessageLite.Builder<
                  UserPreferences, UserPreferences.PreferencesBuilder> implements
          // @@protoc_insertion_point(builder_implements:com.velvatix.mobile.core.datastore.UserPreferences)
          UserPreferencesOrBuilder {
    // Construct using com.velvatix.mobile.core.datastore.UserPreferences.newBuilder()
    public PreferencesBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string liveStationId = 3;</code>
     * @return The liveStationId.
     */
    @Override
    public String getLiveStationId() {
      return instance.getLiveStationId();
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @return The bytes for liveStationId.
     */
    @Override
    public ByteString getLiveStationIdBytes() {
      return instance.getLiveStationIdBytes();
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @param value The liveStationId to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setLiveStationId(String value) {
      copyOnWrite();
      instance.setLiveStationId(value);
      return this;
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearLiveStationId() {
      copyOnWrite();
      instance.clearLiveStationId();
      return this;
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @param value The bytes for liveStationId to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setLiveStationIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLiveStationIdBytes(value);
      return this;
    }

    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     */
    @Override
    public StreamQualityProto getStreamQuality() {
      return instance.getStreamQuality();
    }
    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     */
    @Override
    public int getStreamQualityValue() {
      return instance.getStreamQualityValue();
    }
    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     */
    public PreferencesBuilder setStreamQualityValue(int value) {
      copyOnWrite();
      instance.setStreamQualityValue(value);
      return this;
    }
    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     */
    public PreferencesBuilder setStreamQuality(StreamQualityProto value) {
      copyOnWrite();
      instance.setStreamQuality(value);
      return this;
    }
    /**
     * <code>.com.velvatix.mobile.core.datastore.StreamQualityProto streamQuality = 6;</code>
     */
    public PreferencesBuilder clearStreamQuality() {
      copyOnWrite();
      instance.clearStreamQuality();
      return this;
    }

    /**
     * <pre>
     * Open App counter
     * </pre>
     *
     * <code>int32 appLaunchesCounter = 1;</code>
     * @return The appLaunchesCounter.
     */
    @Override
    public int getAppLaunchesCounter() {
      return instance.getAppLaunchesCounter();
    }
    /**
     * <pre>
     * Open App counter
     * </pre>
     *
     * <code>int32 appLaunchesCounter = 1;</code>
     * @param value The appLaunchesCounter to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setAppLaunchesCounter(int value) {
      copyOnWrite();
      instance.setAppLaunchesCounter(value);
      return this;
    }
    /**
     * <pre>
     * Open App counter
     * </pre>
     *
     * <code>int32 appLaunchesCounter = 1;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearAppLaunchesCounter() {
      copyOnWrite();
      instance.clearAppLaunchesCounter();
      return this;
    }

    /**
     * <pre>
     * the epoch time of the previous review prompt
     * </pre>
     *
     * <code>uint64 lastReviewPromptEpoch = 5;</code>
     * @return The lastReviewPromptEpoch.
     */
    @Override
    public long getLastReviewPromptEpoch() {
      return instance.getLastReviewPromptEpoch();
    }
    /**
     * <pre>
     * the epoch time of the previous review prompt
     * </pre>
     *
     * <code>uint64 lastReviewPromptEpoch = 5;</code>
     * @param value The lastReviewPromptEpoch to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setLastReviewPromptEpoch(long value) {
      copyOnWrite();
      instance.setLastReviewPromptEpoch(value);
      return this;
    }
    /**
     * <pre>
     * the epoch time of the previous review prompt
     * </pre>
     *
     * <code>uint64 lastReviewPromptEpoch = 5;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearLastReviewPromptEpoch() {
      copyOnWrite();
      instance.clearLastReviewPromptEpoch();
      return this;
    }

    /**
     * <pre>
     * Location permission flag
     * </pre>
     *
     * <code>bool locationPermission = 7;</code>
     * @return The locationPermission.
     */
    @Override
    public boolean getLocationPermission() {
      return instance.getLocationPermission();
    }
    /**
     * <pre>
     * Location permission flag
     * </pre>
     *
     * <code>bool locationPermission = 7;</code>
     * @param value The locationPermission to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setLocationPermission(boolean value) {
      copyOnWrite();
      instance.setLocationPermission(value);
      return this;
    }
    /**
     * <pre>
     * Location permission flag
     * </pre>
     *
     * <code>bool locationPermission = 7;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearLocationPermission() {
      copyOnWrite();
      instance.clearLocationPermission();
      return this;
    }

    /**
     * <pre>
     * Notification permission flag
     * </pre>
     *
     * <code>bool notificationPermission = 8;</code>
     * @return The notificationPermission.
     */
    @Override
    public boolean getNotificationPermission() {
      return instance.getNotificationPermission();
    }
    /**
     * <pre>
     * Notification permission flag
     * </pre>
     *
     * <code>bool notificationPermission = 8;</code>
     * @param value The notificationPermission to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setNotificationPermission(boolean value) {
      copyOnWrite();
      instance.setNotificationPermission(value);
      return this;
    }
    /**
     * <pre>
     * Notification permission flag
     * </pre>
     *
     * <code>bool notificationPermission = 8;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearNotificationPermission() {
      copyOnWrite();
      instance.clearNotificationPermission();
      return this;
    }

    /**
     * <pre>
     * email verification Status
     * </pre>
     *
     * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @return The enum numeric value on the wire for emailVerificationStatus.
     */
    @Override
    public int getEmailVerificationStatusValue() {
      return instance.getEmailVerificationStatusValue();
    }
    /**
     * <pre>
     * email verification Status
     * </pre>
     *
     * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @param value The enum numeric value on the wire for emailVerificationStatus to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setEmailVerificationStatusValue(int value) {
      copyOnWrite();
      instance.setEmailVerificationStatusValue(value);
      return this;
    }
    /**
     * <pre>
     * email verification Status
     * </pre>
     *
     * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @return The emailVerificationStatus.
     */
    @Override
    public EmailVerificationStatusProto getEmailVerificationStatus() {
      return instance.getEmailVerificationStatus();
    }
    /**
     * <pre>
     * email verification Status
     * </pre>
     *
     * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @param value The emailVerificationStatus to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setEmailVerificationStatus(EmailVerificationStatusProto value) {
      copyOnWrite();
      instance.setEmailVerificationStatus(value);
      return this;
    }
    /**
     * <pre>
     * email verification Status
     * </pre>
     *
     * <code>.com.velvatix.mobile.core.datastore.EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearEmailVerificationStatus() {
      copyOnWrite();
      instance.clearEmailVerificationStatus();
      return this;
    }

    /**
     * <pre>
     * the epoch time at which the email was created
     * </pre>
     *
     * <code>uint64 emailCreatedTimeEpoch = 10;</code>
     * @return The emailCreatedTimeEpoch.
     */
    @Override
    public long getEmailCreatedTimeEpoch() {
      return instance.getEmailCreatedTimeEpoch();
    }
    /**
     * <pre>
     * the epoch time at which the email was created
     * </pre>
     *
     * <code>uint64 emailCreatedTimeEpoch = 10;</code>
     * @param value The emailCreatedTimeEpoch to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setEmailCreatedTimeEpoch(long value) {
      copyOnWrite();
      instance.setEmailCreatedTimeEpoch(value);
      return this;
    }
    /**
     * <pre>
     * the epoch time at which the email was created
     * </pre>
     *
     * <code>uint64 emailCreatedTimeEpoch = 10;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearEmailCreatedTimeEpoch() {
      copyOnWrite();
      instance.clearEmailCreatedTimeEpoch();
      return this;
    }

    /**
     * <pre>
     * User CPN
     * </pre>
     *
     * <code>string userCpn = 4;</code>
     * @return The userCpn.
     */
    @Override
    public String getUserCpn() {
      return instance.getUserCpn();
    }
    /**
     * <pre>
     * User CPN
     * </pre>
     *
     * <code>string userCpn = 4;</code>
     * @return The bytes for userCpn.
     */
    @Override
    public ByteString getUserCpnBytes() {
      return instance.getUserCpnBytes();
    }
    /**
     * <pre>
     * User CPN
     * </pre>
     *
     * <code>string userCpn = 4;</code>
     * @param value The userCpn to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setUserCpn(String value) {
      copyOnWrite();
      instance.setUserCpn(value);
      return this;
    }
    /**
     * <pre>
     * User CPN
     * </pre>
     *
     * <code>string userCpn = 4;</code>
     * @return This builder for chaining.
     */
    public PreferencesBuilder clearUserCpn() {
      copyOnWrite();
      instance.clearUserCpn();
      return this;
    }
    /**
     * <pre>
     * User CPN
     * </pre>
     *
     * <code>string userCpn = 4;</code>
     * @param value The bytes for userCpn to set.
     * @return This builder for chaining.
     */
    public PreferencesBuilder setUserCpnBytes(
            ByteString value) {
      copyOnWrite();
      instance.setUserCpnBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.velvatix.mobile.core.datastore.UserPreferences)
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserPreferences();
      }
      case NEW_BUILDER: {
        return new PreferencesBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "appLaunchesCounter_",
            "liveStationId_",
            "userCpn_",
            "lastReviewPromptEpoch_",
            "streamQuality_",
            "locationPermission_",
            "notificationPermission_",
            "emailVerificationStatus_",
            "emailCreatedTimeEpoch_",
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\n\t\u0000\u0000\u0000\u0001\u0004\u0003\u0208\u0004\u0208"
                      + "\u0005\u0003\u0006\f\u0007\u0007\b\u0007\t\f\n\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UserPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (UserPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UserPreferences>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.velvatix.mobile.core.datastore.UserPreferences)
  private static final UserPreferences DEFAULT_INSTANCE;
  static {
    UserPreferences defaultInstance = new UserPreferences();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserPreferences.class, defaultInstance);
  }

  public static UserPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserPreferences> PARSER;

  public static Parser<UserPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
