/*
 * Checks the point-of-interest search screen against a museums scope with three places and one
 * park outside it. Each result is read back as one string of title, query label and row names, so
 * a single assertion covers filtering, order and scope at once. Sorting by distance needs the
 * faked GPS fix from locate() to be set before the screen opens, and the scope saved in setUp
 * decides which category the screen lists.
 */
package com.dratarel.cityguide.controllers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.location.*;
import android.preference.ListPreference;
import android.widget.*;

import com.dratarel.cityguide.*;

import org.junit.*;

public class PoiSearchActivityTest extends GuideTest {

    /**
     * Row ids kept for later assertions; apteka is the row a tap must start details for.
     */
    private long museums, apteka;

    @Before
    public void setUp() {
        // Browar is the only place passed true, and the distance test shows it listed first even
        // though it is the farthest.
        museums = category(0, "Museums", null);
        poi(museums, "Zamek", 49.750, 18.630, false);
        apteka = poi(museums, "apteka", 49.760, 18.640, false);
        poi(museums, "Browar", 49.900, 18.900, true);
        poi(category(0, "Parks", null), "Park", 49.770, 18.650, false);
        helper.setSearchScopeId(museums);
    }

    /**
     * Fakes a GPS fix a few metres from Zamek, so in distance order Zamek comes before apteka and
     * the Park, which lie further north-east.
     */
    private void locate() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(49.7505);
        location.setLongitude(18.6305);
        // SettingsActivity is opened only to get a context for the location service.
        LocationManager manager = (LocationManager) open(SettingsActivity.class, new Intent()).getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Sets the query and then reads the adapter straight away, so the filtering is expected to
     * have run by the time setText returns.
     */
    private static String search(PoiSearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.searchBox)).setText(query);
        ListAdapter rows = ((ListView) search.findViewById(R.id.poiList)).getAdapter();
        // The result starts with the title and the query label, which is empty for an empty query
        // and "Search: am" for "am".
        String names = search.getTitle() + "|" + ((TextView) search.findViewById(R.id.searchQuery)).getText();
        for (int i = 0; i < rows.getCount(); i++) {
            names += "|" + ((TextView) rows.getView(i, null, null).findViewById(android.R.id.text1)).getText();
        }
        return names;
    }

    private static String search(String query) {
        return search(open(PoiSearchActivity.class, new Intent()), query);
    }

    @Test
    public void typingNarrowsTheListAndATapOpensTheDetails() {
        PoiSearchActivity search = open(PoiSearchActivity.class, new Intent());
        // Only Zamek contains "am"; apteka and Browar do not, and Park is outside the museums
        // scope.
        assertEquals("Museums|Search: am|Zamek", search(search, "am"));
        // Name order ignores case: "apteka" sorts before "Browar", where a case-sensitive sort
        // would put it last.
        assertEquals("Museums||apteka|Browar|Zamek", search(search, ""));
        ((ListView) search.findViewById(R.id.poiList)).getAdapter().getView(0, null, null).performClick();
        assertEquals(apteka, started(search).getLongExtra("poiId", 0));
    }

    @Test
    public void distanceOrderPutsShowOnTopFirstAndTheSettingSwitchesToNames() {
        // With a location known, the default order is by distance.
        locate();
        assertEquals("Museums||Browar|Zamek|apteka", search(""));
        ((ListPreference) open(SettingsActivity.class, new Intent()).findPreference("sortResultOptions")).setValue("NAME");
        assertEquals("Museums||apteka|Browar|Zamek", search(""));
    }

    @Test
    public void bothPathsKeepTheSamePoisOfAReferencedCategoryAndOfScopeZero() {
        // A category that refers to museums takes its title from itself but lists the museum
        // places.
        helper.setSearchScopeId(category(0, "Link", museums));
        assertEquals("Link||apteka|Browar|Zamek", search(""));
        locate();
        assertEquals("Link||Browar|Zamek|apteka", search(""));
        // Scope 0 is titled "Places" and spans every category, so Park appears, last by distance.
        helper.setSearchScopeId(0L);
        assertEquals("Places||Browar|Zamek|apteka|Park", search(""));
        // "ar" matches Browar and Park only.
        assertEquals("Places|Search: ar|Browar|Park", search("ar"));
    }

    @Test
    public void theAttractionsSearchOpensTop100Entries() {
        Top100SearchActivity search = open(Top100SearchActivity.class, new Intent());
        ((ListView) search.findViewById(R.id.poiList)).getAdapter().getView(0, null, null).performClick();
        // apteka is the first row, as in the name order above.
        assertEquals(apteka, started(search).getLongExtra("top100Id", 0));
    }
}
