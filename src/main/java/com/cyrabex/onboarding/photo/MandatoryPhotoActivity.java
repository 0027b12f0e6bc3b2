/*
 * Hosts the mandatory photo layout and acts as its Navigator. onFiltersCancelled opens the main
 * screen through MainActivity.start and finishes, so Back does not return here.
 */
package com.cyrabex.onboarding.photo;

import android.os.Bundle;

import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.main.MainActivity;
import com.cyrabex.onboarding.photo.mvp.MandatoryPhotoContract;

public class MandatoryPhotoActivity extends ToolbarActivity implements MandatoryPhotoContract.Navigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandatory_photo);
    }

    @Override
    public String getScreenName() {
        return "MandatoryPhotoScreen";
    }

    @Override
    public void onFiltersCancelled() {
        MainActivity.start(this);
        finish();
    }
}
