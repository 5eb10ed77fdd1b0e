/*
 * Fills RecyclerView rows from a list of AddExit entries, each row first showing a shimmer
 * placeholder and, 1500 ms after binding, the entry's name, photo, a colored bar and an "18pts"
 * button. Tapping the button opens a NewNotes dialog; a non-empty result shows the adapter's
 * shared loading dialog and requests the entry's record by id. Returned data goes to Operator, and
 * then DetectingFaces is started. Each ViewHolder keeps its latest bound position and its own
 * Handler, and the delayed fill and the click path read the list at that position when they run.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.util.List;

import org.json.JSONObject;

public class AdapterOperatorExit extends RecyclerView.Adapter<AdapterOperatorExit.ViewHolder> {

    /**
     * Held by reference, since the constructor only assigns it. Rows read it again when the
     * delayed fill runs and when the button is tapped.
     */
    private List<AddExit> listOperatorExits;
    private Context mContext;
    /**
     * Starts true and is not assigned anywhere in this class, so the check in onBindViewHolder
     * always passes.
     */
    private boolean isShimmer = true;
    /**
     * Built on the first bind and reused by every row's request, so each callback dismisses the
     * same dialog that was shown.
     */
    AlertDialog load;

    /**
     * One exit entry; every field defaults to an empty string rather than null.
     */
    public static class AddExit {
        public String id = "";
        public String idDriver = "";
        public String idTrip = "";
        public String name = "";
        public String user = "";
        public String urlPhoto = "";
        public String urlLicen = "";
    }

    public AdapterOperatorExit(List<AddExit> listOperatorExits, Context mContext) {
        this.listOperatorExits = listOperatorExits;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.operador_exit, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) return;

        // The shimmer is restarted on every bind, including rebinds of a recycled holder whose
        // earlier fill had stopped it.
        if (isShimmer || listOperatorExits != null) {
            holder.shimmerFrameLayout.startShimmer();
        }

        holder.bindView(position);
    }

    /**
     * A row leaving the list drops its pending fill, which would otherwise read the list at a
     * position it may no longer have once Menu refills it.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        // Called with no null check, so the list must be non-null before the first layout.
        return listOperatorExits.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNameOperator;
        CircleImageView cimgProfile;
        CardView cvInfo;
        Button btnEighteenPoins;
        private View layout;
        private ShimmerFrameLayout shimmerFrameLayout;
        View vColor;
        /**
         * Read through ViewHolder.this rather than the bindView parameter, so a rebind before the
         * post fires makes the fill use the newer position.
         */
        private int position;
        /**
         * One handler per holder, so onViewRecycled removes only this row's pending fill; created
         * without a looper, it posts to the thread that builds the holder.
         */
        private Handler handler = new Handler();

        public ViewHolder(View itemView) {
            super(itemView);

            this.layout = itemView;

            this.tvNameOperator = itemView.findViewById(R.id.adapterOperatorExitTvName);
            // Views are looked up once here and reused on every bind.
            this.cimgProfile = layout.findViewById(R.id.adapterOperatorExitCimgProfile);
            this.cvInfo = layout.findViewById(R.id.adapterOperatorExitCvInfo);
            this.btnEighteenPoins = layout.findViewById(R.id.adapterOperatorExitBtnEighteenPoints);
            this.shimmerFrameLayout = layout.findViewById(R.id.adapterOperatorOnShimmerF);
            this.vColor = layout.findViewById(R.id.adapterOperatorExitvColor);
        }

        @SuppressLint("CheckResult")
        public void bindView(final int position){
            // Set before posting so the runnable and the click listener both see it.
            this.position = position;

            // The first bind builds the single loading dialog held by the adapter, so show and
            // dismiss act on the same dialog whichever row shows it.
            if (load == null) load = new SpotsDialog.Builder().setContext(mContext).setMessage("Cargando").build();
            // Until the content is shown again, the button keeps no handler of the previous row.
            btnEighteenPoins.setOnClickListener(null);

            // Item content replaces the shimmer placeholder after a short delay
            handler.postDelayed(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    // Stopping and clearing the shimmer here means an empty list still leaves the
                    // row static, just without content.
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setShimmer(null);
                    // With an empty list the row keeps its placeholder look and no click handler.
                    if (listOperatorExits.size()>0){
                        tvNameOperator.setText(listOperatorExits.get(ViewHolder.this.position).name);
                        tvNameOperator.setBackground(null);
                        tvNameOperator.requestLayout();
                        cimgProfile.setBackground(null);
                        cimgProfile.requestLayout();
                        vColor.setBackgroundColor(layout.getResources().getColor(R.color.colorBlueSky));
                        vColor.requestLayout();
                        btnEighteenPoins.setText("18pts");
                        btnEighteenPoins.setTextColor(layout.getResources().getColor(R.color.colorWhite));
                        btnEighteenPoins.setBackgroundTintList(ColorStateList.valueOf(layout.getResources().getColor(R.color.colorBlue)));
                        btnEighteenPoins.requestLayout();
                        // Memory and disk caching are both off, so each fill downloads the photo
                        // again; a failed load shows the operator drawable.
                        Glide.with(Core.context).load(listOperatorExits.get(ViewHolder.this.position).urlPhoto)
                                .skipMemoryCache(true)
                                .error(R.drawable.operator)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(cimgProfile);

                        btnEighteenPoins.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog shows the name already in the row's TextView, not a
                                // fresh read from the list.
                                final NewNotes myDialog = new NewNotes(mContext);
                                myDialog.setDialog(7);
                                myDialog.setName(tvNameOperator.getText().toString());
                                myDialog.show();
                                // The listener is attached after show(); the no-argument onClose
                                // does nothing.
                                myDialog.setListener(new Close() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onClose(String result) {
                                        // The notes dialog is closed before any request, whatever
                                        // the result.
                                        myDialog.dismiss();
                                        // An empty result ends the flow with no request and no
                                        // loading dialog.
                                        if (!result.equals("")){
                                            load.show();
                                            // The query is built from the row's id and the current
                                            // profile's app; for id "42" it starts
                                            // "getById&id=42&app=".
                                            Request.executeTimeout("format/cvt/get", "getById&id="+listOperatorExits.get(ViewHolder.this.position).id+"&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                            @Override
                                            public void onFailNetwork() {
                                                // Every callback dismisses the loading dialog first,
                                                // so it never stays open after a reply or a failure.
                                                load.dismiss();
                                                SweetAlertDialog alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                                                alertDialog.setCustomImage(R.drawable.no_wifi);
                                                alertDialog.setTitleText("Error de red")
                                                        .setContentText("verifica tu conexión")
                                                        .show();
                                            }

                                            @Override
                                            public void onResult(JSONObject jsonObject) throws Exception {
                                                load.dismiss();
                                                // optString returns an empty string when "data" is
                                                // absent, so a reply without it closes the loader
                                                // and does nothing more.
                                                if (!jsonObject.optString("data").equals("")){
                                                    // The data object is passed through Operator's
                                                    // static setter before the activity starts, with
                                                    // null and 2 as the other arguments.
                                                    Operator.setJsonObject(jsonObject.optJSONObject("data"), null, 2);
                                                    mContext.startActivity(new Intent(mContext, DetectingFaces.class));
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                // Server-side errors get a separate alert from
                                                // network failures, differing in image and text.
                                                load.dismiss();
                                                SweetAlertDialog alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                                                alertDialog.setCustomImage(R.drawable.servidor);
                                                alertDialog.setTitleText("Error de comunicación")
                                                        .setContentText("intente nuevamente")
                                                        .show();
                                            }
                                        });
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }, 1500);
        }
    }
}
