/*
 * Parcelable message with a source string and an optional detail. writeToParcel writes both after
 * the base class's data, and the nested CREATOR rebuilds instances through the parcel constructor.
 */
package com.obleno.interactiveadinternal.messages

import android.os.Parcel
import android.os.Parcelable
import com.ad.core.wear.communication.WearableMessage

class WearableMessageTapTapFromWatch @JvmOverloads constructor(
    val source: String?,
    val detail: String? = null
) : WearableMessage() {

    /**
     * Source is read first and detail second; this must keep matching the write order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(source)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR yields the static field Android uses to recreate instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WearableMessageTapTapFromWatch> {
        override fun createFromParcel(parcel: Parcel): WearableMessageTapTapFromWatch {
            return WearableMessageTapTapFromWatch(parcel)
        }

        override fun newArray(size: Int): Array<WearableMessageTapTapFromWatch?> {
            return arrayOfNulls(size)
        }
    }

}
