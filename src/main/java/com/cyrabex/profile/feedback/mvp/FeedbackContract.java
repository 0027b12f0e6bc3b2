/*
 * Groups the four roles of the feedback screen. The fragment is the view, and the presenter turns
 * clicks into model calls and listener callbacks. The model submits the request, and the host
 * activity is the listener that moves on afterwards.
 */
package com.cyrabex.profile.feedback.mvp;

import com.cyrabex.common.mvp.Contract;

public interface FeedbackContract {

    interface FeedbackView extends Contract.ViewMarker {
        void showOwnReasonField();
        void hideOwnReasonField();
    }

    interface FeedbackModel extends Contract.Model<FeedbackPresenter> {
        void submitFeedback(int feedbackPosition, String ownFeedback);
    }

    interface FeedbackPresenter extends Contract.Presenter {
        /**
         * Receives the clicked box's view id, not the 0-based index that onSendClicked takes.
         */
        void onOptionSelected(int feedbackPosition);
        void onSendClicked(int checkedRadioButton, String ownFeedback);
        void onSkipClicked();
    }

    interface FeedbackListener {
        void onFiltersCancelled();
        void onFeedbackSkipped();
    }
}
