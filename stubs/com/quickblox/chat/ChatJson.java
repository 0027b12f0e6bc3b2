// Stand-in for the QuickBlox Android SDK: JSON form of messages and dialogs on the stand-in chat server (REST answers and chat stanzas).
package com.quickblox.chat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ChatJson {

    /** Fields of a stored message that are not custom properties. */
    private static final Set<String> MESSAGE_FIELDS = new HashSet<>(Arrays.asList(
            "_id", "chat_dialog_id", "message", "sender_id", "recipient_id", "date_sent", "properties",
            "read_ids", "delivered_ids", "attachments", "created_at", "updated_at", "read", "markable",
            "kind", "from", "to", "dialog_id", "id"));

    private ChatJson() {
    }

    static QBChatDialog dialog(JsonElement json) {
        return new Gson().fromJson(json, QBChatDialog.class);
    }

    /** Custom parameters come either as a "properties" object or as extra top-level strings. */
    static QBChatMessage message(JsonObject json) {
        QBChatMessage message = new QBChatMessage();
        message.setId(string(json, "_id"));
        message.setDialogId(string(json, "chat_dialog_id"));
        message.setBody(string(json, "message"));
        message.setSenderId(integer(json, "sender_id"));
        message.setRecipientId(integer(json, "recipient_id"));
        message.setDateSent(json.has("date_sent") && !json.get("date_sent").isJsonNull() ? json.get("date_sent").getAsLong() : 0);
        message.setMarkable(json.has("markable") && json.get("markable").getAsBoolean());
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (!MESSAGE_FIELDS.contains(entry.getKey()) && entry.getValue().isJsonPrimitive()) {
                message.setProperty(entry.getKey(), entry.getValue().getAsString());
            }
        }
        if (json.has("properties") && json.get("properties").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("properties").entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    message.setProperty(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return message;
    }

    static JsonObject message(QBChatMessage message) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", message.getId());
        json.addProperty("chat_dialog_id", message.getDialogId());
        json.addProperty("message", message.getBody());
        json.addProperty("sender_id", message.getSenderId());
        json.addProperty("recipient_id", message.getRecipientId());
        json.addProperty("date_sent", message.getDateSent());
        json.addProperty("markable", message.isMarkable());
        JsonObject properties = new JsonObject();
        for (Map.Entry<String, String> entry : message.getProperties().entrySet()) {
            if (entry.getValue() != null) {
                properties.addProperty(entry.getKey(), entry.getValue());
            }
        }
        json.add("properties", properties);
        return json;
    }

    static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    static Integer integer(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsInt() : null;
    }
}
