package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's location source: what feeds the map's my-location layer. {@link AMap}
 * activates it when that layer is turned on and deactivates it when turned off.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** Where the source hands each new location to the map. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
