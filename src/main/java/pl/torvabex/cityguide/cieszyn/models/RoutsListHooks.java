/*
 * Gives the routes list screen its fixed localized title when it initializes, using the same
 * string resource as RoutListHooks.
 */
package pl.torvabex.cityguide.cieszyn.models;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.utils.CommonHelper;

import pl.torvabex.cityguide.cieszyn.R;

public class RoutsListHooks extends com.dratarel.cityguide.utils.ActivityHooks {

    public void onInit(BaseActivity activity, CommonHelper commonHelper) {
        activity.setActivityName(activity.getString(R.string.trasy));
    }
}
