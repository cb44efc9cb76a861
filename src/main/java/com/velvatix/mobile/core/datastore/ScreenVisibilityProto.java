package com.velvatix.mobile.core.datastore;

import java.util.Map;

public final class ScreenVisibilityProto extends
    com.google.protobuf.GeneratedMessageLite<
        ScreenVisibilityProto, ScreenVisibilityProto.ScreenVisibilityBuilder> implements
    ScreenVisibilityProtoOrBuilder {
  public static final int SCREEN_VISIBILITY_FIELD_NUMBER = 1;
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.Boolean> screenVisibility_ =
      com.google.protobuf.MapFieldLite.emptyMapField();

  public final Map<String, Boolean> getMutableScreenVisibilityMap() {
    return getMutableScreenVisibility();
  }

  // Gives the builder write access to the message's map
  public static Map mutableScreenVisibilityOf(ScreenVisibilityProto message) {
    return message.getMutableScreenVisibilityMap();
  }

public static final class ScreenVisibilityBuilder extends
    com.google.protobuf.GeneratedMessageLite.Builder<
        ScreenVisibilityProto, ScreenVisibilityBuilder> implements
    ScreenVisibilityProtoOrBuilder {
  // The parameter is an unused marker
  public ScreenVisibilityBuilder(PlaybackSource marker) {
    this();
  }

  // Construct using com.velvatix.mobile.core.datastore.ScreenVisibilityProto.newBuilder()
  public ScreenVisibilityBuilder() {
    super(ScreenVisibilityProto.defaultInstance());
  }


  @java.lang.Override
  @SuppressWarnings("unused")
  public int getScreenVisibilityCount() {
    return instance.getScreenVisibilityMap().size();
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  @java.lang.Override

  @SuppressWarnings("unused")
  public boolean containsScreenVisibility(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    return instance.getScreenVisibilityMap().containsKey(key);
  }

  public ScreenVisibilityBuilder clearScreenVisibility() {
    copyOnWrite();
    ScreenVisibilityProto.mutableScreenVisibilityOf(instance).clear();
    return this;
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */

  @SuppressWarnings("unused")
  public ScreenVisibilityBuilder removeScreenVisibility(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    copyOnWrite();
    ScreenVisibilityProto.mutableScreenVisibilityOf(instance).remove(key);
    return this;
  }
  /**
   * Use {@link #getScreenVisibilityMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  @SuppressWarnings("unused")
  public java.util.Map<java.lang.String, java.lang.Boolean> getScreenVisibility() {
    return getScreenVisibilityMap();
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  @java.lang.Override


  @SuppressWarnings("unused")
  public java.util.Map<java.lang.String, java.lang.Boolean> getScreenVisibilityMap() {
    return java.util.Collections.unmodifiableMap(
        instance.getScreenVisibilityMap());
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  @java.lang.Override

  @SuppressWarnings("unused")
  public boolean getScreenVisibilityOrDefault(
      java.lang.String key,
      boolean defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.Boolean> map =
        instance.getScreenVisibilityMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  @java.lang.Override

  @SuppressWarnings("unused")
  public boolean getScreenVisibilityOrThrow(java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.Boolean> map =
        instance.getScreenVisibilityMap();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  @SuppressWarnings("unused")
  public ScreenVisibilityBuilder putScreenVisibility(
      java.lang.String key,
      boolean value) {
    if (key == null) { throw new NullPointerException(); }

    copyOnWrite();
    ScreenVisibilityProto.mutableScreenVisibilityOf(instance).put(key, value);
    return this;
  }
  @SuppressWarnings("unused")
  public ScreenVisibilityBuilder putAllScreenVisibility(
      java.util.Map<java.lang.String, java.lang.Boolean> values) {
    copyOnWrite();
    ScreenVisibilityProto.mutableScreenVisibilityOf(instance).putAll(values);
    return this;
  }
}
  public static final class ScreenVisibilityDefaults {
    public static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.Boolean> DEFAULT_ENTRY =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, java.lang.Boolean>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.BOOL,
                false);
  }

  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  public final com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.Boolean>
  getMutableScreenVisibility() {
    if (!screenVisibility_.isMutable()) {
      screenVisibility_ = screenVisibility_.mutableCopy();
    }
    return screenVisibility_;
  }
  public final com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.Boolean>
  getScreenVisibilityInternal() {
    return screenVisibility_;
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  @SuppressWarnings("unused")
  public int getScreenVisibilityCount() {
    return getScreenVisibilityInternal().size();
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */

  @SuppressWarnings("unused")
  public boolean containsScreenVisibility(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    return getScreenVisibilityInternal().containsKey(key);
  }
  /**
   * Use {@link #getScreenVisibilityMap()} instead.
   */
  @java.lang.Deprecated


  @SuppressWarnings("unused")
  public java.util.Map<java.lang.String, java.lang.Boolean> getScreenVisibility() {
    return getScreenVisibilityMap();
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */

  public java.util.Map<java.lang.String, java.lang.Boolean> getScreenVisibilityMap() {
    return java.util.Collections.unmodifiableMap(
        getScreenVisibilityInternal());
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */

  @SuppressWarnings("unused")
  public boolean getScreenVisibilityOrDefault(
      java.lang.String key,
      boolean defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.Boolean> map =
        getScreenVisibilityInternal();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */

  @SuppressWarnings("unused")
  public boolean getScreenVisibilityOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.Boolean> map =
        getScreenVisibilityInternal();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ScreenVisibilityBuilder newBuilder() {
    return (ScreenVisibilityBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ScreenVisibilityBuilder newBuilder(com.velvatix.mobile.core.datastore.ScreenVisibilityProto prototype) {
    return (ScreenVisibilityBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.velvatix.mobile.core.datastore.ScreenVisibilityProto();
      }
      case NEW_BUILDER: {
        return new ScreenVisibilityProto.ScreenVisibilityBuilder(null);
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "screenVisibility_",
            ScreenVisibilityDefaults.DEFAULT_ENTRY,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.velvatix.mobile.core.datastore.ScreenVisibilityProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.velvatix.mobile.core.datastore.ScreenVisibilityProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  private static final com.velvatix.mobile.core.datastore.ScreenVisibilityProto DEFAULT_INSTANCE;
  static {
    ScreenVisibilityProto defaultInstance = new ScreenVisibilityProto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ScreenVisibilityProto.class, defaultInstance);
  }

  public static com.velvatix.mobile.core.datastore.ScreenVisibilityProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ScreenVisibilityProto> PARSER;

  public static com.google.protobuf.Parser<ScreenVisibilityProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static ScreenVisibilityProto defaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
