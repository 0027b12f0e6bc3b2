/*
 * Adapter state is three pieces: the chat list, the set of selected chat ids and the loading flag.
 * Every mutator changes one of them and calls notifyDataSetChanged, so the whole list rebinds. The
 * item count and view types come from the list size plus the flag. Each chat row's bind reads the
 * selection set, hands row taps to ChatItemListener and photo taps to the contract listener, and
 * gets its last-message text from lastMessageText, which looks up configured strings for typed
 * messages.
 */
package com.cyrabex.inbox.chats.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.inbox.chats.mvp.InboxChatsContract;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the inbox chat list: partner photo and name, last message, its time and the unread
 * count; selected chats are shown activated. While the next page loads, a progress row ends the
 * list (refresh() shows it, hideLoading() and setChats() remove it).
 */
public class InboxChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Taps on a row: a long press selects, a tap opens (or toggles while selecting). */
    public interface ChatItemListener {
        void onChatSelected(Chat chat);

        void onChatClick(int position, Chat chat);
    }

    /**
     * Chat rows take positions 0 to chats.size()-1; the loading row, when present, is the single
     * position after them.
     */
    private static final int TYPE_CHAT = 0;
    private static final int TYPE_LOADING = 1;

    private final ImageLoader imageLoader;
    private final ConfigStrings strings;
    private final UserRepositoryFacade users;
    private final UserDisplayHelper displayHelper;
    private final ChatMessageHelper messageHelper;
    private final ServerClock clock;
    private final InboxChatsContract.InboxChatsListener listener;
    private final ChatItemListener itemListener;

    private final List<Chat> chats = new ArrayList<>();
    /**
     * Selection is kept by chat id, not by position, and setChats does not clear it, so a chat
     * stays highlighted across reloads as long as its id is unchanged.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private boolean loading;

    public InboxChatsAdapter(ImageLoader imageLoader, ConfigStrings strings, UserRepositoryFacade users,
                             UserDisplayHelper displayHelper, ChatMessageHelper messageHelper, ServerClock clock,
                             InboxChatsContract.InboxChatsListener listener, ChatItemListener itemListener) {
        this.imageLoader = imageLoader;
        this.strings = strings;
        this.users = users;
        this.displayHelper = displayHelper;
        this.messageHelper = messageHelper;
        this.clock = clock;
        this.listener = listener;
        this.itemListener = itemListener;
    }

    /**
     * Replaces the list wholesale and drops the progress row in the same notification.
     */
    public void setChats(List<Chat> newChats) {
        chats.clear();
        chats.addAll(newChats);
        loading = false;
        notifyDataSetChanged();
    }

    /** Shows the progress row at the end of the list. */
    public void refresh() {
        loading = true;
        notifyDataSetChanged();
    }

    public void hideLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    public void toggleSelection(Chat chat) {
        // Set.remove reports whether the id was there, so one call both deselects and decides
        // whether to add instead; toggling the same chat twice returns to the starting state.
        if (!selectedIds.remove(chat.getId())) {
            selectedIds.add(chat.getId());
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 20 chats and loading true this is 21, and position 20 then maps to TYPE_LOADING.
        return chats.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < chats.size() ? TYPE_CHAT : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // The progress row has no fields and needs no binding, so a bare anonymous holder is
            // enough.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_inbox_chat_loading, parent, false)) {
            };
        }
        return new ChatViewHolder(inflater.inflate(R.layout.item_inbox_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders fall through here; only chat rows have data to bind.
        if (holder instanceof ChatViewHolder) {
            ((ChatViewHolder) holder).bind(chats.get(position));
        }
    }

    /**
     * A typed message (photo, location, flame...) shows its inbox text, worded for who sent it;
     * plain text shows as it is.
     */
    private String lastMessageText(Chat chat) {
        String message = chat.getLastMessage();
        CyrabexMessageType type = CyrabexMessageType.byKey(message);
        // Plain-text types return the raw message. Every other type is replaced by a configured
        // string whose key depends on whether the current user sent it, and replaceUsername then
        // fills in the name.
        if (type == CyrabexMessageType.TEXT || type == CyrabexMessageType.CYRABEX_TEXT) {
            return message;
        }
        String key = messageHelper.isCurrentUserChat(chat)
                ? type.getKeyForOutgoingInboxMessages() : type.getKeyForIncomingInboxMessages();
        return messageHelper.replaceUsername(strings.getString(key));
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        ChatViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.chat_item_photo);
            name = itemView.findViewById(R.id.chat_item_name);
            message = itemView.findViewById(R.id.chat_item_message);
            time = itemView.findViewById(R.id.chat_item_time);
            unread = itemView.findViewById(R.id.chat_item_unread);
        }

        void bind(final Chat chat) {
            final User partner = chat.getUser();
            if (partner != null) {
                name.setText(partner.getProfileMetaData() != null ? partner.getProfileMetaData().getName() : "");
                imageLoader.display(photo, displayHelper.getMainPicture(partner));
                // Photo taps report the partner's user id, captured at bind time.
                photo.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onChatPositionChanged(partner.getUserId());
                    }
                });
            } else {
                name.setText(chat.getName());
                // Without a partner the click listener is cleared, so a recycled holder does not
                // keep the previous partner's photo action.
                photo.setImageResource(R.drawable.default_user_round_image);
                photo.setOnClickListener(null);
            }
            message.setText(lastMessageText(chat));
            // The sent time is multiplied by 1000 to turn seconds into milliseconds before
            // formatting; for example, 90 becomes 90000.
            time.setText(DateFormatting.formatTime(clock, chat.getLastMessageDateSent() * 1000, strings));
            int unreadCount = chat.getUnreadMessageCount();
            unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            // The count text is set even when the badge is hidden, so the view always matches the
            // bound chat.
            unread.setText(String.valueOf(unreadCount));
            // The activated state is what shows a row as selected, and it is recomputed on every
            // bind because holders are reused.
            itemView.setActivated(selectedIds.contains(chat.getId()));
            // getAdapterPosition is read when the tap happens, so the position reflects changes
            // made to the list after this bind.
            itemView.setOnClickListener(v -> itemListener.onChatClick(getAdapterPosition(), chat));
            itemView.setOnLongClickListener(v -> {
                itemListener.onChatSelected(chat);
                return true;
            });
        }
    }
}
