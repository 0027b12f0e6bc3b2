// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBSubscription): a device's push subscription.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

/**
 * No setters here, unlike the SDK's QBSubscription, on which setEnvironment, setDeviceUdid and
 * setRegistrationID set these values.
 */
public class QBSubscription {

    @SerializedName("id")
    private Integer id;
    @SerializedName("notification_channel")
    private QBNotificationChannel notificationChannel;
    @SerializedName("device")
    private Device device = new Device();

    private transient String registrationID;
    private transient QBEnvironment environment;

    public QBSubscription() {
    }

    public QBSubscription(QBNotificationChannel notificationChannel, String registrationID, String deviceUdid, QBEnvironment environment) {
        this.notificationChannel = notificationChannel;
        this.registrationID = registrationID;
        this.device.udid = deviceUdid;
        this.environment = environment;
    }

    public Integer getId() {
        return id;
    }

    public QBNotificationChannel getNotificationChannel() {
        return notificationChannel;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public String getDeviceUdid() {
        return device.udid;
    }

    public QBEnvironment getEnvironment() {
        return environment;
    }

    private static class Device {
        @SerializedName("udid")
        String udid;
        @SerializedName("platform")
        QBPlatform platform;
    }
}
