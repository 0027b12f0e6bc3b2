/*
 * Turns the services held in its fields into ready-to-run operation objects: each public method
 * builds a new request object from a fixed subset of those services plus the caller's arguments
 * and returns it without running it. The fields start out null and are filled from outside by
 * AccountManager_MembersInjector, so every factory depends on that injection having happened
 * first. Some operations receive the manager itself, and two factories read the signed-in user's
 * id through currentUserId at build time. Several methods are second names that only forward to
 * another factory and return the same kind of object.
 */
package com.cyrabex.operation;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.AuthApi;
import com.cyrabex.api.FeedbackApi;
import com.cyrabex.api.FeedsApi;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.SubscriptionApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.ApiCredentials;
import com.cyrabex.api.entity.BaseRequest;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.FeedbackRequest;
import com.cyrabex.api.entity.Location;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.Settings;
import com.cyrabex.api.entity.SignInRequest;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserActivity;
import com.cyrabex.api.purchase.PurchaseClient;
import com.cyrabex.api.purchase.model.AddAndroidPurchaseRequest;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.operation.purchase.ValidatePurchaseOperation;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.session.AppSessionManager;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.subscription.store.SubscriptionRepository;
import com.cyrabex.upload.MediaUploader;

import java.util.List;

/**
 * Builds the app's server operations from the injected services; send them with RequestSender.
 * The fields are set by the app component (inject(AccountManager)) after construction.
 */
public class AccountManager {

    /**
     * Package-private and non-final so that AccountManager_MembersInjector, in the same package,
     * can assign them after construction; this class never sets any of them itself, and each stays
     * null until injectMembers runs.
     */
    Context context;
    OperationCache operationCache;
    Gson gson;
    SafeEventBus bus;
    ConnectivityChecker connectivity;
    ChatRepository chatRepository;
    AbstractChatService chatService;
    UserRepositoryFacade userRepository;
    UserApi userApi;
    ProfileFilterApi profileFilterApi;
    SubscriptionApi subscriptionApi;
    FeedbackApi feedbackApi;
    SubscriptionRepository subscriptionRepository;
    MessageDispatcher messageDispatcher;
    FilterPreferences filterPreferences;
    UserDisplayHelper userDisplayHelper;
    ChatMessageHelper chatMessageHelper;
    FeedsApi feedsApi;
    AuthApi authApi;
    AccengageManager accengageManager;
    AuthPolicy authPolicy;
    AppSessionManager appSessionManager;
    MediaUploader mediaUploader;
    PurchaseClient purchaseClient;
    CompositePurchaseStore purchaseStore;
    AnalyticsTracker analyticsTracker;

    /**
     * Takes no arguments because everything arrives by field injection; an instance used before
     * injectMembers hands nulls to every operation it builds, and currentUserId throws a
     * NullPointerException when it dereferences the null userRepository.
     */
    public AccountManager() {
    }

    private int currentUserId() {
        // Asks the repository on each call, so DeleteProfile and ValidatePurchaseOperation capture
        // whichever user is signed in when the factory is called, not when the operation later
        // runs; the chained call dereferences getCurrentUser's result directly.
        return userRepository.getCurrentUser().getUserId();
    }

    // Sign-in, sign-up and account

    public AuthResponse createSignInOperation(SignInRequest request, boolean rememberSession,
            String sessionKey, long timestamp) {
        // The caller's timestamp fills the constructor's final long parameter, and the request
        // sits between authApi and authPolicy, matching AuthResponse's own parameter order.
        return new AuthResponse(operationCache, gson, bus, connectivity, authApi, request, authPolicy,
                appSessionManager, userRepository, analyticsTracker, rememberSession, sessionKey, timestamp);
    }

    public SignUpUserOperation createSignUpOperation(BaseRequest request, long timestamp) {
        // Same service set as sign-in, but with a plain BaseRequest and without the
        // remember-session flag or session key.
        return new SignUpUserOperation(operationCache, gson, bus, connectivity, authApi, request,
                authPolicy, appSessionManager, userRepository, analyticsTracker, timestamp);
    }

    public ForgotPasswordOperation createForgotPasswordOperation(ApiCredentials credentials) {
        // This constructor takes bus, gson and operationCache in that order rather than cache,
        // gson, bus; the three types differ, so a mismatch fails to compile rather than mixing
        // them up.
        return new ForgotPasswordOperation(bus, gson, operationCache, authApi, connectivity,
                authPolicy, credentials);
    }

    public DeleteProfile createDeleteProfileRequest() {
        // No user id comes from the caller: the profile deleted is the one signed in at this
        // moment, read through currentUserId.
        return new DeleteProfile(operationCache, gson, bus, userApi, connectivity, currentUserId());
    }

    public SendFeedbackOperation createFeedbackOperation(FeedbackRequest request) {
        return new SendFeedbackOperation(operationCache, gson, bus, connectivity, feedbackApi, request);
    }

    // Users

    public GetUsersPageOperation createUsersPageOperation(FeedQuery query) {
        // Passes this manager into the operation, so the page operation also relies on this same
        // instance having been injected.
        return new GetUsersPageOperation(operationCache, this, gson, bus, filterPreferences,
                userRepository, userApi, connectivity, userDisplayHelper, query);
    }

    public GetUsersPageOperation fetchUsers(FeedQuery query) {
        // Second name for createUsersPageOperation; each call still builds a fresh operation.
        return createUsersPageOperation(query);
    }

    /**
     * The discovery feed (GET v1/feeds) around a geohash, in the given locale.
     */
    public GetFeedsOperation createGetFeedsOperation(String geohash, String locale) {
        // geohash and locale go last, after both feedsApi and userApi; like the page operation, it
        // also receives this manager.
        return new GetFeedsOperation(operationCache, gson, bus, connectivity, this, feedsApi, userApi,
                userRepository, userDisplayHelper, geohash, locale);
    }

    public GetRelationshipOperation newSyncRelationshipsOperation(int type) {
        // type is passed through unchanged; nothing here checks its value.
        return new GetRelationshipOperation(operationCache, gson, bus, userApi, connectivity,
                userRepository, type);
    }

    public GetUserOperation createGetUserOperation(int userId) {
        // Receives authPolicy as well as the user services and this manager.
        return new GetUserOperation(operationCache, this, gson, bus, userApi, connectivity,
                userRepository, userDisplayHelper, authPolicy, userId);
    }

    public GetUserOperation createGetUser(int userId) {
        // Second name for createGetUserOperation.
        return createGetUserOperation(userId);
    }

    // Relationships and reports

    public BlockUsers createBlockUsers(List<User> users) {
        // The caller's list reference is handed over directly, together with chatRepository
        // alongside the user repository.
        return new BlockUsers(operationCache, gson, bus, userRepository, chatRepository, userApi,
                connectivity, users);
    }

    public UpdateRelationship createUpdateOperation(int userId, UserActivity activity) {
        // The only relationship factory that also hands over messageDispatcher.
        return new UpdateRelationship(operationCache, gson, bus, userApi, connectivity, userId,
                activity, userRepository, messageDispatcher);
    }

    public DeleteRelationshipOperation createDeleteOperation(int userId, Relationship relationship,
            User user) {
        // Takes both a userId and a User; nothing here checks that they refer to the same person.
        return new DeleteRelationshipOperation(operationCache, gson, bus, userApi, connectivity,
                userId, relationship, user);
    }

    public ReportRequest createReportRequest(int userId, String reason) {
        // userId is the user being reported, not the signed-in one; ReportRequest uses it both for
        // the call and for its key.
        return new ReportRequest(operationCache, gson, bus, connectivity, userApi, userId, reason);
    }

    // Picture filters

    public GetFiltersOperation getFiltersOperation() {
        // Built from injected services alone, again with the bus-first constructor order.
        return new GetFiltersOperation(bus, connectivity, gson, operationCache, profileFilterApi,
                filterPreferences);
    }

    public UpdateProfileFilter createUpdateFilter(Picture picture, int filterId) {
        // Passes this manager along with the picture and filter id.
        return new UpdateProfileFilter(operationCache, gson, this, bus, connectivity,
                profileFilterApi, userRepository, picture, filterId);
    }

    public UpdateProfileFilter createUploadTask(Picture picture, int filterId) {
        // Second name for createUpdateFilter.
        return createUpdateFilter(picture, filterId);
    }

    // Chats

    public GetChatsOperation createGetChats(int offset, int limit) {
        // offset and limit pass through unchecked, so a negative offset or zero limit reaches
        // GetChatsOperation as given.
        return new GetChatsOperation(operationCache, gson, bus, connectivity, userRepository,
                userDisplayHelper, chatRepository, chatService, chatMessageHelper, analyticsTracker,
                offset, limit);
    }

    public GetChatsOperation getChats(int offset, int limit) {
        // Second name for createGetChats.
        return createGetChats(offset, limit);
    }

    public DeleteChats createDeleteChats(List<Chat> chats) {
        // The only chat factory that also receives accengageManager.
        return new DeleteChats(operationCache, gson, bus, connectivity, chatRepository, chatService,
                accengageManager, chats);
    }

    public MarkChats createMarkChats(List<Chat> chats) {
        // MarkChats copies the list in its constructor, so later edits to the caller's list do not
        // change what is marked.
        return new MarkChats(operationCache, gson, bus, connectivity, chatRepository, chatService, chats);
    }

    public GetMessagesOperation createGetMessagesOperation(Chat chat, int from, int to) {
        // from and to pass through unchecked.
        return new GetMessagesOperation(operationCache, gson, bus, connectivity, chatRepository,
                chatService, chat, from, to);
    }

    // Location, settings, subscriptions, media and purchases

    public UpdateLocation createUpdateLocation(int userId, Location location) {
        // Takes an explicit userId instead of currentUserId, so the caller decides which user's
        // location is sent.
        return new UpdateLocation(operationCache, gson, bus, connectivity, userApi, userId, location);
    }

    public UpdateSettings createUpdateSettings(int userId, Settings settings) {
        // Same pattern as the location update: caller-supplied userId, settings passed through as
        // given.
        return new UpdateSettings(operationCache, gson, bus, connectivity, userApi, userId, settings);
    }

    public FetchAndCacheOperation createFetchSubscriptions(int userId) {
        // Bus-first constructor order again, with a caller-supplied userId.
        return new FetchAndCacheOperation(bus, gson, operationCache, subscriptionApi, connectivity,
                subscriptionRepository, userId);
    }

    public UpdateSubscription createUpdateSubscription(int userId, int planId, boolean subscribe) {
        // planId and subscribe pass through unchanged to UpdateSubscription.
        return new UpdateSubscription(operationCache, gson, bus, subscriptionApi, connectivity,
                subscriptionRepository, userId, planId, subscribe);
    }

    public UploadMedia createUploadMedia(Uri maskUri, Uri sourceUri, MediaKind kind, int userId,
            int mediaId) {
        // The only factory that hands over the Android context; maskUri comes before sourceUri and
        // both are Uri, so swapping them would still compile.
        return new UploadMedia(operationCache, gson, bus, context, mediaUploader, maskUri, sourceUri,
                kind, userApi, userId, mediaId);
    }

    public ValidatePurchaseOperation createPurchaseOperation(AddAndroidPurchaseRequest request) {
        // The purchase is tied to the user signed in when this is called, through currentUserId.
        return new ValidatePurchaseOperation(bus, gson, operationCache, purchaseClient, connectivity,
                request, currentUserId());
    }
}
