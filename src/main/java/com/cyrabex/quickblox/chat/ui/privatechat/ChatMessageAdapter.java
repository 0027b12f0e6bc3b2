/*
 * Backs the RecyclerView of one private chat with a SortedList that mixes ChatMessage items and
 * DateTimeContainer day headers, kept in time order by the callback's compare. Adding a message
 * first inserts a header for any day not seen before. The SortedListAdapterCallback passes each
 * insert, move and change on to this adapter's notify methods. getItemViewType packs each item's
 * kind into one int, which onCreateViewHolder unpacks to build a header or message holder, and
 * onBindViewHolder binds the item with the current and opponent users. The current user is fetched
 * lazily from the session the first time a sender check needs it.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.ViewGroup;

import com.google.common.collect.Sets;
import com.cyrabex.common.Timestamped;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.objects.User;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.DateTimeContainer;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.BaseMessageViewHolder;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.DateHeaderViewHolder;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.MessageViewHolderFactory;
import com.cyrabex.quickblox.chat.ui.privatechat.viewholders.UnziipRequestMessageViewHolder;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.joda.time.DateTime;

class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final UserProfilePresenter userCache;
    private final UserSession2 sessionManager;
    private final ChatMessageHelper messagingManager;
    private final ImageLoader imageLoader;
    private User opponentUser;
    private User currentUser;
    /**
     * Passed to every UnziipRequestMessageViewHolder as its show-hint flag each time one is bound.
     */
    private boolean unziipRequestAllowed;

    private SortedListAdapterCallback<Timestamped> messageCallback = new SortedListAdapterCallback<Timestamped>(this) {
        @Override
        public boolean areItemsTheSame(Timestamped oldItem, Timestamped newItem) {
            // Two items count as the same row exactly when equals holds for them.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Timestamped oldItem, Timestamped newItem) {
            // Beyond equality, a message counts as unchanged only if its sent time and status also
            // match, so a status change on an equal message makes SortedList report a change and
            // the row is rebound.
            boolean result;
            if (oldItem instanceof ChatMessage && newItem instanceof ChatMessage) {
                ChatMessage oldChat = (ChatMessage) oldItem;
                ChatMessage newChat = (ChatMessage) newItem;
                result = oldChat.equals(newChat) && oldChat.getDateTimeSent().equals(newChat.getDateTimeSent()) && oldChat.getStatus().equals(newChat.getStatus());
            } else {
                result = oldItem.equals(newItem) && oldItem.getDateTimeSent().equals(newItem.getDateTimeSent());
            }
            return result;

        }

        @Override
        public int compare(Timestamped o1, Timestamped o2) {
            int result;
            // Two messages are ordered by CHRONOLOGICAL_ORDER. Any pair that includes a date
            // header falls back to sentOrder, and on a tie the header comes first.
            if (o1 instanceof ChatMessage && o2 instanceof ChatMessage) {
                result = ChatMessage.CHRONOLOGICAL_ORDER.compare((ChatMessage) o1, (ChatMessage) o2);
            } else {
                result = Timestamped.sentOrder.compare(o1, o2);
                if (result == 0 && (o1 instanceof DateTimeContainer) != (o2 instanceof DateTimeContainer)) {
                    result = o1 instanceof DateTimeContainer ? -1 : 1;
                }
            }
            return result;
        }
    };
    /**
     * Start-of-day keys for which a header was inserted; entries are never removed, so each day
     * gets at most one header and isEmpty can count headers from this set's size.
     */
    private Set<DateTime> dateHeaderDates = Sets.newHashSet();
    private SortedList<Timestamped> messages = new SortedList<>(Timestamped.class, messageCallback);
    /**
     * View type reserved for headers; onCreateViewHolder checks it before decoding any message
     * type.
     */
    private int dateHeaderViewType = 99;

    ChatMessageAdapter(UserProfilePresenter userCache, UserSession2 sessionManager,
            ChatMessageHelper messagingManager, ImageLoader imageLoader,
            User opponentUser, User currentUser, boolean unziipRequestAllowed) {
        this.userCache = userCache;
        this.sessionManager = sessionManager;

        this.messagingManager = messagingManager;
        this.imageLoader = imageLoader;

        this.opponentUser = opponentUser;
        this.currentUser = currentUser;

        this.unziipRequestAllowed = unziipRequestAllowed;
    }

    /**
     * Only the field changes and no notify call is made, so rows already on screen keep the
     * previous user until they are bound again.
     */
    public void setOpponentUser(User user) {
        opponentUser = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder v;
        if (viewType == dateHeaderViewType) {
            v = DateHeaderViewHolder.create(parent);
        } else {
            // Decodes the packed type. For example, -3 gives type index 2 with the own-message
            // layout, and 3 gives the same index with the other layout.
            v = MessageViewHolderFactory.createViewHolder(parent, messageTypeOf(viewType), isOwnViewType(viewType), messagingManager, imageLoader);
        }
        return v;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder was created from this position's view type, so a DateHeaderViewHolder sits on
        // a DateTimeContainer and any other holder sits on a ChatMessage, which is what the casts
        // rely on.
        if (holder instanceof DateHeaderViewHolder) {
            DateHeaderViewHolder dateHeaderHolder = (DateHeaderViewHolder) holder;
            DateTimeContainer chatTimestamped = (DateTimeContainer) messages.get(position);
            dateHeaderHolder.bind(chatTimestamped);
        } else {
            ChatMessage chatMessage = (ChatMessage) messages.get(position);
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.setUnzipRequestHandler(userCache);
            if (holder instanceof UnziipRequestMessageViewHolder) {
                UnziipRequestMessageViewHolder unziipHolder = (UnziipRequestMessageViewHolder) holder;
                unziipHolder.setShowHint(unziipRequestAllowed);
            }
            messageHolder.bind(chatMessage, currentUser, opponentUser);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Timestamped chatTimestamped = messages.get(position);
        int messageType;
        if (chatTimestamped instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) chatTimestamped;
            // Messages from sender id 666 always get the positive CYRABEX_TEXT type. Their own type
            // and the own-message layout are never used for them.
            if (message.getSenderId() == 666) {
                messageType = CyrabexMessageType.CYRABEX_TEXT.getIndex() + 1;
            } else {
                // The +1 keeps index 0 distinguishable from its negation. For example, index 2
                // from the opponent becomes 3, and from the current user becomes -3.
                messageType = message.getCyrabexMsgType().getIndex() + 1;
                messageType = isSentByCurrentUser(message) ? -messageType : messageType;
            }
        } else {
            // Anything that is not a ChatMessage is a header here.
            messageType = dateHeaderViewType;
        }
        return messageType;
    }

    private CyrabexMessageType messageTypeOf(int viewType) {
        // Reverses getItemViewType: both -3 and 3 give Math.abs 3, minus 1, which is index 2.
        return CyrabexMessageType.byIndex(Math.abs(viewType)-1);
    }

    private boolean isOwnViewType(int viewType) {
        return viewType < 0;
    }

    /**
     * Caches the session's user on first need. While the session still has none, every message
     * counts as someone else's.
     */
    private boolean isSentByCurrentUser(ChatMessage message) {
        if (currentUser == null) {
            currentUser = sessionManager.getCurrentUser();
        }
        return currentUser != null && message.getSenderId() == currentUser.getQuickbloxUserId();
    }

    /**
     * Returns true if any single addMessage call in the batch returned true.
     */
    public boolean addMessages(Collection<ChatMessage> messages) {
        boolean updateUnziipStatus = false;

        // Batching merges the SortedList notifications for all inserts into one dispatch at
        // endBatchedUpdates, which has to follow this call.
        this.messages.beginBatchedUpdates();
        // Iterates over a copy, so the loop does not see changes made to the caller's collection
        // after the copy.
        for (ChatMessage message : new ArrayList<>(messages)) {
            // Once any message yields true, the result stays true for the rest of the loop.
            updateUnziipStatus = addMessage(message) ? true : updateUnziipStatus;
        }
        this.messages.endBatchedUpdates();
        return updateUnziipStatus;
    }

    private Timestamped getLastItem() {
        // Returns null on an empty list.
        return messages.size() > 0 ? messages.get(messages.size()-1) : null;
    }

    /**
     * @param message message which is added to list of all messages
     * @return true if the message is the last item of the list.
     */
    public boolean addMessage(ChatMessage message) {
        boolean repaintUnziip = false;
        // Own flames should not appear in the chat stream.
        if (message.getCyrabexMsgType() != CyrabexMessageType.FLAME || !isSentByCurrentUser(message)) {
            // The header goes in before the message. It is keyed on the start of the day of
            // getDateTimeSent, so each day gets its own header.
            addDateHeaderIfNeeded(message);

            messages.add(message);

            // After the add the list is non-empty, so getLastItem is not null here. Example: if
            // the last item was sent at 9:00, a new 10:00 message becomes last itself, compare
            // gives 0 and the result is true. An 8:00 message leaves 9:00 last, so compare is
            // negative and the result is false. An equal sent time also yields true. An own FLAME
            // skips all of this and returns false.
            repaintUnziip = Timestamped.sentOrder.compare(message, getLastItem()) >= 0;
        }
        return repaintUnziip;
    }

    public boolean addOrUpdateMessage(ChatMessage message) {
        boolean unziipUpdated = false;
        // Returns true only when an equal message already existed and was replaced. A new message
        // is added, and false is returned whatever addMessage reports.
        int position = indexOfMessage(message);
        if (position != -1) {
            // SortedList.updateItemAt replaces the item, moves it if its sort position changed,
            // and reports a change when areContentsTheSame is false.
            messages.updateItemAt(position, message);
            unziipUpdated = true;
        } else {
            addMessage(message);
        }
        return unziipUpdated;
    }

    private int indexOfMessage(ChatMessage message) {
        // Scans backwards from the last index, skipping headers, and returns the highest matching
        // position, or -1 when none matches. The cost is linear in the list size.
        int position = messages.size()-1;
        while (position >=0) {
            if (messages.get(position) instanceof ChatMessage
                    && ((ChatMessage)messages.get(position)).equals(message)) {
                return position;
            }
            position -= 1;
        }
        return -1;
    }

    public boolean isEmpty() {
        // Every header key in the set also has its header in the list, so the difference is the
        // number of messages. Example: two messages on one day give size 3 and one header, so 2
        // and not empty.
        return this.messages.size() - dateHeaderDates.size() == 0;
    }

    private void addDateHeaderIfNeeded(Timestamped chatMessage) {
        // Messages sent on the same calendar day map to one key; for example, 09:05 and 14:30 on
        // one day both become that day's 00:00.
        DateTime day = chatMessage.getDateTimeSent().withTimeAtStartOfDay();
        if (!dateHeaderDates.contains(day)) {
            dateHeaderDates.add(day);
            // The header's sent time is that midnight, so it sorts ahead of the day's messages,
            // and compare's tie-break keeps it first for a message sent exactly at midnight.
            this.messages.add(new DateTimeContainer(day));
        }
    }
}
