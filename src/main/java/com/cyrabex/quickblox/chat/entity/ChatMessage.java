/*
 * Models one chat message, built either from a Message2 by fromMessage or from a QuickBlox
 * QBChatMessage by fromQBChatMessage, and read by the UI through getters. Picture name, location
 * and message type each prefer a dedicated field and otherwise read a key in the string properties
 * map, so both sources feed the same accessors. getStatus combines the status field, the read flag
 * and deliveredIds into one delivery state. Equality rests on id, sender and body, and
 * CHRONOLOGICAL_ORDER treats equal messages as a tie before ordering by send time.
 */
package com.cyrabex.quickblox.chat.entity;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quickblox.chat.model.QBChatMessage;
import com.cyrabex.R;
import com.cyrabex.common.Timestamped;
import com.cyrabex.messaging.entity.Message2;
import com.cyrabex.messaging.entity.MessageWithInfo;
import com.cyrabex.meta.NotSerialized;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.Picture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ChatMessage implements Timestamped {

    /**
     * Delivery states, each tied to the drawable resource id that getIcon returns for display.
     */
    public enum Status {
        NOT_SENT(R.drawable.message_not_sent),
        SENT(R.drawable.message_sent),
        DELIVERED(R.drawable.message_delivered),
        READ(R.drawable.message_read);

        private int icon;

        Status(int icon) {
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }
    }

    private static final String TAG = ChatMessage.class.getSimpleName();

    /**
     * Keys of the string properties map carried by QuickBlox messages; getCyrabexMsgType,
     * getPictureFileName, getLocation and getPicture look values up under these names.
     */
    public static final String MSG_TYPE_PROPERTY = "cyrabex_msg_type";
    public static final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";
    public static final String MSG_PICTURE_FILE_NAME = "cyrabex_picture";
    public static final String MSG_SENDER_PROFILE_PIC = "cyrabex_sender_profile_picture";
    public static final String MSG_SENDER_USERNAME = "cyrabex_sender_username";
    public static final String MSG_SENDER_BUCKET_FOLDER = "cyrabex_sender_bucket_folder";
    public static final String MSG_CYRABEX_SENDER_USER_ID = "cyrabex_sender_user_id";
    public static final String CYRABEX_LOCATION_LATITUDE = "cyrabex_location_latitude";
    public static final String CYRABEX_LOCATION_LONGITUDE = "cyrabex_location_longitude";
    public static final String TYPE_ID = "type_id";

    /**
     * Copies a Message2 into a ChatMessage whose type is always TEXT and whose properties stay
     * null, so property-based lookups such as getPicture return null for it.
     */
    public static ChatMessage fromMessage(Message2 message) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.id = message.getId();
        chatMessage.chatDialogId = message.getChatId();
        chatMessage.deepLinkUrl = message.getAttachment();
        chatMessage.mediaUrls = message.getAttachmentIds();
        chatMessage.message = message.getBody();
        chatMessage.senderId = message.getSender().getChatUserId();
        chatMessage.dateSent = message.getDateSent();
        // The subject must hold the recipient id as decimal text; a non-numeric or null subject
        // makes Integer.parseInt throw NumberFormatException.
        chatMessage.recipientId = Integer.parseInt(message.getSubject());
        chatMessage.cyrabexMsgType = CyrabexMessageType.TEXT;

        // Only a MessageWithInfo carries an action button; it is rebuilt as a new Info from its
        // name and value rather than shared.
        if (message instanceof MessageWithInfo) {
            MessageWithInfo.Info actionButton = ((MessageWithInfo) message).getInfo();
            if (actionButton != null) {
                chatMessage.actionButton = new MessageWithInfo.Info(actionButton.getName(), actionButton.getValue());
            }
        }
        return chatMessage;
    }

    /**
     * Realtime messages go through exactly the same conversion as history messages.
     */
    public static ChatMessage fromRealtimeQBChatMessage(QBChatMessage qbChatMessage) {
        return fromQBChatMessage(qbChatMessage);
    }

    /**
     * Copies the id, dialog, properties, body, sender, send date and recipient of a QBChatMessage,
     * then fixes the message type at construction.
     */
    public static ChatMessage fromQBChatMessage(QBChatMessage qbChatMessage) {
        ChatMessage chatMessage = new ChatMessage();

        chatMessage.id = qbChatMessage.getId();
        chatMessage.chatDialogId = qbChatMessage.getDialogId();
        chatMessage.properties = qbChatMessage.getProperties();
        chatMessage.message = qbChatMessage.getBody();
        chatMessage.senderId = qbChatMessage.getSenderId();
        chatMessage.dateSent = qbChatMessage.getDateSent();
        chatMessage.recipientId = qbChatMessage.getRecipientId();
        // A cyrabex_msg_type property wins and is used as a numeric index; without it the type is
        // looked up from the body text. A property that is not an integer makes Integer.valueOf
        // throw NumberFormatException.
        chatMessage.cyrabexMsgType = (chatMessage.getProperty(MSG_TYPE_PROPERTY) != null)
                ? CyrabexMessageType.byIndex(Integer.valueOf(chatMessage.properties.get(MSG_TYPE_PROPERTY)))
                : CyrabexMessageType.byKey(chatMessage.message);

        Log.d(TAG, "Message type of ChatMessage constructed from QBMessage: " + chatMessage.getCyrabexMsgType());

        return chatMessage;
    }

    public MessageWithInfo.Info getActionButton() {
        return actionButton;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public List<Object> getAttachments() {
        return attachments;
    }

    public void setAttachments(final List<Object> attachments) {
        this.attachments = attachments;
    }

    public String getChatDialogId() {
        return chatDialogId;
    }

    public void setChatDialogId(final String chatDialogId) {
        this.chatDialogId = chatDialogId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public long getDateSent() {
        return dateSent;
    }

    public void setDateSent(final Integer dateSent) {
        this.dateSent = dateSent;
    }


    public List<Integer> getDeliveredIds() {
        return deliveredIds;
    }

    public void setDeliveredIds(final List<Integer> deliveredIds) {
        this.deliveredIds = deliveredIds;
    }


    /**
     * Never returns null: a missing body reads as the empty string, which equals and hashCode rely
     * on.
     */
    public String getMessage() {
        return Strings.nullToEmpty(message);
    }


    public List<Integer> getReadIds() {
        return readIds;
    }

    public void setReadIds(final List<Integer> readIds) {
        this.readIds = readIds;
    }

    public Integer getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(final Integer recipientId) {
        this.recipientId = recipientId;
    }


    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(final Integer senderId) {
        this.senderId = senderId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String[] getMediaUrls() {
        return mediaUrls;
    }

    /**
     * Resolves the type on first call for instances not built by the factories, using the same
     * property-then-body rule as fromQBChatMessage, and caches it in the field so later calls skip
     * the lookup.
     */
    public CyrabexMessageType getCyrabexMsgType() {
        if (cyrabexMsgType == null) {
            cyrabexMsgType = (getProperty(MSG_TYPE_PROPERTY) != null)
                    ? CyrabexMessageType.byIndex(Integer.valueOf(getProperty(MSG_TYPE_PROPERTY)))
                    : CyrabexMessageType.byKey(getMessage());
        }
        return cyrabexMsgType;
    }

    /**
     * A non-empty picture field takes precedence; otherwise the cyrabex_picture property is used,
     * and null is returned when neither exists.
     */
    public String getPictureFileName() {
        return !TextUtils.isEmpty(picture) ? picture : properties != null ? properties.get(MSG_PICTURE_FILE_NAME) : null;
    }


    /**
     * True when the status is READ or the read flag equals 1; a null flag counts as unread.
     */
    public boolean isRead() {
        return status.equals(Status.READ) || (read != null && read == 1);
    }

    /**
     * Only the flag changes and status keeps its value, yet isRead and getStatus still report READ
     * afterwards.
     */
    public void setRead() {
        read = 1;
    }

    /**
     * Gives a read-only view, or null when the message has no properties.
     */
    public Map<String, String> getProperties() {
        return properties == null ? null : Collections.unmodifiableMap(properties);
    }

    public String getProperty(String key) {
        return properties == null ? null : properties.get(key);
    }

    @Override
    public String toString() {
        // Properties print as key=value pairs joined by #, e.g. a=1#b=2.
        return "ChatMessage{" +
                "id='" + id + '\'' +
                ", message='" + message + '\'' +
                ", recipientId=" + recipientId +
                ", senderId=" + senderId +
                ", cyrabexMsgType=" + cyrabexMsgType +
                ", picture='" + picture + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", properties = " + (properties == null ? "emtpy" : Joiner.on("#").withKeyValueSeparator("=").join(properties)) +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessage that = (ChatMessage) o;

        // Sender, id and body must all match; since getMessage maps null to empty, a null body
        // equals an empty one.
        return senderId == that.senderId && id.equals(that.id) && getMessage().equals(that.getMessage());
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal messages hash alike.
        int result = id.hashCode();
        result = 31 * result + getMessage().hashCode();
        result = 31 * result + senderId;
        return result;
    }

    @Override
    public DateTime getDateTimeSent() {
        // dateSent holds seconds, so it is scaled to milliseconds for DateTime; e.g. 1500000000
        // becomes 1500000000000.
        return new DateTime(getDateSent() * 1000);
    }

    public String getTimeFormatted() {
        return getDateTimeSent().toString(timeFormat);
    }

    /**
     * Carries only the routing identity of id, dialog, sender and recipient; body and properties
     * are left unset.
     */
    public QBChatMessage toEmptyQBChatMessage() {
        QBChatMessage qbChatMessage = new QBChatMessage();
        qbChatMessage.setId(id);
        qbChatMessage.setDialogId(chatDialogId);
        qbChatMessage.setSenderId(senderId);
        qbChatMessage.setRecipientId(recipientId);
        return qbChatMessage;
    }

    /**
     * Both lat and lon fields must be non-empty to be used; otherwise both location properties
     * must be present, and null is returned when either source is incomplete. Values go through
     * Double.parseDouble, which throws NumberFormatException on malformed text.
     */
    public LatLng getLocation() {
        return !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) ? new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)) :
                (properties != null && properties.containsKey(CYRABEX_LOCATION_LATITUDE) && properties.containsKey(CYRABEX_LOCATION_LONGITUDE)
                        ? new LatLng(Double.parseDouble(properties.get(CYRABEX_LOCATION_LATITUDE)), Double.parseDouble(properties.get(CYRABEX_LOCATION_LONGITUDE))) : null);
    }

    /**
     * Unlike getPictureFileName, reads only the cyrabex_picture property and ignores the picture
     * field.
     */
    public Media getPicture() {
        return properties != null && properties.containsKey(MSG_PICTURE_FILE_NAME) ? new Picture(properties.get(MSG_PICTURE_FILE_NAME)) : null;
    }

    /**
     * Picks the furthest state reached, checked in the order READ, DELIVERED, SENT, NOT_SENT. READ
     * comes from the status or the read flag; DELIVERED from the status or from deliveredIds
     * holding the recipient. Example: status SENT, recipientId 42 and deliveredIds [7, 42] gives
     * DELIVERED.
     */
    public ChatMessage.Status getStatus() {

        return status.equals(Status.READ) ? Status.READ : isRead() ? Status.READ :
                status.equals(Status.DELIVERED) ? Status.DELIVERED : deliveredIds.contains(getRecipientId()) ? Status.DELIVERED :
                        status.equals(Status.SENT) ? Status.SENT : Status.NOT_SENT;
    }

    public void setStatus(final Status status) {
        this.status = status;
    }

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("attachments")
    private List<Object> attachments = new ArrayList<Object>();

    @Expose
    @SerializedName("chat_dialog_id")
    private String chatDialogId;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("date_sent")
    private long dateSent;

    @Expose
    @SerializedName("delivered_ids")
    private List<Integer> deliveredIds = new ArrayList<Integer>();

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("read_ids")
    private List<Integer> readIds = new ArrayList<Integer>();

    /**
     * Read flag where 1 means read; isRead treats null or any other value as unread.
     */
    @Expose
    @SerializedName("read")
    private Integer read;

    @Expose
    @SerializedName("recipient_id")
    private Integer recipientId;

    @Expose
    @SerializedName("sender_id")
    private int senderId;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("properties")
    private Map<String, String> properties;

    /**
     * Defaults to SENT, so getStatus reports NOT_SENT only after setStatus(NOT_SENT) and with no
     * read or delivery evidence.
     */
    @Expose
    private Status status = Status.SENT;


    /**
     * Null until a factory or getCyrabexMsgType resolves it.
     */
    @Expose
    @SerializedName("cyrabex_msg_type")
    private CyrabexMessageType cyrabexMsgType;

    @Expose
    @SerializedName("cyrabex_picture")
    private String picture;

    @SerializedName("cyrabex_location_latitude")
    private String lat;

    @SerializedName("cyrabex_location_longitude")
    private String lon;

    /**
     * Set only by fromMessage, as are mediaUrls and deepLinkUrl below.
     */
    @NotSerialized
    private MessageWithInfo.Info actionButton;

    @NotSerialized
    private String[] mediaUrls;

    @NotSerialized
    private String deepLinkUrl;

    /**
     * Returns 0 for messages equal by id, sender and body, so duplicates tie; all others are
     * ordered by Timestamped.sentOrder.
     */
    public static final Comparator<ChatMessage> CHRONOLOGICAL_ORDER = (left, right) -> left.equals(right) ? 0 : Timestamped.sentOrder.compare(left, right);

}
