/*
 * Gives the notifications screen its fixed localized title when it initializes, and does nothing
 * on resume.
 */
package pl.torvabex.cityguide.cieszyn.models;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.utils.CommonHelper;

import pl.torvabex.cityguide.cieszyn.R;

public class NotificationsHooks extends com.dratarel.cityguide.utils.ActivityHooks {
    public void onInit(BaseActivity activity, CommonHelper commonHelper) {
        activity.setActivityName(activity.getString(R.string.komunikaty));
    }

    public void onResume(BaseActivity activity, CommonHelper commonHelper) {
    }
}
