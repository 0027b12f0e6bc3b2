/*
 * Turns view events from the filters screen into calls on the draft model and reports the outcome
 * to a FiltersListener. The object returned by getView() is used as the model here, and every
 * handler forwards to one of its methods, one for one. onApply and onReset check whether the draft
 * differs from the baseline. When it does, they save it and report the built filter; when it does
 * not, they report a cancel.
 */
package com.cyrabex.filters.mvp;

import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.common.mvp.BasePresenter;

/**
 * Mvp Presenter for Filters module.
 */
public class FiltersPresenter extends BasePresenter<FiltersContract.FiltersView, FiltersContract.FiltersModel> implements FiltersContract.FiltersPresenter {

    /**
     * Receives exactly one of onFiltersApplied or onFiltersCancelled for each onApply or onReset
     * call.
     */
    private final FiltersContract.FiltersListener callback;

    FiltersPresenter(FiltersContract.FiltersView view, FiltersContract.FiltersModel model, FiltersContract.FiltersListener listener) {
        super(view, model);
        callback = listener;
    }

    @Override
    public UserFeedFilter getFilter() {
        // Returns the draft as built at this moment, which has not necessarily been saved yet.
        return getView().getFilter();
    }

    @Override
    public void onApply() {
        // getView() is assigned to the model type, so the forwarding in this class relies on it
        // returning a FiltersModel.
        FiltersContract.FiltersModel model = getView();
        // isWeightEnabled is the change check: it compares the draft against the baseline captured
        // when the model was built.
        if (model.isWeightEnabled()) {
            model.enableEthnicity();
            // The filter is built after saving, so the listener gets the same state that was just
            // passed to the store.
            UserFeedFilter feed = model.getFilter();
            callback.onFiltersApplied(feed);
        } else {
            callback.onFiltersCancelled();
        }
    }

    @Override
    public void onReset() {
        FiltersContract.FiltersModel model = getView();
        // isHeightEnabled first replaces the draft with one built from configuration; if that
        // equals the baseline, nothing is saved and the listener gets a cancel.
        if (model.isHeightEnabled()) {
            model.enableEthnicity();
            UserFeedFilter feed = model.getFilter();
            callback.onFiltersApplied(feed);
        } else {
            callback.onFiltersCancelled();
        }
    }

    @Override
    public void onOnlineMediaChanged(boolean onlineNow, boolean withPictures, boolean withVideos) {
        getView().setOnlineAndMediaFilters(onlineNow, withPictures, withVideos);
    }

    @Override
    public void onCommunityToggled(int id) {
        getView().toggleCommunity(id);
    }

    @Override
    public void onEthnicityToggled(int id) {
        getView().toggleEthnicity(id);
    }

    @Override
    public void onPositionToggled(int id) {
        getView().togglePosition(id);
    }

    @Override
    public void onAgeRangeChanged(int from, int to) {
        getView().setAgeRange(from, to);
    }

    @Override
    public void onWeightRangeChanged(int from, int to) {
        getView().setWeightRange(from, to);
    }

    @Override
    public void onHeightRangeChanged(int from, int to) {
        getView().setHeightRange(from, to);
    }

    @Override
    public void onDistanceChanged(int distance) {
        getView().setDistance(distance);
    }

    @Override
    public void onAgeEnabled() {
        // onAgeEnabled maps to disableWeight, which sets the draft's age-range flag to true; each
        // handler below pairs with exactly one model method in the same way.
        getView().disableWeight();
    }

    @Override
    public void onAgeDisabled() {
        getView().clearAllFilters();
    }

    @Override
    public void onWeightEnabled() {
        getView().disableHeight();
    }

    @Override
    public void onWeightDisabled() {
        getView().selectAllCommunities();
    }

    @Override
    public void onHeightEnabled() {
        getView().clearCommunities();
    }

    @Override
    public void onHeightDisabled() {
        getView().selectAllEthnicities();
    }

    @Override
    public void onCommunitiesSelectAll() {
        getView().clearEthnicities();
    }

    @Override
    public void onCommunitiesClearAll() {
        getView().selectAllPositions();
    }

    @Override
    public void onEthnicitiesSelectAll() {
        getView().clearPositions();
    }

    @Override
    public void onEthnicitiesClearAll() {
        getView().enableDistance();
    }

    @Override
    public void onPositionsSelectAll() {
        getView().disableDistance();
    }

    @Override
    public void onPositionsClearAll() {
        getView().enableWeight();
    }

    @Override
    public void onDistanceEnabled() {
        getView().enableHeight();
    }

    @Override
    public void onDistanceDisabled() {
        getView().enableCommunity();
    }
}
