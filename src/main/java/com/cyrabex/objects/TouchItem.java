package com.cyrabex.objects;

/**
 * One choice of a multiple-choice grid: an id, its caption and whether it is checked.
 */
public class TouchItem {
    private int id;
    private String caption;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
