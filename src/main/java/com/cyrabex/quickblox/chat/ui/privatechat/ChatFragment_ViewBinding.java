/*
 * Wires a ChatFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches click listeners that call the fragment's
 * handler methods. The three clickable views are also kept in this object so that unbind can
 * detach their listeners later. Construction must come first, and unbind may run only once. After
 * unbind the fragment's view fields are null, so fragment code must not touch them.
 */
package com.cyrabex.quickblox.chat.ui.privatechat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.widgets.ActionAlert;
import com.cyrabex.widgets.text.CyrabexTextView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private ChatFragment target;

  private View viewChatAdd;

  private View viewChatSend;

  private View viewChatAddPicture;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source,
    // and the AsType variants also check the view's class, so a layout without any of these ids
    // cannot be bound.
    target.actionsMenu = Utils.findRequiredView(source, R.id.actions_menu, "field 'actionsMenu'");
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnChatAdd, "field 'btnAdd' and method 'onAddClicked'");
    target.btnAdd = view;
    viewChatAdd = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls onAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChatSend, "field 'btnSend' and method 'onMessageSendClicked'");
    target.btnSend = view;
    viewChatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageSendClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.messagesContainer, "field 'listView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.ltEmptyChat, "field 'emptyView'");
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.tvChatIsEmpty, "field 'emptyMessage'", TextView.class);
    target.actionAlert = Utils.findRequiredViewAsType(source, R.id.action_alert, "field 'actionAlert'", ActionAlert.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.noReplyMessageView = Utils.findRequiredViewAsType(source, R.id.private_chat_no_reply_message, "field 'noReplyMessageView'", CyrabexTextView.class);
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.private_chat_fullscreen_ad, "field 'adContainerView'", AdContainerView.class);
    // This view is bound only for its click handler; the fragment has no field for it, so this
    // binding holds the only reference used to detach the listener.
    view = Utils.findRequiredView(source, R.id.btnChatAddPicture, "method 'onTakePhotoPressed'");
    viewChatAddPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Clearing target first means any later unbind call hits this check and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionsMenu = null;
    target.messageEditText = null;
    target.btnAdd = null;
    target.btnSend = null;
    target.listView = null;
    target.emptyView = null;
    target.emptyMessage = null;
    target.actionAlert = null;
    target.swipeRefresh = null;
    target.rootLayout = null;
    target.noReplyMessageView = null;
    target.adContainerView = null;

    // Each listener captures the fragment, so detaching it stops the view from holding the
    // fragment and calling its handlers after unbind.
    viewChatAdd.setOnClickListener(null);
    viewChatAdd = null;
    viewChatSend.setOnClickListener(null);
    viewChatSend = null;
    viewChatAddPicture.setOnClickListener(null);
    viewChatAddPicture = null;
  }
}
