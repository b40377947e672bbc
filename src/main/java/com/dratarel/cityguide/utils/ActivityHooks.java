package com.dratarel.cityguide.utils;

import com.dratarel.cityguide.controllers.BaseActivity;

/** Hooks of a screen; a screen without its own runs these, which do nothing. */
public class ActivityHooks {

    public void onInit(BaseActivity activity, CommonHelper commonHelper) {
    }

    public void onResume(BaseActivity activity, CommonHelper commonHelper) {
    }
}
