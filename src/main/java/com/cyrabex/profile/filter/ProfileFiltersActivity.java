/*
 * Hosts the profile filter screen: it injects its dependencies, sets its layout and answers the
 * fragment's FiltersHost callbacks. The fragment calls closeScreen on cancel, onFiltersCancelled
 * when the user has no profile picture, and showFilterApplied after a save succeeds, which hands
 * the refreshed current user back to the caller.
 */
package com.cyrabex.profile.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.photos.ui.ManagePhotosActivity;
import com.cyrabex.profile.filter.mvp.ProfileFiltersContract;

import javax.inject.Inject;

public class ProfileFiltersActivity extends ToolbarActivity implements ProfileFiltersContract.FiltersHost
{

    @Inject
    UserRepositoryFacade filterApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection runs before setContentView and setupToolbar so filterApi is set before any
        // callback can reach it.
        AppCyrabex.getAppComponent().getScreenComponent().inject(this);

        setContentView(R.layout.activity_profile_filters);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;

        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                analyticsTracker.trackButtonClick(getScreenName(), "BackAction");
                // Up navigation goes to the parent activity declared for this one in the manifest,
                // within the same task.
                NavUtils.navigateUpFromSameTask(this);
                handled = true;
                break;
            }
            default:
            {
                handled = super.onOptionsItemSelected(item);
            }
        }
        return handled;
    }

    @Override
    public String getScreenName()
    {
        return "ProfileFiltersScreen";
    }

    //region FiltersHost

    @Override
    public void onFiltersCancelled()
    {
        // Opens the photo manager without finishing this screen, so back returns here.
        final Intent intent = new Intent(this, ManagePhotosActivity.class);
        startActivity(intent);
    }

    @Override
    public void closeScreen()
    {
        finish();
    }

    @Override
    public void showFilterApplied()
    {
        Toast.makeText(this, configStrings.getString("ProfileFiltersFilterAppliedLabel"), Toast.LENGTH_SHORT).show();

        // The result is set before finish so the caller receives RESULT_OK together with the
        // current user under extra_user.
        Intent result = new Intent();
        result.putExtra("extra_user", filterApi.getCurrentUser());
        setResult(Activity.RESULT_OK, result);

        finish();
    }

    //endregion

}
