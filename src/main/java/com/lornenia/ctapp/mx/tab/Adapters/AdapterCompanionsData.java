/*
 * Shows a list of companions, each row with a name, a circular profile picture and a document
 * picture, both loaded from URLs with Glide. The adapter keeps the list it was given, and each
 * ViewHolder reads its row from that list by position in bindView. Tapping either picture disables
 * the tapped view and opens an AddOperator dialog showing that picture's URL. The dialog's title
 * is a prefix followed by the companion's name.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterCompanionsData extends RecyclerView.Adapter<AdapterCompanionsData.ViewHolder> {
    /**
     * Kept as passed in, not copied, so getList returns the caller's own list and any change to
     * its items shows on the next bind.
     */
    List<CompanionsImg> listImgC;
    Context mContext;

    public AdapterCompanionsData(Context context, List<AdapterCompanionsData.CompanionsImg> ImgC) {
        this.listImgC = ImgC;
        mContext = context;
    }

    public List<CompanionsImg> getList() {
        return listImgC;
    }

    @Override
    public AdapterCompanionsData.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterCompanionsData.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.img_companions, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterCompanionsData.ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listImgC.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDocV;
        TextView tvName, tvId;
        CircleImageView cimgProfile;
        private View layout;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView;
            cimgProfile = layout.findViewById(R.id.adapterCompanionsDataCvProfile);
            imgDocV = layout.findViewById(R.id.adapterCompanionsDataImgDoc);
            tvName = layout.findViewById(R.id.adapterCompanionsDataTvProfile);
        }

        public void bindView(int position) {
            this.position = position;
            tvName.setText(listImgC.get(position).nameCompanions);

            // Both loads skip Glide's disk and memory caches, so every bind fetches the picture
            // again from its URL. If a load fails, the bundled placeholder drawable is shown
            // instead. Only the profile picture is cropped to a circle.
            Glide.with(mContext)
                    .load(listImgC.get(position).urlProfile)
                    .error(R.drawable.usuario)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .circleCrop()
                    .into(cimgProfile);

            Glide.with(mContext)
                    .load(listImgC.get(position).urlDocV)
                    .error(R.drawable.ine)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgDocV);

            cimgProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled view takes no further taps, so repeated taps cannot open more
                    // dialogs; the same view is handed to the dialog through setImg.
                    v.setEnabled(false);
                    // The name is read back from the TextView that bindView filled from
                    // nameCompanions, so the title is the prefix followed by that name.
                    dialogImg(listImgC.get(position).urlProfile, "Acompañante ", tvName.getText().toString(), v);
                }
            });

            imgDocV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    // The document dialog gets an empty name, so its title is just the prefix
                    // "INE".
                    dialogImg(listImgC.get(position).urlDocV, "INE", "", v);
                }
            });
        }
    }

    /**
     * Plain row data whose fields default to empty strings rather than null, so bindView can hand
     * them straight to setText and Glide.
     */
    public static class CompanionsImg {
        public String id = "";
        public String urlProfile = "";
        public String urlDocV = "";
        public String nameCompanions = "";
    }

    /**
     * The title is prefix followed by name. The dialog is made non-cancelable only after show().
     */
    private void dialogImg(String url, String prefix, String name, View v) {
        AddOperator ao = new AddOperator(mContext);
        if (!ao.isShowing()) {
            // The dialog is configured with setDialog(3), the image and the name before show()
            // displays it.
            ao.setDialog(3);
            ao.setImg(url, prefix + name, v);
            ao.setName(name);
            ao.show();
            ao.setCancelable(false);
        }
    }
}
