/*
 * Drives the profile-filter screen, sitting between a FiltersView and a FiltersModel. Calls into
 * the view go through getMarker(), and calls into the model go through getView(). The model
 * reports back through onFiltersLoaded, selectFilter, onLoadRequested and onDataUnavailable.
 */
package com.cyrabex.profile.filter.mvp;

import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.common.mvp.BasePresenter;

import java.util.List;

class ProfileFiltersPresenter
        extends BasePresenter<ProfileFiltersContract.FiltersView, ProfileFiltersContract.FiltersModel>
        implements ProfileFiltersContract.FiltersPresenter {

    ProfileFiltersPresenter(ProfileFiltersContract.FiltersView marker,
                            ProfileFiltersContract.FiltersModel presenter) {
        super(marker, presenter);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        // Filters are loaded only when the model reports a picture of the filter type. Otherwise
        // the no-profile-picture state is shown.
        if (hasPictures()) {
            onRetry();
        } else {
            getMarker().showNoProfilePicture();
        }
    }

    public boolean hasPictures() {
        // Delegates to the model's isFilterApplied, so a true result means the user has a picture
        // of type 201201, not just any picture.
        return getView().isFilterApplied();
    }

    @Override
    public void applyFilter(UrlResource filter, Picture picture) {
        getMarker().showOverlay();
        getView().saveFilter(filter, picture);
    }

    @Override
    public void onRetry() {
        getMarker().showLoading();
        getView().loadFilters();
    }

    @Override
    public void onFiltersLoaded(List<UrlResource> data) {
        ProfileFiltersContract.FiltersView view = getMarker();
        // A null list and an empty list both lead to showNoFilters.
        if (data != null && data.size() != 0) {
            view.showFilters(data);
        } else {
            view.showNoFilters();
        }
    }

    @Override
    public void selectFilter(int statusCode) {
        ProfileFiltersContract.FiltersView view = getMarker();
        if (statusCode == -1) {
            view.showNoInternet();
        } else {
            view.showError();
        }
    }

    @Override
    public void onLoadRequested() {
        ProfileFiltersContract.FiltersView view = getMarker();
        // Removes the overlay that applyFilter showed, then closes the screen.
        view.hideOverlay();
        view.closeAfterApply();
    }

    @Override
    public void onDataUnavailable() {
        ProfileFiltersContract.FiltersView view = getMarker();
        view.hideOverlay();
        view.showApplyError();
    }
}
