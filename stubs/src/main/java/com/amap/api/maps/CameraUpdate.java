/* Stand-in for the AMap 3D map SDK (not served here): CameraUpdate, a camera move made by CameraUpdateFactory. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    /** Null keeps the current target. */
    final LatLng target;
    /** NaN keeps the current zoom. */
    final float zoom;
    /** Non-null: fit these bounds, with padding pixels around them. */
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
