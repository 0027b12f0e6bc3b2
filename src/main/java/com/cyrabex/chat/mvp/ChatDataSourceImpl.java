/*
 * Loads a chat's messages page by page through the request sender and hands each
 * MessageListResponse from the event bus to the presenter. Paging state is one offset: reload
 * resets it to 0 and loadNextPage advances it, and every request asks for 20 messages. Each
 * loading change also builds the chat user's last-seen line and passes it to the presenter.
 */
package com.cyrabex.chat.mvp;

import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.response.MessageListResponse;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.GetMessagesOperation;
import com.cyrabex.operation.RequestSender;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class ChatDataSourceImpl extends BusView<ChatContract.ChatPresenter>
                                    implements ChatContract.ChatDataSource {

    private final ConfigStrings config;
    private final AccountManager repository;
    private final RequestSender requestQueue;
    private final Chat chat;
    private final ServerClock resources;

    private int currentOffset;

    ChatDataSourceImpl(SafeEventBus eventBus,
                       ConfigStrings config,
                       AccountManager repository,
                       RequestSender requestQueue,
                       Chat chat,
                       ServerClock resources) {
        super(eventBus);
        this.config = config;
        this.repository = repository;
        this.requestQueue = requestQueue;
        this.chat = chat;
        this.resources = resources;
        currentOffset = 0;
    }

    @Override
    public void setLoading(boolean loading) {
        // After the base class records the flag, every call sends the last-seen text to
        // onChatIdChanged, whether loading starts or stops.
        super.setLoading(loading);

        String lastSeenText = getLastSeenText();
        getPresenter().onChatIdChanged(lastSeenText);
    }

    private String getLastSeenText() {
        String lastSeenText;
        if(chat.getUser().isOnline()) {
            lastSeenText = config.getString("MeasureOnline");
        } else {
            // The stored time is in seconds. A value of 0 becomes null for formatTimeAgo, and
            // anything else is scaled to milliseconds, e.g. 1,500 s becomes 1,500,000 ms.
            long lastMessageEpochSec = chat.getLastMessageDateSent();
            DateTime lastMessageOn = lastMessageEpochSec == 0 ?
                null : new DateTime(lastMessageEpochSec * 1000L);
            String timeAgo = DateFormatting.formatTimeAgo(resources, lastMessageOn, config);
            String title = config.getString("ChatLastSeenTitle");
            lastSeenText = String.format(title, timeAgo);
        }
        return lastSeenText;
    }

    @Override
    public int getPageSize() { return 20; }

    @Override
    public void reload() {
        currentOffset = 0;
        loadPage(currentOffset);
    }

    @Override
    public void loadNextPage() {
        // The offset advances before the request, so after reload (offset 0) successive calls ask
        // for offsets 20, 40, 60.
        currentOffset += 20;
        loadPage(currentOffset);
    }

    /**
     * Runs on the main thread, so the presenter and the screen are updated there; a failure passes
     * its status code on instead of messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListResponse response) {
        ChatContract.ChatPresenter presenter = getPresenter();
        if (response.isSuccess()) {
            presenter.onMessagesLoaded(response.getMessages());
        } else {
            presenter.onPageResult(response.getStatus().getCode());
        }
    }

    private void loadPage(int offset) {
        GetMessagesOperation operation =
            repository.createGetMessagesOperation(chat, offset, 20);
        requestQueue.send(operation);
    }

}
