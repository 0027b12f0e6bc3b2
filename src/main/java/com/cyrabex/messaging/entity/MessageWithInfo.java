/*
 * Extends a message with one name/value Info pair given at construction. equals and hashCode are
 * inherited from Message2 and ignore info, so two messages that differ only in info compare equal.
 */
package com.cyrabex.messaging.entity;

import com.cyrabex.api.entity.User;

public class MessageWithInfo extends Message2 {

    private final Info info;

    public MessageWithInfo(String id, String chatId, User sender, String body, String subject, String attachment, String[] attachmentIds, long dateSent, Info info) {
        super(id, chatId, sender, body, subject, attachment, attachmentIds, dateSent);
        this.info = info;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Plain pair of strings. Its fields are package-visible, so code in this package can read them
     * without the getters.
     */
    public static class Info {

        String name;
        String value;

        public Info(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
