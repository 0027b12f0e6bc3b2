/*
 * Holds a user's profile attributes: mostly integer codes, a few strings, and two int arrays of
 * type codes, mapped from JSON by Gson. It can be deep-copied from another instance, converted
 * from the user module's list-based version, built from explicit values, or passed through an
 * Android Parcel. The Parcel constructor and writeToParcel must list the thirteen fields in the
 * same order. equals and hashCode cover every field, comparing the arrays by content.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ProfileMetaData implements Parcelable {

    @SerializedName("age")
    private int age;

    @SerializedName("weight")
    private int weight;

    @SerializedName("position")
    private int position;

    @SerializedName("my_types")
    private int[] myTypes;

    @SerializedName("mood")
    private String mood;

    @SerializedName("height")
    private int height;

    @SerializedName("ethnicity")
    private int ethnicity;

    @SerializedName("looking_for_types")
    private int[] lookingForTypes;

    @SerializedName("can_host")
    private int canHost;

    @SerializedName("info")
    private String info;

    @SerializedName("body_hair")
    private int bodyHair;

    @SerializedName("name")
    private String name;

    @SerializedName("hiv_status")
    private int hivStatus;

    public ProfileMetaData() {

    }

    /**
     * Clones both arrays, so later changes to one instance's arrays do not affect the other; null
     * arrays stay null. A null source leaves every int at 0 and every string and array null.
     */
    ProfileMetaData(ProfileMetaData profileMetaData) {
        if (profileMetaData != null) {
            age = profileMetaData.getAge();
            weight = profileMetaData.getWeight();
            position = profileMetaData.getPosition();
            mood = profileMetaData.getMood();
            height = profileMetaData.getHeight();
            ethnicity = profileMetaData.getEthnicity();
            canHost = profileMetaData.getCanHost();
            info = profileMetaData.getInfo();
            bodyHair = profileMetaData.getBodyHair();
            name = profileMetaData.getName();
            hivStatus = profileMetaData.getHivStatus();
            myTypes = profileMetaData.getMyTypes() != null ? profileMetaData.getMyTypes().clone() : null;
            lookingForTypes = profileMetaData.getLookingForTypes() != null ? profileMetaData.getLookingForTypes().clone() : null;
        }
    }

    /**
     * Converts each Integer list to an int array by unboxing element by element. Both lists must
     * be non-null with no null elements. Example: a list [3, 7] becomes int[]{3, 7}, and an empty
     * list gives a zero-length array. A null source leaves all fields at their defaults.
     */
    ProfileMetaData(com.cyrabex.user.entity.ProfileMetaData profileMetaData) {
        if (profileMetaData != null) {
            age = profileMetaData.getAge();
            weight = profileMetaData.getWeight();
            position = profileMetaData.getPosition();
            mood = profileMetaData.getMood();
            height = profileMetaData.getHeight();
            ethnicity = profileMetaData.getEthnicity();
            canHost = profileMetaData.getCanHost();
            info = profileMetaData.getInfo();
            bodyHair = profileMetaData.getBodyHair();
            name = profileMetaData.getName();
            hivStatus = profileMetaData.getHivStatus();
            List<Integer> current = profileMetaData.getMyTypes();
            int count = current.size();
            myTypes = new int[count];
            for (int index = 0; index < count; index++) {
                myTypes[index] = current.get(index);
            }
            current = profileMetaData.getLookingForTypes();
            count = current.size();
            lookingForTypes = new int[count];
            for (int index = 0; index < count; index++) {
                lookingForTypes[index] = current.get(index);
            }
        }
    }

    /**
     * The arrays are stored by reference, so the caller and this object share them.
     */
    public ProfileMetaData(int age, int weight, int position, int[] myTypes, String mood, int height, int ethnicity, int[] lookingForTypes, int canHost, String info, int bodyHair, String name, int hivStatus) {
        this.age = age;
        this.weight = weight;
        this.position = position;
        this.myTypes = myTypes;
        this.mood = mood;
        this.height = height;
        this.ethnicity = ethnicity;
        this.lookingForTypes = lookingForTypes;
        this.canHost = canHost;
        this.info = info;
        this.bodyHair = bodyHair;
        this.name = name;
        this.hivStatus = hivStatus;
    }

    /**
     * Reads in the exact order writeToParcel writes. createIntArray returns null when a null array
     * was written, so null arrays survive the round trip.
     */
    protected ProfileMetaData(Parcel in) {
        age = in.readInt();
        weight = in.readInt();
        position = in.readInt();
        myTypes = in.createIntArray();
        mood = in.readString();
        height = in.readInt();
        ethnicity = in.readInt();
        lookingForTypes = in.createIntArray();
        canHost = in.readInt();
        info = in.readString();
        bodyHair = in.readInt();
        name = in.readString();
        hivStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeInt(weight);
        dest.writeInt(position);
        dest.writeIntArray(myTypes);
        dest.writeString(mood);
        dest.writeInt(height);
        dest.writeInt(ethnicity);
        dest.writeIntArray(lookingForTypes);
        dest.writeInt(canHost);
        dest.writeString(info);
        dest.writeInt(bodyHair);
        dest.writeString(name);
        dest.writeInt(hivStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProfileMetaData> CREATOR = new Creator<ProfileMetaData>() {
        @Override
        public ProfileMetaData createFromParcel(Parcel in) {
            return new ProfileMetaData(in);
        }

        @Override
        public ProfileMetaData[] newArray(int size) {
            return new ProfileMetaData[size];
        }
    };

    public int getAge() {
        return age;
    }

    public int getWeight() {
        return weight;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the internal array itself, so changes made through it alter this object and its
     * hashCode.
     */
    public int[] getMyTypes() {
        return myTypes;
    }

    public String getMood() {
        return mood;
    }

    public int getHeight() {
        return height;
    }

    public int getEthnicity() {
        return ethnicity;
    }

    /**
     * Returns the internal array itself, as getMyTypes does.
     */
    public int[] getLookingForTypes() {
        return lookingForTypes;
    }

    public int getCanHost() {
        return canHost;
    }

    public String getInfo() {
        return info;
    }

    public int getBodyHair() {
        return bodyHair;
    }

    public String getName() {
        return name;
    }

    public int getHivStatus() {
        return hivStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileMetaData that = (ProfileMetaData) o;

        // The int fields are compared first, the arrays with Arrays.equals (two nulls are equal),
        // and the strings null-safely.
        if (age != that.age) return false;
        if (weight != that.weight) return false;
        if (position != that.position) return false;
        if (height != that.height) return false;
        if (ethnicity != that.ethnicity) return false;
        if (hivStatus != that.hivStatus) return false;
        if (canHost != that.canHost) return false;
        if (bodyHair != that.bodyHair) return false;
        if (!Arrays.equals(myTypes, that.myTypes)) return false;
        if (mood != null ? !mood.equals(that.mood) : that.mood != null) return false;
        if (!Arrays.equals(lookingForTypes, that.lookingForTypes)) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        return !(name != null ? !name.equals(that.name) : that.name != null);

    }

    @Override
    public int hashCode() {
        // Lists the fields in a different order than equals, but covers the same ones, so equal
        // objects still hash alike.
        int result = age;
        result = 31 * result + weight;
        result = 31 * result + position;
        result = 31 * result + Arrays.hashCode(myTypes);
        result = 31 * result + (mood != null ? mood.hashCode() : 0);
        result = 31 * result + height;
        result = 31 * result + ethnicity;
        result = 31 * result + Arrays.hashCode(lookingForTypes);
        result = 31 * result + hivStatus;
        result = 31 * result + canHost;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + bodyHair;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

}
