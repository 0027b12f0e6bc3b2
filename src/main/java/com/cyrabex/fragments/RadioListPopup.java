/*
 * Base dialog for choosing from a radio list with an Other option. One layout holds a radio pane
 * and a custom-text pane, and clicking Other swaps to the text pane. On the text pane, Cancel or
 * the back key swaps back, and Done passes the typed text to the subclass's onCustomValueSaved.
 * Subclasses fill the radio group, icon and titles. This class sizes the window to full width with
 * a side margin, and RadioListPopup_ViewBinding wires the clicks and the text watcher.
 */
package com.cyrabex.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyrabex.R;
import com.cyrabex.widgets.text.CyrabexEditText;
import com.cyrabex.widgets.text.CyrabexTextView;

public abstract class RadioListPopup extends BaseDialogFragment {

    @BindView(R.id.radio_group)
    protected RadioGroup radioGroup;
    @BindView(R.id.icon)
    protected ImageView icon;
    @BindView(R.id.title)
    protected CyrabexTextView title;
    @BindView(R.id.subtitle)
    protected CyrabexTextView subtitle;
    @BindView(R.id.other_item)
    protected CyrabexTextView otherItem;
    @BindView(R.id.done)
    protected CyrabexTextView doneButton;
    @BindView(R.id.custom_input)
    protected CyrabexEditText customInput;

    /**
     * The two panes; after either switch method runs, exactly one of them is visible.
     */
    @BindView(R.id.radio_layout)
    View radioLayout;

    @BindView(R.id.custom_text_layout)
    View customTextLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_list_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), getTheme()) {
            // While the custom pane is showing, back returns to the radio pane instead of
            // dismissing the dialog.
            @Override
            public void onBackPressed() {
                if (customTextLayout.getVisibility() == View.VISIBLE) {
                    returnToRadioLayout();
                } else {
                    super.onBackPressed();
                }
            }
        };

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps are ignored, so back on the radio pane is the built-in way to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int margin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                WindowManager.LayoutParams param = window.getAttributes();
                // horizontalMargin is a fraction of the screen width, so the pixel margin is
                // divided by the width: a 48 px margin on a 1080 px screen gives about 0.044.
                param.horizontalMargin = (float) margin / getResources().getDisplayMetrics().widthPixels;
                window.setAttributes(param);
            }
        }
    }

    @OnClick(R.id.other_item)
    protected void openCustomTextLayout() {
        radioLayout.setVisibility(View.GONE);
        customTextLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cancel)
    protected void returnToRadioLayout() {
        radioLayout.setVisibility(View.VISIBLE);
        customTextLayout.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.custom_input)
    protected void onCustomInputTextChanged(CharSequence input) {
        boolean valid = !TextUtils.isEmpty(input);
        // TextUtils.isEmpty treats only null and zero length as empty, so whitespace-only text
        // still enables Done. Before the first edit, Done keeps whatever state the layout gives
        // it.
        doneButton.setEnabled(valid);
    }

    @OnClick(R.id.done)
    protected void saveCustom() {
        // Neither dismisses the dialog nor switches panes; the subclass decides what follows.
        onCustomValueSaved(customInput.getText().toString());
    }

    protected abstract void onCustomValueSaved(String value);

    public void show2(FragmentManager manager) {
        // Uses the subclass's simple name as the fragment tag.
        show(manager, getClass().getSimpleName());
    }
}
