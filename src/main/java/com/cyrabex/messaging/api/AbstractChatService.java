/*
 * Template for a chat service that works on a raw dialog type supplied by subclasses. Subclasses
 * load dialogs, extract opponent ids, build Chat objects and send typing signals. fetchChats ties
 * these together: it loads a page of dialogs, fetches their opponents' profiles through the
 * session, drops local profiles and chats for opponents the server no longer returns, then saves
 * the profiles and converts the dialogs into chats. setSession must be called before fetchChats,
 * because fetchChats dereferences the session.
 */
package com.cyrabex.messaging.api;

import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.entity.Message2;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractChatService<ChatType, MessageType> {

    private static final String TAG = AbstractChatService.class.getSimpleName();
    private final UserDisplayHelper relationshipSync;
    private final UserRepositoryFacade userDirectory;
    private final ChatRepository requestClient;
    /**
     * Not final and not set by the constructor; it stays null until setSession is called.
     */
    private AccountManager session;

    public AbstractChatService(UserRepositoryFacade userRepository,
                               ChatRepository requestStorage,
                               UserDisplayHelper relationshipService) {
        userDirectory = userRepository;
        requestClient = requestStorage;
        relationshipSync = relationshipService;
    }

    public void setSession(AccountManager session) {
        this.session = session;
    }

    protected UserRepositoryFacade getUserDirectory() {
        return userDirectory;
    }

    /**
     * Collects from a source (defined in subclasses) defined number of
     * chats.
     * <p>
     * These chats are filtered so that chats without a valid partner are
     * excluded.
     * <p>
     * Because the chat list and partner profiles are fetched separately,
     * chat data is additionally cleaned from obsolete chats and user profiles.
     *
     * @param from  the index of the first element in an ordered collection.
     * @param limit the max number of elements returned.
     */
    public List<Chat> fetchChats(int from, int limit) throws IOException, ChatException {
        List<ChatType> dialogs = loadDialogs(from, limit);
        // Opponent ids are kept as strings in a set, so several dialogs with the same opponent
        // request that user only once; null ids are skipped.
        Set<String> recipientIds = collectDialogIds(dialogs);
        List<Chat> chats;
        // No opponent ids, including an empty dialog page, means no user request is made and an
        // empty list is returned.
        if (recipientIds.isEmpty()) {
            chats = new ArrayList<Chat>();
        } else {

            // The query is keyed by the collected ids, so it starts at 0 whatever page offset was
            // passed to fetchChats.
            FeedQuery chatUserQuery = new FeedQuery.FeedQueryBuilder()
                    .setFrom(0)
                    .setLimit(limit)
                    .setQbUserIds(recipientIds)
                    .build();


            // execute() runs the request in the calling thread, and the result is cast to the
            // paged users response type.
            PagedUsersWrapperResponse response
                    = (PagedUsersWrapperResponse) session.fetchUsers(chatUserQuery).execute();

            if (!response.isSuccess()) {
                // On failure the method returns null rather than an empty list, and nothing local
                // is removed or saved.
                chats = null;
            } else {

                List<User> incomingUsers = response.getUsers();
                int incomingUserCount = incomingUsers.size();

                // delete profiles and chats of users the server no longer returns
                for (String requestedUser : recipientIds) {
                    boolean deleteUser = true;
                    for (int i = 0; i < incomingUserCount; i++) {
                        if (Integer.parseInt(requestedUser) == incomingUsers.get(i).getChatUserId()) {
                            deleteUser = false;
                        }
                    }
                    if (deleteUser) {
                        int chatUserId = Integer.parseInt(requestedUser);
                        userDirectory.removeUser(chatUserId);
                        requestClient.removeChatForUser(chatUserId);
                    }
                }

                List<Relationship> relationships = response.getRelationships();

                /*
                Update relationships.
                 */
                relationshipSync.applyRelationships(relationships, incomingUsers);


                // Saving must come before toChats, which looks opponents up in userDirectory;
                // otherwise new opponents would have no stored profile and their chats would be
                // dropped.
                userDirectory.saveUsers(incomingUsers);

                chats = toChats(dialogs);
            }


        }

        return chats;
    }

    /**
     * Notifies other user of typing.
     */
    public void notifyTyping(String dialogId) throws ChatException {
        // The returned dialog is discarded; if getDialog throws for this id, sendTyping is never
        // reached.
        getDialog(dialogId);
        sendTyping(dialogId);
    }

    /**
     * Notifies other users about stop typing.
     */
    public void notifyStopTyping(String dialogId) throws ChatException {
        // As in notifyTyping, getDialog runs first so that a failure for this id stops the signal.
        getDialog(dialogId);
        sendStopTyping(dialogId);
    }

    /**
     * Collects the opponent user ids of the given dialogs.
     */
    private Set<String> collectDialogIds(List<ChatType> dialogs) throws ChatException {

        int dialogCount = dialogs.size();
        Set<String> recipientIds = new HashSet<String>();
        for (int i = 0; i < dialogCount; i++) {

            String dialogId = getOpponentId(dialogs.get(i));
            if (dialogId != null) {
                recipientIds.add(dialogId);
            }

        }
        return recipientIds;
    }

    /**
     * Collects valid chats from a list of raw dialogs.
     */
    private List<Chat> toChats(List<ChatType> dialogs) throws ChatException {

        ArrayList<Chat> chats = new ArrayList<Chat>();

        // Dialog order is kept. A dialog is skipped if its opponent id is null, if no user is
        // stored for that id, or if buildChat returns null.
        for (ChatType dialog : dialogs) {
            String dialogId = getOpponentId(dialog);
            Chat build;
            if (dialogId != null) {
                User recipient = userDirectory.getUserByChatId(Integer.parseInt(dialogId));
                if (recipient != null) {
                    build = buildChat(dialog, recipient);
                    if (build != null) {
                        chats.add(build);
                    }
                }
            }
        }
        return chats;
    }

    /**
     * The id must be a decimal integer string, since callers parse it with Integer.parseInt; null
     * marks a dialog with no opponent.
     */
    protected abstract String getOpponentId(ChatType dialog) throws ChatException;

    /**
     * Returning null leaves the dialog out of the fetched chats.
     */
    protected abstract Chat buildChat(ChatType dialog, User recipient);

    public abstract List<Message2> loadMessages(Chat chat, int from, int limit)
            throws ChatException;

    public abstract List<String> deleteChats(List<Chat> chats) throws ChatException;

    public abstract void setTypingListener(String id, TypingListener typingListener);

    public abstract int getUnreadCount() throws ChatException;

    protected abstract List<ChatType> loadDialogs(int from, int limit) throws ChatException;

    public abstract List<String> markAsRead(List<Chat> chats) throws ChatException;

    protected abstract void sendTyping(String dialogId) throws ChatException;

    protected abstract void sendStopTyping(String dialogId) throws ChatException;

    public abstract ChatType getDialog(String dialogId) throws ChatException;
}
