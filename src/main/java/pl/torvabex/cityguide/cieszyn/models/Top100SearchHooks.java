/*
 * Titles the top100 search screen, first with a fixed attractions string and then, when
 * commonHelper holds a search-scope category that exists, with that category's localized name.
 */
package pl.torvabex.cityguide.cieszyn.models;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.models.Category;
import com.dratarel.cityguide.utils.CommonHelper;

import pl.torvabex.cityguide.cieszyn.R;

public class Top100SearchHooks extends com.dratarel.cityguide.utils.ActivityHooks {

	public void onInit(BaseActivity activity, CommonHelper commonHelper) {
        // Set first, so it remains whenever the scope is null, 0 or names no row.
        activity.setActivityName(activity.getString(R.string.atrakcje));

        Long searchScopeCategoryId = commonHelper.getSearchScopeId();
        // The scope is read from shared commonHelper state, so it reflects the last
        // setSearchScopeId call, such as the one in Top100TypesActivity.showCategory.
        if(searchScopeCategoryId != null && searchScopeCategoryId != 0L){
            Category category = CommonHelper.categoryDao.loadByRowId(searchScopeCategoryId);
            if(category != null){
                activity.setActivityName(category.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
            }
        }

    }

}
