/*
 * Shows the screen for reporting a user: six radio items, a free-text box and a submit action in
 * the options menu. The fragment is the view of an MVP triple. It creates a
 * ReportUserInteractorImpl and a ReportUserPresenterImpl, forwards radio check changes and menu
 * presses to the presenter, and draws what the presenter decides. The presenter holds the selected
 * reason as a radio view id, which the fragment turns back into checked states and, on submit,
 * into reason text. When the send completes, the fragment shows a toast and notifies the host
 * activity through ReportUserCallback if the host implements it.
 */
package com.cyrabex.profile.report.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.profile.report.tracking.ReportAnalytics;
import com.cyrabex.view.RadioListItem;
import com.cyrabex.widgets.text.CyrabexEditText;

public class ReportUserFragment extends BaseFragment implements ReportUserContract.ReportUserView {

    /**
     * Each radio item's view id doubles as the reason code sent to the presenter and compared in
     * showSelectedReason.
     */
    @BindView(R.id.report_user_fake)
    RadioListItem radioItemFake;
    @BindView(R.id.report_user_insult)
    RadioListItem radioItemInsult;
    @BindView(R.id.report_user_offensive)
    RadioListItem radioItemOffensive;
    @BindView(R.id.report_user_drugs)
    RadioListItem radioItemDrugs;
    @BindView(R.id.report_user_spam)
    RadioListItem radioItemSpam;
    @BindView(R.id.report_user_other)
    RadioListItem radioItemOther;

    /**
     * Visible only while Other is selected; in that case its text becomes the report reason.
     */
    @BindView(R.id.report_user_own_reason)
    CyrabexEditText ownReasonEditText;
    @Inject
    ConfigStrings appConfig;
    @Inject
    SafeEventBus bus;
    @Inject
    AccountManager requestFactory;
    @Inject
    RequestSender requestSender;
    @Inject
    ReportAnalytics reportAnalytics;
    /**
     * The host activity, set only when it implements ReportUserCallback; null otherwise and after
     * detach.
     */
    private ReportUserContract.ReportUserCallback callback;
    /**
     * Id of the reported user, read from the host intent; -1 when the extra is absent.
     */
    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the menu callbacks below are not called, so the submit item would never
        // appear.
        this.setHasOptionsMenu(true);


        // Fills the @Inject fields; createInteractor reads bus, requestFactory and requestSender,
        // so they must be set before it runs.
        AppCyrabex.getInstance().getAppComponent().inject(this);

        userId = this.getActivity().getIntent()
                .getIntExtra("extra_user_id", -1);

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // A host that does not implement the callback is accepted; onReportSent then skips the
        // notification.
        if (context instanceof ReportUserContract.ReportUserCallback) {
            callback = (ReportUserContract.ReportUserCallback) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that a completed report does not call into an activity the fragment has
        // already left.
        callback = null;

        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_report_user, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.menu_report_user);
        menuItem.setTitle(appConfig.getString("ChatMenuReportUser"));
        // The item stays hidden until a reason is chosen; showSelectedReason calls
        // invalidateOptionsMenu so this runs again after each choice.
        boolean visible = ((ReportUserContract.ReportUserPresenter) getPresenter()).isReasonSelected();
        menuItem.setVisible(visible);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final ReportUserContract.ReportUserPresenter presenter =
                (ReportUserContract.ReportUserPresenter) getPresenter();

        // With no presenter yet, the press is left to the default handling.
        if (presenter == null) {
            return super.onOptionsItemSelected(item);
        } else {
            if (item.getItemId() == R.id.menu_report_user) {
                // The analytics event is recorded before the request is sent, on every press of
                // the submit item.
                reportAnalytics.trackReportScreen();
                presenter.submitReport();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                  final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because the title and listener calls below use the bound fields
        // and would fail on nulls.
        ButterKnife.bind(this, view);
        radioItemFake.setTitle(appConfig.getString("ReportHeIsFake"));
        radioItemInsult.setTitle(appConfig.getString("ReportRudeBehaviour"));
        radioItemOffensive.setTitle(appConfig.getString("ReportOffensivePhotosOrProfileInfo"));
        radioItemDrugs.setTitle(appConfig.getString("ReportOfferingProstitutionOrDrugs"));
        radioItemSpam.setTitle(appConfig.getString("ReportSpam"));
        radioItemOther.setTitle(appConfig.getString("ReportOther"));
        ownReasonEditText.setHint(appConfig.getString("ReportDialogMessage"));
        // Each listener passes its own item's view id as the reason, so checking Spam sends
        // R.id.report_user_spam to the presenter.
        radioItemFake.setOnCheckChangedListener((button, checked) ->
                onReasonCheckChanged(radioItemFake.getId(), checked));
        radioItemInsult.setOnCheckChangedListener((button, checked) ->
                onReasonCheckChanged(radioItemInsult.getId(), checked));
        radioItemOffensive.setOnCheckChangedListener((button, checked) ->
                onReasonCheckChanged(radioItemOffensive.getId(), checked));
        radioItemDrugs.setOnCheckChangedListener((button, checked) ->
                onReasonCheckChanged(radioItemDrugs.getId(), checked));
        radioItemSpam.setOnCheckChangedListener((button, checked) ->
                onReasonCheckChanged(radioItemSpam.getId(), checked));
        radioItemOther.setOnCheckChangedListener((button, checked) ->
                onReasonCheckChanged(radioItemOther.getId(), checked));
        return view;
    }

    @Override
    protected String getScreenName() {
        return "ReportUserFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_user;
    }

    @Override
    protected Contract.View2 createModel() {
        return createInteractor();
    }

    /**
     * Creates an interactor instance.
     *
     * @return Interactor instance
     */
    protected ReportUserContract.ReportUserInteractor createInteractor() {
        // Built from the injected fields and userId; if the intent had no user id, the request is
        // created with -1.
        return new ReportUserInteractorImpl(bus, requestFactory, requestSender, userId);
    }

    /**
     * Creates {@link ReportUserPresenterImpl} as a presenter for this fragment.
     *
     * @param marker     View
     * @param interactor Interactor
     * @return Presenter
     */
    @Override
    protected Contract.Presenter createPresenter(final Contract.ViewMarker marker,
                                                  final Contract.View2 interactor) {
        // Narrows the base-class types to the report contract; the casts throw if the base class
        // passes anything else.
        return createPresenter((ReportUserContract.ReportUserView) marker,
                (ReportUserContract.ReportUserInteractor) interactor);
    }

    /**
     * Create the presenter instance.
     *
     * @param view       View
     * @param interactor Interactor
     * @return Presenter instance
     */
    protected ReportUserContract.ReportUserPresenter createPresenter(
            final ReportUserContract.ReportUserView view,
            final ReportUserContract.ReportUserInteractor interactor) {
        return new ReportUserPresenterImpl(view, interactor);
    }

    @Override
    public void showSelectedReason(final int reason) {
        // Refreshes the menu so onPrepareOptionsMenu reads isReasonSelected again and can show the
        // submit item.
        getActivity().invalidateOptionsMenu();

        // Only the item whose id matches is checked and every other one is unchecked, which gives
        // a single choice across separate items.
        radioItemFake.setChecked(reason == R.id.report_user_fake);
        radioItemInsult.setChecked(reason == R.id.report_user_insult);
        radioItemOffensive.setChecked(reason == R.id.report_user_offensive);
        radioItemDrugs.setChecked(reason == R.id.report_user_drugs);
        radioItemSpam.setChecked(reason == R.id.report_user_spam);
        radioItemOther.setChecked(reason == R.id.report_user_other);
        // Choosing any preset reason hides the free-text box and empties it, so switching back to
        // Other starts blank.
        if (reason == R.id.report_user_other) {
            ownReasonEditText.setVisibility(View.VISIBLE);
        } else {
            ownReasonEditText.setVisibility(View.GONE);
            ownReasonEditText.setText("");
        }
    }

    @Override
    public void onReportSent() {
        Toast.makeText(getActivity(), appConfig.getString("RequestResultUserReported"),
                Toast.LENGTH_SHORT).show();
        // The toast is shown whether or not a callback exists.
        if (callback != null) {
            callback.onFiltersCancelled();
        }
    }

    @Override
    public String getReportReason() {
        // Items are tested in screen order and the first checked one wins: a preset reason sends
        // its displayed title, Other sends the typed text (possibly empty), and nothing checked
        // gives an empty string.
        return radioItemFake.isChecked() ? radioItemFake.getTitle() : radioItemInsult.isChecked() ? radioItemInsult.getTitle() : radioItemOffensive.isChecked() ?
                radioItemOffensive.getTitle() : radioItemDrugs.isChecked() ? radioItemDrugs.getTitle() : radioItemSpam.isChecked() ? radioItemSpam.getTitle() : radioItemOther.isChecked() ?
                ownReasonEditText.getText().toString() : "";
    }

    /**
     * Both checked and unchecked changes are forwarded; the presenter acts only on checked ones.
     */
    private void onReasonCheckChanged(final int reason, final boolean checked) {
        ReportUserContract.ReportUserPresenter presenter = (ReportUserContract.ReportUserPresenter) getPresenter();
        presenter.onReasonChecked(reason, checked);
    }
}
