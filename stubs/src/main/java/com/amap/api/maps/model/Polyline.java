/* Stand-in for the AMap 3D map SDK (not served here): Polyline, a line kept by an AMap. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> keptIn;
    private final Runnable changed;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean visible;
    private boolean dottedLine;

    /** keptIn is the map's line list; changed redraws the map. */
    public Polyline(PolylineOptions options, List<Polyline> keptIn, Runnable changed) {
        this.keptIn = keptIn;
        this.changed = changed;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.visible = options.isVisible();
        this.dottedLine = options.isDottedLine();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed.run();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        changed.run();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed.run();
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    /**
     * Only stored: the stub's MapView draws every visible line solid, where the SDK would draw it
     * dotted.
     */
    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        changed.run();
    }

    public void remove() {
        keptIn.remove(this);
        changed.run();
    }
}
