/*
 * Base dialog fragment for entering text. It inflates a shared layout, asks the subclass for its
 * title in onCreate and for its content in onViewCreated once the views are bound, then focuses
 * the text field and forces the keyboard open. Both buttons hide the keyboard; cancel also
 * dismisses, while OK here only hides the keyboard.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;

public abstract class AbstractTitleManageDialog extends DialogFragment {

    @BindView(R.id.content) EditText content;
    @BindView(R.id.btn_ok) Button okButton;
    @BindView(R.id.btn_cancel) Button cancelButton;
    @BindView(R.id.purchase_message) TextView message;
    @BindView(R.id.icon) ImageView icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.abstract_title_dialog, container);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();
        // setStyle is called in onCreate, before the dialog is built, which is when the style is
        // read.
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog);
    }

    protected abstract void setupTitle();

    protected abstract void setupContent();

    @OnClick(R.id.btn_cancel)
    void onCancelButtonClick(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        this.dismiss();
    }

    @OnClick(R.id.btn_ok)
    void onOkButtonClick(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so setupContent and the focus call
        // below find the fields already set.
        ButterKnife.bind(this, view);
        // Touches outside the dialog do not cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        setupContent();
        content.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why both
        // buttons hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
