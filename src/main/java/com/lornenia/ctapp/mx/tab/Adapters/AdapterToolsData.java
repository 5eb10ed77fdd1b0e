/*
 * Shows a visit's tools and teams as read-only cards; the card switches between a tool block and a
 * team block based on each entry's type. For each row it searches the entry's ImgUrl array for the
 * one URL whose path matches this visit's team upload folder for that position. A match is loaded
 * with Glide, and tapping the image opens an AddOperator dialog in mode 3 with that URL. All
 * binding is done in bindView, which onBindViewHolder calls directly.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Dialog.AddOperator;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;

import java.util.List;

import org.json.JSONArray;

public class AdapterToolsData extends RecyclerView.Adapter<AdapterToolsData.ViewHolder>{


    private Context mContext;
    private List<ToolsData> listToolsData;

    /**
     * One displayed row: type 1 uses branch, model, serie and color; any other type uses
     * countTools and descriptionTools. A null ImgUrl means the row has no image.
     */
    public static class ToolsData {
        public String countTools = "";
        public String descriptionTools = "";
        public String id = "";
        public String branch = "";
        public String model = "";
        public String serie = "";
        public String color = "";
        public int type = 0;
        public JSONArray ImgUrl = null;
    }


    public AdapterToolsData(Context context,List<ToolsData> listToolsData) {
        this.listToolsData = listToolsData;
        this.mContext = context;
    }

    public List<ToolsData> getList() {
        return this.listToolsData ;
    }


    public  class ViewHolder extends RecyclerView.ViewHolder {

        private int position;
        TextView tvCount;
        TextView tvDescription;
        ImageView imgTools;
        private View layout;
        LinearLayout llTools;
        LinearLayout llTeams;
        TextView tvBranch;
        TextView tvModel;
        TextView tvNumSerie;
        TextView tvColor;
        /**
         * Holds the matched image URL from the last bind. The click listener reads it when tapped,
         * not when it is registered.
         */
        String urlImg = "";

        /**
         * crea el ViewHolder con las vistas del item
         * @param layoutView :  vista del item
         *
         */
        public ViewHolder(View layoutView) {
            super(layoutView);
            this.layout = layoutView;

            tvCount = this.layout.findViewById(R.id.adapterToolsDataTvCount);
            tvDescription = this.layout.findViewById(R.id.adapterToolsDataTvDescription);
            imgTools = this.layout.findViewById(R.id.adapterToolsDataImgTools);
            llTools = this.layout.findViewById(R.id.adapterToolsLlTools);
            llTeams = this.layout.findViewById(R.id.adapterToolsLlTeams);
            tvBranch = this.layout.findViewById(R.id.adapterToolsDataTvBranch);
            tvModel = this.layout.findViewById(R.id.adapterToolsDataTvModel);
            tvNumSerie = this.layout.findViewById(R.id.adapterToolsDataTvNumSerie);
            tvColor = this.layout.findViewById(R.id.adapterToolsDataTvColor);

        }



        /**
         * genera eventos click para cada item mostrado en el  RecyclerView
         * @param position :  posicion en el RecyclerView
         *
         */
        public void bindView(final int position) {

            this.position = position;

            // For teams the serial number doubles as the description, which is also the name
            // passed to the image dialog. Each type hides the other type's block.
            if (listToolsData.get(position).type == 1){
                llTeams.setVisibility(View.VISIBLE);
                llTools.setVisibility(View.GONE);
                tvBranch.setText(listToolsData.get(position).branch);
                tvModel.setText(listToolsData.get(position).model);
                tvNumSerie.setText(listToolsData.get(position).serie);
                tvColor.setText(listToolsData.get(position).color);
                tvDescription.setText(listToolsData.get(position).serie);
            } else {
                llTools.setVisibility(View.VISIBLE);
                llTeams.setVisibility(View.GONE);
                tvCount.setText(listToolsData.get(position).countTools);
                tvDescription.setText(listToolsData.get(position).descriptionTools);

            }

            // A row without a matching image shows none, and its tap has no URL to open.
            urlImg = "";
            imgTools.setVisibility(View.GONE);
            if (listToolsData.get(position).ImgUrl != null) {

                for (int i=0;i < listToolsData.get(position).ImgUrl.length();i++){
                    String[] parts = listToolsData.get(position).ImgUrl.optString(i).split("//");
                    String key = parts[1].split("_", 2)[0];
                    String expectedKey = "api.fieldservice.example/img/"+FileLogin.getCurrentProfile().server+"/uploads/visit/"+listToolsData.get(position).id+"/team/"+position;
                    if (expectedKey.equals(key))
                    {
                        // The loop does not stop at a match, so if several entries match, the last
                        // one is kept in urlImg and shown.
                        urlImg = listToolsData.get(position).ImgUrl.optString(i);
                        // A load that fails falls back to img/thumbDefault.png under the current
                        // profile's url. Neither disk nor memory caching is used.
                        Glide.with(mContext)
                                .load(urlImg)
                                .error(FileLogin.getCurrentProfile().url +"img/thumbDefault.png")
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(imgTools);
                        imgTools.setVisibility(View.VISIBLE);
                    }
                }
            }


            imgTools.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view is disabled before the dialog opens and is passed to setImg
                    // together with the URL and the description.
                    v.setEnabled(false);
                    AddOperator dialog = new AddOperator(mContext);
                    if (!dialog.isShowing()) {
                        dialog.setDialog(3);
                        dialog.setImg(urlImg,tvDescription.getText().toString(),v);
                        dialog.setName(tvDescription.getText().toString());
                        dialog.show();
                        // Applied after show, so the dialog can only be closed through its own
                        // controls.
                        dialog.setCancelable(false);
                    }
                }
            });

            }


        }


    @Override
    public AdapterToolsData.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_data, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterToolsData.ViewHolder holder, final int position) {

        // The holder does all binding, including the text, the visibility switch, the image and
        // the click listener.
        holder.bindView(position);
    }


    @Override
    public int getItemCount() {
        return listToolsData.size();
    }
}
