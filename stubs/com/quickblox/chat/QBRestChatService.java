// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.QBRestChatService): the chat REST calls (dialogs, history, unread counts).
package com.quickblox.chat;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.RestMethod;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.query.JsonQuery;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.core.rest.RestResponse;
import com.quickblox.core.result.Result;
import com.quickblox.core.server.Performer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each method only builds a ChatQuery from an HTTP verb, a path under chat and a parameter map,
 * and sends nothing itself. When the answer arrives, the parser turns it into a JsonElement and
 * passes it to that query's read method, which shapes the result.
 */
public class QBRestChatService {

    /** Dialogs of the current user, optionally of one type, sorted and paged by the builder. */
    public static Performer<ArrayList<QBChatDialog>> getChatDialogs(QBDialogType type, QBRequestGetBuilder builder) {
        ChatQuery<ArrayList<QBChatDialog>> query = new ChatQuery<ArrayList<QBChatDialog>>(RestMethod.GET, "chat", "Dialog") {
            @Override
            ArrayList<QBChatDialog> read(JsonElement json) {
                ArrayList<QBChatDialog> dialogs = new ArrayList<>();
                for (JsonElement item : json.getAsJsonObject().getAsJsonArray("items")) {
                    dialogs.add(ChatJson.dialog(item));
                }
                return dialogs;
            }
        };
        if (type != null) {
            query.params.put("type", type.getCode());
        }
        if (builder != null) {
            builder.fillParametersTo(query.params);
        }
        return query;
    }

    /** Null when the current user has no dialog with that id. */
    public static Performer<QBChatDialog> getChatDialogById(String dialogId) {
        ChatQuery<QBChatDialog> query = new ChatQuery<QBChatDialog>(RestMethod.GET, "chat", "Dialog") {
            @Override
            QBChatDialog read(JsonElement json) {
                JsonArray items = json.getAsJsonObject().getAsJsonArray("items");
                return items.size() == 0 ? null : ChatJson.dialog(items.get(0));
            }
        };
        query.params.put("_id[in]", dialogId);
        return query;
    }

    /** For a private dialog the server returns the existing one when there is one. */
    public static Performer<QBChatDialog> createChatDialog(QBChatDialog dialog) {
        ChatQuery<QBChatDialog> query = new ChatQuery<QBChatDialog>(RestMethod.POST, "chat", "Dialog") {
            @Override
            QBChatDialog read(JsonElement json) {
                return ChatJson.dialog(json);
            }
        };
        query.params.put("type", dialog.getType().getCode());
        StringifyArrayList<Integer> occupants = new StringifyArrayList<>();
        occupants.addAll(dialog.getOccupants());
        query.params.put("occupants_ids", occupants.toString());
        if (dialog.getName() != null) {
            query.params.put("name", dialog.getName());
        }
        return query;
    }

    /** Messages of the dialog; reading them marks them read unless the builder says otherwise. */
    public static Performer<ArrayList<QBChatMessage>> getDialogMessages(QBChatDialog dialog, QBRequestGetBuilder builder) {
        ChatQuery<ArrayList<QBChatMessage>> query = new ChatQuery<ArrayList<QBChatMessage>>(RestMethod.GET, "chat", "Message") {
            @Override
            ArrayList<QBChatMessage> read(JsonElement json) {
                ArrayList<QBChatMessage> messages = new ArrayList<>();
                for (JsonElement item : json.getAsJsonObject().getAsJsonArray("items")) {
                    messages.add(ChatJson.message(item.getAsJsonObject()));
                }
                return messages;
            }
        };
        query.params.put("chat_dialog_id", dialog.getDialogId());
        if (builder != null) {
            builder.fillParametersTo(query.params);
        }
        return query;
    }

    /**
     * Removes the dialogs for the current user (for everyone with forceDelete, if the user created
     * them); returns the ids removed.
     */
    public static Performer<List<String>> deleteDialogs(StringifyArrayList<String> dialogIds, boolean forceDelete, Bundle returnBundle) {
        ChatQuery<List<String>> query = new ChatQuery<List<String>>(RestMethod.DELETE, "chat", "Dialog", dialogIds.toString()) {
            @Override
            List<String> read(JsonElement json) {
                List<String> deleted = new ArrayList<>();
                for (JsonElement id : json.getAsJsonObject().getAsJsonObject("SuccessfullyDeleted").getAsJsonArray("ids")) {
                    deleted.add(id.getAsString());
                }
                if (returnBundle != null) {
                    returnBundle.putStringArrayList("deleted", new ArrayList<>(deleted));
                }
                return deleted;
            }
        };
        query.params.put("force", forceDelete ? 1 : 0);
        return query;
    }

    /** Marks the given messages (all, when null) of the dialog read by the current user. */
    public static Performer<Void> markMessagesAsRead(String dialogId, StringifyArrayList<String> messageIds) {
        ChatQuery<Void> query = new ChatQuery<Void>(RestMethod.PUT, "chat", "Message") {
            @Override
            Void read(JsonElement json) {
                return null;
            }
        };
        query.params.put("chat_dialog_id", dialogId);
        query.params.put("read", 1);
        if (messageIds != null) {
            query.params.put("message_ids", messageIds.getItemsAsStringOrNull());
        }
        return query;
    }

    /**
     * Unread messages of the current user in all dialogs (or only the given ones); per-dialog
     * counts go into the bundle when one is given.
     */
    public static Performer<Integer> getTotalUnreadMessagesCount(Set<String> dialogIds, Bundle returnBundle) {
        ChatQuery<Integer> query = new ChatQuery<Integer>(RestMethod.GET, "chat", "Message", "unread") {
            @Override
            Integer read(JsonElement json) {
                JsonObject counts = json.getAsJsonObject();
                if (returnBundle != null) {
                    for (Map.Entry<String, JsonElement> entry : counts.entrySet()) {
                        if (!"total".equals(entry.getKey())) {
                            returnBundle.putInt(entry.getKey(), entry.getValue().getAsInt());
                        }
                    }
                }
                return counts.get("total").getAsInt();
            }
        };
        if (dialogIds != null && !dialogIds.isEmpty()) {
            StringifyArrayList<String> ids = new StringifyArrayList<>();
            ids.addAll(dialogIds);
            query.params.put("chat_dialog_ids", ids.toString());
        }
        return query;
    }

    /** A chat REST query whose JSON answer is turned into T by read(). */
    private abstract static class ChatQuery<T> extends JsonQuery<T> {

        private final RestMethod method;
        private final Object[] path;
        final java.util.LinkedHashMap<String, Object> params = new java.util.LinkedHashMap<>();

        ChatQuery(RestMethod method, Object... path) {
            this.method = method;
            this.path = path;
            QBJsonParser<T> parser = new QBJsonParser<T>(this) {
                @Override
                protected Object parseResponse(RestResponse rawResponse, Result result) throws QBResponseException {
                    Object json = super.parseResponse(rawResponse, result);
                    return read(json == null ? JsonNull.INSTANCE : (JsonElement) json);
                }
            };
            parser.setDeserializer(JsonElement.class);
            setParser(parser);
        }

        abstract T read(JsonElement json);

        @Override
        public String getUrl() {
            return buildQueryUrl(path);
        }

        @Override
        protected void setMethod(RestRequest restRequest) {
            restRequest.setMethod(method);
        }

        @Override
        protected void setParams(RestRequest restRequest) {
            restRequest.getParameters().putAll(params);
        }
    }
}
