/*
 * Gson deserializer that reads the "name" member of a JSON object and maps it onto a
 * QBNotificationChannel by caption, defaulting to PULL when no caption matches.
 */
package com.quickblox.messages.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBNotificationChannel;

import java.lang.reflect.Type;

public class NotificationChannelAdapter implements JsonDeserializer<QBNotificationChannel> {

    @Override
    public QBNotificationChannel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        QBNotificationChannel result = QBNotificationChannel.PULL;
        QBNotificationChannel[] channels = QBNotificationChannel.values();
        // The element must be a JSON object: Gson's getAsJsonObject throws otherwise, and a
        // missing "name" member yields null here, so getAsString fails.
        String channelName = json.getAsJsonObject().get("name").getAsString();
        for (QBNotificationChannel tmp : channels) {
            if (tmp.getCaption().equals(channelName)) {
                result = tmp;
                break;
            }
        }
        return result;
    }

}
