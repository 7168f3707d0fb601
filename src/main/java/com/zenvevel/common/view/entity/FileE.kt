/*
 * Moves a server file's URL, original name and byte size between Android components as a
 * Parcelable; the Parcel constructor reads the three fields in the same order writeToParcel writes
 * them.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A file on the server: its URL, original name and size in bytes.
 */
data class FileE(
    val url: String,
    val org_name: String,
    val file_size: Long
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, because url and org_name are
     * non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(org_name)
        parcel.writeLong(file_size)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileE> {
        override fun createFromParcel(parcel: Parcel): FileE = FileE(parcel)

        override fun newArray(size: Int): Array<FileE?> = arrayOfNulls(size)
    }
}
