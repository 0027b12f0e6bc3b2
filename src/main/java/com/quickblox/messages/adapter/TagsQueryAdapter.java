/*
 * Gson deserializer for QBTagsQuery that re-serializes a JSON object to text and parses it with a
 * separate Gson instance.
 */
package com.quickblox.messages.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBTagsQuery;

import java.lang.reflect.Type;

public class TagsQueryAdapter implements JsonDeserializer<QBTagsQuery> {

    @Override
    public QBTagsQuery deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        QBTagsQuery tagsQuery = null;
        // Any non-object element, such as a string, array or JSON null, leaves the result null.
        if (json.isJsonObject()) {
            // A fresh Gson carries none of the parser's registered adapters, so the nested fields
            // use Gson's default rules.
            Gson gson = new Gson();
            String strTagsQuery = json.toString();
            tagsQuery = gson.fromJson(strTagsQuery, QBTagsQuery.class);
        }
        return tagsQuery;
    }

}
