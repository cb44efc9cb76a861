/*
 * Parcelable with no state: nothing is written or read, so unparceling any parcel yields a fresh,
 * empty WearableMessage.
 */
package com.ad.core.wear.communication

import android.os.Parcel
import android.os.Parcelable

open class WearableMessage() : Parcelable {

    /**
     * Consumes no bytes from the parcel, so its read position is left where it was.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WearableMessage> {
        override fun createFromParcel(parcel: Parcel): WearableMessage {
            return WearableMessage(parcel)
        }

        override fun newArray(size: Int): Array<WearableMessage?> {
            return arrayOfNulls(size)
        }
    }
}
