/*
 * Holds the title and text views of one license row; it sets no listeners, and filling the text is
 * left to the adapter.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;

public class LiceneViewHolder extends RecyclerView.ViewHolder{


    @BindView(R.id.title) public TextView title;
    @BindView(R.id.licenseText) public TextView licenseText;


    public LiceneViewHolder(View v) {
        super(v);

        // Assigns title and licenseText through LiceneViewHolder_ViewBinding.
        ButterKnife.bind(this, v);


    }
}
