/*
 * Checks the start screen and the Top 100 screen. Each main button is tapped in turn, and the
 * started screen must match the button's tag and then open without error. The Top 100 checks need
 * a category named Top100 with places in it, and what the search action starts depends on whether
 * that category has a page.
 */
package pl.torvabex.cityguide.cieszyn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dratarel.cityguide.GuideTest;
import com.dratarel.cityguide.models.*;
import com.dratarel.cityguide.utils.CommonHelper;

import org.junit.Test;
import org.osmdroid.views.overlay.ItemizedIconOverlay;

public class MainActivityTest extends GuideTest {

    @Test
    public void eachSectionOpensItsScreen() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // The seven section buttons are the children of the first view in the content area.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(7, buttons.getChildCount());
        for (int i = 0; i < 7; i++) {
            buttons.getChildAt(i).performClick();
            Intent next = started(main);
            // Strips the package, so the tag is compared with the simple class name.
            assertEquals(buttons.getChildAt(i).getTag(), next.getComponent().getClassName().replaceAll(".*\\.", ""));
            open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    @Test
    public void top100ShowsItsPoisOnTheMapAndSearchesThem() {
        Top100TypesActivity screen = open(Top100TypesActivity.class, new Intent());
        // Called before any Top100 category exists, so an empty map request must not fail.
        screen.onShowOnMap(null);
        long top100 = category(0, "Top100", null);
        poi(top100, "Rotunda", 49.75, 18.63, false);
        poi(top100, "Tower", 49.76, 18.64, false);
        // This place is outside the Top100 category and must not appear on the map.
        poi(0, "Elsewhere", 49.7, 18.6, false);

        screen.onShowOnMap(null);
        LocationsActivity map = open(LocationsActivity.class, started(screen));
        // Only the two Top100 places become markers in the first overlay.
        assertEquals(2, ((ItemizedIconOverlay<?>) map.mapView.getOverlays().get(0)).size());

        screen.onSearchAtraction(null);
        assertEquals("PoiSearchActivity", started(screen).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The search action also stores the Top100 category as the search scope.
        assertEquals(top100, (long) helper.getSearchScopeId());
        // Once the category has a page, the search action starts a screen with the categoryId
        // extra instead.
        CommonHelper.pageDao.insert(new Page(null, "history", top100));
        screen.onSearchAtraction(null);
        assertEquals(top100, started(screen).getLongExtra("categoryId", 0));
    }
}
