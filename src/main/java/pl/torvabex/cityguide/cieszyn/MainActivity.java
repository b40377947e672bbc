/*
 * The launcher, whose layout's buttons call onSection. Each button's tag names an
 * AvalibleActivities constant, which getClassForKey turns into the screen to start.
 */
package pl.torvabex.cityguide.cieszyn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratarel.cityguide.controllers.BaseActivity;
import com.dratarel.cityguide.utils.CommonHelper;

/** The launcher: a button per section, tagged with its screen's key. */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }

    public void onSection(View view) {
        // A tag that is not an exact constant name makes valueOf throw IllegalArgumentException.
        startActivity(new Intent(this, commonHelper.getClassForKey(CommonHelper.AvalibleActivities.valueOf((String) view.getTag()))));
    }
}
