/*
 * Defines the three user list kinds, each fixing a sort order, an age label formatter and a row
 * holder factory, plus a column count and whether the adapter pins the signed-in user. The enum is
 * itself a Comparator that forwards to each constant's compareUsers. That method picks one of two
 * shared comparators: by distance for browsing, or newest received first for favourites and
 * blocked users. createLayoutManager builds the grid that UserListAdapter.attachTo installs.
 */
package com.cyrabex.users.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyrabex.R;
import com.cyrabex.objects.User;
import com.cyrabex.providers.ComponentProvider;
import com.cyrabex.user.format.AgeLabelFormatter;
import com.cyrabex.user.format.Formatter;
import com.cyrabex.users.UserActions;
import com.cyrabex.users.view.BaseUserViewHolder;
import com.cyrabex.users.view.BlockedUserHolder;
import com.cyrabex.users.view.FavouriteUserHolder;
import com.cyrabex.users.view.UserHolderDoubleColumn;

import java.util.Comparator;

public enum UserListType implements Comparator<User> {
    /**
     * Only this constant sets grid, so only browsing uses CurrentUserListAdapter.
     */
    BROWSE_DOUBLE_COLUMN(2, true) {
        @Override
        public int compareUsers(final User o1, final User o2) {
            return byDistance.compare(o1, o2);
        }

        @Override
        public Formatter<Integer> createKeyCallback() {
            return new AgeLabelFormatter.ParenthesizedAgeFormatter();
        }

        @Override
        BaseUserViewHolder createViewHolder(ViewGroup parent, UserActions.ReportCallback presenter) {
            return UserHolderDoubleColumn.create(parent, presenter, ComponentProvider.INSTANCE.getImageProvider(),
                    ComponentProvider.INSTANCE.getFilterProvider());
        }
    },
    FAVOURITES(2, false) {
        @Override
        public int compareUsers(final User o1, final User o2) {
            return byReceivedAt.compare(o1, o2);
        }

        @Override
        public Formatter<Integer> createKeyCallback() {
            return new AgeLabelFormatter.ParenthesizedAgeFormatter();
        }

        @Override
        BaseUserViewHolder createViewHolder(ViewGroup parent, UserActions.ReportCallback presenter) {
            return FavouriteUserHolder.create(parent, presenter);
        }
    },
    BLOCKED(2, false) {
        @Override
        public int compareUsers(final User o1, final User o2) {
            return byReceivedAt.compare(o1, o2);
        }

        @Override
        public Formatter<Integer> createKeyCallback() {
            return new AgeLabelFormatter.ParenthesizedAgeFormatter();
        }

        @Override
        BaseUserViewHolder createViewHolder(ViewGroup parent, UserActions.ReportCallback presenter) {
            return BlockedUserHolder.create(parent, presenter);
        }
    };
    final static UserListType DEFAULT = BROWSE_DOUBLE_COLUMN;
    private final int columns;
    /**
     * Read by UserListAdapter.create to decide whether position 0 holds the signed-in user; it
     * does not pick the layout, since createLayoutManager always builds a grid.
     */
    private final boolean grid;

    UserListType(final int columns, final boolean grid) {
        this.columns = columns;
        this.grid = grid;
    }

    public int getColumns() {
        return columns;
    }

    public boolean isGrid() {
        return grid;
    }

    public LinearLayoutManager createLayoutManager(Context context) {
        // Pixels from a dimension resource are added to the default extra layout space, so rows
        // beyond the screen edge are laid out ahead of scrolling.
        final int extraLayoutSpace = context.getResources().getDimensionPixelSize(R.dimen.user_list_extra_layout_space);
        // Every type gets a GridLayoutManager with getColumns spans, which is 2 for all three
        // constants.
        return new GridLayoutManager(context, getColumns()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return super.getExtraLayoutSpace(state) + extraLayoutSpace;
            }
        };
    }
    /**
     * Null users sort before non-null ones, then nearer users come first; distances 1.5 and 3.0
     * give a negative result, so the 1.5 user is placed first.
     */
    final Comparator<User> byDistance = (o1, o2) -> (o1 == null && o2 == null)
            ? 0
            : (o1 != null && o2 == null)
            ? 1
            : (o1 == null)
            ? -1
            : Float.compare(o1.getDistance(), o2.getDistance());
    /**
     * Newest receivedAt comes first, because o2 is compared to o1. Users without a timestamp come
     * after those with one and are ordered among themselves by distance. Null users still sort first.
     */
    final Comparator<User> byReceivedAt = (o1, o2) -> (o1 == null && o2 == null)
            ? 0
            : (o1 != null && o2 == null)
            ? 1
            : (o1 == null)
            ? -1
            : (o1.getReceivedAt() == null) && (o2.getReceivedAt() == null)
            ? byDistance.compare(o1, o2)
            : (o1.getReceivedAt() == null)
            ? 1
            : (o2.getReceivedAt() == null)
            ? -1
            : (o2.getReceivedAt().compareTo(o1.getReceivedAt()));

    @Override
    public int compare(User o1, User o2) {
        // SortedList ordering in UserListAdapter reaches the same compareUsers through
        // UserDiffCallback, so list order and this Comparator agree.
        return compareUsers(o1, o2);
    }

    abstract public int compareUsers(User o1, User o2);

    /**
     * Called once per new item row; the presenter argument is the UserProfilePresenter the adapter
     * has just created for that row.
     */
    abstract BaseUserViewHolder createViewHolder(final ViewGroup parent, UserActions.ReportCallback presenter);
    /**
     * The result becomes the presenter's age source; all three constants return a parenthesized
     * age formatter.
     */
    abstract public Formatter<Integer> createKeyCallback();
}
