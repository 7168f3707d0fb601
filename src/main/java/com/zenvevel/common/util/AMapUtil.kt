package com.zenvevel.common.util

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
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

    /** A marker whose icon stands on the point (anchored at its bottom); isColor: the icon is a coloured one. */
    fun addMarker(aMap: AMap, latLng: LatLng, icon: BitmapDescriptor, anchorX: Float = 0.5f, isColor: Boolean = false): Marker {
        return aMap.addMarker(MarkerOptions().position(latLng).icon(icon).anchor(anchorX, 1f))
    }

    /** Fits the camera to every point; no points leave the camera where it is. */
    fun setBounds(aMap: AMap, points: List<LatLng>) {
        if (points.isEmpty()) return
        val builder = LatLngBounds.builder()
        for (point in points) builder.include(point)
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
    }
}
