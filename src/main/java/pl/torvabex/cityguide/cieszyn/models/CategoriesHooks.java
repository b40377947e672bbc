/*
 * Titles the categories screen, first with a fixed string and then, when the intent carries a
 * known category id, with that category's localized name.
 */
package pl.torvabex.cityguide.cieszyn.models;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.models.Category;
import com.dratarel.cityguide.utils.CommonHelper;

import pl.torvabex.cityguide.cieszyn.R;

public class CategoriesHooks extends com.dratarel.cityguide.utils.ActivityHooks {

    public void onInit(BaseActivity activity, CommonHelper commonHelper) {
        // Set first so the fixed title stays when the id is absent or matches no row.
        activity.setActivityName(activity.getString(R.string.okolica));

        // A missing extra yields 0, which is treated as "no category".
        Long categoryId = activity.getIntent().getLongExtra("categoryId", 0L);
        if (categoryId != 0) {
            Category category = CommonHelper.categoryDao.loadByRowId(categoryId);

            if (category != null) {
                activity.setActivityName(category.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
            }
        }
    }
}
