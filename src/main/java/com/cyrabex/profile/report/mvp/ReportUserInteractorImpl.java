package com.cyrabex.profile.report.mvp;

import com.cyrabex.api.response.PlaceholderResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.ReportRequest;
import com.cyrabex.operation.RequestSender;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ReportUserInteractor implementation.
 */
public class ReportUserInteractorImpl
        extends BusView<ReportUserContract.ReportUserPresenter>
        implements ReportUserContract.ReportUserInteractor {

    /**
     * Request factory we use for API requests.
     */
    private final AccountManager requestFactory;

    /**
     * Request sender we use.
     */
    private final RequestSender requestSender;

    /**
     * Id of the user being reported.
     */
    private final int userId;

    /**
     * Creates new interactor instance.
     *
     * @param bus            Application global event bus
     * @param requestFactory Request factory to use
     * @param requestSender  Request sender to use
     * @param userId         Id of user
     */
    ReportUserInteractorImpl(final SafeEventBus bus,
                             final AccountManager requestFactory,
                             final RequestSender requestSender,
                             final int userId) {
        super(bus);

        this.requestFactory = requestFactory;
        this.requestSender = requestSender;
        this.userId = userId;
    }

    @Override
    public void submitReport(final String reason) {
        // userId may be -1 when the fragment got no user id extra. The request is not awaited; the
        // outcome comes back as a bus event.
        final ReportRequest request = requestFactory.createReportRequest(userId, reason);
        requestSender.send(request);
    }

    /**
     * Runs on the main thread because the presenter goes on to update views. While subscribed,
     * every PlaceholderResponse posted on the bus counts as the report result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PlaceholderResponse response) {
        final ReportUserContract.ReportUserPresenter presenter = getPresenter();

        // The presenter may already be detached when the response arrives.
        if (presenter != null) {
            presenter.onReported();
        }
    }

}
