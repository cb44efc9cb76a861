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

public final class UserSettings extends com.google.protobuf.GeneratedMessageLite<com.velvatix.mobile.core.datastore.UserSettings, com.velvatix.mobile.core.datastore.UserSettings.Builder> implements com.velvatix.mobile.core.datastore.UserSettingsOrBuilder {
    public static final int APPLAUNCHESCOUNTER_FIELD_NUMBER = 1;
    public static final int DEFAULTSTATIONID_FIELD_NUMBER = 11;
    public static final int EMAILCREATEDTIMEEPOCH_FIELD_NUMBER = 10;
    public static final int EMAILVERIFICATIONSTATUS_FIELD_NUMBER = 9;
    public static final int LASTREVIEWPROMPTEPOCH_FIELD_NUMBER = 5;
    public static final int LIVESTATIONID_FIELD_NUMBER = 3;
    public static final int LOCATIONPERMISSION_FIELD_NUMBER = 7;
    public static final int NOTIFICATIONPERMISSION_FIELD_NUMBER = 8;
    public static final int STREAMQUALITY_FIELD_NUMBER = 6;
    public static final int USERCPN_FIELD_NUMBER = 4;
    private int appLaunchesCounter_;
    private java.lang.String liveStationId_ = "";
    private java.lang.String userCpn_ = "";
    private java.lang.String defaultStationId_ = "";
    private long emailCreatedTimeEpoch_;
    private int emailVerificationStatus_;
    private long lastReviewPromptEpoch_;
    private int streamQuality_;
    private boolean locationPermission_;
    private boolean notificationPermission_;
    private static volatile Parser<UserSettings> PARSER;
    private static final UserSettings DEFAULT_INSTANCE = new UserSettings();

    static {
        GeneratedMessageLite.registerDefaultInstance(UserSettings.class, DEFAULT_INSTANCE);
    }

    // Static accessors used by the builder.
    public static void accessClearEmailVerificationStatus(UserSettings message) {
        message.clearEmailVerificationStatus();
    }

    public static void accessClearLastReviewPromptEpoch(UserSettings message) {
        message.clearLastReviewPromptEpoch();
    }

    public static void accessClearLiveStationId(UserSettings message) {
        message.clearLiveStationId();
    }

    public static void accessClearLocationPermission(UserSettings message) {
        message.clearLocationPermission();
    }

    public static void accessClearNotificationPermission(UserSettings message) {
        message.clearNotificationPermission();
    }

    public static void accessClearStreamQuality(UserSettings message) {
        message.clearStreamQuality();
    }

    public static void accessClearUserCpn(UserSettings message) {
        message.clearUserCpn();
    }

    public static void accessSetAppLaunchesCounter(UserSettings message, int value) {
        message.setAppLaunchesCounter(value);
    }

    public static void accessSetDefaultStationId(UserSettings message, String value) {
        message.setDefaultStationId(value);
    }

    public static void accessSetDefaultStationIdBytes(UserSettings message, ByteString value) {
        message.setDefaultStationIdBytes(value);
    }

    public static void accessSetEmailCreatedTimeEpoch(UserSettings message, long value) {
        message.setEmailCreatedTimeEpoch(value);
    }

    public static void accessSetEmailVerificationStatus(UserSettings message, EmailVerificationStatusProto value) {
        message.setEmailVerificationStatus(value);
    }

    public static void accessSetEmailVerificationStatusValue(UserSettings message, int value) {
        message.setEmailVerificationStatusValue(value);
    }

    public static void accessSetLastReviewPromptEpoch(UserSettings message, long value) {
        message.setLastReviewPromptEpoch(value);
    }

    public static void accessSetLiveStationId(UserSettings message, String value) {
        message.setLiveStationId(value);
    }

    public static void accessSetLiveStationIdBytes(UserSettings message, ByteString value) {
        message.setLiveStationIdBytes(value);
    }

    public static void accessSetLocationPermission(UserSettings message, boolean value) {
        message.setLocationPermission(value);
    }

    public static void accessSetNotificationPermission(UserSettings message, boolean value) {
        message.setNotificationPermission(value);
    }

    public static void accessSetStreamQuality(UserSettings message, StreamQualityProto value) {
        message.setStreamQuality(value);
    }

    public static void accessSetStreamQualityValue(UserSettings message, int value) {
        message.setStreamQualityValue(value);
    }

    public static void accessSetUserCpn(UserSettings message, String value) {
        message.setUserCpn(value);
    }

    public static void accessSetUserCpnBytes(UserSettings message, ByteString value) {
        message.setUserCpnBytes(value);
    }

    public static UserSettings accessGetDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserSettings prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserSettings parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static UserSettings parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static UserSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSettings parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UserSettings parseFrom(CodedInputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static UserSettings parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Parser<UserSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UserSettings parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static UserSettings parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static UserSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSettings parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UserSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSettings parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static void accessClearAppLaunchesCounter(UserSettings message) {
        message.clearAppLaunchesCounter();
    }

    public static void accessClearDefaultStationId(UserSettings message) {
        message.clearDefaultStationId();
    }

    public static void accessClearEmailCreatedTimeEpoch(UserSettings message) {
        message.clearEmailCreatedTimeEpoch();
    }

    public final void setEmailVerificationStatus(EmailVerificationStatusProto value) {
        emailVerificationStatus_ = value.getNumber();
    }

    public final void setEmailVerificationStatusValue(int emailVerificationStatus_) {
        this.emailVerificationStatus_ = emailVerificationStatus_;
    }

    public final void setLastReviewPromptEpoch(long lastReviewPromptEpoch_) {
        this.lastReviewPromptEpoch_ = lastReviewPromptEpoch_;
    }

    public final void setLiveStationId(String liveStationId_) {
        liveStationId_.getClass();
        this.liveStationId_ = liveStationId_;
    }

    public final void setLiveStationIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        liveStationId_ = value.toStringUtf8();
    }

    public final void setLocationPermission(boolean locationPermission_) {
        this.locationPermission_ = locationPermission_;
    }

    public final void setNotificationPermission(boolean notificationPermission_) {
        this.notificationPermission_ = notificationPermission_;
    }

    public final void setStreamQuality(StreamQualityProto value) {
        streamQuality_ = value.getNumber();
    }

    public final void setStreamQualityValue(int streamQuality_) {
        this.streamQuality_ = streamQuality_;
    }

    public final void setUserCpn(String userCpn_) {
        userCpn_.getClass();
        this.userCpn_ = userCpn_;
    }

    public final void setUserCpnBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        userCpn_ = value.toStringUtf8();
    }

    public final void clearAppLaunchesCounter() {
        appLaunchesCounter_ = 0;
    }

    public final void clearDefaultStationId() {
        defaultStationId_ = getDefaultInstance().getDefaultStationId();
    }

    public final void clearEmailCreatedTimeEpoch() {
        emailCreatedTimeEpoch_ = 0L;
    }

    public final void clearEmailVerificationStatus() {
        emailVerificationStatus_ = 0;
    }

    @Override
    public ByteString getLiveStationIdBytes() {
        return ByteString.copyFromUtf8(liveStationId_);
    }

    public final void clearLastReviewPromptEpoch() {
        lastReviewPromptEpoch_ = 0L;
    }

    @Override
    public String getDefaultStationId() {
        return defaultStationId_;
    }

    public final void clearLiveStationId() {
        liveStationId_ = getDefaultInstance().getLiveStationId();
    }

    @Override
    public int getEmailVerificationStatusValue() {
        return emailVerificationStatus_;
    }

    public final void clearLocationPermission() {
        locationPermission_ = false;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserSettings();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = {"appLaunchesCounter_", "liveStationId_", "userCpn_", "lastReviewPromptEpoch_",
                            "streamQuality_", "locationPermission_", "notificationPermission_",
                            "emailVerificationStatus_", "emailCreatedTimeEpoch_", "defaultStationId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\n\0\0\u0001\u000b\n\0\0\0\u0001\u0004\u0003\u0208\u0004\u0208\u0005\u0003\u0006\f\u0007\u0007\b\u0007\t\f\n\u0003\u000b\u0208",
                            objects);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    Parser<UserSettings> parser = PARSER;
                    if (parser == null) {
                        Parser parser1;
                        synchronized (UserSettings.class) {
                            parser1 = PARSER;
                            if (parser1 == null) {
                                parser1 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser1;
                            }
                        }
                        return parser1;
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void clearNotificationPermission() {
        notificationPermission_ = false;
    }

    @Override
    public EmailVerificationStatusProto getEmailVerificationStatus() {
        EmailVerificationStatusProto status = EmailVerificationStatusProto.forNumber(emailVerificationStatus_);
        return status == null ? EmailVerificationStatusProto.UNRECOGNIZED : status;
    }

    public final void clearStreamQuality() {
        streamQuality_ = 0;
    }

    @Override
    public long getEmailCreatedTime() {
        return emailCreatedTimeEpoch_;
    }

    public final void clearUserCpn() {
        userCpn_ = getDefaultInstance().getUserCpn();
    }

    @Override
    public boolean getLocationPermission() {
        return locationPermission_;
    }

    @Override
    public boolean getNotificationPermission() {
        return notificationPermission_;
    }

    @Override
    public StreamQualityProto getStreamQuality() {
        StreamQualityProto quality = StreamQualityProto.forNumber(streamQuality_);
        return quality == null ? StreamQualityProto.UNRECOGNIZED : quality;
    }

    @Override
    public int getStreamQualityValue() {
        return streamQuality_;
    }

    @Override
    public ByteString getUserCpnBytes() {
        return ByteString.copyFromUtf8(userCpn_);
    }

    @Override
    public ByteString getDefaultStationIdBytes() {
        return ByteString.copyFromUtf8(defaultStationId_);
    }

    @Override
    public String getUserCpn() {
        return userCpn_;
    }

    @Override
    public int getAppLaunchesCounter() {
        return appLaunchesCounter_;
    }

    @Override
    public long getLastReviewPromptEpoch() {
        return lastReviewPromptEpoch_;
    }

    @Override
    public String getLiveStationId() {
        return liveStationId_;
    }

    public final void setAppLaunchesCounter(int appLaunchesCounter_) {
        this.appLaunchesCounter_ = appLaunchesCounter_;
    }

    public final void setDefaultStationId(String defaultStationId_) {
        defaultStationId_.getClass();
        this.defaultStationId_ = defaultStationId_;
    }

    public final void setDefaultStationIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        defaultStationId_ = value.toStringUtf8();
    }

    public final void setEmailCreatedTimeEpoch(long emailCreatedTimeEpoch_) {
        this.emailCreatedTimeEpoch_ = emailCreatedTimeEpoch_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserSettings, Builder> implements UserSettingsOrBuilder {
        public Builder(SettingsBuilderMarker marker) {
            this();
        }

        public Builder() {
            super(UserSettings.accessGetDefaultInstance());
        }

        public Builder clearEmailVerificationStatus() {
            copyOnWrite();
            UserSettings.accessClearEmailVerificationStatus(instance);
            return this;
        }

        public Builder clearLastReviewPromptEpoch() {
            copyOnWrite();
            UserSettings.accessClearLastReviewPromptEpoch(instance);
            return this;
        }

        public Builder clearLiveStationId() {
            copyOnWrite();
            UserSettings.accessClearLiveStationId(instance);
            return this;
        }

        public Builder clearLocationPermission() {
            copyOnWrite();
            UserSettings.accessClearLocationPermission(instance);
            return this;
        }

        public Builder clearNotificationPermission() {
            copyOnWrite();
            UserSettings.accessClearNotificationPermission(instance);
            return this;
        }

        public Builder clearStreamQuality() {
            copyOnWrite();
            UserSettings.accessClearStreamQuality(instance);
            return this;
        }

        public Builder clearUserCpn() {
            copyOnWrite();
            UserSettings.accessClearUserCpn(instance);
            return this;
        }

        public Builder setAppLaunchesCounter(int value) {
            copyOnWrite();
            UserSettings.accessSetAppLaunchesCounter(instance, value);
            return this;
        }

        public Builder setDefaultStationId(String value) {
            copyOnWrite();
            UserSettings.accessSetDefaultStationId(instance, value);
            return this;
        }

        public Builder setDefaultStationIdBytes(ByteString value) {
            copyOnWrite();
            UserSettings.accessSetDefaultStationIdBytes(instance, value);
            return this;
        }

        public Builder setEmailCreatedTimeEpoch(long value) {
            copyOnWrite();
            UserSettings.accessSetEmailCreatedTimeEpoch(instance, value);
            return this;
        }

        public Builder setEmailVerificationStatus(EmailVerificationStatusProto value) {
            copyOnWrite();
            UserSettings.accessSetEmailVerificationStatus(instance, value);
            return this;
        }

        public Builder setEmailVerificationStatusValue(int value) {
            copyOnWrite();
            UserSettings.accessSetEmailVerificationStatusValue(instance, value);
            return this;
        }

        public Builder setLastReviewPromptEpoch(long value) {
            copyOnWrite();
            UserSettings.accessSetLastReviewPromptEpoch(instance, value);
            return this;
        }

        public Builder setLiveStationId(String value) {
            copyOnWrite();
            UserSettings.accessSetLiveStationId(instance, value);
            return this;
        }

        public Builder setLiveStationIdBytes(ByteString value) {
            copyOnWrite();
            UserSettings.accessSetLiveStationIdBytes(instance, value);
            return this;
        }

        public Builder setLocationPermission(boolean value) {
            copyOnWrite();
            UserSettings.accessSetLocationPermission(instance, value);
            return this;
        }

        public Builder setNotificationPermission(boolean value) {
            copyOnWrite();
            UserSettings.accessSetNotificationPermission(instance, value);
            return this;
        }

        public Builder setStreamQuality(StreamQualityProto value) {
            copyOnWrite();
            UserSettings.accessSetStreamQuality(instance, value);
            return this;
        }

        public Builder setStreamQualityValue(int value) {
            copyOnWrite();
            UserSettings.accessSetStreamQualityValue(instance, value);
            return this;
        }

        public Builder setUserCpn(String value) {
            copyOnWrite();
            UserSettings.accessSetUserCpn(instance, value);
            return this;
        }

        public Builder setUserCpnBytes(ByteString value) {
            copyOnWrite();
            UserSettings.accessSetUserCpnBytes(instance, value);
            return this;
        }

        @Override
        public ByteString getLiveStationIdBytes() {
            return instance.getLiveStationIdBytes();
        }

        @Override
        public String getDefaultStationId() {
            return instance.getDefaultStationId();
        }

        @Override
        public int getEmailVerificationStatusValue() {
            return instance.getEmailVerificationStatusValue();
        }

        @Override
        public EmailVerificationStatusProto getEmailVerificationStatus() {
            return instance.getEmailVerificationStatus();
        }

        @Override
        public long getEmailCreatedTime() {
            return instance.getEmailCreatedTime();
        }

        @Override
        public boolean getLocationPermission() {
            return instance.getLocationPermission();
        }

        @Override
        public boolean getNotificationPermission() {
            return instance.getNotificationPermission();
        }

        @Override
        public StreamQualityProto getStreamQuality() {
            return instance.getStreamQuality();
        }

        @Override
        public int getStreamQualityValue() {
            return instance.getStreamQualityValue();
        }

        @Override
        public ByteString getUserCpnBytes() {
            return instance.getUserCpnBytes();
        }

        @Override
        public ByteString getDefaultStationIdBytes() {
            return instance.getDefaultStationIdBytes();
        }

        @Override
        public String getUserCpn() {
            return instance.getUserCpn();
        }

        @Override
        public int getAppLaunchesCounter() {
            return instance.getAppLaunchesCounter();
        }

        @Override
        public long getLastReviewPromptEpoch() {
            return instance.getLastReviewPromptEpoch();
        }

        @Override
        public String getLiveStationId() {
            return instance.getLiveStationId();
        }

        public Builder clearAppLaunchesCounter() {
            copyOnWrite();
            UserSettings.accessClearAppLaunchesCounter(instance);
            return this;
        }

        public Builder clearDefaultStationId() {
            copyOnWrite();
            UserSettings.accessClearDefaultStationId(instance);
            return this;
        }

        public Builder clearEmailCreatedTimeEpoch() {
            copyOnWrite();
            UserSettings.accessClearEmailCreatedTimeEpoch(instance);
            return this;
        }
    }
}
