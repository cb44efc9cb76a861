/*
 * Parcelable request with a message string, an optional language and four Long settings whose
 * defaults are -1, -1, 0 and 1. writeToParcel writes two strings and then four longs after the
 * base data, and the parcel constructor reads them back in that order.
 */
package com.obleno.interactiveadinternal.messages

import android.os.Parcel
import android.os.Parcelable
import com.ad.core.wear.communication.WearableMessage

/**
 * JvmOverloads lets Java callers pass only leading arguments, for example just a message, with
 * each later parameter taking its default.
 */
class WearableMessageSpeechToWatch @JvmOverloads constructor(
    val message: String?,
    val language: String? = null,
    val startTime: Long = -1,
    val duration: Long = -1,
    val silenceTimeout: Long = 0,
    val minDuration: Long = 1
) : WearableMessage() {

    /**
     * The four readLong calls map by position to startTime, duration, silenceTimeout and
     * minDuration, so reordering either side silently swaps values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(message)
        parcel.writeString(language)
        parcel.writeLong(startTime)
        parcel.writeLong(duration)
        parcel.writeLong(silenceTimeout)
        parcel.writeLong(minDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WearableMessageSpeechToWatch> {
        override fun createFromParcel(parcel: Parcel): WearableMessageSpeechToWatch {
            return WearableMessageSpeechToWatch(parcel)
        }

        override fun newArray(size: Int): Array<WearableMessageSpeechToWatch?> {
            return arrayOfNulls(size)
        }
    }

}
