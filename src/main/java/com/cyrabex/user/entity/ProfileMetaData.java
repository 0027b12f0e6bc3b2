/*
 * Profile attributes that Gson maps to and from JSON and that Android can pass between components
 * as a Parcelable. There are four constructors: empty, from a Parcel, from the API entity, and a
 * copy. After any of them both type lists are non-null. update merges a UserUpdateRequest by
 * overwriting only the fields it sets, and writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.cyrabex.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.UserUpdateRequest;

import java.util.ArrayList;
import java.util.List;

public class ProfileMetaData implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("mood")
    private String mood;
    @Expose
    @SerializedName("default_mood")
    private boolean defaultMood;
    @Expose
    @SerializedName("age")
    private int age;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("weight")
    private int weight;
    @Expose
    @SerializedName("ethnicity")
    private int ethnicity;
    @Expose
    @SerializedName("position")
    private int position;
    @Expose
    @SerializedName("body_hair")
    private int bodyHair;
    /**
     * A plain list of integers; the empty constructor starts it empty, not null.
     */
    @Expose
    @SerializedName("my_types")
    private List<Integer> myTypes;
    @Expose
    @SerializedName("looking_for_types")
    private List<Integer> lookingForTypes;
    @Expose
    @SerializedName("can_host")
    private int canHost;
    /**
     * Android's Parcelable mechanism requires a public static CREATOR. createFromParcel delegates
     * to the Parcel constructor, and newArray allocates a typed array.
     */
    public static final Parcelable.Creator<ProfileMetaData> CREATOR = new Parcelable.Creator<ProfileMetaData>() {
        @Override
        public ProfileMetaData createFromParcel(Parcel in) {
            return new ProfileMetaData(in);
        }

        @Override
        public ProfileMetaData[] newArray(int size) {
            return new ProfileMetaData[size];
        }
    };
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("hiv_status")
    private int hivStatus;

    public ProfileMetaData() {
        myTypes = new ArrayList<>();
        lookingForTypes = new ArrayList<>();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding, removing or
     * reordering one side without the other shifts every later value.
     */
    protected ProfileMetaData(Parcel in) {
        myTypes = new ArrayList<>();
        lookingForTypes = new ArrayList<>();

        name = in.readString();
        mood = in.readString();
        // The boolean arrives as a byte, and any nonzero byte counts as true.
        defaultMood = in.readByte() != 0;
        age = in.readInt();
        height = in.readInt();
        weight = in.readInt();
        ethnicity = in.readInt();
        position = in.readInt();
        bodyHair = in.readInt();
        myTypes = new ArrayList<>();
        // readList appends into the fresh list, using Integer's class loader to rebuild the
        // elements.
        in.readList(myTypes, Integer.class.getClassLoader());
        lookingForTypes = new ArrayList<>();
        in.readList(lookingForTypes, Integer.class.getClassLoader());
        canHost = in.readInt();
        info = in.readString();
        hivStatus = in.readInt();
    }

    /**
     * Builds the object from the API entity. defaultMood is not copied and stays false, and a null
     * type array becomes an empty list.
     */
    public ProfileMetaData(com.cyrabex.api.entity.ProfileMetaData meta) {
        myTypes = new ArrayList<>();
        lookingForTypes = new ArrayList<>();

        name = meta.getName();
        mood = meta.getMood();
        age = meta.getAge();
        height = meta.getHeight();
        weight = meta.getWeight();
        position = meta.getPosition();
        ethnicity = meta.getEthnicity();
        bodyHair = meta.getBodyHair();

        // This local array shadows the field, so the field is reached through this.myTypes.
        int[] myTypes = meta.getMyTypes();
        this.myTypes = new ArrayList<>();
        if (myTypes != null) {
            for(int myType : myTypes) {
                this.myTypes.add(myType);
            }
        }

        int[] lookingForTypes = meta.getLookingForTypes();
        this.lookingForTypes = new ArrayList<>();
        if (lookingForTypes != null) {
            for (int slavish : lookingForTypes) {
                this.lookingForTypes.add(slavish);
            }
        }

        canHost = meta.getCanHost();
        info = meta.getInfo();
        hivStatus = meta.getHivStatus();
    }

    /**
     * The copy gets new ArrayLists, so changing its lists does not touch the source's lists. The
     * source's lists must not be null, or the ArrayList constructor throws.
     */
    public ProfileMetaData(ProfileMetaData profileMetaData) {
        myTypes = new ArrayList<>();
        lookingForTypes = new ArrayList<>();

        name = profileMetaData.getName();
        mood = profileMetaData.getMood();
        defaultMood = profileMetaData.getDefaultMood();
        age = profileMetaData.getAge();
        height = profileMetaData.getHeight();
        weight = profileMetaData.getWeight();
        ethnicity = profileMetaData.getEthnicity();
        position = profileMetaData.getPosition();
        bodyHair = profileMetaData.getBodyHair();
        myTypes = new ArrayList<>(profileMetaData.getMyTypes());
        lookingForTypes = new ArrayList<>(profileMetaData.getLookingForTypes());
        canHost = profileMetaData.getCanHost();
        info = profileMetaData.getInfo();
        hivStatus = profileMetaData.getHivStatus();
    }

    /**
     * Each field is replaced only when the request's value is non-null. For example, a request
     * with only age 30 changes age and keeps everything else. A string field therefore can't be
     * cleared to null this way, and the lists are taken by reference, so they are shared with the
     * request.
     */
    public void update(UserUpdateRequest update) {
        name = update.getName() != null ? update.getName() : name;
        mood = update.getMood() != null ? update.getMood() : mood;
        defaultMood = update.getDefaultMood() != null ? update.getDefaultMood() : defaultMood;
        age = update.getAge() != null ? update.getAge() : age;
        height = update.getHeight() != null ? update.getHeight() : height;
        weight = update.getWeight() != null ? update.getWeight() : weight;
        ethnicity = update.getEthnicity() != null ? update.getEthnicity() : ethnicity;
        position = update.getPosition() != null ? update.getPosition() : position;
        bodyHair = update.getBodyHair() != null ? update.getBodyHair() : bodyHair;
        myTypes = update.getMyTypes() != null ? update.getMyTypes() : myTypes;
        lookingForTypes = update.getLookingForTypes() != null ? update.getLookingForTypes() : lookingForTypes;
        canHost = update.getCanHost() != null ? update.getCanHost() : canHost;
        info = update.getInfo() != null ? update.getInfo() : info;
        hivStatus = update.getHivStatus() != null ? update.getHivStatus() : hivStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public boolean getDefaultMood() {
        return defaultMood;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException; the same holds for the
     * other setters that take an Integer.
     */
    public void setDefaultMood(Boolean defaultMood) {
        this.defaultMood = defaultMood;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public int getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(Integer ethnicity) {
        this.ethnicity = ethnicity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public int getBodyHair() {
        return bodyHair;
    }

    public void setBodyHair(Integer bodyHair) {
        this.bodyHair = bodyHair;
    }

    /**
     * Returns the live list, so a caller that changes it changes this object.
     */
    public List<Integer> getMyTypes() {
        return myTypes;
    }

    public void setMyTypes(List<Integer> myTypes) {
        this.myTypes = myTypes;
    }

    public List<Integer> getLookingForTypes() {
        return lookingForTypes;
    }

    public void setLookingForTypes(List<Integer> lookingForTypes) {
        this.lookingForTypes = lookingForTypes;
    }

    /**
     * There is no setter; hivStatus changes only through the constructors and update.
     */
    public int getHivStatus() {
        return hivStatus;
    }

    public int getCanHost() {
        return canHost;
    }

    public void setCanHost(Integer canHost) {
        this.canHost = canHost;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mood);
        // The boolean is written as byte 1 or 0 because Parcel is written here with writeByte.
        dest.writeByte((byte) (defaultMood ? 1 : 0));
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeInt(ethnicity);
        dest.writeInt(position);
        dest.writeInt(bodyHair);
        dest.writeList(myTypes);
        dest.writeList(lookingForTypes);
        dest.writeInt(canHost);
        dest.writeString(info);
        dest.writeInt(hivStatus);
    }
}
