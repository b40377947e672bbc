/*
 * Opens list screens and checks the title and items each one shows, then which screen or extra a
 * tapped row starts. rows() does the open, read, assert and tap in one call, so each assertion
 * names the screen, the expected text and the tapped index.
 */
package com.dratarel.cityguide.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratarel.cityguide.*;
import com.dratarel.cityguide.models.*;
import com.dratarel.cityguide.utils.CommonHelper;

import org.junit.Test;

public class ScreensTest extends GuideTest {

    /**
     * Joins the title and each adapter item's text with "|", asserts it, taps row tap (no view, id
     * 0) and returns the Intent started by that tap.
     */
    private static Intent rows(Class<? extends Activity> screen, Intent extras, String expected, int tap) {
        Activity activity = open(screen, extras);
        ListView list = (ListView) activity.findViewById(R.id.list);
        String texts = activity.getTitle().toString();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts += "|" + list.getAdapter().getItem(i);
        }
        assertEquals(expected, texts);
        list.performItemClick(null, tap, 0);
        return started(activity);
    }

    @Test
    public void categoriesListTheirChildrenAndOpenThemAndPages() {
        long sights = category(0, "Sights", null);
        long parks = category(sights, "Parks", null);
        // text() attaches the named column values to the inserted row and returns its id.
        text("PAGE", CommonHelper.pageDao.insert(new Page(null, "history", sights)), "TITLE", "History", "CONTENT", "Founded 810");
        text("TRACK", CommonHelper.trackDao.insert(new Track(null, sights)), "NAME", "Walk");

        // The root list titled "Nearby" holds only Sights; Parks is a child and stays out of it.
        assertEquals(sights, rows(CategoriesActivity.class, new Intent(), "Nearby|Sights", 0).getLongExtra("categoryId", 0));
        Intent extras = new Intent().putExtra("categoryId", sights);
        // Inside Sights the child category comes first, then the page, then the track; tapping the
        // child opens the search screen rather than another category list.
        assertEquals(PoiSearchActivity.class.getName(), rows(CategoriesActivity.class, extras, "Sights|Parks|History|Walk", 0)
                .getComponent().getClassName());
        // The tap also stores the child as the search scope that the search screen reads.
        assertEquals(parks, (long) helper.getSearchScopeId());

        // Row 1 is the History page; its Intent is replayed to open the HTML screen.
        HtmlDocActivity page = open(HtmlDocActivity.class, rows(CategoriesActivity.class, extras, "Sights|Parks|History|Walk", 1));
        assertEquals("History", page.getTitle());
        assertTrue(html(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).contains("Founded 810"));
        // A document named directly by htmlDocName, with no page row, shows that name as its
        // title.
        assertEquals("other", open(HtmlDocActivity.class, new Intent().putExtra("htmlDocName", "other")).getTitle());
    }

    @Test
    public void eventsNotificationsAndRoutesListTheirItems() {
        text("EVENT", CommonHelper.eventDao.insert(new Event()), "NAME", "Fair");
        long concert = text("EVENT", CommonHelper.eventDao.insert(new Event()), "NAME", "Concert");
        // Events keep insertion order, so tapping row 1 returns Concert's id.
        assertEquals(concert, rows(EventsActivity.class, new Intent(), "Events|Fair|Concert", 1).getLongExtra("eventId", 0));
        text("NOTIFICATION", CommonHelper.notificationDao.insert(new Notification()), "TITLE", "Closed", "CONTENT", "Bridge");
        text("NOTIFICATION", CommonHelper.notificationDao.insert(new Notification()), "TITLE", "Open", "CONTENT", "Museum");
        // Each notice row shows its title and content on two lines.
        rows(NotificationsActivity.class, new Intent(), "Notices|Closed\nBridge|Open\nMuseum", 0);
        text("TRACK", CommonHelper.trackDao.insert(new Track()), "NAME", "Walk");
        text("TRACK", CommonHelper.trackDao.insert(new Track()), "NAME", "Ride");
        rows(RoutListActivity.class, new Intent(), "Routes|Walk|Ride", 0);
    }
}
