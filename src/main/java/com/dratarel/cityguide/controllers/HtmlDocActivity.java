/*
 * Shows the page whose slug is in the "htmlDocName" extra as HTML in a CustomWebView with white
 * text. An unknown slug shows an empty body instead of failing.
 */
package com.dratarel.cityguide.controllers;

import android.os.Bundle;

import com.dratarel.cityguide.R;
import com.dratarel.cityguide.models.Page;
import com.dratarel.cityguide.models.PageDao;
import com.dratarel.cityguide.utils.CommonHelper;
import com.dratarel.cityguide.views.CustomWebView;

public class HtmlDocActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // limit(1) means unique() never sees more than one matching row.
        Page page = CommonHelper.pageDao.queryBuilder().where(PageDao.Properties.Slug.eq(getIntent().getStringExtra("htmlDocName"))).limit(1).unique();
        CustomWebView webView = new CustomWebView(this);
        webView.setContent(page != null ? page.getContent(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()) : "", R.color.white);
        setContentView(webView);
    }
}
