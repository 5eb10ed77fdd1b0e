/*
 * Fills a RecyclerView of keys from a shared list of DataKeys records, one row per record. Each
 * bind starts a shimmer placeholder, and ViewHolder.bindView posts a fill that runs 1500 ms later.
 * The fill reads the record at the holder's position and sets the title, status, loan details,
 * timer and notify button, calling validateStaus, time and showAnimations for the status label,
 * timer colour and arrow rotation. The notify button sends a notifyUser or keyLoss request. On
 * success it asks ListqrRK.listqrRK to request again, and network or server failures show a
 * dialog.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.lornenia.ctapp.mx.tab.Activitys.ListqrRK;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

import org.json.JSONObject;

public class AdapterKeys extends RecyclerView.Adapter<AdapterKeys.ViewHolder> {

    Context vContext;
    /**
     * Starts true, and while it is true every bind restarts the shimmer. onBindViewHolder is the
     * only place here that reads it.
     */
    private boolean isShimmer = true;
    /**
     * The delayed fill reads this list by position when it runs, not when the bind happens, so an
     * edit made within those 1500 ms shows in the row. getItemCount calls size() on it, so it must
     * not be null by the time the RecyclerView asks for the count.
     */
    List<DataKeys> listKeys;

    /**
     * One row's record. Its int fields act as flags compared with 0 or 1. type 1 hides status and
     * toggle, and clock 0 hides the timer. delivered and loss pick the status label, while notify,
     * notifyToUser and notifyLost pick the notify button and timer colour.
     */
    public static class DataKeys{
        public int type = 0;
        public int idKey = 0;
        public int clock = 0;
        public String name = "";
        public String nameUser = "";
        public String dateInit = "";
        public String timeElapsedStr = "";
        public int delivered = 0;
        public int loss = 0;
        public int notify = 0;
        public int notifyToUser = 0;
        public int notifyLost = 0;
    }

    public AdapterKeys( Context vContext, List<DataKeys> listKeys) {
        this.vContext = vContext;
        this.listKeys = listKeys;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return  new AdapterKeys.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.keys, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(holder == null)
            return;

        // The shimmer restarts on each bind because the previous fill of a recycled holder stopped
        // it. The fill posted by bindView stops it again after 1500 ms.
        if (isShimmer) {
            holder.shimmer.startShimmer();

        }else if(listKeys != null) {
            holder.shimmer.startShimmer();
        }

        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listKeys.size();
    }

    /**
     * Each holder owns a Handler and the views of one inflated R.layout.keys row. position is the
     * index of the last bind, and it is what the fill and both click handlers read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ShimmerFrameLayout shimmer;
        private TextView tvTittle;
        private TextView tvStatus;
        private Button btnToggle;
        private ExpandableLayout expInfo;
        private TextView tvLoanDate;
        private Button btnNotify;
        private TextView tvUserName;
        private TextView tvTime;
        private View layout;
        private int position;
        private Handler handler = new Handler();
        LottieAnimationView lvLottie;


        public ViewHolder(@NonNull View layout){
            super(layout);
            this.layout = layout;
            shimmer     = this.layout.findViewById(R.id.adapterKeysShimmer);
            tvTittle    = this.layout.findViewById(R.id.adapterKeysTvTittle);
            tvStatus    = this.layout.findViewById(R.id.adapterKeysTvStatus);
            btnToggle   = this.layout.findViewById(R.id.adapterKeysBtnToggle);
            expInfo     = this.layout.findViewById(R.id.adapterKeysExpInfo);
            tvLoanDate  = this.layout.findViewById(R.id.adapterKeysTvDetail_1);
            btnNotify   = this.layout.findViewById(R.id.adapterKeysBtnNotify);
            tvUserName  = this.layout.findViewById(R.id.adapterKeysTvName);
            tvTime = this.layout.findViewById(R.id.adapterKeysTvTime);
            lvLottie = this.layout.findViewById(R.id.adapterKeysLvLotiie);
        }

        /**
         * All row content is filled 1500 ms after binding. The holder's Handler posts to the looper
         * of the thread that built it, which is the UI thread. A new bind drops the fill still
         * pending from the previous one, and the notify button does nothing until the row is filled
         * again.
         */
        public void bindView(int position){
            this.position = position;
            handler.removeCallbacksAndMessages(null);
            btnNotify.setOnClickListener(null);

            // The shimmer placeholder is shown briefly before the row content is filled in
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shimmer.stopShimmer();
                    shimmer.setShimmer(null);

                    // btnToggle gets its arrow drawable back below only for keys on loan;
                    // otherwise it stays without a background.
                    tvTittle.setBackground(null);
                    tvStatus.setBackground(null);
                    btnToggle.setBackground(null);

                    tvTittle.setTextColor(Color.parseColor("#276ef1"));

                    // This line reads the index passed to bindView. The lines below read the
                    // holder's position field, which is the same, since a new bind drops this
                    // runnable.
                    tvTittle.setText(listKeys.get(position).name);

                    // Type 1 rows show no status label and no toggle. They keep the title, and the
                    // notify button and timer are decided further down as for any row.
                    if(listKeys.get(ViewHolder.this.position).type == 1){
                        btnToggle.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.GONE);
                    }else {
                        tvStatus.setVisibility(View.VISIBLE);
                        // A key counts as on loan when delivered is non-zero and loss is 0, and
                        // only then can the toggle open the loan details. For example, delivered 1
                        // and loss 0 shows the arrow, while delivered 1 and loss 1 hides it.
                        if (listKeys.get(ViewHolder.this.position).delivered != 0 && listKeys.get(ViewHolder.this.position).loss == 0) {
                            // The clock check further down sets tvTime's visibility again, so a
                            // record with clock 0 still ends with the time hidden.
                            tvTime.setVisibility(View.VISIBLE);
                            btnToggle.setVisibility(View.VISIBLE);
                            btnToggle.setBackgroundResource(R.drawable.arrow_spinner);
                            btnToggle.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#276ef1")));
                            tvUserName.setText("Se le prestó a " + listKeys.get(ViewHolder.this.position).nameUser);
                            tvLoanDate.setText("Día que se realizó el prestamo: " + listKeys.get(ViewHolder.this.position).dateInit);
                        } else {
                            btnToggle.setVisibility(View.GONE);
                            // A recycled row may still hold another key's details open.
                            if (expInfo.isExpanded()) expInfo.toggle();
                        }
                        validateStaus(tvStatus, ViewHolder.this.position);
                    }

                    // A pending user notice (notify 0, notifyToUser 1) takes priority over a
                    // lost-key notice, so a record with both shows "Notificar al Usuario". The
                    // label chosen here is what the click handler compares to pick the request.
                    if(listKeys.get(ViewHolder.this.position).notify == 0 && listKeys.get(ViewHolder.this.position).notifyToUser == 1){
                        btnNotify.setVisibility(View.VISIBLE);
                        btnNotify.setText("Notificar al Usuario");
                        btnNotify.setTextColor(Color.WHITE);
                    }else if(listKeys.get(ViewHolder.this.position).notifyLost == 1){
                        btnNotify.setVisibility(View.VISIBLE);
                        btnNotify.setText("Notificar llave extraviada");
                        btnNotify.setTextColor(Color.WHITE);
                    }else {
                        btnNotify.setVisibility(View.GONE);
                    }

                    if(listKeys.get(ViewHolder.this.position).clock == 0) {
                        tvTime.setVisibility(View.GONE);
                        lvLottie.setVisibility(View.GONE);
                    }else{
                        tvTime.setVisibility(View.VISIBLE);
                        lvLottie.setVisibility(View.VISIBLE);
                        time(tvTime, lvLottie, ViewHolder.this.position);
                    }

                    // The toggle runs first and isExpanded is read afterwards, so showAnimations
                    // receives the new state.
                    btnToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            expInfo.toggle();
                            showAnimations(btnToggle, expInfo.isExpanded());
                        }
                    });

                    btnNotify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request is picked by the label the fill set. "Notificar al
                            // Usuario" sends notifyUser, and any other label, here only "Notificar
                            // llave extraviada", sends keyLoss.
                            if(btnNotify.getText().equals("Notificar al Usuario")) {
                                // The query is built from the record's idKey and the current
                                // profile's app, read at click time by the holder's current
                                // position. For example, idKey 42 gives "notifyUser&id=42&app="
                                // followed by the app value.
                                Request.executeTimeout("keys", "notifyUser&id=" + listKeys.get(ViewHolder.this.position).idKey + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                    @Override
                                    public void onFailNetwork() {
                                        dialogWifi();
                                    }

                                    @Override
                                    public void onResult(JSONObject object) throws Exception {
                                        Core.Log("response Notifify " + object);
                                        Toast.makeText(vContext, "El usuario a sido notificado.", Toast.LENGTH_SHORT).show();
                                        // The response body is only logged and nothing in this row
                                        // is changed from it. The row changes only when
                                        // ListqrRK.listqrRK is asked to request again.
                                        ListqrRK.listqrRK.request();
                                    }

                                    @Override
                                    public void onError() {
                                        dialoServer();
                                    }
                                });
                            }else{
                                Request.executeTimeout("keys", "keyLoss&id=" + listKeys.get(ViewHolder.this.position).idKey + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                    @Override
                                    public void onFailNetwork() {
                                        dialogWifi();
                                    }

                                    @Override
                                    public void onResult(JSONObject object) throws Exception {
                                        Core.Log("response Notifify " + object);
                                        Toast.makeText(vContext, "Se ha notificado.", Toast.LENGTH_SHORT).show();
                                        ListqrRK.listqrRK.request();
                                    }

                                    @Override
                                    public void onError() {
                                        dialoServer();
                                    }
                                });
                            }
                        }
                    });
                }
            }, 1500);
        }
    }

    /**
     * Shows timeElapsedStr and tints every layer of the Lottie clock, through KeyPath "**", in the
     * same colour as the text. The string "null" shows "00 Horas 00 minutos", and an empty string
     * leaves the text blank. Both get #00c853. Otherwise #FB7607 marks a pending user notice,
     * #ca1b23 a sent notice or a lost key, and #00c853 anything else. Each call adds one more
     * colour callback to the view.
     */
    private void time(TextView textTime, LottieAnimationView lvLottie, int position){

        textTime.setText(listKeys.get(position).timeElapsedStr.equals("null") ? "00 Horas 00 minutos" : listKeys.get(position).timeElapsedStr);

        if(!listKeys.get(position).timeElapsedStr.isEmpty() && !listKeys.get(position).timeElapsedStr.equals("null")){
            // Worked cases: notify 0 and notifyToUser 1 gives #FB7607. notify 1 and notifyToUser 1
            // falls to the next branch and gives #ca1b23. All three flags at 0 reach the last
            // branch and give #00c853.
            if(listKeys.get(position).notify == 0 && listKeys.get(position).notifyToUser == 1){
                textTime.setTextColor(Color.parseColor("#FB7607"));
                lvLottie.addValueCallback(
                        new KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        new SimpleLottieValueCallback<ColorFilter>() {
                            @Override
                            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                                return new PorterDuffColorFilter(Color.parseColor("#FB7607"), PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                );
            } else if((listKeys.get(position).notify == 1 && listKeys.get(position).notifyToUser == 1) || listKeys.get(position).notifyLost == 1){
                textTime.setTextColor(Color.parseColor("#ca1b23"));
                lvLottie.addValueCallback(
                        new KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        new SimpleLottieValueCallback<ColorFilter>() {
                            @Override
                            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                                return new PorterDuffColorFilter(Color.parseColor("#ca1b23"), PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                );
            }else{
                textTime.setTextColor(Color.parseColor("#00c853"));
                lvLottie.addValueCallback(
                        new KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        new SimpleLottieValueCallback<ColorFilter>() {
                            @Override
                            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                                return new PorterDuffColorFilter(Color.parseColor("#00c853"), PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                );
            }
        }else{
            textTime.setTextColor(Color.parseColor("#00c853"));
            lvLottie.addValueCallback(
                    new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new SimpleLottieValueCallback<ColorFilter>() {
                        @Override
                        public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                            return new PorterDuffColorFilter(Color.parseColor("#00c853"), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
            );
        }
    }

    /**
     * Shown for onError, while dialogWifi is shown for onFailNetwork. Both dialogs are built on
     * vContext, so the adapter needs a Context that can host a dialog, such as an Activity.
     */
    private void dialoServer(){
        new SweetAlertDialog(vContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.servidor)
                .setTitleText("Error de comunicación")
                .setContentText("intente nuevamente")
                .show();
    }

    private void dialogWifi(){
        new SweetAlertDialog(vContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.no_wifi)
                .setTitleText("Error de red")
                .setContentText("verifica tu conexión")
                .show();
    }

    /**
     * The checks run in order, so a loan wins over a loss. delivered 1 with loss 0 gives
     * "Ocupada", loss 1 gives "Extraviada", and delivered 0 with loss 0 or 2 gives "Disponible". A
     * record with delivered non-zero and loss other than 0 or 1 matches no branch, and the view
     * keeps the text and colour from the holder's previous bind.
     */
    private void validateStaus(TextView tvStatus, int position){
        if(listKeys.get(position).delivered != 0 && listKeys.get(position).loss == 0 ){
            tvStatus.setTextColor(Color.parseColor("#ca1b23"));
            tvStatus.setText("Ocupada");
        }else if(listKeys.get(position).loss == 1 ){
            tvStatus.setTextColor(Color.parseColor("#FB7607"));
            tvStatus.setText("Extraviada");
        }else if(listKeys.get(position).delivered  == 0 ){
            tvStatus.setTextColor(Color.parseColor("#00c853"));
            tvStatus.setText("Disponible");
        }
    }

    /**
     * Rotates the arrow around the X axis over 250 ms, to 0 degrees when the details are open and
     * to 180 degrees when they are closed.
     */
    private void showAnimations(Button btnShowInfo,  boolean isActive){
        if(isActive){
            ViewAnimator.animate(btnShowInfo).rotationX(0).duration(250).start();
        }else{
            ViewAnimator.animate(btnShowInfo).rotationX(180).duration(250).start();
        }
    }
}
