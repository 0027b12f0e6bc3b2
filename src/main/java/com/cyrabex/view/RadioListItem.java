/*
 * A horizontal row with a title text and a radio button, inflated from view_radio_list_item into
 * the layout itself. Every constructor runs initView, which must finish before any other method,
 * since each one reads the two child views it looks up. The checked state, title and check
 * listener are all delegated to those children; the row keeps no state of its own.
 */
package com.cyrabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.widgets.CheckableRadioButton;
import com.cyrabex.widgets.text.CyrabexTextView;

public class RadioListItem extends LinearLayout {
	private CheckableRadioButton checkBox;
	private CyrabexTextView titleView;

	public RadioListItem(Context context) {
		super(context);
		initView(context);
	}

	public RadioListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RadioListItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's views directly under this
		// LinearLayout.
		inflater.inflate(R.layout.view_radio_list_item, this);
		titleView = ButterKnife.findById(this, R.id.radio_list_item_text);
		checkBox = ButterKnife.findById(this, R.id.radio_list_item_check);
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	public void setChecked(boolean checked) {
		// Checking uses setChecked(true), while unchecking goes through the widget's own uncheck
		// method rather than setChecked(false).
		if (checked) {
			checkBox.setChecked(true);
		} else {
			checkBox.uncheck();
		}
	}

	public String getTitle() {
		// Converts whatever CharSequence the view holds, styled or not, into a plain String.
		return titleView.getText().toString();
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * The listener is attached to the radio button, so the CompoundButton it receives is the
	 * button, not this row.
	 */
	public void setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}
}
