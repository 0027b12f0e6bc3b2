/*
 * Immutable holder for one message: ids, sender, text, subject, an optional attachment, an
 * attachment id array and the send time. equals and hashCode compare every field and compare the
 * array by content through Arrays. attachment is the only object field checked for null; the
 * others are dereferenced directly.
 */
package com.cyrabex.messaging.entity;

import com.cyrabex.api.entity.User;

import java.util.Arrays;

public class Message2 {

    private final String id;
    private final String chatId;
    private final User sender;
    private final String body;
    private final String subject;
    private final long dateSent;
    private final String attachment;
    /**
     * The array reference is stored and returned as given, so callers share it with the message.
     */
    private final String[] attachmentIds;

    public Message2(String id, String chatId, User sender, String body, String subject, String attachment, String[] attachmentIds, long dateSent) {
        this.id = id;
        this.chatId = chatId;
        this.sender = sender;
        this.body = body;
        this.subject = subject;
        this.dateSent = dateSent;
        this.attachment = attachment;
        this.attachmentIds = attachmentIds;
    }

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public User getSender() {
        return sender;
    }

    public String getBody() {
        return body;
    }

    public long getDateSent() {
        return dateSent;
    }

    public String getSubject() {
        return subject;
    }

    public String getAttachment() {
        return attachment;
    }

    public String[] getAttachmentIds() {
        return attachmentIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message2 message2 = (Message2) o;

        if (dateSent != message2.dateSent) return false;
        // id, chatId, sender, body and subject must be non-null on this message, or these calls
        // throw NullPointerException. A null field on the other message only yields false.
        if (!id.equals(message2.id)) return false;
        if (!chatId.equals(message2.chatId)) return false;
        if (!sender.equals(message2.sender)) return false;
        if (!body.equals(message2.body)) return false;
        if (!subject.equals(message2.subject)) return false;
        // Two null attachments count as a match.
        if (attachment != null ? !attachment.equals(message2.attachment) : message2.attachment != null)
            return false;
        // Compares element by element, so distinct arrays with equal contents match, and two null
        // arrays match as well.
        return Arrays.equals(attachmentIds, message2.attachmentIds);

    }

    @Override
    public int hashCode() {
        // Mirrors equals: it relies on the same non-null fields, adds 0 for a null attachment and
        // uses a content-based hash for the array.
        int result = id.hashCode();
        result = 31 * result + chatId.hashCode();
        result = 31 * result + sender.hashCode();
        result = 31 * result + body.hashCode();
        result = 31 * result + subject.hashCode();
        result = 31 * result + (attachment != null ? attachment.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(attachmentIds);
        result = 31 * result + (int) (dateSent ^ (dateSent >>> 32));
        return result;
    }
}
