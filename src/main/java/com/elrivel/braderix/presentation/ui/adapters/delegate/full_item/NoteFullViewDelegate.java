/*
 * Shows a Note by running the base rendering, then filling a content text view from the note's
 * content. The menu and the NOTE key separate it from the other delegates.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener.ItemMenuListener;

import butterknife.BindView;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.domain.model.item.Note;

public class NoteFullViewDelegate extends AbstractFullItemDelegate<Note> {     
    
    /**
     * Filled by NoteFullViewDelegate_ViewBinding during the ButterKnife.bind inside super.bind.
     */
    @BindView(R.id.note_content) TextView content;

    public NoteFullViewDelegate(ItemMenuListener actionHandler) {
        super(actionHandler);
    }

    @Override
    public void bind(LinearLayout layout, Note item) {
        super.bind(layout, item);
        // Must follow super.bind: before it, content is null on the first call, or still points at
        // the previous note's layout.
        content.setText(item.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.note_full_item;
    }

    @Override
    protected int getMenuId() {
        return R.menu.item_menu;
    }

    @Override
    public int getViewType() {
        // DelegateRegistry looks delegates up by the item type's ordinal.
        return ItemType.NOTE.ordinal();
    }
}
