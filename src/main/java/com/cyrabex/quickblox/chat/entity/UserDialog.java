/*
 * Pairs a user with a chat dialog and, optionally, that dialog's last message. BY_MOST_RECENT
 * orders pairs by the dialog's last sent date, newest first, and equality is keyed on user id plus
 * dialog id.
 */
package com.cyrabex.quickblox.chat.entity;

import com.cyrabex.objects.User;

import java.util.Comparator;

public class UserDialog {
    /**
     * Returns -1 when the first dialog's last message is newer, so dates 200 and 100 put the 200
     * dialog first; equal dates give 0.
     */
    public static final Comparator<UserDialog> BY_MOST_RECENT = (f, s) -> f.getDialog().getLastMessageDateSent() > s.getDialog().getLastMessageDateSent() ? -1 : f.getDialog().getLastMessageDateSent() < s.getDialog().getLastMessageDateSent() ? 1 : 0;

    private User user;
    private QBDialog dialog;
    private ChatMessage lastMessage;

    public UserDialog(final User user, final QBDialog dialog) {
        this.user = user;
        this.dialog = dialog;
    }

    public User getUser() {
        return user;
    }

    public QBDialog getDialog() {
        return dialog;
    }

    public void setDialog(QBDialog dialog) {
        this.dialog = dialog;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageText() {
        // Returns an empty string until a last message has been set.
        return getLastMessage() == null ? "" : getLastMessage().getMessage();
    }

    public String getLastMessageStatusText() {
        // Returns the status enum's name, or an empty string when there is no message or the
        // message has no status.
        return getLastMessage() == null || getLastMessage().getStatus() == null ? "" : getLastMessage().getStatus().name();
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && this.getClass() == o.getClass()) {
            final UserDialog ud = (UserDialog) o;
            // Two pairs are equal only when both users are non-null, their ids match and their
            // dialog ids are equal; a null user gives false, and a null dialog here throws.
            if (user != null && ud.getUser() != null && user.getUserId() == ud.getUser().getUserId()) {
                result = this.dialog.getDialogId().equals(ud.dialog.getDialogId());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Needs a non-null user, dialog and dialog id, or it throws NullPointerException.
        return user.hashCode() * 31 + dialog.getDialogId().hashCode();
    }

    public void updateUser(final User user) {
        // Replaces the stored user only when the ids match, so a user with another id is ignored;
        // the current user must not be null.
        if (this.user.getUserId() == user.getUserId()) {
            this.user = user;
        }
    }

    @Override
    public String toString() {
        return "UserDialog{" +
                "user=" + user +
                ", dialog=" + dialog +
                ", lastMessage=" + lastMessage +
                '}';
    }
}
