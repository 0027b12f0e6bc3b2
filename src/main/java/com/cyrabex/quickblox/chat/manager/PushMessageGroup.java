/*
 * Collects the push message texts of one group under the short JSON names a and b, newest first,
 * with a counter kept apart from the list. The count equals the list size only if callers pair
 * each addMessage with an increment.
 */
package com.cyrabex.quickblox.chat.manager;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

class PushMessageGroup {

    @Expose
    @SerializedName(value = "a")
    private int count;

    @Expose
    @SerializedName(value = "b")
    private List<String> messages = Lists.newArrayList();

    public int getCount() {
        return count;
    }

    public List<String> getMessages() {
        // Read-only view; changes go through addMessage.
        return Collections.unmodifiableList(messages);
    }

    public void addMessage(final String msg) {
        // Inserts at index 0, so the newest message comes first.
        messages.add(0, msg);
    }

    public void increment() {
        count++;
    }
}
