package com.cyrabex.visits.mvp;

import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.ad.AdPool;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.relationships.mvp.RelationshipsContract;
import com.cyrabex.relationships.mvp.RelationshipsFragment;
import com.cyrabex.relationships.tracking.RelationshipsTracker;
import com.cyrabex.relationships.ui.RelationshipsAdapter;
import com.cyrabex.visits.adapter.VisitsAdapter;

/**
 * Profile visits: the users who visited the signed-in user and whom they visited, with an ad row
 * every ten users.
 */
public class VisitsFragment extends RelationshipsFragment {

    /**
     * Package-private so VisitsFragment_MembersInjector, in the same package, can assign them
     * directly.
     */
    RelationshipsTracker presenter;
    AdPool adPool;

    @Override
    protected String getScreenName() {
        return "VisitsFragment";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected int[] getRelationshipTypes() {
        // relationship type code shown on this screen
        return new int[]{
                200907
        };
    }

    @Override
    protected RelationshipsTracker createTracker() {
        return presenter;
    }

    @Override
    protected String getEmptyMessage() {
        return getConfigManager().getString("InteractionsNoVisits");
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.visits_empty;
    }

    @Override
    protected RelationshipsAdapter createAdapter(ImageLoader imageLoader, ConfigStrings configManager, UserDisplayHelper relationshipsApi, UserRepositoryFacade userApi, RelationshipsContract.Navigator navigator) {
        return new VisitsAdapter(imageLoader, configManager, relationshipsApi, userApi, adPool, navigator);
    }
}
