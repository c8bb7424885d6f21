/*
 * Bottom-sheet menu whose settings and about entries forward to a PlayerController given through
 * setListener.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.PlayerController;
import app.util.BackgroundRunner;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.dialogs.BaseBottomSheetDialog;

public class MenuFragment extends BaseBottomSheetDialog {

    /**
     * Set by the caller after creation; while it is null, clicks on either entry do nothing.
     */
    private PlayerController listener;

    public void setListener(PlayerController listener) {
        this.listener = listener;
    }

    @OnClick(R.id.about_menu)
    void onAboutMenuClick() {
        // The call and the dismiss both run inside BackgroundRunner.run, and the listener is read
        // when the runnable runs. If no listener is set, the sheet is not dismissed.
        BackgroundRunner.run(() -> {
            if (listener != null) {
                listener.openAbout();
                dismiss();
            }
        });
    }

    @OnClick(R.id.settings_menu)
    void onSettingsMenuClick() {
        BackgroundRunner.run(() -> {
            if (listener != null) {
                listener.openSettings();
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_menu_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound after super.onViewCreated so the @OnClick handlers are wired to the inflated menu
        // view.
        ButterKnife.bind(this, view);
    }
}
