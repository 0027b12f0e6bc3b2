/*
 * Binds the chat fragment's views and click handlers to a given root view and undoes that binding
 * on unbind. The constructor looks up each id, writes the view into the fragment's fields and
 * attaches debouncing click listeners that call the fragment's handler methods. unbind nulls those
 * fields and detaches the listeners, and it may run only once.
 */
package com.cyrabex.chat.mvp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.view.recyclerview.PaginationRecyclerView;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept so unbind can detach the click listeners; the actions button has no field in the
   * fragment, only a handler.
   */
  private View viewSend;

  private View viewPicture;

  private View viewActions;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field name if the id is missing from the layout, so
    // every id bound here must exist in it.
    target.emptyStateView = Utils.findRequiredView(source, R.id.private_chat_empty_state, "field 'emptyStateView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.private_chat_progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.private_chat_send, "field 'sendButton' and method 'sendNewMessageClick'");
    target.sendButton = Utils.castView(view, R.id.private_chat_send, "field 'sendButton'", ImageButton.class);
    viewSend = view;
    // DebouncingOnClickListener ignores a click that comes too quickly after the previous one, so
    // a fast double tap shows a single toast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendNewMessageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_chat_picture, "field 'pictureButton' and method 'sendPictureClick'");
    target.pictureButton = Utils.castView(view, R.id.private_chat_picture, "field 'pictureButton'", ImageButton.class);
    viewPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendPictureClick(clicked);
      }
    });
    target.newMessageEditText = Utils.findRequiredViewAsType(source, R.id.private_chat_new_message, "field 'newMessageEditText'", EditText.class);
    target.paginationRecyclerView = Utils.findRequiredViewAsType(source, R.id.private_chat_message_list, "field 'paginationRecyclerView'", PaginationRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.private_chat_actions, "method 'chatActionsClick'");
    viewActions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chatActionsClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStateView = null;
    target.progressBar = null;
    target.sendButton = null;
    target.pictureButton = null;
    target.newMessageEditText = null;
    target.paginationRecyclerView = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewPicture.setOnClickListener(null);
    viewPicture = null;
    viewActions.setOnClickListener(null);
    viewActions = null;
  }
}
