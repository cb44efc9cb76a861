/*
 * Carries one schedule entry that Gson fills from JSON keys, some of which differ from the
 * property names. thumbnailImage maps to imageUrl, originalImage to presenterImageUrl, and
 * catchUpUrl to streamUrl. The entry can be passed between Android components through a
 * hand-written Parcelable. The write and read methods must keep the same field order, because
 * parcel strings are read back by position.
 */
package com.wd.mobile.core.data.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleItemRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("thumbnailImage")
    val imageUrl: String,
    @SerializedName("originalImage")
    val presenterImageUrl: String,
    @SerializedName("catchUpUrl")
    val streamUrl: String? = null,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order. Reordering these lines without reordering
     * createFromParcel would swap values silently.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(presenterImageUrl)
        dest.writeString(streamUrl)
        dest.writeString(startTime)
        dest.writeString(endTime)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleItemRequest> {
        /**
         * Every field except streamUrl is asserted non-null, so a parcel holding null in any of
         * those positions throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleItemRequest {
            return ScheduleItemRequest(
               id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                presenterImageUrl = parcel.readString()!!,
                streamUrl = parcel.readString(),
                startTime = parcel.readString()!!,
                endTime = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ScheduleItemRequest?> {
            return arrayOfNulls(size)
        }
    }

}
