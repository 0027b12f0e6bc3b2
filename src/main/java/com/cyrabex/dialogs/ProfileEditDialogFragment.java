/*
 * Edits either the user's name or the "about" text in a dialog. newInstance stores the inner
 * layout id in the arguments, and each later step compares that id with dialog_set_name to choose
 * the tracked screen name, the config string keys, the length rules and which profile field is
 * read and written. The outer dialog_profile_edit view is inflated and bound first; then the inner
 * layout is inflated into its frame and its input is looked up there. Save checks the name length,
 * sends an update through the session and dismisses, while Cancel only dismisses.
 */
package com.cyrabex.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.user.entity.ProfileMetaData;
import com.cyrabex.user.manager.UserSession2;

/**
 * Text editor dialog for one profile field. The layout given to newInstance, dialog_set_name or
 * dialog_set_about, goes into the dialog's frame and holds the input; saving sends the text to the
 * server through the user session.
 */
public class ProfileEditDialogFragment extends DialogFragment {

    private static final String ARG_LAYOUT = "layout_res";

    UserSession2 userSession;
    ConfigStrings config;
    AnalyticsTracker analytics;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.ivDialogIcon)
    ImageView ivDialogIcon;
    @BindView(R.id.btnPositive)
    TextView btnPositive;
    @BindView(R.id.btnNegative)
    TextView btnNegative;
    @BindView(R.id.dialog_frame)
    ViewGroup frame;

    private Unbinder unbinder;
    private EditText input;

    public static ProfileEditDialogFragment newInstance(int layoutRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        ProfileEditDialogFragment fragment = new ProfileEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
        // STYLE_NO_TITLE drops the platform title bar, so the title the user sees is the layout's
        // own tvTitle; theme 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Any layout id other than dialog_set_name is tracked as the about screen.
        analytics.trackScreen(isNameDialog() ? "EditProfileChangeNameScreen" : "EditProfileChangeAboutScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_profile_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The inner layout is attached after ButterKnife has bound, so its input is found by id
        // inside frame instead of through a bound field.
        inflater.inflate(getArguments().getInt(ARG_LAYOUT), frame, true);
        input = ButterKnife.findById(frame, R.id.dialog_input);

        // The input starts with the stored value, so pressing Save with no edits resends that
        // value unchanged.
        ProfileMetaData profile = userSession.getCurrentUser().getUserProfile();
        if (isNameDialog()) {
            showTexts("DialogSetNameTitle", "DialogSetNameMessage", "DialogSetNameHint");
            // Longer names cannot be typed at all.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_username_length))});
            input.setText(profile.getName());
        } else {
            showTexts("DialogSetAboutTitle", "DialogSetAboutMessage", "DialogSetAboutHint");
            input.setText(profile.getInfo());
        }

        btnPositive.setText(config.getString("GeneralSaveButtonTitle"));
        btnNegative.setText(config.getString("GeneralCancelButtonTitle"));
        btnPositive.setOnClickListener(v -> save());
        btnNegative.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    private boolean isNameDialog() {
        return getArguments().getInt(ARG_LAYOUT) == R.layout.dialog_set_name;
    }

    private void showTexts(String titleKey, String messageKey, String hintKey) {
        tvTitle.setText(config.getString(titleKey));
        tvMessage.setText(config.getString(messageKey));
        input.setHint(config.getString(hintKey));
    }

    /**
     * A name shorter than the minimum is refused with a toast and the dialog stays open.
     */
    private void save() {
        String text = input.getText().toString();
        UserUpdateRequest update;
        if (isNameDialog()) {
            // The trimmed length is checked, so surrounding spaces do not count toward the
            // minimum, e.g. "  a  " counts as 1, but the untrimmed text is what gets sent.
            if (text.trim().length() < getResources().getInteger(R.integer.min_username_length)) {
                Toast.makeText(getActivity(), config.getString("GeneralErrorTextIsTooShort"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The name dialog sets only the name on the request; the about dialog sets only the
            // info.
            update = new UserUpdateRequest().setName(text);
        } else {
            update = new UserUpdateRequest().setInfo(text);
        }
        // The dialog dismisses as soon as updateUser2 returns and shows nothing about the outcome
        // of the update.
        userSession.updateUser2(update);
        dismiss();
    }
}
