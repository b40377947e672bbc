/*
 * Titles an HTML document screen by looking up the page whose slug equals the intent's
 * "htmlDocName" extra and showing its localized title.
 */
package pl.torvabex.cityguide.cieszyn.models;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.models.Page;
import com.dratarel.cityguide.models.PageDao;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.List;

public class HtmlDocHooks extends com.dratarel.cityguide.utils.ActivityHooks {
    public void onInit(BaseActivity activity, CommonHelper commonHelper) {

        String page = activity.getIntent().getStringExtra("htmlDocName");

        List<Page> list = CommonHelper.pageDao.queryBuilder().where(PageDao.Properties.Slug.eq(page)).list();
        // With no matching page the raw slug itself becomes the title, for example "about" stays
        // "about".
        if (list.size() > 0) {
            Page p = list.get(0);
            // Both the current and the default language are passed so the page can resolve its
            // title.
            String name = p.getTitle(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage());
            activity.setActivityName(name);
        } else {
            activity.setActivityName(page);
        }

    }

    public void onResume(BaseActivity activity, CommonHelper commonHelper) {

    }
}
