/*
 * Protobuf-lite read accessors of the stored user settings, shared by the message and its builder.
 */
package com.velvatix.mobile.core.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by {@link UserSettings} and its builder.
 */
public interface UserSettingsOrBuilder extends MessageLiteOrBuilder {
    String getLiveStationId();

    /**
     * The Bytes variants give the UTF-8 encoding of the matching string field.
     */
    ByteString getLiveStationIdBytes();

    String getDefaultStationId();

    ByteString getDefaultStationIdBytes();

    /**
     * The Value variants give the raw enum number, which can still be read when it matches no
     * constant of the enum.
     */
    int getEmailVerificationStatusValue();

    EmailVerificationStatusProto getEmailVerificationStatus();

    long getEmailCreatedTime();

    boolean getLocationPermission();

    boolean getNotificationPermission();

    StreamQualityProto getStreamQuality();

    int getStreamQualityValue();

    String getUserCpn();

    ByteString getUserCpnBytes();

    int getAppLaunchesCounter();

    long getLastReviewPromptEpoch();
}
