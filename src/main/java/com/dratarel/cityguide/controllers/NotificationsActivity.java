/*
 * Lists every notification as one row, with its translated title and its content on the next line;
 * rows have no click handling.
 */
package com.dratarel.cityguide.controllers;

import android.os.Bundle;

import com.dratarel.cityguide.models.Notification;
import com.dratarel.cityguide.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<String>();
        for (Notification notification : CommonHelper.notificationDao.loadAll()) {
            // The "\n" puts title and content on two lines within a single list row.
            rows.add(notification.getTitle(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()) + "\n"
                    + notification.getContent(commonHelper.getCurrentLanguage(), commonHelper.getDefaultLanguage()));
        }
        showList(rows);
    }
}
