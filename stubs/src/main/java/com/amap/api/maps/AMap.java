/* Stand-in for the AMap 3D map SDK (not served here): AMap, the map of a MapView; keeps its markers, lines,
 * camera, settings and listeners. */
package com.amap.api.maps;

import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final Runnable redraw;
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10f);
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    AMap(MapView view) {
        this.view = view;
        this.redraw = view::postInvalidate;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    /** The markers on the map, in drawing order. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Not in the real SDK: the lines on the map, so that a test can read them. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        redraw.run();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        if (update.bounds != null) {
            target = center(update.bounds);
            zoom = fitZoom(update.bounds, update.padding, zoom);
        }
        cameraPosition = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)),
                cameraPosition.tilt, cameraPosition.bearing);
        redraw.run();
    }

    /** Moves at once; there is no animation here. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The plain map has nothing to load, so the listener is called at once. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    /** The screen point of latLng in the view: a flat projection around the camera target. */
    PointF toScreenLocation(LatLng latLng) {
        double pixelsPerDegree = pixelsPerDegree(cameraPosition.zoom);
        LatLng target = cameraPosition.target;
        return new PointF((float) (view.getWidth() / 2.0 + (latLng.longitude - target.longitude) * pixelsPerDegree),
                (float) (view.getHeight() / 2.0 - (latLng.latitude - target.latitude) * pixelsPerDegree));
    }

    private static double pixelsPerDegree(float zoom) {
        return 256.0 * Math.pow(2, zoom) / 360.0;
    }

    private static LatLng center(LatLngBounds bounds) {
        return new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
    }

    /** The zoom at which the bounds fill the view less the padding; the given zoom if the view has no size yet. */
    private float fitZoom(LatLngBounds bounds, int padding, float zoom) {
        double width = view.getWidth() - 2.0 * padding;
        double height = view.getHeight() - 2.0 * padding;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (width <= 0 || height <= 0 || (latSpan <= 0 && lngSpan <= 0)) {
            return zoom;
        }
        double degreesPerPixel = Math.max(lngSpan / width, latSpan / height);
        return (float) (Math.log(360.0 / 256.0 / degreesPerPixel) / Math.log(2));
    }

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> polylines() {
        return polylines;
    }
}
