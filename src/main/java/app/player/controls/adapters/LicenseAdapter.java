/*
 * Shows every entry of the static LicenseData.licenses list as a license_item row with its title
 * and full text, reading the list afresh on each count and bind.
 */
package app.player.controls.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.LicenseData;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.LiceneViewHolder;

public class LicenseAdapter extends RecyclerView.Adapter<LiceneViewHolder> {

    @Override
    public void onBindViewHolder(LiceneViewHolder holder, int position) {
        holder.title.setText(LicenseData.licenses.get(position).title);
        holder.licenseText.setText(LicenseData.licenses.get(position).text);
    }

    @Override
    public int getItemCount() {
        return LicenseData.licenses.size();
    }

    @Override
    public LiceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LiceneViewHolder(
            inflater.inflate(R.layout.license_item, parent, false)
        );
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, which matches an entry only while the static list does not
        // change.
        return position;
    }
}
