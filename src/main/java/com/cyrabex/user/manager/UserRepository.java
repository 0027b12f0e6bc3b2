/*
 * Storage contract for the signed-in user: credentials and auth data, the profile with its photos,
 * the push subscription flag, the unzip hint values and token expiry. PaperUserRepository is the
 * implementation shown.
 */
package com.cyrabex.user.manager;

import com.cyrabex.photos.entity.Media;
import com.cyrabex.user.entity.AuthData;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.Quickblox;
import com.cyrabex.user.entity.UserAuthResponse;

public interface UserRepository {

    AuthData getAuthData();

    MeUser saveUser(MeUser user);

    /**
     * In PaperUserRepository, saveUser replaces the stored user while updateUser copies only the
     * profile onto it.
     */
    MeUser updateUser(MeUser user);

    void saveAuthResponse(UserAuthResponse userAuthResponse);

    void saveCredentials(UserAuthResponse userAuthResponse, AuthData authData);

    void saveAuthData(AuthData authResponse);

    void clear();

    MeUser getUser();

    Quickblox getQuickblox();

    boolean isPushSubscribed();

    void setPushSubscribed(boolean subscribed);

    void addPhoto(Media photo);

    void deletePhoto(Media photo);

    void markUnzipHintShown();

    boolean shouldShowUnzipHint();

    String getFirstUnzipMessageId();

    void saveFirstUnzipMessageId(String messageId);

    void clearTokenExpiry();
}
