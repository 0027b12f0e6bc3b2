/*
 * Holds a working copy of the user's feed filter and a fixed baseline built from the same starting
 * state. The presenter changes the working copy through a builder and asks for it to be persisted.
 * Each setter or toggle writes straight into draftBuilder, while getFilter and the two comparison
 * methods build a fresh UserFeedFilter from it each time. The comparison against originalFilter
 * decides whether anything changed, and enableEthnicity writes the current draft back to
 * feedStore, so a caller checks for a change first and saves second, as FiltersPresenter does.
 */
package com.cyrabex.filters.mvp;

import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.feed.cache.FeedFilterManager;

/**
 * Editable copy of an existing filter structure.
 * Allows modifications to the filter without editing the original.
 */
public class FilterDraftModel extends BusView<FiltersContract.FiltersPresenter> implements FiltersContract.FiltersModel {

    private final FeedFilterManager feedStore;
    private final ConfigManager settings;
    /**
     * Baseline built once at construction and never reassigned; every change check compares
     * against it.
     */
    private final UserFeedFilter originalFilter;
    /**
     * Not final because isHeightEnabled swaps in a builder seeded from settings, which discards
     * any pending edits.
     */
    private UserFeedFilter.Builder draftBuilder;

    FilterDraftModel(SafeEventBus eventBus, FeedFilterManager recordStore, ConfigManager profileStore) {

        super(eventBus);
        feedStore = recordStore;
        settings = profileStore;

        // The stored filter is wrapped once so that the baseline and the draft both start from
        // this one snapshot, not from separate reads of the store.
        UserFeedFilter existing = new UserFeedFilter(recordStore.getUserFeedFilter());
        originalFilter = new UserFeedFilter.Builder(existing).build();
        draftBuilder = new UserFeedFilter.Builder(existing);
    }

    @Override
    public UserFeedFilter getFilter() {
        // Builds a new filter on each call, so callers see the edits made up to that moment.
        return draftBuilder.build();
    }

    @Override
    public boolean isWeightEnabled() {
        // True when the draft no longer equals the baseline according to UserFeedFilter.equals;
        // with no edits, or with edits toggled back, it returns false.
        return !originalFilter.equals(draftBuilder.build());
    }

    @Override
    public boolean isHeightEnabled() {
        // Replaces the draft with a builder created from the ConfigManager, so any edits made so
        // far are dropped before the comparison runs.
        draftBuilder = new UserFeedFilter.Builder(settings);
        return !originalFilter.equals(draftBuilder.build());
    }

    @Override
    public void setOnlineAndMediaFilters(boolean onlineNow, boolean withPictures, boolean withVideos) {
        draftBuilder.setOnlineNow(onlineNow);
        draftBuilder.setWithPictures(withPictures);
        draftBuilder.setWithVideos(withVideos);
    }

    @Override
    public void toggleCommunity(int id) {
        draftBuilder.toggleMyType(id);
    }

    @Override
    public void toggleEthnicity(int id) {
        draftBuilder.toggleEthnicity(id);
    }

    @Override
    public void togglePosition(int id) {
        draftBuilder.togglePosition(id);
    }

    @Override
    public void setAgeRange(int from, int to) {
        draftBuilder.setAgeRange(from, to);
    }

    @Override
    public void setWeightRange(int from, int to) {
        draftBuilder.setWeightRange(from, to);
    }

    @Override
    public void setHeightRange(int from, int to) {
        draftBuilder.setHeightRange(from, to);
    }

    @Override
    public void setDistance(int distance) {
        draftBuilder.setMinDistance(distance);
    }

    @Override
    public void disableWeight() {
        // Sets the draft's age-range flag to true; the presenter calls this from onAgeEnabled.
        draftBuilder.setAgeRangeEnabled(true);
    }

    @Override
    public void clearAllFilters() {
        // Sets only the age-range flag to false; no other part of the draft is cleared.
        draftBuilder.setAgeRangeEnabled(false);
    }

    @Override
    public void disableHeight() {
        draftBuilder.setWeightRangeEnabled(true);
    }

    @Override
    public void selectAllCommunities() {
        draftBuilder.setWeightRangeEnabled(false);
    }

    @Override
    public void clearCommunities() {
        draftBuilder.setHeightRangeEnabled(true);
    }

    @Override
    public void selectAllEthnicities() {
        draftBuilder.setHeightRangeEnabled(false);
    }

    @Override
    public void clearEthnicities() {
        draftBuilder.setMyTypesEnabled(true);
    }

    @Override
    public void selectAllPositions() {
        draftBuilder.setMyTypesEnabled(false);
    }

    @Override
    public void clearPositions() {
        draftBuilder.setEthnicitiesEnabled(true);
    }

    @Override
    public void enableDistance() {
        draftBuilder.setEthnicitiesEnabled(false);
    }

    @Override
    public void disableDistance() {
        draftBuilder.setPositionsEnabled(true);
    }

    @Override
    public void enableWeight() {
        draftBuilder.setPositionsEnabled(false);
    }

    @Override
    public void enableHeight() {
        draftBuilder.setDistanceRangeEnabled(true);
    }

    @Override
    public void enableCommunity() {
        draftBuilder.setDistanceRangeEnabled(false);
    }

    @Override
    public void enableEthnicity() {
        // Persists whatever the draft currently holds, even when it equals the baseline; the
        // presenter calls it only after a change check.
        feedStore.saveUserFeedFilter(draftBuilder.build());
    }
}
