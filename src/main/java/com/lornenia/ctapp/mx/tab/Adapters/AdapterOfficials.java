/*
 * Shows a list of Officials records as rows with a name, a role name and a round photo. Each bind
 * fills its row at once and sets a click on the whole row. The click opens a ViewOfficial dialog
 * with that record, and when the dialog reports close it is dismissed and
 * ListOfficial.listOfficial.setData is called.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Activitys.ListOfficial;
import com.lornenia.ctapp.mx.tab.Dialog.ViewOfficial;
import com.lornenia.ctapp.mx.tab.Interfaces.CloseFinish;
import com.lornenia.ctapp.mx.tab.Models.Officials;
import com.lornenia.ctapp.mx.tab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterOfficials extends RecyclerView.Adapter <AdapterOfficials.ViewHolder> {

    private Context vContext;
    private List<Officials> list;

    public AdapterOfficials(Context vContext, List<Officials> list){
        this.vContext = vContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return  new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_adapter_officials, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(holder == null)
            return;

        holder.bindView(position);

        // Each bind replaces the row's listener. It captures the index given to this bind and
        // reads the list only when tapped, so it opens whatever record is at that index at tap
        // time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ViewOfficial viewOfficial = new ViewOfficial(vContext);
                viewOfficial.setData(list.get(position));
                viewOfficial.show();
                viewOfficial.setListener(new CloseFinish() {
                    @Override
                    public void onClose() {
                        viewOfficial.dismiss();
                        ListOfficial.listOfficial.setData();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one inflated list_adapter_officials row. bindView reads the record at the given index
     * from the adapter's list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView rol;
        private CircleImageView img;
        private int position;
        private View layout;

        public ViewHolder(@NonNull View layout){
            super(layout);
            this.layout = layout;
            name    = layout.findViewById(R.id.adapterListOficialName);
            rol     = this.layout.findViewById(R.id.adapterListOficialRol);
            img     = this.layout.findViewById(R.id.adapterListOficialImg);
        }

        public void bindView(int position){
            this.position = position;
            name.setText(list.get(this.position).getName());
            rol.setText(list.get(this.position).getRolName());

            // The image loads only when getHasImage() is 1. Otherwise the view shows the default
            // user icon, and a load still pending for an earlier row is dropped.
            if(list.get(this.position).getHasImage() == 1) {
                // Neither the disk cache nor the memory cache is used, so every bind fetches
                // getImageRecognition() again. A failed load shows ic_user_2.
                Glide.with(vContext)
                        .load(list.get(this.position).getImageRecognition())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.drawable.ic_user_2)
                        .into(img);
            } else {
                Glide.with(vContext).clear(img);
                img.setImageResource(R.drawable.ic_user_2);
            }
        }
    }
}
