/*
 * Shows the blocked-account screen: the body text is an error message looked up by key in the
 * injected config strings, and the button opens the contact page URL from the same strings in a
 * custom tab.
 */
package com.cyrabex.blocked;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.util.CustomTabsUtils;
import com.cyrabex.widgets.text.CyrabexButton;

public class BlockedAccountActivity extends ToolbarActivity
{
    ConfigStrings resources;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_blocked);
        // Injection must come before the lookup below, because resources stays null until the app
        // component fills it.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        final String message = resources.getErrorMessage("ERR_RESOURCE_BLOCKED");
        final TextView bodyView = (TextView) findViewById(R.id.account_blocked_body);
        bodyView.setText(message);
        final CyrabexButton contactButton = (CyrabexButton) findViewById(R.id.account_blocked_button);
        contactButton.setOnClickListener(view -> onFiltersCancelled());
    }


    @Override
    public String getScreenName()
    {
        return "AccountBlockedScreen";
    }

    private void onFiltersCancelled()
    {
        final String contactPageUrl = resources.getString("ContactPageUrl");
        final Uri url = Uri.parse(contactPageUrl);
        CustomTabsUtils.openCustomTab(this, url);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Also closes the activities beneath this one in the task that share its affinity, so back
        // does not return to earlier screens of this task.
        finishAffinity();
    }
}
