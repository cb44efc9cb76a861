/*
 * Read-only accessors for a protobuf-lite user preferences message, shared by the message and its
 * builder so code can read fields from either.
 */
package com.wd.mobile.core.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UserPreferencesOrBuilder
extends MessageLiteOrBuilder {
    public int getAppLaunchesCounter();

    public long getLastReviewPromptEpoch();

    public String getUserCpn();

    public ByteString getUserCpnBytes();

    /**
     * Returns the raw enum number, which can hold values the typed getter below cannot map to a
     * known constant.
     */
    public int getStreamQualityValue();

    public StreamQualityProto getStreamQuality();

    public String getLiveStationId();

    public ByteString getLiveStationIdBytes();

    public boolean getLocationPermission();

    public boolean getNotificationPermission();

    public int getEmailVerificationStatusValue();

    public EmailVerificationStatusProto getEmailVerificationStatus();

    public long getEmailCreatedTimeEpoch();
}
