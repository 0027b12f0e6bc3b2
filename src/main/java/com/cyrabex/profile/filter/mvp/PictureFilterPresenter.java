/*
 * Checks the current user's pictures, sends filter requests through the RequestSender and hands
 * the results back to the filters presenter. Requests go out through RequestSender. Their
 * responses arrive later as event-bus events, which the two onEvent handlers receive on the main
 * thread. A NullResponse leads to onLoadRequested or onDataUnavailable. A FiltersResponse leads to
 * onFiltersLoaded or selectFilter.
 */
package com.cyrabex.profile.filter.mvp;

import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.response.FiltersResponse;
import com.cyrabex.api.response.NullResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.GetFiltersOperation;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.UpdateProfileFilter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureFilterPresenter extends BusView<ProfileFiltersContract.FiltersPresenter>
        implements ProfileFiltersContract.FiltersModel {

    private final RequestSender requestSender;

    private final AccountManager accountManager;

    private final UserRepositoryFacade userRepository;

    PictureFilterPresenter(SafeEventBus bus,
                           RequestSender requestSender,
                           AccountManager accountManager,
                           UserRepositoryFacade userRepository) {
        super(bus);
        this.requestSender = requestSender;
        this.accountManager = accountManager;
        this.userRepository = userRepository;
    }

    @Override
    public boolean isFilterApplied() {
        boolean hasFilter = false;
        // Returns true once any of the current user's pictures has type code 201201. A null
        // picture list yields false.
        List<Picture> pictures = userRepository.getCurrentUser().getPictures();
        if (pictures != null) {
            for (int i = 0, size = pictures.size(); i < size; i++) {
                if (pictures.get(i).getType() == 201201) {
                    hasFilter = true;
                    break;
                }
            }
        }
        return hasFilter;
    }

    @Override
    public void loadFilters() {
        GetFiltersOperation operation = accountManager.getFiltersOperation();
        requestSender.send(operation);
    }

    @Override
    public void saveFilter(UrlResource filter, Picture picture) {
        // If the picture already carries the chosen filter, nothing is sent and the presenter is
        // told the apply succeeded. For example, filterId "12" with filter id 12 calls
        // onLoadRequested at once. The stored id is a string, so a non-numeric value makes
        // parseInt throw NumberFormatException.
        if (picture.getFilterId() != null) {
            int currentFilterId = Integer.parseInt(picture.getFilterId());

            if (filter.getId() == currentFilterId) {
                getPresenter().onLoadRequested();
                return;
            }
        }

        // A filter id of -1 is swapped for the picture's own id before the update is built. For
        // example, filter -1 on picture 57 sends 57.
        int filterId = filter.getId() == -1 ? picture.getPictureId() : filter.getId();
        UpdateProfileFilter operation = accountManager.createUpdateFilter(picture, filterId);
        requestSender.send(operation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NullResponse response) {
        ProfileFiltersContract.FiltersPresenter presenter = getPresenter();

        if (response.isSuccess()) {
            presenter.onLoadRequested();
        } else {
            presenter.onDataUnavailable();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltersResponse response) {
        ProfileFiltersContract.FiltersPresenter presenter = getPresenter();
        // On failure the status code is passed on. ProfileFiltersPresenter.selectFilter shows the
        // no-internet state for -1 and a generic error for anything else.
        if (!response.isSuccess()) {
            presenter.selectFilter(response.getStatus().getCode());
        } else {
            presenter.onFiltersLoaded(response.getFilters());
        }
    }
}
