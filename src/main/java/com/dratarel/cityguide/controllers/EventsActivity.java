/*
 * Lists every event by its translated name. On a tap it starts the details screen resolved by
 * getClassForKey, with the event's id under "eventId", the extra that LocationDetailsActivity
 * reads.
 */
package com.dratarel.cityguide.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dratarel.cityguide.models.Event;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class EventsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once and kept final, so a click position maps back to the same event its row was
        // built from.
        final List<Event> events = CommonHelper.eventDao.loadAll();
        List<String> rows = new ArrayList<String>();
        for (Event event : events) {
            rows.add(event.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
        }
        showList(rows).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(EventsActivity.this, commonHelper.getClassForKey(
                        CommonHelper.AvalibleActivities.LocationDetailsActivity)).putExtra("eventId", events.get(position).getId()));
            }
        });
    }
}
