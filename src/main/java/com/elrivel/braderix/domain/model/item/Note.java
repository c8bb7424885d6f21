/*
 * Specializes Item by fixing its type to NOTE in each constructor, editing itself through a dialog
 * activity and sharing its text as plain text. The Parcel constructor and CREATOR let a Note
 * travel as an Intent extra, as openEditDialog sends it, and come back as a Note.
 */
package com.elrivel.braderix.domain.model.item;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.dialogs.NoteDialog;

/**
 * Item of type NOTE: a title with a text content. Its parcel layout is identical to Item's.
 */
public class Note extends Item {
    public Note() {
        super();
        this.setType(ItemType.NOTE);
    }

    public Note(String title, String content, long position) {
        super(title, content, position);
        this.setType(ItemType.NOTE);
    }

    @Override
    public void openEditDialog(Fragment fragment, long durationInMilis) {
        Intent intent = new Intent(fragment.getContext(), NoteDialog.class);
        // The note goes as a parcelable extra, so the dialog works on a copy; its result comes to
        // the fragment's onActivityResult under request code 301.
        intent.putExtra("ITEM_KEY", this);
        intent.putExtra("DURATIONKEY_KEY", durationInMilis);
        fragment.startActivityForResult(intent, 301);
    }

    @Override
    public void share(Context context, Braderix braderix) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The title becomes the subject and the content the body; the chooser, titled with the
        // share string, lets the user pick the target app.
        intent.putExtra(Intent.EXTRA_SUBJECT, getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, getContent());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    protected Note(Parcel in) {
        super(in);
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
