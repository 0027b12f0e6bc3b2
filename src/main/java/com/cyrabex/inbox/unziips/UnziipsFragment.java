package com.cyrabex.inbox.unziips;

import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.relationships.mvp.RelationshipsFragment;
import com.cyrabex.relationships.tracking.RelationshipsTracker;

public class UnziipsFragment extends RelationshipsFragment {

    /**
     * Package-private so UnziipsFragment_MembersInjector, in the same package, can assign it
     * directly.
     */
    RelationshipsTracker presenter;

    @Override
    protected String getScreenName() {
        return "UnziipsFragment";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs only after super.onCreate returns; until then presenter is null and
        // createTracker would return null.
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected int[] getRelationshipTypes() {
        // relationship type code shown on this screen
        return new int[]{
                200905
        };
    }

    @Override
    protected RelationshipsTracker createTracker() {
        return presenter;
    }

    @Override
    protected String getEmptyMessage() {
        return getConfigManager().getString("InteractionsNoUnziips");
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.unziips_empty;
    }
}
