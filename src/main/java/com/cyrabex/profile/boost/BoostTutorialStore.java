/*
 * Keeps the boost tutorial flag in memory, loaded once from Preferences with a default of true.
 * markTutorialDisplayed writes false to both the field and the stored key, so later instances read
 * false.
 */
package com.cyrabex.profile.boost;

import com.cyrabex.common.storage.Preferences;

public class BoostTutorialStore
{
    private final Preferences preferenceStore;
    private boolean tutorialDisplayed;

    public BoostTutorialStore(Preferences preferenceStore)
    {
        this.preferenceStore = preferenceStore;

        tutorialDisplayed = this.preferenceStore.getBoolean("profile_boost_tutorial_displayed", true);
    }

    public boolean isTutorialDisplayed()
    {
        return tutorialDisplayed;
    }

    public void markTutorialDisplayed()
    {
        tutorialDisplayed = false;
        preferenceStore.putBoolean("profile_boost_tutorial_displayed", false);
    }
}
