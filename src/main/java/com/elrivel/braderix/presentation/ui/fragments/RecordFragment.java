/*
 * Drives the recording screen: it starts and binds RecordService, takes the recording model
 * (braderix) from the service once connected, and shows its items newest-first in a RecyclerView
 * through ItemAdapter. The service reports state changes through the RecordingUiListener
 * callbacks. These switch the record button icon, the blinking time display and the periodic
 * duration updates. The add buttons put markers, notes and pictures into braderix and into the
 * adapter's list together. Notes, camera shots and gallery picks go through activities started for
 * a result, and the item is held in a pending field until onActivityResult adds it. Binding
 * happens in onStart and unbinding in onStop, and braderix and the pending items are saved in the
 * instance state.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.export.contract.ExportController;
import app.export.contract.PermissionHelper;
import app.export.impl.ExportTask;
import app.player.controls.adapters.ItemAdapter;
import app.ui.util.SnackbarHelper;
import app.thread.MainThreadPoster;
import app.util.AppUtils;
import app.util.BackgroundRunner;
import app.util.FileUtils;
import app.util.ItemUtils;
import app.util.TimeFormat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.presentation.ui.dialogs.NoteDialog;
import com.elrivel.braderix.presentation.ui.dialogs.RateAppDialog;
import com.elrivel.braderix.presentation.ui.dialogs.StopRecordingDialog;
import com.elrivel.braderix.presentation.ui.fragments.base.BaseFragment;
import com.elrivel.braderix.presentation.ui.services.RecordService;
import com.elrivel.braderix.presentation.ui.services.callbacks.RecordingUiListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fragment is its own ServiceConnection, adapter menu and thumbnail callback, export callback
 * and recording UI listener, so the service, the adapter and the export task all call back into
 * this one instance.
 */
public class RecordFragment extends BaseFragment implements ServiceConnection, ItemAdapter.MenuActionListener, ItemAdapter.ThumbnailLoader, ExportController.ExportCallback, RecordingUiListener {
    private Braderix braderix;
    private Folder2 folder;
    /**
     * itemKey carries an item to NoteDialog and back in its result, and durationKey sends the
     * current elapsed time along with it.
     */
    private final String itemKey = "ITEM_KEY";
    private final String durationKey = "DURATIONKEY_KEY";
    /**
     * These three keys pair onSaveInstanceState with the restore in onCreate.
     */
    private final String braderixKey = "RECORD_BRADERIX_KEY";
    private final String pictureKey = "RECORD_PICTURE_KEY";
    private final String noteKey = "RECORD_NOTE_KEY";
    private final String bottomFragmentTag = "BOTTOM_FRAGMENT_TAG";
    private ServiceConnection serviceConnection;
    /**
     * serviceBound is true from onServiceConnected until onStop or unbindRecordService unbinds.
     * The add buttons check it before they use recordService and braderix.
     */
    private boolean serviceBound;
    Handler handler;
    /**
     * Set on connection and never cleared here, so it may still hold the old service after
     * serviceBound turns false.
     */
    RecordService recordService;
    private ItemAdapter itemAdapter;
    /**
     * Each pending field holds an item built before its camera, gallery or note activity starts,
     * so the result handler can add it later; null means nothing is waiting.
     */
    private Picture pendingPicture;
    private Note pendingNote;
    private PreferenceStore settings;
    private Intent serviceIntent;

    // UI
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.record_layout_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.record_fab) FloatingActionButton recordButton;
    @BindView(R.id.recordDuration) TextView recordDuration;
    @BindView(R.id.timeLayout) LinearLayout timeLayout;
    @BindView(R.id.record_filler) RelativeLayout recordFiller;
    @BindView(R.id.pausedText) TextView pausedText;
    @BindView(R.id.saveButton) LinearLayout saveButton;
    @BindView(R.id.record_add_photo_button) ImageButton addImageButton;
    @BindView(R.id.record_add_gallery_button) ImageButton addGalleryButton;
    @BindView(R.id.record_add_marker_button) ImageButton addMarkerButton;
    @BindView(R.id.record_add_note_button) ImageButton addNoteButton;
    @BindView(R.id.save_progress_layout) RelativeLayout saveProgressLayout;
    private Snackbar snackbar;
    /**
     * Posted on handler by startDurationUpdates, and removed again in showRecordingUi,
     * resetRecordingUi and onStop.
     */
    Runnable durationUpdater;
    /**
     * Set by requestRecordOnResume and consumed once in onStart.
     */
    private boolean pendingRecordStart = false;

    /**
     * The fragment passes itself as the connection, so every bind and unbind call uses this same
     * object.
     */
    public RecordFragment() {
        serviceConnection = this;
        durationUpdater = new RecordDurationUpdater(this);
    }

    /**
     * The scroll runs inside a Runnable given to BackgroundRunner.run instead of being called
     * directly on the RecyclerView.
     */
    private void scrollToPosition(final int position) {
        BackgroundRunner.run(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(position);
            }
        });
    }

    /**
     * Index 0 holds the newest row, because every insert in this class puts new rows at the front
     * except results from dialogs, which refreshItem places.
     */
    private void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * The field is cleared only after a dismiss, so a snackbar that has already hidden stays
     * referenced until the next one replaces it.
     */
    private void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * The order matters. braderix must come from the service before setupAdapter builds the list
     * from it, and the listener must be set before refresh() so the current recording state
     * reaches this fragment. refresh() goes last because the listener callbacks add rows to
     * itemAdapter, which must exist by then.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
        recordService = binder.getService();
        serviceBound = true;
        braderix = recordService.getBraderix();
        recordService.setListener(this);
        setupAdapter();
        recordService.getRecordingContext().getState().refresh();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared, and recordService keeps its last value.
        serviceBound = false;
    }

    @Override
    public void load(ImageView imageView, String imageUri) {
        // Row thumbnails are loaded through the host.
        host.loadImage(imageView, imageUri);
    }

    /**
     * Service callback: the row goes in at index 0 because the list is newest-first, and the
     * placeholder filler is hidden once any row exists.
     */
    @Override
    public void addPauseItem(PauseItem pauseItem) {
        hideRecordFiller();
        itemAdapter.items.add(0, pauseItem);
        itemAdapter.notifyItemInserted(0);
        scrollToTop();
    }

    @Override
    public void addMarkerItem(Marker marker) {
        hideRecordFiller();
        itemAdapter.items.add(0, marker);
        itemAdapter.notifyItemInserted(0);
        scrollToTop();
    }

    /**
     * The local folder is the path from settings and hides the Folder2 field of the same name. The
     * service still receives the field. If mkdirs fails, the missing-folder dialog is shown and
     * nothing starts. An existing folder without enough free space gets the storage dialog
     * instead.
     */
    @Override
    public void onAudioGranted() {
        String folder = settings.getDefaultFolder();
        boolean dirExists = AppUtils.fileExists(folder);
        if (!dirExists) {
            boolean dirCreated = new File(folder).mkdirs();
            if (!dirCreated) {
                showFolderMissingDialog(folder);
                return;
            }
        }

        if (folderIsReady(folder)) {
            startAndBindRecordService();
        } else {
            showStorageFullDialog();
        }
    }

    private boolean canRecord() {
        return AppUtils.hasRecordPermissions(getActivity());
    }

    private boolean folderIsReady(String directoryPath) {
        return AppUtils.hasEnoughSpace(directoryPath);
    }

    /**
     * startService keeps the service running on its own, and bindService with BIND_AUTO_CREATE
     * connects it to this fragment; onServiceConnected runs once the bind completes. The same
     * intent is reused, so its action and extra are set again before each start.
     */
    public void startAndBindRecordService() {
        serviceIntent.setAction("com.elrivel.braderix.services.action.recforeground_start");
        serviceIntent.putExtra("RECORD_FOLDER_SERVICE_KEY", folder);
        getActivity().startService(serviceIntent);
        getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.record_layout, container, false);
    }

    /**
     * Hiding uses INVISIBLE, so the filler keeps its layout space and the list does not shift.
     */
    public void hideRecordFiller() {
        if (recordFiller.getVisibility() == View.VISIBLE) {
            recordFiller.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The missing path goes to Crashlytics before the user sees a dialog with a single OK button.
     */
    public void showFolderMissingDialog(String dir) {
        Crashlytics.setString("default folder", dir);
        Crashlytics.log(dir + " does not exists.");
        AlertDialog.Builder folderBuilder = new AlertDialog.Builder(getActivity());
        folderBuilder.setTitle(getString(R.string.record));
        folderBuilder.setMessage(getString(R.string.folder_does_not_exists));
        folderBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        folderBuilder.show();
    }

    @Override
    public void showRecordingState() {
        showRecordingUi();
    }

    @Override
    public void showPausedState() {
        showPausedUi();
    }

    /**
     * Android throws when unbinding a connection that is not bound, so the serviceBound flag
     * guards the call. getActivity() is checked because the fragment may no longer be attached.
     */
    @Override
    public void unbindRecordService() {
        resetRecordingUi();
        if(serviceBound) {
            if (getActivity() != null) {
                getActivity().unbindService(serviceConnection);
            }
            serviceBound = false;
        }
    }

    /**
     * Sets the mic icon, shows the paused label and the current elapsed time, and makes the time
     * display blink. It also stops the periodic duration updates, which showPausedUi starts.
     */
    public void showRecordingUi() {
        recordButton.setImageResource(R.drawable.mic);
        pausedText.setVisibility(View.VISIBLE);
        recordDuration.setText(TimeFormat.formatTime(recordService.getElapsedTime()));

        // Fades from transparent to opaque over 500 ms and back, repeating until clearAnimation is
        // called.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        timeLayout.startAnimation(anim);

        handler.removeCallbacks(durationUpdater);
    }

    /**
     * Switches to the pause icon, hides the label, stops the blinking and starts the periodic
     * updates.
     */
    public void showPausedUi() {
        recordButton.setImageResource(R.drawable.pause);
        pausedText.setVisibility(View.INVISIBLE);
        timeLayout.clearAnimation();
        startDurationUpdates();
    }

    private void startDurationUpdates() {
        // A zero delay runs the first update on the handler's next turn, not inline.
        handler.postDelayed(durationUpdater, 0);
    }

    /**
     * Returns the screen to its idle look: filler shown, timer at 00:00, no blinking or updates,
     * and an empty list. itemAdapter is null before the first service connection, hence the check.
     */
    public void resetRecordingUi() {
        showRecordFiller();
        recordButton.setImageResource(R.drawable.mic);
        pausedText.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(durationUpdater);

        recordDuration.setText("00:00");
        timeLayout.clearAnimation();

        if (itemAdapter != null) {
            itemAdapter.items.clear();
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void showRecordFiller() {
        recordFiller.setVisibility(View.VISIBLE);
    }

    public void showStorageFullDialog() {
        // The shortage is logged to analytics before a dialog that can only be dismissed.
        analytics.logRecordNotEnoughSpace();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.record));
        builder.setMessage(getResources().getString(R.string.enough_space));
        builder.setPositiveButton(android.R.string.ok, new DismissDialogClickListener(this));
        builder.show();
    }

    /**
     * The adapter takes ItemUtils.sortedDescending(braderix) as its rows and also gets braderix
     * itself. Because of that, every later add or removal in this class updates braderix and
     * itemAdapter.items separately. The filler stays only while braderix has no items.
     */
    private void setupAdapter() {
        itemAdapter = new ItemAdapter(getActivity(), ItemUtils.sortedDescending(braderix), braderix, this, this);
        recyclerView.setAdapter(itemAdapter);
        if (ItemUtils.countItems(braderix) > 0) {
            hideRecordFiller();
        }
    }

    /**
     * Runs from onActivityCreated, after ButterKnife has bound the views in onViewCreated.
     */
    private void setupToolbarAndList() {
        toolbar.setNavigationIcon(R.drawable.nav_back_blck);
        toolbar.setNavigationOnClickListener(new DismissFolderClickListener(this));

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
    }

    @OnClick(R.id.saveButton)
    void onSaveButtonClick() {
        // Without record permission the tap does nothing. Otherwise StopRecordingDialog asks
        // first, and its answer is handled under request 601, or recording stops at once when the
        // setting turns the dialog off.
        if (canRecord()) {
            if (settings.shouldShowStopRecordDialog()) {
                startActivityForResult(new Intent(getActivity(), StopRecordingDialog.class), 601);
            } else {
                recordService.stopRecording();
            }
        }
    }

    /**
     * This restores braderix, pendingPicture and pendingNote from the keys that onSaveInstanceState(Bundle) writes.
     * The handler is created here, so posted updates run on the thread that calls this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps braderix and the pending items in their fields across
        // configuration changes.
        setRetainInstance(true);

        if (savedInstanceState != null) {
            braderix = savedInstanceState.getParcelable(braderixKey);
            pendingPicture = savedInstanceState.getParcelable(pictureKey);
            pendingNote = savedInstanceState.getParcelable(noteKey);
        }

        if (getArguments() != null) {
            // This Folder2 is later sent to the service as an extra by startAndBindRecordService.
            folder = getArguments().getParcelable("RECORD_FOLDER_KEY");
        }

        handler = new Handler();
        serviceIntent = new Intent(getActivity().getApplicationContext(), RecordService.class);
        settings = SharedPreferenceStore.getInstance();
        permissionDelegate = new PermissionHelper(getContext(), this, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbarAndList();

        // The rate dialog is started through BackgroundRunner.run under request 501, which has no
        // branch in onActivityResult.
        if (settings.shouldShowRateDialog()) {
            BackgroundRunner.run(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), RateAppDialog.class);
                    startActivityForResult(intent, 501);
                }
            });
        }
    }

    @OnClick(R.id.record_add_photo_button)
    void onAddPhotoClick() {
        dismissSnackbar();
        // Camera permission is asked only while bound and allowed to record; onCameraGranted then
        // starts the capture.
        if (serviceBound && canRecord()) {
           permissionDelegate.requestCameraPermission();
        } else {
           SnackbarHelper.showSnackbar(getContext(), recordButton, getString(R.string.add_button_error_toast));
        }
    }

    @OnClick(R.id.record_add_note_button)
    void onAddNoteClick() {
        dismissSnackbar();
        if (serviceBound && canRecord()) {
            int noteCount = ItemUtils.countType(braderix.getItems(), Note.class);

            // The title numbers notes by how many are already in braderix. With two notes it ends in
            // " #3", and the content starts empty.
            pendingNote = new Note(
                    getString(R.string.note) + " #" + (noteCount + 1),
                    "",
                    TimeFormat.elapsedSince(settings, recordService.getElapsedTime()));

            // NoteDialog receives the pending note and the elapsed time, and returns with result
            // code 302, which onActivityResult handles.
            Intent intent = new Intent(getActivity(), NoteDialog.class);
            intent.putExtra(itemKey, pendingNote);
            intent.putExtra(durationKey, recordService.getElapsedTime());
            startActivityForResult(intent, 301);
        } else {
            SnackbarHelper.showSnackbar(getContext(), recordButton, getString(R.string.add_button_error_toast));
        }
    }

    @OnClick(R.id.record_add_gallery_button)
    void onAddGalleryClick() {
        dismissSnackbar();
        if (serviceBound && canRecord()) {
            int photoCount = ItemUtils.countType(braderix.getItems(), Picture.class);

            // The content starts empty; importPictureFromGallery later sets it to the name of the
            // copied file.
            pendingPicture = new Picture(
                    getString(R.string.picture) + " #" + (photoCount + 1),
                    "",
                    TimeFormat.elapsedSince(settings, recordService.getElapsedTime()));

            // ACTION_PICK over external images is started under request 402, and the message is
            // passed for the case where no activity can handle the pick.
            BackgroundRunner.startForResultOrShowError(this, new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 402, "No activity found to handle your request.");
        } else {
            SnackbarHelper.showSnackbar(getContext(), recordButton, getString(R.string.add_button_error_toast));
        }
    }

    @OnClick(R.id.record_add_marker_button)
    void onAddMarkerClick() {
        dismissSnackbar();
        // Markers need no dialog, so they go into braderix and the list at once. With two markers
        // already present, the title ends in " #3".
        if (serviceBound && canRecord()) {
            hideRecordFiller();
            int markersCount = ItemUtils.countType(braderix.getItems(), Marker.class);
            Marker marker = new Marker(
                    getString(R.string.marker) + " #" + (markersCount + 1),
                    TimeFormat.elapsedSince(settings, recordService.getElapsedTime()));
            analytics.logAddRecordMarker();
            braderix.addItem(marker);
            itemAdapter.items.add(0, marker);
            itemAdapter.notifyItemInserted(0);
            // This scrolls the RecyclerView directly instead of going through scrollToTop.
            recyclerView.scrollToPosition(0);
        } else {
            SnackbarHelper.showSnackbar(getContext(), recordButton, getString(R.string.add_button_error_toast));
        }
    }

    @OnClick(R.id.record_fab)
    void onRecordButtonClick() {
        dismissSnackbar();
        // Without record permission this asks for audio permission, and onAudioGranted starts the
        // service. Otherwise it asks a connected service to start recording. Before the first
        // connection, recordService is null and the tap does nothing.
        if (!canRecord()) {
            permissionDelegate.requestAudioPermission();
        } else if (recordService != null) {
            recordService.startRecording();
        }
    }

    /**
     * Lets a caller have the next onStart press the record button once.
     */
    public void requestRecordOnResume() {
        pendingRecordStart = true;
    }

    /**
     * With permission, each start binds the service again, and onStop unbinds it. Without
     * permission, a pending request from requestRecordOnResume brings up the audio permission
     * prompt through onRecordButtonClick and is then cleared.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (canRecord()) {
            startAndBindRecordService();
        } else if (pendingRecordStart) {
            onRecordButtonClick();
            pendingRecordStart = false;
        }
    }

    @Override
    public void onCameraGranted() {
        launchCameraCapture();
    }

    /**
     * The file name is IMG_ plus the current time from year down to seconds plus .jpg, placed in
     * braderix's directory. The camera writes to the Uri that AppUtils.getUriForFile gives for
     * that file. pendingPicture stores only the bare name, which the delete in onAction joins back
     * onto the directory.
     */
    private void launchCameraCapture() {
        if (!canRecord()) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String now = sdf.format(new Date());
        String imageFileName = "IMG_" + now + ".jpg";

        File image = new File(braderix.getDirectory() + "/" + imageFileName);

        Uri imageUri = AppUtils.getUriForFile(getActivity(), image);

        // Use item count to name unique images.
        int picCount = ItemUtils.countType(braderix.getItems(), Picture.class);
        // With one picture already present, the new title ends in " #2".
        picCount++;

        String imageTitle = getString(R.string.picture) + " #" + picCount;
        pendingPicture = new Picture(
                imageTitle,
                imageFileName,
                TimeFormat.elapsedSince(settings, recordService.getElapsedTime()));

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The capture result comes back under request 401.
        BackgroundRunner.startForResult(this, cameraIntent, 401);
    }

    /**
     * Runs after the camera returns OK. The image was written by the camera app, so only the model
     * and the list change here. If the fragment is no longer bound or allowed to record,
     * pendingPicture stays set and nothing is added.
     */
    private void addCapturedPicture() {
        hideRecordFiller();
        if (serviceBound && canRecord()) {
            if (pendingPicture != null) {
                braderix.addItem(pendingPicture);
                itemAdapter.items.add(0, pendingPicture);
                itemAdapter.notifyItemInserted(0);
                scrollToTop();

                pendingPicture = null;
            }
        }
    }

    /**
     * Nothing is imported without a result Uri, a host, a pending picture and a braderix.
     * pendingPicture is cleared only after a successful copy, so a failed import leaves it set,
     * with its content already pointing at the target name.
     */
    private void importPictureFromGallery(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        if (getContext() == null || pendingPicture == null || braderix == null) {
            return;
        }

        Uri pictureUri = data.getData();
        String originalFileName = FileUtils.getFileName(getContext(), pictureUri);
        // uniqueFileName gets braderix's directory, the picked file's name and a starting value of
        // 1 to produce the target name.
        String targetFileName = FileUtils.uniqueFileName(braderix.getDirectory(), originalFileName, 1);

        // Content is set before the copy, so the stored item names the file in braderix's
        // directory.
        pendingPicture.setContent(targetFileName);

        try {
            String mimeType = FileUtils.getMimeType(getContext(), pictureUri);
            InputStream is = FileUtils.openInputStream(getContext(), pictureUri, mimeType);
            FileOutputStream fos = new FileOutputStream(braderix.getDirectory() + targetFileName);
            FileUtils.copyStream(is, fos);

            braderix.addItem(pendingPicture);
            hideRecordFiller();
            itemAdapter.items.add(0, pendingPicture);
            itemAdapter.notifyItemInserted(0);
            scrollToTop();

            pendingPicture = null;
        }
        catch (Exception ex) {
            // On any failure, whether the source and target exist goes to Crashlytics, the user
            // sees a snackbar, and nothing is added.
            File file = FileUtils.getFile(getContext(), pictureUri);
            Crashlytics.setString("exists", file.getPath() + " - " + file.exists());
            Crashlytics.setString("target exists", braderix.getDirectory() + " - " + AppUtils.fileExists(braderix.getDirectory()));
            Crashlytics.logException(ex);
            ex.printStackTrace();
            SnackbarHelper.showSnackbar(getContext(), recordButton, "Error while importing picture from gallery");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissSnackbar();
        // Periodic updates stop while the fragment is not visible. onStart binds again and
        // restarts the flow through onServiceConnected.
        handler.removeCallbacks(durationUpdater);
        if (serviceBound) {
            getActivity().unbindService(serviceConnection);
            // The listener is cleared so service callbacks stop reaching this fragment until
            // onServiceConnected sets it again.
            recordService.setListener(null);
            serviceBound = false;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Branches by code. 601 with 602 is a confirmed stop from StopRecordingDialog. Any 302
        // result carries an item from its dialog, whatever the request code. 401 and 402 are
        // camera and gallery results: OK is handled after a 150 ms delay through
        // BackgroundRunner.runDelayed, and cancel drops the pending picture.
        if (requestCode == 601 && resultCode == 602) {
            recordService.stopRecording();
            resetRecordingUi();
        }
        else if (resultCode == 302) {
            // An item came back from its dialog: add it if new, otherwise replace the edited one.
            Item item = data.getExtras().getParcelable(itemKey);
            // contains, indexOf and set rely on Item's equals, so an edited item replaces the
            // matching entry in both lists.
            if (!braderix.getItems().contains(item)) {
                braderix.getItems().add(item);
                // A new item is appended here and then moved into place by refreshItem.
                itemAdapter.items.add(item);
                refreshItem(item);
                recyclerView.smoothScrollBy(0, 0);
                analytics.logAddRecordNote(item.getContent().length());
            } else {
                analytics.logRecordModify(item.getClass().getSimpleName());
                braderix.getItems().set(braderix.getItems().indexOf(item), item);
                itemAdapter.items.set(itemAdapter.items.indexOf(item), item);
                refreshItem(item);
                recyclerView.smoothScrollBy(0, 0);
            }
            hideRecordFiller();
        }
        else if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            analytics.logAddRecordPicture();
            BackgroundRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    addCapturedPicture();
                }
            }, 150);
        }
        else if (requestCode == 402 && resultCode == Activity.RESULT_OK) {
            analytics.logAddRecordGallery();
            BackgroundRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    importPictureFromGallery(data);
                }
            }, 150);
        } else if (requestCode == 401 && resultCode == Activity.RESULT_CANCELED) {
            pendingPicture = null;
        } else if (requestCode == 402 && resultCode == Activity.RESULT_CANCELED) {
            pendingPicture = null;
        }
        // The superclass still sees every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void showErrorToast(String text) {
        // Errors go to a snackbar on the record button, not to a Toast.
        SnackbarHelper.showSnackbar(getContext(), recordButton, text);
    }

    @Override
    public void showSavedSnackbar(Braderix braderix) {
        String text = getString(R.string.your_recording_has_been_saved_as);
        // The "#" in the saved message is replaced by the recording's title. The snackbar is kept
        // in the field so the next add or record tap dismisses it.
        String finalText = text.replace("#", braderix.getTitle());
        snackbar = SnackbarHelper.showSnackbarWithAction(getContext(), recordButton, finalText, getString(R.string.rename), new RenameClickListener(this, braderix));
    }

    @Override
    public void showSaveProgress() {
        saveProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableButtons() {
        // enableButtons and disableButtons switch the same six controls: the four add buttons,
        // save and record.
        addMarkerButton.setEnabled(true);
        addNoteButton.setEnabled(true);
        addGalleryButton.setEnabled(true);
        addImageButton.setEnabled(true);
        saveButton.setEnabled(true);
        recordButton.setEnabled(true);
    }

    @Override
    public void hideSaveProgress() {
        saveProgressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void disableButtons() {
        addMarkerButton.setEnabled(false);
        addNoteButton.setEnabled(false);
        addGalleryButton.setEnabled(false);
        addImageButton.setEnabled(false);
        saveButton.setEnabled(false);
        recordButton.setEnabled(false);
    }

    @Override
    public void onExportDone() {
        Toast.makeText(getActivity(), getString(R.string.exportedToGallery), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExportFailed() {
        Toast.makeText(getActivity(), getString(R.string.unableToExport), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAction(MenuItem menuItem, Item item) {
        switch (menuItem.getItemId()) {
            case R.id.menu_item_share:
                // Sharing is handed to the item along with braderix.
                item.share(getActivity(), braderix);
                analytics.logRecordShare(item.getClass().getSimpleName());
                break;
            case R.id.menu_item_edit:
                // The current elapsed time goes to the item's edit dialog, whose result comes back
                // as code 302.
                item.openEditDialog(this, recordService.getElapsedTime());
                break;

            case R.id.menu_item_delete:
                analytics.logRecordDelete(item.getClass().getSimpleName());
                braderix.getItems().remove(item);
                // The index is read before the removal, so the adapter is told which row
                // disappeared.
                int itemIndex = itemAdapter.items.indexOf(item);
                itemAdapter.notifyItemRemoved(itemIndex);
                itemAdapter.items.remove(item);
                //delete attached file
                if (item instanceof Picture) {
                    // Only pictures have a file to remove, found by joining the directory and the
                    // item's content.
                    File imageFile = new File(braderix.getDirectory() + File.separator + item.getContent());
                    imageFile.delete();
                }
                break;

            case R.id.menu_item_export:
                analytics.logRecordExportGallery();
                // The export path joins braderix's directory and the item's content, and the
                // outcome arrives at onExportDone or onExportFailed.
                ExportTask exportManager = new ExportTask(BackgroundTaskExecutor.getInstance(), MainThreadPoster.getInstance(), this, braderix.getDirectory() + item.getContent());
                exportManager.export();
                break;
        }
    }

    /**
     * Moves an item to the place its position value gives. The item is removed,
     * ItemUtils.countItemsFrom computes the insert index from the remaining rows and
     * item.getPosition(), and the adapter is told of the move. For example, an item at index 4
     * whose count comes to 1 ends up at index 1.
     */
    private void refreshItem(Item item) {
        int oldPosition = itemAdapter.items.indexOf(item);
        itemAdapter.notifyItemChanged(oldPosition);
        itemAdapter.items.remove(oldPosition);
        int newPosition = ItemUtils.countItemsFrom(itemAdapter.items, item.getPosition());
        itemAdapter.items.add(newPosition, item);
        itemAdapter.notifyItemMoved(oldPosition, newPosition);
        recyclerView.smoothScrollToPosition(newPosition);
        scrollToPosition(newPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The three keys match the ones read in onCreate, and null pending items are stored as
        // null.
        outState.putParcelable(braderixKey, braderix);
        outState.putParcelable(pictureKey, pendingPicture);
        outState.putParcelable(noteKey, pendingNote);
        super.onSaveInstanceState(outState);
    }
}
