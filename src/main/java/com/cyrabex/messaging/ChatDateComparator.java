/*
 * Orders chats newest first by last message send time; compare casts its arguments, so any
 * non-Chat throws ClassCastException.
 */
package com.cyrabex.messaging;

import com.cyrabex.messaging.entity.Chat;

import java.util.Comparator;

public class ChatDateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareChats((Chat) o1, (Chat) o2);
    }

    public int compareChats(Chat chat1, Chat chat2) {
        // Uses comparisons instead of subtraction, so large longs cannot overflow: times 200 and
        // 100 return -1, placing the 200 chat first.
        return chat1.getLastMessageDateSent() > chat2.getLastMessageDateSent() ? -1
                : chat1.getLastMessageDateSent() < chat2.getLastMessageDateSent() ? 1
                : 0;
    }
}
