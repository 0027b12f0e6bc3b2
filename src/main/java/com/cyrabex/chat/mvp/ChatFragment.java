/*
 * Shows one private chat. The chat is looked up from the id in the host activity's intent, and a
 * data source and presenter are built around it. The presenter drives the screen through the show
 * methods, each of which hides the progress bar, empty state and message list before revealing
 * one. Dependencies are injected in onCreate and views are bound before initViews sets up the
 * list, and typing in the message box is reported to the chat service off the main thread.
 */
package com.cyrabex.chat.mvp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.api.ChatException;
import com.cyrabex.messaging.api.TypingListener;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.entity.Message2;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment implements ChatContract.ChatView {

    /**
     * Null unless the host context implements ChatNavigator; the presenter keeps whatever value
     * this holds when createPresenter runs.
     */
    private ChatContract.ChatNavigator navigator;
    private ChatMessageAdapter adapter;

    /**
     * Package-private so member injection in this package can assign them; they stay null until
     * onCreate injects them.
     */
    SafeEventBus eventBus;
    AbstractChatService chatApi;
    ChatRepository chatStore;

    /**
     * Found once in onCreate and shared by the data source, the typing listeners and the message
     * list.
     */
    private Chat chat;
    private User user;
    private String chatId;

    UserDisplayHelper userApi;
    UserRepositoryFacade userRepository;

    @BindView(R.id.private_chat_empty_state) View emptyStateView;
    ConfigStrings appConfig;

    /**
     * The three click handlers only show a short toast with fixed text.
     */
    @OnClick(R.id.private_chat_send) public void sendNewMessageClick(View view) {
        Toast.makeText(getActivity(), "Send message", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.private_chat_picture) public void sendPictureClick(View view) {
        Toast.makeText(getActivity(), "Send picture", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.private_chat_actions) public void chatActionsClick(View view) {
        Toast.makeText(getActivity(), "Chat actions", Toast.LENGTH_SHORT).show();
    }

    @BindView(R.id.private_chat_progress_bar) ProgressBar progressBar;
    @BindView(R.id.private_chat_send) ImageButton sendButton;
    @BindView(R.id.private_chat_picture) ImageButton pictureButton;
    @BindView(R.id.private_chat_new_message) EditText newMessageEditText;
    @BindView(R.id.private_chat_message_list) PaginationRecyclerView paginationRecyclerView;

    AccountManager chatRepository;
    RequestSender requestQueue;
    ServerClock resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because chatStore is used on the next lines.
        AppCyrabex.getInstance().getAppComponent().inject(this);

        chatId = getActivity().getIntent()
            .getStringExtra("intent_extra_chat_id");
        // findChat must return a chat for this id, since getUser is called on the result directly.
        chat = chatStore.findChat(chatId);
        user = chat.getUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout, and newMessageEditText must already be bound when it
        // returns, as it is used right away.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        newMessageEditText.setHint(appConfig.getString("ChatMessageHint"));
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChatContract.ChatNavigator) {
            navigator = (ChatContract.ChatNavigator) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before the base detach so the fragment keeps no reference to the host it is
        // leaving.
        navigator = null;
        super.onDetach();
    }

    @Override
    protected String getScreenName() {
        return "ChatFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_chat;
    }

    /**
     * Needs the injected services and the chat found in onCreate, so it can only run after
     * onCreate.
     */
    protected ChatContract.ChatDataSource createDataSource() {
        return new ChatDataSourceImpl(eventBus, appConfig, chatRepository,
            requestQueue, chat, resources);
    }

    protected ChatContract.ChatPresenter createPresenter(ChatContract.ChatView view, ChatContract.ChatDataSource dataSource) {
        // The navigator is captured at this point; if the host does not implement ChatNavigator,
        // the presenter receives null.
        return new ChatPresenterImpl(view, dataSource, navigator);
    }

    // Generic entry point of the base fragment, forwarded to the chat-specific factory
    @Override
    protected Contract.Presenter createPresenter(Contract.ViewMarker view, Contract.View2 dataSource) {
        // These casts throw ClassCastException unless the base passes a ChatView and the
        // ChatDataSource from createModel.
        return createPresenter((ChatContract.ChatView) view, (ChatContract.ChatDataSource) dataSource);
    }

    @Override
    protected Contract.View2 createModel() {
        // Returns the chat data source, the type that the generic createPresenter casts its second
        // argument to.
        return createDataSource();
    }

    @Override
    protected void initViews() {
        // The base setup runs first; setUpMessageList casts getPresenter(), so a ChatPresenter
        // must already exist at this point.
        super.initViews();
        setUpMessageList(chat);
    }

    /**
     * Every show method calls this first, so after any show call exactly one of the three areas is
     * visible.
     */
    private void hideAllViews() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        paginationRecyclerView.setVisibility(View.GONE);
    }

    private void initListeners() {
        registerListeners();
    }

    private void registerListeners() {
        // The listener is keyed by the chat's dialog id, the key its dialog is cached under.
        chatApi.setTypingListener(chat.getId(),
                new TypingListener() {

                    @Override
                    public void onUserTyping(String chatUserId) {
                        Log.d("ChatFragment",
                            "Typing started for " + chatUserId);
                    }

                    @Override
                    public void onUserStoppedTyping(String chatUserId) {
                        Log.d("ChatFragment",
                            "Typing stopped for " + chatUserId);
                    }
                });

        newMessageEditText.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start,
                                                    int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start,
                                                int before, int count) {
                // Each text change posts a typing notice to AsyncTask's background executor,
                // keeping the chat service call off the main thread; a ChatException is only
                // printed.
                AsyncTask.execute(() -> {
                    try {
                        chatApi.notifyTyping(chat.getId());
                    } catch (ChatException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });
            }

            @Override public void afterTextChanged(Editable s) {
                // Each edit fires onTextChanged and then afterTextChanged, so a stop-typing notice
                // follows the typing notice only once the message box is empty.
                if (s.length() == 0) {
                    AsyncTask.execute(() -> {
                        try {
                            chatApi.notifyStopTyping(chat.getId());
                        } catch (ChatException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    });
                }
            }
        });
    }

    private void setUpMessageList(Chat chat) {
        // A reversed vertical layout puts position 0 at the bottom, next to the message box, and
        // later items above it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        paginationRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list of its own, which grows only through addMessages.
        adapter = new ChatMessageAdapter(getActivity(),
            userApi, userRepository,
                new ArrayList<>());
        paginationRecyclerView.setAdapter(adapter);
        // The page size comes from the presenter, which reads it from the data source, so the list
        // and the requests both use 20. When the list asks for more, loadMore advances the data
        // source's offset by 20.
        paginationRecyclerView.setPaginationCallback(
            new PaginationRecyclerView.PaginationCallback() {

            @Override public void onFling() { }

            @Override public void onScrollIdle() { }

            @Override public void onLoadMore() {
                ((ChatContract.ChatPresenter) getPresenter()).loadMore();
            }
        }, ((ChatContract.ChatPresenter) getPresenter()).getPageSize());
    }

    @Override
    public void showEmptyState() {
        hideAllViews();
        emptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        hideAllViews();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessages(List<Message2> messages) {
        hideAllViews();
        // Messages are appended, never replaced, so a page fetched by a later reload is added
        // after the rows already shown.
        adapter.addMessages(messages);
        // Listeners are registered here, so typing notices start only after the first messages are
        // shown; each later call registers them again.
        initListeners();
        paginationRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty; the presenter calls this for every failed page whose status code is not -1.
     */
    @Override
    public void showPageLoaded() {
    }

    /**
     * Left empty; reached when a failed page reports status code -1.
     */
    @Override
    public void showNoMorePages() {
    }

    /**
     * Holds messages in the order they were added and picks one of two bubble layouts per row by
     * sender.
     */
    static class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {

        final UserDisplayHelper chatUserChecker;
        final List<Message2> messages;
        final UserRepositoryFacade currentUser;
        final LayoutInflater inflater;

        ChatMessageAdapter(Context context,
                           UserDisplayHelper chatUserChecker,
                           UserRepositoryFacade currentUser,
                           List<Message2> messages) {
            this.chatUserChecker = chatUserChecker;
            this.currentUser = currentUser;
            this.inflater = LayoutInflater.from(context);
            this.messages = messages;
        }

        public void addMessages(List<Message2> toAdd) {
            // notifyDataSetChanged rebinds every row, not only the new ones.
            messages.addAll(toAdd);
            notifyDataSetChanged();
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
            int layoutId = getLayoutForViewType(viewType);
            View messageView = inflater.inflate(layoutId, parent, false);
            return new MessageViewHolder(messageView);
        }

        private int getLayoutForViewType(int viewType) {
            int layoutId;
            // Only the two values that getItemViewType returns are valid; any other value throws.
            switch (viewType) {
                case 0:
                    layoutId = R.layout.list_item_chat_message_text_me;
                    break;
                case 1:
                    layoutId = R.layout.list_item_chat_message_text_other;
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Unknown view type - " + viewType);
            }
            return layoutId;
        }

        // 0 for messages sent by the current user, 1 for all others
        @Override
        public int getItemViewType(int position) {
            Message2 message = messages.get(position);
            return chatUserChecker.isCurrentUser(
                    message.getSender(), currentUser)
                    ? 0
                    : 1;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            holder.bindMessage(messages.get(position));
        }

        static class MessageViewHolder extends RecyclerView.ViewHolder {

            public MessageViewHolder(View itemView) {
                super(itemView);
                // Both message layouts must contain chat_message_text, since this one holder type
                // serves both.
                messageText = (TextView) itemView.findViewById(R.id.chat_message_text);
            }

            TextView messageText;

            public void bindMessage(Message2 message) {
                messageText.setText(message.getBody());
            }
        }
    }
}
