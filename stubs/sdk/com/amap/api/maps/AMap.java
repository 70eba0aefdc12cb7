/*
 * getMapScreenMarkers returns the live list of every marker added, not only the markers in the
 * visible area as AMap does. Turning the layer on before a source is set never activates that
 * source.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map controller, without the renderer: it keeps the markers, the camera and
 * the location source (activated while the my-location layer is on, its last location kept), and
 * draws nothing.
 */
public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource != null && enabled != myLocationEnabled) {
            if (enabled) {
                locationSource.activate(new LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        myLocation = location;
                    }
                });
            } else {
                locationSource.deactivate();
            }
        }
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public Location getMyLocation() {
        return myLocation;
    }
}
