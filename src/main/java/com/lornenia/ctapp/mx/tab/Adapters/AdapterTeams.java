/*
 * Shows the team rows of a visit as editable cards and writes each saved edit back to two places:
 * the AddTeams entry in listTeams and the JSON string at the same index in the static
 * AddVisits.teamlist. onBindViewHolder fills a recycled card and then calls bindView, which wires
 * the edit, save and delete buttons for that position. The edit button unlocks the fields, and the
 * save button copies them out and rebinds every row. Delete asks for confirmation and then hands
 * the position to ViewsAdds.viewsAdds.removeTeams. The two lists must stay aligned index for
 * index, because both save and delete address them by the same position.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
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

public class AdapterTeams extends RecyclerView.Adapter<AdapterTeams.ViewHolder>{


    private Context mContext;
    /**
     * Kept by reference, not copied, so getList returns the very list whose entries the save
     * button overwrites.
     */
    private List<AddTeams> listTeams;

    /**
     * One team row. imgTeams holds an image as a string for Core.convertStringToBitmap and takes
     * priority; imgT is loaded as a URL only when imgTeams is empty.
     */
    public static class AddTeams {
        public String branch = "";
        public String models = "";
        public String numSerie = "";
        public String colors = "";
        public String imgTeams = "";
        public String imgT = "";
    }


    public AdapterTeams(List<AddTeams> listTeams, Context context) {
        this.listTeams = listTeams;
        this.mContext = context;
    }

    public List<AddTeams> getList() {
        return this.listTeams ;
    }


    public  class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by each bindView call and read by the delete dialog's confirm action, so it always
         * names the row this holder was bound to most recently.
         */
        private int position;
        EditText branch;
        EditText model;
        EditText numSerie;
        EditText color;
        ImageView imgTeamP;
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

            branch= this.layout.findViewById(R.id.adapterToolsEtBranch);
            model = this.layout.findViewById(R.id.adapterToolsEtModel);
            numSerie = this.layout.findViewById(R.id.adapterToolsEtNumSerie);
            color = this.layout.findViewById(R.id.adapterToolsEtColor);
            fabEdit = this.layout.findViewById(R.id.adapterToolsFabEd);
            fabDelete = this.layout.findViewById(R.id.adapterToolsFabDel);
            fabSave = this.layout.findViewById(R.id.adapterToolsFabSav);
            imgTeamP = this.layout.findViewById(R.id.adapterToolsImgTeamsP);
        }



        /**
         * genera eventos click para cada item mostrado en el  RecyclerView
         * @param position :  posicion en el RecyclerView
         *
         */
        public void bindView(final int position) {

            this.position = position;

            // Edit mode enables the four fields, tints them colorBlue and reveals the save button.
            // Nothing is stored until save is tapped.
            fabEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    branch.setEnabled(true);
                    branch.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorBlue)));

                    model.setEnabled(true);
                    model.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorBlue)));
                    numSerie.setEnabled(true);
                    numSerie.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorBlue)));
                    color.setEnabled(true);
                    color.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorBlue)));
                    fabSave.setVisibility(View.VISIBLE);


                }
            });

            fabSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Leaves edit mode first. The fields are copied into the AddTeams entry before
                    // the JSON step, so a failing parse still leaves listTeams updated.
                    branch.setEnabled(false);
                    branch.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                    model.setEnabled(false);
                    model.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                    numSerie.setEnabled(false);
                    numSerie.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                    color.setEnabled(false);
                    color.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                    listTeams.get(position).branch = branch.getText().toString();
                    listTeams.get(position).models = model.getText().toString();
                    listTeams.get(position).numSerie = numSerie.getText().toString();
                    listTeams.get(position).colors = color.getText().toString();
                    imgTeamP.setImageBitmap(Core.convertStringToBitmap(listTeams.get(position).imgTeams));

                    try {

                        // Parses the JSON string stored at the same index, overwrites brand,
                        // model, serie and color, keeps any other keys, and stores the result back
                        // as a new string. A JSONException is only printed.
                        JSONObject jsonObject = new JSONObject(AddVisits.teamlist.get(position));
                        jsonObject.put("brand",branch.getText().toString());
                        jsonObject.put("model",model.getText().toString());
                        jsonObject.put("serie",numSerie.getText().toString());
                        jsonObject.put("color",color.getText().toString());
                        AddVisits.teamlist.set(position,jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    fabSave.setVisibility(View.GONE);


                    // Rebinds every row from listTeams, so this card shows the saved text and the
                    // image rule in onBindViewHolder runs again.
                    notifyDataSetChanged();
                }
            });



            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The serial number identifies the team in the confirmation message.
                    dialog(listTeams.get(position).numSerie);

                }
            });

            }

        /**
         * Only Confirmar removes anything, through ViewsAdds.viewsAdds.removeTeams with the
         * holder's stored position. Cancelar just closes the dialog.
         */
        public void dialog(final String desc){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Importante");
            builder.setMessage("¿Seguro que deseas eliminar el equipo de trabajo con número de serie "+desc+" ?");
            builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ViewsAdds.viewsAdds.removeTeams(position);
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
    public AdapterTeams.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardtools, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterTeams.ViewHolder holder, final int position) {
        // Every text field is set on each bind, because a recycled holder still shows the values
        // of its previous row.
        holder.branch.setText(listTeams.get(position).branch);
        holder.model.setText(listTeams.get(position).models);
        holder.numSerie.setText(listTeams.get(position).numSerie);
        holder.color.setText(listTeams.get(position).colors);

        // An empty imgTeams falls back to loading imgT. Both branches make the image view visible,
        // and a decoded photo first drops a load still pending for the holder's previous row.
        if (!"".equals(listTeams.get(position).imgTeams)){
            holder.imgTeamP.setVisibility(View.VISIBLE);
            Glide.with(mContext).clear(holder.imgTeamP);
            holder.imgTeamP.setImageBitmap(Core.convertStringToBitmap(listTeams.get(position).imgTeams));
        } else {
            holder.imgTeamP.setVisibility(View.VISIBLE);
            String url = listTeams.get(position).imgT;
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imgTeamP);}

        // bindView runs last, so the listeners and the stored position match the row that was just
        // filled.
        holder.bindView(position);
    }


    @Override
    public int getItemCount() {
        return listTeams.size();
    }
}
