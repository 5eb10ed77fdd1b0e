/*
 * Shows photos from a list of ListPhotos. Each row is drawn from an in-memory Bitmap if the entry
 * has one, otherwise from the bitmap string converted by Core.convertStringToBitmap, and otherwise
 * from urlphoto through Glide with caching off. Entries without an in-memory Bitmap get a click
 * action that opens an AddOperator dialog in gallery mode, passing it the list and that position,
 * and disables the tapped view.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;

import java.util.List;

public class AdapterPhotos extends RecyclerView.Adapter<AdapterPhotos.ViewHolder> {

    /**
     * The caller's own list; getList returns this same reference, and the click action passes it
     * to AddOperator.
     */
    List<ListPhotos> listPhotos;
    Context mContext;

    public static class ListPhotos{

        /**
         * bindView uses these in order: bImg first, then bitmap when it is not empty, then
         * urlphoto.
         */
        public Bitmap bImg;
        public String video = "";
        public String idVideo = "";
        public String id = "";
        public int idPoints = 0;
        public String urlphoto = "";
        public String urlInsp = "";
        public String bitmap = "";

    }
    public AdapterPhotos(Context mContext,List<ListPhotos> listPhotos){
        this.listPhotos = listPhotos;
        this.mContext = mContext;
    }

    public List<ListPhotos> getList(){
        return listPhotos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(position);

    }

    @Override
    public int getItemCount() {
        return listPhotos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        private int position;

        public ImageView photo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = itemView;
            photo = layout.findViewById(R.id.adapterPhotosImgAdd);
        }
        public void bindView(int position) {
            this.position = position;
            // A load still pending for the holder's previous row must not land on this one.
            Glide.with(mContext).clear(photo);

            // Rows with an in-memory Bitmap get no new click listener in this bind.
            if (listPhotos.get(this.position).bImg != null) {
                photo.setImageBitmap(listPhotos.get(this.position).bImg);
            } else {
                Core.Log("linksurl "+listPhotos.get(this.position).urlphoto);
                if(!"".equals(listPhotos.get(this.position).bitmap)){
                    photo.setImageBitmap(Core.convertStringToBitmap(listPhotos.get(this.position).bitmap));
                }else {
                    // Caching is off in memory and on disk, and the foto drawable replaces a
                    // failed load.
                    Glide.with(mContext).load(listPhotos.get(this.position).urlphoto).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.foto)).into(photo);
                }
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is built on every tap and gets this holder's position as it
                        // is at tap time; the tapped view is disabled after show.
                        AddOperator operator = new AddOperator(mContext);
                        if (!operator.isShowing()) {
                            operator.setDialog(4);
                            operator.setGalery(true,listPhotos,ViewHolder.this.position);
                            operator.setImg(listPhotos.get(ViewHolder.this.position).urlphoto,"",view);
                            operator.show();
                            operator.setCancelable(false);
                            view.setEnabled(false);
                        }
                    }
                });
            }
        }
    }
}
