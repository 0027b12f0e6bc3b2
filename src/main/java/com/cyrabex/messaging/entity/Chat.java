/*
 * Represents one chat as a Parcelable value: last message, its sender and time, unread count,
 * room, name, participant ids and an optional attached User. It crosses Android component
 * boundaries through writeToParcel and the Parcel constructor, which must handle fields in exactly
 * the same order. The copy constructor attaches a User to an existing chat. equals and hashCode
 * cover every field, including the unread count and the user, so resetting the count changes both.
 */
package com.cyrabex.messaging.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrabex.api.entity.User;

import java.util.List;

public class Chat implements Parcelable {

    /**
     * Android looks this up to rebuild Chat objects from a Parcel, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            return new Chat(in);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };
    private String id;
    private String userId;
    private String recipientId;
    private String lastMessage;
    /**
     * Written with writeLong, so all 64 bits survive the parcel.
     */
    private long lastMessageDateSent;
    private String lastMessageUserId;
    private String photo;
    private String roomId;
    private int unreadMessageCount;
    private String name;
    /**
     * The constructors store the given list by reference, so later changes to that list show
     * through this chat.
     */
    private List<Integer> participantIds;
    /**
     * The field constructor never sets it, so it stays null unless the copy constructor or parcel
     * reading fills it.
     */
    private User user;

    /**
     * Leaves all references null and both numbers zero.
     */
    public Chat() { }

    public Chat(String id, String userId, String recipientId, String lastMessage, long lastMessageDateSent, String lastMessageUserId, String photo, String roomId, int unreadMessageCount, String name, List<Integer> participantIds) {
        this.id = id;
        this.userId = userId;
        this.recipientId = recipientId;
        this.lastMessage = lastMessage;
        this.lastMessageDateSent = lastMessageDateSent;
        this.lastMessageUserId = lastMessageUserId;
        this.photo = photo;
        this.roomId = roomId;
        this.unreadMessageCount = unreadMessageCount;
        this.name = name;
        this.participantIds = participantIds;
    }

    /**
     * Copies each field of chat by reference and then attaches user. The participant list is
     * shared with the source chat. A null chat throws NullPointerException on the first field
     * read.
     */
    public Chat(Chat chat, User user) {
        this(chat.id, chat.userId, chat.recipientId, chat.lastMessage, chat.lastMessageDateSent, chat.lastMessageUserId, chat.photo, chat.roomId, chat.unreadMessageCount, chat.name, chat.participantIds);
        this.user = user;
    }

    /**
     * Reads fields in the same sequence that writeToParcel writes them. Adding or reordering a
     * field in one place but not the other misaligns every later read.
     */
    protected Chat(Parcel in) {
        id = in.readString();
        userId = in.readString();
        recipientId = in.readString();
        lastMessage = in.readString();
        lastMessageDateSent = in.readLong();
        lastMessageUserId = in.readString();
        photo = in.readString();
        roomId = in.readString();
        unreadMessageCount = in.readInt();
        name = in.readString();
        // The raw ArrayList is assigned unchecked; a null list written by writeList reads back as
        // null.
        participantIds = in.readArrayList(Integer.class.getClassLoader());
        // User's class loader is needed to resolve the nested Parcelable; a null user written by
        // writeParcelable reads back as null.
        user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(recipientId);
        dest.writeString(lastMessage);
        dest.writeLong(lastMessageDateSent);
        dest.writeString(lastMessageUserId);
        dest.writeString(photo);
        dest.writeString(roomId);
        dest.writeInt(unreadMessageCount);
        dest.writeString(name);
        dest.writeList(participantIds);
        // Passes flags through so the nested User is written in the same context.
        dest.writeParcelable(user, flags);
    }

    public String getId() {
        return id;
    }

    public String getUserId() { return userId; }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public String getLastMessageUserId() {
        return lastMessageUserId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getParticipantIds() {
        return participantIds;
    }

    public User getUser() {
        return user;
    }

    public String getRecipientId() {
        return recipientId;
    }

    /**
     * This is the only mutator. Because unreadMessageCount takes part in equals and hashCode,
     * calling it changes the chat's hash.
     */
    public void resetUnreadMessageCount() {
        unreadMessageCount = 0;
    }

    @Override
    public String toString() {
        return "Chat{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", recipientId='" + recipientId + '\'' +
                ", lastMessage='" + lastMessage + '\'' +
                ", lastMessageDateSent=" + lastMessageDateSent +
                ", lastMessageUserId='" + lastMessageUserId + '\'' +
                ", photo='" + photo + '\'' +
                ", roomId='" + roomId + '\'' +
                ", unreadMessageCount=" + unreadMessageCount +
                ", name='" + name + '\'' +
                ", participantIds=" + participantIds +
                ", user=" + user +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Chat chat = (Chat) o;

        // Compares every field null-safely, including the attached user and the participant list
        // through List.equals. Two chats with the same id but different unread counts are
        // therefore unequal.
        return lastMessageDateSent == chat.lastMessageDateSent && unreadMessageCount == chat.unreadMessageCount && (id != null ? id.equals(chat.id) : chat.id == null) && (userId != null ? userId.equals(chat.userId) : chat.userId == null) && (recipientId != null ? recipientId.equals(chat.recipientId) : chat.recipientId == null) && (lastMessage != null ? lastMessage.equals(chat.lastMessage) : chat.lastMessage == null) && (lastMessageUserId != null ? lastMessageUserId.equals(chat.lastMessageUserId) : chat.lastMessageUserId == null) && (photo != null ? photo.equals(chat.photo) : chat.photo == null) && (roomId != null ? roomId.equals(chat.roomId) : chat.roomId == null) && (name != null ? name.equals(chat.name) : chat.name == null) && (participantIds != null ? participantIds.equals(chat.participantIds) : chat.participantIds == null) && (user != null ? user.equals(chat.user) : chat.user == null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (recipientId != null ? recipientId.hashCode() : 0);
        result = 31 * result + (lastMessage != null ? lastMessage.hashCode() : 0);
        // Folds the 64-bit time into an int by XORing its high and low halves, the same scheme
        // Long.hashCode uses.
        result = 31 * result + (int) (lastMessageDateSent ^ (lastMessageDateSent >>> 32));
        result = 31 * result + (lastMessageUserId != null ? lastMessageUserId.hashCode() : 0);
        result = 31 * result + (photo != null ? photo.hashCode() : 0);
        result = 31 * result + (roomId != null ? roomId.hashCode() : 0);
        result = 31 * result + unreadMessageCount;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (participantIds != null ? participantIds.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }
}
