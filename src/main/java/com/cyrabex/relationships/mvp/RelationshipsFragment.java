/*
 * Base screen that shows one category of relationship users as a paged, pull-to-refresh list;
 * subclasses supply the empty-state text and icon, the relationship type ids and the analytics
 * tracker. It acts as the View2 of a model-view-presenter trio. createModel builds a
 * RelationshipsModelImpl from the injected services, and createPresenter wraps it in a
 * RelationshipsPresenterImpl, which calls back into the show methods here. createModel passes the
 * injected fields on, so it depends on onCreate having injected them. Scrolling, refresh and tab
 * changes go to the presenter, and results come back through showList, showEmptyState and the two
 * error methods.
 */
package com.cyrabex.relationships.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.relationships.tracking.RelationshipsTracker;
import com.cyrabex.relationships.ui.RelationshipsAdapter;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.List;

import javax.inject.Inject;

/**
 * Common logic for relationships screens
 */
public abstract class RelationshipsFragment extends BaseFragment<RelationshipsContract.View2, RelationshipsContract.Model, RelationshipsContract.Presenter> implements RelationshipsContract.View2 {

    /**
     * Passed to the model, which sends each page request operation through it.
     */
    @Inject RequestSender settingsManager;
    @Inject SafeEventBus eventBus;
    @Inject UserRepositoryFacade userApi;
    /**
     * Passed to the model as the helper that drops the current user from each page, and to the
     * adapter.
     */
    @Inject UserDisplayHelper relationshipsApi;
    @Inject AccountManager accountManager;
    /**
     * Supplies the error texts looked up by key in the error methods and is handed to the adapter;
     * getConfigManager exposes it.
     */
    @Inject ConfigStrings configManager;
    @Inject ImageLoader imageLoader;

    /**
     * These four views are assigned by RelationshipsFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.flames_list) PaginationRecyclerView paginationRecyclerView;
    @BindView(R.id.flames_progress_bar) ProgressBar progressBar;
    @BindView(R.id.flames_empty_state) CyrabexTextView emptyStateView;
    @BindView(R.id.flames_swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in setupList, so onActivityResult and notifyListChanged rely on onCreateView having
     * run first.
     */
    private RelationshipsAdapter adapter;
    /**
     * Set only when the hosting context implements Navigator, otherwise null. onAttach runs before
     * onCreateView, so the value is already settled when setupList hands it to the adapter.
     */
    private RelationshipsContract.Navigator navigator;

    /**
     * Text to show in empty state
     * @return message text
     */
    protected abstract String getEmptyMessage();

    /**
     * Drawable for empty state
     * @return drawable res id
     */
    @DrawableRes
    protected abstract int getEmptyIconRes();

    /**
     * Which types of relationships to display
     * @return supported types
     */
    protected abstract int[] getRelationshipTypes();

    /**
     * Analytics tracker for the screen
     * @return tracker to use
     */
    protected abstract RelationshipsTracker createTracker();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection goes through the application's component, so the host's Application must be an
        // AppCyrabex or this cast throws.
        final AppCyrabex app = (AppCyrabex)getActivity().getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Places the subclass icon in the top drawable slot, above the empty-state text.
        emptyStateView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyIconRes(), 0, 0);

        // The page size passes from the presenter to the model, which returns LOAD_LIMIT of 50;
        // the list uses it to decide when to ask for more.
        setupList(getPresenter().getPageSize());
        setupRefresh();

        // The screen stays in the loading state until the first response reaches showList,
        // showEmptyState or an error method.
        showLoading();

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relationships;
    }

    @Override
    protected RelationshipsContract.Model createModel() {
        // The subclass's relationship type ids decide which bus responses the model accepts.
        return new RelationshipsModelImpl(eventBus, relationshipsApi, userApi, accountManager, settingsManager, getRelationshipTypes());
    }

    @Override
    protected RelationshipsContract.Presenter createPresenter(RelationshipsContract.View2 view, RelationshipsContract.Model model) {
        return new RelationshipsPresenterImpl(view, model);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Navigator is allowed; navigator then stays null.
        if (context instanceof RelationshipsContract.Navigator) {
            navigator = (RelationshipsContract.Navigator) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no reference to the activity after detaching.
        navigator = null;
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9000 together with RESULT_OK removes a user; a result that yields no
        // user changes nothing.
        if (requestCode == 9000) {
            if (resultCode == Activity.RESULT_OK) {
                final User user = extractUser(data);
                if (user != null) {
                    adapter.removeUser(user);
                }
            }
        }
    }

    /**
     * Hides the list and the empty state and shows both the progress bar and the swipe spinner. It
     * runs at start, on refresh and on a tab change.
     */
    @Override public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        paginationRecyclerView.setVisibility(View.GONE);

        swipeRefreshLayout.setRefreshing(true);
    }

    @Override public void showEmptyState() {
        swipeRefreshLayout.setRefreshing(false);
        emptyStateView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        paginationRecyclerView.setVisibility(View.GONE);
        // The list's pagination is reset in every result state: here, in showList and in both
        // error methods.
        paginationRecyclerView.resetLoading();

        // The text is fetched from the subclass each time the empty state is shown.
        emptyStateView.setText(getEmptyMessage());
    }

    @Override public void showList(List<User> users) {
        paginationRecyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        paginationRecyclerView.resetLoading();

        // The adapter receives the model's whole accumulated, sorted list, not just the latest
        // page.
        adapter.setUsers(users);
    }

    /**
     * The list stays visible if it was shown before; otherwise it is hidden and the error text goes
     * into the empty state. The toast appears in both cases.
     */
    @Override public void showNetworkError(boolean shownAtLeastOnce) {
        paginationRecyclerView.resetLoading();
        swipeRefreshLayout.setRefreshing(false);

        progressBar.setVisibility(View.GONE);
        paginationRecyclerView.setVisibility(shownAtLeastOnce ? View.VISIBLE : View.GONE);

        String message = configManager.getString("GeneralErrorNoInternetConnection");
        if (!shownAtLeastOnce) {
            emptyStateView.setText(message);
            emptyStateView.setVisibility(View.VISIBLE);
        }

        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Follows the same layout rules as showNetworkError; only the config key of the message
     * differs.
     */
    @Override public void showUnknownError(boolean shownAtLeastOnce) {
        paginationRecyclerView.resetLoading();
        swipeRefreshLayout.setRefreshing(false);

        progressBar.setVisibility(View.GONE);
        paginationRecyclerView.setVisibility(shownAtLeastOnce ? View.VISIBLE : View.GONE);

        String message = configManager.getString("GeneralErrorUnknown");
        if (!shownAtLeastOnce) {
            emptyStateView.setText(message);
            emptyStateView.setVisibility(View.VISIBLE);
        }

        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override public void notifyListChanged() {
        // Reached when the model got a page with a count of 0, so the adapter's loading indicator
        // is hidden.
        adapter.hideLoading();
    }

    /**
     * The presenter turns the position into the model's tab value. The tracker logs position 0 as
     * received and any other position as sent.
     */
    public void selectTab(int position) {
        getPresenter().onFilterChanged(position);
        trackTabView(position);
    }

    public ConfigStrings getConfigManager() {
        return configManager;
    }

    private void trackTabView(int position) {
        // A new tracker is created for every tab selection.
        final RelationshipsTracker tracker = createTracker();
        if (position == 0) {
            tracker.trackViewReceived();
        } else {
            tracker.trackViewSent();
        }
    }

    private void setupList(int pageSize) {
        // Only onLoadMore is forwarded to the presenter; fling and idle-scroll events are ignored.
        PaginationRecyclerView.PaginationCallback callback = new PaginationRecyclerView.PaginationCallback() {
            @Override public void onLoadMore() {
                getPresenter().onLoadMore();
            }

            @Override public void onFling() {

            }

            @Override public void onScrollIdle() {

            }
        };

        paginationRecyclerView.setPaginationCallback(callback, pageSize);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        paginationRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = createAdapter(imageLoader, configManager, relationshipsApi, userApi, navigator);
        paginationRecyclerView.setAdapter(adapter);
        // A null item animator turns off RecyclerView item animations.
        paginationRecyclerView.setItemAnimator(null);
    }

    /**
     * Overridable hook that lets a subclass supply its own adapter. It receives the navigator as
     * it stands when setupList runs, which may be null.
     */
    protected RelationshipsAdapter createAdapter(ImageLoader imageLoader, ConfigStrings configManager, UserDisplayHelper relationshipsApi, UserRepositoryFacade userApi, RelationshipsContract.Navigator navigator) {
        return new RelationshipsAdapter(imageLoader, configManager, relationshipsApi, userApi, navigator);
    }

    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // A swipe makes the presenter show loading and has the model reload from offset 0.
        swipeRefreshLayout.setOnRefreshListener(() -> getPresenter().onRefresh());
    }

    /**
     * Prefers a full User parcel under extra_user. Otherwise it looks up extra_user_id in the
     * repository, where -1 means no id was sent, and returns null when neither extra is present.
     */
    private User extractUser(Intent data) {
        User user;
        Parcelable parcelable = data.getParcelableExtra("extra_user");
        if (parcelable != null) {
            user = (User) parcelable;
        } else {
            int userId = data.getIntExtra("extra_user_id", -1);
            user = userId != -1 ? userApi.getUser(userId) : null;
        }
        return user;
    }
}
