package com.solmevio.hctracker.activities.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A stored project point placed on a map: its position, name (label, also the title), id (the
 * snippet), code, altitude and point type.
 */
public class MyItem implements ClusterItem {

    private final LatLng position;
    private String label;
    private String snippet;
    private String code;
    private double altitude;
    private String type;

    public MyItem(double latitude, double longitude) {
        position = new LatLng(latitude, longitude);
    }

    public MyItem(double latitude, double longitude, String label, String snippet, String code,
                  double altitude, String type) {
        this(latitude, longitude);
        this.label = label;
        this.snippet = snippet;
        this.code = code;
        this.altitude = altitude;
        this.type = type;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getType() {
        return type;
    }

    /** The label, or the code where the point has no label (the old map page's marker title). */
    public String getTitleOrCode() {
        return label == null || label.isEmpty() ? code : label;
    }
}
