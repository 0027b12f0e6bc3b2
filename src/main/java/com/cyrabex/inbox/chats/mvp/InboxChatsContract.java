/*
 * Declares the roles of the inbox chat screen: the view that InboxChatsFragment implements, an
 * optional listener the host context may implement, the presenter and the model. The fragment
 * forwards user input to the presenter, and the presenter updates the screen through the view
 * methods. The model is typed by the presenter interface through Contract.Model.
 */
package com.cyrabex.inbox.chats.mvp;

import com.cyrabex.api.entity.User;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.messaging.entity.Chat;

import java.util.List;

public interface InboxChatsContract {

    /**
     * InboxChatsFragment implements these by switching between the progress bar, the empty-state
     * text and the list, by showing snackbars, and by forwarding selection events to its host.
     */
    interface InboxChatsView extends Contract.ViewMarker {

        void showLoading();

        void hideLoading();

        void showChats(List<Chat> chats);

        void showNetworkError(boolean hasContent);

        void showUnknownError(boolean hasContent);

        void showNetworkErrorRetry();

        void showUnknownErrorRetry();

        void showEmptyState();

        void showSnackbar(String text);

        void enableChatActions();

        void disableChatActions();

        void scrollToTop();

        void refreshAdapter();

        void clearChats();

        void updateChats(List<Chat> chats);

        void showChatsRemoved(int count);

        void showTitle(String title);

        void addChat(Chat chat);

        void startSelection();

        void stopSelection();

        void showChatActions();

        void hideChatActions();
    }

    /**
     * InboxChatsFragment takes this from its host context in onAttach and hands it to the
     * presenter and the chats adapter; it is null when the host does not implement it.
     */
    interface InboxChatsListener {

        void onChatSelected(Chat chat);

        void onChatPositionChanged(int position);
    }

    /**
     * The fragment sends swipe refresh, paging load-more, item clicks, long presses and snackbar
     * retry actions here. It reads getChatCount once, when the list is built, to seed pagination.
     */
    interface InboxChatsPresenter extends Contract.Presenter {

        void onChatsLoaded(List<Chat> chats);

        void onChatsPageLoaded(List<Chat> chats, int page);

        void onRefresh();

        void onChatLongClicked(Chat chat);

        void onChatClicked(Chat chat);

        void onUsersLoaded(List<User> users);

        void reloadChats();

        void onLoadMore();

        void onLoadingChanged(boolean isLoading);

        void pauseChats();

        void stopChats();

        void destroyChats();

        void setSelectionMode(boolean mode);

        void onChatAdded(int position);

        void onChatRemoved(int position);

        void setChatState(int unread, boolean onMute);

        void setUnreadCount(int unreadCount);

        void setUnreadSelected(boolean hasUnread);

        int getChatCount();
    }

    /**
     * The fragment's createModel fills this role with an InboxChatsListPresenter built from its
     * injected fields.
     */
    interface InboxChatsModel extends Contract.Model<InboxChatsPresenter> {

        boolean isSelectionMode();

        void cancelSelection();

        void clearSelection();

        void deleteSelected();

        void blockSelected();

        void markSelectedAsRead();

        void selectAll();

        int getChatCount();

        void deleteChat(Chat chat);
    }
}
