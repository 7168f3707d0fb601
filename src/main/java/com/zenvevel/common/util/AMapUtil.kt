package com.zenvevel.common.util

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions

object AMapUtil {

    /** A map without zoom buttons, turned only by gestures. */
    fun aMapSettings(aMap: AMap) {
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
    }

    fun toLanLng(aMap: AMap, latLng: LatLng, zoom: Int) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom.toFloat()))
    }

    /** A marker whose icon stands on the point (anchored at its bottom); isColor: the icon is shown in inverted colours. */
    fun addMarker(aMap: AMap, latLng: LatLng, icon: BitmapDescriptor, anchorX: Float = 0.5f, isColor: Boolean = false): Marker {
        return aMap.addMarker(MarkerOptions().position(latLng).icon(if (isColor) inverted(icon) else icon).anchor(anchorX, 1f))
    }

    /** Each pixel's colour inverted, its alpha kept: a white-on-blue label turns black on orange, set apart and as readable. */
    private fun inverted(icon: BitmapDescriptor): BitmapDescriptor {
        val bitmap = icon.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) bitmap.setPixel(x, y, bitmap.getPixel(x, y) xor 0xFFFFFF)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /** Fits the camera to every point; no points leave the camera where it is. */
    fun setBounds(aMap: AMap, points: List<LatLng>) {
        if (points.isEmpty()) return
        val builder = LatLngBounds.builder()
        for (point in points) builder.include(point)
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
    }
}
