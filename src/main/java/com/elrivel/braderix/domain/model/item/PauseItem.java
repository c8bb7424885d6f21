/*
 * An Item fixed to type PAUSE, with empty title and content unless set later; editing opens
 * PauseItemDialog for a result. No fields are added, so parceling delegates wholly to Item.
 */
package com.elrivel.braderix.domain.model.item;

import android.content.Intent;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.presentation.ui.dialogs.PauseItemDialog;

public class PauseItem extends Item {

    public PauseItem() {
        super();
        this.setType(ItemType.PAUSE);
    }

    public PauseItem(long position) {
        super("", "", position);
        // Replaces the DEFAULT type that the Item constructor leaves.
        this.setType(ItemType.PAUSE);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void openEditDialog(Fragment fragment, long durationInMilis) {
        Intent intent = new Intent(fragment.getContext(), PauseItemDialog.class);
        // The item goes as a Parcelable under ITEM_KEY, together with the duration.
        intent.putExtra("ITEM_KEY", this);
        intent.putExtra("DURATIONKEY_KEY", durationInMilis);

        // Request code 301 is the same code that Marker and Picture use; the fragment's
        // onActivityResult receives it.
        fragment.startActivityForResult(intent, 301);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected PauseItem(Parcel in) {
        super(in);
    }

    public static final Creator<PauseItem> CREATOR = new Creator<PauseItem>() {
        @Override
        public PauseItem createFromParcel(Parcel source) {
            return new PauseItem(source);
        }

        @Override
        public PauseItem[] newArray(int size) {
            return new PauseItem[size];
        }
    };
}
