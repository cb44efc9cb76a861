package com.velvatix.mobile.core.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class OnboardingPreferencesProto extends
        GeneratedMessageLite<OnboardingPreferencesProto, OnboardingPreferencesProto.OnboardingPreferencesBuilder> implements OnboardingPreferencesProtoOrBuilder {
    private static volatile Parser<OnboardingPreferencesProto> PARSER;
    private static final OnboardingPreferencesProto DEFAULT_INSTANCE;
    public static final int SCREEN_VISIBILITY_FIELD_NUMBER = 1;
    private MapFieldLite<String, Boolean> screenVisibility_;

    public static final class OnboardingPreferencesBuilder extends
            Builder<OnboardingPreferencesProto, OnboardingPreferencesBuilder> implements OnboardingPreferencesProtoOrBuilder {

        public OnboardingPreferencesBuilder(OnboardingPreferencesBuilderTag onboardingPreferencesBuilderTag) {
            this();
        }

        public OnboardingPreferencesBuilder() {
            super(OnboardingPreferencesProto.defaultInstance());
        }

        public OnboardingPreferencesBuilder clearScreenVisibility() {
            copyOnWrite();
            OnboardingPreferencesProto.accessMutableScreenVisibilityMap((OnboardingPreferencesProto) this.instance).clear();
            return this;
        }

        @Override // OnboardingPreferencesProtoOrBuilder
        public boolean containsScreenVisibility(String key) {
            key.getClass();
            return ((OnboardingPreferencesProto) this.instance).getScreenVisibilityMap().containsKey(key);
        }

        @Override // OnboardingPreferencesProtoOrBuilder
        @Deprecated
        public Map<String, Boolean> getScreenVisibility() {
            return getScreenVisibilityMap();
        }

        @Override // OnboardingPreferencesProtoOrBuilder
        public int getScreenVisibilityCount() {
            return ((OnboardingPreferencesProto) this.instance).getScreenVisibilityMap().size();
        }

        @Override // OnboardingPreferencesProtoOrBuilder
        public Map<String, Boolean> getScreenVisibilityMap() {
            return Collections.unmodifiableMap(((OnboardingPreferencesProto) this.instance).getScreenVisibilityMap());
        }

        @Override // OnboardingPreferencesProtoOrBuilder
        public boolean getScreenVisibilityOrDefault(String key, boolean defaultValue) {
            key.getClass();
            Map<String, Boolean> map = ((OnboardingPreferencesProto) this.instance).getScreenVisibilityMap();
            return map.containsKey(key) ? map.get(key).booleanValue() : defaultValue;
        }

        @Override // OnboardingPreferencesProtoOrBuilder
        public boolean getScreenVisibilityOrThrow(String key) {
            key.getClass();
            Map<String, Boolean> map = ((OnboardingPreferencesProto) this.instance).getScreenVisibilityMap();
            if (map.containsKey(key)) {
                return map.get(key).booleanValue();
            }
            throw new IllegalArgumentException();
        }

        public OnboardingPreferencesBuilder putAllScreenVisibility(Map<String, Boolean> values) {
            copyOnWrite();
            OnboardingPreferencesProto.accessMutableScreenVisibilityMap((OnboardingPreferencesProto) this.instance).putAll(values);
            return this;
        }

        public OnboardingPreferencesBuilder putScreenVisibility(String key, boolean value) {
            key.getClass();
            copyOnWrite();
            OnboardingPreferencesProto.accessMutableScreenVisibilityMap((OnboardingPreferencesProto) this.instance).put(key, value);
            return this;
        }

        public OnboardingPreferencesBuilder removeScreenVisibility(String key) {
            key.getClass();
            copyOnWrite();
            OnboardingPreferencesProto.accessMutableScreenVisibilityMap((OnboardingPreferencesProto) this.instance).remove(key);
            return this;
        }
    }

    public static final class ScreenVisibilityEntryHolder {
        public static final MapEntryLite<String, Boolean> screenVisibilityEntry;

        static {
            screenVisibilityEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.BOOL, false);
        }
    }

    private OnboardingPreferencesProto() {
        this.screenVisibility_ = MapFieldLite.emptyMapField();
    }

    public static Map accessMutableScreenVisibilityMap(OnboardingPreferencesProto onboardingPreferencesProto) {
        return onboardingPreferencesProto.getMutableScreenVisibilityMap();
    }

    public static OnboardingPreferencesProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, Boolean> getMutableScreenVisibilityMap() {
        return internalGetMutableScreenVisibility();
    }

    private MapFieldLite<String, Boolean> internalGetMutableScreenVisibility() {
        if (!this.screenVisibility_.isMutable()) {
            this.screenVisibility_ = this.screenVisibility_.mutableCopy();
        }
        return this.screenVisibility_;
    }

    private MapFieldLite<String, Boolean> internalGetScreenVisibility() {
        return this.screenVisibility_;
    }

    public static OnboardingPreferencesBuilder newBuilder(OnboardingPreferencesProto onboardingPreferencesProto) {
        return DEFAULT_INSTANCE.createBuilder(onboardingPreferencesProto);
    }

    public static OnboardingPreferencesProto parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static OnboardingPreferencesProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static OnboardingPreferencesProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static OnboardingPreferencesProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static OnboardingPreferencesProto parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OnboardingPreferencesProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static OnboardingPreferencesProto parseFrom(InputStream inputStream) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static OnboardingPreferencesProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static OnboardingPreferencesProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OnboardingPreferencesProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static OnboardingPreferencesProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OnboardingPreferencesProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<OnboardingPreferencesProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OnboardingPreferencesProto();
            case NEW_BUILDER:
                return new OnboardingPreferencesBuilder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"screenVisibility_", ScreenVisibilityEntryHolder.screenVisibilityEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OnboardingPreferencesProto> parser = PARSER;
                if (parser == null) {
                    synchronized (OnboardingPreferencesProto.class) {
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
        OnboardingPreferencesProto onboardingPreferencesProto = new OnboardingPreferencesProto();
        DEFAULT_INSTANCE = onboardingPreferencesProto;
        GeneratedMessageLite.registerDefaultInstance(OnboardingPreferencesProto.class, onboardingPreferencesProto);
    }

    @Override // OnboardingPreferencesProtoOrBuilder
    public boolean containsScreenVisibility(String key) {
        key.getClass();
        return internalGetScreenVisibility().containsKey(key);
    }

    @Override // OnboardingPreferencesProtoOrBuilder
    @Deprecated
    public Map<String, Boolean> getScreenVisibility() {
        return getScreenVisibilityMap();
    }

    @Override // OnboardingPreferencesProtoOrBuilder
    public int getScreenVisibilityCount() {
        return internalGetScreenVisibility().size();
    }

    @Override // OnboardingPreferencesProtoOrBuilder
    public Map<String, Boolean> getScreenVisibilityMap() {
        return Collections.unmodifiableMap(internalGetScreenVisibility());
    }

    @Override // OnboardingPreferencesProtoOrBuilder
    public boolean getScreenVisibilityOrDefault(String key, boolean defaultValue) {
        key.getClass();
        MapFieldLite<String, Boolean> map = internalGetScreenVisibility();
        return map.containsKey(key) ? map.get(key).booleanValue() : defaultValue;
    }

    @Override // OnboardingPreferencesProtoOrBuilder
    public boolean getScreenVisibilityOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Boolean> map = internalGetScreenVisibility();
        if (map.containsKey(key)) {
            return map.get(key).booleanValue();
        }
        throw new IllegalArgumentException();
    }

    public static OnboardingPreferencesBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static OnboardingPreferencesProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
