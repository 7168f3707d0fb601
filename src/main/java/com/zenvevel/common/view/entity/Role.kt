/*
 * Carries a role record across Android Parcel boundaries. writeToParcel writes role, role_id,
 * role_staus and role_type in that order, and the Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

data class Role(
        val role: String?,
        val role_id: Int,
        val role_staus: Int,
        val role_type: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        parcel.writeInt(role_id)
        parcel.writeInt(role_staus)
        parcel.writeInt(role_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild Role values and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Role> {
        override fun createFromParcel(parcel: Parcel): Role {
            return Role(parcel)
        }

        override fun newArray(size: Int): Array<Role?> {
            return arrayOfNulls(size)
        }
    }
}
