/*
 * Hosts the forgot-password screen. It sets the layout, gets its strings injected and shows a
 * toolbar whose title comes from ConfigStrings. When the contained fragment reports success
 * through onFiltersCancelled, it closes with RESULT_OK.
 */
package com.cyrabex.forgotpassword;

import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.forgotpassword.mvp.ForgotPasswordContract;

public class ForgotPasswordActivity extends ToolbarActivity implements ForgotPasswordContract.ResultListener {

    /**
     * Package-private so that ForgotPasswordActivity_MembersInjector, in the same package, can
     * assign it. It is null until inject(this) runs in onCreate.
     */
    ConfigStrings strings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Injection must happen before setTitle below, which reads strings.
        AppCyrabex.getInstance().getComponent().inject(this);

        setupToolbar();
        setTitle(strings.getString("LoginLinkForgotPassword"));
    }

    @Override
    public String getScreenName() {
        return "ForgotPasswordScreen";
    }

    @Override
    public void onFiltersCancelled() {
        setResult(RESULT_OK);
        finish();
    }
}
