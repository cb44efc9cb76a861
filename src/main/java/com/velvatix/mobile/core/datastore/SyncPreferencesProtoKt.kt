/*
 * Two ways to obtain a SyncPreferencesProto through the DSL. The first starts from a new empty
 * builder, so any epoch the block does not set keeps the field's default.
 */
package com.velvatix.mobile.core.datastore

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("-initializesyncPreferencesProto")
inline fun syncPreferencesProto(block: com.velvatix.mobile.core.datastore.SyncPreferencesProtoKt.SyncPreferencesDsl.() -> kotlin.Unit): com.velvatix.mobile.core.datastore.SyncPreferencesProto =
    com.velvatix.mobile.core.datastore.SyncPreferencesProtoKt.SyncPreferencesDsl._create(com.velvatix.mobile.core.datastore.SyncPreferencesProto.newBuilder()).apply { block() }._build()

/**
 * This copy runs the block against the receiver's toBuilder and returns a new message, leaving the
 * receiver untouched. For example, copy { lastLiveUpdateEpoch = 5 } keeps the old
 * lastReelUpdateEpoch.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.velvatix.mobile.core.datastore.SyncPreferencesProto.copy(block: com.velvatix.mobile.core.datastore.SyncPreferencesProtoKt.SyncPreferencesDsl.() -> kotlin.Unit): com.velvatix.mobile.core.datastore.SyncPreferencesProto =
  com.velvatix.mobile.core.datastore.SyncPreferencesProtoKt.SyncPreferencesDsl._create(this.toBuilder()).apply { block() }._build()
