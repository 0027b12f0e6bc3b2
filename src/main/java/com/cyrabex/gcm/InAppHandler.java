/*
 * Broadcast receiver that records a store referral with fixed source and medium strings when the
 * received extras contain the a4sid key. The campaignName extra is used as the campaign, and an
 * empty string is used when that extra is absent. Intents without extras, or without a4sid, are
 * ignored.
 */
package com.cyrabex.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.analytics.AnalyticsTracker;

public class InAppHandler extends BroadcastReceiver {

    AnalyticsTracker analytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system creates the receiver, so the tracker is injected at the start of each
        // onReceive.
        AppCyrabex.getInstance().getComponent().inject(this);
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("a4sid")) {
            String campaignName = "";
            if (bundle.containsKey("campaignName")) {
                campaignName = bundle.getString("campaignName");
            }
            analytics.trackStoreReferral("Accengage", "Push Notification", campaignName);
        }
    }
}
