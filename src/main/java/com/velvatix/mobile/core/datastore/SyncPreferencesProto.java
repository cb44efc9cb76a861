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

public final class SyncPreferencesProto extends
        GeneratedMessageLite<SyncPreferencesProto, SyncPreferencesProto.SyncPreferencesBuilder> implements SyncPreferencesProtoOrBuilder {
    private static volatile Parser<SyncPreferencesProto> PARSER;
    private static final SyncPreferencesProto DEFAULT_INSTANCE;
    public static final int LASTLIVEUPDATEEPOCH_FIELD_NUMBER = 1;
    public static final int LASTREELUPDATEEPOCH_FIELD_NUMBER = 2;
    private long lastLiveUpdateEpoch_;
    private long lastReelUpdateEpoch_;

    public static final class SyncPreferencesBuilder extends
            Builder<SyncPreferencesProto, SyncPreferencesBuilder> implements SyncPreferencesProtoOrBuilder {

        public SyncPreferencesBuilder(SyncPreferencesBuilderTag syncPreferencesBuilderTag) {
            this();
        }

        public SyncPreferencesBuilder() {
            super(SyncPreferencesProto.defaultInstance());
        }

        public SyncPreferencesBuilder clearLastLiveUpdateEpoch() {
            copyOnWrite();
            SyncPreferencesProto.resetLastLiveUpdateEpoch((SyncPreferencesProto) this.instance);
            return this;
        }

        public SyncPreferencesBuilder clearLastReelUpdateEpoch() {
            copyOnWrite();
            SyncPreferencesProto.resetLastReelUpdateEpoch((SyncPreferencesProto) this.instance);
            return this;
        }

        @Override // SyncPreferencesProtoOrBuilder
        public long getLastLiveUpdateEpoch() {
            return ((SyncPreferencesProto) this.instance).getLastLiveUpdateEpoch();
        }

        @Override // SyncPreferencesProtoOrBuilder
        public long getLastReelUpdateEpoch() {
            return ((SyncPreferencesProto) this.instance).getLastReelUpdateEpoch();
        }

        public SyncPreferencesBuilder setLastLiveUpdateEpoch(long value) {
            copyOnWrite();
            SyncPreferencesProto.applyLastLiveUpdateEpoch((SyncPreferencesProto) this.instance, value);
            return this;
        }

        public SyncPreferencesBuilder setLastReelUpdateEpoch(long value) {
            copyOnWrite();
            SyncPreferencesProto.applyLastReelUpdateEpoch((SyncPreferencesProto) this.instance, value);
            return this;
        }
    }

    private SyncPreferencesProto() {
    }

    public static void resetLastLiveUpdateEpoch(SyncPreferencesProto syncPreferencesProto) {
        syncPreferencesProto.clearLastLiveUpdateEpoch();
    }

    public static void resetLastReelUpdateEpoch(SyncPreferencesProto syncPreferencesProto) {
        syncPreferencesProto.clearLastReelUpdateEpoch();
    }

    public static void applyLastLiveUpdateEpoch(SyncPreferencesProto syncPreferencesProto, long value) {
        syncPreferencesProto.setLastLiveUpdateEpoch(value);
    }

    private void clearLastLiveUpdateEpoch() {
        this.lastLiveUpdateEpoch_ = 0;
    }

    private void clearLastReelUpdateEpoch() {
        this.lastReelUpdateEpoch_ = 0;
    }

    public static void applyLastReelUpdateEpoch(SyncPreferencesProto syncPreferencesProto, long value) {
        syncPreferencesProto.setLastReelUpdateEpoch(value);
    }

    public static SyncPreferencesProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SyncPreferencesBuilder newBuilder(SyncPreferencesProto syncPreferencesProto) {
        return DEFAULT_INSTANCE.createBuilder(syncPreferencesProto);
    }

    public static SyncPreferencesProto parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SyncPreferencesProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SyncPreferencesProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SyncPreferencesProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SyncPreferencesProto parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SyncPreferencesProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static SyncPreferencesProto parseFrom(InputStream inputStream) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SyncPreferencesProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SyncPreferencesProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SyncPreferencesProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static SyncPreferencesProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SyncPreferencesProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<SyncPreferencesProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLastLiveUpdateEpoch(long value) {
        this.lastLiveUpdateEpoch_ = value;
    }

    private void setLastReelUpdateEpoch(long value) {
        this.lastReelUpdateEpoch_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SyncPreferencesProto();
            case NEW_BUILDER:
                return new SyncPreferencesBuilder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002\u0003", new Object[]{"lastLiveUpdateEpoch_", "lastReelUpdateEpoch_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SyncPreferencesProto> parser = PARSER;
                if (parser == null) {
                    synchronized (SyncPreferencesProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        SyncPreferencesProto syncPreferencesProto = new SyncPreferencesProto();
        DEFAULT_INSTANCE = syncPreferencesProto;
        GeneratedMessageLite.registerDefaultInstance(SyncPreferencesProto.class, syncPreferencesProto);
    }

    @Override // SyncPreferencesProtoOrBuilder
    public long getLastLiveUpdateEpoch() {
        return this.lastLiveUpdateEpoch_;
    }

    @Override // SyncPreferencesProtoOrBuilder
    public long getLastReelUpdateEpoch() {
        return this.lastReelUpdateEpoch_;
    }

    public static SyncPreferencesBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SyncPreferencesProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
