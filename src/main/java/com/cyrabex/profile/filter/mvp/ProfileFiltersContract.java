/*
 * Declares the four roles of the profile filter screen: the view shows loading, error, empty,
 * filter and overlay states; the model loads filters and saves a chosen filter for a picture; the
 * presenter reacts to load, retry, selection and apply events; and the host is the activity that
 * closes the screen or hands off to photo management.
 */
package com.cyrabex.profile.filter.mvp;

import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.common.mvp.Contract;

import java.util.List;

public interface ProfileFiltersContract
{

    interface FiltersView extends Contract.ViewMarker
    {
        void showNoProfilePicture();

        void showLoading();

        void showError();

        void showNoInternet();

        void showFilters(List<UrlResource> filters);

        void showNoFilters();

        void closeAfterApply();

        void showApplyError();

        void showOverlay();

        void hideOverlay();
    }

    interface FiltersModel extends Contract.View2<FiltersPresenter>
    {
        boolean isFilterApplied();

        void loadFilters();

        void saveFilter(UrlResource filter, Picture picture);
    }

    interface FiltersPresenter extends Contract.Presenter
    {

        void onLoadRequested();

        void onDataUnavailable();

        void onRetry();

        void onFiltersLoaded(List<UrlResource> filters);

        void selectFilter(int position);

        void applyFilter(UrlResource filter, Picture picture);

    }

    interface FiltersHost
    {
        void onFiltersCancelled();

        void closeScreen();

        void showFilterApplied();
    }

}
