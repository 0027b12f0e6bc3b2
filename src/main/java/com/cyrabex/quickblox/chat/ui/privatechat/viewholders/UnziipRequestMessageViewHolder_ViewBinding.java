/*
 * Extends the base binding for UnziipRequestMessageViewHolder: the accept and reject views get
 * debounced click listeners that call onAcceptClicked and onRejectClicked, and hint and ltButtons
 * are bound as views. Every lookup is required, so a content layout missing any of these ids
 * throws during binding. unbind nulls the four fields, detaches both listeners and then runs the
 * base unbind; a second call throws.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class UnziipRequestMessageViewHolder_ViewBinding extends BaseMessageViewHolder_ViewBinding {
  private UnziipRequestMessageViewHolder target;

  private View viewBtnAccept;

  private View viewBtnReject;

  @UiThread
  public UnziipRequestMessageViewHolder_ViewBinding(
      final UnziipRequestMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.acceptView = Utils.castView(view = Utils.findRequiredView(source, R.id.btnAccept, "field 'acceptView' and method 'onAcceptClicked'"), R.id.btnAccept, "field 'acceptView'", TextView.class);
    viewBtnAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAcceptClicked();
      }
    });
    // The same local view variable is reused for the reject button, because the accept view is
    // already stored in viewBtnAccept.
    target.rejectView = Utils.castView(view = Utils.findRequiredView(source, R.id.btnReject, "field 'rejectView' and method 'onRejectClicked'"), R.id.btnReject, "field 'rejectView'", TextView.class);
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRejectClicked();
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    // ltButtons is bound as a plain View with no cast, since only its visibility is changed.
    target.buttonsContainer = Utils.findRequiredView(source, R.id.ltButtons, "field 'buttonsContainer'");
  }

  @Override
  public void unbind() {
    UnziipRequestMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptView = null;
    target.rejectView = null;
    target.hint = null;
    target.buttonsContainer = null;

    // Listeners are removed through the stored views because the target's fields were nulled
    // above.
    viewBtnAccept.setOnClickListener(null);
    viewBtnAccept = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;

    super.unbind();
  }
}
