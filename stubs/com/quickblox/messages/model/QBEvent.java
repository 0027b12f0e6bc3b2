// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBEvent): a push notification event.
package com.quickblox.messages.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.quickblox.core.helper.StringifyArrayList;

import java.nio.charset.StandardCharsets;

/**
 * No setters here, unlike the SDK's QBEvent, which has setMessage, setEnvironment,
 * setNotificationType and setUserIds among others.
 */
public class QBEvent {

    @SerializedName("id")
    private Integer id;
    @SerializedName("notification_type")
    private QBNotificationType notificationType;
    @SerializedName("environment")
    private QBEnvironment environment;
    @SerializedName("push_type")
    private QBPushType pushType;
    @SerializedName("message")
    private String message;
    @SerializedName("active")
    private Boolean active;
    @SerializedName("date")
    private Long date;
    @SerializedName("end_date")
    private Long endDate;
    @SerializedName("period")
    private Integer period;
    @SerializedName("name")
    private String name;
    @SerializedName("event_type")
    private QBEventType type;
    @SerializedName("notification_channel")
    private QBNotificationChannel notificationChannel;

    private transient StringifyArrayList<Integer> userIds = new StringifyArrayList<>();
    private transient StringifyArrayList<String> userTagsAll = new StringifyArrayList<>();
    private transient StringifyArrayList<String> userTagsAny = new StringifyArrayList<>();
    private transient StringifyArrayList<String> userTagsExclude = new StringifyArrayList<>();

    public Integer getId() {
        return id;
    }

    public QBNotificationType getNotificationType() {
        return notificationType;
    }

    public QBEnvironment getEnvironment() {
        return environment;
    }

    public QBPushType getPushType() {
        return pushType;
    }

    public String getMessage() {
        return message;
    }

    /** The message Base64-encoded, as the API takes it. */
    public String getMessageEncoded() {
        return message == null ? null : Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String getGSMMessage() {
        return getMessageEncoded();
    }

    public String getAPNSMessage() {
        return getMessageEncoded();
    }

    public Boolean isActive() {
        return active;
    }

    public Long getDate() {
        return date;
    }

    public Long getEndDate() {
        return endDate;
    }

    public Integer getPeriod() {
        return period;
    }

    public String getName() {
        return name;
    }

    public QBEventType getType() {
        return type;
    }

    public StringifyArrayList<Integer> getUserIds() {
        return userIds;
    }

    public StringifyArrayList<String> getUserTagsAll() {
        return userTagsAll;
    }

    public StringifyArrayList<String> getUserTagsAny() {
        return userTagsAny;
    }

    public StringifyArrayList<String> getUserTagsExclude() {
        return userTagsExclude;
    }
}
