/*
 * Titles the location details screen from whichever id extra the intent carries. A POI id shows
 * its category's localized name, a top100 id shows a literal title, and an event id shows the
 * events string.
 */
package pl.torvabex.cityguide.cieszyn.models;

import android.content.Intent;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.models.Category;
import com.dratarel.cityguide.models.Poi;
import com.dratarel.cityguide.utils.CommonHelper;

import pl.torvabex.cityguide.cieszyn.R;

public class LocationDetailsHooks extends com.dratarel.cityguide.utils.ActivityHooks{
    public void onInit(BaseActivity activity, CommonHelper commonHelper) {
        Intent intent = activity.getIntent();
        // Each extra defaults to 0, which means absent.
        long poiId = intent.getLongExtra("poiId", 0L);
        long top100Id = intent.getLongExtra("top100Id", 0L);
        long eventId = intent.getLongExtra("eventId", 0L);
        // The checks run in a fixed order, POI then top100 then event. An intent with poiId 5 and
        // eventId 3 therefore gets the POI's category name, not the events title.
        if (poiId != 0L) {
            Poi poi = CommonHelper.poiDao.loadByRowId(poiId);
            if (poi != null) {
                Category category = CommonHelper.categoryDao.loadByRowId(poi.getCategoryId());
                // When the POI or its category is missing, the title is left unchanged and the
                // other ids are not tried.
                if (category != null) {
                    activity.setActivityName(category.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
                }
            }
        } else if (top100Id != 0L) {
            // A literal rather than a string resource, so it does not change with the language.
            activity.setActivityName("Top 100");
        } else if (eventId != 0L) {
            activity.setActivityName(activity.getString(R.string.events));
        }
    }

    public void onResume(BaseActivity activity, CommonHelper commonHelper) {

    }
}
