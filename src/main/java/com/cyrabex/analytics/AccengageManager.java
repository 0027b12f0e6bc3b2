/*
 * Wraps the A4S SDK for the app: it records in-app message state from SDK callbacks, forwards
 * lifecycle calls, and turns inbox messages into chat and message entities for the messaging
 * layer. fetchInbox is the entry point for inbox work. It stores the loaded Inbox in a field,
 * hands the first message to the caller as a Chat, and fills the shared messages list.
 * archiveMessages, markMessagesRead and syncMessages do nothing until that field is set. The inApp
 * field is set by the inflated callback and cleared by the closed callback, both registered in
 * showInApp, and dismissInApp reads it; enabling or disabling the service is passed on to
 * AccengageSwitch.
 */
package com.cyrabex.analytics;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.InApp;
import com.ad4screen.sdk.Inbox;
import com.ad4screen.sdk.Message;
import com.ad4screen.sdk.analytics.Lead;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.ProfileMetaData;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.entity.Message2;
import com.cyrabex.messaging.entity.MessageWithInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AccengageManager {

    /**
     * Receives enable and disable requests only; none of the A4S calls made in this class check
     * it.
     */
    private final AccengageSwitch listener;
    private final A4S a4s;
    /**
     * Set only in fetchInbox's result callback and null until an inbox has loaded, so the sync,
     * archive and read methods do nothing before then.
     */
    private Inbox inbox;
    /**
     * The in-app message currently shown, or null before one inflates and after it closes.
     */
    private InApp inApp;

    public interface InboxListener {
        void onChat(Chat chat);
        void onError(int errorCode, String error);
    }

    public interface SyncListener {
        void onMessages(final List<Message2> messages);
        void onError(int errorCode, String error);
    }

    @Inject
    public AccengageManager(AccengageSwitch listener, A4S a4s) {
        this.listener = listener;
        this.a4s = a4s;
    }

    // 666 is the user id given to the sender of Accengage inbox messages
    public static boolean isInternalSender(final int sender) {
        return sender == 666;
    }

    /**
     * Messages built from the inbox. syncMessages updates this list in place, keyed by message id,
     * and getMessages returns this same list object.
     */
    private List<Message2> messages = new ArrayList<>();

    /**
     * Returns true only when a tracked in-app message existed and dismiss was requested; the field
     * itself is cleared later by the closed callback.
     */
    public boolean dismissInApp() {
        boolean result = false;
        if (inApp != null) {
            inApp.dismiss();
            result = true;
        }
        return result;
    }

    /**
     * The callbacks capture tracker and activity, so close and click events are reported under
     * this activity's screen name.
     */
    public void showInApp(final AnalyticsTracker tracker, final BaseActivity activity) {
        a4s.setInAppInflatedCallback(new A4S.Callback() {
            @Override
            public void onResult(final Object result) {
                handleInApp((InApp) result);
            }

            @Override
            public void onError(final int i, final String s) {
            }

            public void handleInApp(final InApp inApp) {
                AccengageManager.this.inApp = inApp;
            }
        });
        a4s.setInAppClosedCallback(new A4S.Callback() {
            @Override
            public void onResult(final Object result) {
                handleInApp((InApp) result);
            }

            @Override
            public void onError(final int i, final String s) {
            }

            public void handleInApp(final InApp inApp) {
                // Cleared before tracking, so dismissInApp returns false once the message has
                // closed.
                AccengageManager.this.inApp = null;
                tracker.trackButtonClick(activity.getScreenName(), "AccengageInAppNotification.Close");
            }
        });
        a4s.setInAppClickedCallback(new A4S.Callback() {
            @Override
            public void onResult(final Object result) {
                handleInApp((InApp) result);
            }

            @Override
            public void onError(final int i, final String s) {
            }

            public void handleInApp(final InApp inApp) {
                // A click only records the event; inApp stays set until the closed callback runs.
                tracker.trackButtonClick(activity.getScreenName(), "AccengageInAppNotification.Click");
            }
        });

        a4s.startActivity(activity);
    }

    public void setInAppLocked(final boolean locked) {
        a4s.setInAppDisplayLocked(locked);
    }

    public void closeActivity(final BaseActivity activity) {
        a4s.stopActivity(activity);
    }

    public void setIntent(final Intent intent) {
        a4s.setIntent(intent);
    }

    public void setOverlayPosition(final FrameLayout.LayoutParams params) {
        a4s.setOverlayPosition(params);
    }

    public void setViewName(final String view){
        a4s.setView(view);
    }

    /**
     * Package-private; AnalyticsTracker calls it on both signup paths and never on login.
     */
    void trackLead() {
        final Lead lead = new Lead("10", "");
        a4s.trackLead(lead);
    }

    public void disableService() {
        listener.disable();
    }

    public void enableService() {
        listener.enable();
    }

    public void fetchInbox(final UserRepositoryFacade repository, final InboxListener inboxListener) {
        // Held weakly so a pending SDK callback does not keep the caller alive; if the caller has
        // been collected, results and errors are dropped.
        WeakReference<InboxListener> listenerRef = new WeakReference<>(inboxListener);
        a4s.getInbox(new A4S.Callback() {
            @Override
            public void onResult(final Object inbox) {
                handleInbox((Inbox) inbox);
            }

            @Override
            public void onError(int errorCode, final String error) {
                InboxListener inboxListener = listenerRef.get();
                if (inboxListener != null) {
                    inboxListener.onError(errorCode, error);
                }
            }

            public void handleInbox(Inbox loaded) {
                // Stored even when the inbox is empty, which lets archiveMessages and
                // markMessagesRead run, with zero iterations.
                inbox = loaded;
                // With no messages, the listener gets neither onChat nor onError.
                if (inbox.countMessages() > 0) {
                    loadFirstMessage(repository, inbox, listenerRef);
                    // A null listener means the sync only fills the messages list and reports
                    // nothing.
                    syncMessages(repository, null);
                }
            }
        });
    }

    private void loadFirstMessage(final UserRepositoryFacade repository, final Inbox inbox, final WeakReference<InboxListener> listenerRef) {
        // Only index 0 becomes the chat preview, so the chat's text and timestamp come from that
        // message.
        inbox.getMessage(0, new A4S.MessageCallback() {
            @Override
            public void onResult(final Message message, final int i) {
                Chat chat = buildChat(repository, inbox, message);
                User user = buildUser(message);
                // The built sender user is saved to the repository before onChat fires.
                repository.saveUser(user);
                Chat result = new Chat(chat, user);
                InboxListener inboxListener = listenerRef.get();
                if (inboxListener != null) {
                    inboxListener.onChat(result);
                }
            }

            @Override
            public void onError(final int i, final String s) {
                InboxListener inboxListener = listenerRef.get();
                if (inboxListener != null) {
                    inboxListener.onError(i, s);
                }
            }
        });
    }

    public List<Message2> getMessages() {
        return messages;
    }

    /**
     * Requests every inbox message by index and merges each usable one into messages.
     */
    private void syncMessages(final UserRepositoryFacade repository, final SyncListener listener) {
        if (inbox != null) {
            for (int i = 0; i < inbox.countMessages(); i++) {
                inbox.getMessage(i, new A4S.MessageCallback() {
                    @Override
                    public void onResult(final Message message, final int index) {
                        // Messages with an empty sender or empty text are skipped and leave the
                        // list unchanged.
                        if (!TextUtils.isEmpty(message.getSender()) &&  !TextUtils.isEmpty(message.getText())) {
                            // Reads back the same fixed sender id that buildUser creates.
                            User user = repository.getUser(666);
                            repository.saveUser(user);
                            User currentUser = repository.getCurrentUser();
                            HashMap<String, String> customParameters = message.getCustomParameters();
                            // Either value is null when its parameter is missing; a missing
                            // image_url becomes a one-element array holding null.
                            String deep_link_url = customParameters.get("deep_link_url");
                            String image_url = customParameters.get("image_url");

                            MessageWithInfo.Info button = null;
                            // Only the first button is used, and only when it has both a title and
                            // a url custom parameter; otherwise button stays null.
                            if (message.countButtons() > 0) {
                                Message.Button button1 = message.getButton(0);
                                String url = (String) button1.getCustomParameters().get("url");
                                if (url != null && button1.getTitle() != null) {
                                    button = new MessageWithInfo.Info(button1.getTitle(), url);
                                }
                            }

                            // The send date goes from milliseconds to whole seconds by integer
                            // division, e.g. 1234567 ms becomes 1234.
                            MessageWithInfo messageWithInfo = new MessageWithInfo(message.getId(), "999", user, message.getText(), String.valueOf(currentUser.getUserId()), deep_link_url, new String[]{image_url}, message.getSendDate().getTime() / 1000, button);

                            // replace a stored message with the same id, otherwise append it
                            boolean replaced = false;
                            // The scan does not stop at the first match, so every entry with that
                            // id is replaced.
                            for (int i = 0; i < messages.size(); i++) {
                                if (messages.get(i).getId().equals( messageWithInfo.getId() )) {
                                    messages.set(i, messageWithInfo);
                                    replaced = true;
                                }
                            }
                            if (!replaced)
                                messages.add(messageWithInfo);
                        }
                    }

                    @Override
                    public void onError(final int i, final String s) {
                        if (listener != null)
                            listener.onError(i, s);
                    }
                });
            }
            // The listener receives the shared list itself as it stands when the loop ends;
            // results delivered after this point still land in that same list.
            if (listener != null)
                listener.onMessages(messages);
        }
    }

    /**
     * Marks each message archived and pushes the whole inbox back to the SDK once per message;
     * retrieval errors are ignored.
     */
    public void archiveMessages(){
        if (inbox != null) {
            for (int i = 0; i < inbox.countMessages(); i++) {
                inbox.getMessage(i, new A4S.MessageCallback() {
                    @Override
                    public void onResult(final Message message, final int i) {
                        message.setArchived(true);
                        a4s.updateMessages(inbox);
                    }

                    @Override
                    public void onError(final int i, final String s) {
                    }
                });
            }
        }
    }

    /**
     * Same pattern as archiveMessages, setting the read flag instead.
     */
    public void markMessagesRead(){
        if (inbox != null) {
            for (int i = 0; i < inbox.countMessages(); i++) {
                inbox.getMessage(i, new A4S.MessageCallback() {
                    @Override
                    public void onResult(final Message message, final int i) {
                        message.setRead(true);
                        a4s.updateMessages(inbox);
                    }

                    @Override
                    public void onError(final int i, final String s) {
                    }
                });
            }
        }
    }

    private Chat buildChat(final UserRepositoryFacade repository, final Inbox inbox, final Message message) {
        // The chat has two participants, the current user's chat id and the fixed id that is also
        // used as the chat id.
        int me = repository.getCurrentUser().getChatUserId();
        // Milliseconds to seconds, as in syncMessages.
        long lastUpdated = message.getSendDate().getTime() / 1000;
        String text = message.getText();

        List<Integer> userIds = new ArrayList<>();

        userIds.add(Integer.valueOf("999"));
        userIds.add(me);


        // The unread count covers the whole inbox, not just this message.
        return new Chat("999", String.valueOf(666), String.valueOf(me), text, lastUpdated, String.valueOf(666), null, null, inbox.countUnReadMessages(), null, userIds);
    }

    private User buildUser(final Message message) {

        // Apart from message.getSender(), every argument is zero or null.
        ProfileMetaData profileMetaData = new ProfileMetaData(0,0,0,null, null,0,0,null,0,null,0, message.getSender(),0);

        String url_icon = message.getUrlIcon();

        // The icon URL is passed for both Picture arguments, giving the profile a single picture.
        Picture picture = new Picture(url_icon, url_icon);

        List<Picture> profilePictures = new ArrayList<>();
        profilePictures.add(picture);

        // The user id is the fixed internal sender id that isInternalSender tests for.
        return new User(666,0,0, profileMetaData, null,0, null,null,null, Integer.parseInt("999") , null,profilePictures, new ArrayList<>(), null, null, 0d, false, 1,1,0,0,null,0,0,null,null, new ArrayList<>(), new ArrayList<>(), false);
    }
}
