/*
 * Inflates the data reference layout on the first onCreateView and returns that same cached view
 * on later calls, so the fragment keeps one view for its whole lifetime.
 */
package com.kx.taojin.ui.dataref;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;

public class DataRefFragment extends CommonFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The null check makes inflation happen once per fragment instance; later calls reuse the
        // view built the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_data_ref, null);
        }

        return rootView;
    }
}
