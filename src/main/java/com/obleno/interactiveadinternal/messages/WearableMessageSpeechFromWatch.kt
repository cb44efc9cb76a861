/*
 * Parcelable message with a transcript, an optional list of alternative strings and an integer
 * confidence that defaults to -1. writeToParcel writes these after the base class's data, and the
 * parcel constructor reads the three fields in that same order.
 */
package com.obleno.interactiveadinternal.messages

import android.os.Parcel
import android.os.Parcelable
import com.ad.core.wear.communication.WearableMessage

class WearableMessageSpeechFromWatch @JvmOverloads constructor(
    val transcript: String?,
    val alternatives: MutableList<String>? = null,
    val confidence: Int = -1
) : WearableMessage() {

    /**
     * Transcript, then the string list, then the int, matching the order of the writes below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(transcript)
        // A null list is written as length -1, which createStringArrayList reads back as null, so
        // a missing list stays null after the round trip.
        parcel.writeStringList(alternatives)
        parcel.writeInt(confidence)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WearableMessageSpeechFromWatch> {
        override fun createFromParcel(parcel: Parcel): WearableMessageSpeechFromWatch {
            return WearableMessageSpeechFromWatch(parcel)
        }

        override fun newArray(size: Int): Array<WearableMessageSpeechFromWatch?> {
            return arrayOfNulls(size)
        }
    }

}
