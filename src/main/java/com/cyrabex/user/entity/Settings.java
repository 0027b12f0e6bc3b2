/*
 * Holds a user's preferences as a Gson-serializable object whose exposed fields map to snake_case
 * JSON keys. It can be built empty, from the API-layer settings object, or as a copy of another
 * instance; each copying constructor leaves the field defaults in place when its argument is null.
 * Mood alert is kept as an int flag behind boolean accessors, and notification categories share
 * one bit mask.
 */
package com.cyrabex.user.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Settings implements Serializable {

    private static final long serialVersionUID = 0L;

    @Expose
    @SerializedName("enable_notifications")
    private boolean isNotificationsEnabled;

    public Settings() {
        // do nothing
    }

    /**
     * Copies four fields and maps the unit system name through UnitSystem.fromType, so a name
     * other than "metric" or "imperial" replaces the METRIC default with null.
     */
    public Settings(com.cyrabex.api.entity.Settings settings) {
        if (settings != null) {
            twoColumnSummaryLayout = settings.getTwoColumnSummaryLayout();
            moodAlert = settings.getMoodAlert();
            ntfMask = settings.getNtfMask();
            clientLang = settings.getClientLang();
            unitSystem = UnitSystem.fromType(settings.getUnitSystemName());
        }
    }

    /**
     * Copies all six fields; they are primitives, strings or an enum, so either instance can then
     * be changed without affecting the other.
     */
    public Settings(Settings s) {
        if (s != null) {
            twoColumnSummaryLayout = s.twoColumnSummaryLayout;
            moodAlert = s.moodAlert;
            ntfMask = s.ntfMask;
            clientLang = s.clientLang;
            unitSystem = s.unitSystem;
            isNotificationsEnabled = s.isNotificationsEnabled;
        }
    }

    @Expose
    @SerializedName("two_column_summary_layout")
    private int twoColumnSummaryLayout;

    public int getTwoColumnSummaryLayout() {
        return twoColumnSummaryLayout;
    }

    public void setTwoColumnSummaryLayout(int twoColumnSummaryLayout) {
        this.twoColumnSummaryLayout = twoColumnSummaryLayout;
    }

    @Expose
    @SerializedName("mood_alert")
    private int moodAlert;

    /**
     * Only the exact value 1 counts as enabled; any other stored int, such as 2 arriving from
     * JSON, reads as disabled.
     */
    public boolean isMoodAlertEnabled() {
        return moodAlert == 1;
    }

    public void setMoodAlert(boolean moodAlert) {
        this.moodAlert = moodAlert ? 1 : 0;
    }

    /**
     * Each category takes its own bit, 0x0001 through 0x0080, so categories combine by OR and are
     * tested by AND.
     */
    private static final int ntf_new_message = 0x0001;
    private static final int ntf_flame = 0x0002;
    private static final int ntf_location = 0x0004;
    private static final int ntf_unziip_request = 0x0008;
    private static final int ntf_unziip_accept = 0x0010;
    private static final int ntf_unziip_reject = 0x0020;
    private static final int ntf_unziip_action = 0x0040;
    private static final int ntf_unziip_revoke = 0x0080;

    /**
     * Defaults to all eight bits set, 0xFF or 255, so every category is on until a mask is set or
     * deserialized.
     */
    @Expose
    @SerializedName("ntf_mask")
    private int ntfMask = ntf_new_message | ntf_flame | ntf_location | ntf_unziip_request | ntf_unziip_accept | ntf_unziip_reject |
            ntf_unziip_action | ntf_unziip_revoke;

    public int getNtfMask() {
        return ntfMask;
    }

    public void setNtfMask(int ntfMask) {
        this.ntfMask = ntfMask;
    }

    @Expose
    @SerializedName("client_lang")
    private String clientLang;

    public String getClientLang() {
        return clientLang;
    }

    public void setClientLang(String clientLang) {
        this.clientLang = clientLang;
    }

    /**
     * Defaults to METRIC for new or empty instances.
     */
    @Expose
    @SerializedName("unit_system")
    private UnitSystem unitSystem = UnitSystem.METRIC;

    public UnitSystem getUnitSystem() {
        return unitSystem;
    }

    public void setUnitSystem(UnitSystem unitSystem) {
        this.unitSystem = unitSystem;
    }

    private boolean isEnabled(int ntf, int mask) {
        return (mask & ntf) > 0;
    }

    public boolean isNotificationsEnabled() {
        return isNotificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        isNotificationsEnabled = notificationsEnabled;
    }
}
