/*
 * Read-only view of both epoch fields, shared by message and builder.
 */
package com.velvatix.mobile.core.datastore;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateEpochsOrBuilder extends MessageLiteOrBuilder {

    public long getLastLiveUpdateEpoch();

    public long getLastReelUpdateEpoch();

}
