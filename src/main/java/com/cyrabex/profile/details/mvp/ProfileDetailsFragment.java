/*
 * Shows one user's profile: a photo pager, a header with name, age, online state and distance, a
 * bottom sheet of detail rows, a main action button, a fullscreen ad slot and an options menu.
 * onCreate reads the user id from the host activity's intent before createModel builds the
 * interactor with it. The presenter then drives the screen by calling back into the view methods
 * here, which show progress, error panels, snackbars, activity results or, through bindUser, every
 * profile row. A touch interceptor over the pager sends horizontal swipes to the pager, vertical
 * swipes (relocated) to the bottom sheet's coordinator, and single taps to the current media. Menu
 * contents depend on presenter state and are rebuilt through invalidateOptionsMenu after binding
 * or result changes.
 */
package com.cyrabex.profile.details.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import javax.inject.Inject;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.ad.AdDisplayPolicy;
import com.cyrabex.ad.AdPool;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Media;
import com.cyrabex.api.entity.ProfileMetaData;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.Validatable;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.details.tracking.ProfileDetailsTracker;
import com.cyrabex.profile.details.ui.ProfilePhotoAdapter;
import com.cyrabex.profile.details.ui.TouchInterceptView;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.relationships.RelationshipController;
import com.cyrabex.users.profile.UserProfilePresenter;
import com.cyrabex.view.MultiTouchFixCoordinatorLayout;
import com.cyrabex.view.MultiTouchFixViewPager;
import com.cyrabex.view.ViewUtils;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

public class ProfileDetailsFragment
    extends BaseFragment<ProfileDetailsContract.ProfileInfoView, ProfileDetailsContract.Interactor,
    ProfileDetailsContract.Presenter>
    implements ProfileDetailsContract.ProfileInfoView, Validatable
{
  /**
   * Filled by the component injection in onCreate, so createModel and every bind method may rely
   * on them.
   */
  @Inject SafeEventBus eventBus;
  @Inject ProfileDetailsTracker tracker;
  @Inject ImageLoader imageLoader;
  @Inject FilterPreferences filter;
  @Inject RequestSender sessionManager;
  @Inject UserRepositoryFacade currentUserHolder;
  @Inject UserDisplayHelper profileUtils;
  @Inject ConfigStrings stringProvider;
  @Inject RelationshipController relationships;
  @Inject UserProfilePresenter userManager;
  @Inject AdDisplayPolicy adManager;
  @Inject AdPool adPool;
  @Inject ConfigManager appConfig;
  @Inject
  AccountManager dataStore;

  /**
   * onCreateView reads bottomSheetView right after super.onCreateView returns, so these views must
   * already be bound by then.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.profile_details_view_pager) MultiTouchFixViewPager viewPager;
  @BindView(R.id.profile_details_touch_interceptor) TouchInterceptView touchInterceptorView;
  @BindView(R.id.profile_details_error_container) ViewGroup errorContainer;
  @BindView(R.id.profile_details_error_message) CyrabexTextView errorMessageView;
  @BindView(R.id.profile_details_retry) CyrabexButton retryButton;
  @BindView(R.id.profile_details_progress_bar) ProgressBar progressBar;
  @BindView(R.id.profile_details_info_container) ViewGroup infoContainer;
  @BindView(R.id.profile_details_media_counter) CyrabexTextView mediaCounterView;
  @BindView(R.id.profile_details_name) CyrabexTextView nameView;
  @BindView(R.id.profile_details_online_icon) ImageView onlineIconView;
  @BindView(R.id.profile_details_online) CyrabexTextView onlineLabelView;
  @BindView(R.id.profile_details_age) CyrabexTextView ageView;
  @BindView(R.id.profile_details_distance_icon) ImageView distanceIconView;
  @BindView(R.id.profile_details_distance) CyrabexTextView distanceLabelView;
  @BindView(R.id.profile_details_main_action) FloatingActionButton userMainActionButton;
  @BindView(R.id.profile_details_expand_height_container) LinearLayout expandHeightContainer;
  @BindView(R.id.profile_details_expand_height) CyrabexTextView expandHeightView;
  @BindView(R.id.profile_details_expand_weight_container) LinearLayout expandWeightContainer;
  @BindView(R.id.profile_details_expand_weight) CyrabexTextView expandWeightView;
  @BindView(R.id.profile_details_expand_age_container) LinearLayout expandAgeContainer;
  @BindView(R.id.profile_details_expand_age) CyrabexTextView expandAgeView;
  @BindView(R.id.profile_details_expand_hair_container) LinearLayout expandHairContainer;
  @BindView(R.id.profile_details_expand_hair) CyrabexTextView expandHairView;
  @BindView(R.id.profile_details_expand_position_container) LinearLayout expandPositionContainer;
  @BindView(R.id.profile_details_expand_position) CyrabexTextView expandPositionView;
  @BindView(R.id.profile_details_expand_place_container) LinearLayout expandPlaceContainer;
  @BindView(R.id.profile_details_expand_place) CyrabexTextView expandPlaceView;
  @BindView(R.id.profile_details_expand_hiv_status_container) LinearLayout expandHivStatusContainer;
  @BindView(R.id.profile_details_expand_hiv_status) CyrabexTextView expandHivStatusView;
  @BindView(R.id.profile_details_expand_i_am_container) LinearLayout expandIamContainer;
  @BindView(R.id.profile_details_expand_i_am) CyrabexTextView expandIamView;
  @BindView(R.id.profile_details_expand_into_container) LinearLayout expandIntoContainer;
  @BindView(R.id.profile_details_expand_into) CyrabexTextView expandIntoView;

  @BindView(R.id.profile_details_expand_ethnicity_container) LinearLayout
      expandEthnicityContainer;
  @BindView(R.id.profile_details_expand_ethnicity) CyrabexTextView expandEthnicityView;
  @BindView(R.id.profile_details_favourite) ImageButton favouriteButton;
  @BindView(R.id.profile_details_description) CyrabexTextView expandDescriptionView;
  @BindView(R.id.profile_details_mood) CyrabexTextView expandMoodView;
  @BindView(R.id.profile_details_details_container) LinearLayout detailsContainer;
  @BindView(R.id.profile_details_bottom_sheet) LinearLayout bottomSheetView;
  @BindView(R.id.profile_details_bottom_sheet_container) MultiTouchFixCoordinatorLayout
      bottomSheetLayout;
  @BindView(R.id.profile_details_fab_parent) CoordinatorLayout fabParentLayout;
  @BindView(R.id.profile_details_full_screen_ad) AdContainerView fullscreenAd;

  /**
   * Tint for the flame menu icon while the presenter reports the user as favourite; white is used
   * otherwise.
   */
  @BindColor(R.color.error_red) int flameRedColour;
  /**
   * Peek height given to the bottom sheet, also added to the Y coordinate of swipes forwarded to
   * it.
   */
  @BindDimen(R.dimen.keyline_2) int bottomSheetPeekSize;

  /**
   * Created in setUpViewPager during initViews; bindMedia calls setUser on it, so initViews must
   * run before bindUser.
   */
  private ProfilePhotoAdapter pagerAdapter;
  /**
   * Null until onCreateView runs, which is why isValid checks it before reading the state.
   */
  private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
  /**
   * Host activity as navigator, set in onAttach and cleared in onDetach.
   */
  private ProfileDetailsContract.Navigator listener;
  /**
   * Taken from the intent extra in onCreate; -1 when the extra is absent.
   */
  private int userId;

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without this the fragment's options menu callbacks below are not invoked.
    setHasOptionsMenu(true);
    AppCyrabex.getInstance().getComponent().inject(this);
    // Runs after injection, and createModel needs the userId read here.
    readUserIdFromIntent();
  }

  /**
   * Items are inflated only while presenter.isActive() is false; onPrepareOptionsMenu uses the
   * same check, so its findItem calls never run against a menu lacking these items.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    if (!getPresenter().isActive())
    {
      inflater.inflate(R.menu.fragment_profile_details, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public void onPrepareOptionsMenu(Menu menu)
  {
    super.onPrepareOptionsMenu(menu);
    if (!getPresenter().isActive())
    {
      updateFlameMenuItem(menu);
      updateUnziipMenuItem(menu);
    }
  }

  /**
   * Each known item records a tracker event and calls one presenter method: block calls showError,
   * flame calls showContent, unziip calls showEditButton, and report goes through the navigator.
   * All four return true even when nothing else happens; unknown ids fall back to the base class.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item)
  {
    ProfileDetailsContract.Presenter presenter = getPresenter();
    boolean handled;
    switch (item.getItemId())
    {
    case R.id.menu_block_user:
      tracker.trackBlockUser();
      presenter.showError();
      handled = true;
      break;
    case R.id.menu_flame_user:
      // When the presenter already reports a favourite, the flame item is consumed without
      // tracking or a presenter call.
      if (!presenter.isFavourite())
      {
        tracker.trackFlame(userId);
        presenter.showContent();
      }
      handled = true;
      break;
    case R.id.menu_report_user:
      reportUser();
      handled = true;
      break;
    case R.id.menu_unziip_for_user:
      tracker.trackUnziip();
      presenter.showEditButton();
      handled = true;
      break;
    default:
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  @Override public void onAttach(Context context)
  {
    super.onAttach(context);
    // The listener stays null when the host does not implement Navigator. reportUser, bindDetails,
    // bindMainAction and onSingleTap check for null.
    if (context instanceof ProfileDetailsContract.Navigator)
    {
      listener = (ProfileDetailsContract.Navigator)context;
    }
  }

  @Override public void onDetach()
  {
    listener = null;
    // Dropping the ad listener keeps later ad callbacks from reaching adManager or
    // showEthnicityRow after detach.
    fullscreenAd.setAdListener(null);
    super.onDetach();
  }

  @Override public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The bottom sheet starts hidden with the configured peek height; tapping the info container
    // expands it.
    final View view = super.onCreateView(inflater, container, savedInstanceState);

    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    bottomSheetBehavior.setPeekHeight(bottomSheetPeekSize);

    infoContainer.setOnClickListener(
        v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
    bottomSheetBehavior.setBottomSheetCallback(
        new BottomSheetBehavior.BottomSheetCallback()
        {
          @Override public void onStateChanged(View bottomSheet, int newState)
          {
            // this is ignored
          }

          @Override public void onSlide(View bottomSheet, float slideOffset)
          {
            // Fades the media counter as the sheet rises: slideOffset 0 gives alpha 0.9, 0.5 gives
            // 0.4, and from 0.9 upward the value is zero or negative.
            mediaCounterView.setAlpha(1 - slideOffset - 0.1f);
          }
        });

    // The insets listener is only registered on API 21 and above; on older versions the toolbar
    // keeps its layout margin.
    if (Build.VERSION.SDK_INT >= 21)
    {
      ViewCompat.setOnApplyWindowInsetsListener(
          toolbar, (v, insets) -> {
            int topInset = insets.getSystemWindowInsetTop();
            // The cast requires the toolbar's parent to be a FrameLayout; any other parent makes
            // this throw ClassCastException.
            FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams)toolbar.getLayoutParams();
            // Pushes the toolbar below the status bar by the reported top inset, e.g. an inset of
            // 72 px becomes a 72 px top margin; insets are returned unconsumed so other views
            // still see them.
            layoutParams.topMargin = topInset;
            toolbar.setLayoutParams(layoutParams);
            return insets;
          });
    }

    return view;
  }

  @Override protected String getScreenName()
  {
    return "ProfileDetailsFragment";
  }

  @Override protected int getLayoutId()
  {
    return R.layout.fragment_profile_details;
  }

  @Override protected ProfileDetailsContract.Interactor createModel()
  {
    // userId is -1 here when the intent carried no user id extra.
    return new ProfileDetailsInteractor(
        eventBus, dataStore, sessionManager, currentUserHolder, profileUtils, relationships,
        userManager, adManager, userId);
  }

  @Override protected ProfileDetailsContract.Presenter createPresenter(
      ProfileDetailsContract.ProfileInfoView view, ProfileDetailsContract.Interactor interactor)
  {
    return new ProfileDetailsPresenter(view, interactor);
  }

  @Override protected void initViews()
  {
    // Order matters: setUpViewPager creates pagerAdapter, which bindMedia later needs, and the
    // touch interceptor forwards to the pager configured just before it.
    super.initViews();
    setUpViewPager();
    setUpTouchInterceptor();
    setUpFullscreenAd();
  }

  private void setUpFullscreenAd()
  {
    fullscreenAd.setAdPool(adPool);
    // Gives the ad container its pool, then requests display with the arguments 2 and 0 before any
    // listener is attached.
    fullscreenAd.showAd(2, 0);
    fullscreenAd.setAdListener(new AdListener()
    {
      @Override public void onAdClosed()
      {
        super.onAdClosed();
        // Closing the ad is reported to the display policy as a skip.
        adManager.markAdSkipped();
      }

      @Override public void onAdFailedToLoad(int errorCode)
      {
        super.onAdFailedToLoad(errorCode);
        // A failed load hides the ad slot and asks the pool for an interstitial instead.
        showEthnicityRow();
      }
    });
  }

  @Override public void showDetails()
  {
    // Clears every other state so only the progress bar remains visible.
    hideAllContent();
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override public void hideDetails()
  {
    progressBar.setVisibility(View.GONE);
  }

  @Override public void bindUser(User user)
  {
    // Clears loading and error panels first; bindProfile then makes the pager and info container
    // visible again.
    hideAllContent();
    bindProfile(user);
  }

  @Override public void showDescription()
  {
    // The four error states below share one panel: the no-connection and unknown messages keep the
    // retry button visible, while both profile-missing variants hide it.
    hideAllContent();
    errorContainer.setVisibility(View.VISIBLE);
    retryButton.setVisibility(View.VISIBLE);
    String text = stringProvider.getString("GeneralErrorNoInternetConnection");
    errorMessageView.setText(text);
  }

  @Override public void showHairRow()
  {
    hideAllContent();
    errorContainer.setVisibility(View.VISIBLE);
    retryButton.setVisibility(View.VISIBLE);
    String text = stringProvider.getString("GeneralErrorUnknown");
    errorMessageView.setText(text);
  }

  @Override public void showPositionRow()
  {
    hideAllContent();
    errorContainer.setVisibility(View.VISIBLE);
    retryButton.setVisibility(View.GONE);
    String text = stringProvider.getString("ProfileErrorDoesNotExist");
    errorMessageView.setText(text);
  }

  @Override public void showPlaceRow()
  {
    hideAllContent();
    errorContainer.setVisibility(View.VISIBLE);
    retryButton.setVisibility(View.GONE);
    String text = stringProvider.getString("ProfileErrorDoesNotExist");
    errorMessageView.setText(text);
  }

  @Override public void setMood(String s)
  {
    mediaCounterView.setText(s);
  }

  @Override public void showIamRow()
  {
    // Removes any compound drawables from the media counter, leaving text only.
    mediaCounterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
  }

  @Override public void showIntoRow()
  {
    // Puts the lock drawable on the left of the media counter text.
    mediaCounterView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, 0, 0);
  }

  @Override public void showHivRow()
  {
    // Requires an attached fragment, as getActivity() is dereferenced. Rebuilds the menu and sets
    // RESULT_OK with the user id under "extra_user_id", so the launching activity receives it.
    FragmentActivity activity = getActivity();
    activity.invalidateOptionsMenu();
    Intent intent = new Intent();
    intent.putExtra("extra_user_id", userId);
    activity.setResult(Activity.RESULT_OK, intent);
  }

  @Override public void showAd()
  {
    // Sets the same activity result as showHivRow, then shows a short no-connection snackbar on
    // the FAB's coordinator.
    showHivRow();

    String string = stringProvider.getString("GeneralErrorNoInternetConnection");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void hideAd()
  {
    // Same result as showHivRow followed by a short unknown-error snackbar.
    showHivRow();

    String string = stringProvider.getString("GeneralErrorUnknown");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void setOnline(boolean online)
  {
    // true shows the filled yellow star on the favourite button, false the outline star.
    int imageResId = online ? R.drawable.ic_star_yellow_24dp : R.drawable.ic_star_border_24dp;
    favouriteButton.setImageResource(imageResId);
  }

  @Override public void setVerified(boolean online)
  {
    // Updates the star first, then reports a no-connection snackbar.
    setOnline(online);

    String string = stringProvider.getString("GeneralErrorNoInternetConnection");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void setExpanded(boolean online)
  {
    // Updates the star first, then reports an unknown-error snackbar.
    setOnline(online);

    String string = stringProvider.getString("GeneralErrorUnknown");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void bindDetails(User user)
  {
    // Asks the navigator to finish with this user removed; nothing happens without a navigator.
    if (listener != null)
    {
      listener.finishWithUserRemoved(user);
    }
  }

  @Override public void showTouchInterceptor()
  {
    // The next four methods only show a short snackbar, alternating between the no-connection and
    // unknown-error texts.
    String string = stringProvider.getString("GeneralErrorNoInternetConnection");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void hideTouchInterceptor()
  {
    String string = stringProvider.getString("GeneralErrorUnknown");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void showAgeRow()
  {
    String string = stringProvider.getString("GeneralErrorNoInternetConnection");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void showHeightRow()
  {
    String string = stringProvider.getString("GeneralErrorUnknown");
    showSnackbar(fabParentLayout, string, Snackbar.LENGTH_SHORT);
  }

  @Override public void showWeightRow()
  {
    // Sets the activity result and rebuilds the menu without any snackbar.
    showHivRow();
  }

  @Override public void refreshMedia()
  {
    // Makes the fullscreen ad slot visible and starts loading into it.
    fullscreenAd.setVisibility(View.VISIBLE);
    fullscreenAd.loadAd();
  }

  @Override public void showEthnicityRow()
  {
    // Also reached from the ad listener's failure callback; hides the slot and requests an
    // interstitial from the pool.
    fullscreenAd.setVisibility(View.GONE);
    adPool.loadInterstitialAd();
  }

  @OnClick(R.id.profile_details_retry) public void onRetryClick()
  {
    // Retry delegates the reload to the presenter's showLoading.
    getPresenter().showLoading();
  }

  @OnClick(R.id.profile_details_favourite) public void onFavouriteClick()
  {
    // Tracks the tap, then lets the presenter's hideError handle the favourite toggle.
    tracker.trackFavourite();
    getPresenter().hideError();
  }

  /**
   * Handed to the pager adapter; getPresenter() is only read when the adapter fires the callback,
   * not at field initialisation.
   */
  private ProfilePhotoAdapter.RequestListener requestRefresh = () -> getPresenter().hideLoading();

  private void updateFlameMenuItem(Menu menu)
  {
    // Picks red when favourite, white otherwise, and tints a drawable fetched from the activity
    // before setting it as the flame icon.
    int color = getPresenter().isFavourite() ? flameRedColour : Color.WHITE;
    Drawable flameIcon =
        ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_flame);
    ViewUtils.tintDrawable(flameIcon, color);

    MenuItem item = menu.findItem(R.id.menu_flame_user);
    if (menu != null && flameIcon != null)
    {
      item.setIcon(flameIcon);
    }
  }

  private void updateUnziipMenuItem(Menu menu)
  {
    // The unziip item is visible only when presenter.isBlockedView() is true; its title is then a
    // config string chosen by isOnlineView(): the revoke text when true, the action text when
    // false.
    MenuItem item = menu.findItem(R.id.menu_unziip_for_user);
    boolean visible = getPresenter().isBlockedView();
    item.setVisible(visible);

    if (visible)
    {
      String add = getPresenter().isOnlineView()
          ? "SettingsNotificationsUnziipRevoke"
          : "ChatMenuUnziipAction";
      item.setTitle(stringProvider.getString(add));
    }
  }

  private void reportUser()
  {
    // The tap is always tracked; the report itself only goes out through an attached navigator.
    tracker.trackReportUser();
    if (listener != null)
    {
      listener.reportUser(userId);
    }
  }

  private void readUserIdFromIntent()
  {
    // Runs in onCreate, where getActivity() is already available; -1 marks a missing extra.
    userId = getActivity().getIntent().getIntExtra("INTENT_KEY_USER_ID", -1);
  }

  private void setUpViewPager()
  {
    // listener is passed as it stands at initViews time; it is whatever onAttach set, or null.
    pagerAdapter = new ProfilePhotoAdapter(
        profileUtils, currentUserHolder, filter, imageLoader, stringProvider, requestRefresh,
        listener);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener()
        {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
          {
            // do nothing
          }

          @Override public void onPageSelected(int position)
          {
            // Each newly selected page index goes to presenter.showFlames, the same call bindMedia
            // makes for the current page on bind.
            getPresenter().showFlames(position);
          }

          @Override public void onPageScrollStateChanged(int state)
          {
            // do nothing
          }
        });
  }

  private void setUpTouchInterceptor()
  {
    // Left and right swipes go straight to the pager, up and down swipes to the bottom sheet via
    // forwardSwipeToSheet.
    touchInterceptorView.setSwipeLeftView(viewPager);
    touchInterceptorView.setSwipeRightView(viewPager);
    touchInterceptorView.setSwipeUpView((down, up) -> forwardSwipeToSheet(down, up));
    touchInterceptorView.setSwipeDownView((down, up) -> forwardSwipeToSheet(down, up));
    touchInterceptorView.setSimpleGestureListener(
        new GestureDetector.SimpleOnGestureListener()
        {
          // Returning true consumes confirmed single taps once onSingleTap has handled them.
          @Override public boolean onSingleTapConfirmed(MotionEvent e)
          {
            onSingleTap();
            return true;
          }
        });
  }

  private void forwardSwipeToSheet(MotionEvent down, MotionEvent up)
  {
    // Replays the swipe's up event on the sheet's coordinator, moved below the root view. Example:
    // root y 0, height 1000, a swipe from y 800 to 500 gives offsetY -300, and with a peek of 48
    // the event lands at 0 + 1000 - 300 + 48 = 748.
    int offsetY = (int)(up.getY() - down.getY());
    MotionEvent event = MotionEvent.obtain(up);

    View view = getRootView();
    float viewYCoord = view.getY();

    // move the swipe below the view, past the sheet's peek height
    float newYCoord = viewYCoord + view.getHeight() + offsetY + bottomSheetPeekSize;
    event.setLocation(event.getX(), newYCoord);

    bottomSheetLayout.onTouchEvent(event);
    // The copy from MotionEvent.obtain is recycled here once the coordinator has seen it.
    event.recycle();
  }

  private void onSingleTap()
  {
    // Without a navigator taps do nothing. A media item at the current page is opened; when
    // getMediaAt returns null, the activity's request button, if present, is clicked in code
    // instead.
    if (listener != null)
    {
      int currentItem = viewPager.getCurrentItem();
      Media media = getPresenter().getMediaAt(currentItem);

      if (media != null)
      {
        listener.openMedia(media);
      }
      else
      {
        Button button = ButterKnife.findById(getActivity(), R.id.view_page_profile_request_button);
        if (button != null)
        {
          button.callOnClick();
        }
      }
    }
  }

  /**
   * Resets the content area before a single state is shown; the FAB, toolbar and fullscreen ad are
   * not touched here.
   */
  private void hideAllContent()
  {
    progressBar.setVisibility(View.GONE);
    errorContainer.setVisibility(View.GONE);
    infoContainer.setVisibility(View.GONE);
    viewPager.setVisibility(View.GONE);
    mediaCounterView.setVisibility(View.GONE);
  }

  private void bindProfile(User user)
  {
    // Fills every row from the user, then shows the info container and rebuilds the menu so
    // onPrepareOptionsMenu reruns against the bound profile.
    ProfileMetaData profileMetaData = user.getProfileMetaData();
    nameView.setText(profileMetaData.getName());

    bindAge(profileMetaData);
    bindMood(profileMetaData);
    bindDescription(profileMetaData);
    bindOnline(user);
    bindDistance(user);
    bindHeight(user);
    bindWeight(user);
    bindEthnicity(user);
    bindHair(user);
    bindPosition(user);
    bindPlace(user);
    bindIam(user);
    bindInto(user);
    bindMedia(user);
    bindMainAction(user);
    bindFavourite(user);
    bindHivStatus(user);

    infoContainer.setVisibility(View.VISIBLE);
    getActivity().invalidateOptionsMenu();
  }

  private void bindFavourite(User user)
  {
    // On the own profile the favourite button is hidden; for others the star reflects
    // hasPremiumBadge through setOnline.
    if (profileUtils.isCurrentUser(user, currentUserHolder))
    {
      favouriteButton.setVisibility(View.GONE);
    }
    else
    {
      setOnline(profileUtils.hasPremiumBadge(user));
    }
  }

  private void bindMood(ProfileMetaData profileMetaData)
  {
    // A non-null mood is wrapped in double quotes, e.g. hi becomes "hi"; an empty mood still shows
    // as a pair of quotes.
    String mood = profileMetaData.getMood();
    if (mood != null)
    {
      expandMoodView.setVisibility(View.VISIBLE);
      mood = "\"" + mood + "\"";
      expandMoodView.setText(mood);
    }
    else
    {
      expandMoodView.setVisibility(View.GONE);
    }
  }

  private void bindDescription(ProfileMetaData profileMetaData)
  {
    // Only null hides the description; an empty string leaves the view visible and blank.
    String info = profileMetaData.getInfo();
    if (info != null)
    {
      expandDescriptionView.setVisibility(View.VISIBLE);
      expandDescriptionView.setText(info);
    }
    else
    {
      expandDescriptionView.setVisibility(View.GONE);
    }
  }

  /**
   * The own profile gets an edit action, and any other profile gets chat. Both lambdas call the
   * listener, when one is set, when clicked.
   */
  private void bindMainAction(User user)
  {
    if (profileUtils.isCurrentUser(user, currentUserHolder))
    {
      userMainActionButton.setImageResource(R.drawable.ic_pencil);
      userMainActionButton.setOnClickListener(
          view -> {
            tracker.trackEditProfile();
            if (listener != null)
            {
              listener.onFiltersCancelled();
            }
          });
    }
    else
    {
      userMainActionButton.setImageResource(R.drawable.ic_detail_inbox);
      userMainActionButton.setOnClickListener(
          view -> {
            tracker.trackChat();
            if (listener != null)
            {
              listener.openChat(user);
            }
          });
    }
  }

  private void bindMedia(User user)
  {
    viewPager.setVisibility(View.VISIBLE);
    pagerAdapter.setUser(user);
    // The counter shows only when pictures plus videos exceed zero, e.g. 0 pictures and 2 videos
    // show it and report the current page to the presenter; 0 and 0 hide it.
    if (user.getPicturesCount() + user.getVideoCount() > 0)
    {
      mediaCounterView.setVisibility(View.VISIBLE);

      getPresenter().showFlames(viewPager.getCurrentItem());
    }
    else
    {
      mediaCounterView.setVisibility(View.GONE);
    }
  }

  private void bindAge(ProfileMetaData profileMetaData)
  {
    // Zero or a negative age hides both the header age and the detail row; otherwise both show the
    // same number.
    int age = profileMetaData.getAge();
    if (age > 0)
    {
      String ageString = String.valueOf(age);
      ageView.setVisibility(View.VISIBLE);
      ageView.setText(ageString);

      expandAgeContainer.setVisibility(View.VISIBLE);
      expandAgeView.setText(ageString);
    }
    else
    {
      ageView.setVisibility(View.GONE);
      expandAgeContainer.setVisibility(View.GONE);
    }
  }

  private void bindDistance(User user)
  {
    boolean hasDistance = true;
    String distance = null;
    // The own profile shows a fixed config string; other profiles are formatted with the current
    // user's unit system from the user's distance as a float. With no current user both icon and
    // label are hidden.
    if (profileUtils.isCurrentUser(user, currentUserHolder))
    {
      distance = stringProvider.getString("MeasureRightHere");
    }
    else
    {
      User currentUser = currentUserHolder.getCurrentUser();
      if (currentUser != null)
      {
        distance = currentUser.getSettings().getUnitSystem()
            .getDistanceFormatted((float)user.getDistance(), stringProvider);
      }
      else
      {
        hasDistance = false;
      }
    }

    if (hasDistance)
    {
      distanceIconView.setVisibility(View.VISIBLE);
      distanceLabelView.setVisibility(View.VISIBLE);
      distanceLabelView.setText(distance);
    }
    else
    {
      distanceLabelView.setVisibility(View.GONE);
      distanceIconView.setVisibility(View.GONE);
    }
  }

  private void bindOnline(User user)
  {
    // The icon follows the online flag, while the time-ago label is always shown.
    boolean online = user.isOnline();
    if (!online)
    {
      onlineIconView.setVisibility(View.GONE);
    }
    else
    {
      onlineIconView.setVisibility(View.VISIBLE);
    }

    String formattedLastOnline = profileUtils.formatTimeAgo(user);
    onlineLabelView.setText(formattedLastOnline);
    onlineLabelView.setVisibility(View.VISIBLE);
  }

  private void bindHeight(User user)
  {
    // Height, weight, ethnicity, hair and position follow one rule: a raw value above zero shows
    // the helper's formatted text, while zero or below hides the row.
    int height = user.getProfileMetaData().getHeight();
    if (height > 0)
    {
      String formatUserHeight = profileUtils.formatUserHeight(currentUserHolder, user);
      expandHeightContainer.setVisibility(View.VISIBLE);
      expandHeightView.setText(formatUserHeight);
    }
    else
    {
      expandHeightContainer.setVisibility(View.GONE);
    }
  }

  private void bindWeight(User user)
  {
    int weight = user.getProfileMetaData().getWeight();
    if (weight > 0)
    {
      String formatUserWeight = profileUtils.formatUserWeight(currentUserHolder, user);
      expandWeightContainer.setVisibility(View.VISIBLE);
      expandWeightView.setText(formatUserWeight);
    }
    else
    {
      expandWeightContainer.setVisibility(View.GONE);
    }
  }

  private void bindEthnicity(User user)
  {
    int ethnicity = user.getProfileMetaData().getEthnicity();
    if (ethnicity > 0)
    {
      String userEthnicity = profileUtils.getUserEthnicity(user);
      expandEthnicityContainer.setVisibility(View.VISIBLE);
      expandEthnicityView.setText(userEthnicity);
    }
    else
    {
      expandEthnicityContainer.setVisibility(View.GONE);
    }
  }

  private void bindHair(User user)
  {
    int bodyHairId = user.getProfileMetaData().getBodyHair();
    if (bodyHairId > 0)
    {
      String bodyHair = profileUtils.getBodyHair(user);
      expandHairContainer.setVisibility(View.VISIBLE);
      expandHairView.setText(bodyHair);
    }
    else
    {
      expandHairContainer.setVisibility(View.GONE);
    }
  }

  private void bindPosition(User user)
  {
    int positionId = user.getProfileMetaData().getPosition();
    if (positionId > 0)
    {
      String position = profileUtils.getPosition(user);
      expandPositionContainer.setVisibility(View.VISIBLE);
      expandPositionView.setText(position);
    }
    else
    {
      expandPositionContainer.setVisibility(View.GONE);
    }
  }

  private void bindPlace(User user)
  {
    int canHostId = user.getProfileMetaData().getCanHost();
    // Zero hides the row; exactly 100901 shows the yes label, and any other non-zero value shows
    // the no label.
    if (canHostId == 0)
    {
      expandPlaceContainer.setVisibility(View.GONE);
    }
    else
    {
      String canHost = user.getProfileMetaData().getCanHost() == 100901
          ? "ProfileLabelCanHostYes"
          : "ProfileLabelCanHostNo";
      String canHostString = stringProvider.getString(canHost);
      expandPlaceContainer.setVisibility(View.VISIBLE);
      expandPlaceView.setText(canHostString);
    }
  }

  /**
   * Text the helper may return for a status that must stay hidden.
   */
  private static final String HIV_STATUS__DO_NOT_SHOW_CLIENT = "DO_NOT_SHOW";

  private void bindHivStatus(User user)
  {
    final ProfileMetaData profileMetaData = user.getProfileMetaData();
    // The formatted status is fetched first because it takes part in the hide check. The row is
    // hidden when the raw value is 0 or 201401, or when the helper returns the hide marker.
    String hivStatus = profileUtils.getHivStatus(user);
    if (profileMetaData.getHivStatus() == 0
        || profileMetaData.getHivStatus() == 201401
        || HIV_STATUS__DO_NOT_SHOW_CLIENT.equals(hivStatus))
    {
      expandHivStatusContainer.setVisibility(View.GONE);
    }
    else
    {
      expandHivStatusContainer.setVisibility(View.VISIBLE);
      expandHivStatusView.setText(hivStatus);
    }
  }

  private void bindIam(User user)
  {
    String[] myTypes = profileUtils.getMyTypes(user);
    // A null or empty array hides the row; otherwise the values are joined with commas.
    if (myTypes != null && myTypes.length > 0)
    {
      String joined = joinValues(myTypes);

      expandIamView.setText(joined);
      expandIamContainer.setVisibility(View.VISIBLE);
    }
    else
    {
      expandIamContainer.setVisibility(View.GONE);
    }
  }

  private void bindInto(User user)
  {
    String[] lookingForTypes = profileUtils.getLookingForTypes(user);
    if (lookingForTypes != null && lookingForTypes.length > 0)
    {
      String joined = joinValues(lookingForTypes);

      expandIntoView.setText(joined);
      expandIntoContainer.setVisibility(View.VISIBLE);
    }
    else
    {
      expandIntoContainer.setVisibility(View.GONE);
    }
  }

  private String joinValues(String[] typesArray)
  {
    String joined;
    // Appends ", " after each value and then drops the last two characters, e.g. {"a", "b"}
    // becomes "a, b, " and then "a, b"; an empty array gives "".
    if (typesArray.length == 0)
    {
      joined = "";
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      for (String s : typesArray)
      {
        builder.append(s).append(", ");
      }
      builder.delete(builder.length() - 2, builder.length());
      joined = builder.toString();
    }
    return joined;
  }

  @Override public boolean isValid()
  {
    boolean valid;

    // close bottom sheet first
    if (bottomSheetBehavior != null
        && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
    {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      valid = false;
    }
    else
    {
      valid = true;
    }

    return valid;
  }

}
