/*
 * Carries a media url and an optional thumbnail, and is Parcelable so it can be passed between
 * Android components.
 */
package com.zaltatro.roadcondition.model

import android.os.Parcel
import android.os.Parcelable

class Items(
    var url: String?,
    var thumbnail: String? = null
): Parcelable {
    /**
     * Reads the two strings in the same order that writeToParcel writes them, url then thumbnail;
     * changing one order without the other swaps the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            return Items(parcel)
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }
}
