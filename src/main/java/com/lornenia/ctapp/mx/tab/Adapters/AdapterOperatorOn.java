/*
 * Shows a list of operators. Each row appears first as a shimmer placeholder, and a Runnable
 * posted on the holder's Handler fills it 2000 ms after binding. The fill sets the name and the
 * photo. It also starts a Chronometer that counts from the span between the entry's timeInit and
 * time, and the Chronometer's tick listener recolours the timer and the Lottie animation as
 * elapsed time crosses thresholds read from the saved config. Each row shows one of two buttons.
 * After a note is entered, the notify button sends grantAccess and calls Menu.access(3), and the
 * 18pts button fetches the trip, hands it to Operator and opens DetectingFaces. Tapping the row
 * opens an Information dialog with the entry's jsonData.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Activitys.DetectingFaces;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Dialog.Information;
import com.lornenia.ctapp.mx.tab.Dialog.NewNotes;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterOperatorOn extends RecyclerView.Adapter<AdapterOperatorOn.ViewHolder> {
    /**
     * The delayed fill, the button actions and every chronometer tick read this list when they
     * run, not when the row is bound, so an entry must still be at the holder's position at those
     * times.
     */
    private List<AddOn> listOperatorOns;
    private Context mContext;
    private boolean isShimmer = true;

     /**
      * One dialog is shared by all rows. The first bindView builds it, and the 18pts request shows
      * and dismisses that same instance.
      */
     AlertDialog load;

    /**
     * Keeps the caller's list by reference and never adds or removes entries, so the caller owns
     * the list's contents and size.
     */
    public AdapterOperatorOn(List<AddOn> listOperatorOn, Context mContext) {

        this.listOperatorOns = listOperatorOn;
        this.mContext = mContext;
    }
    /**
     * One row's data. Here id goes into the grantAccess and getTrip queries, name and urlPhoto
     * fill the row, gone picks the button, jsonData goes to the Information dialog, and timeInit
     * and time set the timer.
     */
    public static class AddOn{
        public String id ="";
        public String idTrip = "";
        public String idTruck = "";
        public String idDriver = "";
        public String name = "";
        public String user = "";
        public String company = "";
        public String urlPhoto = "";
        public String urlLicen = "";
        public String urlDoc = "";
        public String urlInsure = "";
        public boolean gone = false;

        public JSONObject jsonContainer;
        public JSONObject jsonContainer2;
        public JSONObject jsonTruck;
        public JSONObject jsonData;
        /**
         * Both are parsed with the pattern yyyy-MM-ddHH:mm:ss, with no separator between date and
         * time; timeInit is the start and time the end of the span the timer begins from.
         */
        public String time;
        public String timeInit;
        /**
         * Alarm thresholds in milliseconds of timer elapsed time; each tick overwrites them with
         * entries 0, 1 and 2 of the config timeArray, and a missing entry becomes 0.
         */
        public int time1;
        public int time2;
        public int time3;


    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.operator_on, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
     if(holder == null){
         return;
     }
     // isShimmer starts true, so the placeholder shimmer starts on every bind and runs until the
     // delayed fill in bindView stops it.
     if (isShimmer || listOperatorOns != null){
         holder.shimmerFrameLayout.startShimmer();
     }
        // bindView only schedules the fill, so the row keeps its placeholder look for the next
        // 2000 ms.
        holder.bindView(position);

         // This listener captures the bind argument position, while the buttons read the holder's
         // position field when tapped; setCancelable(false) after show stops the back key and
         // outside taps from dismissing the dialog.
         holder.layout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Information information  =new Information(mContext);
                 information.setDialog(2);
                 information.setInfo(listOperatorOns.get(position).jsonData);
                 information.show();
                 information.setCancelable(false);
             }
         });

    }

    /**
     * A row leaving the list drops its pending fill, which would otherwise read the list at a
     * position it may no longer have once Menu refills it.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        holder.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        return listOperatorOns.size();
    }


    /**
     * Holds one row's views and its own Handler; each bindView updates position, and the delayed
     * fill, the button actions and crono read it later, so they all follow the holder's latest
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
      private View    layout;
        private ShimmerFrameLayout shimmerFrameLayout;
        View vColor;
        private int position;
        TextView tvNameOperator;
        Chronometer chronometer;
        CircleImageView cimgProfile;
        LottieAnimationView lvLottie;
        CardView cvInfo;
        Button btnNotify;
        Button btnEighteenPoins;
        LinearLayout llCrono;
        /**
         * Created with the holder on the UI thread; onViewRecycled empties its queue.
         */
        private Handler handler = new Handler();


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
          this.layout = itemView;
           tvNameOperator = itemView.findViewById(R.id.adapterOperatorOnTvName);
           chronometer = layout.findViewById(R.id.adapterOperatorOnChronometer);
            cimgProfile = layout.findViewById(R.id.adapterOperatorOnCimgProfile);
          lvLottie = layout.findViewById(R.id.adapterOperatorOnLvLotiie);
          cvInfo = layout.findViewById(R.id.adapterOperatorOnCvInfo);
          btnNotify = layout.findViewById(R.id.adapterOperatorOnBtnNotify);
          btnEighteenPoins = layout.findViewById(R.id.adapterOperatorOnBtnEighteenPoints);
            shimmerFrameLayout = layout.findViewById(R.id.adapterOperatorOnShimmerF);
            vColor  = layout.findViewById(R.id.adapterOperatorOnvColor);
            llCrono = layout.findViewById(R.id.adapterOperatorOnLlCrono);

        }

        public void bindView(int position){
          // Stored before the post, so the runnable reads whatever position the holder has when it
          // runs 2000 ms later.
          this.position = position;

            if (load == null) {
                load = new SpotsDialog.Builder()
                        .setContext(mContext)
                        .setMessage("Cargando")
                        .build();
            }
            // Until the content is shown again, the buttons keep no handlers of the previous row.
            btnNotify.setOnClickListener(null);
            btnEighteenPoins.setOnClickListener(null);
          // The holder's Handler uses the looper of the thread that built it, which is the UI
          // thread. The views are therefore touched on the UI thread after 2000 ms.
          handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  // The shimmer is stopped and cleared before the size check, so an empty list
                  // still ends the animation but leaves the placeholder backgrounds in place.
                  shimmerFrameLayout.stopShimmer();
                  shimmerFrameLayout.setShimmer(null);

                  // Only emptiness is checked; the stored position must still lie inside the list.
                  if(listOperatorOns.size()>0) {
                      tvNameOperator.setText(listOperatorOns.get(ViewHolder.this.position).name);
                      // Each view drops its placeholder background, and the name width returns to
                      // WRAP_CONTENT so the text no longer keeps the placeholder's width.
                      tvNameOperator.setBackground(null);
                      tvNameOperator.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                      tvNameOperator.requestLayout();

                      cimgProfile.setBackground(null);
                      cimgProfile.requestLayout();
                      lvLottie.setBackground(null);
                      lvLottie.requestLayout();
                      // Green marks the normal state; the tick listener later recolours only the
                      // timer text and the animation.
                      vColor.setBackgroundColor(layout.getResources().getColor(R.color.colorGreen));
                      vColor.requestLayout();
                      llCrono.setBackground(null);
                      llCrono.requestLayout();
                      chronometer.setBackground(null);
                      chronometer.setTextColor(ColorStateList.valueOf(layout.getResources().getColor(R.color.colorGreen)));
                      chronometer.requestLayout();
                      btnNotify.setText("Notificar");
                      btnNotify.setTextColor(layout.getResources().getColor(R.color.colorWhite));
                      btnNotify.setBackgroundTintList(ColorStateList.valueOf(layout.getResources().getColor(R.color.colorGreen)));
                      btnNotify.requestLayout();
                      btnEighteenPoins.setText("18pts");
                      btnEighteenPoins.setTextColor(layout.getResources().getColor(R.color.colorWhite));
                      btnEighteenPoins.setBackgroundTintList(ColorStateList.valueOf(layout.getResources().getColor(R.color.colorBlue)));
                      btnEighteenPoins.requestLayout();

                      // Loaded through Core.context with memory and disk caching off, so a photo
                      // replaced at the same URL is fetched again; the operator drawable is shown
                      // if the load fails.
                      Glide.with(Core.context).load(listOperatorOns.get(ViewHolder.this.position).urlPhoto).skipMemoryCache(true).error(R.drawable.operator).diskCacheStrategy(DiskCacheStrategy.NONE).into(cimgProfile);

                      // Starts the timer from the entry's timeInit and time and attaches the
                      // threshold tick listener.
                      crono();

                      // When gone is true the 18pts button takes the place of the notify button,
                      // and otherwise the notify button is shown.
                      if (listOperatorOns.get(ViewHolder.this.position).gone) {
                          btnNotify.setVisibility(View.GONE);
                          btnEighteenPoins.setVisibility(View.VISIBLE);
                      } else {
                          btnNotify.setVisibility(View.VISIBLE);
                          btnEighteenPoins.setVisibility(View.GONE);
                      }

                      // Set again on every fill because bindView cleared it; the entry's position
                      // is read at tap time.
                      btnNotify.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              NewNotes myDialog = new NewNotes(mContext);
                              myDialog.setDialog(6);
                              // Takes the name from the text view, which this fill has just set
                              // from the list.
                              myDialog.setName(tvNameOperator.getText().toString());
                              myDialog.show();
                              // The listener is attached after show; onClose(String) carries the
                              // typed note, and an empty note only closes the dialog without a
                              // request.
                              myDialog.setListener(new Close() {
                                  @Override
                                  public void onClose(String note) {
                                      myDialog.dismiss();
                                      if (!note.equals("")) {
                                          // The timer stops before the request is sent, whatever
                                          // the result turns out to be.
                                          chronometer.stop();
                                          // The query is built by plain concatenation of the entry
                                          // id and the current profile's app value.
                                          Request.executeTimeout("trip", "grantAccess&id=" + listOperatorOns.get(ViewHolder.this.position).id + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                              @Override
                                              public void onResult(JSONObject response) throws Exception {
                                                  // Success depends only on the presence of the
                                                  // success key; Menu.access(3) runs before the toast.
                                                  if (response.has("success")) {
                                                      Menu.access(3);
                                                      Toast.makeText(mContext, "Se ha notificado al operador", Toast.LENGTH_SHORT).show();
                                                  }
                                              }

                                              @Override
                                              public void onError() {

                                              }

                                              @Override
                                              public void onFailNetwork() {

                                              }
                                          });
                                      }
                                  }

                                  @Override
                                  public void onClose() {

                                  }
                              });
                          }
                      });

                      btnEighteenPoins.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              NewNotes myDialog = new NewNotes(mContext);
                              // Follows the same note flow as the notify button, using dialog type
                              // 7 and a getTrip request instead.
                              myDialog.setDialog(7);
                              myDialog.setName(tvNameOperator.getText().toString());
                              myDialog.show();
                              myDialog.setListener(new Close() {
                                  @Override
                                  public void onClose(String note) {
                                      myDialog.dismiss();
                                      if (!note.equals("")) {
                                          // The shared load dialog stays up until one of the three
                                          // callbacks dismisses it.
                                          load.show();
                                          Request.executeTimeout("trip", "getTrip&id=" + listOperatorOns.get(ViewHolder.this.position).id + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                                              @Override
                                              public void onResult(JSONObject response) throws Exception {
                                                  // Dismissed first, so the loader closes even when no
                                                  // data comes back.
                                                  load.dismiss();
                                                  // optString gives an empty string when data is
                                                  // absent, so no activity starts then; an object
                                                  // value gives its JSON text and passes the check.
                                                  if (!response.optString("data").equals("")) {
                                                      // The data object goes to Operator's static setter
                                                      // before DetectingFaces is started.
                                                      Operator.setJsonObject(null, response.optJSONObject("data"), 1);
                                                      mContext.startActivity(new Intent(mContext, DetectingFaces.class));
                                                  }
                                              }

                                              @Override
                                              public void onError() {
                                                  load.dismiss();
                                                  // Server errors and network failures both close the
                                                  // loader and differ only in image and text.
                                                  new SweetAlertDialog(mContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                          .setCustomImage(R.drawable.servidor)
                                                          .setTitleText("Error de comunicación")
                                                          .setContentText("intente nuevamente")
                                                          .show();

                                              }

                                              @Override
                                              public void onFailNetwork() {
                                                  load.dismiss();
                                                  new SweetAlertDialog(mContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                                          .setCustomImage(R.drawable.no_wifi)
                                                          .setTitleText("Error de red")
                                                          .setContentText("verifica tu conexión")
                                                          .show();
                                              }
                                          });
                                      }
                                  }

                                  @Override
                                  public void onClose() {

                                  }
                              });
                          }
                      });
                  }
              }
          },2000);
        }
        private void crono(){
            // The pattern has no separator between day and hour, so both stored strings must be
            // written that way to parse.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");


            try {
                // String.valueOf turns a null timeInit into the text null, which fails to parse
                // and ends in the catch; the timer is then neither based nor started, though the
                // tick listener is still attached.
                Date start = simpleDateFormat.parse(String.valueOf(listOperatorOns.get(position).timeInit));
                Date end = simpleDateFormat.parse(listOperatorOns.get(position).time);

                // Whole seconds from start to end, cast to int; an end before the start gives a
                // negative count.
                int time = (int) Duration.between(start.toInstant(), end.toInstant()).getSeconds();

                int hours = time / 3600;
                int minutes = (time - hours * 3600) / 60;

                Core.Log("######timeReal#######"+(SystemClock.elapsedRealtime()));
                Core.Log("######valueTime#######"+(time));

                // Moving the base back by the span makes the timer show it at once and keep
                // counting, so 5400 seconds shows 1:30:00 at start; the product is computed in int
                // and is exact up to 2147483 seconds.
                chronometer.setBase(SystemClock.elapsedRealtime() - (time*1000));
                chronometer.start();



            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Colours the timer and animation by elapsed time against the configured thresholds
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer cArg) {
                    // Elapsed milliseconds since the base, so the thresholds are compared in
                    // milliseconds.
                    long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
                    // Without a saved config the thresholds are not refreshed and no recolouring
                    // happens.
                    if(ConfigSave.readObject("config")!=null) {
                        try {
                            // The config is read and parsed again on every tick, about once a
                            // second.
                            JSONObject object = new JSONObject(String.valueOf(ConfigSave.readObject("config")));
                            // Every pass writes the same three entries, so the array length only
                            // decides whether they are written; an empty array leaves the previous
                            // thresholds.
                            for (int i = 0; i < object.optJSONObject("data").optJSONArray("timeArray").length(); i++) {
                             listOperatorOns.get(position).time1 = object.optJSONObject("data").optJSONArray("timeArray").optInt(0);
                                listOperatorOns.get(position).time2 = object.optJSONObject("data").optJSONArray("timeArray").optInt(1);
                                listOperatorOns.get(position).time3 = object.optJSONObject("data").optJSONArray("timeArray").optInt(2);
                            }

                            // The bands are half-open: with thresholds 600000, 1200000 and
                            // 1800000, an elapsed 900000 gets the first colour, 1200000 the
                            // second, and anything from 1800000 the third; below 600000 nothing
                            // changes.
                            if (elapsed >= listOperatorOns.get(position).time1 && elapsed < listOperatorOns.get(position).time2) {
                                // The KeyPath ** matches every layer, so the whole animation takes
                                // the colour; a new callback is added on every tick in the band.
                                lvLottie.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
                                    @Override
                                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                                        return new PorterDuffColorFilter(Color.parseColor("#FFBE14"), PorterDuff.Mode.SRC_ATOP);
                                    }
                                });
                                chronometer.setTextColor(Color.parseColor("#FFBE14"));
                            } else if (elapsed >= listOperatorOns.get(position).time2 && elapsed < listOperatorOns.get(position).time3) {
                                // Only the second and third bands start the animation; the first
                                // band only tints it.
                                lvLottie.playAnimation();
                                lvLottie.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
                                    @Override
                                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                                        return new PorterDuffColorFilter(Color.parseColor("#fb7607"), PorterDuff.Mode.SRC_ATOP);
                                    }
                                });
                                chronometer.setTextColor(Color.parseColor("#fb7607"));
                            } else if (elapsed >= listOperatorOns.get(position).time3) {
                                lvLottie.playAnimation();
                                lvLottie.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
                                    @Override
                                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                                        return new PorterDuffColorFilter(Color.parseColor("#ca1b23"), PorterDuff.Mode.SRC_ATOP);
                                    }
                                });
                                chronometer.setTextColor(Color.parseColor("#ca1b23"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }

    }
}
