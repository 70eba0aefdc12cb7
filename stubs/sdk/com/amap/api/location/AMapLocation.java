package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location result: a platform {@link Location}, since there is no AMap
 * positioning service here. It carries no reverse-geocoded names, so the name getters answer ""
 * (never null). {@link #getErrorCode()} is 0 for a fix and 1 when the device had none.
 */
public class AMapLocation extends Location {
    private final int errorCode;

    /** A fix taken from the platform. */
    public AMapLocation(Location location) {
        super(location);
        errorCode = 0;
    }

    /** No fix: coordinates 0, error code 1. */
    public AMapLocation() {
        super("");
        errorCode = 1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAoiName() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
