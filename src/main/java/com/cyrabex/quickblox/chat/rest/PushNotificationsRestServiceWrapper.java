/*
 * Runs the push REST calls synchronously through Retrofit's execute and turns a non-2xx status
 * into CyrabexException with the status code in its message; sendPushNotification instead returns
 * the success flag. The environment comes from the qb_environment string resource and the device
 * id from the ANDROID_ID setting. subscribe holds this object's monitor and may wait and subscribe
 * again once if the server returns an empty list. qbToken is only stored and returned here.
 */
package com.cyrabex.quickblox.chat.rest;

import android.content.Context;
import android.provider.Settings;

import com.quickblox.messages.model.QBNotificationType;
import com.cyrabex.R;
import com.cyrabex.common.CyrabexException;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Adds validation to this project's implementation of the QuickBlox Push Notifications REST API
 */
public class PushNotificationsRestServiceWrapper {
    private static final String TAG = "PushNotificationsRestSe";

    private PushNotificationsRestService restService;
    private Context context;
    private String qbToken;

    public PushNotificationsRestServiceWrapper(Context context, PushNotificationsRestService restService) {
        this.context = context;
        this.restService = restService;
    }

    public void setQbToken(String qbToken) {
        this.qbToken = qbToken;
    }

    public String getQbToken() {
        return qbToken;
    }

    /**
     * Returns true when the call completes with a successful (2xx) HTTP status, false otherwise.
     */
    public boolean sendPushNotification(int userId, String message) throws IOException {
        // Blocks the calling thread until the reply arrives; network failures come out as
        // IOException.
        Response response = restService.sendPush(
            QBNotificationType.PUSH.getCaption(),
            context.getString(R.string.qb_environment),
            String.valueOf(userId),
            message).execute();

        return response.isSuccessful();
    }

    public List<SubscriptionResponse> getSubscriptions() throws IOException, CyrabexException {
       Response<List<SubscriptionResponse>> response = restService.getSubscriptions().execute();
       checkResponse(response);
       return response.body();
    }

    public void unsubscribe(int id) throws IOException, CyrabexException {
        Response response = restService.unsubscribe(id).execute();
        checkResponse(response);
    }

    /**
     * With retry true and an empty reply, waits up to 10 seconds and then calls itself once with
     * retry false, so there are at most two attempts and a second empty reply is ignored. wait
     * releases the monitor, so another caller can subscribe during the pause.
     */
    public void subscribe(String registrationID, boolean retry) throws IOException, CyrabexException {
         // Retry once if the subscription response came back empty
         synchronized (this) {
            Response response = subscribeToPushes(registrationID);
            List resultArray = (List) response.body();
            boolean found = !(resultArray.isEmpty());
            if (!found) {
                // Try again in a few seconds
                if (retry) {
                    try {
                        // Object.wait takes milliseconds; an interrupt ends the wait early and the
                        // second attempt still runs.
                        this.wait(10 * 1000);
                    } catch (InterruptedException ie) {
                        // No problemo; carry on
                    }
                    subscribe(registrationID, false);
                }
            }
        }
    }

    /**
     * Any non-2xx response throws CyrabexException before the body is read.
     */
    private Response<List<SubscriptionResponse>> subscribeToPushes(String registrationID) throws IOException, CyrabexException {
        String deviceId = getDeviceId();
        // Channel gcm and platform android are fixed; only the token, the environment resource and
        // the device id vary.
        Response<List<SubscriptionResponse>> response = restService.subscribe(
            "gcm",
            registrationID,
            context.getString(R.string.qb_environment),
            "android",
            deviceId).execute();
        checkResponse(response);

        return response;
    }

    private String getDeviceId() {
        // The platform's ANDROID_ID serves as the device udid.
        return Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);
    }

    /**
     * A 404, for example, throws with the error_general text followed by " (404)".
     */
    private void checkResponse(Response response) throws CyrabexException {
        if (!response.isSuccessful()) {
            throw new CyrabexException(context.getString(R.string.error_general) + " (" + response.code() + ")");
        }
    }

}
