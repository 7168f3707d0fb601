/*
 * Describes one gas with its unit, two thresholds and a maximum, and can be passed between Android
 * components as a Parcelable.
 */
package com.zenvevel.safe.entity

import android.os.Parcel
import android.os.Parcelable

data class GasValueE(val gas: String?, val unit: String?,//气体名，单位
                     val limitValue1: Float, val limitValue2: Float,//木到与轻绿之间的阈值，轻绿与重绿之间的阈值
                     val maxValue: Float//最大规定值
                     ) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and changing either order
     * alone would mix up the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gas)
        parcel.writeString(unit)
        parcel.writeFloat(limitValue1)
        parcel.writeFloat(limitValue2)
        parcel.writeFloat(maxValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR when it rebuilds GasValueE instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GasValueE> {
        override fun createFromParcel(parcel: Parcel): GasValueE {
            return GasValueE(parcel)
        }

        override fun newArray(size: Int): Array<GasValueE?> {
            return arrayOfNulls(size)
        }
    }
}
