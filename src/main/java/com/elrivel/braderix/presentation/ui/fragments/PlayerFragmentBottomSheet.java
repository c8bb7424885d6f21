/*
 * Bottom sheet with four add actions (gallery, marker, note, picture). Each click reports to the
 * Listener and then dismisses the sheet. The fragment instance is retained, and after binding it
 * registers a SheetStateCallback with the dialog's BottomSheetBehavior.
 */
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlayerFragmentBottomSheet extends BaseBottomSheetDialog {

    /**
     * Must be set before any button is clicked, because the handlers call it directly.
     */
    private PlayerFragmentBottomSheet.Listener listener;
    /**
     * Created together with the fragment and registered in onViewCreated.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new SheetStateCallback(this);

    public void setListener(PlayerFragmentBottomSheet.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as listener when the host is recreated on a
        // configuration change.
        setRetainInstance(true);
    }

    @OnClick(R.id.add_gallery_button)
    void galleryClick() {
        // The listener is told before the dismiss() call, for each of the four buttons.
        listener.onAddGallery();
        dismiss();
    }

    @OnClick(R.id.add_marker_button)
    void makerClick() {
        listener.onAddMarker();
        dismiss();
    }

    @OnClick(R.id.add_note_button)
    void noteClick() {
        listener.onAddNote();
        dismiss();
    }

    @OnClick(R.id.add_picture_button)
    void pictureClick() {
        listener.onAddPicture();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.player_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons are bound before the sheet callback is attached through a cast of
        // getDialog() to BottomSheetDialog.
        ButterKnife.bind(this, view);
        ((BottomSheetDialog) getDialog()).getBehavior().addBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Each method is called once per click on its button, just before the sheet dismisses.
     */
    public interface Listener {
        void onAddMarker();

        void onAddNote();

        void onAddGallery();

        void onAddPicture();
    }
}
