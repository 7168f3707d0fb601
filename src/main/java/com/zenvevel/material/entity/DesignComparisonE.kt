/*
 * Carries a material's dosage comparison record between Android components by flattening it into a
 * Parcel. The Parcel constructor and writeToParcel must handle all eighteen fields in the same
 * order and with the same types, because a Parcel stores no field names. Changing one side without
 * the other shifts every later value.
 */
package com.zenvevel.material.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The String fields are nullable so they can take the null that Parcel.readString may return,
 * while the four Int fields are always non-null.
 */
data class DesignComparisonE(
    val dosage_percent: String?,
    val dosage_status: Int,
    val left_dosage: String?,
    val material_information: String?,
    val material_information_id: Int,
    val material_information_name: String?,
    val material_information_specification: String?,
    val material_information_submit_time: String?,
    val material_information_unit: String?,
    val plan_dosage: String?,
    val real_dosage: String?,
    val total_dosage_percent: String?,
    val total_dosage_status: Int,
    val total_left_dosage: String?,
    val total_plan_dosage: String?,
    val total_real_dosage: String?,
    val total_usage_statistics_quantity: String?,
    val usage_statistics_quantity: Int
) : Parcelable {
    // 实现Parcelable接口
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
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
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * Writes the fields in declaration order to mirror the Parcel constructor. For example, the
     * first three writes are String, Int, String, so the constructor reads with readString,
     * readInt, readString. The flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dosage_percent)
        parcel.writeInt(dosage_status)
        parcel.writeString(left_dosage)
        parcel.writeString(material_information)
        parcel.writeInt(material_information_id)
        parcel.writeString(material_information_name)
        parcel.writeString(material_information_specification)
        parcel.writeString(material_information_submit_time)
        parcel.writeString(material_information_unit)
        parcel.writeString(plan_dosage)
        parcel.writeString(real_dosage)
        parcel.writeString(total_dosage_percent)
        parcel.writeInt(total_dosage_status)
        parcel.writeString(total_left_dosage)
        parcel.writeString(total_plan_dosage)
        parcel.writeString(total_real_dosage)
        parcel.writeString(total_usage_statistics_quantity)
        parcel.writeInt(usage_statistics_quantity)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Android finds the creator through a static field named CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<DesignComparisonE> {
        override fun createFromParcel(parcel: Parcel): DesignComparisonE {
            return DesignComparisonE(parcel)
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<DesignComparisonE?> {
            return arrayOfNulls(size)
        }
    }
}
