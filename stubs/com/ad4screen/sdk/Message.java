// Stand-in for the Accengage SDK's inbox Message (com.ad4screen.sdk), not served by any registry.
// A plain holder of one inbox message and its buttons.
package com.ad4screen.sdk;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one inbox message with its sender, text, icon address, send date, custom parameters and
 * buttons, plus read and archived flags that the setters change; Inbox counts unread messages
 * through isRead.
 */
public class Message {

    public static class Button {
        private final String title;
        private final HashMap<String, String> customParameters;

        Button(String title, HashMap<String, String> customParameters) {
            this.title = title;
            this.customParameters = customParameters;
        }

        public String getTitle() {
            return title;
        }

        public HashMap<String, String> getCustomParameters() {
            return customParameters;
        }
    }

    private final String id;
    private final String sender;
    private final String text;
    private final String urlIcon;
    private final Date sendDate;
    private final HashMap<String, String> customParameters;
    private final List<Button> buttons;
    private boolean read;
    private boolean archived;

    Message(String id, String sender, String text, String urlIcon, Date sendDate,
            HashMap<String, String> customParameters, List<Button> buttons) {
        this.id = id;
        this.sender = sender;
        this.text = text;
        this.urlIcon = urlIcon;
        this.sendDate = sendDate;
        this.customParameters = customParameters;
        this.buttons = buttons;
    }

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public HashMap<String, String> getCustomParameters() {
        return customParameters;
    }

    public int countButtons() {
        return buttons.size();
    }

    public Button getButton(int index) {
        return buttons.get(index);
    }

    boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }
}
