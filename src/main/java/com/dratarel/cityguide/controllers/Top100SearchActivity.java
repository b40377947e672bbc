/*
 * Runs the POI search, but its adapter passes the tapped POI's id as "top100Id", so
 * LocationDetailsActivity loads it into its top100 field instead of poi.
 */
package com.dratarel.cityguide.controllers;

import android.content.Context;
import android.location.Location;

import com.dratarel.cityguide.adapters.PoisAdapter;
import com.dratarel.cityguide.models.Poi;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.List;

public class Top100SearchActivity extends PoiSearchActivity {

    @Override
    protected PoisAdapter getAdapter(Context c, List<Poi> list, CommonHelper helper, Location location) {
        PoisAdapter adapter = super.getAdapter(c, list, helper, location);
        adapter.extraKey = "top100Id";
        return adapter;
    }
}
