/*
 * Shows users from a SortedList in a RecyclerView, ordered by the UserListType comparator, with
 * one extra trailing row. That row is a progress spinner while showProgress is set, otherwise a
 * footer when showFooter is set. The list type builds each item holder and wires it to its own
 * UserProfilePresenter, which reports back to that holder as its listener. When a row detaches,
 * its view state is saved into a Bundle keyed by position and handed back on the next bind; the
 * whole cache is dropped on a full data change. attachTo installs the layout, this adapter and a
 * scroll listener that asks for more data near the end.
 */
package com.cyrabex.users.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.adapters.SimpleDataObserver;
import com.cyrabex.common.ValueCallback;
import com.cyrabex.objects.User;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.users.profile.UserProfilePresenter;
import com.cyrabex.users.view.BaseUserViewHolder;

import java.util.Collection;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are written in onViewDetachedFromWindow, read in onBindViewHolder and cleared by the
     * observer registered in the constructor.
     */
    private final SparseArray<Bundle> savedStates = new SparseArray<>();
    /**
     * Read once at construction; CurrentUserListAdapter uses it to supply the row at position 0.
     */
    private final UserSession2 userManager = AppCyrabex.getInstance().getComponent().getUserSession();
    private final android.support.v7.util.SortedList<User> users;
    private boolean showProgress = true;
    private boolean showFooter = false;
    private UserListType listType;
    private ValueCallback<User> callback;

    private static final int ITEM = 0;
    private static final int PROGRESS = 1;
    private static final int FOOTER = 2;

    private UserListAdapter(UserListType listType, ValueCallback<User> callback) {
        this.listType = listType;
        this.callback = callback;
        // createCallback is called here, inside the base constructor, so an override must not rely
        // on fields of its own subclass, which are not yet initialized.
        this.users = new android.support.v7.util.SortedList<>(User.class, createCallback());
        registerAdapterDataObserver(new SimpleDataObserver() {
            @Override
            public void onChanged() {
                // A full reset, such as setShowProgress calling notifyDataSetChanged, makes
                // position keys unreliable, so all saved states are discarded.
                savedStates.clear();
            }
        });
    }

    public static UserListAdapter create(UserListType listType, final ValueCallback<User> callback) {
        // Only grid list types, which in UserListType means BROWSE_DOUBLE_COLUMN, get the variant
        // that pins the signed-in user first.
        return listType.isGrid() ? new CurrentUserListAdapter(listType, callback) : new UserListAdapter(listType, callback);
    }

    public void addUser(User user) {
        // SortedList places the user by compare, and an entry that compares equal and has the same
        // user id replaces the existing one; the list callback then issues the matching
        // RecyclerView notification.
        users.add(user);
    }

    public void addAll(Collection<User> users) {
        this.users.addAll(users);
    }

    public void removeUser(User user) {
        users.remove(user);
    }

    public void clear() {
        users.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case PROGRESS:
                View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_progress_layout, parent, false);
                holder = new RecyclerView.ViewHolder(progressView){};
                break;
            case FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_footer_layout, parent, false);
                holder = new RecyclerView.ViewHolder(footerView){};
                break;
            default:
                // Each user row gets its own presenter; the holder forwards its actions to it, and
                // setListener below points the presenter's results back at the same holder.
                final UserProfilePresenter presenter = new UserProfilePresenter(parent.getContext(), callback);
                holder = listType.createViewHolder(parent, presenter);
                // The cast holds because UserListType.createViewHolder returns a
                // BaseUserViewHolder.
                presenter.setListener((BaseUserViewHolder) holder);
                presenter.setAgeSource(listType.createKeyCallback());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseUserViewHolder) {
            BaseUserViewHolder userHolder = (BaseUserViewHolder) holder;
            // State is restored before bindUser, so the holder has it when the presenter starts
            // updating the row; positions with nothing saved get an empty Bundle.
            userHolder.restoreState(savedStates.get(position, new Bundle()));
            User user = getUser(position);
            // In CurrentUserListAdapter position 0 comes from the session and may be null, in
            // which case no bindUser call is made.
            if (user != null) {
                userHolder.bindUser(user);
            }
        }
    }

    public void attachTo(RecyclerView recycler, final LoadMoreListener callback) {
        recycler.setLayoutManager(listType.createLayoutManager(recycler.getContext()));
        recycler.setAdapter(this);
        // The listener casts the layout manager to LinearLayoutManager, which holds for the
        // GridLayoutManager that UserListType creates.
        recycler.addOnScrollListener(new ScrollListener(callback));
        if (recycler.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recycler.getLayoutManager();
            // Progress and footer rows span the full width of the grid.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with 2 columns and 10 users: positions 0 to 9 take one span each,
                    // and position 10, the progress or footer row, takes both.
                    return position >= getUserCount() ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 users with showProgress true gives 11 rows, and with both flags false gives
        // 10. getUserCount is overridable, so the pinned row is counted here too.
        return showProgress || showFooter ? getUserCount() + 1 : getUserCount();
    }

    public int getUserCount() {
        return users.size();
    }

    public boolean isEmpty() {
        // Reads the SortedList directly, so the pinned signed-in user in CurrentUserListAdapter
        // does not count, and an otherwise empty browse list still reports true.
        return users.size() == 0;
    }

    protected User getUser(int position) {
        return users.get(position);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        // notifyDataSetChanged adds, removes or retypes the trailing row and, through the observer
        // set up in the constructor, clears saved holder states.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the user count is the single trailing row; getItemCount only
        // makes that row exist when showProgress or showFooter is set.
        if (position >= getUserCount()) {
            return showProgress ? PROGRESS : FOOTER;
        } else {
            return ITEM;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseUserViewHolder) {
            BaseUserViewHolder userHolder = (BaseUserViewHolder) holder;
            // The existing Bundle for the position is reused and cleared first, so values from an
            // earlier save do not leak into this one.
            Bundle bundle = savedStates.get(holder.getAdapterPosition(), new Bundle());
            bundle.clear();
            userHolder.saveState(bundle);
            savedStates.put(holder.getAdapterPosition(), bundle);
            // The presenter is told the row is closed only after the holder's state has been
            // captured.
            userHolder.detach();
        }
    }

    protected UserDiffCallback createCallback() {
        // The base callback maps sorted-list positions straight to adapter positions.
        return new UserDiffCallback(this);
    }

    interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Keeps one load request outstanding per item total: loading stays set until the adapter's
     * item count changes, which is taken as the earlier request having delivered.
     */
    private static class ScrollListener extends RecyclerView.OnScrollListener {
        private LoadMoreListener callback;
        private boolean loading = false;
        private int lastTotal = -1;

        ScrollListener(LoadMoreListener callback) {
            Preconditions.checkNotNull(callback);
            this.callback = callback;
        }

        // Asks for more items once the last visible item is within 25 items of the end.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            int itemCount = layoutManager.getChildCount();
            int endCount = firstVisibleItem + itemCount;
            // Example: 40 items, first visible 10 and 6 children give endCount 16 and footer 15,
            // so onLoadMore fires and lastTotal becomes 40; later scrolls at 40 items do nothing
            // until the count changes. Lists under 25 items give a negative footer and trigger on
            // the first onScrolled call that has children.
            int footer = totalItemCount - 25;
            if (lastTotal != totalItemCount) {
                loading = false;
            }
            // Nothing is requested while the manager has no attached children or no items.
            if (itemCount != 0 && totalItemCount != 0) {
                if (!loading) {
                    if (endCount >= footer) {
                        loading = true;
                        lastTotal = totalItemCount;
                        callback.onLoadMore();
                    }
                }
            }
        }
    }

    /**
     * Sorts with the list type's comparator and forwards SortedList changes to the adapter as
     * RecyclerView notifications.
     */
    private class UserDiffCallback extends android.support.v7.widget.util.SortedListAdapterCallback<User> {

        public UserDiffCallback(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public int compare(User o1, User o2) {
            return compareUsers(o1, o2);
        }

        public int compareUsers(User o1, User o2) {
            return listType.compareUsers(o1, o2);
        }

        @Override
        public boolean areItemsTheSame(User item1, User item2) {
            // Identity is the user id only, so two User objects with the same id are treated as
            // the same row when SortedList merges or updates.
            return item1.getUserId() == item2.getUserId();
        }

        @Override
        public boolean areContentsTheSame(User oldItem, User newItem) {
            // Only two nulls count as equal; every other pair ends up unequal, so SortedList
            // reports a change for any matched pair.
            if (oldItem == null && newItem == null) {
                return true;
            }
            if (oldItem != null && newItem == null) {
                return false;
            }
            if (oldItem == null) {
                return false;
            }
            // A re-added user may carry changed profile data, so its row is always rebound.
            return false;
        }
    }

    // Shows the signed-in user at position 0, so every sorted position is shifted by one.
    private static class CurrentUserListAdapter extends UserListAdapter {

        private CurrentUserListAdapter(UserListType listType, ValueCallback<User> callback) {
            super(listType, callback);
        }

        @Override
        public User getUser(int position) {
            // Sorted user n is shown at adapter position n + 1, so getUser(3) returns sorted item
            // 2.
            return position == 0 ? super.userManager.getCurrentUser() : super.getUser(position - 1);
        }

        @Override
        protected UserDiffCallback createCallback() {
            // The qualified creation makes this adapter the callback's enclosing instance; each
            // override below adds one to the positions SortedList reports, so notifications land
            // past the pinned row.
            return ((UserListAdapter) this).new UserDiffCallback(this) {

                @Override
                public void onRemoved(int position, int count) {
                    super.onRemoved(position + 1, count);
                }

                @Override
                public void onMoved(int position, int count) {
                    // SortedList's onMoved passes a source and a destination position, so both are
                    // shifted; the second argument is a position, not a count.
                    super.onMoved(position + 1, count + 1);
                }

                @Override
                public void onInserted(int position, int count) {
                    super.onInserted(position + 1, count);
                }

                @Override
                public void onChanged(int position, int count) {
                    super.onChanged(position + 1, count);
                }

            };
        }

        @Override
        public int getUserCount() {
            // Counting the pinned row here makes getItemCount, getItemViewType and the span lookup
            // all treat it as a user row.
            return super.getUserCount() + 1;
        }
    }

}
