/*
 * Lists points of interest matching the typed query within an optional category scope, with a
 * label echoing the query. onCreate names the screen after the scoped category.
 * onSearchQueryChange, an override of the base search screen, runs performSearch and hands the
 * result and the last known location to the adapter. performSearch takes one of two routes: a raw
 * query over POI rows filtered by category and by the IDs of matching translations, or a load of
 * matching translations whose POIs are filtered by category and sorted by name. Both routes read
 * the DAOs, language and sort option from CommonHelper.
 */
package com.dratarel.cityguide.controllers;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dratarel.cityguide.R;
import com.dratarel.cityguide.adapters.PoisAdapter;
import com.dratarel.cityguide.models.BaseModel;
import com.dratarel.cityguide.models.Category;
import com.dratarel.cityguide.models.Language;
import com.dratarel.cityguide.models.Poi;
import com.dratarel.cityguide.models.PoiDao;
import com.dratarel.cityguide.models.PoiTranslation;
import com.dratarel.cityguide.models.PoiTranslationDao;
import com.dratarel.cityguide.utils.CommonHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearchActivity extends BaseSearchActivity {

    public static final String POI_CATEGORY_NODE_KEY = "categoryNode";
    public static final String POI_DIAL_ON_SELECT_KEY = "dialOnSelect";

    /**
     * Kept in a field so a subclass can point onCreate at another layout.
     */
    protected int CONTENT_VIEW_RESOURCE = R.layout.poi_search_activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activityKey and commonHelper are set before super.onCreate and before
        // getActivityNameString, which reads the search scope through commonHelper.
        activityKey = CommonHelper.AvalibleActivities.PoiSearchActivity;
        commonHelper = new CommonHelper(this, this);
        setActivityName(getActivityNameString());

        super.onCreate(savedInstanceState);

		// The layout is set after the base onCreate, and afterContentSet is called only once it is
		// in place.
		setContentView(CONTENT_VIEW_RESOURCE);
        afterContentSet();
    }

    /**
     * A scope of null or 0 gives the generic title, and so does a scope whose category row is not
     * found.
     */
    protected String getActivityNameString(){
        Long categoryId = commonHelper.getSearchScopeId();
        if (categoryId != null && categoryId != 0) {
            Category category = CommonHelper.categoryDao.loadByRowId(categoryId);
            if(category != null){
                return category.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage());
            }
        }
        return getString(R.string.poi_search_activity);
    }

    @Override
    protected void onSearchQueryChange() {
        // Runs on every query change with distance sorting allowed, so the user's sort option
        // picks the path, when a location is known.
        List<Poi> poiList = performSearch(query, commonHelper.getSearchScopeId(), true);

        ListView poiListView = (ListView) findViewById(R.id.poiList);
        // The location can be null here, as performSearch also allows.
        PoisAdapter poisAdapter = getAdapter(this, poiList, commonHelper, commonHelper.getlastLocation());
        poiListView.setAdapter(poisAdapter);

        TextView queryView = (TextView) findViewById(R.id.searchQuery);

        // An empty query hides the label with GONE so it takes no space; otherwise it reads like
        // "Search: cafe" with the localized prefix.
        if (!query.equals("")) {
            queryView.setText(getString(R.string.search) + ": " + query);
            queryView.setVisibility(View.VISIBLE);
        } else {
            queryView.setText("");
            queryView.setVisibility(View.GONE);
        }
    }

    /**
     * Factory hook so a subclass can supply its own adapter without changing onSearchQueryChange.
     */
    protected PoisAdapter getAdapter(Context c, List<Poi> list, CommonHelper helper, Location location) {
        return new PoisAdapter(c, list, helper, location);
    }

    protected List<Poi> performSearch(String query, Long scope, boolean sortByDistance) {
        List<Poi> pois;
        String filter = "";

        // A category pointing to a positive reference category is searched through that category:
        // scope 5 referring to 12 filters on category 12, while the scope > 0 test still uses 5.
        Category category = CommonHelper.categoryDao.loadByRowId(scope);
        Long processScope = scope;
        if(category != null && category.getReferenceCategoryId() != null && category.getReferenceCategoryId() > 0){
            processScope = category.getReferenceCategoryId();
        }

        // A scope of 0 or less adds no category condition, so all categories are searched.
        if (scope > 0) {
            filter += String.format("T.'%s' = %d", PoiDao.Properties.CategoryId.columnName, processScope);
        }

        Language language = commonHelper.getCurrentLanguage();

        // ShowOnTop rows come first, but this ordering is used only on the distance route; the
        // name route orders by name alone.
        String orderBy = String.format("T.%s DESC", PoiDao.Properties.ShowOnTop.columnName);

        // Without a last known location there is no distance, so the name path is taken.
        Location location = commonHelper.getlastLocation();
        if (commonHelper.getSortResultOptions() == CommonHelper.SortResultOptions.DISTANCE && sortByDistance
                && location != null) { //Search by distance
            if (!query.equals("")) { // if query exists
                // Single quotes in the query become double quotes before the LIKE match, which
                // looks for the query anywhere in the name in the current language.
                QueryBuilder<PoiTranslation> qb = CommonHelper.poiTranslationDao.queryBuilder()
                        .where(
                                PoiTranslationDao.Properties.LanguageId.eq(language.getId())
                                , PoiTranslationDao.Properties.Name.like("%" + query.replaceAll("'", "\"") + "%")
                        );
                List<PoiTranslation> list = qb.build().list();
                String inString = "";
                // IDs are joined with a leading comma that substring(1) drops: IDs 3 and 7 give
                // ",3,7", then "3,7". With no matches the list stays empty.
                if (list.size() > 0) {
                    String tempStr = "";
                    for (int i = 0; i < list.size(); i++) {
                        tempStr += String.format(",%d", list.get(i).getPoiId());
                    }
                    inString = tempStr.substring(1);
                }
                // AND is added only when a category condition is already there, giving e.g. a
                // category test on 12 AND an ID test IN (3,7).
                filter += String.format((filter.equals("") ? "" : " AND ") + "T.'%s' IN (%s)", PoiDao.Properties.Id.columnName, inString);

            }
            // Rows are ordered by ShowOnTop, then ascending by JT.DIST from the raw query.
            pois = CommonHelper.poiDao.queryRaw(BaseModel.getRawDistanceSortQuery(
                            "POI", location.getLatitude(), location.getLongitude()
                            , filter, 0, String.format("%s, JT.DIST ASC", orderBy))
            );
        } else { //Search by name
            List<PoiTranslation> poiTranslationList;
            if (!query.equals("")) {
                QueryBuilder<PoiTranslation> qb = CommonHelper.poiTranslationDao.queryBuilder()
                        .where(
                                PoiTranslationDao.Properties.LanguageId.eq(language.getId())
                                , PoiTranslationDao.Properties.Name.like("%" + query.replaceAll("'", "\"") + "%")
                        );

                poiTranslationList = qb.build().list();
            } else {
                // An empty query loads every translation in the current language, so each POI that
                // has one is listed.
                poiTranslationList = CommonHelper.poiTranslationDao.queryBuilder()
                        .where(
                                PoiTranslationDao.Properties.LanguageId.eq(language.getId())
                        ).build().list();
            }
            pois = new ArrayList<Poi>();
            // Each translation costs one row lookup by its POI ID. The category is checked here in
            // memory against processScope, as the SQL filter does on the distance route.
            for(PoiTranslation poiTranslation : poiTranslationList){
                Poi poi = CommonHelper.poiDao.loadByRowId(poiTranslation.getPoiId());
                // Skips translations whose POI row is gone. Keeps the distance path's POIs.
                if(poi != null && (scope <= 0 || poi.getCategoryId().longValue() == processScope.longValue())){
                    pois.add(poi);
                }
            }
            // Names are compared ignoring case, so "apteka" sorts before "Zamek".
            Collections.sort(pois, new Comparator<Poi>() {
                @Override
                public int compare(Poi poi1, Poi poi2) {
                    // Names come from the static CommonHelper language fields, not the getters
                    // used elsewhere.
                    String poi1Name = poi1.getName(CommonHelper.currentLanguage, CommonHelper.defaultLanguage);
                    String poi2Name = poi2.getName(CommonHelper.currentLanguage, CommonHelper.defaultLanguage);
                    // Identical names return 0 at once; names differing only in case also compare
                    // as 0 through compareToIgnoreCase.
                    return poi1Name.equals(poi2Name) ? 0 : poi1Name.compareToIgnoreCase(poi2Name);
                }
            });

        }

        return pois;
    }
}
