/*
 * Shows the boarding_one layout, inflated without attaching it to the container.
 */
package com.elrivel.braderix.presentation.ui.fragments.boarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrivel.braderix.R;

public class BoardingOneFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.boarding_one, container, false);
    }

}
