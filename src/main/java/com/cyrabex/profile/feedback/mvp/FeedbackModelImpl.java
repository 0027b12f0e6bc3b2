/*
 * Builds and sends the feedback request for the delete-profile flow. The request holds the current
 * user's id, the reason code chosen by the presenter and the fixed source "delete_profile". For
 * one code only, it also holds the user's own text. The AccountManager wraps the request in an
 * operation, which is handed to the RequestSender; nothing is returned to the caller.
 */
package com.cyrabex.profile.feedback.mvp;

import com.cyrabex.api.entity.FeedbackRequest;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.SendFeedbackOperation;

public class FeedbackModelImpl extends BusView<FeedbackContract.FeedbackPresenter>
        implements FeedbackContract.FeedbackModel {

    private final RequestSender resultHandler;
    private final AccountManager profileService;
    private final UserRepositoryFacade apiSession;

    FeedbackModelImpl(SafeEventBus bus, RequestSender resultHandler,
                      AccountManager profileService, UserRepositoryFacade apiSession) {
        super(bus);
        this.resultHandler = resultHandler;
        this.profileService = profileService;
        this.apiSession = apiSession;
    }

    @Override
    public void submitFeedback(int feedbackPosition, String ownFeedback) {
        int userId = apiSession.getCurrentUser().getUserId();

        // Free text is only sent along with the "own reason" option
        String feedbackText = null;
        // For example, code 201702 with text "abc" sends a null text, while 201705 sends the text
        // as given, even when it is empty.
        if (feedbackPosition == 201705) {
            feedbackText = ownFeedback;
        }

        FeedbackRequest request = new FeedbackRequest(userId, feedbackPosition,
                "delete_profile", feedbackText);

        SendFeedbackOperation operation = profileService.createFeedbackOperation(request);
        resultHandler.send(operation);
    }
}
