/*
 * Turns the fragment's events into view updates, model calls and listener callbacks. A selection
 * shows the free-text field only for the fifth box. Send maps the 0-based option index to a reason
 * code, submits it to the model and notifies the listener. Skip only notifies the listener.
 */
package com.cyrabex.profile.feedback.mvp;

import com.cyrabex.R;
import com.cyrabex.common.mvp.BasePresenter;

public class FeedbackPresenterImpl
        extends BasePresenter<FeedbackContract.FeedbackView, FeedbackContract.FeedbackModel>
        implements FeedbackContract.FeedbackPresenter {

    private final FeedbackContract.FeedbackListener listener;

    FeedbackPresenterImpl(FeedbackContract.FeedbackView view, FeedbackContract.FeedbackModel model,
                          FeedbackContract.FeedbackListener listener) {
        super(view, model);
        this.listener = listener;
    }

    @Override
    public void onOptionSelected(int feedbackPosition) {
        FeedbackContract.FeedbackView view = getMarker();
        // feedbackPosition is a view id here, so it is compared with the resource id rather than
        // with an index.
        if (feedbackPosition == R.id.send_feedback_check_5) {
            view.showOwnReasonField();
        } else {
            view.hideOwnReasonField();
        }
    }

    @Override
    public void onSendClicked(int checkedRadioButton, String ownFeedback) {
        // Maps the selected option index to the reason code sent to the server
        int feedbackPosition;
        // For example, index 2 gives 201703, and any index outside 0 to 3 falls into default and
        // gives 201705.
        switch (checkedRadioButton) {
            case 0:
                feedbackPosition = 201701;
                break;
            case 1:
                feedbackPosition = 201702;
                break;
            case 2:
                feedbackPosition = 201703;
                break;
            case 3:
                feedbackPosition = 201704;
                break;
            default:
                feedbackPosition = 201705;
                break;
        }

        // getView() supplies the FeedbackModel. The listener is called straight after, without
        // waiting for the send to finish.
        getView().submitFeedback(feedbackPosition, ownFeedback);
        listener.onFiltersCancelled();
    }

    @Override
    public void onSkipClicked() {
        listener.onFeedbackSkipped();
    }
}
