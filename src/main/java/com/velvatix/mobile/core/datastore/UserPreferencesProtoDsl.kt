/*
 * Wraps a UserSettings.Builder in a Kotlin DSL so callers can edit settings by assigning
 * properties inside a lambda and get a new immutable UserSettings back. updateUserPreferences
 * copies the receiver with toBuilder and passes that builder to Dsl.create. It then runs the
 * lambda against the Dsl and calls build, leaving the original message unchanged. Every getter and
 * setter goes straight to that one shared builder, so a read later in the same block sees earlier
 * assignments. create and build are internal but @PublishedApi so the public inline function can
 * call them from other modules.
 */
package com.velvatix.mobile.core.datastore

import com.google.protobuf.kotlin.ProtoDslMarker

object UserPreferencesProtoDsl {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @ProtoDslMarker
    class Dsl private constructor(
        private val _builder: UserSettings.Builder
    ) {
        var defaultStationId: kotlin.String
            @JvmName("getDefaultStationId")
            get() = _builder.getDefaultStationId()
            @JvmName("setDefaultStationId")
            set(value) {
                _builder.setDefaultStationId(value)
            }
        /**
         * Each clear function resets its field to the proto default, here the empty string, not to
         * the value the copy started with.
         */
        fun clearDefaultStationId() {
            _builder.clearDefaultStationId()
        }
        var liveStationId: kotlin.String
            @JvmName("getLiveStationId")
            get() = _builder.getLiveStationId()
            @JvmName("setLiveStationId")
            set(value) {
                _builder.setLiveStationId(value)
            }
        fun clearLiveStationId() {
            _builder.clearLiveStationId()
        }
        /**
         * A plain Int with no bounds check; `+= 1` on Int.MAX_VALUE wraps to Int.MIN_VALUE before
         * the value reaches the builder.
         */
        var appLaunchesCounter: kotlin.Int
            @JvmName("getAppLaunchesCounter")
            get() = _builder.getAppLaunchesCounter()
            @JvmName("setAppLaunchesCounter")
            set(value) {
                _builder.setAppLaunchesCounter(value)
            }
        fun clearAppLaunchesCounter() {
            _builder.clearAppLaunchesCounter()
        }
        var lastReviewPromptEpoch: kotlin.Long
            @JvmName("getLastReviewPromptEpoch")
            get() = _builder.getLastReviewPromptEpoch()
            @JvmName("setLastReviewPromptEpoch")
            set(value) {
                _builder.setLastReviewPromptEpoch(value)
            }
        fun clearLastReviewPromptEpoch() {
            _builder.clearLastReviewPromptEpoch()
        }
        /**
         * Cleared boolean fields read back as false.
         */
        var notificationPermission: kotlin.Boolean
            @JvmName("getNotificationPermission")
            get() = _builder.getNotificationPermission()
            @JvmName("setNotificationPermission")
            set(value) {
                _builder.setNotificationPermission(value)
            }
        fun clearNotificationPermission() {
            _builder.clearNotificationPermission()
        }
        var locationPermission: kotlin.Boolean
            @JvmName("getLocationPermission")
            get() = _builder.getLocationPermission()
            @JvmName("setLocationPermission")
            set(value) {
                _builder.setLocationPermission(value)
            }
        fun clearLocationPermission() {
            _builder.clearLocationPermission()
        }
        var emailCreatedTimeEpoch: kotlin.Long
            @JvmName("getEmailCreatedTimeEpoch")
            get() = _builder.getEmailCreatedTime()
            @JvmName("setEmailCreatedTimeEpoch")
            set(value) {
                _builder.setEmailCreatedTimeEpoch(value)
            }
        fun clearEmailCreatedTimeEpoch() {
            _builder.clearEmailCreatedTimeEpoch()
        }
        /**
         * This is the raw enum number. A number with no matching constant is kept as-is, and the
         * typed emailVerificationStatus then reads UNRECOGNIZED. Both views share one field, so
         * assigning either one overwrites the other.
         */
        var emailVerificationStatusValue: kotlin.Int
            @JvmName("getEmailVerificationStatusValue")
            get() = _builder.getEmailVerificationStatusValue()
            @JvmName("setEmailVerificationStatusValue")
            set(value) {
                _builder.setEmailVerificationStatusValue(value)
            }
        var streamQualityValue: kotlin.Int
            @JvmName("getStreamQualityValue")
            get() = _builder.getStreamQualityValue()
            @JvmName("setStreamQualityValue")
            set(value) {
                _builder.setStreamQualityValue(value)
            }
        /**
         * The typed view of the same field as emailVerificationStatusValue. Passing UNRECOGNIZED
         * to this setter makes protobuf throw IllegalArgumentException.
         */
        var emailVerificationStatus: EmailVerificationStatusProto
            @JvmName("getEmailVerificationStatus")
            get() = _builder.getEmailVerificationStatus()
            @JvmName("setEmailVerificationStatus")
            set(value) {
                _builder.setEmailVerificationStatus(value)
            }
        /**
         * Resets the field to enum number 0, whichever constant that is.
         */
        fun clearEmailVerificationStatus() {
            _builder.clearEmailVerificationStatus()
        }
        var userCpn: kotlin.String
            @JvmName("getUserCpn")
            get() = _builder.getUserCpn()
            @JvmName("setUserCpn")
            set(value) {
                _builder.setUserCpn(value)
            }
        fun clearUserCpn() {
            _builder.clearUserCpn()
        }
        /**
         * Shares one field with streamQualityValue, following the same rules as
         * emailVerificationStatus.
         */
        var streamQuality: StreamQualityProto
            @JvmName("getStreamQuality")
            get() = _builder.getStreamQuality()
            @JvmName("setStreamQuality")
            set(value) {
                _builder.setStreamQuality(value)
            }
        fun clearStreamQuality() {
            _builder.clearStreamQuality()
        }
        /**
         * Produces the immutable message. Only updateUserPreferences calls it, once per block.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun build(): UserSettings = _builder.build()
        /**
         * Example: for settings whose appLaunchesCounter is 4, settings.updateUserPreferences {
         * appLaunchesCounter += 1 } returns a copy holding 5, while settings still holds 4.
         */
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun create(builder: UserSettings.Builder): Dsl = Dsl(builder)
        }
    }
}

/**
 * Copies the settings, applies [block] to the copy's fields and returns the result.
 */
@kotlin.jvm.JvmSynthetic
inline fun UserSettings.updateUserPreferences(block: UserPreferencesProtoDsl.Dsl.() -> kotlin.Unit): UserSettings =
    UserPreferencesProtoDsl.Dsl.create(this.toBuilder()).apply { block() }.build()
