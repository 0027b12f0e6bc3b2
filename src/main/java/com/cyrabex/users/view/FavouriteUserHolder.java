/*
 * Row for a favourite user in the shared favourite-and-blocked layout, showing the favourite mark
 * with a tinted favourite icon. Tapping the mark opens a confirmation dialog; on yes it logs the
 * action and calls presenter.onDialogShown, while No just closes it. Mood and user-loaded
 * callbacks are emptied, so those base class updates do not apply.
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

public class FavouriteUserHolder extends UserHolderDoubleColumn {

    @BindView(R.id.favourite_mark)
    ImageView favouriteMark;

    public FavouriteUserHolder(View v, UserActions.ReportCallback presenter) {
        super(v, presenter, ComponentProvider.INSTANCE.getImageProvider(),
                ComponentProvider.INSTANCE.getFilterProvider());
        // favouriteMark is already set here because view binding ran in the BaseUserViewHolder
        // constructor.
        favouriteMark.setImageResource(R.drawable.ic_action_favourite);
        tint(favouriteMark, R.color.favourite_icon_color);
        favouriteMark.setOnClickListener(view -> showDefaultPhoto());
    }

    public static FavouriteUserHolder create(ViewGroup parent, UserActions.ReportCallback presenter){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_and_blocked, parent, false);
        return new FavouriteUserHolder(v, presenter);
    }

    public void showDefaultPhoto() {
        // The configured text is a format pattern that receives the shown name as its only
        // argument.
        new AlertDialog.Builder(itemView.getContext())
                .setMessage(String.format(config.getString("DialogFavouriteRemove"), tvName.getText().toString()))
                .setPositiveButton(config.getString("GeneralYesButtonTitle"), (dialog, which) -> {
                    analytics.trackButtonClick("FavoritesScreen","RemoveAction");
                    presenter.onDialogShown();
                })
                .setNegativeButton(config.getString("GeneralNoButtonTitle"), null)
                .create()
                .show();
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
     * Overridden empty, so the flame's visibility is not changed per user as it is in the base
     * class.
     */
    @Override
    public void onUserLoaded(User user) {
    }
}
