// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBSubscriptionWrap): the {"subscription":{...}} envelope.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;
import com.quickblox.core.model.QBEntityWrap;

public class QBSubscriptionWrap implements QBEntityWrap<QBSubscription> {

    @SerializedName("subscription")
    private QBSubscription subscription;

    @Override
    public QBSubscription getEntity() {
        return subscription;
    }
}
