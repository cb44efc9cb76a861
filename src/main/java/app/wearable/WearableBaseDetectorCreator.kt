package app.wearable

import android.os.Parcel
import android.os.Parcelable
import com.obleno.interactiveadinternal.messages.WearableMessageBaseDetector

/**
 * Rebuilds WearableMessageBaseDetector objects from a Parcel by calling their Parcel constructor;
 * newArray returns a null-filled array of the given size.
 */
class WearableBaseDetectorCreator : Parcelable.Creator<WearableMessageBaseDetector> {
    override fun createFromParcel(parcel: Parcel) = WearableMessageBaseDetector(parcel)
    override fun newArray(size: Int) = arrayOfNulls<WearableMessageBaseDetector?>(size)
}
