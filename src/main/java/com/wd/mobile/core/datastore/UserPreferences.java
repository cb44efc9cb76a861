package com.wd.mobile.core.datastore;

import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * User preferences
 * </pre>
 */
public final class UserPreferences extends
    GeneratedMessageLite<
        UserPreferences, UserPreferences.Builder>
    implements UserPreferencesOrBuilder {
  private UserPreferences() {
    liveStationId_ = "";
    userCpn_ = "";
  }
  public static final int APPLAUNCHESCOUNTER_FIELD_NUMBER = 1;
  private int appLaunchesCounter_;
  /**
   * <pre>
   * Counter for the number of times the app has been launched
   * </pre>
   *
   * <code>int32 appLaunchesCounter = 1;</code>
   */
  @java.lang.Override
  public int getAppLaunchesCounter() {
    return appLaunchesCounter_;
  }
  /**
   * <pre>
   * Counter for the number of times the app has been launched
   * </pre>
   *
   * <code>int32 appLaunchesCounter = 1;</code>
   * @param value The appLaunchesCounter to set.
   */
  private void setAppLaunchesCounter(int value) {
    
    appLaunchesCounter_ = value;
  }
  /**
   * <pre>
   * Counter for the number of times the app has been launched
   * </pre>
   *
   * <code>int32 appLaunchesCounter = 1;</code>
   */
  private void clearAppLaunchesCounter() {
    
    appLaunchesCounter_ = 0;
  }

  public static final int LIVESTATIONID_FIELD_NUMBER = 3;
  private String liveStationId_;
  /**
   * <code>string liveStationId = 3;</code>
   * @return The liveStationId.
   */
  @java.lang.Override
  public String getLiveStationId() {
    return liveStationId_;
  }
  /**
   * <code>string liveStationId = 3;</code>
   * @return The bytes for liveStationId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLiveStationIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(liveStationId_);
  }
  /**
   * <code>string liveStationId = 3;</code>
   * @param value The liveStationId to set.
   */
  private void setLiveStationId(
      String value) {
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
  private void setLiveStationIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    liveStationId_ = value.toStringUtf8();
    
  }

  public static final int USERCPN_FIELD_NUMBER = 4;
  private String userCpn_;
  /**
   * <code>string userCpn = 4;</code>
   * @return The userCpn.
   */
  @java.lang.Override
  public String getUserCpn() {
    return userCpn_;
  }
  /**
   * <code>string userCpn = 4;</code>
   * @return The bytes for userCpn.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUserCpnBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userCpn_);
  }
  /**
   * <code>string userCpn = 4;</code>
   * @param value The userCpn to set.
   */
  private void setUserCpn(
      String value) {
    value.getClass();
  
    userCpn_ = value;
  }
  /**
   * <code>string userCpn = 4;</code>
   */
  private void clearUserCpn() {
    
    userCpn_ = getDefaultInstance().getUserCpn();
  }
  /**
   * <code>string userCpn = 4;</code>
   * @param value The bytes for userCpn to set.
   */
  private void setUserCpnBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userCpn_ = value.toStringUtf8();
    
  }

  public static final int LASTREVIEWPROMPTEPOCH_FIELD_NUMBER = 5;
  private long lastReviewPromptEpoch_;
  /**
   * <code>int64 lastReviewPromptEpoch = 5;</code>
   * @return The lastReviewPromptEpoch.
   */
  @java.lang.Override
  public long getLastReviewPromptEpoch() {
    return lastReviewPromptEpoch_;
  }
  /**
   * <code>int64 lastReviewPromptEpoch = 5;</code>
   * @param value The lastReviewPromptEpoch to set.
   */
  private void setLastReviewPromptEpoch(long value) {
    
    lastReviewPromptEpoch_ = value;
  }
  /**
   * <code>int64 lastReviewPromptEpoch = 5;</code>
   */
  private void clearLastReviewPromptEpoch() {
    
    lastReviewPromptEpoch_ = 0L;
  }

  public static final int STREAMQUALITY_FIELD_NUMBER = 6;
  private int streamQuality_;
  /**
   * <code>StreamQualityProto streamQuality = 6;</code>
   * @return The enum numeric value on the wire for streamQuality.
   */
  @java.lang.Override
  public int getStreamQualityValue() {
    return streamQuality_;
  }
  /**
   * <code>StreamQualityProto streamQuality = 6;</code>
   * @return The streamQuality.
   */
  @java.lang.Override
  public StreamQualityProto getStreamQuality() {
    StreamQualityProto result = StreamQualityProto.forNumber(streamQuality_);
    return result == null ? StreamQualityProto.UNRECOGNIZED : result;
  }
  /**
   * <code>StreamQualityProto streamQuality = 6;</code>
   * @param value The enum numeric value on the wire for streamQuality to set.
   */
  private void setStreamQualityValue(int value) {
    streamQuality_ = value;
  }
  /**
   * <code>StreamQualityProto streamQuality = 6;</code>
   * @param value The streamQuality to set.
   */
  private void setStreamQuality(StreamQualityProto value) {
    streamQuality_ = value.getNumber();
    
  }
  /**
   * <code>StreamQualityProto streamQuality = 6;</code>
   */
  private void clearStreamQuality() {
    
    streamQuality_ = 0;
  }

  public static final int LOCATIONPERMISSION_FIELD_NUMBER = 7;
  private boolean locationPermission_;
  /**
   * <pre>
   * Permissions
   * </pre>
   *
   * <code>bool locationPermission = 7;</code>
   * @return The locationPermission.
   */
  @java.lang.Override
  public boolean getLocationPermission() {
    return locationPermission_;
  }
  /**
   * <pre>
   * Permissions
   * </pre>
   *
   * <code>bool locationPermission = 7;</code>
   * @param value The locationPermission to set.
   */
  private void setLocationPermission(boolean value) {
    
    locationPermission_ = value;
  }
  /**
   * <pre>
   * Permissions
   * </pre>

   * <code>bool locationPermission = 7;</code>
   */
  private void clearLocationPermission() {
    
    locationPermission_ = false;
  }

  public static final int NOTIFICATIONPERMISSION_FIELD_NUMBER = 8;
  private boolean notificationPermission_;
  /**
   * <code>bool notificationPermission = 8;</code>
   * @return The notificationPermission.
   */
  @java.lang.Override
  public boolean getNotificationPermission() {
    return notificationPermission_;
  }
  /**
   * <code>bool notificationPermission = 8;</code>
   * @param value The notificationPermission to set.
   */
  private void setNotificationPermission(boolean value) {
    
    notificationPermission_ = value;
  }
  /**
   * <code>bool notificationPermission = 8;</code>
   */
  private void clearNotificationPermission() {
    
    notificationPermission_ = false;
  }

  public static final int EMAILVERIFICATIONSTATUS_FIELD_NUMBER = 9;
  private int emailVerificationStatus_;
  /**
   * <pre>
   * Email status
   * </pre>
   *
   * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @return The enum numeric value on the wire for emailVerificationStatus.
   */
  @java.lang.Override
  public int getEmailVerificationStatusValue() {
    return emailVerificationStatus_;
  }
  /**
   * <pre>
   * Email status
   * </pre>
   *
   * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @return The emailVerificationStatus.
   */
  @java.lang.Override
  public EmailVerificationStatusProto getEmailVerificationStatus() {
    EmailVerificationStatusProto result = EmailVerificationStatusProto.forNumber(emailVerificationStatus_);
    return result == null ? EmailVerificationStatusProto.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * Email status
   * </pre>
   *
   * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @param value The enum numeric value on the wire for emailVerificationStatus to set.
   */
  private void setEmailVerificationStatusValue(int value) {
    emailVerificationStatus_ = value;
  }
  /**
   * <pre>
   * Email status
   * </pre>
   *
   * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   * @param value The emailVerificationStatus to set.
   */
  private void setEmailVerificationStatus(EmailVerificationStatusProto value) {
    emailVerificationStatus_ = value.getNumber();
    
  }
  /**
   * <pre>
   * Email status
   * </pre>
   *
   * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
   */
  private void clearEmailVerificationStatus() {
    
    emailVerificationStatus_ = 0;
  }

  public static final int EMAILCREATEDTIMEEPOCH_FIELD_NUMBER = 10;
  private long emailCreatedTimeEpoch_;
  /**
   * <code>int64 emailCreatedTimeEpoch = 10;</code>
   * @return The emailCreatedTimeEpoch.
   */
  @java.lang.Override
  public long getEmailCreatedTimeEpoch() {
    return emailCreatedTimeEpoch_;
  }
  /**
   * <code>int64 emailCreatedTimeEpoch = 10;</code>
   * @param value The emailCreatedTimeEpoch to set.
   */
  private void setEmailCreatedTimeEpoch(long value) {
    
    emailCreatedTimeEpoch_ = value;
  }
  /**
   * <code>int64 emailCreatedTimeEpoch = 10;</code>
   */
  private void clearEmailCreatedTimeEpoch() {
    
    emailCreatedTimeEpoch_ = 0L;
  }

  public static UserPreferences parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferences parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferences parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UserPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * User preferences
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        UserPreferences, Builder> implements
      UserPreferencesOrBuilder {
    // Construct using com.wd.mobile.core.datastore.UserPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Counter for the number of times the app has been launched
     * </pre>
     *
     * <code>int32 appLaunchesCounter = 1;</code>
     * @return The appLaunchesCounter.
     */
    @java.lang.Override
    public int getAppLaunchesCounter() {
      return instance.getAppLaunchesCounter();
    }
    /**
     * <pre>
     * Counter for the number of times the app has been launched
     * </pre>
     *
     * <code>int32 appLaunchesCounter = 1;</code>
     * @param value The appLaunchesCounter to set.
     * @return This builder for chaining.
     */
    public Builder setAppLaunchesCounter(int value) {
      copyOnWrite();
      instance.setAppLaunchesCounter(value);
      return this;
    }
    /**
     * <pre>
     * Counter for the number of times the app has been launched
     * </pre>
     *
     * <code>int32 appLaunchesCounter = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAppLaunchesCounter() {
      copyOnWrite();
      instance.clearAppLaunchesCounter();
      return this;
    }

    /**
     * <code>string liveStationId = 3;</code>
     * @return The liveStationId.
     */
    @java.lang.Override
    public String getLiveStationId() {
      return instance.getLiveStationId();
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @return The bytes for liveStationId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLiveStationIdBytes() {
      return instance.getLiveStationIdBytes();
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @param value The liveStationId to set.
     * @return This builder for chaining.
     */
    public Builder setLiveStationId(
        String value) {
      copyOnWrite();
      instance.setLiveStationId(value);
      return this;
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearLiveStationId() {
      copyOnWrite();
      instance.clearLiveStationId();
      return this;
    }
    /**
     * <code>string liveStationId = 3;</code>
     * @param value The bytes for liveStationId to set.
     * @return This builder for chaining.
     */
    public Builder setLiveStationIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLiveStationIdBytes(value);
      return this;
    }

    /**
     * <code>string userCpn = 4;</code>
     * @return The userCpn.
     */
    @java.lang.Override
    public String getUserCpn() {
      return instance.getUserCpn();
    }
    /**
     * <code>string userCpn = 4;</code>
     * @return The bytes for userCpn.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserCpnBytes() {
      return instance.getUserCpnBytes();
    }
    /**
     * <code>string userCpn = 4;</code>
     * @param value The userCpn to set.
     * @return This builder for chaining.
     */
    public Builder setUserCpn(
        String value) {
      copyOnWrite();
      instance.setUserCpn(value);
      return this;
    }
    /**
     * <code>string userCpn = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserCpn() {
      copyOnWrite();
      instance.clearUserCpn();
      return this;
    }
    /**
     * <code>string userCpn = 4;</code>
     * @param value The bytes for userCpn to set.
     * @return This builder for chaining.
     */
    public Builder setUserCpnBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserCpnBytes(value);
      return this;
    }

    /**
     * <code>int64 lastReviewPromptEpoch = 5;</code>
     * @return The lastReviewPromptEpoch.
     */
    @java.lang.Override
    public long getLastReviewPromptEpoch() {
      return instance.getLastReviewPromptEpoch();
    }
    /**
     * <code>int64 lastReviewPromptEpoch = 5;</code>
     * @param value The lastReviewPromptEpoch to set.
     * @return This builder for chaining.
     */
    public Builder setLastReviewPromptEpoch(long value) {
      copyOnWrite();
      instance.setLastReviewPromptEpoch(value);
      return this;
    }
    /**
     * <code>int64 lastReviewPromptEpoch = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastReviewPromptEpoch() {
      copyOnWrite();
      instance.clearLastReviewPromptEpoch();
      return this;
    }

    /**
     * <code>StreamQualityProto streamQuality = 6;</code>
     * @return The enum numeric value on the wire for streamQuality.
     */
    @java.lang.Override
    public int getStreamQualityValue() {
      return instance.getStreamQualityValue();
    }
    /**
     * <code>StreamQualityProto streamQuality = 6;</code>
     * @param value The enum numeric value on the wire for streamQuality to set.
     * @return This builder for chaining.
     */
    public Builder setStreamQualityValue(int value) {
      copyOnWrite();
      instance.setStreamQualityValue(value);
      return this;
    }
    /**
     * <code>StreamQualityProto streamQuality = 6;</code>
     * @return The streamQuality.
     */
    @java.lang.Override
    public StreamQualityProto getStreamQuality() {
      return instance.getStreamQuality();
    }
    /**
     * <code>StreamQualityProto streamQuality = 6;</code>
     * @param value The streamQuality to set.
     * @return This builder for chaining.
     */
    public Builder setStreamQuality(StreamQualityProto value) {
      copyOnWrite();
      instance.setStreamQuality(value);
      return this;
    }
    /**
     * <code>StreamQualityProto streamQuality = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearStreamQuality() {
      copyOnWrite();
      instance.clearStreamQuality();
      return this;
    }

    /**
     * <pre>
     * Permissions
     * </pre>
     *
     * <code>bool locationPermission = 7;</code>
     * @return The locationPermission.
     */
    @java.lang.Override
    public boolean getLocationPermission() {
      return instance.getLocationPermission();
    }
    /**
     * <pre>
     * Permissions
     * </pre>
     *
     * <code>bool locationPermission = 7;</code>
     * @param value The locationPermission to set.
     * @return This builder for chaining.
     */
    public Builder setLocationPermission(boolean value) {
      copyOnWrite();
      instance.setLocationPermission(value);
      return this;
    }
    /**
     * <pre>
     * Permissions
     * </pre>
     *
     * <code>bool locationPermission = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearLocationPermission() {
      copyOnWrite();
      instance.clearLocationPermission();
      return this;
    }

    /**
     * <code>bool notificationPermission = 8;</code>
     * @return The notificationPermission.
     */
    @java.lang.Override
    public boolean getNotificationPermission() {
      return instance.getNotificationPermission();
    }
    /**
     * <code>bool notificationPermission = 8;</code>
     * @param value The notificationPermission to set.
     * @return This builder for chaining.
     */
    public Builder setNotificationPermission(boolean value) {
      copyOnWrite();
      instance.setNotificationPermission(value);
      return this;
    }
    /**
     * <code>bool notificationPermission = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearNotificationPermission() {
      copyOnWrite();
      instance.clearNotificationPermission();
      return this;
    }

    /**
     * <pre>
     * Email status
     * </pre>
     *
     * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @return The enum numeric value on the wire for emailVerificationStatus.
     */
    @java.lang.Override
    public int getEmailVerificationStatusValue() {
      return instance.getEmailVerificationStatusValue();
    }
    /**
     * <pre>
     * Email status
     * </pre>
     *
     * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @param value The enum numeric value on the wire for emailVerificationStatus to set.
     * @return This builder for chaining.
     */
    public Builder setEmailVerificationStatusValue(int value) {
      copyOnWrite();
      instance.setEmailVerificationStatusValue(value);
      return this;
    }
    /**
     * <pre>
     * Email status
     * </pre>
     *
     * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @return The emailVerificationStatus.
     */
    @java.lang.Override
    public EmailVerificationStatusProto getEmailVerificationStatus() {
      return instance.getEmailVerificationStatus();
    }
    /**
     * <pre>
     * Email status
     * </pre>
     *
     * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @param value The emailVerificationStatus to set.
     * @return This builder for chaining.
     */
    public Builder setEmailVerificationStatus(EmailVerificationStatusProto value) {
      copyOnWrite();
      instance.setEmailVerificationStatus(value);
      return this;
    }
    /**
     * <pre>
     * Email status
     * </pre>
     *
     * <code>EmailVerificationStatusProto emailVerificationStatus = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearEmailVerificationStatus() {
      copyOnWrite();
      instance.clearEmailVerificationStatus();
      return this;
    }

    /**
     * <code>int64 emailCreatedTimeEpoch = 10;</code>
     * @return The emailCreatedTimeEpoch.
     */
    @java.lang.Override
    public long getEmailCreatedTimeEpoch() {
      return instance.getEmailCreatedTimeEpoch();
    }
    /**
     * <code>int64 emailCreatedTimeEpoch = 10;</code>
     * @param value The emailCreatedTimeEpoch to set.
     * @return This builder for chaining.
     */
    public Builder setEmailCreatedTimeEpoch(long value) {
      copyOnWrite();
      instance.setEmailCreatedTimeEpoch(value);
      return this;
    }
    /**
     * <code>int64 emailCreatedTimeEpoch = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearEmailCreatedTimeEpoch() {
      copyOnWrite();
      instance.clearEmailCreatedTimeEpoch();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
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
              "\u0000\t\u0000\u0000\u0001\n\t\u0000\u0000\u0000\u0001\u0004\u0003\u0208\u0004\u0208" +
              "\u0005\u0003\u0006\f\u0007\u0007\u0008\u0007\t\f\n\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<UserPreferences> parser = PARSER;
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


  private static final UserPreferences DEFAULT_INSTANCE;
  static {
    UserPreferences defaultInstance = new UserPreferences();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UserPreferences.class, defaultInstance);
  }

  public static UserPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UserPreferences> PARSER;

  public static com.google.protobuf.Parser<UserPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
