/*
 * Gson deserializer that maps a JSON string onto a QBEventType by caption, returning ONE_SHOT when
 * nothing matches.
 */
package com.quickblox.messages.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBEventType;

import java.lang.reflect.Type;

public class EventTypeAdapter implements JsonDeserializer<QBEventType> {

    @Override
    public QBEventType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Kept when no caption equals the JSON text, for example an unknown or differently cased
        // value; the first matching constant wins.
        QBEventType type = QBEventType.ONE_SHOT;
        QBEventType[] types = QBEventType.values();
        for (QBEventType tmp : types) {
            if (tmp.getCaption().equals(json.getAsString())) {
                type = tmp;
                break;
            }
        }
        return type;
    }

}
