/*
 * Defines every kind of chat message and ties each one to a wire key string, a numeric index,
 * flags for push sending and for showing outgoing copies, string resource keys for notification,
 * inbox and chat text, and a chat layout include. Incoming keys are resolved with byKey or
 * keyMatchesCyrabexMessage, and numeric ids with byIndex. The nested Serializer writes the index,
 * so byIndex reverses it. Both lookups fall back to TEXT when nothing matches. Entries come from
 * two constructors that take their two leading booleans in different orders, so what an entry's
 * second and third arguments mean depends on whether it also passes a trailing custom-action flag.
 */
package com.cyrabex.quickblox.chat.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.R;

import java.lang.reflect.Type;

public enum CyrabexMessageType {

    /**
     * TEXT and CYRABEX_TEXT share the empty key, so byKey("") gives TEXT, and CYRABEX_TEXT is reached
     * only through byIndex(12).
     */
    TEXT("", true, true, "NotificationNewMessage", "NotificationNewMessages", "", "", "", "", MessageTypeIndex.TYPE_TEXT, R.layout.include_msg_text),
    @SerializedName("_cyrabex_photo")
    PHOTO("_cyrabex_photo", true, true, "NotificationNewPicture", "NotificationNewPictures", "InboxMessagePhotoToMe", "InboxMessagePhoto", "ChatMessagePhotoToMe", "ChatMessagePhoto", MessageTypeIndex.TYPE_PICTURE, R.layout.include_msg_picture),
    @SerializedName("_cyrabex_location")
    LOCATION("_cyrabex_location", true, true, "NotificationNewLocation", "NotificationNewLocations", "InboxMessageLocationToMe", "InboxMessageLocation", "ChatMessageLocationToMe", "ChatMessageLocation", MessageTypeIndex.TYPE_LOCATION, R.layout.include_msg_location),
    /**
     * This entry uses the eleven-argument constructor, so false is showOutgoing and true is
     * shouldSendPush: flame messages are pushed but not shown as outgoing.
     */
    @SerializedName("_cyrabex_flame")
    FLAME("_cyrabex_flame", false, true, "NotificationNewFlame", "NotificationNewFlames", "InboxMessageFlameToMe", "InboxMessageFlame", "ChatMessageFlameToMe", "ChatMessageFlame", MessageTypeIndex.TYPE_FLAME, R.layout.include_msg_flame),
    /**
     * The trailing true selects the twelve-argument constructor, which reads the first boolean as
     * shouldSendPush and sets requiresCustomActionOnReceive; entries without it keep that flag
     * false.
     */
    @SerializedName("_cyrabex_unziip_request")
    UNZIP_REQUEST("_cyrabex_unziip_request", true, true, "NotificationNewUnziipRequest", "NotificationNewUnziipRequests", "InboxMessageUnziipRequestToMe", "InboxMessageUnziipRequest", "ChatMessageUnziipRequestToMe", "ChatMessageUnziipRequest", MessageTypeIndex.TYPE_UNZIIP_REQUEST, R.layout.include_msg_unziip_request, true),
    @SerializedName("_cyrabex_unziip_accept")
    UNZIP_ACCEPT("_cyrabex_unziip_accept", true, true, "NotificationNewUnziipAccept", "NotificationNewUnziipAccepts", "InboxMessageUnziipAcceptToMe", "InboxMessageUnziipAccept", "ChatMessageUnziipAcceptToMe", "ChatMessageUnziipAccept", MessageTypeIndex.TYPE_UNZIIP_ACCEPTED, R.layout.include_msg_unzip_accept, true),
    /**
     * In the twelve-argument form this false is shouldSendPush, which matches the empty
     * notification keys; BLOCK and UNBLOCK follow the same pattern.
     */
    @SerializedName("_cyrabex_unziip_reject")
    UNZIP_REJECT("_cyrabex_unziip_reject", false, true, "", "", "InboxMessageUnziipRejectToMe", "InboxMessageUnziipReject", "ChatMessageUnziipRejectToMe", "ChatMessageUnziipReject", MessageTypeIndex.TYPE_UNZIIP_REJECTED, R.layout.include_msg_unziip_rejected, true),
    @SerializedName("_cyrabex_unziip_revoke")
    UNZIP_REVOKE("_cyrabex_unziip_revoke", true, true, "NotificationNewUnziipRevoke", "NotificationNewUnziipRevokes", "InboxMessageUnziipRevokeToMe", "InboxMessageUnziipRevoke", "ChatMessageUnziipRevokeToMe", "ChatMessageUnziipRevoke", MessageTypeIndex.TYPE_UNZIIP_REVOKE, R.layout.include_msg_unziip_revoke, true),
    @SerializedName("_cyrabex_unziip_action")
    UNZIP_ACTION("_cyrabex_unziip_action", true, true, "NotificationNewUnziipAction", "NotificationNewUnziipActions", "InboxMessageUnziipActionToMe", "InboxMessageUnziipAction", "ChatMessageUnziipActionToMe", "ChatMessageUnziipAction", MessageTypeIndex.TYPE_UNZIIP_ACTION, R.layout.include_msg_unziip_action, true),

    @SerializedName("_cyrabex_block_user")
    BLOCK("_cyrabex_block_user", false, true, "", "", "InboxMessageBlockUserMe", "InboxMessageBlockUser", "ChatMessageBlockUserToMe", "ChatMessageBlockUser", MessageTypeIndex.TYPE_BLOCK_USER, R.layout.include_msg_block, true),
    @SerializedName("_cyrabex_unblock_user")
    UNBLOCK("_cyrabex_unblock_user", false, true, "", "", "InboxMessageUnblockUserMe", "InboxMessageUnblockUser", "ChatMessageUnblockUserToMe", "ChatMessageUnblockUser", MessageTypeIndex.TYPE_UNBLOCK_USER, R.layout.include_msg_block, true),
    /**
     * This is the eleven-argument form with both flags false, so the message is neither pushed nor
     * shown as outgoing, and it reuses the block layout include.
     */
    @SerializedName("_cyrabex_delete_chat")
    DELETE_CHAT("_cyrabex_delete_chat", false, false, "", "", "InboxMessageDeleteChatMe", "InboxMessageDeleteChat", "ChatMessageChatDeleteToMe", "ChatMessageChatDelete", MessageTypeIndex.TYPE_DELETE_CHAT, R.layout.include_msg_block),
    /**
     * Differs from TEXT only in index 12 and its layout, so the Serializer keeps the two apart on
     * the wire even though their keys collide.
     */
    CYRABEX_TEXT("", true, true, "NotificationNewMessage", "NotificationNewMessages", "", "", "", "", MessageTypeIndex.TYPE_CYRABEX_MESSAGE, R.layout.include_msg_cyrabex_message);

    /**
     * Fallback that byKey and byIndex return for a null, unknown or unmatched input.
     */
    public static final CyrabexMessageType DEFAULT_MESSAGE_TYPE = TEXT;

    /**
     * Wire key that byKey and keyMatchesCyrabexMessage compare with String.equals, so matching is
     * exact and case-sensitive.
     */
    private String key;

    private String keyNotificationSingle;

    private String keyNotificationPlural;

    private boolean shouldSendPush;

    private boolean showOutgoing;

    private String keyForIncomingInboxMessages;

    private String keyForOutgoingInboxMessages;

    private String stringKeyForIncomingChatMessages;

    private String stringKeyForOutgoingChatMessages;

    /**
     * Numeric id from MessageTypeIndex, which differs from ordinal(): UNZIP_REVOKE is declared
     * eighth (ordinal 7) but has index 10, so stored or sent ids should go through getIndex and
     * byIndex.
     */
    private int index;

    private int layoutIncludeForChat;

    /**
     * Only the twelve-argument constructor sets this; it stays false for entries built with eleven
     * arguments.
     */
    private boolean requiresCustomActionOnReceive;

    // Note: this constructor takes shouldSendPush before showOutgoing.
    CyrabexMessageType(final String key,
                     final boolean shouldSendPush,
                     final boolean showOutgoing,
                     final String keyNotificationSingle,
                     final String keyNotificationPlural,
                     final String keyForIncomingInboxMessages,
                     final String keyForOutgoingInboxMessages,
                     final String stringKeyForIncomingChatMessages,
                     final String stringKeyForOutgoingChatMessages,
                     final int index,
                     final int layoutIncludeForChat,
                     final boolean requiresCustomActionOnReceive) {
        // Passes the booleans back in the eleven-argument order (showOutgoing, then
        // shouldSendPush) so each lands in its own field; the extra flag is assigned afterwards
        // because this(...) must be the first statement.
        this(key, showOutgoing, shouldSendPush, keyNotificationSingle, keyNotificationPlural, keyForIncomingInboxMessages, keyForOutgoingInboxMessages, stringKeyForIncomingChatMessages, stringKeyForOutgoingChatMessages, index, layoutIncludeForChat);
        this.requiresCustomActionOnReceive = requiresCustomActionOnReceive;
    }

    /**
     * Base constructor, with showOutgoing second and shouldSendPush third; entries that give no
     * custom-action flag call it directly.
     */
    CyrabexMessageType(final String key,
                     final boolean showOutgoing,
                     final boolean shouldSendPush,
                     final String keyNotificationSingle,
                     final String keyNotificationPlural,
                     final String keyForIncomingInboxMessages,
                     final String keyForOutgoingInboxMessages,
                     final String stringKeyForIncomingChatMessages,
                     final String stringKeyForOutgoingChatMessages,
                     final int index,
                     final int layoutIncludeForChat) {
        this.keyForIncomingInboxMessages = keyForIncomingInboxMessages;
        this.keyForOutgoingInboxMessages = keyForOutgoingInboxMessages;
        this.stringKeyForIncomingChatMessages = stringKeyForIncomingChatMessages;
        this.stringKeyForOutgoingChatMessages = stringKeyForOutgoingChatMessages;
        this.key = key;
        this.index = index;
        this.layoutIncludeForChat = layoutIncludeForChat;
        this.keyNotificationSingle = keyNotificationSingle;
        this.keyNotificationPlural = keyNotificationPlural;
        this.shouldSendPush = shouldSendPush;
        this.showOutgoing = showOutgoing;
    }

    /**
     * Numeric ids that Serializer writes and byIndex reads back; each must stay unique, because
     * byIndex returns the first entry whose index matches.
     */
    private static class MessageTypeIndex {

        static final int TYPE_TEXT = 0;

        static final int TYPE_PICTURE = 1;

        static final int TYPE_LOCATION = 2;

        static final int TYPE_FLAME = 3;

        static final int TYPE_UNZIIP_REQUEST = 4;

        static final int TYPE_UNZIIP_ACCEPTED = 5;

        static final int TYPE_UNZIIP_REJECTED = 6;

        static final int TYPE_BLOCK_USER = 7;

        static final int TYPE_UNBLOCK_USER = 8;

        static final int TYPE_UNZIIP_ACTION = 9;

        static final int TYPE_UNZIIP_REVOKE = 10;

        static final int TYPE_DELETE_CHAT = 11;
        static final int TYPE_CYRABEX_MESSAGE = 12;
    }

    /**
     * Scans values() in declaration order and returns the first exact match, so a null or unknown
     * key also yields TEXT; use keyMatchesCyrabexMessage to tell an unknown key apart from plain
     * text.
     */
    public static CyrabexMessageType byKey(final String key) {
        if (key != null) {
            for (final CyrabexMessageType messageType : CyrabexMessageType.values()) {
                if (messageType.key.equals(key)) {
                    return messageType;
                }
            }
        }
        return DEFAULT_MESSAGE_TYPE;
    }

    /**
     * Runs the same scan as byKey but reports whether any entry matched: the empty string matches
     * TEXT and gives true, while null gives false.
     */
    public static boolean keyMatchesCyrabexMessage(final String key) {
        boolean result = false;
        if (key != null) {
            for (final CyrabexMessageType messageType : CyrabexMessageType.values()) {
                if (messageType.key.equals(key)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reverse of Serializer: 4 returns UNZIP_REQUEST, while an id no entry uses, such as 13 or -1,
     * falls back to TEXT.
     */
    public static CyrabexMessageType byIndex(final int index) {
        for (final CyrabexMessageType messageType : CyrabexMessageType.values()) {
            if (messageType.getIndex() == index) {
                return messageType;
            }
        }
        return DEFAULT_MESSAGE_TYPE;
    }

    public String getKeyForIncomingChatMessages() {
        return stringKeyForIncomingChatMessages;
    }

    public String getKeyForOutgoingChatMessages() {
        return stringKeyForOutgoingChatMessages;
    }

    public String getKeyForIncomingInboxMessages() {
        return keyForIncomingInboxMessages;
    }

    public String getKeyForOutgoingInboxMessages() {
        return keyForOutgoingInboxMessages;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public boolean showOutgoing() {
        return showOutgoing;
    }

    public int getLayoutIncludeForChat() {
        return layoutIncludeForChat;
    }

    public boolean isRequiresCustomActionOnReceive() {
        return requiresCustomActionOnReceive;
    }

    public String getKeyNotificationSingle() {
        return keyNotificationSingle;
    }

    public String getKeyNotificationPlural() {
        return keyNotificationPlural;
    }

    public boolean shouldSendPush() {
        return shouldSendPush;
    }

    public static class Serializer implements JsonSerializer<CyrabexMessageType> {
        @Override
        public JsonElement serialize(final CyrabexMessageType src, final Type typeOfSrc, final JsonSerializationContext context) {
            return new JsonPrimitive(src.getIndex());
        }
    }

    private enum MessageStatus {
        UNSENT(0),
        SENT(1),
        DELIVERED(2),
        READ(3);

        private int index;

        MessageStatus(final int index) {
            this.index = index;
        }
    }
}
