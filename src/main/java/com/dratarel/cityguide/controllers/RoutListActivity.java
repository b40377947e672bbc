/*
 * Lists the translated name of every track in the plain list layout; tapping a row starts nothing.
 */
package com.dratarel.cityguide.controllers;

import android.os.Bundle;

import com.dratarel.cityguide.models.Track;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class RoutListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<String>();
        for (Track track : CommonHelper.trackDao.loadAll()) {
            rows.add(track.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
        }
        showList(rows);
    }
}
