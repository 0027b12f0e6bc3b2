/*
 * Hosts the report-user layout and takes its title from the config string "ReportDialogTitle".
 * Finishes when told to through onFiltersCancelled.
 */
package com.cyrabex.profile.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.profile.report.mvp.ReportUserContract;

public class ReportUserActivity extends ToolbarActivity implements ReportUserContract.ReportUserCallback {

    ConfigStrings config;

    public static Intent createIntent(Context context, int userId) {
        Intent intent = new Intent(context, ReportUserActivity.class);
        // The user id is stored under "extra_user_id". This class does not read it back.
        intent.putExtra("extra_user_id", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCyrabex) getApplication()).getComponent().inject(this);

        setContentView(R.layout.activity_report_user);

        setupToolbar();
        // config is set only by the inject call above, so that call must stay before this line.
        setTitle(config.getString("ReportDialogTitle"));
    }

    @Override
    public String getScreenName() {
        return "ReportUserScreen";
    }

    @Override
    public void onFiltersCancelled() {
        finish();
    }
}
