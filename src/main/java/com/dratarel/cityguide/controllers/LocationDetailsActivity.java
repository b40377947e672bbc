/*
 * Loads a POI, an event and a top100 POI from their id extras. It fills the details layout from
 * the first one found, in the order poi, top100, event, and hides empty fields. The protected
 * fields let subclasses read what was loaded and whether address, phone and www were all blank.
 */
package com.dratarel.cityguide.controllers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratarel.cityguide.R;
import com.dratarel.cityguide.models.Event;
import com.dratarel.cityguide.models.Poi;
import com.dratarel.cityguide.utils.CommonHelper;

/** Name, address, phone and www of the POI, event or top100 entry passed by id. */
public class LocationDetailsActivity extends BaseActivity {

    protected Poi poi;
    protected Event event;
    protected Poi top100;
    protected boolean isAllFieldsEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each missing extra defaults to id 0, so all three loads run on every open.
        poi = CommonHelper.poiDao.load(getIntent().getLongExtra("poiId", 0L));
        event = CommonHelper.eventDao.load(getIntent().getLongExtra("eventId", 0L));
        top100 = CommonHelper.poiDao.load(getIntent().getLongExtra("top100Id", 0L));
        setContentView(R.layout.location_details_activity);
        fillViewWithData();
    }

    /** Hides empty fields, and the route button when the item has no coordinates. */
    protected void fillViewWithData() {
        Poi model = poi != null ? poi : top100;
        if (model != null) {
            fill(model.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()), model.getAddress(),
                    model.getPhone(), model.getWww(), model.getLatitude() != null && model.getLongitude() != null);
        } else {
            fill(event.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()), event.getAddress(),
                    event.getPhone(), event.getWww(), event.getLatitude() != null && event.getLongitude() != null);
        }
    }

    private void fill(String name, String address, String phone, String www, boolean hasCoordinates) {
        showField(R.id.name, name);
        isAllFieldsEmpty = !showField(R.id.address, address) & !showField(R.id.phone, phone) & !showField(R.id.www, www);
        if (!hasCoordinates) {
            // The route button is only ever hidden here, never shown again.
            findViewById(R.id.showRoute).setVisibility(View.GONE);
        }
    }

    private boolean showField(int id, String text) {
        TextView view = (TextView) findViewById(id);
        // Both null and "" count as empty and hide the view.
        boolean shown = text != null && !text.equals("");
        view.setText(text);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }
}
