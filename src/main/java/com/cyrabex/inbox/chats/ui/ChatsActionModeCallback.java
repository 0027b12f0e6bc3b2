package com.cyrabex.inbox.chats.ui;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.cyrabex.R;

/**
 * Action bar shown while chats are selected in the inbox: delete, block and mark as read. The
 * block and mark-read items are shown only while enabled; the listener hears every action and
 * the end of the mode.
 */
public class ChatsActionModeCallback implements ActionMode.Callback {

    /**
     * The host of the selection: it starts and titles the action mode and carries out the
     * actions on the chats list.
     */
    public interface ChatsActionListener {
        /** The selection's title changed, e.g. "3 selected". */
        void onQuery(String query);

        /** Selection started: the action mode should be shown. */
        void onFiltersCancelled();

        /** Selection ended: the action mode should be closed. */
        void onActionModeDestroyed();

        /** The action mode was closed by the user. */
        void onActionModeDismissed();

        void onDelete();

        void onBlock();

        void onMarkRead();

        /** Mark as read becomes available. */
        void onArchive();

        /** Mark as read becomes unavailable. */
        void onPin();

        /** Block becomes available. */
        void onUnblock();

        /** Block becomes unavailable. */
        void onReport();
    }

    private ChatsActionListener listener;
    private boolean markReadEnabled;
    private boolean blockEnabled;

    public void setListener(ChatsActionListener listener) {
        this.listener = listener;
    }

    /** Takes effect when the action mode is next prepared (ActionMode.invalidate). */
    public void setMarkReadEnabled(boolean markReadEnabled) {
        this.markReadEnabled = markReadEnabled;
    }

    public void setBlockEnabled(boolean blockEnabled) {
        this.blockEnabled = blockEnabled;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.inbox_chats_actions, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.findItem(R.id.action_chats_mark_read).setVisible(markReadEnabled);
        menu.findItem(R.id.action_chats_block).setVisible(blockEnabled);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (listener == null) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.action_chats_delete) {
            listener.onDelete();
        } else if (id == R.id.action_chats_block) {
            listener.onBlock();
        } else if (id == R.id.action_chats_mark_read) {
            listener.onMarkRead();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (listener != null) {
            listener.onActionModeDismissed();
        }
    }
}
