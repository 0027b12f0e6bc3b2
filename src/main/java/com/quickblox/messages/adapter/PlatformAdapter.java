/*
 * Gson deserializer that reads the "name" member of a JSON object and maps it onto a QBPlatform by
 * caption, with ANDROID as the fallback.
 */
package com.quickblox.messages.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBPlatform;

import java.lang.reflect.Type;

public class PlatformAdapter implements JsonDeserializer<QBPlatform> {

    @Override
    public QBPlatform deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        QBPlatform result = QBPlatform.ANDROID;
        QBPlatform[] channels = QBPlatform.values();
        // Input must be an object holding "name"; for {"name":"x"}, where "x" is no caption, the
        // result stays ANDROID.
        String platformName = json.getAsJsonObject().get("name").getAsString();
        for (QBPlatform tmp : channels) {
            if (tmp.getCaption().equals(platformName)) {
                result = tmp;
                break;
            }
        }
        return result;
    }

}
