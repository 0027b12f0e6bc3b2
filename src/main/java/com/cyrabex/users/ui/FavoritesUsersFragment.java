/*
 * Shows the users the current user marked as favourites, using the outgoing favourites set and the
 * FAVOURITES list type, with a favourites title and empty state. Like the blocked list, it reloads
 * on every resume. It also inherits the base step that adds blocked but unremoved users.
 */
package com.cyrabex.users.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.cyrabex.R;
import com.cyrabex.users.model.RelationshipSetWithDirection;
import com.cyrabex.widgets.text.CyrabexTextView;

public class FavoritesUsersFragment extends BaseUsersFragment {

    /**
     * Stores FAVOURITES under the type key that BaseUsersFragment.onCreate reads to build its
     * adapter.
     */
    public static FavoritesUsersFragment newInstance() {
        FavoritesUsersFragment fragment = new FavoritesUsersFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", UserListType.FAVOURITES);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Always reloads after the base onResume() step, so the list is fetched again even when the
        // cached data is still valid.
        super.onResume();
        reloadUsers();
    }

    @Override
    protected RelationshipSetWithDirection getRelationshipSet() {
        return RelationshipSetWithDirection.FAVORITES_OUTGOING;
    }

    @Override
    public String getTitle() {
        return configStrings.getString("NavigationFavourites");
    }

    @Override
    public String getScreenName() {
        return "FavoritesScreen";
    }

    @Override
    protected void showEmptyView(ImageView emptyImage, CyrabexTextView emptyText) {
        emptyImage.setImageResource(R.drawable.star_empty);
        emptyText.setTextRef("InteractionsNoFavourites");
    }
}
