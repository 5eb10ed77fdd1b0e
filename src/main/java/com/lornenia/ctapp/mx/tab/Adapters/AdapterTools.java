/*
 * Shows the tool rows of a visit as editable cards, each holding a description and a quantity. A
 * saved edit is written into the AddTools entry in listTools and into the JSON string at the same
 * index in the static AddVisits.toollist. onBindViewHolder fills a recycled card and calls
 * bindView, which wires the edit, save and delete buttons. After a successful JSON update the save
 * button calls ViewsAdds.viewsAdds.queryTools(""). Delete goes through a confirmation dialog to
 * ViewsAdds.viewsAdds.removeTools. listTools and toollist must stay aligned by index.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Activitys.AddVisits;
import com.lornenia.ctapp.mx.tab.Activitys.ViewsAdds;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterTools  extends RecyclerView.Adapter<AdapterTools.ViewHolder>{


    private Context mContext;
    private List<AddTools> listTools;

    /**
     * One tool row. cant is kept as text, not a number. imgTools takes priority over the URL in
     * imgT when it is non-empty.
     */
    public static class AddTools {
        public String description = "";
        public String cant = "";
        public String imgTools = "";
        public String imgT = "";
    }


    public AdapterTools(List<AddTools> listTools, Context context) {
        this.listTools = listTools;
        this.mContext = context;
    }

    public List<AddTools> getList() {
        return this.listTools ;
    }


    public  class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Written by bindView and read by the confirm action in dialog, so a deletion uses the row
         * this holder was last bound to.
         */
        private int position;
        EditText descriptionTools;
        EditText cantTools;
        ImageView imgTool;
        private View layout;
        FloatingActionButton fabEdit;
        FloatingActionButton fabDelete;
        FloatingActionButton fabCamera;
        FloatingActionButton fabSave;

        /**
         * crea el ViewHolder con las vistas del item
         * @param layoutView :  vista del item
         *
         */
        public ViewHolder(View layoutView) {
            super(layoutView);
            this.layout = layoutView;

            descriptionTools = this.layout.findViewById(R.id.adapterToolsEtdescription);
            cantTools = this.layout.findViewById(R.id.adapterToolsEtCant);
            fabEdit = this.layout.findViewById(R.id.adapterToolsFabEdit);
            fabDelete = this.layout.findViewById(R.id.adapterToolsFabDelete);
            fabSave = this.layout.findViewById(R.id.adapterToolsFabSave);
            imgTool = this.layout.findViewById(R.id.adapterToolsImgPhotos);
        }



        /**
         * genera eventos click para cada item mostrado en el  RecyclerView
         * @param position :  posicion en el RecyclerView
         *
         */
        public void bindView(final int position) {

            this.position = position;

            // Enables both fields, clears any color filter on their backgrounds and shows save.
            // The model is unchanged until save is tapped.
            fabEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    descriptionTools.setEnabled(true);
                    descriptionTools.getBackground().setColorFilter(null);
                    cantTools.setEnabled(true);
                    cantTools.getBackground().setColorFilter(null);
                    fabSave.setVisibility(View.VISIBLE);

                }
            });

            fabSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disables the fields, then copies both texts into the AddTools entry before
                    // touching the JSON list.
                    descriptionTools.setEnabled(false);
                    descriptionTools.setBackgroundColor(Color.TRANSPARENT);
                    cantTools.setEnabled(false);
                    cantTools.setBackgroundColor(Color.TRANSPARENT);
                    listTools.get(position).cant = cantTools.getText().toString();
                    listTools.get(position).description = descriptionTools.getText().toString();
                    imgTool.setImageBitmap(Core.convertStringToBitmap(listTools.get(position).imgTools));

                    try {

                    // Only the tool and num keys are replaced, so other keys of the stored object
                    // survive. A parse failure skips the write-back and queryTools and is only
                    // printed.
                    JSONObject jsonObject = new JSONObject(AddVisits.toollist.get(position));
                    jsonObject.put("tool",descriptionTools.getText().toString());
                    jsonObject.put("num",cantTools.getText().toString());
                    AddVisits.toollist.set(position,jsonObject.toString());
                        // Reached only when the JSON update succeeded. Unlike the team adapter,
                        // this adapter does not notify a data change itself after saving.
                        ViewsAdds.viewsAdds.queryTools("");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    fabSave.setVisibility(View.GONE);

                }
            });

            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tool's description names it in the confirmation message.
                    dialog(listTools.get(position).description);

                }
            });

            }

        /**
         * Confirmar calls ViewsAdds.viewsAdds.removeTools with the holder's stored position.
         * Cancelar closes the dialog with no effect.
         */
        public void dialog(final String desc){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Importante");
            builder.setMessage("¿Seguro que deseas eliminar herramienta "+desc+" ?");
            builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ViewsAdds.viewsAdds.removeTools(position);
                }
            });
            builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
        }


    @Override
    public AdapterTools.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardtools, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterTools.ViewHolder holder, final int position) {
        // Both texts are reset on every bind, so a recycled card never keeps another row's values.
        holder.descriptionTools.setText(listTools.get(position).description);
        holder.cantTools.setText(listTools.get(position).cant);

        // Same image rule as the team rows: the string when non-empty, otherwise the URL, loaded
        // with no caching. A decoded photo first drops a load still pending for the holder's
        // previous row.
        if (!"".equals(listTools.get(position).imgTools)){
            holder.imgTool.setVisibility(View.VISIBLE);
            Glide.with(mContext).clear(holder.imgTool);
            holder.imgTool.setImageBitmap(Core.convertStringToBitmap(listTools.get(position).imgTools));
        } else {
            holder.imgTool.setVisibility(View.VISIBLE);
            String url = listTools.get(position).imgT;
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imgTool);}

        // Called after the fields are filled, so the click handlers capture this row's position.
        holder.bindView(position);
    }


    @Override
    public int getItemCount() {
        return listTools.size();
    }
}
