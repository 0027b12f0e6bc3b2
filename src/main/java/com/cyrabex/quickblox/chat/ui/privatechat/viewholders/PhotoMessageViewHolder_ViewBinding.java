/*
 * Extends the base binding with ivPicture: it binds photoImageView and routes clicks through a
 * debouncing listener to onPhotoClicked. unbind clears its own field and listener first and then
 * calls the base unbind; a second call throws.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class PhotoMessageViewHolder_ViewBinding extends BaseMessageViewHolder_ViewBinding {
  private PhotoMessageViewHolder target;

  private View viewIvPicture;

  @UiThread
  public PhotoMessageViewHolder_ViewBinding(final PhotoMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.photoImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.ivPicture, "field 'photoImageView' and method 'onPhotoClicked'"), R.id.ivPicture, "field 'photoImageView'", ImageView.class);
    viewIvPicture = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted,
    // so a fast double tap starts the full-screen activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhotoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;

    viewIvPicture.setOnClickListener(null);
    viewIvPicture = null;

    super.unbind();
  }
}
