/*
 * Shows the inbox chat list and acts as the view for a model and presenter that it builds itself:
 * an InboxChatsListPresenter as the model and an InboxChatsPresenterImpl as the presenter, both
 * from fields injected in onCreate. User input goes to the presenter: pull-to-refresh, paging
 * load-more, item clicks and long presses, and snackbar retry actions. The presenter updates the
 * screen through the view methods, which toggle the progress bar, the empty-state text and the
 * list. Selection events go to the host context when it implements
 * ChatsActionModeCallback.ChatsActionListener; when it does not, those methods do nothing.
 */
package com.cyrabex.inbox.chats.mvp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.inbox.chats.ui.ChatsActionModeCallback;
import com.cyrabex.inbox.chats.ui.InboxChatsAdapter;
import com.cyrabex.messaging.ChatMessageHelper;
import com.cyrabex.messaging.api.AbstractChatService;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.quickblox.chat.manager.PushNotificationHandler;
import com.cyrabex.util.DrawableUtils;
import com.cyrabex.view.recyclerview.NpaLinearLayoutManager;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;

import java.util.List;

public class InboxChatsFragment extends BaseFragment<InboxChatsContract.InboxChatsView,
        InboxChatsContract.InboxChatsModel, InboxChatsContract.InboxChatsPresenter>
        implements InboxChatsContract.InboxChatsView {


    /**
     * Cast from the host context in onAttach, or null. It is passed on in createPresenter and
     * setupRecyclerView, so the presenter and adapter keep whatever value it holds at that moment.
     */
    private InboxChatsContract.InboxChatsListener listener;
    /**
     * Cast from the host context in onAttach, or null. Every selection-related view method checks
     * it and does nothing when it is null.
     */
    private ChatsActionModeCallback.ChatsActionListener selectionListener;


    /**
     * The fields below are set by injection in onCreate and must be in place before createModel and
     * setupRecyclerView read them.
     */
    AccountManager userSession;

    AccengageManager analyticsTracker;

    AbstractChatService messagingApi;

    ImageLoader imageLoader;

    ServerClock chatHelper;

    SafeEventBus eventBus;

    ConfigStrings appConfig;

    UserDisplayHelper apiClient;

    ChatMessageHelper chatManager;

    UserRepositoryFacade apiService;

    ChatRepository chatRepository;

    RequestSender sessionStore;

    PushNotificationHandler quickbloxChatManager;


    @BindView(R.id.chat_dialogs_list)
    PaginationRecyclerView paginationRecyclerView;

    @BindView(R.id.chat_dialogs_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.chat_dialogs_empty_state)
    TextView emptyStateText;

    @BindDimen(R.dimen.chat_dialog_empty_state_icon_size)
    int emptyStateIconSize;

    @BindView(R.id.chat_dialogs_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Rebuilt by setupRecyclerView on each onCreateView. The view methods that use it assume the
     * view has already been created.
     */
    private InboxChatsAdapter chatsAdapter;


    @Override
    protected String getScreenName() {
        return "InboxChatsFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_dialogs;
    }


    /**
     * The model role is filled by an InboxChatsListPresenter built from the injected fields, so
     * injection in onCreate must already have run.
     */
    @Override
    protected InboxChatsContract.InboxChatsModel createModel() {
        return new InboxChatsListPresenter(
                userSession,
                eventBus,
                chatRepository,
                sessionStore,
                quickbloxChatManager,
                analyticsTracker,
                apiService);
    }

    @Override
    protected InboxChatsContract.InboxChatsPresenter createPresenter(InboxChatsContract.InboxChatsView view, InboxChatsContract.InboxChatsModel model) {
        // listener is null here if the host context does not implement InboxChatsListener.
        return new InboxChatsPresenterImpl(view, model, listener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application object must be AppCyrabex, or the cast throws ClassCastException.
        // Injection fills the package-private fields above.
        AppCyrabex injector = (AppCyrabex) getActivity().getApplication();
        injector.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter's chat count is passed as the pagination's current page. This call and the
        // drawable setup below read bound view fields, so they come after super.onCreateView.
        setupRecyclerView(((InboxChatsContract.InboxChatsPresenter) getPresenter()).getChatCount());
        setupSwipeRefresh();
        // The empty-state icon is scaled to the bound dimension in both width and height, then set
        // as the text's top drawable.
        final Drawable drawable = DrawableUtils.loadScaledDrawable(
                getActivity(), R.drawable.ic_chat_is_empty_hint,
                emptyStateIconSize, emptyStateIconSize, Bitmap.Config.ARGB_8888);
        emptyStateText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is taken only if the context implements its interface, so a host may
        // supply one, both or neither.
        if (context instanceof InboxChatsContract.InboxChatsListener) {
            listener = (InboxChatsContract.InboxChatsListener) context;
        }
        if (context instanceof ChatsActionModeCallback.ChatsActionListener) {
            selectionListener = (ChatsActionModeCallback.ChatsActionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so later selection callbacks are skipped. The presenter
        // and adapter still hold the listener they were given.
        listener = null;
        selectionListener = null;
        super.onDetach();
    }

    @Override
    public void showLoading() {
        // Shows only the progress bar and stops the swipe spinner, so the spinner does not stay on
        // alongside the progress bar.
        progressBar.setVisibility(View.VISIBLE);
        emptyStateText.setVisibility(View.GONE);
        paginationRecyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyState() {
        hideLoading();
        emptyStateText.setVisibility(View.VISIBLE);
        paginationRecyclerView.setVisibility(View.GONE);
        // showEmptyState, showChats and both hasContent error screens end by calling resetLoading
        // on the list; updateChats does not.
        paginationRecyclerView.resetLoading();
    }

    @Override
    public void showChats(List<Chat> chats) {
        // Posted to the list's message queue, so the adapter update and the visibility changes run
        // after the current call returns, not immediately.
        paginationRecyclerView.post(() -> {
            hideLoading();
            emptyStateText.setVisibility(View.GONE);
            chatsAdapter.setChats(chats);
            paginationRecyclerView.setVisibility(View.VISIBLE);
            paginationRecyclerView.resetLoading();
        });
    }

    @Override
    public void showNetworkError(boolean hasContent) {
        hideLoading();
        paginationRecyclerView.resetLoading();
        // When hasContent is true, the empty text stays hidden behind the existing list; when it
        // is false, the text is shown under the snackbar.
        if (hasContent) {
            emptyStateText.setVisibility(View.GONE);
        } else {
            emptyStateText.setVisibility(View.VISIBLE);
        }
        // The snackbar action retries by calling onLoadMore on the presenter.
        showSnackbar(appConfig.getString("GeneralErrorNoInternetConnection"),
                getString(R.string.snackbar_error_action),
                0, view -> getPresenter().onLoadMore());
    }

    @Override
    public void showUnknownError(boolean hasContent) {
        hideLoading();
        paginationRecyclerView.resetLoading();
        if (hasContent) {
            emptyStateText.setVisibility(View.GONE);
        } else {
            emptyStateText.setVisibility(View.VISIBLE);
        }
        showSnackbar(appConfig.getString("GeneralErrorUnknown"),
                getString(R.string.snackbar_error_action),
                0, view -> getPresenter().onLoadMore());
    }

    @Override
    public void refreshAdapter() {
        chatsAdapter.refresh();
    }

    @Override
    public void scrollToTop() {
        // Posted to the root view, so hiding the adapter's loading state and scrolling run on a
        // later pass of the UI thread's queue.
        getRootView().post(() -> {
            chatsAdapter.hideLoading();
            paginationRecyclerView.scrollToPosition(0);
        });
    }

    @Override
    public void startSelection() {
        if (null != selectionListener) {
            selectionListener.onFiltersCancelled();
        }
        // Pull-to-refresh is disabled while selecting and turned back on in stopSelection.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void stopSelection() {
        if (null != selectionListener) {
            selectionListener.onActionModeDestroyed();
        }
        // Leaving selection clears the adapter's selection before swipe refresh is re-enabled.
        clearChats();
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showTitle(String title) {
        if (null != selectionListener) {
            selectionListener.onQuery(title);
        }
    }

    @Override
    public void addChat(Chat chat) {
        chatsAdapter.toggleSelection(chat);
    }

    @Override
    public void clearChats() {
        chatsAdapter.clearSelection();
    }

    @Override
    public void showChatsRemoved(int count) {
        // For a count of 3 the message reads "3 chats removed"; a count of 1 still uses the
        // plural.
        showMessage(count + " chats removed", -1);
    }


    @Override
    public void updateChats(List<Chat> chats) {
        // Unlike showChats, this updates the adapter at once rather than posting, and leaves the
        // empty-state and list visibility unchanged.
        hideLoading();
        chatsAdapter.setChats(chats);
    }

    @Override
    public void showNetworkErrorRetry() {
        // Both retry variants call destroyChats on the presenter from the snackbar action, not
        // onLoadMore as the hasContent variants do.
        showSnackbar(appConfig.getString("GeneralErrorNoInternetConnection"),
                getString(R.string.snackbar_error_action),
                0, view -> getPresenter().destroyChats());
    }

    @Override
    public void showUnknownErrorRetry() {
        showSnackbar(appConfig.getString("GeneralErrorUnknown"),
                getString(R.string.snackbar_error_action),
                0, view -> getPresenter().destroyChats());
    }

    @Override
    public void showSnackbar(String text) {
        showMessage(text, -1);
    }

    @Override
    public void enableChatActions() {
        // enableChatActions, disableChatActions, showChatActions and hideChatActions each forward
        // to one host callback (onArchive, onPin, onUnblock, onReport). Each does nothing when no
        // host listener is attached.
        if (null != selectionListener) {
            selectionListener.onArchive();
        }
    }

    @Override
    public void disableChatActions() {
        if (null != selectionListener) {
            selectionListener.onPin();
        }
    }

    @Override
    public void showChatActions() {
        if (null != selectionListener) {
            selectionListener.onUnblock();
        }
    }

    @Override
    public void hideChatActions() {
        if (null != selectionListener) {
            selectionListener.onReport();
        }
    }

    public void reloadChats() {
        // These pass-throughs let the host drive the presenter. All of them except refreshChats
        // assume a presenter already exists.
        getPresenter().reloadChats();
    }

    public void stopChats() {
        getPresenter().stopChats();
    }

    public void destroyChats() {
        getPresenter().destroyChats();
    }

    public void refreshChats() {
        // Does nothing when no presenter exists yet; refreshChatsNow makes the same call without
        // this check.
        if (getPresenter() != null) {
            getPresenter().onRefresh();
        }
    }

    public void pauseChats() {
        getPresenter().pauseChats();
    }


    public void refreshChatsNow() {
        getPresenter().onRefresh();
    }

    private void setupRecyclerView(int currentPage) {
        // Only onLoadMore does anything; fling and scroll-idle events are ignored.
        PaginationRecyclerView.PaginationCallback callback = new PaginationRecyclerView.PaginationCallback() {
            @Override
            public void onFling() {
            }

            @Override
            public void onScrollIdle() {
            }

            @Override
            public void onLoadMore() {
                getPresenter().onLoadMore();
            }
        };

        // currentPage is the value the presenter's getChatCount returned in onCreateView.
        paginationRecyclerView.setPaginationCallback(callback, currentPage);

        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(getActivity());
        layoutManager.setOrientation(1);
        paginationRecyclerView.setLayoutManager(layoutManager);

        // onChatSelected is routed to onChatLongClicked, and onChatClick to onChatClicked; the id
        // argument is unused.
        InboxChatsAdapter.ChatItemListener chatItemListener = new InboxChatsAdapter.ChatItemListener() {
            @Override
            public void onChatSelected(Chat chat) {
                getPresenter().onChatLongClicked(chat);
            }

            @Override
            public void onChatClick(int id, Chat chat) {
                getPresenter().onChatClicked(chat);
            }
        };
        // The adapter receives the host listener as it stands now, which is null if onAttach found
        // none.
        chatsAdapter = new InboxChatsAdapter(
                imageLoader, appConfig, apiService, apiClient, chatManager, chatHelper, listener, chatItemListener);

        paginationRecyclerView.setAdapter(chatsAdapter);
        // Setting no item animator makes adapter changes apply without RecyclerView's default
        // change animations.
        paginationRecyclerView.setItemAnimator(null);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // Pull-to-refresh reaches the same onRefresh as refreshChats and refreshChatsNow.
        swipeRefreshLayout.setOnRefreshListener(() -> getPresenter().onRefresh());
    }

}
