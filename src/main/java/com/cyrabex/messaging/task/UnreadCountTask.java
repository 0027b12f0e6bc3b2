package com.cyrabex.messaging.task;

import android.os.AsyncTask;

import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.ChatException;

/**
 * Asks the chat service for the total number of unread messages in the background and posts the
 * result on the bus as an UnreadCount. A failed request posts nothing.
 */
public class UnreadCountTask extends AsyncTask<Void, Void, Integer> {

    private final AbstractChatService chatService;
    private final SafeEventBus bus;

    public UnreadCountTask(AbstractChatService chatService, SafeEventBus bus) {
        this.chatService = chatService;
        this.bus = bus;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            return chatService.getUnreadCount();
        } catch (ChatException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (count != null) {
            bus.post(new UnreadCount(count));
        }
    }

    /**
     * Bus event: the signed-in user's unread chat messages over all dialogs.
     */
    public static class UnreadCount {
        private final int count;

        public UnreadCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
