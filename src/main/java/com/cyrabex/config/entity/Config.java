/*
 * Holds the config section of the server or asset configuration: slider limits, input length
 * rules, default settings, picture options and several timing values. Gson annotations map JSON
 * names onto the fields. Accessors substitute built-in defaults where a value can be missing or
 * zero.
 */
package com.cyrabex.config.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.CoreObject;

public class Config extends CoreObject {

    /**
     * Returned by getDefaultKeepAliveTimeout.
     */
    public static final int DEFAULT_KEEP_ALIVE_TIMEOUT = 60;
    /**
     * Used by getAutoRefreshTimeOut when refresh_timeout_mins is zero or negative.
     */
    public static final int DEFAULT_SUMMARY_REFRESH_TIMEOUT_MINS = 15;

    public static int getDefaultKeepAliveTimeout() {
        return DEFAULT_KEEP_ALIVE_TIMEOUT;
    }

    public boolean main_picture_required;

    /**
     * Distance min/max restriction
     */
    private SeekbarRestriction distance;

    private SeekbarRestriction age;

    private SeekbarRestriction height;

    private SeekbarRestriction weight;

    public FieldInputRestriction user_name;
    public FieldInputRestriction password;
    public ConfigDefaultOptions default_settings;

    public int location_update_timeout;
    public int location_min_deviation;

    public int mood_alert_interval;

    public int keep_alive_timeout;

    public PictureOptions picture;

    @Expose
    @SerializedName(value = "refresh_timeout_mins")
    private int refreshTimeOut;

    /**
     * Builds a fresh 0–100 range on each call, so callers may modify it without affecting one
     * another.
     */
    public static SeekbarRestriction createDefaultDistanceRestriction() {
        final SeekbarRestriction distanceRestrictionDefault = new SeekbarRestriction();
        distanceRestrictionDefault.setMin(0);
        distanceRestrictionDefault.setMax(100);
        return distanceRestrictionDefault;
    }

    public int getAutoRefreshTimeOut() {
        // Example: a stored 0 returns 15 and a stored 30 returns 30.
        return refreshTimeOut > 0 ? refreshTimeOut : DEFAULT_SUMMARY_REFRESH_TIMEOUT_MINS;
    }

    public SeekbarRestriction getDistance() {
        return distance;
    }

    public SeekbarRestriction getAge() {
        return age;
    }

    public void setAge(SeekbarRestriction age) {
        this.age = age;
    }

    public SeekbarRestriction getHeight() {
        return height;
    }

    public void setHeight(SeekbarRestriction height) {
        this.height = height;
    }

    public SeekbarRestriction getWeight() {
        return weight;
    }

    public void setWeight(SeekbarRestriction weight) {
        this.weight = weight;
    }
}
