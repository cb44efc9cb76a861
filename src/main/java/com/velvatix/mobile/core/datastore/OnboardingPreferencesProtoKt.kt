/*
 * Two entry points for the onboarding DSL. The first starts from an empty builder, so the map
 * starts empty. Both run the block against the builder and return a freshly built immutable
 * message.
 */
package com.velvatix.mobile.core.datastore

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("-initializeonboardingPreferencesProto")
inline fun onboardingPreferencesProto(block: com.velvatix.mobile.core.datastore.OnboardingPreferencesProtoKt.OnboardingPreferencesDsl.() -> kotlin.Unit): com.velvatix.mobile.core.datastore.OnboardingPreferencesProto =
    com.velvatix.mobile.core.datastore.OnboardingPreferencesProtoKt.OnboardingPreferencesDsl._create(com.velvatix.mobile.core.datastore.OnboardingPreferencesProto.newBuilder()).apply { block() }._build()

/**
 * copy starts from the receiver's toBuilder, so the receiver is unchanged and untouched entries
 * carry over. For example, copying a message holding intro=true with a block setting tour=false
 * yields both entries.
 */
@kotlin.jvm.JvmSynthetic
public inline fun OnboardingPreferencesProto.copy(block: com.velvatix.mobile.core.datastore.OnboardingPreferencesProtoKt.OnboardingPreferencesDsl.() -> kotlin.Unit): com.velvatix.mobile.core.datastore.OnboardingPreferencesProto =
  com.velvatix.mobile.core.datastore.OnboardingPreferencesProtoKt.OnboardingPreferencesDsl._create(this.toBuilder()).apply { block() }._build()
