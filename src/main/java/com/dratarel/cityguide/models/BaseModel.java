/*
 * Base of the generated entities. It reads translated text with raw SQL from the table named after
 * the subclass plus _TRANSLATION, trying the current language and then the default. It also finds
 * an image file named after the subclass and id, and builds a join clause that sorts rows by
 * distance from a point. Every lookup relies on getId and on the subclass's simple name matching
 * the schema's entity names.
 */
package com.dratarel.cityguide.models;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dratarel.cityguide.utils.CommonHelper;

import java.io.File;
import java.util.Locale;

public abstract class BaseModel {

    public abstract Long getId();

    public String getName(Language current, Language defaultLanguage) {
        return getTranslation("NAME", current, defaultLanguage);
    }

    public String getDescription(Language current, Language defaultLanguage) {
        return getTranslation("DESCRIPTION", current, defaultLanguage);
    }

    public String getTitle(Language current, Language defaultLanguage) {
        return getTranslation("TITLE", current, defaultLanguage);
    }

    public String getContent(Language current, Language defaultLanguage) {
        return getTranslation("CONTENT", current, defaultLanguage);
    }

    /** From the owner's translation table (POI_TRANSLATION for Poi), current language first. */
    private String getTranslation(String column, Language current, Language defaultLanguage) {
        // Example: for Page this is PAGE, so the query reads PAGE_TRANSLATION filtered by PAGE_ID.
        String table = getClass().getSimpleName().toUpperCase(Locale.US);
        String sql = "SELECT " + column + " FROM " + table + "_TRANSLATION WHERE " + table + "_ID = ? AND LANGUAGE_ID = ?";
        for (Language language : new Language[]{current, defaultLanguage}) {
            Cursor cursor = CommonHelper.db.rawQuery(sql, new String[]{String.valueOf(getId()), String.valueOf(language.getId())});
            try {
                // A row whose column is NULL counts as missing, so the default language is tried
                // next; if neither has text the method returns null.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /** The item's image in the files dir (poi_5.jpg for Poi 5), or null. */
    public Bitmap getImage(Context context) {
        File file = new File(context.getFilesDir(), getClass().getSimpleName().toLowerCase(Locale.US) + "_" + getId() + ".jpg");
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** The where-part for queryRaw: the table joined as JT with DIST, its squared distance. */
    public static String getRawDistanceSortQuery(String table, double lat, double lng, String filter, int limit, String orderBy) {
        // Longitude differences shrink by the cosine of the latitude, and the factor is squared to
        // match the squared distance. At latitude 50 it is about 0.41, so a degree east weighs
        // less than a degree north. DIST only orders rows and is in squared degrees, not metres.
        double scale = Math.cos(Math.toRadians(lat));
        String query = String.format(Locale.US,
                "JOIN (SELECT _id, (LATITUDE - %f) * (LATITUDE - %f) + (LONGITUDE - %f) * (LONGITUDE - %f) * %f AS DIST FROM %s) JT ON JT._id = T._id",
                lat, lat, lng, lng, scale * scale, table);
        // filter must not be null; "" adds no WHERE, and a limit of 0 or less adds no LIMIT.
        if (!filter.equals("")) {
            query += " WHERE " + filter;
        }
        query += " ORDER BY " + orderBy;
        if (limit > 0) {
            query += " LIMIT " + limit;
        }
        return query;
    }
}
