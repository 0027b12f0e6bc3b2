/*
 * Stores the signed-in user's data in a Paper book named by a string resource and keeps the
 * UserAuthResponse cached in memory. The constructor loads that cache; getUser and getQuickblox
 * read only the cache, while saves update it and write it back under credentials_key. Auth data,
 * token expiry, the push flag and the unzip hint values sit under their own keys in the same book,
 * so clear removes them all together.
 */
package com.cyrabex.user.manager;

import android.content.Context;

import com.cyrabex.R;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.user.entity.AuthData;
import com.cyrabex.user.entity.LoginAndPasswordAuthData;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.Quickblox;
import com.cyrabex.user.entity.UserAuthResponse;

import io.paperdb.Book;
import io.paperdb.Paper;

public class PaperUserRepository implements UserRepository {

    private static final String TAG = PaperUserRepository.class.getSimpleName();
    private AccengageManager analytics;
    private final String bookName;

    private UserAuthResponse credentials;

    public PaperUserRepository(Context context, AccengageManager analytics) {
        // Paper.init has to run before any book is opened.
        Paper.init(context);
        this.analytics = analytics;
        bookName = context.getString(R.string.user_data_repository_name);
        try {
            // A failed read leaves credentials null, so getUser returns null until credentials are
            // saved.
            credentials = (UserAuthResponse) Paper.book(bookName).read("credentials_key");
        } catch (Exception e) {
            //just not loading credentials if error
        }
    }

    @Override
    public AuthData getAuthData() {
        Book book = Paper.book(bookName);
        // Checking auth_data first means the separate keys are used only when no combined entry
        // exists; after the move the next call takes the plain read below.
        if (!book.exist("auth_data") && book.exist("email") && book.exist("password")) {
            // migrate separately stored email and password into a single auth data entry
            LoginAndPasswordAuthData authData = new LoginAndPasswordAuthData(book.read("email"), book.read("password"));
            book.write("auth_data", authData);
            book.delete("email");
            book.delete("password");
            return authData;
        }
        return Paper.book(bookName).read("auth_data");
    }

    @Override
    public void saveCredentials(UserAuthResponse userAuthResponse, AuthData authData) {
        credentials = userAuthResponse;
        Paper.book(bookName).write("credentials_key", credentials);
        // A null authData keeps whatever auth_data was stored before; saveAuthResponse relies on
        // this.
        if (authData != null) {
            Paper.book(bookName).write("auth_data", authData);
        }
        // Record absolute token expiry time
        long expiresAtMs = System.currentTimeMillis() + userAuthResponse.getValidity() * 1000;
        Paper.book(bookName).write("token_expires_at_ms", expiresAtMs);
        trackUserUpdate(credentials.getUser());
    }

    @Override
    public void saveAuthData(AuthData authData) {
        Paper.book(bookName).write("auth_data", authData);
    }

    @Override
    public MeUser saveUser(MeUser userEntity) {
        return updateUserInternal(userEntity, true);
    }

    @Override
    public MeUser updateUser(MeUser userEntity) {
        return updateUserInternal(userEntity, false);
    }

    @Override
    public void saveAuthResponse(UserAuthResponse userAuthResponse) {
        saveCredentials(userAuthResponse, null);
    }

    /**
     * Needs cached credentials: with none, setUser throws NullPointerException in either mode.
     * Overwrite replaces the cached user; otherwise only the profile of the given user is copied
     * onto the cached one.
     */
    private MeUser updateUserInternal(MeUser userEntity, boolean isOverwrite) {
        MeUser user = null;
        if (credentials != null) {
            user = credentials.getUser();
        }
        if (isOverwrite) {
            user = userEntity;
        } else {
            user.setProfileMetaData(userEntity.getUserProfile());
        }
        credentials.setUser(user);
        Paper.book(bookName).write("credentials_key", credentials);
        trackUserUpdate(userEntity);

        return user;
    }

    private void trackUserUpdate(MeUser user) {
        // Enables the analytics service whichever user changed.
        analytics.enableService();
    }

    @Override
    public void clear() {
        credentials = null;
        // Destroying the book also drops auth data, the push flag, the hint values and token
        // expiry, not only credentials.
        Paper.book(bookName).destroy();
    }

    @Override
    public MeUser getUser() {
        return credentials != null ? credentials.getUser() : null;
    }

    @Override
    public Quickblox getQuickblox() {
        return credentials != null ? credentials.getQuickblox() : null;
    }

    @Override
    public boolean isPushSubscribed() {
        // A flag that was never written counts as not subscribed.
        return Paper.book(bookName).exist("subscribed_to_pushes")
               ? Paper.book(bookName).read("subscribed_to_pushes")
               : false;
    }

    @Override
    public void setPushSubscribed(boolean subscribed) {
        Paper.book(bookName).write("subscribed_to_pushes", subscribed);
    }

    @Override
    public void addPhoto(Media photo) {
        MeUser user = getUser();
        if (user != null) {
            user.addPhoto(photo);
            // saveUser writes the whole cached user back with the photo change; with no user
            // nothing is stored.
            saveUser(user);
        }
    }

    @Override
    public void deletePhoto(Media photo) {
        MeUser user = getUser();
        if (user != null) {
            user.deletePhoto(photo);
            saveUser(user);
        }
    }

    @Override
    public void markUnzipHintShown() {
        Paper.book(bookName).write("unzip_hint_shown", true);
    }

    @Override
    public boolean shouldShowUnzipHint() {
        // True until markUnzipHintShown runs, and again after clear.
        return !Paper.book(bookName).exist("unzip_hint_shown");
    }

    @Override
    public String getFirstUnzipMessageId() {
        return Paper.book(bookName).read("first_unzip_message_id");
    }

    @Override
    public void saveFirstUnzipMessageId(String messageId) {
        Paper.book(bookName).write("first_unzip_message_id", messageId);
    }

    @Override
    public void clearTokenExpiry() {
        // Deletes only the expiry key; credentials and auth data stay.
        Paper.book(bookName).delete("token_expires_at_ms");
    }
}
