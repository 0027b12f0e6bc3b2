/*
 * Presents the inbox chat list: getMarker() supplies the InboxChatsView that shows pages, errors
 * and snackbars, while getView() supplies the InboxChatsModel that holds the chat selection and
 * acts on it. The selectionMode flag is the only state kept here; setUnreadCount turns it on and
 * off, pauseChats clears it, and onChatClicked reads it to choose between changing the selection
 * and handing the chat to the listener. Most callbacks check the view or model for null before
 * using it.
 */
package com.cyrabex.inbox.chats.mvp;

import com.cyrabex.api.entity.User;
import com.cyrabex.common.mvp.BasePresenter;
import com.cyrabex.messaging.entity.Chat;

import java.util.List;

class InboxChatsPresenterImpl
    extends BasePresenter<InboxChatsContract.InboxChatsView, InboxChatsContract.InboxChatsModel>
    implements InboxChatsContract.InboxChatsPresenter {

  private final InboxChatsContract.InboxChatsListener chatActions;
  /**
   * True while at least one chat is selected, as last reported to setUnreadCount; starts false.
   */
  private boolean selectionMode;

  InboxChatsPresenterImpl(InboxChatsContract.InboxChatsView view,
      InboxChatsContract.InboxChatsModel model, InboxChatsContract.InboxChatsListener chatActions) {
    super(view, model);
    this.selectionMode = false;
    this.chatActions = chatActions;
  }

  @Override
  public void onLoadingChanged(boolean loading) {
    super.onLoadingChanged(loading);
    onRefresh();
  }

  @Override
  public int getChatCount() {
    // Scales the view's count by three quarters and truncates the result: 8 gives 6, and 5 gives 3
    // (from 3.75).
    return (int) (getView().getChatCount() * 0.75);
  }

  @Override
  public void onRefresh() {
    InboxChatsContract.InboxChatsModel model = getView();
    if (model != null) {
      // The loading indicator is skipped while selecting, but blockSelected still runs on the
      // model.
      if (!model.isSelectionMode() && getMarker() != null) {
        getMarker().showLoading();
      }
      model.blockSelected();
    }
  }

  @Override
  public void onLoadMore() {
    if (getMarker() != null) {
      getMarker().refreshAdapter();
    }

    if (getView() != null) {
      getView().markSelectedAsRead();
    }
  }

  @Override
  public void onChatsPageLoaded(List<Chat> chats, int offset) {
    InboxChatsContract.InboxChatsView view = getMarker();
    if (view != null) {
      view.hideLoading();
      // An empty page shows the empty state rather than an empty list.
      if (chats.size() == 0) {
        view.showEmptyState();
      } else {
        view.showChats(chats);
      }
    }
  }

  @Override
  public void setChatState(int code, boolean pastChats) {
    InboxChatsContract.InboxChatsView view = getMarker();
    if (view != null) {
      // -1 is read as a network failure and any other code as an unknown error; pastChats is
      // passed on unchanged either way.
      if (code == -1) {
        view.showNetworkError(pastChats);
      } else {
        view.showUnknownError(pastChats);
      }
    }
  }

  @Override
  public void onChatClicked(Chat chat) {
    // While selecting, a tap acts like a long press and changes the selection instead of opening
    // the chat.
    if (selectionMode) {
      onChatLongClicked(chat);
    } else {
      chatActions.onChatSelected(chat);
    }
  }

  @Override
  public void onChatLongClicked(Chat chat) {
    if (getMarker() != null) {
      getMarker().addChat(chat);
    }
    if (getView() != null) {
      getView().deleteChat(chat);
    }
  }

  @Override
  public void setUnreadCount(int count) {
    InboxChatsContract.InboxChatsView view = getMarker();
    if (view != null) {
      // Zero ends selection mode; a nonzero count starts it only when it was off, then retitles,
      // e.g. 3 gives "3 selected".
      if (count == 0) {
        selectionMode = false;
        view.stopSelection();
      } else {
        if (!selectionMode) {
          view.startSelection();
        }
        view.showTitle(count + " selected");
        selectionMode = true;
      }
    }
  }

  @Override
  public void pauseChats() {
    // The flag is cleared before the null checks, so taps open chats again even when the view or
    // model is absent.
    selectionMode = false;
    if (getView() != null) {
      getView().clearSelection();
    }
    if (getMarker() != null) {
      getMarker().clearChats();
    }
  }

  @Override
  public void reloadChats() {
    InboxChatsContract.InboxChatsModel model = getView();
    if (model != null) {
      model.deleteSelected();
    }
  }

  @Override
  public void stopChats() {
    if (getView() != null) {
      getView().selectAll();
    }
  }

  @Override
  public void destroyChats() {
    if (getView() != null) {
      getView().cancelSelection();
    }
  }

  @Override
  public void onChatsLoaded(List<Chat> chats) {
    InboxChatsContract.InboxChatsView view = getMarker();
    if (view != null) {
      view.updateChats(chats);
      view.hideLoading();
    }
  }

  @Override
  public void onChatAdded(int code) {
    InboxChatsContract.InboxChatsView view = getMarker();
    if (view != null) {
      // Same code rule as setChatState, but with the retry variants of the errors.
      if (code == -1) {
        view.showNetworkErrorRetry();
      } else {
        view.showUnknownErrorRetry();
      }
    }
  }

  @Override
  public void onUsersLoaded(List<User> users) {
    String userLabel;
    // A single user is named; any other size, an empty list included, gives a count such as "2
    // users blocked".
    if (users.size() == 1) {
      User user = users.get(0);
      userLabel = user.getProfileMetaData().getName() + " blocked";
    } else {
      userLabel = users.size() + " users blocked";
    }

    if (getMarker() != null) {
      getMarker().showSnackbar(userLabel);
    }
  }

  @Override
  public void setUnreadSelected(boolean hasUnread) {
    InboxChatsContract.InboxChatsView view = getMarker();
    if (view != null) {
      if (hasUnread) {
        view.enableChatActions();
      } else {
        view.disableChatActions();
      }
    }
  }

  @Override
  public void onChatRemoved(int chatsRemoved) {
    getMarker().showChatsRemoved(chatsRemoved);
  }

  @Override
  public void setSelectionMode(boolean mode) {
    InboxChatsContract.InboxChatsView view = getMarker();
    if (view != null) {
      if (mode) {
        view.showChatActions();
      } else {
        view.hideChatActions();
      }
    }
  }
}
