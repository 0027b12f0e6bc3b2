/*
 * Holds the summary of one chat dialog, filled from JSON through the Gson field names or built
 * directly, and passed between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor must handle the same ten fields in the same order, since the parcel carries
 * no field names. Equality and hashing depend only on dialog id, last message, its send date and
 * unread count, so two dialogs that differ in name, photo, room or occupants still count as equal.
 */
package com.cyrabex.quickblox.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QBDialog implements Parcelable {

    public QBDialog() {
    }

    /**
     * Rebuilds instances through the protected Parcel constructor and sizes arrays for Parcel list
     * reads.
     */
    public static final Parcelable.Creator<QBDialog> CREATOR = new Parcelable.Creator<QBDialog>() {
        public QBDialog createFromParcel(Parcel source) { return new QBDialog(source); }
        public QBDialog[] newArray(int size) { return new QBDialog[size]; }
    };

    public String getDialogId() {
        return dialogId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    /**
     * A send date of zero, the long default when nothing was set, means the dialog has no messages
     * yet.
     */
    public boolean hasMessages() {
        return lastMessageDateSent > 0;
    }

    public int getLastMessageUserId() {
        return lastMessageUserId;
    }


    public String getPhoto() {
        return photo;
    }


    public int getUserId() {
        return userId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getName() {
        return name;
    }

    /**
     * Null unless set by Gson or read back from a parcel; the nine-argument constructor does not
     * set it.
     */
    public ArrayList<Integer> getOccupants() {
        return occupantsIds;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public void setLastMessageDateSent(long lastMessageDateSent) {
        this.lastMessageDateSent = lastMessageDateSent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QBDialog dialog = (QBDialog) o;

        return lastMessageDateSent == dialog.lastMessageDateSent &&
                (dialogId != null ? dialogId.equals(dialog.dialogId) : dialog.dialogId == null) &&
                (lastMessage != null ? lastMessage.equals(dialog.lastMessage) : dialog.lastMessage == null) &&
                unreadMessageCount == dialog.unreadMessageCount;
    }

    @Override
    public int hashCode() {
        int result = dialogId != null ? dialogId.hashCode() : 0;
        result = 31 * result + (lastMessage != null ? lastMessage.hashCode() : 0);
        // Folds the 64-bit date into an int by XOR of its upper and lower halves, the same folding
        // Long.hashCode uses.
        result = 31 * result + (int) (lastMessageDateSent ^ (lastMessageDateSent >>> 32));
        result = 31 * result + unreadMessageCount;
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in QBDialog(Parcel), or
        // every later value is read into the wrong field.
        dest.writeString(this.dialogId);
        dest.writeString(this.lastMessage);
        dest.writeLong(this.lastMessageDateSent);
        dest.writeInt(this.lastMessageUserId);
        dest.writeString(this.photo);
        dest.writeInt(this.userId);
        dest.writeString(this.roomJid);
        dest.writeInt(this.unreadMessageCount);
        dest.writeString(this.name);
        dest.writeList(this.occupantsIds);
    }

    public void setDialogId(final String dialogId) {
        this.dialogId = dialogId;
    }

    public void setLastMessage(final String lastMessage) {
        this.lastMessage = lastMessage;
    }


    public void setLastMessageUserId(final int lastMessageUserId) {
        this.lastMessageUserId = lastMessageUserId;
    }


    public void setPhoto(final String photo) {
        this.photo = photo;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(final String roomJid) {
        this.roomJid = roomJid;
    }

    public void setName(final String name) {
        this.name = name;
    }

    protected QBDialog(Parcel in) {
        this.dialogId = in.readString();
        this.lastMessage = in.readString();
        this.lastMessageDateSent = in.readLong();
        this.lastMessageUserId = in.readInt();
        this.photo = in.readString();
        this.userId = in.readInt();
        this.roomJid = in.readString();
        this.unreadMessageCount = in.readInt();
        this.name = in.readString();
        // The list is created here and readList only fills it, so occupants is non-null after
        // unparcelling.
        this.occupantsIds = new ArrayList<Integer>();
        in.readList(this.occupantsIds, Integer.class.getClassLoader());
    }

    public QBDialog(String dialogId, String lastMessage, long lastMessageDateSent, int lastMessageUserId, String photo, int userId, String roomJid, int unreadMessageCount, String name) {
        this.dialogId = dialogId;
        this.lastMessage = lastMessage;
        this.lastMessageDateSent = lastMessageDateSent;
        this.lastMessageUserId = lastMessageUserId;
        this.photo = photo;
        this.userId = userId;
        this.roomJid = roomJid;
        this.unreadMessageCount = unreadMessageCount;
        this.name = name;
    }

    @SerializedName("_id")
    private String dialogId;

    @SerializedName("last_message")
    private String lastMessage;

    @SerializedName("last_message_date_sent")
    private long lastMessageDateSent;

    @SerializedName("last_message_user_id")
    private int lastMessageUserId;

    @SerializedName("photo")
    private String photo;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("xmpp_room_jid")
    private String roomJid;

    @SerializedName("unread_messages_count")
    private int unreadMessageCount;

    private String name;

    @SerializedName("occupants_ids")
    private ArrayList<Integer> occupantsIds;
}
