/*
 * Shows the parcel log (ListParcel records) as cards with company, addressee, sender, description,
 * receiver, observations and a status. onBindViewHolder maps getStatus() to a label, colour and
 * cancel-button visibility, then bindView attaches the cancel listener. The cancel button opens a
 * Parcel dialog in mode 5, passing the parcel id and the officer id. The officer id is given
 * through setIdOfficer and is only read when the button is tapped. AddBitacora is a separate
 * holder of form fields with empty defaults.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Dialog.Parcel;
import com.lornenia.ctapp.mx.tab.Models.ListParcel;
import com.lornenia.ctapp.mx.tab.R;

import java.util.List;

public class AdapterBitacora extends RecyclerView.Adapter<AdapterBitacora.ViewHolder> {
    private List<ListParcel> listParcel;
    private Context mContext;
    /**
     * Stays null until setIdOfficer is called, and is read when a cancel button is tapped, so a
     * later call also applies to rows already shown.
     */
    public String idOff;

    public AdapterBitacora(List<ListParcel> listParcel, Context mContext) {
        this.listParcel = listParcel;
        this.mContext = mContext;
    }

    @Override
    public AdapterBitacora.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterBitacora.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bitacora, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterBitacora.ViewHolder holder, int position) {
        holder.tvCompany.setText(listParcel.get(position).getCompany());
        holder.tvAddressee.setText(listParcel.get(position).getDestiny());
        holder.tvRemitter.setText(listParcel.get(position).getSender());
        holder.tvDescription.setText(listParcel.get(position).getDescription());

        // Each bind resets the status view's weight to 1, so a recycled row does not keep the 1.98
        // weight given to pending parcels.
        LinearLayout.LayoutParams pEntregado = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
        LinearLayout.LayoutParams pDefaul = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        holder.tvStatus.setLayoutParams(pEntregado);
        holder.tvStatus.setLayoutParams(pDefaul);
        // 1 = pending (orange, cancel button shown), 2 = delivered (green), 0 = cancelled (red);
        // any other value changes none of these, so the row keeps whatever its recycled view last
        // showed.
        if(listParcel.get(position).getStatus() == 1){
            // Only pending rows get weight 1.98 instead of 1, which makes room for the visible
            // cancel button beside the status.
            holder.tvStatus.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.98f));
            holder.tvStatus.setText("Pendiente");
            holder.tvStatus.setTextColor(Color.parseColor("#FF9E30"));
            holder.btnCancel.setVisibility(View.VISIBLE);
        }else if(listParcel.get(position).getStatus() == 2){
            holder.tvStatus.setText("Entregado");
            holder.tvStatus.setTextColor(Color.parseColor("#08A900"));
            holder.btnCancel.setVisibility(View.GONE);
        }else if(listParcel.get(position).getStatus() == 0){
            holder.tvStatus.setText("Cancelado");
            holder.tvStatus.setTextColor(Color.parseColor("#ca1b23"));
            holder.btnCancel.setVisibility(View.GONE);
        }
        holder.tvPerson.setText(listParcel.get(position).getPersonReceiver());
        holder.tvObservation.setText(listParcel.get(position).getObservations());
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listParcel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        TextView tvCompany;
        TextView tvAddressee;
        TextView tvRemitter;
        TextView tvDescription;
        TextView tvPerson;
        TextView tvObservation;
        TextView tvStatus;
        Button btnCancel;

        private int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView;
            tvCompany = layout.findViewById(R.id.adapterBitacoraTvCompany);
            tvAddressee = layout.findViewById(R.id.adapterBitacoraTvDestin);
            tvRemitter = layout.findViewById(R.id.adapterBitacoraTvRem);
            tvDescription = layout.findViewById(R.id.adapterBitacoraTvDescription);
            tvPerson = layout.findViewById(R.id.adapterBitacoraTvPerson);
            tvObservation = layout.findViewById(R.id.adapterBitacoraTvObservation);
            tvStatus = layout.findViewById(R.id.adapterBitacoraTvStatus);
            btnCancel = layout.findViewById(R.id.adapterBitacoraBtnCancel);

        }

        /**
         * The listener is replaced on every bind, so a tap always uses the position from this
         * holder's latest bind.
         */
        public void bindView(int pos){
            position = pos;
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Parcel cancelParcel = new Parcel(mContext);
                    cancelParcel.setDialog(5);
                    // The dialog gets the parcel's id and the officer id as they are at tap time.
                    cancelParcel.setCancelParcel(listParcel.get(position).getId(), idOff);
                    cancelParcel.setCancelable(false);
                    cancelParcel.show();
                }
            });
        }
    }

    /**
     * Every string starts empty rather than null, and status starts at 0, the same code the
     * adapter shows as cancelled.
     */
    public static class AddBitacora{
        public String coordinator = "",
            company = "",
            addressee = "",
            remitter = "",
            description = "",
            person = "",
            observations = "";
        public int status = 0;
    }

    /**
     * Must be called before a cancel tap for the dialog to receive a non-null officer id.
     */
    public void setIdOfficer(String idOffic){
        idOff = idOffic;
    }
}
