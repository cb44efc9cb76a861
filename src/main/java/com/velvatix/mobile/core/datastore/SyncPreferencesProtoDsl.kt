/*
 * Kotlin DSL over the SyncPreferencesProto builder that exposes its two int64 epoch fields as
 * mutable properties. Getters and setters pass straight to the wrapped builder, so a value set
 * earlier in a block is what a later getter returns. _build snapshots the builder into an
 * immutable message once the block finishes.
 */
package com.velvatix.mobile.core.datastore

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object SyncPreferencesProtoKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class SyncPreferencesDsl private constructor(
    private val _builder: com.velvatix.mobile.core.datastore.SyncPreferencesProto.SyncPreferencesBuilder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.velvatix.mobile.core.datastore.SyncPreferencesProto.SyncPreferencesBuilder): SyncPreferencesDsl = SyncPreferencesDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.velvatix.mobile.core.datastore.SyncPreferencesProto = _builder.build()

    /**
     * `int64 last_live_update_epoch`
     */
    public var lastLiveUpdateEpoch: kotlin.Long
      @JvmName("getLastLiveUpdateEpoch")
      get() = _builder.getLastLiveUpdateEpoch()
      @JvmName("setLastLiveUpdateEpoch")
      set(value) {
        // There is no range check here, so any Long, including a negative one, is stored as given.
        _builder.setLastLiveUpdateEpoch(value)
      }
    /**
     * `int64 last_live_update_epoch`
     */
    public fun clearLastLiveUpdateEpoch() {
      // Clearing resets the field to its default value, so a later read in the same block returns
      // that default rather than the last value set. The reel field's clear works the same way.
      _builder.clearLastLiveUpdateEpoch()
    }

    /**
     * `int64 last_reel_update_epoch`
     */
    public var lastReelUpdateEpoch: kotlin.Long
      @JvmName("getLastReelUpdateEpoch")
      get() = _builder.getLastReelUpdateEpoch()
      @JvmName("setLastReelUpdateEpoch")
      set(value) {
        _builder.setLastReelUpdateEpoch(value)
      }
    /**
     * `int64 last_reel_update_epoch`
     */
    public fun clearLastReelUpdateEpoch() {
      _builder.clearLastReelUpdateEpoch()
    }

  }
}
