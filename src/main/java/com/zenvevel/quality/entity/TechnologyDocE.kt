/*
 * Carries one technology archive document record, with its catalog, its organization and its
 * attached file list, and lets Android pass it between components through a Parcel. The secondary
 * constructor and writeToParcel must handle the sixteen fields in the same order, because Parcel
 * data carries no field names. CREATOR rebuilds instances through that constructor.
 */
package com.zenvevel.quality.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * @Description: 技术资料->档案资料实体类
 */

data class TechnologyDocE(val catalog: String?, val catalog_id: Int, val catalog_id_union: Int,
                          val doc: String?, val doc_create_date: String?, val doc_date: String?,
                          val doc_files: String?, val doc_id: Int, val doc_number: String?, val doc_remarks: String?,
                          val file_list: List<FileE>?, val organ: String?, val organ_id: Int, val organ_id_union: Int,
                          val organ_pid: Int, val organ_type: Int) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on only one side misaligns every later read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(FileE.CREATOR),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(catalog)
        parcel.writeInt(catalog_id)
        parcel.writeInt(catalog_id_union)
        parcel.writeString(doc)
        parcel.writeString(doc_create_date)
        parcel.writeString(doc_date)
        parcel.writeString(doc_files)
        parcel.writeInt(doc_id)
        parcel.writeString(doc_number)
        parcel.writeString(doc_remarks)
        // Pairs with createTypedArrayList(FileE.CREATOR) in the constructor. A null file_list is
        // written as a null marker and read back as null, not as an empty list.
        parcel.writeTypedList(file_list)
        parcel.writeString(organ)
        parcel.writeInt(organ_id)
        parcel.writeInt(organ_id_union)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR matters: the framework looks for a static field by that name when it
     * unparcels.
     */
    companion object CREATOR : Parcelable.Creator<TechnologyDocE> {
        override fun createFromParcel(parcel: Parcel): TechnologyDocE {
            return TechnologyDocE(parcel)
        }

        /**
         * Returns an array of the requested size that is filled with nulls, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<TechnologyDocE?> {
            return arrayOfNulls(size)
        }
    }

}
