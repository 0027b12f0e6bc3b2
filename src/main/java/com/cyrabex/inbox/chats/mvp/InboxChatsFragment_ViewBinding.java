/*
 * Connects InboxChatsFragment to its layout. The constructor finds the four views by id, reads the
 * icon size, and writes them straight into the fragment's package-private fields; unbind clears
 * the view fields again.
 */
package com.cyrabex.inbox.chats.mvp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;

public class InboxChatsFragment_ViewBinding implements Unbinder {

    private InboxChatsFragment fragment;

    public InboxChatsFragment_ViewBinding(InboxChatsFragment fragment, View source) {
        this.fragment = fragment;
        // Each lookup is required, so a layout missing one of these ids fails here instead of
        // leaving the field null.
        fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.chat_dialogs_progress_bar, "field 'progressBar'", ProgressBar.class);
        fragment.emptyStateText = Utils.findRequiredViewAsType(source, R.id.chat_dialogs_empty_state, "field 'emptyStateText'", TextView.class);
        fragment.paginationRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_dialogs_list, "field 'paginationRecyclerView'", PaginationRecyclerView.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_dialogs_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Read in whole pixels from the dimension resource.
        fragment.emptyStateIconSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.chat_dialog_empty_state_icon_size);
    }

    @Override
    public void unbind() {
        InboxChatsFragment fragment = this.fragment;
        // A second unbind throws, because the first one nulls the stored fragment.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // emptyStateIconSize is an int and is left unchanged.
        fragment.progressBar = null;
        fragment.emptyStateText = null;
        fragment.paginationRecyclerView = null;
        fragment.swipeRefreshLayout = null;
    }
}
