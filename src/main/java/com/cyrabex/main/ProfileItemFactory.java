/*
 * Drawer item that builds one profile row at a time and keeps that row's holder live.
 * onCreateViewHolder inflates the row, drops any earlier holder through release and stores the new
 * one. The holder injects its dependencies, draws the current user once and subscribes to the user
 * session so each loaded user redraws it. release unsubscribes and forgets the holder, so updates
 * stop until the next onCreateViewHolder.
 */
package com.cyrabex.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.profile.filter.ProfileFiltersActivity;
import com.cyrabex.profile.filter.preferences.FilterPreferences;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.manager.UserAuthCallbacks;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;

/**
 * Drawer row with the signed-in user's picture and name. The row follows profile changes until
 * release; a tap on the picture opens its filters.
 */
public class ProfileItemFactory implements DrawerAdapter.Item {

    private final View.OnClickListener clickListener;
    /**
     * Only the latest holder is kept, and it is the only one release can unsubscribe.
     */
    private ViewHolder holder;

    public ProfileItemFactory(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_profile, parent, false);
        view.setOnClickListener(clickListener);
        // Releasing first unsubscribes the previous holder, which would otherwise keep receiving
        // user updates with no reference left to stop them.
        release();
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void release() {
        // A second release, or one before any view exists, does nothing.
        if (holder != null) {
            holder.userSession.unsubscribe(holder.userCallback);
            holder = null;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FilterPreferences filterPreferences;
        ExecutorProvider executor;
        UserSession2 userSession;
        UserProfilePresenter userProfilePresenter;
        ImageLoader imageLoader;
        UserDisplayHelper userDisplayHelper;
        UserRepositoryFacade userRepositoryFacade;

        private final ImageView picture;
        private final TextView name;

        /**
         * Each holder has one callback, and the same object is passed to subscribe and
         * unsubscribe, so removal matches the registration.
         */
        private final UserAuthCallbacks userCallback = new UserAuthCallbacks() {
            @Override
            protected void onUserLoaded(MeUser user) {
                showCurrentUser();
            }
        };

        ViewHolder(View view) {
            super(view);
            // Must run first, because showCurrentUser and subscribe below use the injected fields,
            // which stay null until then.
            AppCyrabex.getInstance().getComponent().inject(this);
            picture = ButterKnife.findById(view, R.id.drawer_profile_picture);
            name = ButterKnife.findById(view, R.id.drawer_profile_name);
            // The picture opens the picture filters; the rest of the row opens the profile editor.
            picture.setOnClickListener(v -> {
                filterPreferences.setDiscovered(true);
                v.getContext().startActivity(new Intent(v.getContext(), ProfileFiltersActivity.class));
            });
            showCurrentUser();
            userSession.subscribe(userCallback);
        }

        /**
         * Without an approved picture the layout's default image stays.
         */
        void showCurrentUser() {
            CurrentUser user = userRepositoryFacade.getCurrentUser();
            // With no current user the row keeps whatever name and picture it already shows.
            if (user == null) {
                return;
            }
            name.setText(user.getProfileMetaData().getName());
            Picture approved = userDisplayHelper.getApprovedPicture(user);
            if (approved != null) {
                imageLoader.display(picture, approved);
            }
        }
    }
}
