/*
 * Connects FeedbackFragment to its inflated layout. The constructor looks up each view by id in
 * source and stores it in the fragment's fields. It also attaches click listeners that call the
 * fragment's handlers and reads the reason-field height in pixels. The views that got listeners
 * are also kept here, so unbind() can detach them and clear the fragment's fields. unbind() may
 * run only once per binding.
 */
package com.cyrabex.profile.feedback.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept only so unbind() can remove this view's listener.
   */
  private View skipButtonView;

  private View sendButtonView;

  private View optionView1;

  private View optionView2;

  private View optionView3;

  private View optionView4;

  private View optionView5;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.button_reset, "field 'skipSendingFeedback' and method 'onSkipFeedbackClick'");
    // castView checks that the found view is a Button and fails with the field's description
    // otherwise.
    target.skipSendingFeedback = Utils.castView(view, R.id.button_reset, "field 'skipSendingFeedback'", Button.class);
    skipButtonView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across its listeners and
    // re-enables it with a post to the main thread, so a fast second tap on any bound view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'sendFeedbackButton' and method 'sendFeedbackClick'");
    target.sendFeedbackButton = Utils.castView(view, R.id.button_save, "field 'sendFeedbackButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedbackClick();
      }
    });
    // These two views have no click handler, so a typed lookup is enough and no extra reference is
    // kept.
    target.ownFeedbackView = Utils.findRequiredViewAsType(source, R.id.send_feedback_own_reason, "field 'ownFeedbackView'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.send_feedback_scrollview, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.send_feedback_check_1, "field 'feedbackCheck1' and method 'onOptionClicked'");
    target.feedbackCheck1 = Utils.castView(view, R.id.send_feedback_check_1, "field 'feedbackCheck1'", CheckBox.class);
    optionView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the tapped view to CheckBox for onOptionClicked's parameter, so one
        // handler serves all five boxes and receives the box that was tapped.
        target.onOptionClicked(Utils.<CheckBox>castParam(p0, "doClick", 0, "onOptionClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback_check_2, "field 'feedbackCheck2' and method 'onOptionClicked'");
    target.feedbackCheck2 = Utils.castView(view, R.id.send_feedback_check_2, "field 'feedbackCheck2'", CheckBox.class);
    optionView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClicked(Utils.<CheckBox>castParam(p0, "doClick", 0, "onOptionClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback_check_3, "field 'feedbackCheck3' and method 'onOptionClicked'");
    target.feedbackCheck3 = Utils.castView(view, R.id.send_feedback_check_3, "field 'feedbackCheck3'", CheckBox.class);
    optionView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClicked(Utils.<CheckBox>castParam(p0, "doClick", 0, "onOptionClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback_check_4, "field 'feedbackCheck4' and method 'onOptionClicked'");
    target.feedbackCheck4 = Utils.castView(view, R.id.send_feedback_check_4, "field 'feedbackCheck4'", CheckBox.class);
    optionView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClicked(Utils.<CheckBox>castParam(p0, "doClick", 0, "onOptionClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback_check_5, "field 'feedbackCheck5' and method 'onOptionClicked'");
    target.feedbackCheck5 = Utils.castView(view, R.id.send_feedback_check_5, "field 'feedbackCheck5'", CheckBox.class);
    optionView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClicked(Utils.<CheckBox>castParam(p0, "doClick", 0, "onOptionClicked", 0, CheckBox.class));
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels, the unit that scrollTo
    // expects.
    target.ownReasonHeight = res.getDimensionPixelSize(R.dimen.delete_profile_own_reason_height);
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // target is nulled first, so a second unbind() throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the old views, and any handler that reads
    // them would get null.
    target.skipSendingFeedback = null;
    target.sendFeedbackButton = null;
    target.ownFeedbackView = null;
    target.scrollView = null;
    target.feedbackCheck1 = null;
    target.feedbackCheck2 = null;
    target.feedbackCheck3 = null;
    target.feedbackCheck4 = null;
    target.feedbackCheck5 = null;

    // Removing the listeners breaks the links from the views back to the fragment.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    optionView1.setOnClickListener(null);
    optionView1 = null;
    optionView2.setOnClickListener(null);
    optionView2 = null;
    optionView3.setOnClickListener(null);
    optionView3 = null;
    optionView4.setOnClickListener(null);
    optionView4 = null;
    optionView5.setOnClickListener(null);
    optionView5 = null;
  }
}
