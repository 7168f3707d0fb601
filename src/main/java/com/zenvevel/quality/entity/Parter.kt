/*
 * Immutable account record with nullable strings and int id and status fields, made Parcelable.
 * The parcel constructor reads its five fields in exactly the order that writeToParcel writes
 * them.
 */
package com.zenvevel.quality.entity

import android.os.Parcel
import android.os.Parcelable

data class Parter(
    val account: String?,
    val account_id: Int,
    val account_job: String?,
    val account_name: String?,
    val account_status: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * String and int writes alternate exactly as the constructor reads them. readString may return
     * null, which the String? fields accept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeInt(account_id)
        parcel.writeString(account_job)
        parcel.writeString(account_name)
        parcel.writeInt(account_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static field Android needs to recreate Parter.
     * newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Parter> {
        override fun createFromParcel(parcel: Parcel): Parter {
            return Parter(parcel)
        }

        override fun newArray(size: Int): Array<Parter?> {
            return arrayOfNulls(size)
        }
    }

}
