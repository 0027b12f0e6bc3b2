package com.cyrabex.profile.report.mvp;

import com.cyrabex.common.mvp.Contract;

/**
 * Contract for report user.
 */
public interface ReportUserContract {

    /**
     * Interactor that sends the report.
     */
    interface ReportUserInteractor extends Contract.View2<ReportUserPresenter> {

        /**
         * reason is the text to send. It may be empty when nothing is checked.
         */
        void submitReport(String reason);

    }

    /**
     * ReportUserPresenter.
     */
    interface ReportUserPresenter extends Contract.Presenter {

        /**
         * True once any reason has been checked. The presenter never resets it to false.
         */
        boolean isReasonSelected();

        /**
         * Notifies that a report reason was checked.
         *
         * @param reason  New reason
         * @param checked True if selected
         */
        void onReasonChecked(int reason, boolean checked);

        /**
         * Called when report needs to be submitted.
         */
        void submitReport();

        /**
         * Called by the interactor when the report response event arrives.
         */
        void onReported();

    }

    /**
     * ReportUserView.
     */
    interface ReportUserView extends Contract.ViewMarker {

        /**
         * Shows the selected report reason.
         *
         * @param reason Selected reason
         */
        void showSelectedReason(int reason);

        /**
         * Called after the report response arrives.
         */
        void onReportSent();

        /**
         * The checked item's title, or the typed text for Other. Empty when none is checked.
         */
        String getReportReason();

    }

    /**
     * An interface for parent activity.
     */
    interface ReportUserCallback {

        /**
         * Called when the report has been sent.
         */
        void onFiltersCancelled();

    }

}
