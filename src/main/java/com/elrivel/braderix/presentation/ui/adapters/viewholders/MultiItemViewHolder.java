/*
 * One holder class serves several row layouts: the constructor looks up the title, time and
 * toolbar views they share and, depending on the view type, the note text or picture view. bind
 * then stores the item and Braderix and fills those views, choosing note text or a Glide image
 * load by the item's runtime type.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.util.TimeFormat;

import com.bumptech.glide.Glide;
import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.Picture;

public class MultiItemViewHolder extends ClickableItemViewHolder {

    public Toolbar toolbar;
    public TextView titleView;
    public TextView timeView;
    public ImageView pictureView;
    public TextView noteView;
    public Item item;
    /**
     * Kept only for the Glide.with call in bind.
     */
    private Context context;

    public MultiItemViewHolder(Context context, View view, int viewType) {
        super(view);
        view.setClickable(true);
        this.context = context;
        titleView = view.findViewById(R.id.title);
        timeView = view.findViewById(R.id.time);
        toolbar = view.findViewById(R.id.list_item_toolbar);
        // View type 2 looks up only the note text view and type 3 only the picture view, and any
        // other type leaves both null. bind therefore must only receive a Note in a type-2 holder
        // and a Picture in a type-3 holder.
        switch (viewType) {
            case 2: {
                noteView = view.findViewById(R.id.noteItemText);
            }
            break;
            case 3: {
                pictureView = view.findViewById(R.id.pictureBackground);
            }
            break;
        }
    }

    @Override
    public void bind(Item item, Braderix braderix){
        this.item=item;
        this.braderix=braderix;
        titleView.setText(item.getTitle());
        timeView.setText(TimeFormat.formatTime(item.getPosition()));
        // Reset on every bind, so a recycled holder never shows a toolbar left visible for an
        // earlier item; INVISIBLE keeps its space in the layout.
        toolbar.setVisibility(View.INVISIBLE);
        if (item instanceof Note) {
            noteView.setText(item.getContent());
        } else if (item instanceof Picture) {
            // The path is the braderix directory joined straight to the item content, with no
            // separator added here.
            Glide.with(context).load(braderix.getDirectory()+item.getContent()).into(pictureView);
        }
    }
}
