/*
 * Carries the user's server-side settings in the shape the JSON API uses, with mood alert as an
 * int flag and the unit system as a string name. An instance can be empty, a field-by-field copy,
 * a copy with the unit system replaced, or a conversion of the user-module Settings object.
 * Instances travel between Android components as a Parcelable, and the Parcel constructor must
 * read fields in the same order writeToParcel writes them. Equality and hashing cover all six
 * fields, including the local notifications flag.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.user.entity.UnitSystem;

/**
 * Data object representing the user's settings on the server.
 */
public class Settings implements Parcelable {

    /**
     * The layout style for the two column summary.
     */
    @SerializedName(value = "two_column_summary_layout")
    private int twoColumnSummaryLayout;

    /**
     * 1 if mood alert is enabled. 0 if not
     */
    @SerializedName(value = "mood_alert")
    private int moodAlert;

    /**
     * The notifications mask
     */
    @SerializedName(value = "ntf_mask")
    private int ntfMask;

    /**
     * The client language.
     */
    @SerializedName(value = "client_lang")
    private String clientLang;

    /**
     * Kept as a string name rather than the enum; getUnitSystem converts it back through
     * UnitSystem.fromType.
     */
    @SerializedName(value = "unit_system")
    private String unitSystemName;

    // local setting for notifications
    private boolean notificationsEnabled;

    public Settings() {}

    /**
     * A null source leaves the ints at zero, the strings null and notifications off.
     */
    public Settings(Settings s) {
        if (s != null) {
            this.twoColumnSummaryLayout = s.twoColumnSummaryLayout;
            this.moodAlert = s.moodAlert;
            this.ntfMask = s.ntfMask;
            this.clientLang = s.clientLang;
            this.unitSystemName = s.unitSystemName;
            this.notificationsEnabled = s.notificationsEnabled;
        }
    }

    /**
     * Copies s first, then replaces the unit name with the enum constant's name in lower case, so
     * a constant named ABC is stored as abc. A null us keeps whatever s held.
     */
    public Settings(Settings s, UnitSystem us) {
        this(s);
        if (us != null) {
            this.unitSystemName = us.name().toLowerCase();
        }
    }

    /**
     * Maps the user-module object onto the wire shape. The mood alert boolean becomes 1 or 0, and
     * unitSystemName stays null when that object has no unit system. The argument must be non-null
     * because its getters are called directly.
     */
    public Settings(com.cyrabex.user.entity.Settings settings) {
        this.twoColumnSummaryLayout = settings.getTwoColumnSummaryLayout();
        this.moodAlert = (settings.isMoodAlertEnabled()) ? 1 : 0;
        this.ntfMask = settings.getNtfMask();
        this.clientLang = settings.getClientLang();
        this.notificationsEnabled = settings.isNotificationsEnabled();
        UnitSystem us = settings.getUnitSystem();
        if (us != null) {
            this.unitSystemName = us.getName();
        }
    }

    /**
     * Reads in writeToParcel's order; the flag comes back true only for byte 1.
     */
    protected Settings(Parcel in) {
        twoColumnSummaryLayout = in.readInt();
        moodAlert = in.readInt();
        ntfMask = in.readInt();
        clientLang = in.readString();
        unitSystemName = in.readString();
        notificationsEnabled = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(twoColumnSummaryLayout);
        dest.writeInt(moodAlert);
        dest.writeInt(ntfMask);
        dest.writeString(clientLang);
        dest.writeString(unitSystemName);
        // The flag is written as a single byte, 1 for on and 0 for off, which matches the == 1
        // check when it is read back.
        dest.writeByte((byte)((notificationsEnabled) ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    public int getTwoColumnSummaryLayout() {
        return twoColumnSummaryLayout;
    }

    public int getMoodAlert() {
        return moodAlert;
    }

    public int getNtfMask() {
        return ntfMask;
    }

    public void setNtfMask(int ntfMask) {
        this.ntfMask = ntfMask;
    }

    public String getClientLang() {
        return clientLang;
    }

    public String getUnitSystemName() {
        return unitSystemName;
    }

    /**
     * Resolves the stored name through UnitSystem.fromType on every call instead of caching an
     * enum.
     */
    public UnitSystem getUnitSystem(){
        return UnitSystem.fromType(this.unitSystemName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Settings settings = (Settings) o;

        if (twoColumnSummaryLayout != settings.twoColumnSummaryLayout) return false;
        if (moodAlert != settings.moodAlert) return false;
        if (ntfMask != settings.ntfMask) return false;
        if (notificationsEnabled != settings.notificationsEnabled) return false;
        // Strings are compared null-safely: two nulls match, but a null and a non-null do not.
        if (clientLang != null ? !clientLang.equals(settings.clientLang) : settings.clientLang != null)
            return false;
        return !(unitSystemName != null ? !unitSystemName.equals(settings.unitSystemName) : settings.unitSystemName != null);

    }

    @Override
    public int hashCode() {
        int result = twoColumnSummaryLayout;
        result = 31 * result + moodAlert;
        result = 31 * result + ntfMask;
        result = 31 * result + (clientLang != null ? clientLang.hashCode() : 0);
        result = 31 * result + (unitSystemName != null ? unitSystemName.hashCode() : 0);
        result = 31 * result + (notificationsEnabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Settings{" +
                "twoColumnSummaryLayout=" + twoColumnSummaryLayout +
                ", moodAlert=" + moodAlert +
                ", ntfMask=" + ntfMask +
                ", clientLang='" + clientLang + '\'' +
                ", unitSystemString='" + unitSystemName + '\'' +
                ", enableNotifications=" + notificationsEnabled +
                '}';
    }
}
