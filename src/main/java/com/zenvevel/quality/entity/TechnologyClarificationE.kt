/*
 * Carries one record of many string, int and list fields between Android components by flattening
 * it into a Parcel and rebuilding it from one. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, since a Parcel has no field names and is read back strictly
 * in sequence. Nested lists of Company, Parter, Sender and FileE are handled by those types' own
 * CREATOR objects.
 */
package com.zenvevel.quality.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * All properties except the five Int ones are nullable, and a null survives a parcel round trip as
 * null, not as an empty string or list.
 */
data class TechnologyClarificationE(
    val company: String?,
    val company_list: List<Company>?,
    val file_list: List<FileE>?,
    val organ: String?,
    val organ_company: String?,
    val organ_id_union: Int,
    val organ_order: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val parter_list: List<Parter>?,
    val parters: String?,
    val pic_list: List<FileE>?,
    val publisher: String?,
    val publisher_list: List<String>?,
    val quality_disclosure_content: String?,
    val quality_disclosure_date: String?,
    val quality_disclosure_file: String?,
    val quality_disclosure_id: Int,
    val quality_disclosure_pic: String?,
    val quality_disclosure_theme: String?,
    val quality_disclosure_video: String?,
    val quality_organ_publisherId: String?,
    val quality_organ_targetId: String?,
    val quality_staff_senderId: String?,
    val quality_staff_targetId: String?,
    val sender_list: List<Sender>?,
    val senders: String?,
    val video_list: List<FileE>?
) : Parcelable {
    /**
     * Reads mirror writeToParcel one for one. Runs of same-typed fields are easy to misorder: the
     * four ints after organ_company map to organ_id_union, organ_order, organ_pid and organ_type,
     * and swapping two reads would assign values to the wrong properties with no error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(Company.CREATOR),
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(Parter.CREATOR),
        parcel.readString(),
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Sender.CREATOR),
        parcel.readString(),
        parcel.createTypedArrayList(FileE.CREATOR)
    ) {
    }

    /**
     * writeTypedList writes a -1 length for a null list, which createTypedArrayList reads back as
     * null, so null and empty lists stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(company)
        parcel.writeTypedList(company_list)
        parcel.writeTypedList(file_list)
        parcel.writeString(organ)
        parcel.writeString(organ_company)
        parcel.writeInt(organ_id_union)
        parcel.writeInt(organ_order)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
        parcel.writeTypedList(parter_list)
        parcel.writeString(parters)
        parcel.writeTypedList(pic_list)
        parcel.writeString(publisher)
        parcel.writeStringList(publisher_list)
        parcel.writeString(quality_disclosure_content)
        parcel.writeString(quality_disclosure_date)
        parcel.writeString(quality_disclosure_file)
        parcel.writeInt(quality_disclosure_id)
        parcel.writeString(quality_disclosure_pic)
        parcel.writeString(quality_disclosure_theme)
        parcel.writeString(quality_disclosure_video)
        parcel.writeString(quality_organ_publisherId)
        parcel.writeString(quality_organ_targetId)
        parcel.writeString(quality_staff_senderId)
        parcel.writeString(quality_staff_targetId)
        parcel.writeTypedList(sender_list)
        parcel.writeString(senders)
        parcel.writeTypedList(video_list)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelable objects through a static field named CREATOR, and naming the
     * companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<TechnologyClarificationE> {
        override fun createFromParcel(parcel: Parcel): TechnologyClarificationE {
            return TechnologyClarificationE(parcel)
        }

        /**
         * The array starts with every slot null, and the caller fills it.
         */
        override fun newArray(size: Int): Array<TechnologyClarificationE?> {
            return arrayOfNulls(size)
        }
    }
}
