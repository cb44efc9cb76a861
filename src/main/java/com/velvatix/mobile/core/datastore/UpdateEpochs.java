package com.velvatix.mobile.core.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UpdateEpochs extends GeneratedMessageLite<UpdateEpochs, UpdateEpochs.Builder> implements UpdateEpochsOrBuilder {
    public static final int LASTLIVEUPDATEEPOCH_FIELD_NUMBER = 1;
    public static final int LASTREELUPDATEEPOCH_FIELD_NUMBER = 2;
    private static volatile Parser<UpdateEpochs> PARSER;
    private static final UpdateEpochs DEFAULT_INSTANCE = new UpdateEpochs();
    private long lastLiveUpdateEpoch_;
    private long lastReelUpdateEpoch_;

    static {
        GeneratedMessageLite.registerDefaultInstance(UpdateEpochs.class, DEFAULT_INSTANCE);
    }

    // Static accessors used by the builder.
    public static void accessSetLastReelUpdateEpoch(UpdateEpochs message, long value) {
        message.setLastReelUpdateEpoch(value);
    }

    public static UpdateEpochs accessGetDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UpdateEpochs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UpdateEpochs prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UpdateEpochs parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static UpdateEpochs parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static UpdateEpochs parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateEpochs parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UpdateEpochs parseFrom(CodedInputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static UpdateEpochs parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static UpdateEpochs parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static UpdateEpochs parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static UpdateEpochs parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateEpochs parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UpdateEpochs parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateEpochs parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Parser<UpdateEpochs> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void accessClearLastLiveUpdateEpoch(UpdateEpochs message) {
        message.clearLastLiveUpdateEpoch();
    }

    public static void accessClearLastReelUpdateEpoch(UpdateEpochs message) {
        message.clearLastReelUpdateEpoch();
    }

    public static void accessSetLastLiveUpdateEpoch(UpdateEpochs message, long value) {
        message.setLastLiveUpdateEpoch(value);
    }

    public final void clearLastLiveUpdateEpoch() {
        lastLiveUpdateEpoch_ = 0L;
    }

    public final void clearLastReelUpdateEpoch() {
        lastReelUpdateEpoch_ = 0L;
    }

    public final void setLastLiveUpdateEpoch(long lastLiveUpdateEpoch_) {
        this.lastLiveUpdateEpoch_ = lastLiveUpdateEpoch_;
    }

    public final void setLastReelUpdateEpoch(long lastReelUpdateEpoch_) {
        this.lastReelUpdateEpoch_ = lastReelUpdateEpoch_;
    }

    @Override
    public long getLastReelUpdateEpoch() {
        return lastReelUpdateEpoch_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UpdateEpochs();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = {"lastLiveUpdateEpoch_", "lastReelUpdateEpoch_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0003\u0002\u0003", objects);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    Parser<UpdateEpochs> parser = PARSER;
                    if (parser == null) {
                        Parser parser1;
                        synchronized (UpdateEpochs.class) {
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

    @Override
    public long getLastLiveUpdateEpoch() {
        return lastLiveUpdateEpoch_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateEpochs, Builder> implements UpdateEpochsOrBuilder {
        public Builder(ProtoBuilderMarker marker) {
            this();
        }

        public Builder() {
            super(UpdateEpochs.accessGetDefaultInstance());
        }

        public Builder setLastReelUpdateEpoch(long value) {
            copyOnWrite();
            UpdateEpochs.accessSetLastReelUpdateEpoch(instance, value);
            return this;
        }

        @Override
        public long getLastReelUpdateEpoch() {
            return instance.getLastReelUpdateEpoch();
        }

        @Override
        public long getLastLiveUpdateEpoch() {
            return instance.getLastLiveUpdateEpoch();
        }

        public Builder clearLastLiveUpdateEpoch() {
            copyOnWrite();
            UpdateEpochs.accessClearLastLiveUpdateEpoch(instance);
            return this;
        }

        public Builder clearLastReelUpdateEpoch() {
            copyOnWrite();
            UpdateEpochs.accessClearLastReelUpdateEpoch(instance);
            return this;
        }

        public Builder setLastLiveUpdateEpoch(long value) {
            copyOnWrite();
            UpdateEpochs.accessSetLastLiveUpdateEpoch(instance, value);
            return this;
        }
    }
}
