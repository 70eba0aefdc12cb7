/*
 * Runs an asynchronous keyword POI search and delivers the first page of results to a callback.
 * Each poiSearch call stores its callback in a shared field, and the single listener reads that
 * field when a result arrives.
 */
package com.spring.spark.ui.amap;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * @Package: com.spring.spark.ui.amap
 * @Description: AMap搜索关键字
 */
public class AMapPoiSearchUtil {
    private Context context;
    private PoiSearch.Query query;
    private PoiSearchCallBack callBack;

    public AMapPoiSearchUtil(Context context) {
        this.context = context;
    }

    public void poiSearch(String poiStr, PoiSearchCallBack callBack) {
        this.callBack = callBack;
        // Empty category, with a fixed value as the third argument; only page 1 with 10 items is
        // requested, so later results are never fetched.
        query = new PoiSearch.Query(poiStr, "", "029");
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // Result and error code are passed through unchanged; single-item lookups below are
            // ignored.
            callBack.searched(poiResult, i);
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    };

    /**
     * 回调
     */
    public interface PoiSearchCallBack {
        void searched(PoiResult poiResult, int i);
    }


}
