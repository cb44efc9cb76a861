package app.wearable

import android.os.Parcel
import android.os.Parcelable
import com.obleno.interactiveadinternal.messages.WearableMessageTapTapToWatch

/**
 * Rebuilds WearableMessageTapTapToWatch objects from a Parcel by calling their Parcel constructor;
 * newArray returns a null-filled array of the given size.
 */
class WearableTapTapToWatchCreator : Parcelable.Creator<WearableMessageTapTapToWatch> {
    override fun createFromParcel(parcel: Parcel) = WearableMessageTapTapToWatch(parcel)
    override fun newArray(size: Int) = arrayOfNulls<WearableMessageTapTapToWatch?>(size)
}
