package app.wearable

import android.os.Parcel
import android.os.Parcelable
import com.obleno.interactiveadinternal.messages.WearableMessageShakeToWatch

/**
 * Rebuilds WearableMessageShakeToWatch objects from a Parcel by calling their Parcel constructor;
 * newArray returns a null-filled array of the given size.
 */
class WearableShakeToWatchCreator : Parcelable.Creator<WearableMessageShakeToWatch> {
    override fun createFromParcel(parcel: Parcel) = WearableMessageShakeToWatch(parcel)
    override fun newArray(size: Int) = arrayOfNulls<WearableMessageShakeToWatch?>(size)
}
