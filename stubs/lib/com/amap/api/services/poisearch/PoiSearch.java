// Stand-in for AMap's search SDK (com.amap.api.services.poisearch): a place by its id from the stand-in's data (Places); the answer comes on the main thread, 1000 when found.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

public class PoiSearch {

    /** Code of a search that found nothing. */
    public static final int NOT_FOUND = 1901;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * The category, distanceSort and subPois values are stored, but searchPOIIdAsyn looks only at
     * the id.
     */
    public static class Query {
        final String query;
        final String category;
        final String city;
        boolean distanceSort = true;
        boolean subPois;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void requireSubPois(boolean subPois) {
            this.subPois = subPois;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs at once on the calling thread; for an unknown id the listener gets a null
     * item with NOT_FOUND instead of 1000.
     */
    public void searchPOIIdAsyn(String id) {
        Places.Place place = Places.byId(id);
        final PoiItem item = place == null ? null : new PoiItem(place);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiItemSearched(item, item == null ? NOT_FOUND : 1000);
                }
            }
        });
    }
}
