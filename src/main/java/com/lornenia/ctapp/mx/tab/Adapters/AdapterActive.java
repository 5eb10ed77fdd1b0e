/*
 * Shows ListActive records as rows that start as shimmering skeleton placeholders and fill in
 * after a delay. onBindViewHolder starts the shimmer and passes the position to
 * ViewHolder.bindView, which later stops the shimmer, uses param to turn each placeholder caption
 * into a label, and copies the record's fields into the value views. The adapter keeps the
 * caller's list reference and reads it at fill time and at tap time. A tap stores the record in
 * the static UserVisite.listActiveData before starting UserVisite, so that activity gets the
 * record from the field rather than from the intent.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.UserVisite;
import com.lornenia.ctapp.mx.tab.Models.ListActive;
import com.lornenia.ctapp.mx.tab.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

public class AdapterActive extends RecyclerView.Adapter<AdapterActive.ViewHolder> {
    private Context vContext;
    private List<ListActive> listActive;
    /**
     * Starts true, and while it is true each bind restarts the skeleton's shimmer before the
     * delayed fill.
     */
    private boolean isShimmer = true;

    public AdapterActive(Context vContext, List<ListActive> listActive){
        this.vContext  =vContext;
        this.listActive = listActive;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the skeleton layout; its placeholder views become the real captions
        // and values when bindView's delayed fill runs, so no second layout is needed.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.skeleton, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(holder == null){
            return;
        }

        // A recycled row arrives with the shimmer stopped by its previous fill, so it is started
        // again before the new fill is scheduled.
        if(isShimmer) {
            holder.shimmerFrameLayout.startShimmer();
        }else{
            if(listActive != null){
                holder.shimmerFrameLayout.startShimmer();
            }
        }
        holder.bindView(position);

        // The listener captures this bind's position and reads listActive only when tapped.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(vContext, UserVisite.class);
                // UserVisite takes the record from this static field, so it has to be assigned
                // before startActivity; the intent itself carries only the "data" extra of 1.
                UserVisite.listActiveData = listActive.get(position);
                intent.putExtra("data",1);
                vContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the number of skeleton rows created.
        return listActive.size();
    }

    /**
     * Fields come in pairs such as id and tvId: the first view is the caption that param fills,
     * and the tv view receives the record's value.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;
        //skeleton
        TextView id, tvId;
        TextView name, tvName;
        TextView company, tvCompany;
        TextView departament, tvDepartament;
        TextView day, tvDayandHours;
        TextView status, tvStatus;
        //vehiculo
        TextView brand,tvBrand;
        TextView model,tvModel;
        TextView plates, tvPlates;
        TextView colors, tvColor;
        /**
         * Containers for the four vehicle rows, which are shown or hidden together.
         */
        LinearLayout llBrand, llModel, llPlates, llColor;
        private int position;
        /**
         * Created without a looper argument, so it posts to the looper of the thread that builds
         * the holder, the UI thread for RecyclerView, and the delayed fill therefore touches views
         * on that thread.
         */
        private Handler handler = new Handler();

        public ViewHolder(View view){
            super(view);
            layout=view;
            id = layout.findViewById(R.id.adapterActiveId);
            tvId = layout.findViewById(R.id.adapterActiveTvId);
            name = layout.findViewById(R.id.adapterActiveName);
            tvName = layout.findViewById(R.id.adapterActiveTvName);
            company = layout.findViewById(R.id.adapterActiveCompany);
            tvCompany = layout.findViewById(R.id.adapterActiveTvCompany);
            departament = layout.findViewById(R.id.adapterActiveDepartament);
            tvDepartament = layout.findViewById(R.id.adapterActiveTvDepartament);
            day = layout.findViewById(R.id.adapterActiveDayandHour);
            tvDayandHours = layout.findViewById(R.id.adapterActiveTvDayandHours);
            status = layout.findViewById(R.id.adapterActiveStatus);
            tvStatus = layout.findViewById(R.id.adapterActiveTvStatus);

            //SOLO VEHICULO
            brand = layout.findViewById(R.id.adapterActiveBrand);
            tvBrand = layout.findViewById(R.id.adapterActiveTvBrand);
            model = layout.findViewById(R.id.adapterActiveModel);
            tvModel = layout.findViewById(R.id.adapterActiveTvModel);
            plates = layout.findViewById(R.id.adapterActivePlates);
            tvPlates = layout.findViewById(R.id.adapterActiveTvPlates);
            colors = layout.findViewById(R.id.adapterActiveColor);
            tvColor = layout.findViewById(R.id.adapterActiveTvColor);

            llBrand = layout.findViewById(R.id.adapterActiveLlBrand);
            llModel = layout.findViewById(R.id.adapterActiveLlModel);
            llPlates = layout.findViewById(R.id.adapterActiveLlPlates);
            llColor = layout.findViewById(R.id.adapterActiveLlColor);

            shimmerFrameLayout=layout.findViewById(R.id.adapterActiveShimmerF);
        }

        /**
         * Fills the row after a fixed 1500 ms delay on the holder's Handler. A new bind drops the
         * fill still pending from the previous one, so a recycled row shows only its latest item.
         * The list must still hold index pos when the Runnable runs, because it reads listActive
         * then, not at bind time.
         */
        public void bindView(final int pos){
            position = pos;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Stopping the shimmer and clearing its Shimmer object leaves the row static
                    // before the real text goes in.
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setShimmer(null);
                    param("Id: ",id, tvId);
                    param("Nombre: ",name, tvName);
                    param("Empresa: ",company, tvCompany);
                    param("Departamento: ",departament, tvDepartament);
                    param("Fecha y hora: ", day, tvDayandHours);
                    param("Status: ",status, tvStatus);
                    param("Marca del vehículo: ",brand, tvBrand);
                    param("Modelo: ",model, tvModel);
                    param("Placas: ",plates, tvPlates);
                    param("Color",colors, tvColor);

                    // Each value is read from listActive when the Runnable runs, so edits made to
                    // the list during the 1500 ms delay are what the row shows.
                    tvId.setText(listActive.get(pos).getId());
                    tvName.setText(listActive.get(pos).getName());
                    tvCompany.setText(listActive.get(pos).getCompany());
                    tvDepartament.setText(listActive.get(pos).getDepartment());
                    // Day and hours share one view, joined by " | ", for example "Lunes | 10:00".
                    tvDayandHours.setText(listActive.get(position).getDay() + " | " + listActive.get(position).getHrs());
                    tvStatus.setText(listActive.get(pos).getStatusDep());

                    // Vehicle rows are shown only when the brand is non-empty, and hidden
                    // otherwise. getBrand() must not return null here.
                    if(!listActive.get(pos).getBrand().isEmpty()) {
                        tvBrand.setText(listActive.get(pos).getBrand());
                        tvModel.setText(listActive.get(pos).getModel());
                        tvPlates.setText(listActive.get(pos).getPlates());
                        tvColor.setText(listActive.get(pos).getColor());
                        llBrand.setVisibility(View.VISIBLE);
                        llModel.setVisibility(View.VISIBLE);
                        llPlates.setVisibility(View.VISIBLE);
                        llColor.setVisibility(View.VISIBLE);
                    } else {
                        llBrand.setVisibility(View.GONE);
                        llModel.setVisibility(View.GONE);
                        llPlates.setVisibility(View.GONE);
                        llColor.setVisibility(View.GONE);
                    }
                }
            }, 1500);
        }
    }

    /**
     * Turns a skeleton placeholder into a caption: it sets the text, switches the caption's width
     * to wrap content, and clears the backgrounds of both the caption and its value view.
     */
    private void param(String text, TextView texttv, TextView tv){
        texttv.setText(text);
        texttv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is changed on the existing LayoutParams object in place, so requestLayout is
        // what makes the new width take effect.
        texttv.requestLayout();
        texttv.setBackground(null);
        tv.setBackground(null);
    }
}
