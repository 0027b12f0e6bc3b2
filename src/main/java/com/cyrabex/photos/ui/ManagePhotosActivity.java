/*
 * Screen with two swipeable tabs of PhotosFragment, public first and private second, titled from
 * config strings. onCreate injects dependencies, binds views, builds the pager adapter, links the
 * tab strip, tracks tab switches and refreshes the current user, and sends signed-out users to the
 * home screen. Permission results are forwarded to both tab fragments through the adapter, and
 * entry and exit use matching slide animations.
 */
package com.cyrabex.photos.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.user.manager.UserSession2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ManagePhotosActivity extends ToolbarActivity {

	@Inject UserSession2 sessionManager;

	@BindView(R.id.viewpager)
	ViewPager viewPager;

	@BindView(R.id.tabs)
	TabLayout pageIndicator;

	private PhotosPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		setContentView(R.layout.photos_activity);

		AppCyrabex.getInstance().getComponent().inject(this);
		ButterKnife.bind(this);

		setupToolbar();

		pagerAdapter = new PhotosPagerAdapter(getSupportFragmentManager(), configStrings);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				// Position 0 is the public tab because the adapter adds the PUBLIC fragment first.
				trackEvent(i == 0 ? "PublicTab" : "PrivateTab");
			}
		});

		// Tab setup is posted so it runs after the current message, once the strip is attached;
		// the runnable then removes itself from the strip's queue.
		pageIndicator.post(new Runnable() {
			@Override
			public void run() {
				pageIndicator.setupWithViewPager(viewPager);
				pageIndicator.removeCallbacks(this);
			}
		});

		setTitle(configStrings.getString("ManagePhotosBarTitle"));

		// The home screen is started, but this activity is not finished, so setup continues and
		// the user refresh below still runs.
		if (!sessionManager.isLoggedIn()) {
			startActivity(HomeActivity.newIntent(this));
		}

		sessionManager.refreshCurrentUser();
	}

	@Override
	public void finish() {
		super.finish();

		// Called after super.finish so the exit uses the reverse of the entry slide set in
		// onCreate.
		overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
	}

	@Override
	public String getScreenName() {
		return "ManagePhotosScreen";
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded explicitly so each tab fragment in the adapter's list sees the result,
		// whichever tab is visible.
		pagerAdapter.dispatchPermissionResult(requestCode, permissions, grantResults);
	}

	/**
	 * Holds both tab fragments and their titles in parallel lists built once; index i in one list
	 * matches index i in the other.
	 */
	private static class PhotosPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments = new ArrayList<>(MediaType.values().length);
		private List<String> titles = new ArrayList<>(MediaType.values().length);


		PhotosPagerAdapter(FragmentManager fm, ConfigStrings strings) {
			super(fm);

			fragments.add(PhotosFragment.newInstance(MediaPrivacyType.PUBLIC));
			titles.add(strings.getString("ManagePhotosTabPublic"));

			fragments.add(PhotosFragment.newInstance(MediaPrivacyType.PRIVATE));
			titles.add(strings.getString("ManagePhotosTabPrivate"));

			// Guards the parallel-list invariant: a fragment added without a title throws here at
			// construction.
			if (titles.size() != fragments.size())
				throw new IllegalStateException("Tab titles count doesn't match fragments count");
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
			for (Fragment fragment : fragments) {
				fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ManagePhotosActivity.class);
		prepareIntent(context, intent);
		context.startActivity(intent);
	}
}
