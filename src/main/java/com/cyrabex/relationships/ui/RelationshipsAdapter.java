/*
 * Backs a RecyclerView list of users: each user gets one row drawn by RelationshipsViewHolder, and
 * while hasLoadingItem is set one extra loading row follows them at the end. The user list is
 * replaced whole by setUsers or shrunk by removeUser, and hideLoading drops the trailing row.
 * getItemId and onBindViewHolder turn adapter positions into list indexes through getDataPosition,
 * so a subclass that shifts rows overrides that one method. Clicking a user row passes that user's
 * id to the navigator.
 */
package com.cyrabex.relationships.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.relationships.mvp.RelationshipsContract;
import com.cyrabex.util.UniqueList;
import com.cyrabex.view.recyclerview.PlainViewHolder;

import java.util.List;

public class RelationshipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ImageLoader imageLoader;
    private final ConfigStrings configStore;
    private final UserDisplayHelper apiHelper;
    private final UserRepositoryFacade currentUserProvider;
    private final RelationshipsContract.Navigator navigator;
    private final List<User> users;
    /**
     * Starts true so an empty list still shows the loading row; only hideLoading clears it.
     */
    private boolean hasLoadingItem;

    public RelationshipsAdapter(
            ImageLoader imageLoader,
            ConfigStrings configStore,
            UserDisplayHelper apiHelper,
            UserRepositoryFacade currentUserProvider,
            RelationshipsContract.Navigator navigator) {
        this.imageLoader = imageLoader;
        this.configStore = configStore;
        this.apiHelper = apiHelper;
        this.currentUserProvider = currentUserProvider;
        this.navigator = navigator;
        users = new UniqueList<>();
        hasLoadingItem = true;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged, so getItemId must
        // give each row its own id.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        long id;
        // With no users the only row that can exist is the loading row, which gets -1.
        if (users.size() == 0) {
            id = -1;
        } else {
            position = getDataPosition(position);

            // One past the last index is the loading row: with 3 users, position 3 maps to index 3
            // and gets -2 instead of a user id.
            if (position == users.size()) {
                id = -2;
            } else {
                id = users.get(position).getUserId();
            }
        }

        return id;
    }

    /**
     * Copies the users into this adapter's own list, so later changes to the argument list do not
     * reach the adapter.
     */
    public void setUsers(List<User> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder v;

        // Type 0 is a user row; any other type, which getItemViewType gives as 1, is the loading
        // row.
        if (viewType == 0) {
            v = createMessageViewHolder(viewGroup, inflater);
        } else {
            View view = inflater.inflate(R.layout.list_item_chat_loading, viewGroup, false);
            v = new PlainViewHolder(view);
        }

        return v;
    }

    /**
     * A subclass may supply its own layout or holder here, but onBindViewHolder casts the result
     * to RelationshipsViewHolder, so an override must still return one.
     */
    protected RecyclerView.ViewHolder createMessageViewHolder(ViewGroup viewGroup, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.list_item_chat_message, viewGroup, false);
        return new RelationshipsViewHolder(view, imageLoader, configStore, apiHelper,
                currentUserProvider);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        // The empty check also covers the case where the loading row is the only row.
        if (users.size() == 0 || getItemViewType(pos) == 1) { //last loading row, so nothing to bind
            return;
        }

        int pos2 = getDataPosition(pos);

        User user = users.get(pos2);
        ((RelationshipsViewHolder) vh).bind(user);
        // The listener captures this user, so a click reports the id that was bound to this row.
        vh.itemView.setOnClickListener(v -> navigator.onChatPositionChanged(user.getUserId()));
    }

    @Override
    public int getItemCount() {
        // For example, 5 users with loading shown gives 6 rows.
        return users.size() + (hasLoadingItem ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 users and loading shown, position 5 is type 1 and positions 0 to 4 are type 0.
        return position == getItemCount() - 1 && hasLoadingItem ? 1 : 0;
    }

    /**
     * Maps an adapter position to an index in the user list; subclasses may override it.
     */
    protected int getDataPosition(int pos) {
        return pos;
    }

    public void hideLoading() {
        hasLoadingItem = false;
        notifyDataSetChanged();
    }

    /**
     * Matches by user id, not object identity, removes only the first match and animates just that
     * index; with no match nothing changes.
     */
    public void removeUser(User user) {
        int countOfUsers = users.size();
        for (int i = 0; i < countOfUsers; i++) {
            if (user.getUserId() == users.get(i).getUserId()) {
                users.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }
}
