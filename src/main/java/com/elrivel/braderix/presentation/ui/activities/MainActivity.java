/*
 * Hosts the main screen by swapping fragments in R.id.fragment_container: the folder home, the
 * record screen, a braderix list, a folder picker and the player. It implements PlayerController
 * so those fragments can drive it. It binds to PlayerService only while that service is running,
 * and it tracks the current braderix id. That id is read from the preference store when the
 * service is not running and is then changed by openBraderixAt, setCurrentBraderixId and
 * deleteBraderix. An intent carrying data starts a package import, which waits in
 * pendingImportIntent while the write-storage permission is requested.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.braderix.repository.BraderixRepositoryImpl;
import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsLogger;
import app.player.controls.PlayerController;
import app.export.contract.ShareFilesView.ItemsLoadedCallback;
import app.util.AppUtils;
import app.util.BackgroundRunner;
import app.util.FileUtils;
import app.braderix.core.util.PermissionUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.dialogs.ImportProgressDialog;
import com.elrivel.braderix.presentation.ui.dialogs.ShareProgressDialog;
import com.elrivel.braderix.presentation.ui.fragments.BraderixListFragment;
import com.elrivel.braderix.presentation.ui.fragments.FolderFragment;
import com.elrivel.braderix.presentation.ui.fragments.FolderListFragment;
import com.elrivel.braderix.presentation.ui.fragments.PlayerFragment;
import com.elrivel.braderix.presentation.ui.fragments.RecordFragment;
import com.elrivel.braderix.presentation.ui.services.PlayerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements PlayerController {

    /**
     * Recoloured by startSelectionActionMode and finishSelectionActionMode; both check it for null
     * before use.
     */
    @BindView(R.id.main_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Created in onCreate only on a fresh start, so after a recreation it stays null and the
     * import completion listener skips the insert.
     */
    private FolderFragment homeFragment;
    private RecordFragment recordFragment;
    private final String recordFragmentTag = "RECORD_FRAGMENT";
    private final String allFilesFragmentTag = "ALL_FILES_FRAGMENT";
    private final String folderFragmentTag = "FOLDER_FRAGMENT";
    private final String playerFragmentTag = "PLAYER_FRAGMENT";
    private final String shareFragmentTag = "SHARE_FRAGMENT";
    private final String folderListFragmentKey = "FOLDER_LIST_FRAGMENT_KEY";
    private final String selectionModeKey = "SELECTION_MODE";
    private PlayerFragment playerFragment;
    private BraderixListFragment braderixListFragment;
    private FolderListFragment folderListFragment;
    private BraderixRepository braderixRepository;
    private AnalyticsListener analytics;
    /**
     * Package-private and not assigned anywhere in this class; every use here checks it for null
     * first.
     */
    PlayerService playerService;
    private PreferenceStore preferenceStore;
    /**
     * -1 means no braderix is current. deleteBraderix resets it to -1, and openBraderixAt compares
     * against it.
     */
    long currentBraderixId = -1L;
    /**
     * Holds an import intent while the permission request is pending. importPackage clears it as
     * its first step, and it is saved under PENDING_IMPORT and restored in onCreate after a
     * recreation.
     */
    private Intent pendingImportIntent;

    /**
     * Reports whether the player service is running. onStart binds only when it is running, and
     * onCreate reads the stored braderix id only when it is not.
     */
    private boolean isPlayerServiceRunning() {
        return AppUtils.isPlayerServiceRunning(this);
    }

    /**
     * Same check as isRecording; onCreate uses it to decide whether to open the record screen on
     * top of the home screen.
     */
    private boolean isRecordingActive() {
        return AppUtils.isRecordServiceRunning(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView, so the layout is inflated with
        // AppTheme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        // bind must come after setContentView, or coordinatorLayout is not found.
        ButterKnife.bind(this);
        braderixRepository = BraderixRepositoryImpl.getInstance();
        analytics = AnalyticsLogger.getInstance();
        preferenceStore = SharedPreferenceStore.getInstance();
        // bindPlayerService passes this intent to bindService, so it must be set before any bind,
        // including the one in onStart.
        playerServiceIntent = new Intent(getApplicationContext(), PlayerService.class);
        // Relies on preferenceStore, which is assigned two lines above.
        updateScreenFlags();
        // With no player service running, the preference store is the only source of the current
        // braderix id.
        if (!isPlayerServiceRunning()) {
            currentBraderixId = preferenceStore.getCurrentBraderixId();
        }
        // Fragments are added only on a fresh start; after a recreation the fragment manager
        // restores the ones it had.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
            if (homeFragment == null) {
                homeFragment = new FolderFragment();
            }
            homeTransaction.replace(R.id.fragment_container, homeFragment);
            homeTransaction.commit();
            // With the record service running, the record fragment replaces home in a second
            // transaction with the back-stack entry record_fragment, so Back returns to the home
            // screen.
            if (isRecordingActive()) {
                if (recordFragment == null) {
                    recordFragment = new RecordFragment();
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, recordFragment);
                fragmentTransaction.addToBackStack("record_fragment");
                fragmentTransaction.commit();
            }
            // The welcome screen shows until its Skip or Finish stores FIRST.OPEN = false in the
            // package-named preferences.
            if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("FIRST.OPEN", true)) {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
        }
        // Handles the launching intent on a fresh start only: a recreated activity is handed the
        // same intent again, already handled (an import still waiting for the storage permission
        // comes back from the saved state). Intents that arrive later go through onNewIntent.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            pendingImportIntent = savedInstanceState.getParcelable("PENDING_IMPORT");
        }
    }

    /**
     * Applies the keep-awake preference to the window. It runs in onCreate and again in every
     * onStart, so a change made in settings takes effect on return.
     */
    private void updateScreenFlags() {
        if (preferenceStore.isKeepAwake()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is torn down before unbinding. unbindPlayerService() returns early when nothing is
        // bound.
        if (playerService != null) {
            if (playerService.getPlayer() != null) {
                playerService.getPlayer().getController().onDestroy();
            }
        }
        unbindPlayerService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SELECTION_MODE", selectionMode);
        outState.putParcelable("PENDING_IMPORT", pendingImportIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateScreenFlags();
        // Binding is skipped when the service is not running, so onStart does not create it
        // through BIND_AUTO_CREATE.
        if (isPlayerServiceRunning()) {
            bindPlayerService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1010 is the request code used by handleIntent. Only a non-empty result whose first entry
        // is PERMISSION_GRANTED runs the stored import; a denial leaves pendingImportIntent set
        // and imports nothing.
        if (requestCode == 1010 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            importPackage(pendingImportIntent);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only intents with data count as imports; an intent whose getData() is null does nothing
     * here.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                importPackage(intent);
            } else {
                pendingImportIntent = intent;
                PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1010);
            }
        }
    }

    /**
     * Clears pendingImportIntent first, so a later onSaveInstanceState does not keep an intent
     * that has already been handled. Any exception thrown while building the IntentFile or showing
     * the dialog is sent to Crashlytics and reported with a long toast.
     */
    private void importPackage(Intent intent) {
        pendingImportIntent = null;
        try {

            IntentFile intentFile = IntentFile.fromIntent(this, intent);

            // The dialog carries out the import, and its completion listener receives the
            // resulting braderix.
            ImportProgressDialog importProgressDialog = new ImportProgressDialog(intentFile);
            // Forwards the imported braderix only while homeFragment exists and passes both its
            // checks; otherwise the result is ignored.
            importProgressDialog.setCompletionListener(braderix -> {
                if (homeFragment != null && homeFragment.isAdded() && homeFragment.isVisible()) {
                    homeFragment.insertBraderix(braderix);
                }
            });
            importProgressDialog.show(getSupportFragmentManager(), "import_package_dialog");

        } catch (Exception e) {
            // The file path of the Uri is attached as a Crashlytics key before the exception is
            // logged, so the report carries it.
            Crashlytics.setString("Uri", FileUtils.getFile(this, intent.getData()).getPath());
            Crashlytics.logException(e);

            Toast.makeText(this, getString(R.string.error_import_package), Toast.LENGTH_LONG).show();

        }
    }

    private ShareProgressDialog shareDialog;

    /**
     * One connection object is made per activity and reused, because unbindService must be given
     * the same ServiceConnection that was passed to bindService.
     */
    ServiceConnection serviceConnection = new PlayerConnection(this);
    /**
     * True after a bindService call that returned true and false after unbindPlayerService, which
     * uses it to avoid unbinding twice.
     */
    boolean serviceBound = false;
    private Intent playerServiceIntent;

    /**
     * Called from onStart while the service runs and from stopRecording. A repeated call binds
     * again with the same connection and overwrites serviceBound with the latest result.
     */
    public void bindPlayerService() {
        // Set at the bind, not on connection, so a screen that ends before the connection arrives
        // still unbinds.
        serviceBound = bindService(playerServiceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void deleteBraderix(Braderix braderix) {
        // Clears the stored current braderix (id -1, value 0) before asking the player to delete.
        preferenceStore.setCurrentBraderix(-1L, 0);
        currentBraderixId = -1L;
        if (playerService != null) {
            if (playerService.getPlayer() != null) {
                playerService.getPlayer().delete();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // The answer comes from whether PlayerService is running, not from any playback state.
        return isPlayerServiceRunning();
    }

    @Override
    public boolean isSelectionMode() {
        // Returns selection mode, which is set through setSelectionMode and saved in onSaveInstanceState.
        return selectionMode;
    }

    @Override
    public boolean isRecording() {
        return AppUtils.isRecordServiceRunning(this);
    }

    @Override
    public void openAbout() {
        if (analytics != null) {
            analytics.logAbout();
        }
        Intent intent = new Intent(this, AboutActivity.class);
        // Request code 702 here and 701 in openSettings tell the two screens apart.
        startActivityForResult(intent, 702);
    }

    @Override
    public void openSettings() {
        if (analytics != null) {
            analytics.logSettings();
        }
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivityForResult(intent, 701);
    }

    @Override
    public void unbindPlayerService() {
        // Returns early when nothing is bound, because unbindService throws
        // IllegalArgumentException for a connection that is not registered.
        if (!serviceBound) {
            return;
        }
        unbindService(serviceConnection);
        serviceBound = false;
    }

    @Override
    public long getCurrentBraderixId() {
        return currentBraderixId;
    }

    @Override
    public void dismissShareDialog() {
        // Requires loadItems to have run first, since shareDialog is created only there.
        shareDialog.dismiss();
    }

    @Override
    public void openBraderix(Braderix braderix) {
        // Does nothing unless the service is bound and connected. The directory and record file
        // name are copied onto the service's braderix before the player receives the braderix and
        // starts playing.
        if (serviceBound && playerService != null) {
            playerService.getBraderix().setDirectory(braderix.getDirectory());
            playerService.getBraderix().setRecordFileName(braderix.getRecordFileName());
            playerService.getPlayer().setBraderix(braderix);
            playerService.getPlayer().getController().play();
        }
    }

    private boolean selectionMode = false;

    @Override
    public androidx.appcompat.view.ActionMode startSelectionActionMode(androidx.appcompat.view.ActionMode.Callback listener) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Grey while this mode is active. finishSelectionActionMode restores colorPrimary.
            getWindow().setStatusBarColor(getResources().getColor(R.color.moregrey));
            if (coordinatorLayout != null) {
                coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.moregrey));
            }
        }
        return startSupportActionMode(listener);
    }

    @Override
    public void stopRecording() {
        // Its only effect here is binding the player service, which BIND_AUTO_CREATE creates if it
        // is not running.
        bindPlayerService();
    }

    @Override
    public void setCurrentBraderixId(long currentBraderixId) {
        this.currentBraderixId = currentBraderixId;
    }

    @Override
    public void finishSelectionActionMode(androidx.appcompat.view.ActionMode actionMode) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            if (coordinatorLayout != null) {
                coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        // The colours are restored even when actionMode is null.
        if (actionMode == null) {
            return;
        }
        actionMode.finish();
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public void setFolder(Folder2 folder) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (recordFragment == null) {
            recordFragment = new RecordFragment();
        }
        Bundle extras = new Bundle();
        extras.putParcelable("RECORD_FOLDER_KEY", folder);
        recordFragment.setArguments(extras);
        recordFragment.requestRecordOnResume();
        fragmentTransaction.replace(R.id.fragment_container, recordFragment);
        fragmentTransaction.addToBackStack("record_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void openFolder(String name) {
        Folder2 folder = braderixRepository.getFolderByName(name);
        // One BraderixListFragment instance is reused across calls, and its arguments are replaced
        // with the newly looked-up folder each time.
        if (braderixListFragment == null) {
            braderixListFragment = new BraderixListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("FOLDER_KEY", folder);
        braderixListFragment.setArguments(bundle);
        BackgroundRunner.run(() -> {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, braderixListFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
    }

    @Override
    public void moveCanomas(Folder2 folder, List<Braderix> braderixList) {
        if (folderListFragment == null) {
            folderListFragment = new FolderListFragment();
        }
        // The simple class name, FolderListFragment, serves as both the fragment tag and the
        // back-stack entry name.
        final String folderListFragmentTag = folderListFragment.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CURRENT_FOLDER_KEY", folder);
        // The cast requires braderixList to be an ArrayList; any other List throws
        // ClassCastException here.
        bundle.putParcelableArrayList("BRADERIX_LIST_KEY", (ArrayList<? extends Parcelable>) braderixList);
        folderListFragment.setArguments(bundle);
        FragmentTransaction fragmentTrans = getSupportFragmentManager().beginTransaction();
        // add rather than replace keeps the current fragment in the container underneath the
        // folder list.
        fragmentTrans.add(R.id.fragment_container, folderListFragment, folderListFragmentTag);
        fragmentTrans.addToBackStack(folderListFragmentTag);
        fragmentTrans.commit();
    }

    @Override
    public void openBraderixAt(Braderix braderix, int position) {
        playerFragment = new PlayerFragment();
        if (braderix == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("BRADERIX_KEY", braderix);
        playerFragment.setArguments(bundle);
        // setStartProgress(0), resetSpeed and markNeedsLoad run only when switching to a different
        // braderix; reopening the current id skips them.
        if (currentBraderixId != braderix.getId()) {
            playerFragment.setStartProgress(0);
            playerFragment.resetSpeed();
            playerFragment.markNeedsLoad();
        }
        // The id is stored after the comparison. With the current id at 5, opening id 7 runs the
        // three reset calls and stores 7; opening id 7 again skips them.
        currentBraderixId = braderix.getId();
        BackgroundRunner.run(() -> {
            // The fully qualified class name serves as both the tag and the back-stack entry name.
            final String fragmentTag = playerFragment.getClass().getName();
            FragmentTransaction fragmentTrans = getSupportFragmentManager().beginTransaction();
            fragmentTrans.add(R.id.fragment_container, playerFragment, fragmentTag);
            fragmentTrans.addToBackStack(fragmentTag);
            // commitAllowingStateLoss still commits after onSaveInstanceState, where a plain
            // commit would throw IllegalStateException.
            fragmentTrans.commitAllowingStateLoss();
        });
    }

    @Override
    public void loadImage(ImageView view, String path) {
        if (view != null && path != null) {
            if (new File(path).exists() && new File(path).isFile()) {
                Intent intent = new Intent(this, PictureActivity.class);
                intent.putExtra("picture_path", path);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "picture_transition");
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void loadItems(List<Parcelable> leaves, ItemsLoadedCallback listener) {
        if (shareDialog == null) {
            shareDialog = new ShareProgressDialog();
        }
        shareDialog.setItems(leaves);
        shareDialog.setShareListener(listener);
        shareDialog.show(getSupportFragmentManager(), "share_fragment");
    }
}
