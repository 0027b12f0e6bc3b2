/*
 * Decides whether a full-screen ad should be shown, combining a page-view count and skip flag held
 * in memory with two counters kept in Preferences. The constructor reads both counters back from
 * Preferences. Each record or reset method changes the field and writes it under the same key, so
 * a later instance starts from the saved value. shouldShowAd needs a current user, and then either
 * a signup at least 3 days old with 20 or more page views and no skip, or either counter at 10 or
 * more.
 */
package com.cyrabex.ad;

import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.storage.Preferences;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class AdDisplayPolicy {
    private final UserRepositoryFacade userApi;
    private final Preferences prefs;
    /**
     * adSkipped and pageViews are never written to Preferences, so a new instance starts again at
     * false and 0.
     */
    private boolean adSkipped;
    private int pageViews;
    private int flameAdCounter;
    private int unziipAdCounter;

    public AdDisplayPolicy(UserRepositoryFacade userApi, Preferences prefs) {
        this.userApi = userApi;
        this.prefs = prefs;
        adSkipped = false;
        pageViews = 0;
        flameAdCounter = prefs.getInt("PREF_KEY_FULL_SCREEN_FLAME_AD_COUNTER", 0);
        unziipAdCounter = prefs.getInt("PREF_KEY_FULL_SCREEN_UNZIIP_AD_COUNTER", 0);
    }

    public boolean shouldShowAd() {
        boolean shouldShow = false;
        CurrentUser user = userApi.getCurrentUser();
        // With no current user the result is false, even when a counter has reached its threshold.
        if (user != null) {
            DateTime createdAt = DateFormatting.parseTimestamp(user.getCreatedAt());
            // If the signup timestamp cannot be parsed, 3 is kept, so that user counts as old
            // enough for the page-view rule.
            int daysSinceSignedIn = 3;
            if (createdAt != null) {
                daysSinceSignedIn = Days.daysBetween(createdAt.toLocalDate(), LocalDate.now()).getDays();
            }
            boolean enoughTimePassedSinceSignup = daysSinceSignedIn >= 3;
            // Example: an account created 2 days ago gives 2 < 3, so 50 page views still do not
            // show an ad on this rule.
            boolean byPageViews = enoughTimePassedSinceSignup && !adSkipped && pageViews >= 20;
            // The counter rules ignore signup age and adSkipped; 10 recorded flame ads force a
            // show on their own.
            boolean byFlameAd = flameAdCounter >= 10;
            boolean byUnziipAd = unziipAdCounter >= 10;
            shouldShow = byPageViews || byFlameAd || byUnziipAd;
        }
        return shouldShow;
    }

    public void markAdSkipped() {
        adSkipped = true;
    }

    public void recordPageView() {
        pageViews += 1;
    }

    public void recordFlameAd() {
        flameAdCounter += 1;
        prefs.putInt("PREF_KEY_FULL_SCREEN_FLAME_AD_COUNTER", flameAdCounter);
    }

    public void resetFlameAd() {
        flameAdCounter = 0;
        prefs.putInt("PREF_KEY_FULL_SCREEN_FLAME_AD_COUNTER", 0);
    }

    public void recordUnziipAd() {
        unziipAdCounter += 1;
        prefs.putInt("PREF_KEY_FULL_SCREEN_UNZIIP_AD_COUNTER", unziipAdCounter);
    }

    public void resetUnziipAd() {
        unziipAdCounter = 0;
        prefs.putInt("PREF_KEY_FULL_SCREEN_UNZIIP_AD_COUNTER", 0);
    }
}
