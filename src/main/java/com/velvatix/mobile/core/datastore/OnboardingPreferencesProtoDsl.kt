/*
 * Wraps an OnboardingPreferencesProto builder in a Kotlin DSL whose only field is the
 * string-to-boolean screen_visibility map. A builder is passed in through the factory, edited
 * through the map view and its extension operations, and then turned into an immutable message.
 * Every map edit writes straight through to that one builder. So within a single block, a later
 * read of screenVisibility sees entries put earlier in the same block, and nothing is copied until
 * the message is built.
 */
package com.velvatix.mobile.core.datastore

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object OnboardingPreferencesProtoKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class OnboardingPreferencesDsl private constructor(
    private val _builder: com.velvatix.mobile.core.datastore.OnboardingPreferencesProto.OnboardingPreferencesBuilder
  ) {
    public companion object {
      /**
       * _create and _build are internal, but marked PublishedApi so that public inline entry
       * points can call them from bodies inlined into other modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velvatix.mobile.core.datastore.OnboardingPreferencesProto.OnboardingPreferencesBuilder): OnboardingPreferencesDsl = OnboardingPreferencesDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velvatix.mobile.core.datastore.OnboardingPreferencesProto = _builder.build()

    /**
     * `map<string, bool> screen_visibility`
     */
     public val screenVisibility: com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.Boolean, ScreenVisibilityProxy>
      /**
       * Each read wraps the builder's current map in a new DslMap view. The ScreenVisibilityProxy
       * type argument limits the put, set, remove, putAll and clear extensions below to this
       * field's map.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("getScreenVisibilityMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getScreenVisibilityMap()
      )
    /**
     * `map<string, bool> screen_visibility`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putScreenVisibility")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.Boolean, ScreenVisibilityProxy>.put(key: kotlin.String, value: kotlin.Boolean) {
       _builder.putScreenVisibility(key, value)
    }
    /**
     * `map<string, bool> screen_visibility`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setScreenVisibility")
    public operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.Boolean, ScreenVisibilityProxy>.set(key: kotlin.String, value: kotlin.Boolean) {
       // Index assignment such as screenVisibility["intro"] = false goes through put, so both
       // spellings end in the same builder call and a repeated key replaces its old value.
       put(key, value)
    }
    /**
     * `map<string, bool> screen_visibility`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("removeScreenVisibility")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.Boolean, ScreenVisibilityProxy>.remove(key: kotlin.String) {
       _builder.removeScreenVisibility(key)
    }
    /**
     * `map<string, bool> screen_visibility`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllScreenVisibility")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.Boolean, ScreenVisibilityProxy>.putAll(map: kotlin.collections.Map<kotlin.String, kotlin.Boolean?>) {
       _builder.putAllScreenVisibility(map)
    }
    /**
     * `map<string, bool> screen_visibility`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearScreenVisibility")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.Boolean, ScreenVisibilityProxy>.clear() {
       _builder.clearScreenVisibility()
    }

    /**
     * The private constructor means no instance is created here. The class only acts as a type tag
     * on DslMap.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ScreenVisibilityProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
