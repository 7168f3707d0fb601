/*
 * Parcelable account record with the same five fields and parcel layout as Parter: account,
 * account_id, account_job, account_name and account_status, in that order.
 */
package com.zenvevel.quality.entity

import android.os.Parcel
import android.os.Parcelable

data class Sender(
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
     * The write order must match the constructor's read sequence; inserting a field in only one of
     * the two places would shift every value read after it.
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
     * Companion named CREATOR so Android can find the static creator and rebuild Sender from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<Sender> {
        override fun createFromParcel(parcel: Parcel): Sender {
            return Sender(parcel)
        }

        override fun newArray(size: Int): Array<Sender?> {
            return arrayOfNulls(size)
        }
    }

}
