/*
 * Shows the users the current user has blocked, using the outgoing blocked set and the BLOCKED
 * list type, with a block-specific title and empty state. The base skips adding blocked but
 * unremoved users for exactly this set, so this list shows only what the manager loads for it.
 */
package com.cyrabex.users.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.cyrabex.R;
import com.cyrabex.users.model.RelationshipSetWithDirection;
import com.cyrabex.widgets.text.CyrabexTextView;

public class BlockedUsersFragment extends BaseUsersFragment {

    /**
     * The type argument is read back in BaseUsersFragment.onCreate, where it selects the adapter.
     */
    public static BlockedUsersFragment newInstance() {
        BlockedUsersFragment fragment = new BlockedUsersFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", UserListType.BLOCKED);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RelationshipSetWithDirection getRelationshipSet() {
        return RelationshipSetWithDirection.BLOCKED_OUTGOING;
    }

    @Override
    public String getTitle() {
        return configStrings.getString("NavigationBlocklist");
    }

    @Override
    public String getScreenName() {
        return "BlockListScreen";
    }

    @Override
    protected void showEmptyView(ImageView emptyImage, CyrabexTextView emptyText) {
        emptyImage.setImageResource(R.drawable.block_empty);
        emptyText.setTextRef("InteractionsNoBlocks");
    }

    @Override
    public void onResume() {
        // Always reloads after the base onResume() step, so the list is fetched again even when the
        // cached data is still valid.
        super.onResume();
        reloadUsers();
    }
}
