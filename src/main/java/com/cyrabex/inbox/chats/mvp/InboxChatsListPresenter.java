/*
 * Drives the inbox chat list: paging through the server's chats, a selection of chats, and bulk
 * delete, mark and block requests on that selection. Page and bulk requests go out through the
 * RequestSender. Their results come back as event-bus callbacks on the main thread, which refresh
 * the presenter from the ChatRepository cache. Three pieces of state survive a state save and
 * restore: the all-pages flag, the next page offset and the selection. Pages are a fixed 30 chats,
 * matching getChatCount.
 */
package com.cyrabex.inbox.chats.mvp;

import android.os.Bundle;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.response.UsersResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.response.ChatListResponse;
import com.cyrabex.messaging.response.StringListResponse;
import com.cyrabex.messaging.response.UnreadChatsResponse;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.BlockUsers;
import com.cyrabex.operation.DeleteChats;
import com.cyrabex.operation.GetChatsOperation;
import com.cyrabex.operation.MarkChats;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxChatsListPresenter extends BusView<InboxChatsContract.InboxChatsPresenter>
    implements InboxChatsContract.InboxChatsModel {
  /**
   * Local chat cache. Every event handler reads this to refresh the view. Only the inbox listener
   * in blockSelected writes to it here.
   */
  private final ChatRepository session;
  private final AccountManager chatsSelected;
  private final RequestSender requestDispatcher;
  private final PushNotificationHandler chatManager;
  private final AccengageManager analytics;
  private final UserRepositoryFacade chatsRequester;
  /**
   * Set true when a successful page comes back empty. From then on markSelectedAsRead shows the
   * cache instead of requesting another page. blockSelected resets it to false.
   */
  private boolean allChatPagesReceived;
  /**
   * Offset passed to the next page request in markSelectedAsRead. blockSelected sets it to the
   * cache size, and successful UnreadChatsResponse events move it forward.
   */
  private int currentPageOffset;
  /**
   * Chats toggled in and out by deleteChat. deleteSelected, selectAll and cancelSelection build
   * their requests from it, and only clearSelection empties it.
   */
  private ArrayList<Chat> selectedChats;

  InboxChatsListPresenter(AccountManager chatsSelected, SafeEventBus eventBus,
      ChatRepository session, RequestSender requestDispatcher, PushNotificationHandler chatManager,
      AccengageManager analytics, UserRepositoryFacade chatsRequester) {
    super(eventBus);
    this.session = session;
    this.chatsSelected = chatsSelected;
    this.requestDispatcher = requestDispatcher;
    this.chatManager = chatManager;
    this.analytics = analytics;
    this.chatsRequester = chatsRequester;
    this.allChatPagesReceived = false;
    this.currentPageOffset = 0;
    this.selectedChats = new ArrayList<>();
  }

  /**
   * A missing boolean key restores as false and a missing offset as 0, the same values the
   * constructor starts with.
   */
  @Override public void onRestoreState(Bundle state) {
    super.onRestoreState(state);
    allChatPagesReceived = state.getBoolean("allChatPagesReceived");
    currentPageOffset = state.getInt("currentPageOffset", 0);
    selectedChats = state.getParcelableArrayList("chatsSelected");
  }

  @Override public void onSaveState(Bundle state) {
    super.onSaveState(state);
    // This method writes the paging and selection state into the bundle. onRestoreState reads the
    // same three keys back, so the key strings must stay identical in both.
    state.putBoolean("allChatPagesReceived", allChatPagesReceived);
    state.putInt("currentPageOffset", currentPageOffset);
    state.putParcelableArrayList("chatsSelected", selectedChats);
  }

  /**
   * Every loading change, on or off, also cancels any pending text-message notification.
   */
  @Override public void setLoading(boolean loading) {
    super.setLoading(loading);
    chatManager.cancelNotification(CyrabexMessageType.TEXT);
  }

  /**
   * 30 is also the page size in requestPage and the step added to the offset in
   * onEvent(UnreadChatsResponse), so all three must change together.
   */
  @Override public int getChatCount() {
    return 30;
  }

  /**
   * Returns true exactly when the repository holds at least one cached chat. It does not look at
   * selectedChats.
   */
  @Override public boolean isSelectionMode() {
    int chatCount = session.getChats().size();
    return chatCount > 0;
  }

  /**
   * Resets paging, shows the cache at once, requests the first page and then starts listening for
   * single inbox chats. For example, with 12 cached chats the offset becomes 12, the 12 chats are
   * shown at position 0, and page 0 still asks for chats 0 to 29.
   */
  @Override public void blockSelected() {
    InboxChatsContract.InboxChatsPresenter presenter = getPresenter();

    allChatPagesReceived = false;
    if (isSelectionMode()) {
      // Show the cached chats while the first page is requested
      List<Chat> chatsCached = session.getChats();
      currentPageOffset = chatsCached.size();
      presenter.onChatsPageLoaded(chatsCached, 0);
    }
    requestPage(0);

    // Each chat delivered to this listener is merged into the cache, saved back and pushed to the
    // presenter. The merge keeps the list free of duplicate ids.
    analytics.fetchInbox(chatsRequester, new AccengageManager.InboxListener() {
      @Override public void onChat(Chat chat) {
        List<Chat> chatList = session.getChats();
        // An empty repository may give null here, so a new list lets the first delivered chat
        // still be stored.
        if (chatList == null) {
          chatList = new ArrayList<>();
        }

        // Replace the chat with the same id, or put it on top
        boolean bumped = false;
        for (int i = 0; i < chatList.size(); i++) {
          if (chatList.get(i).getId().equals(chat.getId())) {
            chatList.set(i, chat);
            bumped = true;
            break;
          }
        }
        // A known id keeps its position but gets the new data. An unknown one goes first, so [A,
        // B] plus a new C becomes [C, A, B].
        if (!bumped) {
          chatList.add(0, chat);
        }

        session.saveChats(chatList);
        getPresenter().onChatsLoaded(chatList);
      }

      // Errors are dropped, so the list keeps whatever it last showed.
      @Override public void onError(int code, String error) {
      }
    });
  }

  @Override public void markSelectedAsRead() {
    if (!allChatPagesReceived) {
      // The next page starts at the current offset. For example, an offset of 30 requests
      // chats 30 to 59.
      requestPage(currentPageOffset);
    } else {
      // No request is sent once the last page has arrived empty; the cached list is simply
      // redelivered.
      List<Chat> chatsCached = session.getChats();
      getPresenter().onChatsLoaded(chatsCached);
    }
  }

  @Override public void clearSelection() {
    selectedChats.clear();
  }

  @Override public void deleteChat(Chat chat) {
    // Toggle the chat's selection
    boolean isDeSelect = false;
    for (int i = 0; i < selectedChats.size(); i++) {
      if (selectedChats.get(i).getId().equals(chat.getId())) {
        selectedChats.remove(i);
        isDeSelect = true;
        break;
      }
    }
    if (!isDeSelect) {
      selectedChats.add(chat);
    }
    InboxChatsContract.InboxChatsPresenter presenter = getPresenter();
    // Reports the size after the toggle, so selecting a third chat reports 3.
    presenter.setUnreadCount(selectedChats.size());

    // The loop stops at the first unread chat, so selectable only covers the chats checked before
    // it. setSelectionMode is called only when no selected chat is unread.
    boolean alreadyReadAll = false;
    boolean selectable = false;
    for (Chat selectedChat : selectedChats) {
      // User ids are stored as strings. A non-numeric id makes Integer.parseInt throw
      // NumberFormatException and stops the update.
      int sender = Integer.parseInt(selectedChat.getUserId());
      boolean isInternal = AccengageManager.isInternalSender(sender);

      if (!isInternal) {
        selectable = true;
      }

      if (selectedChat.getUnreadMessageCount() > 0) {
        presenter.setUnreadSelected(true);
        alreadyReadAll = true;
        break;
      }
    }

    // Reached only when no selected chat is unread. An empty selection gives
    // setUnreadSelected(false) and setSelectionMode(false). One chat from a non-internal sender
    // makes selection mode true.
    if (!alreadyReadAll) {
      presenter.setUnreadSelected(false);
      presenter.setSelectionMode(selectable);
    }
  }

  @Override public void deleteSelected() {
    // Uses the current selection as is and does not clear it. Clearing is left to clearSelection.
    DeleteChats deleteChats = chatsSelected.createDeleteChats(selectedChats);
    requestDispatcher.send(deleteChats);
  }

  @Override public void selectAll() {
    // Sends a mark request for the selected chats, whatever their read state.
    MarkChats markChats = chatsSelected.createMarkChats(selectedChats);
    requestDispatcher.send(markChats);
  }

  @Override public void cancelSelection() {
    // Internal senders cannot be blocked
    List<User> blockables = new ArrayList<>();
    for (int i = 0, size = selectedChats.size(); i < size; i++) {
      Chat selectedChat = selectedChats.get(i);
      User user = selectedChat.getUser();
      if (!AccengageManager.isInternalSender(user.getUserId())) {
        blockables.add(user);
      }
    }

    // Send block request
    if (selectedChats.size() > 0) {
      BlockUsers blockUsers = chatsSelected.createBlockUsers(blockables);
      requestDispatcher.send(blockUsers);
    }
  }

  /**
   * Handles the page requests sent by requestPage. On success an empty page ends paging, and the
   * cache is shown at the old offset before the offset moves. On failure the cache is shown and
   * the status code goes to setChatState together with whether any cached chats existed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(UnreadChatsResponse response) {
    List<Chat> chatsCached = session.getChats();
    InboxChatsContract.InboxChatsPresenter presenter = getPresenter();

    if (response.isSuccess()) {
      allChatPagesReceived = response.getChats().size() == 0;

      presenter.onChatsPageLoaded(chatsCached, currentPageOffset);
      // The offset only ever moves forward, to the chat after the page just received (the unread
      // count holds that page's offset). A page ending before the current offset leaves it unchanged.
      if (response.getUnreadCount() + 30 >= currentPageOffset) {
        currentPageOffset = response.getUnreadCount() + 30;
      }
    } else {
      boolean receivedCache = chatsCached.size() > 0;
      presenter.onChatsLoaded(chatsCached);
      presenter.setChatState(response.getStatus().getCode(), receivedCache);
    }
  }

  /**
   * On success the size of the returned list is reported as removed chats and the cached list is
   * reloaded. Failures change nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ChatListResponse response) {
    if (response.isSuccess()) {
      InboxChatsContract.InboxChatsPresenter presenter = getPresenter();

      presenter.onChatRemoved(response.getChats().size());

      List<Chat> repositoryChats = session.getChats();
      presenter.onChatsLoaded(repositoryChats);
    }
  }

  /**
   * Refreshes from the cache without checking success.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(StringListResponse response) {
    InboxChatsContract.InboxChatsPresenter presenter = getPresenter();
    presenter.onChatsLoaded(session.getChats());
  }

  /**
   * On success the users are passed on and the chat list is refreshed. On failure only the status
   * code goes to onChatAdded.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(UsersResponse response) {
    InboxChatsContract.InboxChatsPresenter presenter = getPresenter();
    if (response.isSuccess()) {
      List<User> users = response.getUsers();
      presenter.onUsersLoaded(users);
      presenter.onChatsLoaded(session.getChats());
    } else {
      presenter.onChatAdded(response.getStatus().getCode());
    }
  }

  /**
   * The reply is not returned here. It arrives later through one of the bus subscribers above.
   */
  private void requestPage(int offset) {
    GetChatsOperation request = chatsSelected.createGetChats(offset, 30);
    requestDispatcher.send(request);
  }
}
