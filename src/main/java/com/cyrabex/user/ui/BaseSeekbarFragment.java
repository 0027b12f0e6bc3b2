/*
 * Base screen for editing one numeric profile value with a slider between a minimum and a maximum.
 * Setters fill in the range, label and starting value before the view is built. The slider works
 * on an offset from the minimum, and each change updates currentValue and the shown text through
 * the subclass formatter. Save and reset go through userSession and close the screen.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.R;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.objects.UserUpdateRequest;

public abstract class BaseSeekbarFragment extends CyrabexFragment {

    private int minValue;
    private int maxValue;
    private int currentValue;

     private String label;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.button_reset)
    Button btnReset;
    @BindView(R.id.button_save)
    Button btnSave;
    @BindView(R.id.tvSeekBarName)
    TextView tvSeekBarName;
    @BindView(R.id.tvSeekBarValue)
    TextView tvSeekBarValue;

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Stores the string configStrings returns for this key, not the key itself.
     */
    public void setLabel(String label) {
        this.label = configStrings.getString(label);
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seekbar_editor, container, false);
        ButterKnife.bind(this, view);

        tvSeekBarName.setText(label);

        // Zero is treated as no value yet and shows a hint instead of a formatted number.
        if (currentValue == 0) {
            tvSeekBarValue.setText(configStrings.getString("DialogSeekbarHint"));
        } else {
            tvSeekBarValue.setText(formatValue(currentValue));
        }

        // Progress is offset by minValue. Example: a range of 18 to 99 with current 25 gives max
        // 81 and progress 7, and dragging to progress 10 makes currentValue 28. A current of 0
        // with minimum 18 gives progress -18, which the SeekBar clamps to its start.
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(currentValue - minValue);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentValue = minValue + progress;
                tvSeekBarValue.setText(formatValue(currentValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Repeats the text set on the last progress change, but only for positive values.
                if(currentValue > 0) {
                    tvSeekBarValue.setText(formatValue(currentValue));
                }
            }

        });

        btnReset.setOnClickListener(v -> resetValue());
        btnSave.setOnClickListener(v -> saveValue());

        return view;
    }

    protected abstract String formatValue(int value);

    protected abstract String buildResetPayload();

    protected abstract UserUpdateRequest buildUpdateRequest();

    public void resetValue() {
        userSession.resetProfileField2(buildResetPayload());
        getActivity().onBackPressed();
    }

    public void saveValue() {
        UserUpdateRequest request = buildUpdateRequest();
        if (request != null) {
            userSession.updateUser2(request);
        }
        getActivity().onBackPressed();
    }

    protected int getCurrentValue() {
        return currentValue;
    }

}
