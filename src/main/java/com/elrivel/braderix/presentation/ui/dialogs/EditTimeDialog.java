/*
 * Lets the user pick a position within a duration, as minutes and seconds. onCreate reads both
 * values in milliseconds from the intent and splits them into whole minutes and leftover seconds.
 * It then sets up the pickers so the last minute allows seconds only up to the duration. The edit
 * button returns the chosen time in milliseconds with result code 304.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;

public class EditTimeDialog extends Activity {

    @BindView(R.id.edit_time_button) Button edit;
    @BindView(R.id.edit_time_cancel) Button cancel;
    @BindView(R.id.minutespicker) NumberPicker minutePicker;
    @BindView(R.id.secondspicker) NumberPicker secondPicker;
    private final String positionKey = "POSITION_KEY";
    String durationKey = "DURATIONKEY_KEY";
    private long durationSeconds;
    private long positionSeconds;
    private long durationMinutes;
    private long positionMinutes;

    private void configurePickers() {
        minutePicker.setMinValue(0);
        secondPicker.setMinValue(0);
        minutePicker.setMaxValue((int) durationMinutes);
        // For example, with a 3:20 duration, a starting position of 3:05 limits seconds to 0–20,
        // while 2:05 allows 0–59.
        if (positionMinutes == durationMinutes) {
            secondPicker.setMaxValue((int) durationSeconds);
        } else {
            secondPicker.setMaxValue(59);
        }

        minutePicker.setValue((int) positionMinutes);
        secondPicker.setValue((int) positionSeconds);

        minutePicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {
            if (numberPicker.getValue() == durationMinutes) {
                // Moving to the last minute with 45 seconds picked and a 20-second cap sets the
                // seconds to 20.
                if (secondPicker.getValue() > durationSeconds) {
                    secondPicker.setValue((int) durationSeconds);
                }
                secondPicker.setMaxValue((int) durationSeconds);
            } else {
                secondPicker.setMaxValue(59);
            }
        });
    }

    @OnClick(R.id.edit_time_cancel)
    void onCancelClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_time);
        ButterKnife.bind(this);

        long position = getIntent().getLongExtra(positionKey, 0);
        long duration = getIntent().getLongExtra(durationKey, 0);

        // For example, 200500 ms gives 3 minutes and 20 seconds, and the leftover 500 ms is
        // dropped.
        durationSeconds = (duration / 1000) % 60;
        durationMinutes = duration / 60000;
        positionSeconds = (position / 1000) % 60;
        positionMinutes = position / 60000;

        setTitle(getString(R.string.edit_time));

        configurePickers();
    }

    @OnClick(R.id.edit_time_button)
    void onEditTimeClick() {
        Intent out = new Intent();
        // The arithmetic is done in int before the cast to long: 3 min 20 s becomes 3*60000 +
        // 20*1000 = 200000 ms.
        out.putExtra(positionKey, (long) (minutePicker.getValue()*1000*60 + secondPicker.getValue()*1000));
        setResult(304, out);
        finish();
    }
}
