/* Stand-in for the AMap 3D map SDK (not served here): Marker, a marker kept by an AMap with its image,
 * position and attached object. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Marker {

    private final List<Marker> keptIn;
    private final Runnable changed;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private String title;
    private boolean visible;
    private boolean infoWindowShown;
    private Object object;

    /** keptIn is the map's marker list, in drawing order; changed redraws the map. */
    public Marker(MarkerOptions options, List<Marker> keptIn, Runnable changed) {
        this.keptIn = keptIn;
        this.changed = changed;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.title = options.getTitle();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed.run();
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    /**
     * Does not redraw, unlike setPosition, so a new anchor shows only at the next draw; the SDK
     * moves the icon at once.
     */
    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed.run();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Only sets a flag; no info window is drawn, whereas the SDK shows one above the marker.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Moves the marker to the end of the drawing order. */
    public void setToTop() {
        if (keptIn.remove(this)) {
            keptIn.add(this);
            changed.run();
        }
    }

    public void remove() {
        keptIn.remove(this);
        changed.run();
    }
}
