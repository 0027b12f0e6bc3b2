/*
 * Binds the fragment's seven @BindView fields to views found by id in the inflated layout and
 * clears them again on unbind. ButterKnife.bind in onCreateView creates it, and unbind can succeed
 * only once.
 */
package com.cyrabex.profile.report.mvp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.view.RadioListItem;
import com.cyrabex.widgets.text.CyrabexEditText;

public class ReportUserFragment_ViewBinding implements Unbinder {
  private ReportUserFragment target;

  public ReportUserFragment_ViewBinding(ReportUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.radioItemFake = Utils.findRequiredViewAsType(source, R.id.report_user_fake, "field 'radioItemFake'", RadioListItem.class);
    target.radioItemInsult = Utils.findRequiredViewAsType(source, R.id.report_user_insult, "field 'radioItemInsult'", RadioListItem.class);
    target.radioItemOffensive = Utils.findRequiredViewAsType(source, R.id.report_user_offensive, "field 'radioItemOffensive'", RadioListItem.class);
    target.radioItemDrugs = Utils.findRequiredViewAsType(source, R.id.report_user_drugs, "field 'radioItemDrugs'", RadioListItem.class);
    target.radioItemSpam = Utils.findRequiredViewAsType(source, R.id.report_user_spam, "field 'radioItemSpam'", RadioListItem.class);
    target.radioItemOther = Utils.findRequiredViewAsType(source, R.id.report_user_other, "field 'radioItemOther'", RadioListItem.class);
    target.ownReasonEditText = Utils.findRequiredViewAsType(source, R.id.report_user_own_reason, "field 'ownReasonEditText'", CyrabexEditText.class);
  }

  @Override
  public void unbind() {
    ReportUserFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views.
    target.radioItemFake = null;
    target.radioItemInsult = null;
    target.radioItemOffensive = null;
    target.radioItemDrugs = null;
    target.radioItemSpam = null;
    target.radioItemOther = null;
    target.ownReasonEditText = null;
  }
}
