/*
 * Abstract holder for an importable file row with name and path views. Its constructor does not
 * bind the views or set listeners, so subclasses must do both and implement the click and
 * long-click methods.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrivel.braderix.R;

public abstract class ImportableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

	@BindView(R.id.importable_title) public TextView fileName;
	@BindView(R.id.importable_path) public TextView filePath;

	protected ImportableViewHolder(View itemView) {
		super(itemView);
	}
}
