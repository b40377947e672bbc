/*
 * Base of the Robolectric tests. Before each test it closes the shared database, so a new
 * CommonHelper reopens it. It offers helpers that insert categories, POIs and default-language
 * translations, start a screen with an intent, and read what a screen started or loaded into a
 * WebView.
 */
package com.dratarel.cityguide;

import android.app.Activity;
import android.content.*;
import android.webkit.WebView;

import com.dratarel.cityguide.models.*;
import com.dratarel.cityguide.utils.CommonHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.robolectric.Shadows.shadowOf;

/** Each test starts on an empty guide. */
@RunWith(RobolectricTestRunner.class)
public abstract class GuideTest {

    protected CommonHelper helper;

    @Before
    public void openEmptyGuide() {
        if (CommonHelper.db != null) {
            // CommonHelper reopens the database and rebuilds its DAOs only when db is null or
            // closed.
            CommonHelper.db.close();
        }
        helper = new CommonHelper(RuntimeEnvironment.getApplication(), null);
    }

    /** text("POI", 3, "NAME", "Zamek") names POI 3 in the default language. */
    protected static long text(String owner, long ownerId, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        values.put(owner + "_ID", ownerId);
        values.put("LANGUAGE_ID", CommonHelper.defaultLanguage.getId());
        // Arguments alternate column and value; an odd count runs past the end of the array.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        CommonHelper.db.insert(owner + "_TRANSLATION", null, values);
        return ownerId;
    }

    protected static long category(long parent, String name, Long reference) {
        // The slug is the lowercased name, and insert returns the new row id, which text then
        // names.
        return text("CATEGORY", CommonHelper.categoryDao.insert(new Category(null, name.toLowerCase(), parent, reference)), "NAME", name);
    }

    protected static long poi(long categoryId, String name, Double latitude, Double longitude, boolean onTop) {
        return text("POI", CommonHelper.poiDao.insert(new Poi(null, categoryId, onTop, latitude, longitude, null, null, null, null)), "NAME", name);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setup() runs the activity through its creation lifecycle, so onCreate and the onResume
        // hooks have run when it returns.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String html(Object webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }
}
