/*
 * Immutable organization record holding a nullable name plus id, parent id and type ints, made
 * Parcelable so it can travel in an Intent or Bundle.
 */
package com.zenvevel.quality.entity

import android.os.Parcel
import android.os.Parcelable

data class Company(
    val organ: String?,
    val organ_id: Int,
    val organ_pid: Int,
    val organ_type: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * These writes (organ, organ_id, organ_pid, organ_type) must stay in the same order as the
     * reads in the parcel constructor. Swapping any two would misassign ints or misread the
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(organ)
        parcel.writeInt(organ_id)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to rebuild Company from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            return Company(parcel)
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }

}
