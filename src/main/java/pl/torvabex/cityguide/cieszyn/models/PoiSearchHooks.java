/*
 * Titles the POI search screen with the localized name of the category held as commonHelper's
 * search scope. Top100TypesActivity.showCategory stores that scope before it starts the search
 * screen.
 */
package pl.torvabex.cityguide.cieszyn.models;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.models.Category;
import com.dratarel.cityguide.utils.CommonHelper;

public class PoiSearchHooks extends com.dratarel.cityguide.utils.ActivityHooks {

    public void onInit(BaseActivity activity, CommonHelper commonHelper) {
        Long searchScopeCategoryId = commonHelper.getSearchScopeId();
        // Null or 0 means no scope, and the title is then left as the base sets it.
        if(searchScopeCategoryId != null && searchScopeCategoryId != 0L){
            Category category = CommonHelper.categoryDao.loadByRowId(searchScopeCategoryId);
            // A scope id with no matching category row also leaves the title untouched.
            if(category != null){
                activity.setActivityName(category.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
            }
        }
    }

    public void onResume(BaseActivity activity, CommonHelper commonHelper) {
    }
}
