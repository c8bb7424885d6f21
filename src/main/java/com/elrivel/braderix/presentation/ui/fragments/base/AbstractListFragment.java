/*
 * Base list fragment that owns the RecyclerView, the repository and the saved list contents.
 * onCreate builds the helpers, turns selection mode off on the host and restores listItems from
 * the bundle on recreation. onViewCreated gives the RecyclerView a vertical LinearLayoutManager,
 * and onSaveInstanceState writes listItems back under listItemKey. Empty permission callbacks
 * serve as defaults for subclasses. ParcelableString wraps a single string so it can sit among the
 * Parcelable list entries.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.braderix.repository.BraderixRepository;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.contract.ImportStarter;
import app.export.contract.PermissionHelper;

import butterknife.BindView;

import com.elrivel.braderix.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListFragment extends BaseFragment {

    @BindView(R.id.recycleview_filelist) protected RecyclerView recyclerView;
    protected BraderixRepository repository;
    /**
     * List written to and restored from the instance state; on restore it is replaced by the list
     * read from the bundle.
     */
    protected List<Parcelable> listItems = new ArrayList<>();
    protected final String listItemKey = "LIST_ITEM_KEY";
    protected ImportStarter listHelper;
    private void setupLayoutManager(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLayoutManager(view);
    }

    /**
     * Runs on every onCreate call, including recreation, so repository and permissionDelegate are
     * rebuilt each time.
     */
    protected void initHelpers() {
        repository = BraderixRepositoryImpl.getInstance();
        permissionDelegate = new PermissionHelper(getContext(), this, this);
        // host must already be set when onCreate runs, because this line dereferences it.
        host.setSelectionMode(false);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initHelpers();

        setHasOptionsMenu(true);

        //restore the instance if any
        if (savedInstanceState != null) {
            listItems = savedInstanceState.getParcelableArrayList(listItemKey);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // The cast requires listItems to be an ArrayList. It starts as one, and the restored list
        // is one too.
        outState.putParcelableArrayList(listItemKey, (ArrayList<? extends Parcelable>) listItems);
        super.onSaveInstanceState(outState);
    }

    @Override public void onAudioGranted() {}

    @Override public void onCameraGranted() {}

    @Override public void onStorageSecondGranted() {}

    @Override public void onStorageDenied() {}

    @Override public void onExportGranted() {}

    /**
     * Parcelable holder for one string; onFolderCreated uses it for the folders header row.
     */
    public static class ParcelableString implements Parcelable {
        public static final Creator<ParcelableString> CREATOR = new ListStateCreator();

        private String key;

        public ParcelableString(String key) {
            this.key = key;
        }

        /**
         * Leaves key null.
         */
        public ParcelableString() {
        }

        /**
         * Reads the single string in the order writeToParcel writes it.
         */
        protected ParcelableString(Parcel in) {
            this.key = in.readString();
        }

        public String getKey() {
            return key;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
        }
    }
}
