/*
 * Runs the player screen for one braderix: a play button, a seekbar, a time label, a speed
 * selector, a horizontal grid of the braderix's markers, notes and pictures, and a container with
 * the full view of the item at the current position. Playback requests go through a
 * ControllerProxy whose state objects call back into this fragment through the ControllerHost
 * methods showReady, showPlaying, showPaused, showIdle and showPlaybackStopped. showPlaying starts
 * and binds PlayerService, and onServiceConnected then replaces the local proxy with the service's
 * own player. Items added from the bottom sheet, and items edited or deleted from their menu, are
 * applied to the braderix list, the repository and the grid adapter together, so all three stay in
 * step. Seekbar progress is a position in milliseconds and is the value used to pick the current
 * item.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.braderix.repository.BraderixRepositoryImpl;
import app.analytics.AnalyticsLogger;
import app.export.contract.ExportController;
import app.export.contract.PermissionHelper;
import app.export.impl.ExportTask;
import app.player.controls.adapters.PlayerGridAdapter;
import app.ui.listener.ItemActionListener;
import app.ui.listener.ItemMenuListener;
import app.media.player.AudioPlayer;
import app.media.player.control.ControllerProxy;
import app.media.player.control.ControllerHost;
import app.media.player.control.PlayerController;
import app.media.player.control.state.PlayingState;
import app.media.player.control.state.ReadyState;
import app.media.player.control.state.RecordingState;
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
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.presentation.ui.adapters.delegate.full_item.DelegateRegistry;
import com.elrivel.braderix.presentation.ui.adapters.delegate.full_item.MarkerFullViewDelegate;
import com.elrivel.braderix.presentation.ui.adapters.delegate.full_item.NoteFullViewDelegate;
import com.elrivel.braderix.presentation.ui.adapters.delegate.full_item.PictureFullViewDelegate;
import com.elrivel.braderix.presentation.ui.dialogs.NoteDialog;
import com.elrivel.braderix.presentation.ui.fragments.base.BaseFragment;
import com.elrivel.braderix.presentation.ui.services.PlayerService;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Player screen for one braderix. Until the PlayerService is bound, the seekbar holds the playback
 * position. Once bound, the service owns the position and the seekbar follows it. A picture or
 * note being added is kept in a field while its external activity or dialog is open.
 */
public class PlayerFragment extends BaseFragment implements
		SeekBar.OnSeekBarChangeListener,
		PlayerFragmentBottomSheet.Listener,
		ServiceConnection,
		ItemMenuListener,
		ItemActionListener, ExportController.ExportCallback, ControllerHost {

	// Saved instance state keys
	private final String braderixKeyName = "PLAYER.BRADERIX.KEY";
    private final String pictureKeyName = "PLAYER.PICTURE.KEY";
    private final String noteKeyName = "PLAYER.NOTE.KEY";
    private final String progressKeyName = "PLAYER.PROGRESS";

	// Intent serialization constants
	private final String itemKeyName = "ITEM_KEY";
	/**
	 * Extra key for the braderix duration, sent to NoteDialog together with the pending note.
	 */
	private final String durationKeyName = "DURATIONKEY_KEY";

	/**
	 * These views are bound by ButterKnife in onViewCreated and are null before that call.
	 */
	@BindView(R.id.player_playbutton) ImageButton playButton;
	@BindView(R.id.player_time) TextView playTime;
	@BindView(R.id.player_seekbar) SeekBar seekBar;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.item_container) LinearLayout itemContainer;
	/**
	 * Container whose constraints onSpeedClick swaps between the collapsed and expanded speed
	 * layouts.
	 */
	@BindView(R.id.playback_speed_constraint) ConstraintLayout constraint;
	@BindView(R.id.horizontal_item_list) RecyclerView horizontalGridView;
	@BindView(R.id.speed) Button speedButton;
	@BindView(R.id.speed_05x) Button playbackSpeed05x;
	@BindView(R.id.speed_1x) Button playbackSpeed1x;
	@BindView(R.id.speed_15x) Button playbackSpeed15x;
	@BindView(R.id.speed_2x) Button playbackSpeed2x;
	@BindView(R.id.speed_25x) Button playbackSpeed25x;

	/**
	 * Persists items. saveItem returns the store id, which new items then carry through setId.
	 */
	private BraderixRepository itemStore;
	/**
	 * Preference store that holds the current braderix id and its stored progress. currentPosition
	 * also reads it while the service is playing.
	 */
	private PreferenceStore progressStore;
	/**
	 * Controller that the play button and state callbacks act on. It is a local proxy in
	 * ReadyState until the service connects, and the service's player after that.
	 */
	private ControllerProxy playbackContext;
	/**
	 * Grid adapter. Its items list is what updateItemView, updateCurrentItem and onItemAction
	 * search, so every add, edit or delete must reach it as well as the braderix.
	 */
	private PlayerGridAdapter itemAdapter;
	/**
	 * Maps each item type to its full-size view. It is built in initPlayer and is null until then.
	 */
	private DelegateRegistry fullViewAdapter;
	/**
	 * Created in onCreate on the main thread. It runs progressUpdater, which is posted in
	 * showPlayingState and removed on pause, on stop and while the seekbar is dragged.
	 */
	Handler handler;
	/**
	 * Item whose full view is in itemContainer. updateItemView compares it by reference to avoid
	 * binding the same item twice.
	 */
	private Item currentItem;
	private Braderix braderix;

	// Temporary entries while waiting for results
	private Picture picture;
    private Note note;

    // playback state
	private int startProgress;
	/**
	 * Speed chosen in the UI. It is sent with the play intent, and onServiceConnected overwrites
	 * it with the service's current speed.
	 */
	private AudioPlayer.PlaybackSpeed playbackSpeed = AudioPlayer.PlaybackSpeed.DEFAULT;

    /**
     * Starts true, so the first call to updateItemView that finds no item clears the container.
     * After that it stays false until an item is shown, which stops repeated clearing.
     */
    private boolean itemShown = true;
	/**
	 * Tells onSpeedClick which of the two speed layouts to apply next.
	 */
	private boolean speedExpanded = false;
	/**
	 * Guards initPlayer so the views and adapters are built once per fragment instance.
	 */
	private boolean initialized = false;
    /**
     * Set through markNeedsLoad. The next successful service connection consumes it to load this
     * braderix at position 0 and default speed, then clears it.
     */
    private boolean needsLoad = false;

    // Background service binding
	private boolean serviceBound;
	/**
	 * The same connection object is used for every bind and unbind. It is this fragment, so
	 * onServiceConnected and onServiceDisconnected below receive the results.
	 */
	private ServiceConnection serviceConnection = this;
	/**
	 * Built once in onCreate. bindPlayerService and showPlaying both reuse it, and showPlaying
	 * adds its action and extras to it.
	 */
	private Intent serviceIntent;
	/**
	 * Set on each connection and never cleared on unbind, so after an unbind it still refers to
	 * the last bound service.
	 */
	PlayerService playerService;

	// Progress update
    private Runnable progressUpdater = new PlaybackProgressUpdater(this);

	public PlayerFragment(){
	    // Required empty public constructor
	}

	/**
	 * Only inflates the layout. View binding and setup happen in onViewCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		View rootView = inflater.inflate(R.layout.player_layout, container, false);
		return rootView;
	}

	/**
	 * The braderix comes from the arguments under "BRADERIX_KEY" and stays null if there are no
	 * arguments. The proxy starts in ReadyState before any view exists, so click handlers always
	 * have a controller.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

        if (getArguments() != null ) {
            braderix = getArguments().getParcelable("BRADERIX_KEY");
        }

		itemStore = BraderixRepositoryImpl.getInstance();
		progressStore = SharedPreferenceStore.getInstance();
		analytics = AnalyticsLogger.getInstance();
		handler = new Handler();
		serviceIntent = new Intent(getActivity().getApplicationContext(), PlayerService.class);
		// onAddPicture asks this helper for the camera permission, and a granted request reaches
		// capturePicture through onCameraGranted.
		permissionDelegate = new PermissionHelper(getContext(), this, this);
		playbackContext = new ControllerProxy();
		playbackContext.setController(new ReadyState(playbackContext, this));
		// The braderix may still be null here if the fragment was created without arguments.
		playbackContext.setBraderix(braderix);
	}

	/**
	 * A restored braderix replaces the one from the arguments. The seekbar max is set here only on
	 * restore; initPlayer sets it otherwise.
	 */
	@Override public void onViewCreated(View view, Bundle savedInstance) {
		super.onViewCreated(view, savedInstance);
		// Must run before the seekbar, toolbar and other bound views are used below.
		ButterKnife.bind(this, view);
		if(savedInstance != null) {
			braderix = savedInstance.getParcelable(braderixKeyName);
			picture = savedInstance.getParcelable(pictureKeyName);
            note = savedInstance.getParcelable(noteKeyName);
			// getInt returns 0 when the key is absent, which happens when the state was saved
			// while the bound service was playing.
			startProgress = savedInstance.getInt(progressKeyName);
			if (braderix != null) {
				seekBar.setMax((int) braderix.getDurationInMilis());
			}
		}
		toolbar.setNavigationIcon(R.drawable.nav_back_wht);
		toolbar.setNavigationOnClickListener(v -> {
			if(getFragmentManager() != null) {
				getFragmentManager().popBackStack();
			}
		});
		// The status bar takes the dark player colour while this view exists. onDestroyView sets
		// it back to colorPrimary.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
				getActivity() != null &&
				getActivity().getWindow() != null) {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.default_dark_background));
		}
		if (playbackContext != null) {
			// Assure an initialized playerContext
			playbackContext.toReady();
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
				getActivity() != null &&
				getActivity().getWindow() != null) {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		}
	}

	/**
	 * Binding happens here only when the player service is already running and no binding is
	 * active. Otherwise nothing is bound until play starts the service.
	 */
	@Override public void onStart() {
		super.onStart();
		// If the player service is already running
		if (canAddItems() && !serviceBound) {
            bindPlayerService();
		}
	}

	@Override public void onStop() {
		// Progress updates stop first, so no update touches the views after the fragment stops.
		handler.removeCallbacks(progressUpdater);
		if(serviceBound) {
			// The listener is cleared before unbinding so the service no longer calls back into a
			// stopped fragment.
			playerService.clearListener();
			getActivity().unbindService(serviceConnection);
			// Reset here by hand, because Android calls onServiceDisconnected only when a
			// connection is lost, not on a deliberate unbind.
			serviceBound = false;
		}
		super.onStop();
	}

	@Override public void onDestroy() {
		// Drops the grid view and the host reference when the fragment is destroyed.
		horizontalGridView = null;
		host = null;
		super.onDestroy();
	}

	// Life-cycle end

	//
	// INDIVIDUAL ITEM ACTIONS - Called from the labels and markers menu
	//
	private void styleSelectedSpeed(Button button) {
        button.setBackgroundResource(R.drawable.playback_speed_button_background_selected);
        button.setTextColor(Color.BLACK);
    }

    private void styleDeselectedSpeed(Button button) {
        button.setBackgroundResource(R.drawable.playback_speed_button_background_deselected);
        button.setTextColor(-1184275);
    }

    /**
     * Only called from 300 range (items)
     * After edit item
     */
    private void notifyItemUpdated(Item item) {
        // Called from handleItemResult right after replaceItem, once the edited item has replaced
        // its old copy.
        itemAdapter.moveItem(item);
	}

	@Override
	public void onMenuItemClick(MenuItem menuItem, Item item) {
		// Dispatches on the menu entry chosen for one item. Entries other than these four are
		// ignored.
		switch (menuItem.getItemId()) {
            case R.id.menu_item_edit:
				item.openEditDialog(this, braderix.getDurationInMilis());
                break;
			case R.id.menu_item_delete:
				// The item leaves the model list, the adapter and the store. For a picture, its
				// file in the braderix directory is also deleted. A failed file delete does not undo
				// the item removal.
				braderix.getItems().remove(item);
				itemAdapter.removeItem(item);
				itemStore.deleteItem(item);
				if (item instanceof Picture) {
				    // Remove also the file
                    String filePath = braderix.getDirectory() + File.separator + item.getContent();
                    File file = new File(filePath);
                    file.delete();
                }
				// The item's class name, such as Marker, Note or Picture, tells the delete event
				// apart by item type.
				analytics.logPlayerDelete(item.getClass().getSimpleName());
				// The deleted item is already gone from the adapter list, so findItemAt cannot
				// return it, and its full view is replaced if it was the one shown.
				updateItemView();
				break;
			case R.id.menu_item_share:
				item.share(getActivity(), braderix);
				analytics.logPlayerShare(item.getClass().getSimpleName());
				break;
			case R.id.menu_item_export:
				analytics.logPlayerExportGallery();

				// This fragment is passed as the export callback, so onExportDone or
				// onExportFailed shows the result as a toast.
				ExportTask exportTask = new ExportTask(
						BackgroundTaskExecutor.getInstance(),
						MainThreadPoster.getInstance(),
						this,
						braderix.getDirectory() + item.getContent());
				exportTask.export();
				break;
			default:
				break;
		}
	}

	//
	// ItemActionListener
	//

	/**
	 * Called when an item is selected from the recycler view
	 */
	@Override
	public void onItemAction(Item item) {
		if (!itemAdapter.items.contains(item)) {
			return; // silently ignore clicked item if it was removed before
		}
		analytics.logGridItemSelection();
        // When bound, the service does the seek. While it plays, the UI follows its progress
        // updates, so the views are touched only when it is paused.
        if (canAddItems() && serviceBound) {
            // Item positions are long milliseconds and are narrowed to int for the service and the
            // seekbar.
            playerService.seekTo((int) item.getPosition());
			if (!isServicePlaying()) {
				seekBar.setProgress((int) item.getPosition());
				playTime.setText(TimeFormat.formatTime(item.getPosition()));
				updateItemView();
			}
        } else {
            // Just update the current item
            seekBar.setProgress((int) item.getPosition());
			updateItemView();
            playTime.setText(TimeFormat.formatTime(item.getPosition()));
        }
	}

	//
	// BUTTON CLICKS - ButterKnife
	//

	@OnClick(R.id.player_add_button)
	void onAddButtonClick() {
		// Items can be added only while the player service runs. Otherwise a snackbar anchored on
		// the play button explains why.
		if (canAddItems()) {
			PlayerFragmentBottomSheet playerBottomSheet = new PlayerFragmentBottomSheet();
			playerBottomSheet.setListener(this);
			playerBottomSheet.show(getActivity().getSupportFragmentManager(),
					"player_bottom_sheet_fragment");
		} else {
			SnackbarHelper.showSnackbar(getContext(),
					playButton,
					getString(R.string.play_add_button_error_toast));
		}
	}

	@OnClick(R.id.jump_backward) void onJumpBackwardClick() {
		analytics.logJumpBackward();
		if (serviceBound) {
			// The target is clamped at 0. At 4000 ms, 4000 - 10000 is negative, so the seek goes
			// to 0. At 25000 ms it goes to 15000.
			if (playerService.getPosition() - 10000 > 0) {
				playerService.seekTo(playerService.getPosition() - 10000);
			} else {
				playerService.seekTo(0);
			}
			if (!isServicePlaying()) {
				// While playing, the seekbar follows the service's updates, so it is set here only
				// when paused.
				seekBar.setProgress(playerService.getPosition());
			}
			// A jump always leaves the service's player paused.
			playerService.getPlayer().pause();
		} else {
			// Unbound path: only the seekbar moves. A setProgress call from code reaches
			// onProgressChanged with fromUser false, so the time label is updated explicitly
			// below.
			int seekRequest = seekBar.getProgress() - 10000;
			if (seekRequest > 0) {
				seekBar.setProgress(seekRequest);
			} else {
				seekBar.setProgress(0);
			}
			playTime.setText(TimeFormat.formatTime(seekBar.getProgress()));
		}
	}

	@OnClick(R.id.jump_forward) void onJumpForwardClick() {
		analytics.logJumpForward();
		if (serviceBound) {
			long duration = braderix.getDurationInMilis();
			// The target is clamped at the duration. With a duration of 60000 and a position of
			// 55000, the target 65000 is past the end, so the seek goes to 60000.
			if (playerService.getPosition() + 10000 < duration) {
				playerService.seekTo(playerService.getPosition() + 10000);
			} else {
				playerService.seekTo((int)duration);
			}
			if (!isServicePlaying()) {
				seekBar.setProgress(playerService.getPosition());
			}
			playerService.getPlayer().pause();
		} else {
			long duration = braderix.getDurationInMilis();
			int proposedSeekBarProgress = seekBar.getProgress() + 10000;
			if (proposedSeekBarProgress < duration) {
				seekBar.setProgress(proposedSeekBarProgress);
			} else {
				// Seekbar max equals the braderix duration in ms, as set in initPlayer.
				seekBar.setProgress(seekBar.getMax());
			}
			playTime.setText(TimeFormat.formatTime(seekBar.getProgress()));
		}
	}

    /**
     * 'Play' button clicked
     */
    @OnClick(R.id.player_playbutton)
    public void onPlayButtonClick() {
        try {
			// The speed is applied before play so that playback starts at the chosen rate.
			playbackContext.setSpeed(playbackSpeed);
			playbackContext.play();
        } catch(Exception e) {
            // Any failure is reported with an empty state label and otherwise swallowed, so the
            // button then shows no change.
            logServiceError(e, "");
        }
    }

	@Override public void showDeleted() {
		// After the braderix is deleted, the UI shows paused, the host and this fragment release
		// the service, and the current braderix id is cleared to -1.
		showPausedState();
		host.unbindPlayerService();
		if (serviceBound) {
			getActivity().unbindService(serviceConnection);
			serviceBound = false;
		}
		if (host != null) {
			host.setCurrentBraderixId(-1L);
		}
	}

    //
    // 'Add' button bottom sheet fragment
    //

    @Override
    public void onAddMarker() {
        if (canAddItems()) {
            // The title numbers the new marker after the existing ones. With two markers present,
            // the new one is titled with the marker string followed by " #3".
            int markerCount = ItemUtils.countType(braderix.getItems(), Marker.class);
            String title = getString(R.string.marker) + " #" +
                    (markerCount + 1);
            // The marker is placed at currentPosition, which accounts for playback in progress.
            Item item = new Marker(title, currentPosition());
            analytics.logAddPlayerMarker();
            // The item is saved first so it carries its store id. Its adapter position is computed
            // before it joins the braderix list.
            item.setId(itemStore.saveItem(item, braderix));
            int position = ItemUtils.indexFor(item, braderix);
            braderix.getItems().add(item);
            itemAdapter.insertItem(position, item);
        }
    }

	@Override public void onCameraGranted() {
		capturePicture();
	}

    private void capturePicture() {
        if (canAddItems()) {
            // Prepare filename, directory and intent
            String prefix = "IMG_";
            // The file name carries the time to the second, for example IMG_ followed by the date
            // and time and .jpg, and the file is created in the braderix directory.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String format = sdf.format(new Date());
            String fileName = prefix + format + ".jpg";
            File photoFile = new File(braderix.getDirectory() + "/" + fileName);
            // The camera app writes the photo to this URI, so the file ends up directly in the
            // braderix directory.
            Uri photoUri = AppUtils.getUriForFile(getActivity(), photoFile);
            // Prepare the pending picture
            int picCount = ItemUtils.countType(braderix.getItems(), Picture.class);
            String title = getString(R.string.picture) + " #" +
                    (picCount + 1);
            // The pending picture keeps only the file name. Readers rebuild the path from the
            // braderix directory.
            picture = new Picture(title, fileName, currentPosition());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 401 is matched in onActivityResult, which saves this pending picture.
            BackgroundRunner.startForResult(this, intent,
                    401);
        }
    }

	/**
	 * After capturing picture with intent,
	 * - Add related views
	 * - Persist the item
	 */
	private void savePendingPicture() {
		// Returns when no picture is pending, so a second call after the first has saved it does
		// nothing.
		if (picture == null) {
			return;
		}
		// The index is computed before the picture joins the list, so it is the slot the picture
		// takes in the sorted adapter.
		int position = ItemUtils.indexFor(picture, braderix);
		braderix.addItem(picture);
		long itemId = itemStore.saveItem(picture, braderix);
		picture.setId(itemId);
		itemAdapter.insertItem(position, picture);
		// Clearing the field ends the pending state, so the same picture cannot be saved twice.
		picture = null;
	}

	@Override
	public void onAddGallery() {
		if (canAddItems()) {
			int picCount = ItemUtils.countType(braderix.getItems(), Picture.class);
			String title = getString(R.string.picture) + " #" +
					(picCount + 1);
			// Content starts empty. importImage fills in the copied file name once the gallery
			// result arrives.
			picture = new Picture(title, "", currentPosition());
			// Request code 402 is handled by importImage. If no app can pick an image, the given
			// error is shown instead.
			BackgroundRunner.startForResultOrShowError(this,
					new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					402, "No activity found to handle your request.");
		}
	}

	@Override
	public void onAddNote() {
		if (canAddItems()) {
			int noteCount = ItemUtils.countType(braderix.getItems(), Note.class);
			String title = getString(R.string.note) + " #" +
					(noteCount + 1);
			// The note stays pending in this field while NoteDialog is open, and is also saved
			// with the instance state.
			note = new Note(title, "", currentPosition());
			Intent intent = new Intent(getActivity(), NoteDialog.class);
			intent.putExtra(itemKeyName, note);
			intent.putExtra(durationKeyName, braderix.getDurationInMilis());
			// The dialog answers with result code 302, which onActivityResult passes to
			// handleItemResult.
			startActivityForResult(intent, 301);
		}
	}

	public long currentPosition() {
        long position = seekBar.getProgress();
		// While the service plays, the position is derived by TimeFormat.elapsedSince from the
		// progress store, using the seekbar value as a base, instead of reading the seekbar
		// directly.
		if (isServicePlaying()) {
			position = TimeFormat.elapsedSince(progressStore, seekBar.getProgress());
        }
        return position;
    }

	/**
	 * Braderix is always saved; picture and note are saved only while pending. Progress is saved
	 * unless the bound service is playing. In that case the restore reads the Bundle default of 0.
	 */
	@Override public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putParcelable(braderixKeyName, braderix);
        if (picture != null) {
            savedInstanceState.putParcelable(pictureKeyName, picture);
        }
        if (note != null) {
            savedInstanceState.putParcelable(noteKeyName, note);
        }
		if (!serviceBound) {
			savedInstanceState.putInt(progressKeyName, seekBar.getProgress());
        } else {
			if (!isServicePlaying()) {
				savedInstanceState.putInt(progressKeyName, seekBar.getProgress());
			}
        }
	}

	@Override
	public void onAddPicture() {
		permissionDelegate.requestCameraPermission();
	}

	public boolean canAddItems() {
		// Checks through AppUtils whether the player service is running, not whether this fragment
		// is bound to it, so the service may be running while serviceBound is false.
		return AppUtils.isPlayerServiceRunning(getContext());
	}

	public void setStartProgress(int progress) {
		// Takes effect only through initPlayer, which shows it in the time label the first time it
		// runs.
		this.startProgress = progress;
	}

	@Override
	public void onExportDone() {
		Toast.makeText(getActivity(), "Image exported to the gallery.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onExportFailed() {
		Toast.makeText(getActivity(), "Unable to export to the gallery.", Toast.LENGTH_SHORT).show();
	}

    /**
     * Services
     */
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be PlayerService's own binder type, because the cast is unchecked.
        PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder) service;
        playerService = binder.getService();
        serviceBound = true;
		// The state of the proxy is captured before it is replaced, so a failed load reports the
		// state that existed before the connection.
		String contextState = describeContextState(playbackContext);
		// The service's speed replaces the local choice, so the speed buttons show what the
		// service is really using.
		playbackSpeed = playerService.getPlaybackSpeed();
        playerService.setListener(this);
		// From here on, play, pause and state changes go to the service's player, and the local
		// proxy is dropped.
		playbackContext = playerService.getPlayer();

		// Only a connection after markNeedsLoad hands this braderix to the service and starts it
		// from 0 ms at default speed.
		if (needsLoad) {
		    try {
				playerService.setBraderix(braderix);
				playbackSpeed = AudioPlayer.PlaybackSpeed.DEFAULT;
				getPlaybackContext().setBraderix(braderix);
				getPlaybackContext().initializePlayer(0L, AudioPlayer.PlaybackSpeed.DEFAULT);
		        needsLoad = false;
            } catch(Exception e) {
                // A failed load is logged, the binding is released and the method returns before
                // the pause below.
                logServiceError(e, contextState);
                getActivity().unbindService(serviceConnection);
                serviceBound = false;
                return;
            }
        }
        // Each successful connection ends by pausing the service's player.
        playbackContext.pause();
    }

    @Override public void onServiceDisconnected(ComponentName name) {
        // Only the flag is reset. playerService keeps its last reference.
        serviceBound = false;
    }

	//
	// Playback methods
	//

	public ControllerProxy getPlaybackContext() {
		return playbackContext;
	}

    public void resetSpeed() {
        // Changes only the field. The speed buttons and the service are updated by later calls.
        playbackSpeed = AudioPlayer.PlaybackSpeed.DEFAULT;
    }

    public void markNeedsLoad() {
        needsLoad = true;
    }

	public void showPausedState() {
		playButton.setImageResource(R.drawable.play);
		// Progress updates stop, then the full view and speed buttons are refreshed for the paused
		// position.
		handler.removeCallbacks(progressUpdater);
		updateItemView();
		updateSpeedButtons();
	}

	public void showPlayingState() {
		playButton.setImageResource(R.drawable.pause);
		// A delay of 0 runs the updater on the next pass of the main thread.
		handler.postDelayed(progressUpdater, 0);
		updateSpeedButtons();
	}

	final void updateItemView() {
		// Finds the item at the seekbar position in the adapter's list, not in the braderix's
		// list.
		Item item = ItemUtils.findItemAt(itemAdapter.items, seekBar.getProgress());
		// No item at this position: the container is cleared once and the grid highlight is
		// removed.
		if (item == null && itemShown) {
			itemContainer.removeAllViews();
			itemAdapter.setCurrentItem(item);
			itemShown = false;
			currentItem = item;
		} else if (currentItem != item) {
			itemContainer.removeAllViews();
			fullViewAdapter.bind(itemContainer, item);
			itemAdapter.setCurrentItem(item);
			itemShown = true;
			currentItem = item;
		}
	}

	/**
	 * Sets up the player views once.
	 */
	private void initPlayer() {
		// Runs once per fragment instance and needs a non-null braderix.
		if (initialized) {
			return;
		}
		toolbar.setTitle(braderix.getTitle());
		// The seekbar max is the duration in milliseconds, so one progress step equals 1 ms.
		seekBar.setMax((int) braderix.getDurationInMilis());
		seekBar.setOnSeekBarChangeListener(this);
		fullViewAdapter = new DelegateRegistry();
		fullViewAdapter.register(new MarkerFullViewDelegate(this));
		fullViewAdapter.register(new NoteFullViewDelegate(this));
		// The picture view gets the host and the braderix, as it needs the braderix's directory to
		// locate picture files.
		fullViewAdapter.register(new PictureFullViewDelegate(host,this, braderix));
		// The label starts at the progress set by setStartProgress or restored in onViewCreated.
		playTime.setText(TimeFormat.formatTime(startProgress));
        itemAdapter = new PlayerGridAdapter(
				ItemUtils.sortedAscending(braderix),this);
		// The grid view can be null after onDestroy, and then only the adapter is built.
		if (horizontalGridView != null) {
			horizontalGridView.setLayoutManager(
					new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
			horizontalGridView.setAdapter(itemAdapter);
		}
		// Tells the host which braderix is open. showDeleted sets this back to -1.
		host.setCurrentBraderixId(braderix.getId());
		// Stored progress for this braderix is reset to 0.
		progressStore.setCurrentBraderix(braderix.getId(), 0);
		updateItemView();
		initialized = true;
	}

    private String describeContextState(ControllerProxy controllerProxy) {
        // Maps the controller's state class to a short label for the crash report. An unknown
        // class gives "N/A".
        if (controllerProxy == null) {
            return "context null";
        }
        String contextState;
        PlayerController controller = controllerProxy.getController();
        if (controller == null) {
            contextState = "Null";
        } else if (controller instanceof ReadyState) {
            contextState = "Init";
        } else if (controller instanceof PlayingState) {
            contextState = "Playing";
        } else if (controller instanceof RecordingState) {
            contextState = "Paused";
        } else {
            contextState = "N/A";
        }
        return contextState;
    }

    private void logServiceError(Exception e, String contextState) {
        // These values go to the crash report alongside the exception, to show how far binding had
        // progressed.
        Crashlytics.setBool("serviceBound", serviceBound);
        Crashlytics.setBool("playerservice is null", (playerService==null));
        if (playerService != null) {
            Crashlytics.setBool("context is null", (playerService.getPlayer() == null));
            Crashlytics.setBool("braderix is null", (playerService.getBraderix() == null));
        }
        Crashlytics.setString("PlaybackContext state", contextState);
        Crashlytics.setBool("initialized", initialized);
        Crashlytics.logException(e);
    }

    //
    // Playback speed controls
    //

    private void updateSpeedButtons() {
        // All five buttons are deselected first, then the one for playbackSpeed is selected. A
        // speed outside these five leaves none selected.
        styleDeselectedSpeed(playbackSpeed05x);
        styleDeselectedSpeed(playbackSpeed1x);
        styleDeselectedSpeed(playbackSpeed15x);
        styleDeselectedSpeed(playbackSpeed2x);
        styleDeselectedSpeed(playbackSpeed25x);
		if(playbackSpeed == AudioPlayer.PlaybackSpeed.HALF) {
			styleSelectedSpeed(playbackSpeed05x);
		} else if (playbackSpeed == AudioPlayer.PlaybackSpeed.DEFAULT) {
			styleSelectedSpeed(playbackSpeed1x);
		} else if (playbackSpeed == AudioPlayer.PlaybackSpeed.ONEHALF) {
			styleSelectedSpeed(playbackSpeed15x);
		} else if (playbackSpeed == AudioPlayer.PlaybackSpeed.TWO) {
			styleSelectedSpeed(playbackSpeed2x);
		} else if (playbackSpeed == AudioPlayer.PlaybackSpeed.TWOHALF) {
			styleSelectedSpeed(playbackSpeed25x);
		}
    }

    /**
     * When unbound, the speed stays in the field and reaches the service as an extra in showPlaying().
     */
    private void applyPlaybackSpeed() {
        // A bound service switches speed at once. Otherwise only the buttons change.
        if (serviceBound && playerService != null) {
            playerService.setPlaybackSpeed(playbackSpeed);
        }
        updateSpeedButtons();
    }

    // Expand playback speeds
    @OnClick(R.id.speed) void onSpeedClick() {
        // Below KitKat the click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setInterpolator(new OvershootInterpolator());
            if (!speedExpanded) {
                speedButton.setText("X");
                ConstraintSet constraintSet = new ConstraintSet();
                // The layout is cloned from the expanded speed layout and applied to the existing
                // container.
                constraintSet.clone(getContext(), R.layout.playback_speed_layout_2);
                // The delayed transition must begin before applyTo so the constraint change
                // animates with the overshoot interpolator.
                TransitionManager.beginDelayedTransition(constraint, changeBounds);
                constraintSet.applyTo(constraint);
                speedExpanded = true;
            } else {
                speedButton.setText(getString(R.string.speed));
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(getContext(), R.layout.playback_speed_layout);
                TransitionManager.beginDelayedTransition(constraint, changeBounds);
                constraintSet.applyTo(constraint);
                speedExpanded = false;
            }
        }
    }

    /**
     * Each speed button logs its event when analytics exists, stores its speed and applies it.
     */
    @OnClick(R.id.speed_05x) public void onSpeed05xClick() {
		if (analytics != null) {
			analytics.logSpeedHalf();
		}
        playbackSpeed = AudioPlayer.PlaybackSpeed.HALF;
        applyPlaybackSpeed();
    }

    @OnClick(R.id.speed_1x) public void onSpeed1xClick() {
		if (analytics != null) {
			analytics.logSpeedNormal();
		}
        playbackSpeed = AudioPlayer.PlaybackSpeed.DEFAULT;
        applyPlaybackSpeed();
    }

    @OnClick(R.id.speed_15x) public void onSpeed15xClick() {
		if (analytics != null) {
			analytics.logSpeedOneHalf();
		}
        playbackSpeed = AudioPlayer.PlaybackSpeed.ONEHALF;
        applyPlaybackSpeed();
    }

    @OnClick(R.id.speed_2x) public void onSpeed2xClick() {
		if (analytics != null) {
			analytics.logSpeedDouble();
		}
        playbackSpeed = AudioPlayer.PlaybackSpeed.TWO;
        applyPlaybackSpeed();
    }

    @OnClick(R.id.speed_25x) public void onSpeed25xClick() {
		if (analytics != null) {
			analytics.logSpeedTwoHalf();
		}
        playbackSpeed = AudioPlayer.PlaybackSpeed.TWOHALF;
        applyPlaybackSpeed();
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here. Code paths that set progress also set the label
        // themselves.
        if (fromUser) {
            playTime.setText(TimeFormat.formatTime(progress));
        }
    }

	@Override public void onStartTrackingTouch(SeekBar seekBar) {
		// Progress updates are stopped only while the player service runs, so they cannot move the
		// thumb while it is being dragged.
		if(canAddItems()) {
			// Stop the progress updates while dragging
			handler.removeCallbacks(progressUpdater);
		}
	}

	/**
	 * Seek to position on stop tracking touch
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// When bound, the service seeks and pauses. When unbound, the position is stored for this
		// braderix and the full view is updated locally.
		if (serviceBound) {
			playerService.seekTo(seekBar.getProgress());
			playerService.getPlayer().pause();
		} else {
			progressStore.setCurrentBraderix(braderix.getId(), seekBar.getProgress());
			playTime.setText(TimeFormat.formatTime(seekBar.getProgress()));
			updateItemView();
		}
	}

	@Override public void showPaused() {
		showPausedState();
		// Reads playerService, so it relies on a connection having set it.
		playTime.setText(TimeFormat.formatTime(playerService.getPosition()));
		seekBar.setProgress(playerService.getPosition());
	}

	public boolean isServicePlaying() {
		// Null before the first connection, which counts as not playing.
		if (playerService == null) {
			return false;
		}
        return playerService.isPlaying();
    }

    @Override public void showReady() {
		// Only the first ready state builds the views. Later calls return early inside initPlayer.
		initPlayer();
	}

	public void bindPlayerService() {
		// BIND_AUTO_CREATE creates the service if needed. Any recording in the host is stopped
		// when the player binds.
		getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		host.stopRecording();
	}

    // Playback

	/**
	 * Starts the foreground player service at the current seekbar progress.
	 */
	@Override public void showPlaying() {
		// The service is started before binding, so it keeps running after this fragment unbinds.
		// Braderix, progress and speed go with the intent.
		serviceIntent.setAction("com.elrivel.braderix.services.action.playforeground_start");
		// The braderix comes from the proxy, which onCreate set to the one from the arguments.
		serviceIntent.putExtra("BRADERIX_KEY", playbackContext.getBraderix());
		serviceIntent.putExtra("PROGRESS_KEY", seekBar.getProgress());
		// The speed is sent as its numeric value, not as the enum.
		serviceIntent.putExtra("PLAYBACK_SPEED", playbackSpeed.getValue());
		getContext().startService(serviceIntent);
		getContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		// As in bindPlayerService, the host stops recording when playback starts.
		host.stopRecording();
	}

	/**
	 * Stop state transition.
	 */
	@Override public void showIdle() {
		// After a stop, the UI shows paused, the host releases the service and this fragment
		// unbinds.
		showPausedState();
		updateItemView();
		host.unbindPlayerService();
		if (serviceBound) {
			getActivity().unbindService(serviceConnection);
			serviceBound = false;
		}
	}

	/**
	 * Resets the player to the beginning.
	 */
	@Override public void showPlaybackStopped() {
		showPausedState();
		// The seekbar and the label are reset to the start.
		seekBar.setProgress(0);
		playTime.setText("00:00");
		host.unbindPlayerService();
		if (serviceBound) {
			getActivity().unbindService(serviceConnection);
			serviceBound = false;
		}
		// A fresh ReadyState is set on the current proxy. After a connection, that proxy is the
		// service's player.
		playbackContext.setController(new ReadyState(playbackContext, this));
	}

	/**
	 * Shows the playing state.
	 */
	@Override public void showRecording() {
		// The recording state shows the same UI as playing.
		showPlayingState();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 401 camera capture, 402 gallery pick, 301 note dialog with result 302.
		// Any other result, such as a cancel, is ignored, and a pending picture or note remains in
		// its field.
		if (requestCode == 401
				&& resultCode == Activity.RESULT_OK) {
			analytics.logAddPlayerPicture();
			// Saving runs 150 ms later through BackgroundRunner rather than directly in this
			// callback.
			BackgroundRunner.runDelayed(() -> savePendingPicture(), 150L);
		} else if (requestCode == 402
				&& resultCode == Activity.RESULT_OK) {
			analytics.logAddPlayerGallery();
			BackgroundRunner.runDelayed(() -> importImage(data), 150L);
		} else if (requestCode == 301
				&& resultCode == 302) {
			handleItemResult(data);
		}
		// Passed on in every case, including the results handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Adds or replaces the item returned by the item dialog.
	 * @param data Intent with the edited item at the item key
	 */
	private void handleItemResult(Intent data) {
		// New or updated is decided by Item equality against the braderix's items.
		Item item = data.getExtras().getParcelable(itemKeyName);
		// New or updated is decided by Item equality, so an edited copy still matches the item it
		// came from.
		if (!braderix.getItems().contains(item)) {
			// new item
			item.setId(itemStore.saveItem(item, braderix));
			int position = ItemUtils.indexFor(item, braderix);
			braderix.addItem(item);
			itemAdapter.insertItem(position, item);
			// Logs the length of the note text, which therefore must not be null.
			analytics.logAddPlayerNote(item.getContent().length());
		} else { // updated item
			// The edited copy replaces the old one at the index of the equal element.
			braderix.getItems().set(
					braderix.getItems().indexOf(item),
					item);
			itemAdapter.replaceItem(item);
			notifyItemUpdated(item);
			// Saved again with the existing id, so the returned id is not used.
			itemStore.saveItem(item, braderix);
			// updateCurrentItem always rebinds, so edited content shows even when the same item
			// stays current.
			updateCurrentItem();
			analytics.logPlayerModify(item.getClass().getSimpleName());
		}
	}

	private void updateCurrentItem() {
		Item item = ItemUtils.findItemAt(itemAdapter.items, seekBar.getProgress());
		// The container is cleared even when no item is found, unlike in updateItemView.
		itemContainer.removeAllViews();
		if (item == null) {
			return;
		}
		fullViewAdapter.bind(itemContainer, item);
		itemAdapter.setCurrentItem(item);
		currentItem = item;
	}

	private void importImage(Intent data) {
		// Nothing happens without a picked URI or an attached context, and the pending picture
		// stays in its field.
		if (data != null
				&& data.getData() != null
				&& getContext() != null) {
			// Returns if no gallery picture is pending.
			if (picture == null) {
				return;
			}
            Uri dataUri = data.getData();
			String sourceFilename = FileUtils.getFileName(getContext(), dataUri);
			// A unique name in the braderix directory keeps an existing file from being overwritten.
			String destinationFilename = FileUtils.uniqueFileName(braderix.getDirectory(), sourceFilename, 1);
			// The pending picture takes the destination name before the copy, so a failed copy
			// leaves that name set.
			picture.setContent(destinationFilename);
			try {
                String extension = FileUtils.getExtension(getContext(), dataUri);
                // The picked stream is copied into the braderix directory under the unique
                // destination name.
                FileUtils.copyStream(FileUtils.openInputStream(getContext(), dataUri, extension), new FileOutputStream(
                        braderix.getDirectory() + destinationFilename));
                // Added whether or not the service is bound, as a photo is.
                savePendingPicture();
            } catch(Exception e) {
		        // On failure, the crash report records whether the source file and the target
		        // directory exist, and a snackbar tells the user.
		        File existFile = FileUtils.getFile(getContext(), dataUri);
				Crashlytics.setString("exists", existFile.getPath() + " - " + existFile.exists());
				Crashlytics.setString("target exists", braderix.getDirectory() + " - " + AppUtils.fileExists(braderix.getDirectory()));
				Crashlytics.logException(e);
				e.printStackTrace();
				SnackbarHelper.showSnackbar(getContext(), playButton, "Error while importing picture from gallery");
            }
		}
	}

	// Callbacks the player does not react to

	public void onCameraDenied() {}

	public void onStoragePermissionGranted() {}

	public void onStoragePermissionDenied() {}

	public void onPermissionRationale() {}

}
