/*
 * Base screen for a paged, pull-to-refresh list of the users in one relationship set, which each
 * subclass names through getRelationshipSet(). onCreate injects dependencies and reads the list
 * type, and onCreateView binds the views and builds the adapter. onResume subscribes the listener
 * and loads data, and onPause unsubscribes it. UsersManager pushes results through usersListener,
 * which ignores most events whose set differs from this screen's set. The adapter requests further
 * pages through a callback, and an optional empty layout is shown while the adapter is empty.
 */
package com.cyrabex.users.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.adapters.SimpleDataObserver;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.ValueCallback;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.objects.User;
import com.cyrabex.profile.details.ProfileDetailsActivity;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.users.model.RelationshipSetWithDirection;
import com.cyrabex.users.model.UsersManager;
import com.cyrabex.widgets.ActionAlert;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.List;

public abstract class BaseUsersFragment extends CyrabexFragment {

    protected UsersManager usersManager;
    protected ConfigManager config;
    protected UserRepositoryFacade userApi;
    protected RelationshipController relationships;
    protected UserListType listType;

    @BindView(R.id.action_alert)
    protected ActionAlert actionAlert;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(android.R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    View emptyLayout;
    /**
     * Created in setupAdapter, so it is null until onCreateView has run. The listener callbacks
     * rely on it, and they arrive only after onResume.
     */
    protected UserListAdapter adapter;

    private UsersManager.Listener usersListener = new UsersManager.Listener() {
        @Override
        protected void onUsersLoaded(List<User> usersPage, RelationshipSetWithDirection setLoaded, boolean replaceExisting) {
            // replaceExisting marks a fresh first page, so the old rows are cleared before the
            // page is added. The progress row stays only while the manager reports more pages for
            // that set.
            if (setLoaded.equals(getRelationshipSet())) {
                if (replaceExisting) {
                    adapter.clear();
                }
                showUsers(usersPage);
                adapter.setShowProgress(usersManager.hasMore(setLoaded));
            }
        }

        @Override
        protected void onUserLoaded(User loadedUser, RelationshipSetWithDirection setLoaded) {
            // The refresh spinner stops for any loaded user, even one from another set; only the
            // adapter update is filtered.
            swipeRefreshLayout.setRefreshing(false);
            if (setLoaded.equals(getRelationshipSet())) {
                adapter.addUser(loadedUser);
            }
        }

        @Override
        protected void onUserRemoved(User user, RelationshipSetWithDirection setRemoved) {
            if (setRemoved.equals(getRelationshipSet())) {
                adapter.removeUser(user);
            }
        }

        @Override
        public void onRemovedAll(RelationshipSetWithDirection setRemoved) {
            // After everything in the set is removed, the list is emptied and the first page is
            // requested again. The progress row shows until results arrive.
            if (getRelationshipSet().equals(setRemoved)) {
                adapter.clear();
                usersManager.loadInitialItems(setRemoved);
                adapter.setShowProgress(true);
            }
        }

        @Override
        protected void onError(String errorMessage) {
            showError(errorMessage);
        }

        @Override
        protected void onFavoriteStatusChanged(User user, boolean isFavorite) {
            // actionAlert is an optional binding and is null in layouts that lack it, so the alert
            // is skipped there.
            if(actionAlert != null) {
                actionAlert.setAlertIcon(isFavorite ? R.drawable.star_1col_red : R.drawable.star_1col);
                actionAlert.setAlertTextRef(isFavorite ? "RequestResultFavs" : "RequestResultFavsRemoved");
                actionAlert.show();
            }
            // Looks up the repository copy of the user by id and refreshes its relationship only
            // when the repository holds that user.
            com.cyrabex.api.entity.User apiUser =
                    userApi.getUser(user.userId);
            if(apiUser!=null) {
                relationships.refreshRelationship(apiUser);
            }
        }

        @Override
        protected void onBlockedByMeStatusChanged(User user, boolean isBlocked) {
            if(actionAlert != null) {
                actionAlert.setAlertIcon(R.drawable.block_icon);
                actionAlert.setAlertTextRef(isBlocked ? "RequestResultBlock" : "RequestResultUnblock");
                actionAlert.show();
            }
        }

        @Override
        protected void onProgressStatusChanged(boolean inProgress) {
            // The pull-to-refresh spinner is only ever turned off here, once work ends; starting
            // work never turns it on.
            if (!inProgress) {
                swipeRefreshLayout.setRefreshing(false);
            }
            adapter.setShowProgress(inProgress);
        }
    };

    protected void showUsers(List<User> usersPage) {
        adapter.addAll(usersPage);
    }

    public void reloadUsers() {
        usersManager.reloadUsers(getRelationshipSet());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getAppComponent().inject(this);
        // A missing bundle or a missing type key falls back to DEFAULT. listType must be set here
        // because setupAdapter reads it later.
        if (getArguments() != null && getArguments().containsKey("type")) {
            listType = (UserListType) getArguments().getSerializable("type");
        } else {
            // Default list type
            listType = UserListType.DEFAULT;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding must come before setupAdapter and the refresh listener, since both use the bound
        // views.
        ButterKnife.bind(this, view);
        setupAdapter();
        swipeRefreshLayout.setOnRefreshListener(() -> {
            trackEvent("PullToRefresh");
            reloadUsers();
        });
        return view;
    }

    protected void setupAdapter() {
        adapter = UserListAdapter.create(listType, profileOpener);
        // The callback runs when the adapter wants the next page, and it reads the current set
        // again at that moment.
        adapter.attachTo(recyclerView, () -> usersManager.loadMoreWithLastFilter(getRelationshipSet()));
        if(emptyLayout!=null) {
            showEmptyView(
                    ButterKnife.findById(emptyLayout, R.id.empty_image),
                    ButterKnife.findById(emptyLayout, R.id.empty_text)
            );
            // Visibility is recomputed on each onChanged notification, and the call after the
            // registration sets the initial state.
            adapter.registerAdapterDataObserver(new SimpleDataObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView();
                }
            });
            updateEmptyView();
        }
    }

    /**
     * Hook for subclasses to fill in the empty image and text; the base leaves them as the layout
     * defines them.
     */
    protected void showEmptyView(ImageView emptyImage, CyrabexTextView emptyText) {
    }

    private void updateEmptyView() {
        if(emptyLayout!=null) {
            emptyLayout.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    protected int getLayoutResId() {
        return R.layout.base_refreshable_recyclerview_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing before loading lets callbacks from the loads started in loadUsersIfNeeded
        // reach this fragment.
        usersManager.subscribe(usersListener);
        loadUsersIfNeeded();
    }

    protected void loadUsersIfNeeded() {
        // We load the users if we haven't
        // or if our loaded data is no longer valid
        if (!usersManager.loadedDataIsValid(getRelationshipSet())) {
            adapter.clear();
        }
        // An adapter that still holds valid rows from before the pause keeps them, so returning to
        // the screen does not fetch the first page again.
        if (adapter.isEmpty()) {
            usersManager.loadInitialItems(getRelationshipSet());
        }

        // Blocked users that have not been removed yet are added to every list except the outgoing
        // blocked list.
        if(!getRelationshipSet().equals(RelationshipSetWithDirection.BLOCKED_OUTGOING)) {
            for (User user : usersManager.getBlockedUnremoved(getRelationshipSet())) {
                adapter.addUser(user);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener subscribed in onResume(), so this fragment stops receiving UsersManager
        // callbacks.
        usersManager.unsubscribe(usersListener);
    }

    @Override
    protected void showError(final String errorMessage) {
        Snackbar.make(swipeRefreshLayout, errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    protected abstract RelationshipSetWithDirection getRelationshipSet();

    /**
     * Opens the profile of the tapped user with request code 9000, so the result comes back to
     * this fragment's onActivityResult.
     */
    private ValueCallback<User> profileOpener = user ->
            startActivityForResult(ProfileDetailsActivity.createIntent(getActivity(), user.getUserId()), 9000);
}
