/*
 * Routes calls between the relationship model and the fragment. Following the base class's names,
 * getView returns the model and getMarker returns the screen. User actions such as refresh, load
 * more and filter changes go to the model, and the model's results and errors become screen
 * states.
 */
package com.cyrabex.relationships.mvp;

import com.cyrabex.api.entity.User;
import com.cyrabex.common.mvp.BasePresenter;

import java.util.List;

class RelationshipsPresenterImpl extends BasePresenter<RelationshipsContract.View2, RelationshipsContract.Model> implements RelationshipsContract.Presenter {

    RelationshipsPresenterImpl(RelationshipsContract.View2 view, RelationshipsContract.Model model) {
        super(view, model);
    }

    @Override
    public void onLoadStarted() {
        getMarker().showLoading();
    }

    @Override
    public void onFilterChanged(int filterPosition) {
        final RelationshipsContract.Model model = getView();
        model.setFilter(filterPosition);
    }

    @Override
    public void onRefresh() {
        getMarker().showLoading();

        final RelationshipsContract.Model model = getView();
        model.reload();
    }

    @Override
    public void onLoadMore() {
        final RelationshipsContract.Model model = getView();
        model.loadNextPage();
    }

    @Override
    public void onItemsLoaded(List<User> users, boolean notify) {
        final RelationshipsContract.View2 marker = getMarker();

        // notify carries the model's endReached flag; when set, the loading indicator is hidden
        // before the list or empty state is shown.
        if (notify) {
            marker.notifyListChanged();
        }

        // A null or empty list shows the empty state instead of the list.
        if (users != null && users.size() > 0) {
            marker.showList(users);
        } else {
            marker.showEmptyState();
        }
    }

    @Override
    public void onError(int errorCode, boolean shownAtLeastOnce) {
        final RelationshipsContract.View2 marker = getMarker();
        // Error code -1 is shown as a network error; every other code is shown as an unknown
        // error.
        if (errorCode == -1) {
            marker.showNetworkError(shownAtLeastOnce);
        } else {
            marker.showUnknownError(shownAtLeastOnce);
        }
    }

    @Override
    public int getPageSize() {
        final RelationshipsContract.Model model = getView();
        return model.getPageSize();
    }

}
