package com.cyrabex.filters.mvp;

import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.common.mvp.Contract;

/**
 * Contract between the feed filter view, presenter and model.
 */
public interface FiltersContract {
    /**
     * Passive feed filter user interface.
     */
    interface FiltersView extends Contract.ViewMarker {
    }
    
    /**
     * Active feed filter user interface controller. Exposes all public operations
     * that operate on a feed filter via a view.
     */
    interface FiltersPresenter extends Contract.Presenter {

        /**
         * Get the filter being edited.
         */
        UserFeedFilter getFilter();

        /**
         * Apply the changes back to the filter.
         */
        void onApply();

        /**
         * Reset all filters to their default states.
         */
        void onReset();

        /**
         * Update the filter as user selects values for the online and media checkboxes.
         */
        void onOnlineMediaChanged(boolean online, boolean pictures, boolean videos);

        /**
         * Enable the age filter aspect.
         */
        void onAgeEnabled();

        /**
         * Disable the age filter aspect.
         */
        void onAgeDisabled();

        /**
         * Use the age range changed on the filter.
         */
        void onAgeRangeChanged(int fromAge, int toAge);

        /**
         * Enable the weight filter aspect.
         */
        void onWeightEnabled();

        /**
         * Disable the weight filter aspect.
         */
        void onWeightDisabled();

        /**
         * Enable the height filter aspect.
         */
        void onHeightEnabled();

        /**
         * Disable the height filter aspect.
         */
        void onHeightDisabled();

        /**
         * Use the height range changed on the filter.
         */
        void onHeightRangeChanged(int fromHeight, int toHeight);

        /**
         * Update the filter distance.
         */
        void onDistanceChanged(int distance);

        /**
         * Enable the distance filter aspect.
         */
        void onDistanceEnabled();

        /**
         * Disable the distance filter aspect.
         */
        void onDistanceDisabled();

        /**
         * Use the weight range changed on the filter.
         */
        void onWeightRangeChanged(int fromWeight, int toWeight);

        /**
         * Select all communities users can pick from.
         */
        void onCommunitiesSelectAll();

        /**
         * Deselect all communities users can pick from.
         */
        void onCommunitiesClearAll();

        /**
         * Toggle the selections of the given community by its ID / position.
         */
        void onCommunityToggled(int position);

        /**
         * Select all ethnicities users can pick from.
         */
        void onEthnicitiesSelectAll();

        /**
         * Deselect all ethnicities users can pick from.
         */
        void onEthnicitiesClearAll();

        /**
         * Toggle the selections of the given ethnicity by its ID / position.
         */
        void onEthnicityToggled(int position);

        /**
        * Select all positions users can pick from.
        */
        void onPositionsSelectAll();

        /**
         * Deselect all positions users can pick from.
         */
        void onPositionsClearAll();

        /**
         * Toggle the selections of the given position by its ID / position.
         */
        void onPositionToggled(int position);

    }

    /**
     * Feed filter model.
     */
    interface FiltersModel extends Contract.Model<FiltersPresenter> {

        /**
         * Clear all feed filter settings.
         */
        void clearAllFilters();

        /**
         * Get the feed filter object.
         */
        UserFeedFilter getFilter();

        /**
         * Update the filter as user selects values for the online and media checkboxes.
         */
        void setOnlineAndMediaFilters(boolean online, boolean pictures, boolean videos);

        /**
         * Toggle the given community.
         */
        void toggleCommunity(int mytype);

        /**
         * Select all or clear all communities.
         *
         * @see UserFeedFilter#getMyTypes()
         */
        void selectAllCommunities();
        /**
         * Covered by the comment above: deselects every community.
         */
        void clearCommunities();

        /**
         * Set the age range.
         */
        void setAgeRange(int minAge, int maxAge);

        /**
         * Update the filter weight range.
         */
        void enableWeight();
        /**
         * Covered by the weight range comment above, together with enableWeight.
         */
        void disableWeight();
        void setWeightRange(int minWeight, int maxWeight);
        boolean isWeightEnabled();

        /**
         * Update the filter height range.
         */
        void enableHeight();
        /**
         * Covered by the height range comment above, together with enableHeight.
         */
        void disableHeight();
        void setHeightRange(int minHeight, int maxHeight);
        boolean isHeightEnabled();

        /**
         * Update the filter distance.
         */
        void enableDistance();
        /**
         * Covered by the distance comment above. The value is treated as the maximum distance.
         */
        void disableDistance();
        void setDistance(int distanceMax);

        /**
         * Toggle the given ethnicity.
         */
        void toggleEthnicity(int ethnicity);

        /**
         * Enable the ethnicity filter, or select all or clear all ethnicities.
         *
         * @see UserFeedFilter#getEthnicities()
         */
        void enableEthnicity();
        /**
         * Covered by the ethnicity comment above, together with clearEthnicities.
         */
        void selectAllEthnicities();
        void clearEthnicities();

        /**
         * Toggle the given position.
         */
        void togglePosition(int position);

        /**
         * Enable the community filter.
         */
        void enableCommunity();

        /**
        * Select all or clear all positions.
        *
        * @see UserFeedFilter#getPositions()
        */
        void selectAllPositions();
        /**
         * Covered by the positions comment above: deselects every position.
         */
        void clearPositions();

    }

    /**
     * Listener implemented by the hosting context to receive the filter results.
     */
    interface FiltersListener {

        /**
         * The fragment treats its host context as this listener and passes it on to the presenter.
         */
        void onFiltersApplied(UserFeedFilter filter);
        /**
         * The fragment never calls this method itself.
         */
        void onFiltersCancelled();

    }

}
