/*
 * Converts a Parcelable to raw bytes and back through a platform Parcel; to rebuild the object,
 * pass the bytes from marshall to unmarshall together with the matching Creator.
 */
package app.util2

import android.os.Parcel
import android.os.Parcelable

object ParcelUtils {
    fun marshall(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parcelable.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    fun obtainParcel(bytes: ByteArray): Parcel {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // Parcel.unmarshall leaves the read position at the end of the data, so it is rewound
        // before the caller reads from the returned parcel.
        parcel.setDataPosition(0)
        return parcel
    }

    fun <T : Parcelable> unmarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        return creator.createFromParcel(obtainParcel(bytes))
    }
}
