package com.zenvevel.common.util

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions

/**
 * Draws the lines of a KML asset (the coordinates of its LineStrings) on the map.
 */
class KmlUtils(private val aMap: AMap, private val context: Context) {

    fun addLine(assetName: String) {
        val kml = context.assets.open(assetName).bufferedReader().use { it.readText() }
        Regex("<coordinates>([\\s\\S]*?)</coordinates>").findAll(kml).forEach { match ->
            val points = match.groupValues[1].trim().split(Regex("\\s+")).mapNotNull { point ->
                val parts = point.split(",")
                if (parts.size < 2) null else LatLng(parts[1].toDouble(), parts[0].toDouble())
            }
            if (points.size > 1) aMap.addPolyline(PolylineOptions().addAll(points).width(8f).color(Color.parseColor("#1E88E5")))
        }
    }
}
