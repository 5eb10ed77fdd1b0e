/*
 * Shows a strip of ImageRw bitmaps and opens a ViewImage gallery dialog when a picture that has a
 * bitmap is tapped. The adapter works on the list it receives, so items the caller adds appear
 * after a notify call. Each bind sets the picture from the item's getImage and builds a name from
 * the item's pos.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Dialog.ViewImage;
import com.lornenia.ctapp.mx.tab.Models.ImageRw;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;

import java.util.List;

public class Image extends RecyclerView.Adapter<Image.ViewHolder> {

    private Context vContext;
    private List<ImageRw> list;

    public Image(Context context, List<ImageRw> list){
        this.vContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder == null){ return;}
        holder.bindView(position);
        // The click reads the item at the position of this bind, and items with hasBitmap false
        // ignore the tap. The dialog gets the whole list and the start index so it can page
        // through all images, plus that item's URL and description.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(position).hasBitmap){
                    ViewImage viewImage = new ViewImage(vContext);
                    viewImage.setViewGallery(true, list, position);
                    viewImage.setUrl(list.get(position).getUrl(),
                            list.get(position).getDescription());
                    viewImage.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View layout;
        private ImageView imageView;
        private int position;
        private String name;

        public ViewHolder(View itemView) {
            super(itemView);
            this.layout = itemView;
            imageView = layout.findViewById(R.id.imagePhoto);
        }

        public void bindView(int position){

            this.position = position;
            imageView.setImageBitmap(list.get(this.position).getImage());
            // pos + 1 is added as numbers before the string join, so pos 2 gives "3_" followed by
            // five random characters.
            name = list.get(this.position).pos + 1 + "_" + Core.randomAlphaNumeric(5);

        }
    }
}
