/*
 * Routes the "top100" category's screen actions: prepareCategory looks the category up by slug,
 * then onShowOnMap opens the map-style locations screen and onSearchAtraction hands it to
 * showCategory. showCategory counts the category's child categories, pages and tracks to choose
 * between a category list and a POI search. For the search branch the category id travels through
 * commonHelper's search scope, which PoiSearchHooks and Top100SearchHooks read back in onInit.
 */
package pl.torvabex.cityguide.cieszyn;

import android.content.Intent;
import android.view.View;

import com.dratarel.cityguide.models.Category;
import com.dratarel.cityguide.models.CategoryDao;
import com.dratarel.cityguide.models.PageDao;
import com.dratarel.cityguide.models.TrackDao;
import com.dratarel.cityguide.utils.CommonHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class Top100TypesActivity extends com.dratarel.cityguide.controllers.Top100TypesActivity {

    /**
     * Opens LocationsActivity for the "top100" category and does nothing when no category has that
     * slug.
     */
    @Override
    public void onShowOnMap(View view) {
        Category category = prepareCategory("top100");
        if (category == null){
            return;
        }
        Intent i = new Intent(this, LocationsActivity.class);
        // The extra key "CategoryId" is case-sensitive, so the receiver must read exactly this
        // spelling.
        i.putExtra("CategoryId", category.getId());
        startActivity(i);
    }

    /**
     * May pass null to showCategory, which then starts no activity.
     */
    @Override
    public void onSearchAtraction(View view) {
        Category category = prepareCategory("top100");
        showCategory(category);
    }

    /**
     * Returns the first row whose slug matches, or null when none does; with duplicate slugs only
     * the query's first result is used.
     */
    protected Category prepareCategory(String slug){
        QueryBuilder<Category> qb = CommonHelper.categoryDao.queryBuilder();
        List<Category> categories = qb.where(CategoryDao.Properties.Slug.eq(slug)).list();
        if (categories != null && categories.size()>0){
            return categories.get(0);
        }

        return null;
    }

    /**
     * A null category is ignored, so callers need not check the lookup result.
     */
    protected void showCategory(Category category){
        if (category != null){
            Long categoryId = category.getId();
            boolean hasEmbeddedCategories, hasEmbeddedLocations, hasEmbeddedTracks;

            // Each table is checked on its own parent-id column, so any child category, page or
            // track routes to the list screen.
            hasEmbeddedCategories = CommonHelper.categoryDao.queryBuilder().where(CategoryDao.Properties.CategoryId.eq(categoryId)).count() > 0;
            hasEmbeddedLocations = CommonHelper.pageDao.queryBuilder().where(PageDao.Properties.CategoryId.eq(categoryId)).count() > 0;
            hasEmbeddedTracks = CommonHelper.trackDao.queryBuilder().where(TrackDao.Properties.CategoryId.eq(categoryId)).count() > 0;

            // Categories with children open as a list, otherwise their POIs are searched
            Intent intent;
            if (hasEmbeddedCategories || hasEmbeddedLocations || hasEmbeddedTracks) {
                // This branch passes the id as a "categoryId" extra, the key CategoriesHooks reads
                // for its title.
                intent = new Intent(this, commonHelper.getClassForKey(CommonHelper.AvalibleActivities.CategoriesActivity));
                intent.putExtra("categoryId", categoryId);
            }
            else{
                intent = new Intent(this, commonHelper.getClassForKey(CommonHelper.AvalibleActivities.PoiSearchActivity));
                // The search screen gets no extra; the scope is stored on commonHelper, so it must
                // be set before startActivity.
                commonHelper.setSearchScopeId(categoryId);
            }
            startActivity(intent);
        }
    }
}
