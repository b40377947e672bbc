package com.dratarel.cityguide.controllers;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dratarel.cityguide.R;

/** The search's sort option and the walk route flag, stored where CommonHelper reads them. */
public class SettingsActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
