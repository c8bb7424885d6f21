/*
 * Base activity for dialogs that edit an item's title and time. onCreate binds the views and reads
 * the item, duration and edit flag from the intent, then fills the fields and opens the keyboard,
 * or finishes at once when no item was passed. Tapping the time field opens EditTimeDialog, and
 * its result updates the item's position and the time shown.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.analytics.AnalyticsLogger;
import app.util.TimeFormat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.Item;

public abstract class AbstractItemDialog extends Activity {

    @BindView(R.id.title) protected EditText title;
    @BindView(R.id.cancel) protected Button cancel;
    @BindView(R.id.save) protected Button action;
    @BindView(R.id.time) protected EditText time;
    protected Item item;
    /**
     * Intent extra names: durationKey and positionKey match those EditTimeDialog reads and writes,
     * so both classes must change together.
     */
    protected final String itemKey = "ITEM_KEY";
    protected final String durationKey = "DURATIONKEY_KEY";
    protected final String positionKey = "POSITION_KEY";
    protected final String itemEditKey= "ITEM_EDIT";
    protected boolean editMode;
    protected long duration;

    /**
     * Must set the content view; it runs before ButterKnife.bind, which needs the views to exist.
     */
    protected abstract void initLayout();

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }

    protected void populateFields() {
        // mutate gives this view its own background drawable, so the gray tint does not spread to
        // other views that share the drawable's state.
        title.getBackground().mutate().setColorFilter(getResources()
                .getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        time.getBackground().mutate().setColorFilter(getResources()
                .getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        title.setText(item.getTitle());
        time.setText(TimeFormat.formatTime(item.getPosition()));
    }


    protected void showKeyboard() {
        title.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        // Only handles the result EditTimeDialog sets (304) for the request started in onTimeClick
        // (303); cancelling there finishes with no result and leaves the position unchanged.
        if (requestCode == 303 && resultCode == 304) {
            // The position is in milliseconds; for example, 2 min 5 s arrives as 125000.
            item.setPosition(intentData.getLongExtra(positionKey, 0));
            time.setText(TimeFormat.formatTime(item.getPosition()));
            if (AnalyticsLogger.getInstance() != null) {
                AnalyticsLogger.getInstance().logTimeModify(item.getClass().getName());
            }
        }
        super.onActivityResult(requestCode, resultCode, intentData);
    }

    @OnClick(R.id.cancel)
    protected void onCancelClick(){
        hideKeyboard();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        ButterKnife.bind(this);
        // Touches outside the window leave the dialog open.
        this.setFinishOnTouchOutside(false);

        item = getIntent().getParcelableExtra(itemKey);
        duration = getIntent().getLongExtra(durationKey, 0);
        editMode = getIntent().getBooleanExtra(itemEditKey, false);

        // With no item there is nothing to show, so the activity closes before populateFields
        // would use it.
        if (item == null) {
            hideKeyboard();
            finish();
            return;
        }
        populateFields();
        showKeyboard();
    }

    @OnClick(R.id.time)
    protected void onTimeClick() {
        hideKeyboard();
        Intent in = new Intent(getApplicationContext(), EditTimeDialog.class);
        in.putExtra(durationKey, duration);
        in.putExtra(positionKey, item.getPosition());
        startActivityForResult(in, 303);

    }
}
