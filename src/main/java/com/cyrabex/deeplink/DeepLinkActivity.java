package com.cyrabex.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.main.MainActivity;
import com.cyrabex.onboarding.tutorial.TutorialActivity;
import com.cyrabex.user.manager.UserSession2;

/**
 * Receives a deep link and keeps it as the pending link. A signed-in user goes straight to the
 * main screen, which consumes it; anyone else goes through onboarding first, and the link waits
 * until the main screen opens after sign-in.
 */
public class DeepLinkActivity extends Activity {

    UserSession2 userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);

        Uri link = getIntent().getData();
        if (link != null) {
            new SharedPrefsDeepLinkStore(this).savePendingLink(link);
        }

        Class<?> next = userSession.isLoggedIn() ? MainActivity.class : TutorialActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
