/*
 * Extends User with the signed-in account's email, ip and profile picture, mapped from JSON by
 * Gson. Besides building from a MeUser, it offers copy constructors that each return a new
 * instance with one part replaced: the settings, the email, or the base User data. The remaining
 * extra fields come from the given CurrentUser. equals and hashCode first defer to User and then
 * fold in the three extra fields.
 */
package com.cyrabex.api.entity;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.user.entity.MeUser;

public class CurrentUser extends User {

    @SerializedName("email")
    private String email;

    @SerializedName("ip")
    private String ip;

    @SerializedName("profile_picture")
    private String profilePicture;

    public CurrentUser() {

    }

    public CurrentUser(MeUser user) {
        super(user);
        email = user.getEmail();
        ip = user.getIp();
        profilePicture = user.getProfilePhoto();
    }

    /**
     * The user's state with the given settings.
     */
    public CurrentUser(CurrentUser user, Settings settings) {
        // The base fields are copied by the super call, and the given settings then replace
        // whatever settings were copied.
        super(user, true);
        setSettings(settings);
        email = user.getEmail();
        ip = user.getIp();
        profilePicture = user.getProfilePicture();
    }

    public CurrentUser(CurrentUser user, String email) {
        super(user, true);
        this.email = email;
        ip = user.getIp();
        profilePicture = user.getProfilePicture();
    }

    public CurrentUser(CurrentUser user, User baseUser) {
        // This merges two sources: base User fields come from baseUser, while email, ip and
        // picture are kept from user.
        super(baseUser, true);
        email = user.getEmail();
        ip = user.getIp();
        profilePicture = user.getProfilePicture();
    }

    public String getEmail() {
        return email;
    }

    public String getIp() {
        return ip;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Together with the getClass check above, a CurrentUser never equals a plain User, even
        // when the base fields match.
        if (!super.equals(o)) return false;

        final CurrentUser that = (CurrentUser) o;

        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (ip != null ? !ip.equals(that.ip) : that.ip != null) return false;
        // Each string is compared null-safely, so two null values count as equal.
        return !(profilePicture != null ? !profilePicture.equals(that.profilePicture) : that.profilePicture != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (ip != null ? ip.hashCode() : 0);
        result = 31 * result + (profilePicture != null ? profilePicture.hashCode() : 0);
        return result;
    }

}
