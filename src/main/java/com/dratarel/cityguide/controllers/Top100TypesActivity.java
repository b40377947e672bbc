package com.dratarel.cityguide.controllers;

import android.os.Bundle;
import android.view.View;

import com.dratarel.cityguide.R;

/** The Top 100 screen: show the entries on a map or search them, as the app says. */
public abstract class Top100TypesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top100_types_activity);
    }

    public abstract void onShowOnMap(View view);

    public abstract void onSearchAtraction(View view);
}
