package com.amap.api.services.core;

/**
 * Stand-in for one AMap place-search hit. The search stand-in finds none, so nothing makes one
 * in the app.
 */
public class PoiItem {
    private final String title;

    public PoiItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
