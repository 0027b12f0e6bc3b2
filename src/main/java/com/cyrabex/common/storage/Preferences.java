/*
 * Wraps SharedPreferences with one-call setters and getters.
 */
package com.cyrabex.common.storage;

import android.content.SharedPreferences;

public class Preferences {

    private SharedPreferences prefs;

    public Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Each write opens its own editor, and apply() updates memory at once and disk in the
     * background, so a read straight after the write already sees the new value.
     */
    public void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }

    public void clearAll() {
        this.prefs.edit().clear().apply();
    }

    /**
     * Returns null when the key is absent, whereas getBoolean and getInt return their second
     * argument as the default.
     */
    public String getString(String key) {
        return this.prefs.getString(key, null);
    }

    public boolean getBoolean(String key, boolean value) {
        return this.prefs.getBoolean(key, value);
    }

    public int getInt(String key, int value) {
        return this.prefs.getInt(key, value);
    }

}
