/*
 * Builds the rows of a POI list. Each row shows the POI's name in the helper's languages and, when
 * both a location and the POI's coordinates are known, its straight-line distance in kilometres.
 * Tapping a row starts the details screen that getClassForKey resolves, passing the POI's id under
 * extraKey.
 */
package com.dratarel.cityguide.adapters;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dratarel.cityguide.models.Poi;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.List;

/** A row per POI, its name and distance; a tap opens its details with the id as extraKey. */
public class PoisAdapter extends ArrayAdapter<Poi> {

    /**
     * Public so that a screen can change it after building the adapter, as Top100SearchActivity
     * does with "top100Id".
     */
    public String extraKey = "poiId";
    private final CommonHelper commonHelper;
    private final Location location;

    public PoisAdapter(Context context, List<Poi> pois, CommonHelper commonHelper, Location location) {
        // Passing text1 lets the base class fill it with the item's toString, which getView then
        // overwrites with the translated name.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, pois);
        this.commonHelper = commonHelper;
        this.location = location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final Poi poi = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(
                poi.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
        String distance = "";
        // The distance text stays empty without a location or with either coordinate missing, so
        // the second line is blank rather than hidden.
        if (location != null && poi.getLatitude() != null && poi.getLongitude() != null) {
            float[] meters = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), poi.getLatitude(), poi.getLongitude(), meters);
            // Example: 2340 metres gives "2.3 km". The formatter uses the default locale, so the
            // decimal separator can differ.
            distance = String.format("%.1f km", meters[0] / 1000);
        }
        ((TextView) row.findViewById(android.R.id.text2)).setText(distance);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), commonHelper.getClassForKey(
                        CommonHelper.AvalibleActivities.LocationDetailsActivity)).putExtra(extraKey, poi.getId()));
            }
        });
        return row;
    }
}
