/*
 * Parcelable holder for a nullable url and thumbnail. The Parcel constructor reads the two strings
 * in the same order that writeToParcel writes them, url first, so the object rebuilds correctly.
 */
package com.pridator.module.tanlu.model

import android.os.Parcel
import android.os.Parcelable

class Items(var url: String? = null, var thumbnail: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in the Parcel constructor, or the two fields
        // are swapped.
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
