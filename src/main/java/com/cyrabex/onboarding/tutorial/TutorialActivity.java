/*
 * Runs a three-page onboarding tutorial and first decides whether to show it at all. onCreate
 * injects dependencies, then sends a logged-in user straight to the main or photo screen, and a
 * user who has already seen the tutorial to the home screen. Otherwise it builds a ViewPager whose
 * page changes drive the indicator, the Next/Done button and a background colour blended between
 * three colours. Skip, and Done on the last page, both end in finishOnboarding, which records the
 * tutorial as seen so that later launches bypass it. The page count of three is written into the
 * adapter, the indicator, the button logic and the arrays, and these must stay in step.
 */
package com.cyrabex.onboarding.tutorial;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.main.MainActivity;
import com.cyrabex.onboarding.home.HomeActivity;
import com.cyrabex.onboarding.photo.MandatoryPhotoActivity;
import com.cyrabex.onboarding.tutorial.tracking.TutorialTracker;
import com.cyrabex.view.ViewPagerIndicator;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexTextView;

public class TutorialActivity extends ToolbarActivity {
    /**
     * Fields that are not private are assigned from outside by the members injector, so they must
     * not be made private.
     */
    AccengageManager analyticsController;

    AuthPolicy onboardingState;

    ConfigStrings localizedStrings;

    TutorialTracker tutorialTracker;

    private ViewPager viewPager;
    private ViewPagerIndicator pageIndicator;
    private CyrabexButton nextButton;

    private View rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any use of the injected fields below, because they are all null until
        // this call returns.
        AppCyrabex.getInstance().getComponent().inject(this);

        // Runs on every launch, including launches that redirect and finish straight away.
        analyticsController.enableService();

        // Check if the device has minimum Play Services requirements
        if (isPlayServicesAvailable()) {
            // Make some onboarding decisions if we already have a logged in user
            if (onboardingState.isLoggedIn()) {
                // A logged-in user never sees the tutorial: users with the required photos go to
                // the main screen, and all others go to the photo screen.
                if (onboardingState.hasRequiredPhotos()) { // and have required photos
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    startActivity(new Intent(this, MandatoryPhotoActivity.class));
                }
                // finish followed by return leaves this activity before any layout is inflated, so
                // it drops off the back stack.
                finish();
                return;
            } else if (onboardingState.hasSeenTutorial()) {
                // A logged-out user who has seen the tutorial goes to the home screen by the same
                // path as Skip.
                finishOnboarding();
                return;
            }
        } else {
            // Display Google Play Services error with a dialog
            showPlayServicesError();
        }

        // Also reached when Play Services is unavailable, so the tutorial is still laid out behind
        // the error dialog.
        getWindow().setBackgroundDrawableResource(R.color.background_grey);
        setContentView(R.layout.activity_tutorial);

        bindViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code handed to the error dialog. If services are still unavailable
        // when the user comes back, the activity closes; otherwise the tutorial stays.
        if (requestCode == 666 && !isPlayServicesAvailable()) {
            finish();
        }
    }

    @Override
    public String getScreenName() {
        return "TutorialScreen";
    }

    /**
     * Returns true only when the status is exactly SUCCESS; any other code, including one the user
     * could resolve, counts as unavailable.
     */
    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        return gaa.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void showPlayServicesError() {
        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        // The status is queried again so the dialog reflects the current error code. No dialog
        // exists for a code the user cannot resolve.
        Dialog dialog = gaa.getErrorDialog(this, gaa.isGooglePlayServicesAvailable(this), 666);
        if (dialog != null) {
            dialog.show();
        }
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.root_layout);

        // Cache the Next/Done button
        nextButton = (CyrabexButton) findViewById(R.id.tutorial_page_next_button);

        CyrabexButton skipButton = (CyrabexButton) findViewById(R.id.tutorial_page_skip_button);
        // Skip is tracked and then ends onboarding from any page, which also marks the tutorial as
        // seen.
        skipButton.setOnClickListener(view -> {
            tutorialTracker.trackSkip();
            finishOnboarding();
        });
        setupViewPager();
        // The page-change listener only rebinds the button when the page changes, so page 0 is set
        // up here.
        updateNextButton(0);
    }

    /**
     * Sets both the label and the click action for the given page and replaces the previous
     * listener each time, so the lambda always holds the current position. Positions 0 and 1 show
     * Next and advance one page with animation; position 2, the last of three pages, shows Done
     * and finishes. For example, tapping Next on page 1 moves to page 2, onPageSelected(2) calls
     * back here, and the button becomes Done.
     */
    private void updateNextButton(final int position) {
        if (position < 2) {
            nextButton.setText(localizedStrings.getString("TutorialNextButton"));
        } else {
            nextButton.setText(localizedStrings.getString("TutorialDoneButton"));
        }
        nextButton.setOnClickListener(view -> {
            tutorialTracker.trackNextPage();
            if (position < 2) {
                viewPager.setCurrentItem(position + 1, true);
            } else {
                finishOnboarding();
            }
        });
    }

    /**
     * Set the correct flag and move to the next activity.
     */
    private void finishOnboarding() {
        // The flag is set before leaving, so the next launch takes the hasSeenTutorial branch in
        // onCreate unless the user is logged in by then.
        onboardingState.setTutorialSeen();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.tutorial_viewpager);
        pageIndicator = (ViewPagerIndicator) findViewById(R.id.tutorial_page_indicator);
        // The indicator starts on page 0 of 3, matching the adapter count.
        pageIndicator.setCurrentPage(0);
        pageIndicator.setTotalPages(3);

        final TutorialPagerAdapter adapter = new TutorialPagerAdapter(localizedStrings);
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        // Holds one colour per page, in page order; while swiping, the background blends between
        // neighbouring entries.
        final int[] tutorialColors = {
                ContextCompat.getColor(this, R.color.tutorial_blue),
                ContextCompat.getColor(this, R.color.orange),
                ContextCompat.getColor(this, R.color.tutorial_green)
        };

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both bounds keep position + 1 inside the colour array. Swiping from page 0
                // towards page 1 with positionOffset 0.5 gives the halfway blend of the blue and
                // orange entries. On page 2, or on any page past the end of the colour list, the
                // last colour is used without blending.
                if (position < adapter.getCount() - 1 && position < tutorialColors.length - 1) {
                    rootLayout.setBackgroundColor((Integer) evaluator.evaluate(positionOffset, tutorialColors[position], tutorialColors[position + 1]));
                } else {
                    int index = tutorialColors.length - 1;
                    rootLayout.setBackgroundColor(tutorialColors[index]);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page, moves the indicator and rebinds the button, so a swipe and a
                // Next tap update the screen in the same way.
                tutorialTracker.trackPageChange(position);
                pageIndicator.setCurrentPage(position);
                updateNextButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Static adapter for the three fixed pages; each page shows a localized title and a drawable,
     * both chosen by position.
     */
    static class TutorialPagerAdapter extends PagerAdapter {

        String[] pageTitles;

        final int[] tutorialImages;

        final ConfigStrings localizedStrings;

        TutorialPagerAdapter(final ConfigStrings localizedStrings) {
            tutorialImages = new int[]{
                    R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3
            };
            this.localizedStrings = localizedStrings;
            // Titles are resolved once, at construction, and stored in the array.
            pageTitles = new String[] {
                    localizedStrings.getString("TutorialStep1"),
                    localizedStrings.getString("TutorialStep2"),
                    localizedStrings.getString("TutorialStep3")
            };
        }

        @Override
        public int getCount() {
            // Must match the lengths of pageTitles and tutorialImages, which instantiateItem
            // indexes by position.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.tutorial_item_view, container, false);

            CyrabexTextView pageTitle = (CyrabexTextView) itemView.findViewById(R.id.tutorial_item_title);
            ImageView pageImage = (ImageView) itemView.findViewById(R.id.tutorial_item_image);

            pageTitle.setText(pageTitles[position]);
            pageImage.setImageResource(tutorialImages[position]);

            container.addView(itemView);
            return itemView;
        }
    }
}
