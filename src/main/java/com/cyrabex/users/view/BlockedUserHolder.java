/*
 * Row for a blocked user in the shared favourite-and-blocked layout, reusing the favourite mark
 * view as an unblock button with a block icon and hiding the flame. Its photo-click hook asks for
 * confirmation and, on yes, logs the action and calls presenter.onDeleted. Mood and user-loaded
 * callbacks are emptied, so the base class neither shows mood text nor brings the flame back.
 */
package com.cyrabex.users.view;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyrabex.R;
import com.cyrabex.objects.User;
import com.cyrabex.providers.ComponentProvider;
import com.cyrabex.users.UserActions;

public class BlockedUserHolder extends UserHolderDoubleColumn {
    @BindView(R.id.favourite_mark)
    ImageView unblockButton;

    private BlockedUserHolder(View v, UserActions.ReportCallback presenter) {
        super(v, presenter, ComponentProvider.INSTANCE.getImageProvider(),
                ComponentProvider.INSTANCE.getFilterProvider());
        // unblockButton is already set here because view binding ran in the BaseUserViewHolder
        // constructor.
        unblockButton.setImageResource(R.drawable.ic_block);
        if (ivActionFlame != null){
            ivActionFlame.setVisibility(View.GONE);
        }

    }

    public static BlockedUserHolder create(ViewGroup parent, UserActions.ReportCallback presenter){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_and_blocked, parent, false);
        return new BlockedUserHolder(v, presenter);
    }

    @Override
    void onPhotoClicked() {
        // The configured dialog text is used as a format pattern, with the shown name as its one
        // argument; No closes the dialog with no other effect.
        new AlertDialog.Builder(itemView.getContext())
                .setMessage(String.format(config.getString("DialogBlockListRemove"), tvName.getText().toString()))
                .setPositiveButton(config.getString("GeneralYesButtonTitle"), (dialog, which) -> {
                    analytics.trackButtonClick("BlockListScreen","RemoveAction");
                    presenter.onDeleted();
                })
                .setNegativeButton(config.getString("GeneralNoButtonTitle"), null).create().show();
    }

    @Override
    public void onSelected(String message) {
        //nothing to do
    }

    @Override
    public void onCancelled() {
        //nothing to do
    }

    /**
     * Overridden to do nothing, so the base version cannot make the flame visible again after the
     * constructor hid it.
     */
    @Override
    public void onUserLoaded(User user) {
    }
}
