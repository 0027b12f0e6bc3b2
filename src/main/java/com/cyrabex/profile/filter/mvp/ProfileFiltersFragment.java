/*
 * Renders the profile filter screen and turns its button taps into presenter calls. After
 * injection, initViews builds a FilterAdapter for the current user's main picture in a two-column
 * grid; the presenter, built by createPresenter from a FiltersView and the model from createModel,
 * then drives the screen through the FiltersView methods, each of which first hides every state
 * view and then shows one. Applying passes the adapter's selected filter and the main picture to
 * applyFilter; success reaches the activity through closeAfterApply, and a failure shows a
 * snackbar whose action retries the save.
 */
package com.cyrabex.profile.filter.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.ConnectivityChecker;
import com.cyrabex.R;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.filter.adapter.FilterAdapter;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.profile.filter.tracking.FilterTracker;
import com.cyrabex.view.recyclerview.SpacingItemDecoration;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.List;

import javax.inject.Inject;

public class ProfileFiltersFragment extends BaseFragment implements ProfileFiltersContract.FiltersView
{

    @Inject
    SafeEventBus bus;

    @Inject
    UserApi session;

    @Inject
    UserRepositoryFacade userApi;

    @Inject
    ProfileFilterApi profileCache;

    @Inject
    FilterPreferences preferences;

    @Inject
    UserDisplayHelper pictureRepository;

    @Inject
    ImageLoader imageLoader;

    @Inject
    RequestSender navigation;

    @Inject
    AccountManager router;

    @Inject
    ConnectivityChecker resources;

    @Inject
    ConfigStrings strings;

    @Inject
    FilterTracker tracker;

    @BindView(R.id.profile_filters_list)
    RecyclerView profileFiltersList;

    @BindView(R.id.profile_filters_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.profile_filters_empty_state_text)
    CyrabexTextView emptyStateTextView;

    @BindView(R.id.profile_filters_empty_state_button)
    CyrabexButton emptyStateButton;

    @BindView(R.id.button_reset)
    CyrabexButton cancelButton;

    @BindView(R.id.button_save)
    CyrabexButton applyButton;

    @BindView(R.id.profile_filters_view_container)
    View viewContainer;

    @BindView(R.id.profile_filters_overlay_loading)
    FrameLayout overlayLoadingLayout;

    @BindView(R.id.profile_filters_no_profile_picture)
    LinearLayout addProfilePicLayout;

    @BindView(R.id.layout_skip_save)
    LinearLayout skipSaveButtonLayout;

    /**
     * Set only when the attached context implements FiltersHost and cleared on detach, so every
     * use is null-checked.
     */
    private ProfileFiltersContract.FiltersHost host;

    private FilterAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must happen before initViews, which reads pictureRepository, userApi and
        // imageLoader.
        AppCyrabex.getAppComponent().getScreenComponent().inject(this);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof ProfileFiltersContract.FiltersHost)
        {
            host = (ProfileFiltersContract.FiltersHost) context;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Dropping the reference keeps a detached fragment from calling into, or holding on to,
        // its former activity.
        host = null;
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        cancelButton.setTextRef("GeneralCancelButtonTitle");
        applyButton.setTextRef("GeneralSaveButtonTitle");

        // The adapter takes the user's main picture once here; saveSelectedFilter looks it up
        // again for each save.
        adapter = new FilterAdapter(getActivity(), pictureRepository, userApi.getCurrentUser(), imageLoader);

        profileFiltersList.setAdapter(adapter);
        // Two columns per row; the gap between cells comes from the user_feed_grid_spacing
        // dimension.
        profileFiltersList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        profileFiltersList.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.user_feed_grid_spacing));
    }

    @Override
    public void showNoProfilePicture()
    {
        hideAllViews();

        addProfilePicLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading()
    {
        hideAllViews();

        progressBar.setVisibility(View.VISIBLE);
        viewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each state method starts here, so states never mix; showOverlay and hideOverlay are the
     * exception and only toggle the overlay on top of whatever is shown.
     */
    private void hideAllViews()
    {
        profileFiltersList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyStateTextView.setVisibility(View.GONE);
        emptyStateButton.setVisibility(View.GONE);
        viewContainer.setVisibility(View.GONE);
        overlayLoadingLayout.setVisibility(View.GONE);
        addProfilePicLayout.setVisibility(View.GONE);
        skipSaveButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFilters(List<UrlResource> filters)
    {
        hideAllViews();

        // setFilters also resets the selection to the picture's current filter, so a reload
        // discards any unsaved tap.
        adapter.setFilters(filters);

        profileFiltersList.setVisibility(View.VISIBLE);
        skipSaveButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternet()
    {
        hideAllViews();

        emptyStateTextView.setText(
            strings.getString("GeneralErrorNoInternetConnection"));

        emptyStateTextView.setVisibility(View.VISIBLE);
        emptyStateButton.setVisibility(View.VISIBLE);
        viewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError()
    {
        hideAllViews();

        emptyStateTextView.setText(
            strings.getString("GeneralErrorUnknown"));

        emptyStateTextView.setVisibility(View.VISIBLE);
        emptyStateButton.setVisibility(View.VISIBLE);
        viewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoFilters()
    {
        hideAllViews();

        emptyStateTextView.setText(
            strings.getString("ProfileFiltersFilterNoFiltersLabel"));

        emptyStateTextView.setVisibility(View.VISIBLE);
        emptyStateButton.setVisibility(View.VISIBLE);
        viewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * If no host is attached, a successful apply leaves the screen open with no message.
     */
    @Override
    public void closeAfterApply()
    {
        if (host != null)
        {
            host.showFilterApplied();
        }
    }

    @Override
    public void showApplyError()
    {
        // The retry action repeats saveSelectedFilter, so it re-reads the selected filter and main
        // picture at the moment of the tap rather than reusing the failed ones.
        showSnackbar(strings.getString("GeneralErrorNoInternetConnection"),
            strings.getString("ProfileFiltersFilterApplyErrorButtonLabel"),
            0,
            view -> {
                saveSelectedFilter();
            });
    }

    @Override
    public void showOverlay()
    {
        overlayLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlay()
    {
        overlayLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected String getScreenName()
    {
        return ProfileFiltersFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_profile_filters;
    }

    /**
     * Builds a new model on every call instead of caching one.
     */
    protected com.cyrabex.common.mvp.Contract.View2 getModel()
    {
        return createModel();
    }

    @Override
    protected com.cyrabex.common.mvp.Contract.Presenter createPresenter(Contract.ViewMarker view, Contract.View2 model)
    {
        // The casts throw ClassCastException if given a view or model from another contract.
        return createPresenter((ProfileFiltersContract.FiltersView) view, (ProfileFiltersContract.FiltersModel) model);
    }

    protected ProfileFiltersContract.FiltersModel createModel()
    {
        // The model is a PictureFilterPresenter built from the event bus, the RequestSender, the
        // AccountManager and the user repository.
        return new PictureFilterPresenter(
            bus,
            navigation,
            router,
            userApi);
    }

    protected ProfileFiltersContract.FiltersPresenter createPresenter(ProfileFiltersContract.FiltersView view,
        ProfileFiltersContract.FiltersModel filtersModel)
    {
        return new ProfileFiltersPresenter(view, filtersModel);
    }


    @OnClick(R.id.button_reset)
    public void onCancelButtonClick()
    {
        if (host != null)
        {
            host.closeScreen();
        }

        // The cancel is tracked even when no host is attached to close the screen.
        tracker.trackCancel();
    }

    @OnClick(R.id.button_save)
    public void onApplyButtonClick()
    {
        // The filter is tracked when the save is requested, before its outcome is known.
        UrlResource filter = saveSelectedFilter();

        tracker.trackApply(filter);
    }

    /**
     * Retry is shared by the no-internet, error and no-filters states, which all show this button.
     */
    @OnClick(R.id.profile_filters_empty_state_button)
    public void onRetryButtonClick()
    {
        ((ProfileFiltersContract.FiltersPresenter) getPresenter()).onRetry();
    }

    @OnClick(R.id.profile_filters_add_profile_pic)
    public void onAddProfilePicClick()
    {
        if (host != null)
        {
            // In ProfileFiltersActivity this opens the photo manager so the user can add a
            // picture.
            host.onFiltersCancelled();
        }

        tracker.trackAddPhoto();
    }

    private UrlResource saveSelectedFilter()
    {
        // Looked up fresh for the current user on each save, including snackbar retries.
        Picture picture = pictureRepository.getMainPicture(userApi.getCurrentUser());
        UrlResource filter = adapter.getSelectedFilter();

        ((ProfileFiltersContract.FiltersPresenter) getPresenter()).applyFilter(filter, picture);

        return filter;
    }

}
