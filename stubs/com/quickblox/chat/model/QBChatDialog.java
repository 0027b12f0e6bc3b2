// Stand-in for the QuickBlox Android SDK (com.quickblox.chat.model.QBChatDialog): a dialog as the REST API returns it, plus its typing notifications.
package com.quickblox.chat.model;

import com.google.gson.annotations.SerializedName;
import com.quickblox.auth.session.BaseService;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public class QBChatDialog {

    @SerializedName("_id")
    private String dialogId;
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("photo")
    private String photo;
    @SerializedName("xmpp_room_jid")
    private String roomJid;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("occupants_ids")
    private List<Integer> occupants = new ArrayList<>();
    @SerializedName("last_message")
    private String lastMessage;
    @SerializedName("last_message_date_sent")
    private long lastMessageDateSent;
    @SerializedName("last_message_user_id")
    private Integer lastMessageUserId;
    @SerializedName("unread_messages_count")
    private Integer unreadMessageCount = 0;

    public QBChatDialog() {
    }

    public String getDialogId() {
        return dialogId;
    }

    public QBDialogType getType() {
        return QBDialogType.parseByCode(type);
    }

    public void setType(QBDialogType type) {
        this.type = type.getCode();
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRoomJid() {
        return roomJid;
    }

    /** The dialog's creator. */
    public Integer getUserId() {
        return userId;
    }

    public List<Integer> getOccupants() {
        return occupants;
    }

    public void setOccupantsIds(List<Integer> occupants) {
        this.occupants = new ArrayList<>(occupants);
    }

    public String getLastMessage() {
        return lastMessage;
    }

    /** Seconds since the epoch; 0 when the dialog has no message. */
    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public Integer getLastMessageUserId() {
        return lastMessageUserId;
    }

    /** Messages in this dialog the current user has not read. */
    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * For a private dialog, the occupant who is not the current user (the chat user when logged
     * in to chat, else the REST session's user). Null when that cannot be told.
     */
    public Integer getRecipientId() {
        Integer me = QBChatService.getInstance().getUser() != null
                ? QBChatService.getInstance().getUser().getId() : BaseService.getBaseService().getUserId();
        if (me == null) {
            return null;
        }
        for (Integer occupant : occupants) {
            if (occupant != null && !occupant.equals(me)) {
                return occupant;
            }
        }
        return null;
    }

    public void sendIsTypingNotification() throws XMPPException, SmackException.NotConnectedException {
        QBChatService.getInstance().sendTyping(getRecipientId(), dialogId, true);
    }

    public void sendStopTypingNotification() throws XMPPException, SmackException.NotConnectedException {
        QBChatService.getInstance().sendTyping(getRecipientId(), dialogId, false);
    }

    public void addIsTypingListener(QBChatDialogTypingListener listener) {
        QBChatService.getInstance().addDialogTypingListener(dialogId, listener);
    }

    public void removeIsTypingListener(QBChatDialogTypingListener listener) {
        QBChatService.getInstance().removeDialogTypingListener(dialogId, listener);
    }
}
