/*
 * Builds the POST request that creates a subscription at the "subscriptions" endpoint. It inherits
 * the subscription-list parser from ListSubscriptionsQuery, so the response is decoded as a list
 * of subscription wrappers. It sends the notification channel and, when a registration ID is set,
 * the device details.
 */
package com.quickblox.messages.query;

import android.text.TextUtils;

import com.quickblox.core.RestMethod;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.messages.MessageParams;
import com.quickblox.messages.model.QBNotificationChannels;
import com.quickblox.messages.model.QBSubscription;

import java.util.Map;

public class CreateSubscriptionQuery extends ListSubscriptionsQuery {

    private QBSubscription subscription;

    private QBNotificationChannels notificationChannels;

    public CreateSubscriptionQuery(QBSubscription entity) {
        super();
        this.subscription = entity;
        // Registers the subscription as the query's original object with the base class, as well
        // as keeping it in the local field.
        setOriginalObject(entity);
    }

    @Override
    protected void setMethod(RestRequest restRequest) {
        ((RestRequest) restRequest).setMethod(RestMethod.POST);
    }

    @Override
    protected void setParams(RestRequest restRequest) {
        // Does not call super.setParams, so only the keys written here are added in this method.
        Map<String, Object> params = restRequest.getParameters();
        // The subscription's channel takes precedence; the comma-joined notificationChannels field
        // is used only when no subscription is set, and the empty string is the default.
        String notification_channels = "";
        if (subscription != null) {
            notification_channels = subscription.getNotificationChannel().toString();
        } else if (notificationChannels != null){
            notification_channels = TextUtils.join(",", notificationChannels);
        }
        putValue(params, "notification_channels", notification_channels);
        // Device keys are sent only with a registration ID; the platform is always the literal
        // "android" and the environment is sent as its toString form.
        if (subscription.getRegistrationID() != null) {
            putValue(params, MessageParams.REGISTRATION_ID, subscription.getRegistrationID());
            putValue(params, MessageParams.DEVICE_UDID, subscription.getDeviceUdid());
            putValue(params, MessageParams.DEVICE_PLATFORM, "android");
            putValue(params, MessageParams.ENVIRONMENT, subscription.getEnvironment().toString());
        }
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("subscriptions");
    }

}
