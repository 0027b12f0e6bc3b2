/*
 * ButterKnife Unbinder for ProfileDetailsFragment. The constructor finds every required view under
 * the given root, checks its type and assigns it to a fragment field. It also attaches debounced
 * click listeners to the retry and favourite buttons and reads one colour and one dimension from
 * resources. unbind nulls those view fields and detaches both listeners. Construct it only after
 * the fragment's view has been inflated. A binding can be cleared only once; a second unbind
 * throws.
 */
package com.cyrabex.profile.details.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.profile.details.ui.TouchInterceptView;
import com.cyrabex.view.MultiTouchFixCoordinatorLayout;
import com.cyrabex.view.MultiTouchFixViewPager;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

public class ProfileDetailsFragment_ViewBinding implements Unbinder {
	/**
	 * target refers to the bound fragment while the bindings are live. unbind sets it to null, and
	 * that null is how a repeated unbind is detected.
	 */
	private ProfileDetailsFragment target;

	/**
	 * The two clickable views are also kept here. unbind can then remove their listeners after the
	 * matching fragment fields have already been nulled.
	 */
	private View retryView;
	private View favouriteView;

	public ProfileDetailsFragment_ViewBinding(final ProfileDetailsFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is missing under source or the view is not of
		// the given class, and the quoted text names the field in that error. Every lookup here is
		// required, so a layout missing any id fails at bind time instead of leaving a null field.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_details_progress_bar, "field 'progressBar'", ProgressBar.class);
		target.errorContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_error_container, "field 'errorContainer'", ViewGroup.class);
		target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.profile_details_error_message, "field 'errorMessageView'", CyrabexTextView.class);
		// retry is first found as a plain View because it serves both a field and a click method.
		// castView narrows it to CyrabexButton for the field, while the listener goes on the
		// uncast view.
		view = Utils.findRequiredView(source, R.id.profile_details_retry, "field 'retryButton' and method 'onRetryClick'");
		target.retryButton = Utils.castView(view, R.id.profile_details_retry, "field 'retryButton'", CyrabexButton.class);
		retryView = view;
		// DebouncingOnClickListener ignores clicks that arrive before the main thread has
		// re-enabled clicks after the previous one, so a rapid double tap calls onRetryClick once.
		// All such listeners share this gate.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRetryClick();
			}
		});
		// The favourite button follows the same pattern as retry: a required lookup, a cast to
		// ImageButton for the field, and a debounced listener that calls onFavouriteClick.
		view = Utils.findRequiredView(source, R.id.profile_details_favourite, "field 'favouriteButton' and method 'onFavouriteClick'");
		target.favouriteButton = Utils.castView(view, R.id.profile_details_favourite, "field 'favouriteButton'", ImageButton.class);
		favouriteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onFavouriteClick();
			}
		});
		target.infoContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_info_container, "field 'infoContainer'", ViewGroup.class);
		target.nameView = Utils.findRequiredViewAsType(source, R.id.profile_details_name, "field 'nameView'", CyrabexTextView.class);
		target.ageView = Utils.findRequiredViewAsType(source, R.id.profile_details_age, "field 'ageView'", CyrabexTextView.class);
		target.onlineIconView = Utils.findRequiredViewAsType(source, R.id.profile_details_online_icon, "field 'onlineIconView'", ImageView.class);
		target.onlineLabelView = Utils.findRequiredViewAsType(source, R.id.profile_details_online, "field 'onlineLabelView'", CyrabexTextView.class);
		target.distanceIconView = Utils.findRequiredViewAsType(source, R.id.profile_details_distance_icon, "field 'distanceIconView'", ImageView.class);
		target.distanceLabelView = Utils.findRequiredViewAsType(source, R.id.profile_details_distance, "field 'distanceLabelView'", CyrabexTextView.class);
		target.mediaCounterView = Utils.findRequiredViewAsType(source, R.id.profile_details_media_counter, "field 'mediaCounterView'", CyrabexTextView.class);
		// viewPager and, further down, bottomSheetLayout require the MultiTouchFix subclasses. A
		// layout that declares a plain ViewPager or CoordinatorLayout there fails the type check.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_details_view_pager, "field 'viewPager'", MultiTouchFixViewPager.class);
		target.userMainActionButton = Utils.findRequiredViewAsType(source, R.id.profile_details_main_action, "field 'userMainActionButton'", FloatingActionButton.class);
		// toolbar is found by the shared id R.id.toolbar rather than a profile_details id. It
		// resolves to the first view with that id under source.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.fabParentLayout = Utils.findRequiredViewAsType(source, R.id.profile_details_fab_parent, "field 'fabParentLayout'", CoordinatorLayout.class);
		target.bottomSheetView = Utils.findRequiredViewAsType(source, R.id.profile_details_bottom_sheet, "field 'bottomSheetView'", LinearLayout.class);
		target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_details_container, "field 'detailsContainer'", LinearLayout.class);
		target.expandMoodView = Utils.findRequiredViewAsType(source, R.id.profile_details_mood, "field 'expandMoodView'", CyrabexTextView.class);
		target.expandDescriptionView = Utils.findRequiredViewAsType(source, R.id.profile_details_description, "field 'expandDescriptionView'", CyrabexTextView.class);
		// Detail rows are bound as pairs: a LinearLayout container plus its CyrabexTextView value.
		// There are ten pairs, for age, height, weight, ethnicity, hair, position, place, Iam,
		// into and HIV status. Mood and description get only a text view.
		target.expandAgeContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_age_container, "field 'expandAgeContainer'", LinearLayout.class);
		target.expandAgeView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_age, "field 'expandAgeView'", CyrabexTextView.class);
		target.expandHeightContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_height_container, "field 'expandHeightContainer'", LinearLayout.class);
		target.expandHeightView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_height, "field 'expandHeightView'", CyrabexTextView.class);
		target.expandWeightContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_weight_container, "field 'expandWeightContainer'", LinearLayout.class);
		target.expandWeightView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_weight, "field 'expandWeightView'", CyrabexTextView.class);
		target.expandEthnicityContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_ethnicity_container, "field 'expandEthnicityContainer'", LinearLayout.class);
		target.expandEthnicityView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_ethnicity, "field 'expandEthnicityView'", CyrabexTextView.class);
		target.expandHairContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_hair_container, "field 'expandHairContainer'", LinearLayout.class);
		target.expandHairView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_hair, "field 'expandHairView'", CyrabexTextView.class);
		target.expandPositionContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_position_container, "field 'expandPositionContainer'", LinearLayout.class);
		target.expandPositionView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_position, "field 'expandPositionView'", CyrabexTextView.class);
		target.expandPlaceContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_place_container, "field 'expandPlaceContainer'", LinearLayout.class);
		target.expandPlaceView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_place, "field 'expandPlaceView'", CyrabexTextView.class);
		target.expandIamContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_i_am_container, "field 'expandIamContainer'", LinearLayout.class);
		target.expandIamView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_i_am, "field 'expandIamView'", CyrabexTextView.class);
		target.expandIntoContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_into_container, "field 'expandIntoContainer'", LinearLayout.class);
		target.expandIntoView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_into, "field 'expandIntoView'", CyrabexTextView.class);
		target.expandHivStatusContainer = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_hiv_status_container, "field 'expandHivStatusContainer'", LinearLayout.class);
		target.expandHivStatusView = Utils.findRequiredViewAsType(source, R.id.profile_details_expand_hiv_status, "field 'expandHivStatusView'", CyrabexTextView.class);
		// touchInterceptorView and fullscreenAd must be TouchInterceptView and AdContainerView in
		// the layout, or the type check throws.
		target.touchInterceptorView = Utils.findRequiredViewAsType(source, R.id.profile_details_touch_interceptor, "field 'touchInterceptorView'", TouchInterceptView.class);
		target.fullscreenAd = Utils.findRequiredViewAsType(source, R.id.profile_details_full_screen_ad, "field 'fullscreenAd'", AdContainerView.class);
		target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.profile_details_bottom_sheet_container, "field 'bottomSheetLayout'", MultiTouchFixCoordinatorLayout.class);

		// The colour and the dimension are resolved through the source view's context. So
		// ContextCompat resolves flameRedColour against that context's theme.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.flameRedColour = ContextCompat.getColor(context, R.color.error_red);
		// getDimensionPixelSize converts keyline_2 to a whole pixel count by rounding. For
		// example, a 16dp value at density 2.0 gives 32, and any non-zero value yields at least 1.
		target.bottomSheetPeekSize = res.getDimensionPixelSize(R.dimen.keyline_2);
	}

	@Override
	public void unbind() {
		// The target is copied to a local and the field is cleared before any view is nulled. A
		// second unbind therefore finds null and throws instead of clearing twice.
		ProfileDetailsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only view fields are nulled. flameRedColour and bottomSheetPeekSize are primitives and
		// keep their values after unbind.
		target.progressBar = null;
		target.errorContainer = null;
		target.errorMessageView = null;
		target.retryButton = null;
		target.favouriteButton = null;
		target.infoContainer = null;
		target.nameView = null;
		target.ageView = null;
		target.onlineIconView = null;
		target.onlineLabelView = null;
		target.distanceIconView = null;
		target.distanceLabelView = null;
		target.mediaCounterView = null;
		target.viewPager = null;
		target.userMainActionButton = null;
		target.toolbar = null;
		target.fabParentLayout = null;
		target.bottomSheetView = null;
		target.detailsContainer = null;
		target.expandMoodView = null;
		target.expandDescriptionView = null;
		target.expandAgeContainer = null;
		target.expandAgeView = null;
		target.expandHeightContainer = null;
		target.expandHeightView = null;
		target.expandWeightContainer = null;
		target.expandWeightView = null;
		target.expandEthnicityContainer = null;
		target.expandEthnicityView = null;
		target.expandHairContainer = null;
		target.expandHairView = null;
		target.expandPositionContainer = null;
		target.expandPositionView = null;
		target.expandPlaceContainer = null;
		target.expandPlaceView = null;
		target.expandIamContainer = null;
		target.expandIamView = null;
		target.expandIntoContainer = null;
		target.expandIntoView = null;
		target.expandHivStatusContainer = null;
		target.expandHivStatusView = null;
		target.touchInterceptorView = null;
		target.fullscreenAd = null;
		target.bottomSheetLayout = null;

		// Listeners are removed through the retained views because target.retryButton and
		// target.favouriteButton are already null here. Removing them also drops the captured
		// fragment reference held by each anonymous listener.
		retryView.setOnClickListener(null);
		retryView = null;
		favouriteView.setOnClickListener(null);
		favouriteView = null;
	}
}
