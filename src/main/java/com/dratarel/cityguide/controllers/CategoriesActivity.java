/*
 * Lists the children of one category, taken from the "categoryId" extra, where 0 means the top
 * level: subcategories, pages and tracks, in that order. Pages show their title and the others
 * their name. A tap opens a page's HTML document by slug and a category with children of its own
 * in a new instance of this screen. A leaf category opens the POI search after its id is stored as
 * the search scope, and tracks start nothing.
 */
package com.dratarel.cityguide.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dratarel.cityguide.models.BaseModel;
import com.dratarel.cityguide.models.Category;
import com.dratarel.cityguide.models.CategoryDao;
import com.dratarel.cityguide.models.Page;
import com.dratarel.cityguide.models.PageDao;
import com.dratarel.cityguide.models.TrackDao;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

/** The child categories, pages and tracks of "categoryId" (0 for the top level). */
public class CategoriesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept final for the click listener, whose position indexes this list because rows is
        // built from it in the same order.
        final List<BaseModel> children = children(getIntent().getLongExtra("categoryId", 0L));
        List<String> rows = new ArrayList<String>();
        for (BaseModel child : children) {
            rows.add(child instanceof Page ? child.getTitle(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage())
                    : child.getName(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
        }
        showList(rows).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category with children opens here again, else its POIs are searched.
                BaseModel child = children.get(position);
                if (child instanceof Page) {
                    startActivity(new Intent(CategoriesActivity.this, commonHelper.getClassForKey(CommonHelper.AvalibleActivities.HtmlDocActivity))
                            .putExtra("htmlDocName", ((Page) child).getSlug()));
                } else if (child instanceof Category && !children(child.getId()).isEmpty()) {
                    // Nested levels start this class directly instead of resolving it through
                    // getClassForKey.
                    startActivity(new Intent(CategoriesActivity.this, CategoriesActivity.class).putExtra("categoryId", child.getId()));
                } else if (child instanceof Category) {
                    // The scope goes into shared preferences through the helper, not into the
                    // intent.
                    commonHelper.setSearchScopeId(child.getId());
                    startActivity(new Intent(CategoriesActivity.this, commonHelper.getClassForKey(CommonHelper.AvalibleActivities.PoiSearchActivity)));
                }
            }
        });
    }

    /**
     * Runs three queries on the same parent column. A category with no children of any kind yields
     * an empty list, which the click handler treats as a leaf.
     */
    private static List<BaseModel> children(Long categoryId) {
        List<BaseModel> children = new ArrayList<BaseModel>();
        children.addAll(CommonHelper.categoryDao.queryBuilder().where(CategoryDao.Properties.CategoryId.eq(categoryId)).list());
        children.addAll(CommonHelper.pageDao.queryBuilder().where(PageDao.Properties.CategoryId.eq(categoryId)).list());
        children.addAll(CommonHelper.trackDao.queryBuilder().where(TrackDao.Properties.CategoryId.eq(categoryId)).list());
        return children;
    }
}
