/*
 * Sets up every screen. On create it builds a CommonHelper if none is set, loads a hooks object by
 * class name and calls its onInit; on each resume it calls the hooks' onResume. Subclasses call
 * super.onCreate first, so the helper and hooks exist before they read data or set content, and
 * showList gives them a one-line list layout.
 */
package com.dratarel.cityguide.controllers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dratarel.cityguide.R;
import com.dratarel.cityguide.utils.ActivityHooks;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.List;

/** Base of every screen: the helper, the title, and the app's hooks found by the screen's name. */
public class BaseActivity extends Activity {

    public CommonHelper commonHelper;
    public CommonHelper.AvalibleActivities activityKey;
    protected ActivityHooks hooks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (commonHelper == null) {
            commonHelper = new CommonHelper(this, this);
        }
        // Example: CategoriesActivity looks for
        // pl.torvabex.cityguide.cieszyn.models.CategoriesHooks.
        String hooksName = "pl.torvabex.cityguide.cieszyn.models." + getClass().getSimpleName().replace("Activity", "Hooks");
        try {
            hooks = (ActivityHooks) Class.forName(hooksName).newInstance();
        } catch (ReflectiveOperationException e) {
            // A class that is missing or cannot be instantiated falls back to the do-nothing
            // ActivityHooks, so onInit and onResume always have an object to call.
            hooks = new ActivityHooks();
        }
        hooks.onInit(this, commonHelper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hooks.onResume(this, commonHelper);
    }

    public void setActivityName(String name) {
        setTitle(name);
    }

    /** Shows the rows in the plain list layout. */
    protected ListView showList(List<String> rows) {
        setContentView(R.layout.list_activity);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
