/*
 * Shows the companion names being added to a visit, each in an EditText with edit, save and delete
 * buttons. Edit unlocks the field and shows save. Save locks it again and writes the name both to
 * the item and to the static AddVisits.companionslist at the same index, so the two lists must
 * stay aligned by position. Delete asks for confirmation and then calls
 * ViewsAdds.viewsAdds.removeCompanion, which carries out the removal outside this adapter.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.AddVisits;
import com.lornenia.ctapp.mx.tab.Activitys.ViewsAdds;
import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class AdapterCompanions extends RecyclerView.Adapter<AdapterCompanions.ViewHolder> {

    private List<AddCompanion> listCompanions;
    private Context mContext;

    public AdapterCompanions(List<AddCompanion> listCompanions, Context mContext){
        this.listCompanions = listCompanions;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardadd, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the text is refreshed on bind; the field's enabled state and the save button's
        // visibility are changed only by the edit and save taps.
        holder.nameCompanions.setText(listCompanions.get(position).name);
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listCompanions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        EditText nameCompanions;
        FloatingActionButton fabEdit;
        FloatingActionButton fabDelete;
        FloatingActionButton fabSave;
        private int position;

        public ViewHolder(View view){
            super(view);
            layout=view;

            nameCompanions = layout.findViewById(R.id.AdapterCompaEtName);
            fabEdit = layout.findViewById(R.id.AdapterCompaFabEdit);
            fabDelete = layout.findViewById(R.id.AdapterCompaFabDelete);
            fabSave = layout.findViewById(R.id.AdapterCompaFabSave);
        }

        public void bindView(int pos){
            position = pos;
            fabEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the tint override brings back the field's default underline while
                    // it is editable.
                    nameCompanions.setEnabled(true);
                    nameCompanions.setBackgroundTintList(null);
                    fabSave.setVisibility(View.VISIBLE);
                }
            });
            fabSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nameCompanions.setEnabled(false);
                    // A transparent tint hides the underline, so the locked field reads as plain
                    // text.
                    nameCompanions.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                    fabSave.setVisibility(View.GONE);
                    listCompanions.get(position).name = nameCompanions.getText().toString();
                    // Uses set, not add, so AddVisits.companionslist must already hold an entry at
                    // this index.
                    AddVisits.companionslist.set(position, listCompanions.get(position).name);
                }
            });
            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name shown in the confirmation is the item's saved name, not any unsaved
                    // text still in the field.
                    dialog(listCompanions.get(position).name);
                }
            });
        }

        public void dialog(String name){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle("Importante");
            alertDialog.setMessage("¿Seguro que deseas eliminar al acompañante " + name +" ?");
            alertDialog.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The removal uses the holder's position at the moment of confirming.
                    ViewsAdds.viewsAdds.removeCompanion(position);
                }
            });
            // Cancelling only closes the dialog; the list is left unchanged.
            alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            alertDialog.show();
        }
    }

    /**
     * The name starts empty rather than null.
     */
    public static class AddCompanion{
        public String name = "";
    }
}
