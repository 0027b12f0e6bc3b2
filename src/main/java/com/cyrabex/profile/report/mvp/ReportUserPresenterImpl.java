/*
 * Tracks which report reason is selected and drives the view and the interactor. A check event
 * sets selectedReason and redraws the view. A submit reads the reason text from the view and
 * passes it to the interactor, and a completed report is passed back to the view.
 */
package com.cyrabex.profile.report.mvp;

import com.cyrabex.common.mvp.BasePresenter;

/**
 * ReportUserPresenter implementation.
 */
class ReportUserPresenterImpl extends
        BasePresenter<ReportUserContract.ReportUserView, ReportUserContract.ReportUserInteractor>
        implements ReportUserContract.ReportUserPresenter {

    /**
     * -1 means no reason has been chosen; any other value is a radio item's view id.
     */
    private int selectedReason = -1;

    ReportUserPresenterImpl(final ReportUserContract.ReportUserView view,
                            final ReportUserContract.ReportUserInteractor interactor) {
        super(view, interactor);
    }

    @Override
    public boolean isReasonSelected() {
        return selectedReason != -1;
    }

    @Override
    public void onReasonChecked(final int reason, final boolean checked) {
        // Unchecked events are ignored, so once a reason is set the selection never returns to -1
        // and the submit item stays visible.
        if (checked) {
            final ReportUserContract.ReportUserView view = getMarker();

            selectedReason = reason;

            if (view != null) {
                view.showSelectedReason(selectedReason);
            }
        }
    }

    @Override
    public void submitReport() {
        final ReportUserContract.ReportUserView view = getMarker();
        final ReportUserContract.ReportUserInteractor interactor = getView();

        // If either the view or the interactor is gone, the submit is dropped without notice.
        if (view != null && interactor != null) {
            interactor.submitReport(view.getReportReason());
        }
    }

    @Override
    public void onReported() {
        final ReportUserContract.ReportUserView view = getMarker();

        if (view != null) {
            view.onReportSent();
        }
    }

}
