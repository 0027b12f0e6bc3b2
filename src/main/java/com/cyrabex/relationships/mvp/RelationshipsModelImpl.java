/*
 * Loads pages of users for one set of relationship types and one direction, keeps the accumulated
 * list and reports results to the presenter. Requests go out as GetUsersPageOperation objects
 * through the RequestSender. Responses come back on the event bus and are handled on the main
 * thread in onEvent, which ignores responses meant for other screens or tabs. The request methods
 * and onEvent share the tab, offset and endReached state: reload and setFilter restart at offset
 * 0, while loadNextPage builds on the stored offset until a page comes back empty.
 */
package com.cyrabex.relationships.mvp;

import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.GetUsersPageOperation;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.util.UniqueList;
import com.cyrabex.util.UserDateComparator;
import com.cyrabex.util.UserIdComparator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelationshipsModelImpl extends BusView<RelationshipsContract.Presenter> implements RelationshipsContract.Model {

    /**
     * Page size for every request; getPageSize also reports it to the list.
     */
    private static final int LOAD_LIMIT = 50;

    private final int[] types;

    private final AccountManager accountManager;
    private final UserRepositoryFacade userService;
    private final RequestSender settingsManager;
    private final UserDisplayHelper userFilter;

    /**
     * Guards the single initial reload done on the first setLoading call.
     */
    private boolean loaded;

    /**
     * Direction sent with each request and matched against responses. It starts at 1, the value
     * setFilter gives for tab position 0.
     */
    private int tab;
    /**
     * Offset of the last response received, whether it succeeded or failed; loadNextPage requests
     * the page after it.
     */
    private int offset;

    private boolean endReached;
    /**
     * All users loaded so far for the current tab, kept sorted with UserDateComparator after each
     * page.
     */
    private final List<User> users;

    RelationshipsModelImpl(SafeEventBus eventBus, UserDisplayHelper userFilter, UserRepositoryFacade userService, AccountManager accountManager, RequestSender settingsManager, int[] types) {
        super(eventBus);

        this.loaded = false;
        this.userFilter = userFilter;
        this.userService = userService;
        this.accountManager = accountManager;
        this.settingsManager = settingsManager;
        this.types = types;

        offset = 0;
        tab = 1;//by default
        endReached = false;

        // The list is built with a UserIdComparator, so user ids are what it compares entries by.
        users = new UniqueList<>(new UserIdComparator());
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Only the first call sends a request; later calls just pass the loading state on to the
        // base class.
        if (!loaded) {
            reload();
            loaded = true;
        }
    }

    @Override
    public void setFilter(int filter) {
        // Tab position 0 maps to direction 1 and any other position maps to 0; for example,
        // position 1 gives 0. Because tab starts at 1, selecting position 0 first changes nothing.
        int newTab = filter == 0 ? 1 : 0;
        if (tab != newTab) {
            tab = newTab;

            // Old users are dropped at once so the previous tab's results are not mixed in, and
            // the view switches to loading before the request goes out.
            users.clear();

            final RelationshipsContract.Presenter presenter = getPresenter();
            presenter.onLoadStarted();

            reload();
        }
    }

    @Override
    public void reload() {
        // Clears endReached so paging works again after a refresh. The list itself is replaced
        // only when the response for offset 0 arrives.
        endReached = false;
        loadPage(0, LOAD_LIMIT, tab);
    }

    @Override
    public void loadNextPage() {
        if (!endReached) {
            // For example, after a response with offset 50 the next request starts at 100.
            loadPage(offset + LOAD_LIMIT, LOAD_LIMIT, tab);
        }
    }

    @Override
    public int getPageSize() {
        return LOAD_LIMIT;
    }

    void loadPage(int offset, int limit, int type) {
        FeedQuery query = new FeedQuery.FeedQueryBuilder()
                .setFrom(offset)
                .setLimit(limit)
                .setRelationship(this.types, type)
                .build();

        GetUsersPageOperation operation = accountManager.createUsersPageOperation(query);
        settingsManager.send(operation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PagedUsersWrapperResponse response) {
        // The bus carries responses for every relationship screen. Responses whose relationship
        // ids differ from this screen's types, or that were asked for another tab, are ignored.
        if (!isSameTypes(response) || response.getQuery().getDirection() != tab) {
            return;
        }

        final RelationshipsContract.Presenter presenter = getPresenter();

        // The offset is stored before the success check, so a failed response also moves the
        // paging position.
        offset = response.getPaging().getOffset();

        boolean success = response.isSuccess();
        if (success) {

            // A first page at offset 0 replaces the list, as happens after a reload or a refresh.
            if (offset == 0) {
                users.clear();
            }

            List<User> result = response.getUsers();
            // Drops the current user from the page before the page is merged into the list.
            removeFiltered(result);
            users.addAll(result);

            sortUsers(users);

            // A page with a count of 0 marks the end; onItemsLoaded then has the view hide its
            // loading indicator.
            endReached = response.getPaging().getCount() == 0;

            presenter.onItemsLoaded(users, endReached);

        } else {
            // Tells the view whether a list is already on screen, in which case the view keeps the
            // list and only shows a toast.
            boolean shownAtLeastOnce = users.size() > 0;
            int errorCode = response.getStatus().getCode();

            presenter.onError(errorCode, shownAtLeastOnce);
        }
    }

    /**
     * Removes at most the first match. The break exits the loop right after the removal, so the
     * loop never iterates over the changed list.
     */
    private void removeFiltered(List<User> result) {
        for (User user : result) {
            if (userFilter.isCurrentUser(user, userService)) {
                result.remove(user);
                break;
            }
        }
    }

    /**
     * Compares the ids regardless of order by sorting both arrays in place; for example, {3,1} and
     * {1,3} are equal.
     */
    private boolean isSameTypes(PagedUsersWrapperResponse response) {
        int[] returnedTypes = response.getQuery().getRelationshipIds();
        Arrays.sort(returnedTypes);
        Arrays.sort(types);

        return Arrays.equals(returnedTypes, types);
    }

    private void sortUsers(List<User> users) {
        Collections.sort(users, new UserDateComparator());
    }


}
