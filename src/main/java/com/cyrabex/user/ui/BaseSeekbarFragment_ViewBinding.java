/*
 * Looks up the slider, both buttons and the two labels for a BaseSeekbarFragment and clears them
 * on unbind. No clicks are wired here, because the fragment sets its own button listeners in
 * onCreateView.
 */
package com.cyrabex.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class BaseSeekbarFragment_ViewBinding implements Unbinder {
  private BaseSeekbarFragment target;

  public BaseSeekbarFragment_ViewBinding(BaseSeekbarFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id or the view there has
    // another type.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'btnReset'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'btnSave'", Button.class);
    target.tvSeekBarName = Utils.findRequiredViewAsType(source, R.id.tvSeekBarName, "field 'tvSeekBarName'", TextView.class);
    target.tvSeekBarValue = Utils.findRequiredViewAsType(source, R.id.tvSeekBarValue, "field 'tvSeekBarValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSeekbarFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.btnReset = null;
    target.btnSave = null;
    target.tvSeekBarName = null;
    target.tvSeekBarValue = null;
  }
}
