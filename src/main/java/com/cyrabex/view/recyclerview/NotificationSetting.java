/*
 * Mutable model for one notification toggle row: a fixed title and id, plus an enabled flag that
 * starts false and changes only through setEnabled.
 */
package com.cyrabex.view.recyclerview;

public class NotificationSetting {
    private String title;
    private boolean enabled;
    private int id;

    public NotificationSetting(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }
}
