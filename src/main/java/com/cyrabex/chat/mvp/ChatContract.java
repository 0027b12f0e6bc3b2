/*
 * Declares the four roles of the chat screen. The screen shows one state at a time, and the
 * presenter turns paging and load results into those states. The data source loads pages and
 * reports back to the presenter, and the navigator is the host's route to another chat.
 */
package com.cyrabex.chat.mvp;

import com.cyrabex.common.mvp.Contract;
import com.cyrabex.messaging.entity.Message2;

import java.util.List;

public interface ChatContract {

    interface ChatView extends Contract.ViewMarker {

        void showMessages(List<Message2> messages);
        void showLoading();
        void showNoMorePages();
        void showPageLoaded();
        void showEmptyState();

    }

    interface ChatNavigator {

        void navigateToChat(String chatId);

    }

    interface ChatPresenter extends Contract.Presenter {

        void loadMore();
        int getPageSize();
        void onMessagesLoaded(List<Message2> messages);
        void onPageResult(int resultState);
        void onChatIdChanged(String chatId);
    }

    /**
     * Typed by the presenter so it can call the presenter's result callbacks when a page arrives.
     */
    interface ChatDataSource extends Contract.View2<ChatContract.ChatPresenter> {

        void reload();
        void loadNextPage();
        int getPageSize();

    }
}
