/*
 * Shows the feedback form: five check boxes that act as a single choice, a free-text field that
 * appears only for the fifth reason, and skip and send buttons. Clicks are forwarded to the
 * FeedbackPresenter from getPresenter(), which decides the field's visibility. On send or skip,
 * the presenter calls the host activity through the listener stored in onAttach. Injected services
 * are handed to FeedbackModelImpl in createModel, and each button click is also reported through
 * feedbackTracker.
 */
package com.cyrabex.profile.feedback.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.feedback.tracking.FeedbackTrackerImpl;

public class FeedbackFragment extends BaseFragment implements FeedbackContract.FeedbackView {

    SafeEventBus eventBus;
    RequestSender resultHandler;
    AccountManager profileService;
    AuthPolicy profileTracker;
    UserApi apiService;
    UserRepositoryFacade apiSession;
    ConfigStrings strings;
    FeedbackTrackerImpl feedbackTracker;

    @BindView(R.id.button_reset) Button skipSendingFeedback;
    @BindView(R.id.button_save) Button sendFeedbackButton;
    @BindView(R.id.send_feedback_own_reason) EditText ownFeedbackView;
    @BindView(R.id.send_feedback_scrollview) ScrollView scrollView;

    @BindView(R.id.send_feedback_check_1) CheckBox feedbackCheck1;
    @BindView(R.id.send_feedback_check_2) CheckBox feedbackCheck2;
    @BindView(R.id.send_feedback_check_3) CheckBox feedbackCheck3;
    @BindView(R.id.send_feedback_check_4) CheckBox feedbackCheck4;
    @BindView(R.id.send_feedback_check_5) CheckBox feedbackCheck5;
    /**
     * Height in pixels, used as the vertical scroll target when the free-text field is shown.
     */
    @BindDimen(R.dimen.delete_profile_own_reason_height) int ownReasonHeight;

    private FeedbackContract.FeedbackListener listener;

    /**
     * Fills the injected fields. They stay null until this runs, and onCreateView() and createModel() read
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCyrabex)getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound views are used right after this call, so the layout must already be inflated
        // and bound when it returns.
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        skipSendingFeedback.setText(strings.getString("AppFeedbackSkipLabel"));
        sendFeedbackButton.setText(strings.getString("AppFeedbackSendLabel"));
        // Starts hidden because no reason is selected yet; showOwnReasonField makes it visible.
        ownFeedbackView.setVisibility(View.GONE);
        feedbackCheck1.setText(strings.getString("AppFeedbackReason1Label"));
        feedbackCheck2.setText(strings.getString("AppFeedbackReason2Label"));
        feedbackCheck3.setText(strings.getString("AppFeedbackReason3Label"));
        feedbackCheck4.setText(strings.getString("AppFeedbackReason4Label"));
        feedbackCheck5.setText(strings.getString("AppFeedbackReason5Label"));
        ownFeedbackView.setHint(strings.getString("AppFeedbackReasonEntryLabel"));

        return fragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host that implements FeedbackListener is stored; otherwise listener stays null.
        if (context instanceof FeedbackContract.FeedbackListener) {
            listener = (FeedbackContract.FeedbackListener) context;
        }
    }

    @Override
    public void onDetach() {
        // This clears only the fragment's own reference; a presenter already built keeps the
        // listener it was given.
        listener = null;
        super.onDetach();
    }

    @Override
    public void showOwnReasonField() {
        ownFeedbackView.setVisibility(View.VISIBLE);
        ownFeedbackView.requestFocus();
        // post defers the scroll to the UI queue, so it runs after the field has been laid out at
        // its visible size.
        ownFeedbackView.post(() ->
                scrollView.scrollTo(0, ownReasonHeight)
        );
    }

    @Override
    public void hideOwnReasonField() {
        // Clearing the text means that selecting the fifth reason again starts with an empty
        // field.
        ownFeedbackView.setText("");
        ownFeedbackView.setVisibility(View.GONE);
    }

    @Override
    protected String getScreenName() {
        return "FeedbackFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_feedback;
    }

    @Override
    protected FeedbackContract.FeedbackModel createModel() {
        return new FeedbackModelImpl(eventBus, resultHandler, profileService, apiSession);
    }

    @Override
    protected FeedbackContract.FeedbackPresenter createPresenter(Contract.ViewMarker marker, Contract.View2 model) {
        // Passes the listener as it is now, so this must run after onAttach(Context) has stored it.
        return new FeedbackPresenterImpl((FeedbackContract.FeedbackView)marker,
                (FeedbackContract.FeedbackModel)model, listener);
    }

    @OnClick({R.id.send_feedback_check_1, R.id.send_feedback_check_2,
              R.id.send_feedback_check_3, R.id.send_feedback_check_4,
              R.id.send_feedback_check_5})
    public void onOptionClicked(CheckBox feedbackCheck) {
        // A CheckBox toggles itself before its click handler runs. Clearing all five and
        // re-checking the clicked one keeps exactly one checked, even when the user taps the box
        // that is already checked.
        feedbackCheck1.setChecked(false);
        feedbackCheck2.setChecked(false);
        feedbackCheck3.setChecked(false);
        feedbackCheck4.setChecked(false);
        feedbackCheck5.setChecked(false);

        feedbackCheck.setChecked(true);
        // The view's resource id is passed as the position, and the presenter compares it with
        // R.id.send_feedback_check_5.
        int feedbackPosition = feedbackCheck.getId();

        ((FeedbackContract.FeedbackPresenter) getPresenter()).onOptionSelected(feedbackPosition);
    }

    @OnClick(R.id.button_reset)
    public void onSkipFeedbackClick() {
        ((FeedbackContract.FeedbackPresenter)getPresenter()).onSkipClicked();
        // Tracking runs after the presenter call, which has already notified the host activity.
        feedbackTracker.trackSkipFeedback();
    }

    @OnClick(R.id.button_save)
    public void sendFeedbackClick() {
        // The text is read whatever option is checked; FeedbackModelImpl keeps it only for the
        // fifth reason's code.
        String ownFeedback = ownFeedbackView.getText().toString();
        int checkedRadioButton;
        // The first checked box gives a 0-based index, so box 3 gives 2. When no box is checked,
        // the else branch gives 4, the same as the fifth box.
        if (feedbackCheck1.isChecked()) {
            checkedRadioButton = 0;
        } else if (feedbackCheck2.isChecked()) {
            checkedRadioButton = 1;
        } else if (feedbackCheck3.isChecked()) {
            checkedRadioButton = 2;
        } else if (feedbackCheck4.isChecked()) {
            checkedRadioButton = 3;
        } else {
            checkedRadioButton = 4;
        }

        ((FeedbackContract.FeedbackPresenter)getPresenter()).onSendClicked(checkedRadioButton, ownFeedback);
        feedbackTracker.trackSendFeedback();
    }
}
