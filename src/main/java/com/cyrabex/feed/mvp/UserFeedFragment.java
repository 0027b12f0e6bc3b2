/*
 * Shows a paged grid of user cards for the feed screen and passes every user action on it to a
 * presenter. The presenter calls back through the FeedContract.View2 methods to switch between
 * loading, content, location-error and snackbar states. initViews builds the grid, swipe refresh,
 * location callback and ad views once the layout is bound. The column count comes from the
 * fragment arguments and picks both the card layouts and the span rules. Navigation goes to the
 * host activity held in userFeedView, which is set in onAttach and cleared in onDetach. Activity
 * results feed filters and edited or removed users back into the adapter.
 */
package com.cyrabex.feed.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.ad4screen.sdk.A4S;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedUser;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.billing.BoostTimer;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.storage.ServerClock;
import com.cyrabex.common.ui.Readiness;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.AppAnalytics;
import com.cyrabex.feed.analytics.FeedAnalytics;
import com.cyrabex.feed.cache.FeedBitmapCache;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.feed.ui.pager.UserFeedAdapter;
import com.cyrabex.feed.ui.viewholder.DiscoveryHeaderViewHolder;
import com.cyrabex.feed.ui.viewholder.UserFeedViewHolder;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.location.LocationSettingsHelper;
import com.cyrabex.location.UserLocationHelper;
import com.cyrabex.main.ToolbarButtons;
import com.cyrabex.messaging.MessageDispatcher;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;
import com.cyrabex.view.recyclerview.SpacingItemDecoration;

import java.util.List;

/**
 * Feed screen view. Layout, pagination and ads are set up in initViews; the presenter decides
 * what to show. The host activity is expected to implement FeedContract.UserFeedView for
 * navigation.
 */
public class UserFeedFragment extends BaseFragment<FeedContract.View2, FeedContract.Model, FeedContract.Presenter>
        implements FeedContract.View2, Readiness {

    @BindView(R.id.user_feed_no_location_permission_error)
    ViewGroup noLocationPermissionErrorView;

    @BindView(R.id.user_feed_list_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.user_feed_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.user_feed_list)
    PaginationRecyclerView paginationRecyclerView;

    @BindView(R.id.user_feed_filter_bar)
    ViewGroup filterBarView;

    @BindView(R.id.user_feed_filter_bar_title)
    TextView filterBarTitleView;

    @BindView(R.id.user_feed_filter_bar_reset)
    ImageView filterBarResetView;

    @BindView(R.id.user_feed_list_approval_bar)
    TextView approvalBar;

    @BindView(R.id.user_feed_banner_ad)
    AdContainerView bannerAdView;

    @BindView(R.id.user_feed_fullscreen_ad)
    AdContainerView fullscreenAdView;


    @Inject
    MessageDispatcher messageDispatcher;
    @Inject
    ChatManager chatManager;
    @Inject
    RequestSender requestSender;
    @Inject
    ProfileFilterApi profileFilterApi;
    @Inject
    ConnectivityChecker connectivityChecker;
    @Inject
    UserApi userApi;
    @Inject
    ImageLoader imageLoader;
    @Inject
    FeedFilterManager feedFilterManager;
    @Inject
    UserApi api;
    @Inject
    AccountManager accountManager;
    @Inject
    SafeEventBus safeEventBus;
    @Inject
    AppAnalytics appAnalytics;
    @Inject
    UserLocationHelper userLocationHelper;
    @Inject
    LocationSettingsHelper locationSettingsHelper;
    @Inject
    FeedBitmapCache feedBitmapCache;
    @Inject
    UserRepositoryFacade userRepository;
    @Inject
    FilterPreferences filterPreferences;
    @Inject
    UserDisplayHelper userDisplayHelper;
    @Inject
    ConfigStrings configStrings;
    @Inject
    OperationCache operationCache;
    @Inject
    CompositePurchaseStore purchaseStore;
    @Inject
    ServerClock serverClock;
    @Inject
    Gson gson;
    @Inject
    FeedAnalytics feedAnalytics;
    @Inject
    BoostTimer boostTimer;
    @Inject
    AdPool adPool;
    @Inject
    AdDisplayPolicy adDisplayPolicy;
    @Inject
    AuthPolicy authPolicy;
    @Inject
    A4S a4s;

    /**
     * Kept so showHeaderUsers can install a span lookup on the same manager that setupList gave
     * the list.
     */
    private GridLayoutManager gridLayoutManager;
    private UserFeedAdapter adapter;
    /**
     * Read from the arguments in initViews before setupList uses it: 1 or less gives large cards,
     * exactly 2 gives medium cards, and 3 or more gives compact cards.
     */
    private int columns;
    /**
     * Null unless the host activity implements FeedContract.UserFeedView, and null again after
     * onDetach. The listeners below and showVideo call it directly, so they rely on a host that
     * implements the interface.
     */
    private FeedContract.UserFeedView userFeedView;

    /**
     * Set in setupAds from whether the pool already holds a banner view. setupBannerType asks the
     * banner to load only when this is false.
     */
    private boolean bannerAdReady = false;

    /**
     * Card callbacks from the adapter. Most of them log an analytics event, then either ask the
     * presenter to act on the user or hand navigation to the host activity.
     */
    private final UserFeedViewHolder.UserFeedListener userFeedListener = new UserFeedViewHolder.UserFeedListener() {
        @Override
        public void onFlameToggled(User user) {
            feedAnalytics.trackFlameSent(String.valueOf(user.getUserId()));
            getPresenter().toggleFlame(user);
        }

        @Override
        public void onUserClicked(User user, int position) {
            // position is the adapter position of the tapped card, passed on as is to analytics.
            feedAnalytics.trackProfileTap(position);
            userFeedView.openProfile(user.getUserId());
        }

        @Override
        public void onProfileOpened(User user) {
            feedAnalytics.trackChat();
            userFeedView.openChat(user);
        }

        @Override
        public void onMessageClicked(User user) {
            feedAnalytics.trackFavourite();
            getPresenter().sendMessage(user);
        }

        @Override
        public void onLikeClicked(User user) {
            getPresenter().sendUnziipRequest(user);
        }

        @Override
        public void onVideoClicked(Video video) {
            getPresenter().openVideo(video);
        }
    };
    /**
     * Callbacks from the discovery header row. An item click opens the profile for the id it
     * carries, and the boost item opens the boost screen through the host.
     */
    private final DiscoveryHeaderViewHolder.DiscoveryListener discoveryListener = new DiscoveryHeaderViewHolder.DiscoveryListener() {
        @Override
        public void onItemClick(int id, int type) {
            feedAnalytics.trackItemClick(type);
            userFeedView.openProfile(id);
        }

        @Override
        public void onBoostClick() {
            feedAnalytics.trackBoostItemClick();
            userFeedView.showBoost();
        }
    };

    /**
     * Columns go into the arguments so the value survives fragment recreation. initViews reads it
     * back.
     */
    public static UserFeedFragment newInstance(int columns) {
        UserFeedFragment fragment = new UserFeedFragment();
        Bundle args = new Bundle();
        args.putInt("columns", columns);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, so every injected field is set before this fragment's views are
        // created.
        AppCyrabex.getComponent().getFeedComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null bundle means a fresh start with no list state to restore.
        if (savedInstanceState != null) {
            // Restore the list's saved layout state.
            Parcelable savedRecyclerLayoutState = savedInstanceState.getParcelable("RecyclerViewState");
            // This runs after the views exist and uses the layout manager that setupList
            // installed. The key must match the one written in onSaveInstanceState.
            paginationRecyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerLayoutState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        a4s.setInAppDisplayLocked(false);

        getPresenter().onResume();
        // adapter is created in initViews, so this relies on the views having been set up before
        // the first resume.
        adapter.refreshUsers();
        // The null checks cover the time after unbind has set the bound ad views to null.
        if (fullscreenAdView != null) {
            fullscreenAdView.resumeAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fullscreenAdView != null) {
            fullscreenAdView.pauseAd();
        }
    }

    @Override
    public void onStop() {
        if (fullscreenAdView != null) {
            // The fullscreen ad is destroyed on every stop, so a later showFullscreenAd starts
            // again from loadAd.
            fullscreenAdView.destroyAd();
        }
        if (adPool != null) {
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the grid's layout state under the same key that onActivityCreated reads back.
        outState.putParcelable("RecyclerViewState", paginationRecyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the location helper first, whatever its request code.
        locationSettingsHelper.onActivityResult(requestCode, resultCode, data);

        // A filters extra is applied through the presenter whatever the request code was. A result
        // without that extra skips this step.
        if (data != null) {
            Parcelable parcel = data.getParcelableExtra("com.cyrabex.INTENT_EXTRA_FILTERS");
            if (parcel != null) {
                UserFeedFilter filter = (UserFeedFilter) parcel;
                getPresenter().applyFilter(filter);
            }
        }

        // A result flagged as a removal is checked separately from the request code and takes the
        // user out of the list.
        if (isUserRemoved(resultCode, data)) {
            User remove = resolveUser(data);
            adapter.removeUser(remove);
        }

        // For the four request codes accepted by isCallbackResult, the returned user replaces its
        // card in place. A null resolved user is ignored.
        if (isCallbackResult(requestCode, resultCode, data)) {
            User user = resolveUser(data);
            if (user != null) {
                updateUser(user);
            }
        }
    }

    /**
     * Prefers the full User parcel under extra_user; otherwise it looks up extra_user_id in the
     * repository, where -1 means absent. For example, no parcel and id 42 gives
     * userRepository.getUser(42), while no parcel and no id gives null.
     */
    private User resolveUser(Intent data) {
        Parcelable parcel = data.getParcelableExtra("extra_user");
        User user;
        if (parcel != null) {
            user = (User) parcel;
        } else {
            int userId = data.getIntExtra("extra_user_id", -1);
            user = userId != -1 ? userRepository.getUser(userId) : null;
        }
        return user;
    }

    /**
     * True only for one of these four request codes together with RESULT_OK and non-null data. Any
     * other request code returns false, even on success.
     */
    private boolean isCallbackResult(int requestCode, int resultCode, Intent data) {
        return (requestCode == 9001
                || requestCode == 9003
                || requestCode == 9000
                || requestCode == 9002)
                && resultCode == Activity.RESULT_OK
                && data != null;
    }

    /**
     * False when data is null. Otherwise it needs both the RESULT_USER_REMOVED extra set to true
     * and RESULT_OK.
     */
    private boolean isUserRemoved(int resultCode, Intent data) {
        boolean userIsRemoved = false;
        if (data != null) {
            userIsRemoved = data.getBooleanExtra("RESULT_USER_REMOVED", false) && resultCode == Activity.RESULT_OK;
        }
        return userIsRemoved;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeedContract.UserFeedView) {
            userFeedView = (FeedContract.UserFeedView) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the activity once detached.
        userFeedView = null;
        super.onDetach();
    }

    /**
     * Clearing the listeners here stops a late ad callback from reaching hideFullscreenAd or the
     * banner after the view is gone.
     */
    @Override
    public void onDestroyView() {
        fullscreenAdView.setAdListener(null);
        bannerAdView.setAdListener(null);
        super.onDestroyView();
    }

    @Override
    protected String getScreenName() {
        return "UserFeedFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_feed;
    }

    @Override
    protected FeedContract.Model createModel() {
        // Reads only injected fields, so it is valid only after the injection in onCreate.
        return new FeedModel(
                safeEventBus,
                accountManager,
                requestSender,
                feedFilterManager,
                userRepository,
                userDisplayHelper,
                userLocationHelper,
                configStrings,
                adDisplayPolicy);
    }

    @Override
    protected FeedContract.Presenter createPresenter(FeedContract.View2 view, FeedContract.Model model) {
        // The presenter drives this fragment through the View2 methods and reads its data through
        // the model built above.
        return new FeedPresenter(view, model, connectivityChecker, userDisplayHelper, userRepository);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Must be read before setupList, which needs it for the span count and the card layouts.
        columns = getArguments().getInt("columns");

        // The presenter's page size is handed to the list together with the load-more callback.
        setupList(getPresenter().getPageSize());
        setupSwipeRefresh();
        setupLocation();
        setupAds();
    }

    /**
     * Rebinds every card from the adapter's current data.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // A pull reloads the first page. showFeedPage and the two first-page error callbacks turn
        // the spinner off again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            feedAnalytics.trackPullToRefresh();
            getPresenter().loadFeed();
        });
    }

    /**
     * Card layouts depend on columns. More than 2 gives the small set with compactCards, exactly 2
     * gives the medium set, and 1 or less gives one large layout with largeCards. Ids a size does
     * not use stay -1; for example, columns 3 gives the small no-media, photo, video and pending
     * layouts with layoutId -1.
     */
    private void setupList(int pageSize) {
        paginationRecyclerView.setPaginationCallback(new PaginationRecyclerView.PaginationCallback() {
            @Override
            public void onLoadMore() {
                getPresenter().loadMore();
            }
        }, pageSize);
        gridLayoutManager = new GridLayoutManager(getActivity(), columns);
        paginationRecyclerView.setLayoutManager(gridLayoutManager);
        paginationRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.user_feed_grid_spacing));
        int layoutId;
        int layoutIdNoMedia;
        int layoutIdWithPhoto;
        int layoutIdWithVideo;
        int layoutIdPending;
        boolean largeCards = false;
        boolean compactCards = false;
        if (columns > 2) {
            // Compact layout.
            layoutId = -1;
            layoutIdNoMedia = R.layout.user_feed_item_small_no_media;
            layoutIdWithPhoto = R.layout.user_feed_item_small_photo;
            layoutIdWithVideo = R.layout.user_feed_item_small_video;
            layoutIdPending = R.layout.user_feed_item_small_pending;
            compactCards = true;
        } else if (columns > 1) {
            // Medium layout.
            layoutId = R.layout.user_feed_item_medium;
            layoutIdNoMedia = R.layout.user_feed_item_medium_no_media;
            layoutIdWithPhoto = R.layout.user_feed_item_medium_photo;
            layoutIdWithVideo = R.layout.user_feed_item_medium_video;
            layoutIdPending = R.layout.user_feed_item_medium_pending;
        } else {
            // Large layout.
            layoutId = R.layout.user_feed_item_large;
            layoutIdNoMedia = -1;
            layoutIdWithPhoto = -1;
            layoutIdWithVideo = -1;
            layoutIdPending = -1;
            largeCards = true;
        }
        // Large cards use the constructor that takes a single layout. The other two sizes pass the
        // four per-state layouts instead.
        if (largeCards) {
            adapter = new UserFeedAdapter(
                    feedBitmapCache,
                    filterPreferences,
                    userRepository,
                    boostTimer,
                    userDisplayHelper,
                    chatManager,
                    configStrings,
                    feedAnalytics,
                    imageLoader,
                    serverClock,
                    adPool,
                    layoutId,
                    columns,
                    largeCards,
                    compactCards,
                    userFeedListener,
                    discoveryListener);
        } else {
            adapter = new UserFeedAdapter(
                    feedBitmapCache,
                    filterPreferences,
                    userRepository,
                    boostTimer,
                    userDisplayHelper,
                    chatManager,
                    configStrings,
                    feedAnalytics,
                    imageLoader,
                    serverClock,
                    adPool,
                    layoutIdNoMedia,
                    layoutIdWithPhoto,
                    layoutIdWithVideo,
                    layoutIdPending,
                    columns,
                    largeCards,
                    compactCards,
                    userFeedListener,
                    discoveryListener);
        }
        paginationRecyclerView.setAdapter(adapter);
    }

    private void setupLocation() {
        // The helper reports its outcome here, and onActivityResult forwards every activity result
        // to it. Success and cancel each map to one presenter call.
        locationSettingsHelper.setCallback(new LocationSettingsHelper.LocationSettingsCallback() {
            @Override
            public void onSuccess() {
                getPresenter().onLocationGranted();
            }

            @Override
            public void onCancelled() {
                getPresenter().onLocationFailed();
            }
        });
    }

    @Override
    public void showFilterToolbar() {
        // Both toolbar states set the same title and keep search visible. Only the filter button
        // differs.
        getActivity().setTitle(configStrings.getString("NavigationBrowse"));
        ToolbarButtons.with(getActivity())
                .setFilterVisible(true)
                .setSearchVisible(true);
    }

    @Override
    public void showToolbarNoFilter() {
        getActivity().setTitle(configStrings.getString("NavigationBrowse"));
        ToolbarButtons.with(getActivity())
                .setFilterVisible(false)
                .setSearchVisible(true);

    }

    @Override
    public void showFilterBar(String title) {
        filterBarTitleView.setText(title);
        filterBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterBar() {
        filterBarView.setVisibility(View.GONE);
    }

    @Override
    public void scrollToTop() {
        paginationRecyclerView.scrollToPosition(0);
    }

    /**
     * Hides the list and spinner behind the permission error view. Unlike
     * showLocationPermissionRequest, it shows no snackbar and also hides the filter button.
     */
    @Override
    public void showLocationDenied() {
        noLocationPermissionErrorView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ToolbarButtons.with(getActivity())
                .setFilterVisible(false)
                .setSearchVisible(true);
    }

    @Override
    public void showLocationPermissionRequest() {
        noLocationPermissionErrorView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // The snackbar stays until it is dismissed, for example by showFeedLoading. Its action
        // calls appAnalytics.openSettings, while the error view's button calls
        // requestLocationPermission.
        showSnackbar(configStrings.getString("GPSPermissionLine1"), configStrings.getString("NavigationSettings"), Snackbar.LENGTH_INDEFINITE,
                v -> appAnalytics.openSettings(getActivity()));
    }

    @OnClick(R.id.user_feed_no_location_permission_open_settings)
    public void openLocationPermissionSettings() {
        locationSettingsHelper.requestLocationPermission(getActivity());
    }

    @Override
    public void openLocationSettings() {
        locationSettingsHelper.checkLocationSettings(getActivity());
    }

    @Override
    public void showFeedContent() {
        // Leaves the progress bar as it is; hideFeedLoading is what hides it.
        noLocationPermissionErrorView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        paginationRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFeedLoading() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        paginationRecyclerView.setVisibility(View.GONE);
        noLocationPermissionErrorView.setVisibility(View.GONE);
        // Dismissing the snackbar here clears any indefinite error or empty-result prompt when a
        // new load starts.
        dismissSnackbar();
    }

    @Override
    public void hideFeedLoading() {
        progressBar.setVisibility(View.GONE);
        paginationRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFeedPage(PagedUsersWrapperResponse users) {
        // The first page goes through adapter.setUsers. An empty page leaves an indefinite
        // snackbar whose action reloads the feed from the start.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setUsers(users.getUsers());
        if (users.getUsers().isEmpty()) {
            showSnackbar(configStrings.getString("SummaryNoResultsLabel"), getString(R.string.snackbar_error_action), Snackbar.LENGTH_INDEFINITE, v -> getPresenter().loadFeed());
        }
    }

    @Override
    public void showNextPage(PagedUsersWrapperResponse users) {
        swipeRefreshLayout.setRefreshing(false);
        // resetLoading lets pagination ask for the next page again. This path uses setUsers like
        // showFeedPage, not addUsers like appendUsers.
        paginationRecyclerView.resetLoading();
        adapter.setUsers(users.getUsers());
    }

    @Override
    public void showNoInternetError() {
        // Both first-page errors stop the refresh spinner and let pagination load again, and their
        // retry action reloads the whole feed.
        swipeRefreshLayout.setRefreshing(false);
        paginationRecyclerView.resetLoading();
        showSnackbar(configStrings.getString("GeneralErrorNoInternetConnection"), getString(R.string.snackbar_error_action), Snackbar.LENGTH_LONG, v -> getPresenter().loadFeed());
    }

    @Override
    public void showUnknownError() {
        swipeRefreshLayout.setRefreshing(false);
        paginationRecyclerView.resetLoading();
        showSnackbar(configStrings.getString("GeneralErrorUnknown"), getString(R.string.snackbar_error_action), Snackbar.LENGTH_LONG, v -> getPresenter().loadFeed());
    }

    @Override
    public void appendUsers(PagedUsersWrapperResponse users) {
        adapter.addUsers(users.getUsers());
    }

    @Override
    public void showLoadMoreNoInternet() {
        // Load-more errors retry with loadMore rather than loadFeed, and they leave the refresh
        // spinner alone.
        paginationRecyclerView.resetLoading();
        showSnackbar(configStrings.getString("GeneralErrorNoInternetConnection"), getString(R.string.snackbar_error_action), Snackbar.LENGTH_LONG, v -> getPresenter().loadMore());
    }

    @Override
    public void showLoadMoreUnknownError() {
        paginationRecyclerView.resetLoading();
        showSnackbar(configStrings.getString("GeneralErrorUnknown"), getString(R.string.snackbar_error_action), Snackbar.LENGTH_LONG, v -> getPresenter().loadMore());
    }

    @Override
    public void onUserUpdated(User user) {
        updateUser(user);
    }

    /**
     * Per-user results redraw that user's card first, using the user object the presenter passes,
     * even when the action failed. Only the error variants add a snackbar, and that snackbar has
     * no retry action.
     */
    @Override
    public void onUserNoInternet(User user) {
        updateUser(user);
        showSnackbar(configStrings.getString("GeneralErrorNoInternetConnection"), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onUserUnknownError(User user) {
        updateUser(user);
        showSnackbar(configStrings.getString("GeneralErrorUnknown"), Snackbar.LENGTH_LONG);
    }

    @Override
    public void showFilterError() {
        showSnackbar(configStrings.getString("ErrorGeneralLabel"), getString(R.string.snackbar_error_action), Snackbar.LENGTH_INDEFINITE,
                v -> getPresenter().reloadFilters());
    }

    @Override
    public void showLocationError() {
        showSnackbar(configStrings.getString("UnableToGetLocationError"), getString(R.string.snackbar_error_action), Snackbar.LENGTH_INDEFINITE,
                v -> locationSettingsHelper.checkLocationSettings(getActivity()));
    }

    @OnClick(R.id.user_feed_filter_bar_reset)
    public void removeFilters() {
        getPresenter().clearFilters();
    }

    @Override
    public void onUserLiked(User user) {
        updateUser(user);
    }

    @Override
    public void onUserChatNoInternet(User user) {
        updateUser(user);
        showSnackbar(configStrings.getString("GeneralErrorNoInternetConnection"), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onUserChatUnknown(User user) {
        updateUser(user);
        showSnackbar(configStrings.getString("GeneralErrorUnknown"), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onUserRefreshed(User user) {
        updateUser(user);
    }

    @Override
    public void onUserFlameNoInternet(User user) {
        updateUser(user);
        showSnackbar(configStrings.getString("GeneralErrorNoInternetConnection"), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onUserFlameUnknown(User user) {
        updateUser(user);
        showSnackbar(configStrings.getString("GeneralErrorUnknown"), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The rationale flag looks only at the first requested permission and is false when the
        // array is empty.
        boolean shouldShow = permissions.length > 0 && shouldShowRequestPermissionRationale(
                permissions[0]
        );

        getPresenter().onPermissionResult(requestCode, permissions, grantResults, shouldShow);
    }

    @Override
    public void showVideo(Video video) {
        userFeedView.openVideo(video);
    }

    @Override
    public void onVideoNoInternet(Video video) {
        showSnackbar(configStrings.getString("GeneralErrorNoInternetConnection"), Snackbar.LENGTH_LONG);
    }

    @Override
    public void showApprovalBar() {
        approvalBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideApprovalBar() {
        approvalBar.setVisibility(View.GONE);
    }

    @Override
    public void clearUsers() {
        // Uses the same adapter call that onResume makes.
        adapter.refreshUsers();
    }

    @Override
    public void updateUser(User user) {
        adapter.updateUser(user);
    }

    @Override
    public void showHeaderUsers(List<FeedUser> users) {
        // Each call replaces any earlier lookup. With 3 columns and a non-empty header list,
        // position 0 spans 3, any item of view type 2 spans 3, and the rest span 1. With an empty
        // header list, only view type 2 items widen.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span = 1;
                int headerIndex = 0;
                int viewType = adapter.getItemViewType(position);
                // View type 2 and the header row take the full width.
                if (viewType == 2) {
                    span = columns;
                } else if (users.size() > 0 && position == headerIndex) {
                    span = columns;
                }
                return span;
            }
        });
        adapter.setHeaderUsers(users);
    }

    @Override
    public void notifyReady() {
        // Forwards the Readiness signal to the presenter.
        getPresenter().onReady();
    }

    @Override
    public void showFullscreenAd() {
        // The view is made visible before the load. A failed load hides it again through the
        // listener set in setupAds.
        fullscreenAdView.setVisibility(View.VISIBLE);
        fullscreenAdView.loadAd();
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike GONE. The pool is then asked to load
     * another interstitial.
     */
    public void hideFullscreenAd() {
        fullscreenAdView.setVisibility(View.INVISIBLE);
        adPool.loadInterstitialAd();
    }

    private void setupAds() {
        // A banner that fails to load collapses to GONE and gives up its space.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                bannerAdView.setVisibility(View.GONE);
            }
        });
        // Must be read before setupBannerType, which loads the banner itself only when the pool
        // had none ready.
        bannerAdReady = adPool.hasBannerAdView();
        bannerAdView.setAdPool(adPool);
        setupBannerType();

        fullscreenAdView.setAdPool(adPool);
        // The fullscreen view starts invisible and is shown only when the presenter calls
        // showFullscreenAd.
        fullscreenAdView.setVisibility(View.INVISIBLE);
        fullscreenAdView.setType(2);
        fullscreenAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad is recorded with the same display policy that createModel hands
                // to the model.
                adDisplayPolicy.markAdSkipped();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed fullscreen load hides the view and asks the pool for another
                // interstitial.
                hideFullscreenAd();
            }
        });
    }

    private void setupBannerType() {
        bannerAdView.setType(0);
        if (!bannerAdReady) {
            bannerAdView.loadAd();
        }
    }

}
