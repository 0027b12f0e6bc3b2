/*
 * Gson deserializer that maps a JSON string onto a QBEnvironment by comparing it with each
 * constant's caption, and returns DEVELOPMENT when no caption matches.
 */
package com.quickblox.messages.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBEnvironment;

import java.lang.reflect.Type;

public class EnvironmentAdapter implements JsonDeserializer<QBEnvironment> {

    @Override
    public QBEnvironment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Fallback when no caption equals the JSON text; the loop stops at the first match, so
        // constant declaration order decides between duplicate captions.
        QBEnvironment environment = QBEnvironment.DEVELOPMENT;
        QBEnvironment[] environments = QBEnvironment.values();
        for (QBEnvironment tmp : environments) {
            if (tmp.getCaption().equals(json.getAsString())) {
                environment = tmp;
                break;
            }
        }
        return environment;
    }
}
