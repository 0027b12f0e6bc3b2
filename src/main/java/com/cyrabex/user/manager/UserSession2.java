/*
 * Keeps the signed-in user's session and profile in step between the server and two local stores,
 * userStore and quickbloxStore, and reports results to registered UserAuthCallbacks listeners.
 * Most public calls queue a job on a single-thread background executor, so jobs run one at a time
 * in submission order, while keep-alive pings use a second executor. A typical job calls
 * userService, writes the reply into both stores, then posts events through uiHandler. Login goes
 * through authenticate, which saves the token before making further requests, because userService
 * takes its token from tokenProvider and that provider reads it back from networkState. A working
 * flag brackets login and media jobs so listeners can show a busy state.
 */
package com.cyrabex.user.manager;

import android.content.Intent;
import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.cyrabex.AppPreferences;
import com.cyrabex.AppCyrabex;
import com.cyrabex.HandlerUtils;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.Lifecycle;
import com.cyrabex.common.ListenerRegistry;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.ConfigLoader;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.functional.ValueConsumer;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.subscription.SubscriptionManager;
import com.cyrabex.location.LocationDisabledException;
import com.cyrabex.location.LocationException;
import com.cyrabex.location.LocationProvider;
import com.cyrabex.location.UnableToGetLocationException;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.quickblox.QuickBloxChatService;
import com.cyrabex.objects.GeoLocation;
import com.cyrabex.objects.User;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.permissions.Permission;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.permissions.PermissionNotGrantedException;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.entity.MediaUpload;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.settings.UsageCounter;
import com.cyrabex.strings.CyrabexError;
import com.cyrabex.user.entity.AuthData;
import com.cyrabex.user.entity.AuthMethod;
import com.cyrabex.user.entity.LoginAndPasswordAuthData;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.ProfileMetaData;
import com.cyrabex.user.entity.Quickblox;
import com.cyrabex.user.entity.Settings;
import com.cyrabex.user.entity.UnitSystem;
import com.cyrabex.user.entity.UserAuthResponse;
import com.cyrabex.user.rest.UserService;

import dagger.Lazy;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Listeners come from ListenerRegistry, and every notify method below loops over them inside a
 * task posted to uiHandler, so callbacks never run on the executor threads.
 */
public class UserSession2 extends ListenerRegistry<UserAuthCallbacks> {
    
    private static final String TAG = UserSession2.class.getSimpleName();
    /**
     * Server API for login, profile, settings, media and location; its requests get their token
     * from tokenProvider.
     */
    @Inject
    Lazy<UserService> userService;
    /**
     * Facebook login; it reports logins and logouts back through the AuthCallback set in the
     * constructor.
     */
    @Inject
    Lazy<FacebookLoginManager> authStore;
    /**
     * Main local store: the MeUser, auth data, token expiry, credentials and the first-message id
     * checked by ensureSession.
     */
    @Inject
    Lazy<UserRepository> userStore;
    /**
     * Second store holding a CurrentUser copy; most writes to userStore are mirrored here so the
     * two copies agree.
     */
    @Inject
    Lazy<UserRepositoryFacade> quickbloxStore;
    /**
     * Receives the same tokenProvider and deletes media files from the user's bucket folder.
     */
    @Inject
    Lazy<PictureUrlSource> mediaUploader;
    @Inject
    Lazy<AccountManager> pictureUploadTask;
    @Inject
    Lazy<SubscriptionManager> pushRegistrar;
    /**
     * Always cast to QuickBloxChatService before use, so the injected instance must be of that
     * type or a ClassCastException follows.
     */
    @Inject
    Lazy<AbstractChatService> messagingClient;
    @Inject
    Lazy<LocationProvider> locationProvider;
    @Inject
    Lazy<UserLocationHelper> locationRequester;
    @Inject
    Lazy<PermissionManager> permissionManager;
    /**
     * Maps exceptions through mapError before listeners receive them.
     */
    @Inject
    Lazy<AppPreferences> errorMapper;
    @Inject
    Lazy<ConfigStrings> stringProvider;
    @Inject
    Lazy<ConfigManager> configProvider;
    @Inject
    Lazy<UsageCounter> settingsStore;
    
    @Inject
    Lazy<UserDisplayHelper> pictureApi;
    
    @Inject
    Lazy<FeedFilterManager> feedStore;
    
    /**
     * Holds the auth token: tokenProvider reads it from here, and isLoggedIn asks it isConnected.
     */
    @Inject
    Lazy<AuthPolicy> networkState;
    
    @Inject
    Lazy<ConfigLoader> appConfig;
	/**
	 * Volatile so that the direct write in onLoggedOut is seen on other threads; setWorking
	 * changes it under the object's lock.
	 */
	private volatile boolean working;
	/**
	 * Single thread, so profile, login and media jobs never overlap and run in submission order.
	 */
	private ExecutorService backgroundExecutor;
	private ExecutorService uploadExecutor;
	
	/**
	 * Executors are created and fields injected before any Lazy.get() below. tokenProvider is set
	 * by a field initializer, which runs before this body, so it is non-null when handed to the
	 * service and uploader.
	 */
	public UserSession2() {
		backgroundExecutor = Executors.newSingleThreadExecutor();
		uploadExecutor = Executors.newSingleThreadExecutor();
		AppCyrabex.getComponent().getInjector().inject(this);

		// A Facebook login that finishes later arrives here and is queued as an ordinary
		// loginWithAuth job.
		authStore.get().setListener(new AuthCallback() {
			@Override
			public void onLoggedIn(AuthData auth) {
                loginWithAuth(auth);
			}

			@Override
			public void onLoggedOut() {
				UserSession2.this.onLoggedOut();
			}
		});


		userService.get().setTokenProvider(tokenProvider);
		mediaUploader.get().setIdentity(tokenProvider);

		// Each PermissionCallback turns a stop call into an onPermissionError event for its own
		// permission.
		PermissionManager permissionManager = this.permissionManager.get();
		permissionManager.requestPermission(Permission.ACCESS_FINE_LOCATION, new PermissionCallback(Permission.ACCESS_FINE_LOCATION));
		permissionManager.requestPermission(Permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback(Permission.WRITE_EXTERNAL_STORAGE));
		permissionManager.requestPermission(Permission.CAMERA, new PermissionCallback(Permission.CAMERA));
	}

	private boolean canRefresh(){
		return true;
	}

	/**
	 * getToken returns null when not logged in; otherwise it returns the token saved in
	 * networkState, or logs in again with the stored auth data when refreshing is not allowed.
	 * clearToken drops the stored expiry before asking for a token again.
	 */
	private UserSession tokenProvider = new UserSession() {

		@Override
		public void clearToken() {
			userStore.get().clearTokenExpiry();
			getToken();
		}

		@Override
		public String getToken() {
			String result = null;
			if (isLoggedIn()) {
				if (canRefresh()) {
					result = networkState.get().getToken();
				} else {
					try {
						result = loginAndStore(userStore.get().getAuthData());
					} catch (Exception e) {
						logError(e);
						notifyError(e);
					}
				}
			}
			return result;
		}
	};
	
	/**
	 * Runs on uploadExecutor so a ping is not held up behind queued profile or media jobs;
	 * failures go to logError and are not reported to listeners.
	 */
	public void keepAlive2() {
		uploadExecutor.submit( ()-> {
			try {
                userService.get().keepAlive();
			} catch (IOException | CyrabexException e) {
				logError(e);
			}
        });
	}

	/**
	 * Resets one field on the server and merges the reply into userStore, then mirrors the merged
	 * user into quickbloxStore; listeners receive the server's reply.
	 */
	public void resetProfileField2(final String fieldName) {
		backgroundExecutor.submit(() -> {
            try {
                int userId = userStore.get().getUser().getUserId();
                MeUser returnedUser = userService.get().resetProfileField(userId, fieldName);
                MeUser updated = userStore.get().updateUser(returnedUser);
                quickbloxStore.get().saveCurrentUser(new CurrentUser(updated));
                notifyUserChanged(returnedUser);
            } catch (Exception e) {
                logError(e);
                notifyError(e);
            }
        });
	}

	/**
	 * Thin job wrapper: all store writes happen in updateUserProfile, so listeners hear of the
	 * user only after both stores hold it.
	 */
	public void updateUser2(final UserUpdateRequest update) {
		backgroundExecutor.submit(() -> {
            try {
                MeUser returnedUser = updateUserProfile(update);
                notifyUserChanged(returnedUser);
            } catch (Exception e) {
                logError(e);
                notifyError(e);
            }
        });
	}

	/**
	 * On success the new password replaces the stored auth data, so later autoLogin and re-login
	 * calls use it.
	 */
	public void changePassword(final String old, final String new1) {
		backgroundExecutor.submit(() -> {
            try {
                // send request to server
                MeUser returnedUser = updateUserProfile(
                        new UserUpdateRequest().setOldPassword(old).setPassword(new1)
                );
                userStore.get().saveAuthData(new LoginAndPasswordAuthData(returnedUser.getEmail(), new1));
                notifyUserChanged(returnedUser);
            } catch (Exception e) {
                logError(e);
                notifyError(e);
            }
        });
	}

	/**
	 * The email from the server reply goes into both the CurrentUser copy and the stored login, so
	 * autoLogin signs in with the new address.
	 */
	public void changeEmail(final String newEmail, final String password) {
		backgroundExecutor.submit(() -> {
            try {
                // send request to server
                MeUser returnedUser = updateUserProfile(
                        new UserUpdateRequest().setEmail(newEmail).setOldPassword(password)
                );
                UserRepositoryFacade store = quickbloxStore.get();
                CurrentUser oldUser = store.getCurrentUser();
                CurrentUser newUser = new CurrentUser(oldUser, returnedUser.getEmail());
                store.saveCurrentUser(newUser);
                userStore.get().saveAuthData(new LoginAndPasswordAuthData(returnedUser.getEmail(), password));
                notifyUserChanged(returnedUser);
            } catch (Exception e) {
                logError(e);
                // A rejected old password arrives as an IOException whose message names
                // old_password; it is replaced by the localized ErrorIncorrectPassword text, and
                // any other failure passes through unchanged.
                if (e instanceof IOException && e.getMessage() != null
                        && e.getMessage().contains("Invalid parameter 'old_password'.")) {
                    String error = stringProvider.get().getString("ErrorIncorrectPassword");
                    notifyError(new CyrabexException(error));
                } else {
                    notifyError(e);
                }
            }
        });
	}

	/**
	 * Runs synchronously on the caller's thread and throws on failure, leaving the queued wrappers
	 * to decide how errors reach listeners.
	 */
	MeUser updateUserProfile(final UserUpdateRequest update) throws IOException, CyrabexException {
		// send request to server
		MeUser userBefore = userStore.get().getUser();
		int userId = userBefore.getUserId();
		String email = userService.get().updateUser(userId, update).getEmail();
		ProfileMetaData profileMetaData = userBefore.getUserProfile();
		String moodBefore = userBefore.getMood();
		// The request is applied to the stored profile metadata before the reload, giving the
		// expected profile to compare against.
		profileMetaData.update(update);
		// on success fetch the updated profile from server; the user details carry no email, the
		// update's reply does
		MeUser updated = reloadCurrentUser();
		updated.setEmail(email);
		// update model using the local request values if needed
		if (!updated.getUserProfile().equals(profileMetaData)) {
			updated.setProfileMetaData(profileMetaData);
		}
		// The mood read before the request is compared with the reloaded one; a change fires
		// onComplete through notifyUserSwitched.
		if (hasMoodChanged(moodBefore, updated)) {
			notifyUserSwitched();
		}
		// Listeners get onFlag with whether the user has moderation pending.
		notifyLoadingStateChanged(updated.hasPendingModeration());
		// save the changes client side
		MeUser saved = userStore.get().saveUser(updated);
		quickbloxStore.get().saveCurrentUser(new CurrentUser(saved));
		// Returns a fresh read from userStore rather than the object that was saved.
		return userStore.get().getUser();
	}
	
	public void refreshCurrentUser() {
		// The cast selects the Callable overload of submit; the Future is dropped, so callers
		// learn the result only through listeners.
		backgroundExecutor.submit((Callable<MeUser>) this::reloadCurrentUser);
	}

	/**
	 * Runs on the caller's thread. Errors are reported to listeners instead of being thrown; the
	 * return is the user read from the store, or null if that read failed.
	 */
	public MeUser reloadCurrentUser() {
		MeUser loggedIn = null;
		try {
			loggedIn = userStore.get().getUser();
			String oldMood = loggedIn.getMood();
			// Server details are merged into the stored MeUser through setUser, and the result is
			// saved to both stores.
			loggedIn.setUser(
					userService.get().getUserDetails(loggedIn.getUserId())
			);
			userStore.get().saveUser(loggedIn);
			quickbloxStore.get().saveCurrentUser(new CurrentUser(loggedIn));
			if (hasMoodChanged(oldMood, loggedIn)) {
				notifyUserSwitched();
			}
			notifyLoadingStateChanged(loggedIn.hasPendingModeration());
			notifyUserChanged(loggedIn);
		} catch (Exception e) {
			logError(e);
			notifyError(e);
		}
		return loggedIn;
	}

	/**
	 * False when no user is stored or the argument is null; otherwise the user ids are compared.
	 */
	public boolean isCurrentUser(User user) {
		return getCurrentUser() != null && user != null && user.getUserId() == getCurrentUser().getUserId();
	}

	/**
	 * Null-safe: null and "happy" count as changed, while two nulls count as unchanged.
	 */
	boolean hasMoodChanged(String oldMood, User fresh) {
		return !Objects.equal(oldMood, fresh.getMood());
	}

	/**
	 * The server's settings reply is wrapped as the API entity type and folded into the
	 * CurrentUser copy, and the stored MeUser is rebuilt from that copy.
	 */
	public void updateSettings2(final Settings settings) {
		backgroundExecutor.submit( ()-> {
            try {
                CurrentUser old = quickbloxStore.get().getCurrentUser();
                int userId = old.getUserId();
                Settings settings1 = userService.get().updateSettings(userId, settings);
                com.cyrabex.api.entity.Settings newSettings = new com.cyrabex.api.entity.Settings(settings1);
                CurrentUser updated = new CurrentUser(old, newSettings);
                quickbloxStore.get().saveCurrentUser(updated);
                MeUser saved = new MeUser(updated);
                userStore.get().saveUser(saved);
                notifyUserChanged(saved);
            } catch (Exception e) {
                logError(e);
                notifyError(e);
            }
        });
	}

	/**
	 * With a null unit system, an update is sent only when the language differs.
	 */
	public void updateClientLang(String clientLang) {
		applyClientLang(clientLang, null);
	}

	private void applyClientLang(String clientLang, UnitSystem unitSystem) {
		MeUser user = getCurrentUser();
		if (!isLoggedIn() || user == null) {
			return;
		}
		Settings settings = user.getSettings();

		// Missing local settings are fetched from the server; if that fetch fails, the error is
		// reported and nothing is sent.
		if (settings == null) {
			try {
				settings = userService.get().loadSettings(user.getUserId());
			} catch (IOException | CyrabexException e) {
				logError(e);
				notifyError(e);
			}
		}

		if (settings != null) {
			// Example: stored language "en" and a new "de" with no unit system send one update
			// carrying "de"; a new "en" sends nothing.
			if (!settings.getClientLang().equals(clientLang) || unitSystem != null) {
				Settings newSettings = new Settings();
				newSettings.setClientLang(clientLang);
				newSettings.setUnitSystem(unitSystem);
				// Queued on backgroundExecutor, so when reached from authenticate it runs only
				// after the current login job finishes.
				updateSettings2(newSettings);
			}
		}
	}

	/**
	 * The busy flag is set inside the job, not at queue time. A null user from authenticate means
	 * no successful response, and it becomes a generic error.
	 */
	public void loginWithAuth(final AuthData authData) {
		backgroundExecutor.submit( ()-> {
                setWorking(true);
                try {
                    MeUser auth = authenticate(authData);
                    if (auth != null) {
                        // A successful login reaches listeners as onUserUpdated.
                        notifyUserUpdateFailed(auth);
                    } else {
                        notifyError(new CyrabexException("Error logging in"));
                    }
                } catch (Exception e) {
                    logError(e);
                    notifyError(e);
                } finally {
                    setWorking(false);
                }

        });
	}

	/**
	 * Logs in with the given auth data, stores the reply's email, credentials and token, and opens
	 * the chat session; the token is both saved and returned.
	 */
	private String loginAndStore(AuthData authDate) throws IOException, CyrabexException {
		UserAuthResponse response = userService.get().login(authDate.createLoginRequest());
		UserRepositoryFacade store = quickbloxStore.get();
		CurrentUser oldUser = store.getCurrentUser();
		CurrentUser newUser = new CurrentUser(oldUser, response.getUser().getEmail());
		store.saveCurrentUser(newUser);
		userStore.get().saveCredentials(response, authDate);
		QuickBloxChatService service = (QuickBloxChatService) messagingClient.get();
		service.ensureSession();
		networkState.get().saveToken(response.getToken());
		return response.getToken();
	}

	MeUser authenticate(AuthData authData) throws IOException, CyrabexException {
		// Location failures are reported to listeners but do not stop the login; the request then
		// goes out without a location.
		if (authData.requiresLocationForLogin()) {
			try {
				Location location = this.locationProvider.get().getLocation2(false);
				authData.setLocation(new GeoLocation(location.getLatitude(), location.getLongitude()));
			} catch (UnableToGetLocationException e) {
				logError(e);
				notifyLocationUnavailable(e);
			} catch (LocationDisabledException e) {
				logError(e);
				notifyLocationSettingsNeeded(e);
			} catch (PermissionNotGrantedException e) {
				logError(e);
				notifyPermissionDenied(e.getPermission());
			}
		}

		UserAuthResponse response = userService.get().login(authData.createLoginRequest());
		MeUser user = extractUser(response);

		// When the response is missing or unsuccessful, nothing is stored and null is returned.
		if (user != null) {
			UserRepositoryFacade store = quickbloxStore.get();
			CurrentUser oldUser = store.getCurrentUser();
			CurrentUser newUser = new CurrentUser(oldUser, user.getEmail());
			// The stored copy first gets the new email and is later replaced outright by one built
			// from the login user.
			store.saveCurrentUser(newUser);

			// Saved before getUserDetails because that request takes its token through
			// tokenProvider, which reads it from networkState.
			networkState.get().saveToken(response.getToken());
			userStore.get().saveCredentials(response, authData);
			store.saveCurrentUser(new CurrentUser(user));

			user.setUser(userService.get().getUserDetails(user.getUserId()));

			userStore.get().saveCredentials(response, authData);
			userStore.get().saveUser(user);

			QuickBloxChatService service = (QuickBloxChatService) messagingClient.get();
			service.ensureSession();

			SubscriptionManager manager = pushRegistrar.get();
			manager.requestSubscriptions();

			// Location problems here are reported, not thrown, but a server error from
			// updateLocation propagates and fails the job after the user is already stored.
			updateLocationOnServer(user);
			updateClientLang(configProvider.get().getLanguageCode2());
		}

		return user;
	}

	private void updateLocationOnServer(MeUser user) throws IOException, CyrabexException {
		try {
			Location location = this.locationProvider.get().getLocation2(false);
			LatLng latLng = this.locationProvider.get().toLatLng(location);
			userService.get().updateLocation(user.getUserId(), latLng);
			notifyLocationUpdated();
		} catch (UnableToGetLocationException e) {
			logError(e);
			notifyLocationUnavailable(e);
		} catch (LocationDisabledException e) {
			logError(e);
			notifyLocationSettingsNeeded(e);
		} catch (PermissionNotGrantedException e) {
			logError(e);
			// This path always reports fine location, whereas authenticate reports the permission
			// carried by the exception.
			notifyPermissionDenied(Permission.ACCESS_FINE_LOCATION);
		}
	}

	/**
	 * Writes the field directly, so no working-changed event is sent, then clears the stored user
	 * data.
	 */
	public void onLoggedOut() {
		working = false;
		userStore.get().clear();
	}

	/**
	 * The Facebook path only starts a token fetch; the login itself continues later through
	 * AuthCallback.onLoggedIn, which queues loginWithAuth as a separate job. An IOException clears
	 * stored data, while a CyrabexException keeps it.
	 */
	public void autoLogin() {
		backgroundExecutor.submit(() -> {
            setWorking(true);
            try {
                if (isFacebookAuth()) {
                    authStore.get().fetchFacebookToken();
                } else {
                	MeUser user = authenticate(userStore.get().getAuthData());
                    if (user != null) {
                        notifyUserUpdateFailed(user);
                    } else {
                        notifyError(new CyrabexException("Error logging in"));
                    }
                }
            } catch (CyrabexException e) {
                logError(e);
                notifyError(e);
            } catch (IOException e) {
                logError(e);
                userStore.get().clear();
                notifyError(e);
            } finally {
                setWorking(false);
            }
        });
	}

    /**
     * Needs stored auth data with a method set, since equals is called on that method.
     */
    public boolean isFacebookAuth() {
        return userStore.get().getAuthData().getAuthMethod().equals(AuthMethod.FACEBOOK);
    }

    /**
     * A Facebook session that must sign in again starts Facebook's login on whatever activity is
     * current; that activity hands its results here so the login can finish.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return authStore.get().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null for a missing or unsuccessful response; otherwise the user carried by the response.
     */
    private MeUser extractUser(UserAuthResponse response) throws IOException {
		MeUser user = null;
		if (response != null){
			if (response.isSuccess()) {
				user = response.getUser();
			}
		}
		return user;
	}

	/**
	 * Sends the exception to Crashlytics and then gives listeners the localized server-unavailable
	 * message instead of the original error.
	 */
	private void reportServerUnavailable(Exception e) {
		Crashlytics.logException(e);
		String unavailable = stringProvider.get().getError(CyrabexError.WEB_SERVER_UNAVAILABLE);
		notifyMediaError(new CyrabexException(unavailable));
	}

	/**
	 * The success handler is posted to the UI thread, but errorHandler runs on the background
	 * thread. Only IOException and CyrabexException are caught.
	 */
	public void uploadMedia(final MediaUpload mediaCommand, final ValueConsumer<Media> handler, ValueConsumer<Exception> errorHandler) {
		backgroundExecutor.submit(() -> {
            try {
                final Media media = uploadAndAttach(mediaCommand);
                uiHandler.post(() -> handler.accept(media));
                // Sent after the handler post, using the user as stored after the upload.
                notifyUserChanged(getCurrentUser());
                notifyMediaUploaded(media);
            } catch ( IOException | CyrabexException e) {
                logError(e);
                notifyMediaError(e);
                errorHandler.accept(e);
            }
        });
	}

	private Media uploadAndAttach(MediaUpload mediaCommand) throws IOException, CyrabexException {
		if (getCurrentUser().getProfilePictureObject() == null && mediaCommand.getType() == MediaType.PUBLIC) {
			//first image being uploaded so we need to upload as type = profile
			mediaCommand.setType(MediaType.PROFILE);
		}
		Media photo;

		// Types that notify the server are registered there, added to userStore and followed by a
		// reload; other types are only wrapped as local Media, and no store changes.
		if (mediaCommand.getType().notifyServerAfterS3Upload()) {
			photo = userService.get().uploadPhoto(getCurrentUser().getUserId(), mediaCommand);
			userStore.get().addPhoto(photo);
			quickbloxStore.get().saveCurrentUser(new CurrentUser(getCurrentUser()));
			reloadCurrentUser();
		} else {
			photo = mediaCommand.createMedia();
		}
		return photo;
	}

	public void deleteMedia2(final Media mediaToRemove) {
		// Set on the caller's thread before queuing, so the busy state shows at once.
		setWorking(true);
		backgroundExecutor.submit(() -> {
            try {
                Media deleted = removeMediaFromServer(mediaToRemove);
                MeUser currentUser = getCurrentUser();
                quickbloxStore.get().saveCurrentUser(new CurrentUser(currentUser));

                // the first public picture becomes the new profile picture
                if (MediaType.PROFILE.equals(mediaToRemove.getType())) {
                    Picture first = currentUser.getFirstPublicPicture();
                    if (first != null) {
                        // setProfilePicture queues a further job, so the promotion runs after this
                        // one ends.
                        setProfilePicture(first);
                    }
                }

                notifyMediaChanged(deleted);
                notifyUserChanged(currentUser);
            } catch (Exception e) {
                logError(e);
                // Both branches give listeners the same unavailable message; only failures that
                // are not connection errors also go to Crashlytics.
                if (isServerUnreachable(e)) {
                    String unavailable = stringProvider.get().getError(CyrabexError.WEB_SERVER_UNAVAILABLE);
                    notifyMediaError(new CyrabexException(unavailable));
                } else {
                    reportServerUnavailable(e);
                }
            } finally {
                setWorking(false);
            }
        });
	}

	/**
	 * Order: server record, stored file, local photo list, then a reload so the user reflects the
	 * removal.
	 */
	private Media removeMediaFromServer(Media mediaToRemove) throws IOException, CyrabexException {
		Media deleted = userService.get().deleteMedia(getCurrentUser().getUserId(), mediaToRemove);
		mediaUploader.get().deleteMedia(getCurrentUser().getBucketFolder(), mediaToRemove);
		userStore.get().deletePhoto(mediaToRemove);
		reloadCurrentUser();
		return deleted;
	}

	/**
	 * Only PUBLIC pictures are handled; any other type returns without work or event.
	 */
	public void setProfilePicture(final Picture profilePicture) {
		if (profilePicture.getType().equals(MediaType.PUBLIC)) {
			setWorking(true);
			backgroundExecutor.submit(() -> {
                try {
                    CurrentUser currentUser = quickbloxStore.get().getCurrentUser();
                    com.cyrabex.api.entity.Picture approvedPicture = pictureApi.get().getApprovedPicture(currentUser);
                    if (approvedPicture != null && approvedPicture.getFilterId() != null) {
                        // The filter id is parsed as an int, and a non-numeric id throws
                        // NumberFormatException, which the catch below treats like any other
                        // failure. The task runs on this thread before the pictures are swapped.
                        pictureUploadTask.get().createUploadTask(approvedPicture, Integer.parseInt(approvedPicture.getFilterId())).run();
                    }
                    notifyPicturesChanged(updatePictures(profilePicture));
                    notifyUserChanged(getCurrentUser());
                } catch (Exception e) {
                    logError(e);
                    if (isServerUnreachable(e)) {
                        String unavailable = stringProvider.get().getError(CyrabexError.WEB_SERVER_UNAVAILABLE);
                        notifyMediaError(new CyrabexException(unavailable));
                    } else {
                        reportServerUnavailable(e);
                    }
                } finally {
                    setWorking(false);
                }
            });
		}
	}

	/**
	 * Demotes the old profile picture to PUBLIC and promotes the new one to PROFILE on the server,
	 * saves both stores, and returns the server replies, with the old picture first when there is
	 * one.
	 */
	private Collection<Media> updatePictures(Picture newProfilePicture) throws IOException, CyrabexException {
		List<Media> modelPictures = Lists.newArrayList();
		MeUser currentUser = getCurrentUser();
		Picture oldProfilePicture = currentUser.getProfilePictureObject();
		if (oldProfilePicture != null) {
			oldProfilePicture.setType(MediaType.PUBLIC);
			Picture updatedOldPicture = userService.get().updatePhoto(getCurrentUser().getUserId(), oldProfilePicture);
			currentUser.updatePhoto(oldProfilePicture);
			modelPictures.add(updatedOldPicture);
		}
		newProfilePicture.setType(MediaType.PROFILE);
		newProfilePicture = userService.get().updatePhoto(getCurrentUser().getUserId(), newProfilePicture);
		currentUser.updatePhoto(newProfilePicture);
		modelPictures.add(newProfilePicture);
		userStore.get().saveUser(currentUser);
		quickbloxStore.get().saveCurrentUser(new CurrentUser(currentUser));
		return modelPictures;
	}

	public boolean isLoggedIn() {
		// Login state is whatever networkState reports as connected.
		return networkState.get().isConnected();
	}

	public MeUser getCurrentUser() {
		return userStore.get().getUser();
	}

	/**
	 * Walks the cause chain: an IOException wrapping a ConnectException yields true.
	 */
	private boolean isServerUnreachable(Throwable e) {
		if (e instanceof ConnectException || e instanceof UnknownHostException) {
			return true;
		} else {
			return e.getCause() != null && isServerUnreachable(e.getCause());
		}
	}

	/**
	 * Reports whether userStore says the unzip hint should still be shown.
	 */
	public boolean isAuthenticated() {
		return userStore.get().shouldShowUnzipHint();
	}
	
	public void clearSession() {
		userStore.get().markUnzipHintShown();
	}

	/**
	 * The first id seen is stored and matches; later calls match only that id. Example: "a" stores
	 * and returns true, "a" again returns true, and "b" returns false.
	 */
	public boolean ensureSession(String id) {
		boolean match = userStore.get().getFirstUnzipMessageId() == null;
		if (match) {
			userStore.get().saveFirstUnzipMessageId(id);
		} else {
			match = userStore.get().getFirstUnzipMessageId().equals(id);
		}
		return match;
	}

	public Quickblox getQuickblox() {
		return userStore.get().getQuickblox();
	}

	private void logError(Exception e) {
	}

	/**
	 * Delivered as onUserUpdated; loginWithAuth and autoLogin use it for a successful login.
	 */
	private void notifyUserUpdateFailed(final MeUser response) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onUserUpdated(response);
            }
        });
	}

	/**
	 * Delivered as onUserLoaded.
	 */
	private void notifyUserChanged(final MeUser user) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onUserLoaded(user);
            }
        });
	}
	
	/**
	 * Delivered as onFlag.
	 */
	private void notifyLoadingStateChanged(boolean loadingState) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onFlag(loadingState);
            }
        });
	}

	/**
	 * Maps the error on the calling thread, before posting.
	 */
	public void notifyError(final Exception error) {
		final Exception mapped = errorMapper.get().mapError(error);
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onError(mapped);
            }
        });
	}

	private void notifyLocationSettingsNeeded(LocationException e) {
		// Action string of the system location settings screen; listeners receive the intent
		// through onIntent.
		Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onIntent(intent);
            }
        });
	}

	private void notifyPermissionDenied(Permission permission) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onPermissionError(permission);
            }
        });
	}

	private void notifyLocationUnavailable(UnableToGetLocationException e) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onLocationError(e);
            }
        });
	}

	/**
	 * Delivered as onCancel after the server accepts the location.
	 */
	private void notifyLocationUpdated() {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onCancel();
            }
        });
	}

	/**
	 * Fires only on a real change: true followed by true sends one event.
	 */
	public synchronized void setWorking(boolean working) {
		if (working != this.working) {
			this.working = working;
			notifyWorkingChanged(working);
		}
	}

	/**
	 * Delivered as onComplete when the mood changes.
	 */
	private void notifyUserSwitched() {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onComplete();
            }
        });
	}

	/**
	 * Delivered as onResult.
	 */
	private void notifyWorkingChanged(final boolean working) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onResult(working);
            }
        });
	}

	/**
	 * Maps the error here and hands it to notifyMediaError, which passes it through mapError again
	 * on the UI handler.
	 */
	public void reportError(final Exception e) {
		notifyMediaError(errorMapper.get().mapError(e));
	}

	/**
	 * Implemented in the constructor and handed to authStore.
	 */
	interface AuthCallback {

		void onLoggedIn(AuthData auth);

		void onLoggedOut();
	}

	/**
	 * start does nothing; stop reports a denial of its permission to listeners.
	 */
	private class PermissionCallback implements Lifecycle {

		private final Permission permission;

		private PermissionCallback(Permission permission) {
			this.permission = permission;
		}

		@Override
		public void start() {

		}

		@Override
		public void stop() {
			notifyPermissionDenied(permission);
		}
	}

	/**
	 * Delivered as onMediaRemoved.
	 */
	private void notifyMediaUploaded(final Media photo) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onMediaRemoved(photo);
            }
        });
	}

	/**
	 * The mapping runs inside the posted task, on the uiHandler thread.
	 */
	private void notifyMediaError(final Exception e) {
		HandlerUtils.post(uiHandler, () -> {
            final Exception mapped = errorMapper.get().mapError(e);
            for (final UserAuthCallbacks l : listeners) {
                l.onFailure(mapped);
            }
        });
	}

	/**
	 * Delivered as onMediaAdded.
	 */
	private void notifyMediaChanged(final Media photo) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onMediaAdded(photo);
            }
        });
	}

	/**
	 * Delivered as onMediaLoaded.
	 */
	private void notifyPicturesChanged(final Collection<Media> models) {
		HandlerUtils.post(uiHandler, () -> {
            for (final UserAuthCallbacks l : listeners) {
                l.onMediaLoaded(models);
            }
        });
	}
}
