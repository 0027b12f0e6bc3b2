/*
 * ButterKnife binding that finds the ListView with android.R.id.list in the source view and stores
 * it in target.listView. unbind() nulls that field and clears the target, so a second unbind
 * throws IllegalStateException.
 */
package com.cyrabex.user.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileEditFragment_ViewBinding implements Unbinder {
  private ProfileEditFragment target;

  public ProfileEditFragment_ViewBinding(ProfileEditFragment target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
  }

  @Override public void unbind() {
    ProfileEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
