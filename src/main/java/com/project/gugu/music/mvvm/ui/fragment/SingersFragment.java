/*
 * Shows artists in a plain RecyclerView whose adapter reads straight from the LiveData value of a
 * ListViewModel obtained with the activity. The list redraws on every change, and a tap opens that
 * artist's page. Singers load only while that list is empty.
 */
package com.project.gugu.music.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.project.gugu.music.R;
import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.mvvm.utils.ViewModelFactory;
import com.project.gugu.music.mvvm.viewmodel.ListViewModel;
import com.project.gugu.music.service.entity.SingerModel;
import com.project.gugu.music.ui.base.ViewHolder;
import com.project.gugu.music.utils.NavigationHelper;

public class SingersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ListViewModel.class is a raw type, hence the suppressed unchecked warning; the element
        // type rests on what gets loaded into the model.
        ListViewModel<SingerModel.ArtistsBean> viewModel = ViewModelFactory.obtainViewModel(getActivity(), ListViewModel.class);
        RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return ViewHolder.get(getContext(), null, parent, R.layout.item_list_layout, -1);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // Reads the current value at bind time, so getValue must not be null here. The
                // count and the rows come from the same list.
                SingerModel.ArtistsBean item = viewModel.getItems().getValue().get(position);
                Glide.with(getContext()).load(item.getImageurl()).error(R.mipmap.icon_cd).placeholder(R.mipmap.icon_cd)
                        .dontAnimate().into((ImageView) holder.getView(R.id.img_cover));
                holder.setText(R.id.text_playlist_name, item.getName());
                // The lambda captures this row's item, so a tap opens the page of the artist last
                // bound to this row.
                holder.getConvertView().setOnClickListener(v ->
                        NavigationHelper.openArtistPage(getContext(), item.getName(), item.getPid()));
            }

            @Override
            public int getItemCount() {
                return viewModel.getItems().getValue().size();
            }
        };
        ((RecyclerView) view).setAdapter(adapter);
        viewModel.getItems().observe(getViewLifecycleOwner(), list -> adapter.notifyDataSetChanged());
        // A recreated view keeps the loaded list and skips the request. getSingers(null) leaves
        // the limit unset.
        if (viewModel.getItems().getValue().isEmpty()) {
            viewModel.load(MyApplication.getRepository().getSingers(null));
        }
    }
}
