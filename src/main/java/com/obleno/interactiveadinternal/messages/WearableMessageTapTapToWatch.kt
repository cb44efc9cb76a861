/*
 * Holds one nullable string that the detector tasks fill with the detector name. writeToParcel
 * writes only that string, and the parcel constructor reads it back.
 */
package com.obleno.interactiveadinternal.messages

import android.os.Parcel
import android.os.Parcelable
import app.wearable.WearableTapTapToWatchCreator
import com.ad.core.wear.communication.WearableMessage

class WearableMessageTapTapToWatch(val payload : String?) :
    WearableMessage() {

    constructor(inParcel: Parcel) : this(
            inParcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payload)
    }

    companion object {
        /**
         * JvmField keeps CREATOR a plain static field, which is where Android looks for the
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WearableMessageTapTapToWatch> = WearableTapTapToWatchCreator()
    }

}
