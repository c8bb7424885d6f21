package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.dialogs.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * setListener must be called before any button is tapped; the click handlers call listener without
 * a null check.
 */
public class PlayerFragmentBottomSheet extends BaseBottomSheetDialog {

    private PlayerFragmentBottomSheet.Listener listener;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new SheetStateCallback(this);

    public void setListener(PlayerFragmentBottomSheet.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        k(true);
    }

    @OnClick(R.id.add_gallery_button)
    void galleryClick() {
        // The listener is told before the ab() call, for each of the four buttons.
        listener.onAddGallery();
        ab();
    }

    @OnClick(R.id.add_marker_button)
    void makerClick() {
        listener.onAddMarker();
        ab();
    }

    @OnClick(R.id.add_note_button)
    void noteClick() {
        listener.onAddNote();
        ab();
    }

    @OnClick(R.id.add_picture_button)
    void pictureClick() {
        listener.onAddPicture();
        ab();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.player_bottom_sheet, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * One callback per sheet button.
     */
    public interface Listener {
        void onAddMarker();

        void onAddNote();

        void onAddGallery();

        void onAddPicture();
    }
}
