/*
 * Carries the settings of one upload between Android components as a Parcelable: writeToParcel
 * writes the six fields, and the Parcel constructor reads them back in the same order.
 */
package com.zaltatro.roadcondition.service

import android.os.Parcel
import android.os.Parcelable

class UploadParams(
    val eventType: String,
    val fromType: String,
    val duration: Int,
    val parentId: Long,
    val lat: Double,
    val lon: Double
): Parcelable {

    /**
     * Reads must follow the exact order and types used in writeToParcel; a null string in the
     * parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventType)
        parcel.writeString(fromType)
        parcel.writeInt(duration)
        parcel.writeLong(parentId)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UploadParams(eventType='$eventType', fromType='$fromType', duration=$duration, parentId='$parentId', lat=$lat, lon=$lon)"
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UploadParams> {
        override fun createFromParcel(parcel: Parcel): UploadParams {
            return UploadParams(parcel)
        }

        override fun newArray(size: Int): Array<UploadParams?> {
            return arrayOfNulls(size)
        }
    }
}
