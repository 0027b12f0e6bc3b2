/*
 * Extends the base binding with btnViewPics: it binds viewPicsButton, throwing if the id is
 * missing or is not a TextView, and sends debounced clicks to onViewPicsClicked. unbind clears the
 * field, detaches the listener from the stored view and then runs the base unbind, throwing if
 * called a second time.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class UnziipAcceptMessageViewHolder_ViewBinding extends BaseMessageViewHolder_ViewBinding {
  private UnziipAcceptMessageViewHolder target;

  private View viewBtnViewPics;

  @UiThread
  public UnziipAcceptMessageViewHolder_ViewBinding(final UnziipAcceptMessageViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPicsButton = Utils.castView(view = Utils.findRequiredView(source, R.id.btnViewPics, "field 'viewPicsButton' and method 'onViewPicsClicked'"), R.id.btnViewPics, "field 'viewPicsButton'", TextView.class);
    // The view is kept separately so that unbind can remove its listener after the target's field
    // is nulled.
    viewBtnViewPics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPicsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UnziipAcceptMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPicsButton = null;

    viewBtnViewPics.setOnClickListener(null);
    viewBtnViewPics = null;

    super.unbind();
  }
}
