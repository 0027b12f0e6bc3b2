/*
 * Records button-click analytics for the inbox screen: each track method sends one fixed action
 * label, together with the shared screen name, through the injected AnalyticsTracker.
 */
package com.cyrabex.inbox.chats.analytics;

import com.cyrabex.analytics.AnalyticsTracker;

public class InboxChatsAnalytics {

    /**
     * Sent as the screen name with every event, so all four actions are grouped under one screen.
     */
    private final static String SCREEN_NAME = "InboxScreen";

    private final AnalyticsTracker analytics;

    public InboxChatsAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void trackDelete() {
        analytics.trackButtonClick(SCREEN_NAME, "Delete");
    }

    public void trackBlock() {
        analytics.trackButtonClick(SCREEN_NAME, "Block");
    }

    public void trackConversationSelect() {
        analytics.trackButtonClick(SCREEN_NAME, "ConversationSelect");
    }

    public void trackMarkAsRead() {
        analytics.trackButtonClick(SCREEN_NAME, "MarkAsRead");
    }

}
