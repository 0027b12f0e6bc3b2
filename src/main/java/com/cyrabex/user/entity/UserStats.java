/*
 * Holds a user's profile statistics as a response object whose fields are read from capitalized
 * JSON keys. Numeric fields are boxed, so a key missing from the payload leaves null rather than
 * zero. The two id lists start empty and are handed out only as read-only views, while sample
 * builds a fixed instance with made-up values.
 */
package com.cyrabex.user.entity;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.objects.BaseResponse;

import java.util.Collections;
import java.util.List;

public class UserStats extends BaseResponse {
    @SerializedName("Username")
    private String username;

    @SerializedName("Age")
    private Integer age;

    /**
     * Starts as an empty list so the getters have something to wrap before JSON or a setter
     * supplies one.
     */
    @SerializedName("I_am")
    private List<String> iAmIds = Lists.newArrayList();

    @SerializedName("I_am_into")
    private List<String> iAmIntoIds = Lists.newArrayList();

    @SerializedName("Role")
    private Integer roleId;

    @SerializedName("Aboutme_empty")
    private String aboutMeEmpty;

    @SerializedName("Photos_number")
    private Integer photosNumber;

    @SerializedName("Unread_messages")
    private Integer unreadMessages;

    @SerializedName("Profile_visits")
    private Integer profileVisits;

    @SerializedName("Flames_number")
    private Integer flamesNumber;

    @SerializedName("LastFlame_date")
    private String lastFlameDate;

    @SerializedName("Signup_date")
    private String signupDate;

    public void setUnreadMessages(int count) {
        this.unreadMessages = count;
    }

    /**
     * Returns a read-only view, not a copy, so later changes to the backing list still show
     * through; a null list, as from a JSON null, makes this throw NullPointerException.
     */
    public List<String> getiAmIds() {
        return Collections.unmodifiableList(iAmIds);
    }

    public List<String> getiAmIntoIds() {
        return Collections.unmodifiableList(iAmIntoIds);
    }

    /**
     * Stores the caller's list itself, so the caller can keep changing what the getter's view
     * shows.
     */
    public void setiAm(List<String> entityIds) {
        iAmIds = entityIds;
    }

    public void setiAmInto(List<String> entityIds) {
        iAmIntoIds = entityIds;
    }

    public String getUsername() {
        return username;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getRoleId() {
        return roleId;
    }

    /**
     * Despite the boolean-style name, returns the raw string from the payload, which may be null.
     */
    public String isAboutMeEmpty() {
        return aboutMeEmpty;
    }

    public Integer getPhotosNumber() {
        return photosNumber;
    }

    public Integer getUnreadMessages() {
        return unreadMessages;
    }

    public Integer getProfileVisits() {
        return profileVisits;
    }

    public Integer getFlamesNumber() {
        return flamesNumber;
    }

    public String getLastFlameDate() {
        return lastFlameDate;
    }

    public String getSignupDate() {
        return signupDate;
    }

    /**
     * Only username, age, the two id lists and the photo count are set; every other field stays
     * null.
     */
    public static UserStats sample() {
        final UserStats s = new UserStats();
        s.username = "TestUser";
        s.age = 30;
        s.iAmIds = Lists.newArrayList("100801", "100802");
        s.iAmIntoIds = Lists.newArrayList("200403", "200404");
        s.photosNumber = 19;
        return s;
    }

    @Override
    public String toString() {
        return "UserStats{" +
                "status=" + status +
                ", username='" + username + '\'' +
                ", age=" + age +
                ", iAmIds=" + iAmIds +
                ", iAmIntoIds=" + iAmIntoIds +
                ", roleId=" + roleId +
                ", aboutMeEmpty='" + aboutMeEmpty + '\'' +
                ", photosNumber=" + photosNumber +
                ", unreadMessages=" + unreadMessages +
                ", profileVisits=" + profileVisits +
                ", flamesNumber=" + flamesNumber +
                ", lastFlameDate='" + lastFlameDate + '\'' +
                ", signupDate='" + signupDate + '\'' +
                '}';
    }
}
