/*
 * Builds the discovery screen: a vertical list whose adapter receives the DiscoveryViewModel
 * obtained with the host activity. The list is redrawn in full whenever the model's items change,
 * and data loads only when the model holds none yet.
 */
package com.project.gugu.music.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.gugu.music.R;
import com.project.gugu.music.mvvm.utils.ViewModelFactory;
import com.project.gugu.music.mvvm.viewmodel.DiscoveryViewModel;
import com.project.gugu.music.ui.adapter.DiscoveryAdapter;

public class DiscoveryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DiscoveryViewModel viewModel = ViewModelFactory.obtainViewModel(getActivity(), DiscoveryViewModel.class);
        DiscoveryAdapter adapter = new DiscoveryAdapter(getContext(), viewModel);
        RecyclerView recyclerView = view.findViewById(R.id.rv_discovery);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The observer ignores the emitted list and redraws every row. It stops with the view
        // lifecycle, so a destroyed view gets no updates.
        viewModel.getItems().observe(getViewLifecycleOwner(), items -> adapter.notifyDataSetChanged());
        // A view recreated by the pager keeps the loaded data; an empty set (first start or a
        // failed load) loads again.
        if (viewModel.getDataSet().isEmpty()) {
            viewModel.loadData();
        }
    }
}
