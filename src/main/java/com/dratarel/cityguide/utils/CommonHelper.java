/*
 * Holds process-wide database state in static fields. The first helper built while db is null or
 * closed opens cityguide.db, creates one greenDAO session, stores its DAOs and makes sure the
 * default language row exists; later helpers reuse these. Every constructor also resets
 * currentLanguage from the device locale. Instance methods read the user's settings from the
 * default shared preferences, return the last known location, and map screen keys to activity
 * classes.
 */
package com.dratarel.cityguide.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.dratarel.cityguide.R;
import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.models.CategoryDao;
import com.dratarel.cityguide.models.DaoMaster;
import com.dratarel.cityguide.models.DaoSession;
import com.dratarel.cityguide.models.EventDao;
import com.dratarel.cityguide.models.Language;
import com.dratarel.cityguide.models.LanguageDao;
import com.dratarel.cityguide.models.NotificationDao;
import com.dratarel.cityguide.models.PageDao;
import com.dratarel.cityguide.models.PhotoDao;
import com.dratarel.cityguide.models.PoiDao;
import com.dratarel.cityguide.models.PoiTranslationDao;
import com.dratarel.cityguide.models.TrackDao;

import java.util.Locale;

/** The guide's database and DAOs, its languages, the user's settings and the last location. */
public class CommonHelper {

    public enum SortResultOptions {DISTANCE, NAME}

    /**
     * Each constant must equal a screen's simple class name, because getClassForKey appends name()
     * to a package prefix and MainActivity turns button tags into constants with valueOf.
     */
    public enum AvalibleActivities {
        CategoriesActivity, EventsActivity, HtmlDocActivity, ImagePreviewActivity, LocationDetailsActivity, NotificationsActivity,
        PoiSearchActivity, RoutListActivity, SettingsActivity, Top100SearchActivity, Top100TypesActivity
    }

    /**
     * Static and shared by all helpers and models; BaseModel and the tests run raw SQL on it
     * directly.
     */
    public static SQLiteDatabase db;
    public static CategoryDao categoryDao;
    public static PoiDao poiDao;
    public static PoiTranslationDao poiTranslationDao;
    public static PhotoDao photoDao;
    public static PageDao pageDao;
    public static TrackDao trackDao;
    public static EventDao eventDao;
    public static NotificationDao notificationDao;
    public static LanguageDao languageDao;
    public static Language currentLanguage;
    public static Language defaultLanguage;

    private final Context context;
    private final SharedPreferences preferences;

    public CommonHelper(Context context, BaseActivity activity) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Closing db, as the tests do, makes the next helper reopen it and rebuild every DAO.
        if (db == null || !db.isOpen()) {
            db = new DaoMaster.DevOpenHelper(context, "cityguide.db", null).getWritableDatabase();
            DaoSession session = new DaoMaster(db).newSession();
            categoryDao = session.getCategoryDao();
            poiDao = session.getPoiDao();
            poiTranslationDao = session.getPoiTranslationDao();
            photoDao = session.getPhotoDao();
            pageDao = session.getPageDao();
            trackDao = session.getTrackDao();
            eventDao = session.getEventDao();
            notificationDao = session.getNotificationDao();
            languageDao = session.getLanguageDao();
            String defaultCode = context.getString(R.string.default_language);
            defaultLanguage = findLanguage(defaultCode);
            // When no row exists for the configured code, one is inserted, so defaultLanguage has
            // an id for translation queries.
            if (defaultLanguage == null) {
                defaultLanguage = new Language(null, defaultCode);
                languageDao.insert(defaultLanguage);
            }
        }
        // Example: a device set to Polish looks up "pl", and if that code has no row the current
        // language falls back to the default.
        Language deviceLanguage = findLanguage(Locale.getDefault().getLanguage());
        currentLanguage = deviceLanguage != null ? deviceLanguage : defaultLanguage;
    }

    private static Language findLanguage(String code) {
        return languageDao.queryBuilder().where(LanguageDao.Properties.Code.eq(code)).unique();
    }

    public Language getCurrentLanguage() {
        return currentLanguage;
    }

    public Language getDefaultLanguage() {
        return defaultLanguage;
    }

    public Long getSearchScopeId() {
        // Returns 0 when nothing was stored, the same id CategoriesActivity uses for the top
        // level.
        return preferences.getLong("searchScopeId", 0L);
    }

    public void setSearchScopeId(Long searchScopeId) {
        preferences.edit().putLong("searchScopeId", searchScopeId).apply();
    }

    public SortResultOptions getSortResultOptions() {
        // Defaults to DISTANCE; a stored value that is not one of the constant names makes valueOf
        // throw IllegalArgumentException.
        return SortResultOptions.valueOf(preferences.getString("sortResultOptions", "DISTANCE"));
    }

    public boolean isUseWalkRout() {
        return preferences.getBoolean("useWalkRout", false);
    }

    public Location getlastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred; the network location is returned only when GPS has none, and the
        // result can still be null.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /** The app's screen of that name, else the library's v2 one, else the library's. */
    public Class<?> getClassForKey(AvalibleActivities key) {
        // The first prefix whose class loads wins, e.g. PoiSearchActivity resolves to
        // pl.torvabex.cityguide.cieszyn.PoiSearchActivity when that class exists.
        for (String prefix : new String[]{"pl.torvabex.cityguide.cieszyn.", "com.dratarel.cityguide.controllers.v2.",
                "com.dratarel.cityguide.controllers."}) {
            try {
                return Class.forName(prefix + key.name());
            } catch (ClassNotFoundException e) {
                // try the next level
            }
        }
        // Reached only when none of the three prefixes yields a class.
        throw new IllegalArgumentException("No screen for " + key);
    }
}
