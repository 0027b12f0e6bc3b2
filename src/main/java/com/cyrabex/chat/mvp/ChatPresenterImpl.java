/*
 * Connects the chat screen to its data source. Requests go to getView(), which here is the data
 * source, and results go to getMarker(), the screen. A loading change shows the spinner and
 * reloads from offset 0. Loaded messages are shown, and a failed page ends in showNoMorePages or
 * showPageLoaded.
 */
package com.cyrabex.chat.mvp;

import com.cyrabex.common.mvp.BasePresenter;
import com.cyrabex.messaging.entity.Message2;

import java.util.List;

class ChatPresenterImpl extends
        BasePresenter<ChatContract.ChatView, ChatContract.ChatDataSource> implements ChatContract.ChatPresenter {

    private final ChatContract.ChatNavigator navigator;

    ChatPresenterImpl(ChatContract.ChatView view,
                      ChatContract.ChatDataSource dataSource,
                      ChatContract.ChatNavigator navigator) {
        super(view, dataSource);
        this.navigator = navigator;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        refresh();
    }

    @Override
    public int getPageSize() {
        return getView().getPageSize();
    }

    @Override
    public void onChatIdChanged(String chatId) {
        // The text received is the data source's last-seen line; navigator is null if the host is
        // not a ChatNavigator.
        navigator.navigateToChat(chatId);
        getMarker().showEmptyState();
    }

    public void refresh() {
        getMarker().showLoading();
        getView().reload();
    }

    @Override
    public void loadMore() {
        getView().loadNextPage();
    }

    @Override
    public void onMessagesLoaded(List<Message2> messages) {
        ChatContract.ChatView view = getMarker();
        view.showMessages(messages);
    }

    @Override
    public void onPageResult(int resultState) {
        ChatContract.ChatView view = getMarker();
        switch (resultState) {
            case -1:
                view.showNoMorePages();
                return;
            default:
                view.showPageLoaded();
        }
    }
}
