/*
 * Shows a one-to-one chat with the user whose id arrives in the arguments, and lets the signed-in
 * user send text and photos and run menu actions on that user. onCreate resolves the companion
 * User from saved state, or from the API facade with the users cache as fallback. A lazily built
 * adapter shows that user's messages in a bottom-stacked RecyclerView. Listeners on ChatManager,
 * UsersManager, the session, the private chat connection and the event dispatcher are added in
 * onStart and onResume and removed in onStop; they feed messages, user updates and errors into the
 * list, the empty view and snackbars. Actions go through a UserProfilePresenter, whose results
 * come back through userActionsListener; for internal no-reply senders the menu is hidden and
 * polling, subscriptions and typing listeners are skipped.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.listeners.QBIsTypingListener;
import com.quickblox.users.model.QBUser;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.blocked.BlockedAccountActivity;
import com.cyrabex.common.BadTimestampException;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.common.Validatable;
import com.cyrabex.fragments.ErrorDialogFragment;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.location.UnableToGetLocationException;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.objects.User;
import com.cyrabex.photos.dispatch.DeprecatedPhotoDispatcher;
import com.cyrabex.photos.dispatch.PhotoDispatcher;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.image.PhotoLoader;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;
import com.cyrabex.quickblox.chat.manager.ChatEventListener;
import com.cyrabex.quickblox.chat.manager.ChatListener;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.quickblox.chat.manager.PrivateChatManager2;
import com.cyrabex.quickblox.chat.ui.map.FullscreenMapActivity;
import com.cyrabex.strings.CyrabexError;
import com.cyrabex.user.manager.UserAuthCallbacks;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.userdetails.ReportUserDialog;
import com.cyrabex.users.UserActions;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.users.profile.UserProfilePresenter;
import com.cyrabex.widgets.ActionAlert;
import com.cyrabex.widgets.ActionsListPopup;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChatFragment extends CyrabexFragment implements Validatable, ChatEventListener {

    /**
     * The first two keys carry the companion User and QBUser across recreation; the last two are
     * the arguments written by newInstance.
     */
    private final static String SAVE_STATE_COMPANION_ARG = "arg_user";
    private final static String SAVE_STATE_QBUSER_ARG = "arg_qbuser";
    private final static String ARG_USER_ID = "arg_user_id";
    private final static String ARG_MESSAGE_ID = "arg_message_id";

    /**
     * Can be null when neither lookup in loadUser knows the id, which is why most callbacks check
     * it before use. It is replaced in onAddClicked and on user updates.
     */
    private User chatUser;

    /**
     * Set from the arguments in every onCreate, so unlike chatUser it is always available; it
     * drives the internal-sender checks.
     */
    private int userId;

    /**
     * In this class it is only written to and read back from saved state.
     */
    private QBUser quickBloxUser;

    /**
     * Created on the first getMessagesAdapter call from onCreateView. updateUnziipStatus,
     * usersListener and onScrolled read this field directly, so they rely on the view having been
     * created first.
     */
    private ChatMessageAdapter messagesAdapter;

    private LinearLayoutManager layoutManager;

    private PhotoDispatcher photoPicker;

    /**
     * Read once in onCreate from the session and handed to the adapter at construction, so a later
     * login change does not reach an adapter that already exists.
     */
    private boolean unziipAllowed;

    /**
     * Sends, menu actions, typing state and update polling all go through this presenter; it is
     * rebuilt in each onCreate.
     */
    private UserProfilePresenter chatPresenter;

    /**
     * The message id may be null; when set, it names a location message to open full screen once
     * the first history batch arrives.
     */
    public static ChatFragment newInstance(int userId, String messageId) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt(ChatFragment.ARG_USER_ID, userId);
        args.putString(ARG_MESSAGE_ID, messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    UserRepositoryFacade apiService;

    @Inject
    PhotoLoader mediaScrollController;

    @Inject
    ChatEventDispatcher chatLifecycle;

    @Inject
    ChatMessageHelper messageStore;

    @Inject
    ImageLoader imageLoader;

    /**
     * Configured in setupAd and loaded only from the ask-to-unzip menu entry.
     */
    @BindView(R.id.private_chat_fullscreen_ad)
    AdContainerView adContainerView;

    @Inject
    AdPool adPool;

    /**
     * Counts ask-to-unzip requests and decides when the fullscreen ad is loaded.
     */
    @Inject
    AdDisplayPolicy adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadUser, the session check and chatManager below, because they all use
        // injected fields.
        AppCyrabex.getInstance().getAppComponent().inject(this);
        Bundle args = getArguments();
        userId = args.getInt(ARG_USER_ID);
        // The flag is read from the arguments only on a fresh start, not on recreation from saved
        // state.
        instantUnziipRequested = savedInstanceState == null && args.getBoolean("arg_instant_unziip_request", false);
        // On recreation the saved companion is used instead of a new lookup.
        if (savedInstanceState != null) {
            this.chatUser = savedInstanceState.getParcelable(SAVE_STATE_COMPANION_ARG);
            this.quickBloxUser = (QBUser) savedInstanceState.getSerializable(SAVE_STATE_QBUSER_ARG);
        } else {
            // pendingMessageId is not written to saved state, so after recreation it stays null
            // and no map is opened.
            chatUser = loadUser(userId);
            pendingMessageId = args.getString(ARG_MESSAGE_ID);
        }
        chatPresenter = new UserProfilePresenter(getActivity(), null);
        // The dispatcher is given this fragment so it can start pickers and receive their results
        // through onActivityResult and onRequestPermissionsResult below.
        photoPicker = new DeprecatedPhotoDispatcher(this, MediaPrivacyType.CHAT, 1001);
        if (savedInstanceState != null) {
            // Picker state must be restored after the dispatcher is built, or a pick in progress
            // across recreation would be lost.
            photoPicker.restoreState(savedInstanceState);
        }
        unziipAllowed = currentUserManager.isAuthenticated();
        // Reattaches the presenter to a report dialog that survived recreation, so the dialog's
        // result still reaches this screen.
        ReportUserDialog.setListenerIfShown(getFragmentManager(), chatPresenter);
        // Runs on every creation, including recreation, with whichever companion was resolved
        // above.
        chatManager.clearUnread(chatUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo picker's state is saved alongside the companion so onCreate can restore both.
        outState.putParcelable(SAVE_STATE_COMPANION_ARG, chatUser);
        outState.putSerializable(SAVE_STATE_QBUSER_ARG, quickBloxUser);
        photoPicker.saveState(outState);
    }

    private User loadUser(int userId) {
        // Both lookups run every time. The API result is wrapped in the app User type and
        // preferred; the cache entry is used only when the API returns null, and the result is
        // null only if both are null.
        com.cyrabex.api.entity.User fullUser = apiService.getUser(userId);
        User cachedUser = usersManager.getUser(userId);
        return fullUser != null ? new User(fullUser) : cachedUser;
    }

    /**
     * The companion is fixed when the adapter is built; later changes have to be pushed through
     * setOpponentUser, as usersListener does.
     */
    private synchronized ChatMessageAdapter getMessagesAdapter() {
        if (messagesAdapter == null) {
            messagesAdapter = new ChatMessageAdapter(chatPresenter, currentUserManager, messageStore, imageLoader, chatUser, currentUserManager.getCurrentUser(), unziipAllowed);
        }
        return messagesAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Called before every edit, including the setText(null) after a send. That clear
                // then reaches afterTextChanged with length 0, so each send ends with stopChat.
                chatPresenter.pauseChat();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A stop-typing notice follows the typing notice only once the message box is empty.
                if (s.length() == 0) {
                    chatPresenter.stopChat();
                }
            }
        });

        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    // index errors during layout are ignored
                }
            }
        };
        // With this setting the list fills from the bottom, so the newest messages sit next to the
        // input box.
        layoutManager.setStackFromEnd(true);

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(getMessagesAdapter());
        setEmptyHint();

        listView.addOnScrollListener(scrollListener);
        chatPresenter.setListener(userActionsListener);

        listView.setHasFixedSize(true);
        // Keeps up to 30 off-screen rows bound so short scrolls back do not rebind message views.
        listView.setItemViewCacheSize(30);

        // Pull to refresh is turned off; the layout serves only as a loading spinner driven by
        // setLoading.
        swipeRefresh.setEnabled(false);

        updateActionsVisibility();

        setupAd();

        return view;
    }

    private void updateActionsVisibility() {
        // updateActionsMenu can later show the menu again, but it is only called from onStart and
        // usersListener, both limited to non-internal senders, so this hiding holds.
        if (AccengageManager.isInternalSender(userId)) {
            actionsMenu.setVisibility(View.GONE);
            noReplyMessageView.setVisibility(View.VISIBLE);
        } else {
            actionsMenu.setVisibility(View.VISIBLE);
            noReplyMessageView.setVisibility(View.GONE);
        }
    }

    private void setEmptyHint() {
        // The hint text comes from the configurable strings and not from resources.
        emptyMessage.setText(configStrings.getString("ChatIsEmptyHint"));
    }

    @BindView(R.id.messagesContainer)
    RecyclerView listView;

    @BindView(R.id.messageEdit)
    EditText messageEditText;

    @BindView(R.id.btnChatSend)
    View btnSend;

    @BindView(R.id.private_chat_no_reply_message)
    CyrabexTextView noReplyMessageView;

    @OnClick(R.id.btnChatSend)
    void onMessageSendClicked() {
        if (chatUser != null) {
            // The tap is tracked even when the box is empty; the send event and the send itself
            // need non-empty text.
            trackAction("SendMessageAction");
            String messageText = messageEditText.getText().toString();
            if (!TextUtils.isEmpty(messageText)) {
                analytics.trackEvent("send_message", String.valueOf(chatUser.getUserId()));
                chatPresenter.sendMessage(messageText);
                // Clearing the box also triggers the watcher's stopChat.
                messageEditText.setText(null);
            }
        }
    }

    @BindView(R.id.btnChatAdd)
    View btnAdd;

    @OnClick(2131296344)
    void onTakePhotoPressed() {
        trackAction("SendPhoto");
        photoPicker.showMediaPicker();
    }

    private void showActionsPopup() {
        // One entry is added per ChatMenuAction whose isAvailable accepts the current user and the
        // companion, in enum order, with a fresh MeUser built for each check.
        ActionsListPopup popup = new ActionsListPopup();
        for (ChatMenuAction action : ChatMenuAction.values()) {
            if (action.isAvailable(new com.cyrabex.user.entity.MeUser(apiService.getCurrentUser()), chatUser)) {
                switch (action) {
                    case REPORT:
                        // Report opens the report dialog with the presenter as listener instead of
                        // calling action.execute.
                        popup.addItem(ChatMenuAction.REPORT.getLabel(), ChatMenuAction.REPORT.getIconResId(), () -> {
                            ReportUserDialog.show(getFragmentManager(), chatPresenter);
                            ActionsListPopup.dismissExisting(getActivity());
                        });
                        break;
                    case SEND_PHOTO:
                        popup.addItem(ChatMenuAction.SEND_PHOTO.getLabel(), ChatMenuAction.SEND_PHOTO.getIconResId(), () -> {
                            trackAction("SendPhoto");
                            photoPicker.showMediaPicker();
                            ActionsListPopup.dismissExisting(getActivity());
                        });
                        break;
                    default:
                        popup.addItem(action.getLabel(), action.getIconResId(), () -> {
                            // The analytics map is rebuilt on each tap; actions missing from it
                            // run without tracking.
                            Map<ChatMenuAction, String> map = new HashMap<ChatMenuAction, String>() {{
                                put(ChatMenuAction.SHARE_LOCATION, "MessageOptions.ShareLocation");
                                put(ChatMenuAction.UNZIP_REQUEST, "MessageOptions.AskToUnziip");
                                put(ChatMenuAction.UNZIP_DIRECTLY, "MessageOptions.UnziipUser");
                                put(ChatMenuAction.UNZIP_REVOKE, "MessageOptions.UnziipRevoke");
                                put(ChatMenuAction.BLOCK, "MessageOptions.BlockUser");
                            }};

                            if (map.containsKey(action)) {
                                String analyticAction = map.get(action);
                                if ("MessageOptions.AskToUnziip".equals(analyticAction)) {
                                    // The request is counted before the policy is asked, so this
                                    // tap counts toward the decision; a successful load later
                                    // resets the count in onAdLoaded.
                                    adManager.recordUnziipAd();
                                    if (adManager.shouldShowAd()) {
                                        adContainerView.loadAd();
                                    }
                                }
                                trackAction(analyticAction);
                            }

                            // Runs whether or not an ad was requested, so the ad does not block
                            // the action.
                            action.execute(chatPresenter);
                            ActionsListPopup.dismissExisting(getActivity());
                        });
                        break;
                }
            }
        }

        popup.show(getActivity());
    }

    private void setupAd() {
        // Starts INVISIBLE, holding its layout space while hidden; closing or a failed load
        // switches it to GONE.
        adContainerView.setVisibility(View.INVISIBLE);
        adContainerView.setAdPool(adPool);
        adContainerView.setType(2);
        adContainerView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adContainerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adContainerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Resets the policy's count, so the next ad needs new requests recorded through
                // recordUnziipAd.
                adManager.resetUnziipAd();
            }
        });
    }

    /**
     * Runs once, from onResume, when the instant request flag is set, using the same availability
     * check as the menu entry.
     */
    private void requestUnziipIfNeeded() {
        com.cyrabex.user.entity.MeUser meUser = new com.cyrabex.user.entity.MeUser(apiService.getCurrentUser());
        final ChatMenuAction action = ChatMenuAction.UNZIP_REQUEST;
        if (action.isAvailable(meUser, chatUser)) {
            action.execute(chatPresenter);
        }
    }

    @OnClick(R.id.btnChatAdd)
    void onAddClicked() {
        trackAction("MessageOptions");
        hideKeyboard();
        // Takes the presenter's current user so that the availability checks in the popup see its
        // latest state.
        this.chatUser = chatPresenter.getUser();
        showActionsPopup();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host activity does not implement the interface, the field stays null and null is
        // what later goes to add/removeTypingListener.
        if (context instanceof QBIsTypingListener) {
            this.typingListener = (QBIsTypingListener<QBPrivateChat>) context;
        }
    }

    @Override
    public void onDetach() {
        // Clears the host reference before detaching; resumeChat runs here as well as in onPause.
        this.typingListener = null;
        chatPresenter.resumeChat();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        chatPresenter.resumeChat();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with removeListener in onStop(). Each listener or subscription added here must be
        // removed there.
        chatManager.addListener(messageListener);

        // Updates, subscriptions and the menu refresh are skipped for no-reply users. The teardown
        // in onStop() uses the same condition, so the two stay balanced.
        if (!AccengageManager.isInternalSender(userId)) {
            // The interval is 60L * 1000 = 60000 ms, so the companion is polled once a minute
            // while started.
            chatPresenter.startUpdates(userId, 60L * 1000);

            usersManager.subscribe(usersListener);
            currentUserManager.subscribe(userActionCallback);

            // The state listener is attached only if a private chat exists at this moment; onStop
            // checks again before removing it.
            if (chatManager.getPrivateChat() != null) {
                chatManager.getPrivateChat().addStateListener(connectionListener);
            }

            updateActionsMenu();
        }

        if (chatUser == null) {
            // Retries the lookup when onCreate could not resolve the companion, such as when both
            // sources returned null.
            chatUser = loadUser(userId);
        }

        // Needs messagesAdapter, which onCreateView sets before onStart runs.
        updateUnziipStatus();
        updateEmptyView();

        // Balanced by removeListener in onStop().
        chatLifecycle.addListener(this);
        chatManager.logout();
    }

    /**
     * Set only on a fresh creation and consumed at most once by onResume.
     */
    boolean instantUnziipRequested = false;

    private void updateUnziipStatus() {

        if (chatUser != null) {
            // An empty adapter gets a full history load; otherwise only a refresh is asked for, so
            // loaded rows are kept.
            if (messagesAdapter.isEmpty()) {
                chatManager.loadMessagesForUser(chatUser);
            } else {
                chatManager.refreshHistory(chatUser);
            }
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) AppCyrabex.getInstance().getService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!AccengageManager.isInternalSender(userId)) {
            // Removed in onStop under the same internal-sender condition.
            chatPresenter.addTypingListener(typingListener);
        }

        if (instantUnziipRequested) {
            // Cleared before the request so that a later resume does not repeat it.
            instantUnziipRequested = false;
            requestUnziipIfNeeded();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        chatManager.removeListener(messageListener);

        if (!AccengageManager.isInternalSender(userId)) {
            chatPresenter.removeTypingListener(typingListener);
            chatPresenter.onClosed();

            // Hands the companion back to the chat manager so its dialog entry is refreshed when
            // the screen stops.
            chatManager.refreshUserDialog(chatUser);
            usersManager.unsubscribe(usersListener);
            currentUserManager.unsubscribe(userActionCallback);

            if (chatManager.getPrivateChat() != null) {
                chatManager.getPrivateChat().removeStateListener(connectionListener);
            }

            // Undoes any pause left by scrollListener, so image loading is not left stopped after
            // the screen goes away.
            mediaScrollController.resumeLoading();
        }

        chatLifecycle.removeListener(this);

    }


    /**
     * Callbacks for session operations: loading state, failure snackbars, the blocked-account
     * screen, and media sent through the presenter.
     */
    private UserAuthCallbacks userActionCallback = new UserAuthCallbacks() {
        @Override
        protected void onError(Exception e) {
            if (e instanceof CyrabexException) {
                CyrabexException cyrabexException = (CyrabexException) e;
                // Only code 15 opens BlockedAccountActivity. Other codes and non-CyrabexException
                // errors are ignored here.
                if (cyrabexException.getCode() == 15) {
                    ChatFragment.this.startActivity(new Intent(getActivity(), BlockedAccountActivity.class));
                }
            }
        }

        @Override
        protected void onResult(boolean loading) {
            // Session loading state drives the same spinner and empty-view update as chat loading.
            ChatFragment.this.setLoading(loading);
        }

        @Override
        protected void onFailure(Exception e) {
            // Shows the raw exception message for a long snackbar.
            ChatFragment.this.showSnackbar(e.getMessage(), Snackbar.LENGTH_LONG);
        }

        @Override
        protected void onMediaRemoved(Media media) {
            // Hands the media to the presenter's send path.
            ChatFragment.this.sendMedia(media);
        }
    };

    private void updateEmptyView() {
        // The empty hint shows only when the companion is not blocked, no load is running and the
        // adapter is missing or empty; for example, a loaded history of three messages hides it.
        if (chatUser != null && chatUser.isBlocked()) {
            emptyView.setVisibility(View.GONE);
        } else if (chatManager.isLoading() || (chatUser != null && chatUser.isBlocked())) {
            emptyView.setVisibility(View.GONE);
        } else if (messagesAdapter == null || messagesAdapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives results of presenter actions and turns them into snackbars, dialogs and alerts.
     */
    private UserActions.EmptyUserListener userActionsListener = new UserActions.EmptyUserListener() {
        @Override
        public void onShareIntent(String twitterIntentSuccess, String label, Intent intent) {
            // The snackbar stays until dismissed, and its button starts the given intent from the
            // host activity.
            Snackbar.make(listView, twitterIntentSuccess, Snackbar.LENGTH_INDEFINITE).setAction(label, v -> getActivity().startActivity(intent)).show();
        }

        @Override
        public void onLocationError(UnableToGetLocationException e) {
            ConnectionResult connectionResult = e.getConnectionResult();
            if (connectionResult != null) {
                GoogleApiAvailability api = GoogleApiAvailability.getInstance();
                int resultCode = api.isGooglePlayServicesAvailable(getActivity());
                // The Play services dialog appears only when the location connection failed and
                // the current availability code is one the user can resolve; every other case,
                // including a null result, shows the message.
                if (!connectionResult.isSuccess() && api.isUserResolvableError(resultCode)) {
                    showGoogleApiDialog(resultCode);
                } else {
                    showError(e.getMessage());
                }
            } else {
                showError(e.getMessage());
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Block and unblock use the same icon and differ only in alert text; only the block
            // case is tracked.
            if (visible) {
                trackAction("BlockUser");
                actionAlert.setAlertIcon(R.drawable.block_icon);
                actionAlert.setAlertTextRef("RequestResultBlock");
            } else {
                actionAlert.setAlertIcon(R.drawable.block_icon);
                actionAlert.setAlertTextRef("RequestResultUnblock");
            }
            actionAlert.show();
        }

        @Override
        public void onRetry() {
            // Reports a successful user report through the alert view.
            trackAction("ReportUser");
            actionAlert.setAlertIcon(R.drawable.report_icon);
            actionAlert.setAlertTextRef("RequestResultUserReported");
            actionAlert.show();
        }

        @Override
        public void onTextChanged(String text) {
            showError(text);
        }
    };

    private UsersManager.Listener usersListener = new UsersManager.Listener() {
        @Override
        protected void onUserUpdated(User user) {
            // Only updates for this chat's userId are applied.
            if (user.getUserId() == userId) {
                ChatFragment.this.chatUser = user;
                // The adapter is given the new user so that rows render with the fresh data.
                messagesAdapter.setOpponentUser(user);
                // Block state may have changed, so the menu visibility is worked out again.
                updateActionsMenu();
            }
        }
    };


    private ChatListener messageListener = new ChatListener() {
        @Override
        public void onMessageSent(User sender, ChatMessage message) {
            // Only messages for the open companion are applied; the list scrolls to the last item
            // when addOrUpdateMessage returns false.
            if (sender.equals(chatUser)) {
                if (!getMessagesAdapter().addOrUpdateMessage(message)) {
                    listView.scrollToPosition(getMessagesAdapter().getItemCount() - 1);
                }
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onMessagesLoaded(User sender, Collection<ChatMessage> messages) {
            if (sender.equals(chatUser)) {
                // Scrolls to the bottom when the batch was added; for example, with 20 items it
                // scrolls to position 19.
                if (getMessagesAdapter().addMessages(messages)) {
                    listView.scrollToPosition(getMessagesAdapter().getItemCount() - 1);
                }

                // Only the first batch after a fresh start is searched; the id is cleared whether
                // or not a match was found, so later batches never open the map.
                if (pendingMessageId != null) {
                    for (ChatMessage msg : messages) {
                        if (msg.getCyrabexMsgType().equals(CyrabexMessageType.LOCATION)
                                && msg.getId().equals(pendingMessageId)) {
                            FullscreenMapActivity.start(
                                    getContext(),
                                    msg.getLocation(),
                                    chatUser
                            );
                            break;
                        }
                    }

                    pendingMessageId = null;
                }

                if (!messages.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onMessageReceived(User chatUser, ChatMessage message) {
            // Photo tracking happens for every sender, before the companion filter below.
            if (message.getCyrabexMsgType().equals(CyrabexMessageType.PHOTO)) {
                analytics.trackEvent("ChatDetailScreen", "SendPictureMessage");
            }
            if (chatUser.equals(ChatFragment.this.chatUser)) {
                if (getMessagesAdapter().addMessage(message)) {
                    listView.scrollToPosition(getMessagesAdapter().getItemCount() - 1);
                }
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingChanged(boolean loading) {
            ChatFragment.this.setLoading(loading);
            ChatFragment.this.updateEmptyView();
        }

        @Override
        public void onError(Exception error) {
            // A clock error offers a shortcut to the device date settings instead of a plain error
            // snackbar.
            if (error.getCause() != null && error.getCause() instanceof BadTimestampException){
                Snackbar.make(listView, getString(R.string.bad_timestamp_error), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.open_time_settings), v ->
                                getActivity().startActivity(new Intent(Settings.ACTION_DATE_SETTINGS)))
                        .show();
            }
            else{
                ChatFragment.this.handleError(error);
            }
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Image loading is paused during drag and fling and resumed once the list is
                    // idle, keeping scrolling smooth.
                    mediaScrollController.resumeLoading();
                    break;
                default:
                    mediaScrollController.pauseLoading();
                    break;
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (chatUser != null && !AccengageManager.isInternalSender(chatUser.getUserId())) {
                // More history is requested while scrolling up once the first visible row is
                // within the top third; for example, with 90 items the threshold is 30, so first
                // visible 25 triggers it. Every such scroll event calls loadMoreMessages again.
                int indicatorPosition = messagesAdapter.getItemCount() / 3;
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() <= indicatorPosition) {
                    chatManager.loadMoreMessages(chatUser);
                }
            }
        }
    };

    private void sendMedia(Media media) {
        chatPresenter.sendMedia(media);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets the result first; only results it does not consume go to the superclass.
        if (!photoPicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to the picker, and the superclass is not called.
        photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setLoading(boolean loading) {
        // The spinner and the empty view are updated together, so the hint never shows while
        // loading.
        swipeRefresh.setRefreshing(loading);
        updateEmptyView();
    }

    private void updateActionsMenu() {
        if (chatUser != null && chatUser.isBlocked()) {
            actionsMenu.setVisibility(View.GONE);
        } else {
            actionsMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isValid() {
        // Validity depends on the popup: the result of dismissing any open actions popup is
        // returned.
        return ActionsListPopup.dismissExisting(getActivity());
    }

    @Override
    protected void showError(String error) {
        showSnackbar(error, Snackbar.LENGTH_SHORT);
    }

    private void showSnackbar(String message, int duration) {
        // When getActivity() or its content view is null, nothing is shown.
        if (getActivity() != null && getActivity().findViewById(android.R.id.content) != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, duration).show();
        }

    }

    private void showReconnectionFailed() {
        // Used when the private chat reports a disconnect.
        showError(getString(R.string.reconnection_failed));
    }


    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.action_alert)
    ActionAlert actionAlert;

    @BindView(R.id.actions_menu)
    View actionsMenu;

    @BindView(R.id.ltEmptyChat)
    View emptyView;

    @BindView(R.id.tvChatIsEmpty)
    TextView emptyMessage;

    @Inject
    ChatManager chatManager;

    @Inject
    UsersManager usersManager;

    @Inject
    UserSession2 currentUserManager;


    /**
     * Added in onStart and removed in onStop only when a private chat exists; reports connection
     * loss and recovery as snackbars.
     */
    private PrivateChatManager2.ChatStateListener connectionListener = new PrivateChatManager2.ChatStateListener() {
        @Override
        public void onDisconnected() {
            showReconnectionFailed();
        }

        @Override
        public void onReconnected() {
            showSnackbar(getActivity().getString(R.string.connection_success), Snackbar.LENGTH_LONG);
        }
    };

    private QBIsTypingListener<QBPrivateChat> typingListener;
    private String pendingMessageId;

    @Override
    protected void handleError(Exception e) {
        // Server outages get a configured message; other errors prefer the cause's message over
        // the exception's own.
        if (isServerUnavailable(e)) {
            showError(configStrings.getError(CyrabexError.WEB_SERVER_UNAVAILABLE));
        } else {
            showError(e.getCause() == null ? e.getMessage() : e.getCause().getMessage());
        }
    }

    @Override
    public boolean handleEvent(int userId, int eventType) {
        // Only events about the open companion log the chat out; eventType is ignored and true is
        // returned for every event.
        if (this.chatUser != null && userId == chatUser.getUserId()) {
            chatManager.logout();
        }

        return true;
    }

    @Override
    public String getScreenName() {
        return "ChatDetailScreen";
    }

    private void showGoogleApiDialog(int resultCode) {
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(resultCode);
        // Shown through the child fragment manager under a fixed tag.
        errorDialogFragment.show(getChildFragmentManager(), "google-api-dialog");
    }
}
