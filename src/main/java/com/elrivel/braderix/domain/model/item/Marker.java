/*
 * An Item fixed to type MARKER whose edit action opens MarkerPictureDialog for a result. Its
 * parcel layout is exactly Item's, so writeToParcel and the Parcel constructor just delegate.
 */
package com.elrivel.braderix.domain.model.item;

import android.content.Intent;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.presentation.ui.dialogs.MarkerPictureDialog;

public class Marker extends Item {

    public Marker() {
        super();
        // Set after super(), which leaves the type at DEFAULT.
        this.setType(ItemType.MARKER);
    }

    public Marker(String title, long position) {
        super(title, "", position);
        this.setType(ItemType.MARKER);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void openEditDialog(Fragment fragment, long durationInMilis) {
        Intent intent = new Intent(fragment.getContext(), MarkerPictureDialog.class);
        // The Marker travels as a Parcelable under ITEM_KEY, alongside the duration passed in.
        intent.putExtra("ITEM_KEY", this);
        intent.putExtra("DURATIONKEY_KEY", durationInMilis);

        // Started from the fragment, so its onActivityResult receives request code 301.
        fragment.startActivityForResult(intent, 301);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected Marker(Parcel in) {
        super(in);
    }

    public static final Creator<Marker> CREATOR = new Creator<Marker>() {
        @Override
        public Marker createFromParcel(Parcel source) {
            return new Marker(source);
        }

        @Override
        public Marker[] newArray(int size) {
            return new Marker[size];
        }
    };
}
