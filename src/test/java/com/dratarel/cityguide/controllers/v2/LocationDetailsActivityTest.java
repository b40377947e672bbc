/*
 * Checks the details screen for a place, an event and a Top 100 entry. Each test opens the screen
 * with a single id extra, and the key of that extra (poiId, eventId or top100Id) chooses the title
 * and text shown. Photos are read from files named after the place and its photo rows, so they
 * must be written before the screen under test is opened.
 */
package com.dratarel.cityguide.controllers.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.ImageView;

import com.dratarel.cityguide.*;
import com.dratarel.cityguide.controllers.ImagePreviewActivity;
import com.dratarel.cityguide.models.*;
import com.dratarel.cityguide.utils.CommonHelper;

import org.junit.*;

import java.io.FileOutputStream;

public class LocationDetailsActivityTest extends GuideTest {

    private long poiId;

    @Before
    public void setUp() {
        // The place has an address and a phone number but no image file, so its image area stays
        // hidden.
        poiId = text("POI", CommonHelper.poiDao.insert(new Poi(null, category(0, "Castles", null), false, 49.75, 18.63, null,
                "Zamkowa 3", "123456", "")), "NAME", "Zamek", "DESCRIPTION", "Old tower");
    }

    private static LocationDetailsActivity open(String key, long id) {
        return open(LocationDetailsActivity.class, new Intent().putExtra(key, id));
    }

    /**
     * Reads the visibility of one view, to check whether a row is hidden.
     */
    private static int visibility(LocationDetailsActivity details, int id) {
        return details.findViewById(id).getVisibility();
    }

    /**
     * Writes a square JPEG at quality 90 into the app's files folder; each photo gets its own
     * size, so the one shown can be told apart by its width.
     */
    private static void image(LocationDetailsActivity details, String name, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(details.getFilesDir() + "/" + name + ".jpg");
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @Test
    public void poiDetailsShowTheFieldsHideTheEmptyOnesCallAndNavigate() {
        // A first instance is opened only to reach the package manager and turn on telephony for
        // the instance opened next.
        shadowOf(open("poiId", poiId).getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        LocationDetailsActivity details = open("poiId", poiId);
        assertEquals("Castles", details.getTitle());
        assertTrue(html(details.findViewById(R.id.detailsWebView)).contains("Old tower"));
        assertEquals(View.GONE, visibility(details, R.id.www));
        assertEquals(View.GONE, visibility(details, R.id.image_wrap));
        details.findViewById(R.id.phone).performClick();
        Intent call = started(details);
        assertEquals(Intent.ACTION_CALL + " tel:123456", call.getAction() + " " + call.getDataString());
        // With useWalkRout on, the navigation URI ends in mode=w; the coordinates are written with
        // six decimals.
        PreferenceManager.getDefaultSharedPreferences(details).edit().putBoolean("useWalkRout", true).apply();
        details.onNavigate(null);
        assertEquals("google.navigation:q=49.750000,18.630000&mode=w", started(details).getDataString());

        // A place with no coordinates or details hides the details table and the route text.
        details = open("poiId", poi(0, "Empty", null, null, false));
        assertEquals(View.GONE, visibility(details, R.id.details_table_wrap));
        assertEquals(View.GONE, visibility(details, R.id.showRouteText));
    }

    @Test
    public void theArrowsPageThroughThePhotosAndATapOpensThePreview() throws Exception {
        LocationDetailsActivity details = open("poiId", poiId);
        // The place's own image comes first, then its photos in insertion order, with widths 4, 6
        // and 8.
        image(details, "poi_" + poiId, 4);
        image(details, "photo_" + CommonHelper.photoDao.insert(new Photo(null, poiId)), 6);
        image(details, "photo_" + CommonHelper.photoDao.insert(new Photo(null, poiId)), 8);
        // The screen is reopened so it finds the files just written.
        details = open("poiId", poiId);
        assertEquals(View.INVISIBLE, visibility(details, R.id.prev_photo));
        details.onNextPhoto(null);
        // After one step forward the middle photo shows, so both arrows can be used.
        assertEquals(View.VISIBLE, visibility(details, R.id.next_photo));
        details.onNextPhoto(null);
        // On the last photo the next arrow is hidden.
        assertEquals(View.INVISIBLE, visibility(details, R.id.next_photo));
        // Stepping back returns to the middle photo, width 6, which the preview must show.
        details.onPreviousPhoto(null);

        details.findViewById(R.id.image).performClick();
        ViewGroup shown = open(ImagePreviewActivity.class, started(details)).findViewById(android.R.id.content);
        assertEquals(6, ((BitmapDrawable) ((ImageView) shown.getChildAt(0)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void eventsAndTop100EntriesOpenWithTheirOwnTexts() {
        // An event is titled "Events" and shows its own description.
        LocationDetailsActivity details = open("eventId", text("EVENT", CommonHelper.eventDao.insert(new Event()), "DESCRIPTION", "Stalls"));
        assertEquals("Events", details.getTitle());
        assertTrue(html(details.findViewById(R.id.detailsWebView)).contains("Stalls"));
        // The same place id passed as top100Id opens under the "Top 100" title.
        assertEquals("Top 100", open("top100Id", poiId).getTitle());
    }
}
