/*
 * Shows visitor records as a list of cards. Each card has the visitor text on a button, a card
 * colour picked from the record's accept, service and post values, and a check icon driven by
 * views. The adapter reads rows from the AddVisitor list it was given, keeping that reference, so
 * changes to that list show once the caller notifies the adapter. Tapping a row's button puts one
 * JSON object from that row's jsonView into the static UserVisite.viewVisit, then starts
 * UserVisite with the extra data set to 2.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.UserVisite;
import com.lornenia.ctapp.mx.tab.R;

import java.util.List;

import org.json.JSONArray;

public class AdapterVisitorquery extends RecyclerView.Adapter<AdapterVisitorquery.ViewHolder> {

    /**
     * Backing rows, held by reference from the constructor and returned as-is by getList.
     */
    private List<AddVisitor> listQuery;
    /**
     * Context used to start UserVisite when a row's button is tapped.
     */
    private Context mContext;

    public AdapterVisitorquery(Context context, List<AddVisitor> list) {
        this.listQuery = list;
        this.mContext = context;
    }

    public List<AddVisitor> getList() {
        return listQuery;
    }


    @Override
    public AdapterVisitorquery.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.visitorquery,parent,false));
    }

    @Override
    public void onBindViewHolder(AdapterVisitorquery.ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listQuery.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private static final String CHANNEL_ID = "Notification";
        private static final int NOTIFICATION_ID = 0;
        Button btnVisitor;
        ImageView imgCheck;
        CardView cvColor;
        ColorStateList color;
        private int position;
        private View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView;
            btnVisitor = layout.findViewById(R.id.adapterVisitorqueryBtnVisitor);
            imgCheck = layout.findViewById(R.id.adapterVisitorqueryImgCheck);
            cvColor = layout.findViewById(R.id.adapterVisitorQueryCvColor);
            // Keeps the card colour the layout had when the holder was created. A reused holder
            // may have been tinted amber, blue, green or red by an earlier row, and the fallback
            // branch in bindView restores this colour.
            color = cvColor.getCardBackgroundColor();
        }

        public void bindView(final int position){

            this.position = position;
            btnVisitor.setText(listQuery.get(position).id);
            btnVisitor.setText(listQuery.get(position).visitor);
            btnVisitor.setBackground(null);

            // Colour rules: accept 0 with service "1" is amber, and any other accept 0 is blue.
            // Accept 1 with post "1" is green, and accept 2 is red. Any other combination gets the
            // card's own colour from the layout.
            if(listQuery.get(position).accept == 0){
                if (listQuery.get(position).accept == 0 && listQuery.get(position).service.equals("1")) {
                    cvColor.setCardBackgroundColor(Color.rgb(255,190,20));
                } else {
                    cvColor.setCardBackgroundColor(Color.rgb(45,125,219));
                }
            } else if(listQuery.get(position).accept == 1 && listQuery.get(position).post.equals("1")){
                cvColor.setCardBackgroundColor(Color.rgb(89,200,95));
            } else if(listQuery.get(position).accept == 2){
                cvColor.setCardBackgroundColor(Color.rgb(192,17,57));
            } else {
                cvColor.setCardBackgroundColor(color);
            }

            // The check icon shows only for views == 1.
            if(listQuery.get(position).views == 1){
                imgCheck.setVisibility(View.VISIBLE);
            } else {
                imgCheck.setVisibility(View.GONE);
            }

            // The listener captures the position passed to this bind, so each rebind replaces it
            // with one for the new row.
            btnVisitor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // viewVisit is filled before startActivity so it is already in place when
                    // UserVisite starts. The object comes from this row's jsonView at the index
                    // equal to the row position: row 2 reads element 2 of its own array, and
                    // optJSONObject gives null when that index holds no object.
                    Intent intent = new Intent(mContext, UserVisite.class);
                    intent.putExtra("data", 2);
                    UserVisite.viewVisit = listQuery.get(position).jsonView.optJSONObject(position);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    public static class AddVisitor{

        public String id = "";
        public String visitor = "";
        public String service = "";
        public String post = "";
        /**
         * The colour rules read 0, 1 and 2; any other value leaves the layout's card colour.
         */
        public int accept;
        public int views;
        /**
         * The click handler reads the element at this row's position from this array.
         */
        public JSONArray jsonView = null;

    }
}
