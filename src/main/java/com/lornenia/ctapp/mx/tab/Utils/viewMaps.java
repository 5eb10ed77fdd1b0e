/*
 * Draws a floor-plan overlay and runs the step-by-step help tour for the round-taking screens.
 * onDraw scales the JSON positions in pts or keys from one size to another and paints them as
 * circles, and for keys also as names, with the branch chosen by type. guidePoints chains up to
 * eight tooltip steps, and each Next or Previous click dismisses the current tooltip and builds
 * the next one into the shared tooltip field. guide puts a MultiLamp spotlight over a point and
 * the scan button and turns a tap in the button's area into one scan or one navigation. The touch
 * handler reads fbtn, so fbtn must be set before guide is called.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lornenia.ctapp.mx.tab.Activitys.Rondinero;
import com.lornenia.ctapp.mx.tab.Activitys.RondineroKeys;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.lib.multilamp.customView.MultiLamp;
import com.lornenia.ctapp.mx.tab.lib.multilamp.model.Target;
import com.lornenia.ctapp.mx.tab.lib.multilamp.shapes.Circle;
import com.lornenia.ctapp.mx.tab.lib.multilamp.shapes.Rectangle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class viewMaps extends View  {
    /**
     * The constructor stores each new instance here, so it refers to the most recently constructed
     * view.
     */
    public static viewMaps viewMaps;
    /**
     * Scratch coordinates that onDraw overwrites for every point; they hold no state between
     * draws.
     */
    float x = 0, y = 0;
    int xPointsGuide =0, yPointsGuide=0;
    /**
     * Gate for guide's touch listener: only while this is 0 are taps hit-tested, and tapScan
     * raises it so that later touches are ignored.
     */
    int count = 0;

    Path path;
    Paint paint;
    public FloatingActionButton fbtn;
    public SimpleTooltip tooltip;
    public Bitmap bitmap;
    public boolean showing;
    /**
     * imgWidth/imgHeigth and widthP/heigthP are the two sides of the ratio in position(). type
     * picks the onDraw branch: 1 and 3 draw pts, 2 and 5 draw keys, and any other value draws only
     * the path.
     */
    public int imgWidth,imgHeigth, type, widthP, heigthP;
    /**
     * Each element is read as an object with positionX and positionY; keys elements also carry
     * name, delivered and loss.
     */
    public JSONArray pts, keys;


    public viewMaps(final Context context, AttributeSet attrs) {
        super(context, attrs);
        viewMaps = this;
        paint = new Paint();
        path = new Path();

        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15f);

    }
    float [] points;
    /**
     * Scales value by x/widthReal and shifts it 50 px. Called as position(imgWidth, widthP, px):
     * with imgWidth 1000, widthP 500 and px 100 it gives 1000*100/500+50 = 250. A widthReal of 0
     * makes this a float division by zero, so the result is not finite.
     */
    public float position(int x, int widthReal, float value){
        Core.Log("xe "+x+"wn "+widthReal+"xxx "+value);
        return (x*value)/widthReal+50;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is drawn with whatever state the shared paint was left in, so after any branch
        // below has run it no longer uses the constructor's black stroke.
        canvas.drawPath(path, paint);
        if (type==1){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#276ef1"));
            paint.setStrokeWidth(5);
            // One filled circle of radius 15 per pts entry, centred on the scaled position. A
            // missing positionX or positionY reads as NaN through optDouble.
            for (int i =0; i<pts.length(); i++){
                x = (float) pts.optJSONObject(i).optDouble("positionX");
                y = (float) pts.optJSONObject(i).optDouble("positionY");
                canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);
            }
        }else if (type==2){
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(0.8f);
            // The shadow layer and text size stay on the shared paint after this draw and carry
            // over into later draws.
            paint.setShadowLayer(0.30f, 0f, 0f, Color.parseColor("#FFFFFF"));
            paint.setTextSize(20);

            if (keys.length()!=0){
                for (int j =0; j<keys.length(); j++){
                    x =  (float) keys.optJSONObject(j).optDouble("positionX");
                    y =  (float) keys.optJSONObject(j).optDouble("positionY");
                    Core.Log("keys    "+x + "   " + y);
                    // The colour follows delivered and loss, which optInt reads as 0 when they are
                    // absent. delivered set with loss 0 gives the first colour, loss 1 gives the
                    // second whatever delivered is, and both 0 gives the third. A key whose loss
                    // is neither 0 nor 1 matches no branch and is not drawn.
                    if (keys.optJSONObject(j).optInt("delivered")!=0 && keys.optJSONObject(j).optInt("loss")==0){
                        paint.setColor(Color.parseColor("#ca1b23"));
                        // The name is drawn 25 px to the right of the circle's centre, on the same
                        // y as the centre.
                        canvas.drawText(keys.optJSONObject(j).optString("name"),
                                position(imgWidth,widthP,x)+25, position(imgHeigth,heigthP,y), paint);
                        canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);

                    }else  if (keys.optJSONObject(j).optInt("loss")==1){
                        paint.setColor(Color.parseColor("#FB7607"));
                        canvas.drawText(keys.optJSONObject(j).optString("name"),
                                position(imgWidth,widthP,x)+25, position(imgHeigth,heigthP,y), paint);
                        canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);

                    }else  if (keys.optJSONObject(j).optInt("delivered")==0 && keys.optJSONObject(j).optInt("loss")==0){
                        paint.setColor(Color.parseColor("#00c853"));
                        canvas.drawText(keys.optJSONObject(j).optString("name"),
                                position(imgWidth,widthP,x)+25, position(imgHeigth,heigthP,y), paint);
                        canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);

                    }
                }
            }
        }else if (type==3){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#276ef1"));
            paint.setStrokeWidth(5);
            for (int i =0; i<pts.length(); i++){
                x = (float) pts.optJSONObject(i).optDouble("positionX");
                y = (float) pts.optJSONObject(i).optDouble("positionY");
                canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);
            }
        }else if (type==5){
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(0.8f);
            paint.setShadowLayer(0.30f, 0f, 0f, Color.parseColor("#FFFFFF"));
            paint.setTextSize(20);

            if (keys.length()!=0){
                for (int j =0; j<keys.length(); j++){
                    x =  (float) keys.optJSONObject(j).optDouble("positionX");
                    y =  (float) keys.optJSONObject(j).optDouble("positionY");
                    Core.Log("keys    "+x + "   " + y);
                    if (keys.optJSONObject(j).optInt("delivered")!=0 && keys.optJSONObject(j).optInt("loss")==0){
                        paint.setColor(Color.parseColor("#ca1b23"));
                        canvas.drawText(keys.optJSONObject(j).optString("name"),
                                position(imgWidth,widthP,x)+25, position(imgHeigth,heigthP,y), paint);
                        canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);

                    }else  if (keys.optJSONObject(j).optInt("loss")==1){
                        paint.setColor(Color.parseColor("#FB7607"));
                        canvas.drawText(keys.optJSONObject(j).optString("name"),
                                position(imgWidth,widthP,x)+25, position(imgHeigth,heigthP,y), paint);
                        canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);

                    }else  if (keys.optJSONObject(j).optInt("delivered")==0 && keys.optJSONObject(j).optInt("loss")==0){
                        paint.setColor(Color.parseColor("#00c853"));
                        canvas.drawText(keys.optJSONObject(j).optString("name"),
                                position(imgWidth,widthP,x)+25, position(imgHeigth,heigthP,y), paint);
                        canvas.drawCircle(position(imgWidth,widthP,x), position(imgHeigth,heigthP,y), 15, paint);

                    }
                }
            }
        }
    }

    /**
     * Shows tour step number step as a tooltip anchored on view. Steps 1–3 and 7–8 point at
     * Rondinero views, and steps 4–6 point at RondineroKeys views. Next moves 1→2→3, 4→5→6 and
     * 7→8, and Previous moves back along the same pairs. Steps 3, 6 and 8 have no Next, so the
     * tour continues only through the anchored button itself. The tooltip is built from
     * getContext(), and mContext is only passed on to later steps.
     */
    public void guidePoints(Context mContext, int step, View view, String tittle, String txDescription, int arrowDrawable, int gravity, boolean modal) {
        tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(view)
                .gravity(gravity)
                .animated(true)
                .transparentOverlay(false)
                .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                .contentView(R.layout.guide_description, R.id.guide_descriptionTvTittle)
                .arrowDrawable(arrowDrawable)
                .arrowHeight((int) SimpleTooltipUtils.pxFromDp(40))
                .arrowWidth((int) SimpleTooltipUtils.pxFromDp(40))
                .text(tittle)
                .modal(modal)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false).build();
        // The title goes into the layout's title view through contentView. The description view
        // lives in the same layout and is filled here.
        TextView tvDescription = tooltip.findViewById(R.id.guide_descriptionTvDescription);
        tvDescription.setText(txDescription);

        // Steps that begin a segment (1, 4, 7) hide Previous, and steps that end one (3, 6, 8)
        // hide Next, so the handlers below never see a move out of a segment.
        if (step == 1 || step == 4 || step == 7) tooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setVisibility(View.GONE);
        if (step == 3 || step == 6 || step == 8) tooltip.findViewById(R.id.guide_descriptionBtnNext1).setVisibility(View.GONE);

        // step is captured by the lambda, so each tooltip knows its own position in the tour. The
        // handlers look up anchors through the static Rondinero.rondinero and
        // RondineroKeys.rondineroKey at click time.
        tooltip.findViewById(R.id.guide_descriptionBtnNext1).setOnClickListener(v -> {
            // The current tooltip is dismissed before the recursive call, because that call
            // replaces the tooltip field and this one could no longer be reached through it.
            if (tooltip.isShowing()) tooltip.dismiss();

            if (step == 1) {
                guidePoints(mContext, 2, Rondinero.rondinero.findViewById(R.id.rondineroCvItem), "Informaci\u00f3n", "Indica donde debes comenzar el rond\u00edn y el seguimiento de qr a escanear", R.drawable.ic_action_bottom, Gravity.TOP, false);
            } else if (step == 2) {
                guidePoints(mContext, 3, Rondinero.rondinero.findViewById(R.id.rondineroFbtnScan), "Escaneo", "Aqu\u00ed puedes escanear el qr correspondiente al punto indicado, da click en el boton para continuar con la guia.", R.drawable.ic_action_bottom, Gravity.TOP, false);
            } else if (step == 4) {
                guidePoints(mContext, 5, RondineroKeys.rondineroKey.findViewById(R.id.rondineroKeysRwList), "Inspecciones", "Muestra una lista de inspecciones a revisar, donde es opcional tomar fotograf\u00edas y agregar comentarios de alg\u00fan punto", R.drawable.ic_action_bottom, Gravity.TOP, false);
            } else if (step == 5) {

                guidePoints(mContext, 6, RondineroKeys.rondineroKey.findViewById(R.id.rondineroKeysFbtnScan), "Continuar", "Da clic en siguiente para continuar", R.drawable.ic_action_bottom, Gravity.TOP, false);
            } else if (step == 7) {
                guidePoints(mContext, 8, Rondinero.rondinero.findViewById(R.id.rondineroFbtnScan), "Terminar", "Una vez se culminen cada uno de los puntos cambiara el icono del boton. \nDa click en el boton para finalizar la guia.", R.drawable.ic_action_bottom, Gravity.TOP, false);
            }
        });

        // Going back from step 2 reuses this call's view, which is the step 2 anchor, so step 1 is
        // shown on that view rather than on the point it first used.
        tooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setOnClickListener(v -> {
            if (tooltip.isShowing()) tooltip.dismiss();

            if (step == 2) {
                guidePoints(mContext, 1, view, "Puntos", "Indica donde se encuentra cada uno de los puntos a inspeccionar", R.drawable.ic_action_name, Gravity.BOTTOM, false);
            } else if (step == 3) {
                guidePoints(mContext, 2, Rondinero.rondinero.findViewById(R.id.rondineroCvItem), "Información", "Indica donde debes comenzar el rondín y el seguimiento de qr a escanear", R.drawable.ic_action_bottom, Gravity.TOP, false);
            }else if (step == 5) {
                // Going back from step 5 passes Rondinero.rondinero as the context instead of
                // mContext.
                guidePoints(Rondinero.rondinero, 4, RondineroKeys.rondineroKey.findViewById(R.id.rondineroKeysRvPhotos), "Fotos", "Muestra imagenes (guia) para saber lo que esta bien y lo que esta mal en una inspección.", R.drawable.ic_action_name, Gravity.BOTTOM, false);
            }else if (step == 6) {
                guidePoints(mContext, 5, RondineroKeys.rondineroKey.findViewById(R.id.rondineroKeysRwList), "Inspecciones", "Muestra una lista de inspecciones a revisar, donde es opcional tomar fotografías y agregar comentarios de algún punto", R.drawable.ic_action_bottom, Gravity.TOP, false);
            }else if (step == 8) {
                guidePoints(mContext, 7, Rondinero.rondinero.findViewById(R.id.rondineroCvItem), "Información", "Se muestra cuando termina de realizar el rondín", R.drawable.ic_action_bottom, Gravity.TOP, false);
            }
        });

        // The tooltip is shown only after both listeners are attached, so its buttons work from
        // the first frame it appears.
        tooltip.show();
    }



    /**
     * Spotlights draw (a circle) and view (a rectangle) on a dimmed MultiLamp overlay over
     * rondinero. countPoint 1000 marks the first point of the tour: it labels the point "Punto 1",
     * uses direction 'r' and also opens tour step 1. Any other value labels the point with its own
     * number and uses 'b'. The count argument resets the tap gate.
     */
    public void guide(Rondinero rondinero, int countPoint,  View draw, String txDescription, int recta, View view, int count) {
        MultiLamp multiLamp = new MultiLamp(rondinero, Color.parseColor("#65000000"));
        Core.Log("showin"+multiLamp.isFocused());
        Core.Log("showin"+countPoint);
        ArrayList<Target> targets = new ArrayList<>();
        if (countPoint==1000){
            targets.add(new Target(draw, "Punto 1 "+txDescription, 'r', new Circle(20)));
            // recta is cast straight to a char and used as the rectangle target's direction code.
            targets.add(new Target(view, "", (char) recta, new Rectangle()));
            guidePoints(rondinero,1,draw, "Puntos", "Indica donde se encuentra cada uno de los puntos a inspeccionar", R.drawable.ic_action_name, Gravity.BOTTOM, false);
        }else {
            targets.add(new Target(draw, "Punto "+countPoint+" "+txDescription, 'b', new Circle(20)));
            targets.add(new Target(view, "", (char) recta, new Rectangle()));

        }
        // Passing 0 arms the listener for one tap, and any other value leaves taps ignored.
        this.count = count;
        multiLamp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Only the first tap is hit-tested, because tapScan increments count.
                if (viewMaps.this.count ==0){
                    // Touch position scaled to the scan button's size, used to hit-test the highlighted button
                    float mx = fbtn.getWidth()*e.getX()/multiLamp.getWidth();
                    float my = fbtn.getHeight()*e.getY()/multiLamp.getHeight();
                    // Which window of scaled coordinates counts as the button depends on the
                    // overlay width (800 px or less), and on narrow overlays also on the button
                    // width (60 px or less). For example, with fbtn 56 px wide, the overlay 720 px
                    // wide and a touch at x 675, mx = 56*675/720 = 52.5, which falls inside 45–53.
                    if (multiLamp.getWidth()<=800){
                        Core.Log("Wx1 "+mx);
                        Core.Log("Hy1 "+my);
                        if (fbtn.getWidth() <=60){
                            if (mx >45f && mx<53f && my>40f && my <50){
                                tapScan(v);
                            }
                        }else {
                            if (mx >55f && mx<58f && my>53f && my <60){
                                tapScan(v);
                            }
                        }
                    }else {
                        Core.Log("Wx2 "+mx);
                        Core.Log("Hy2 "+my);
                        if (mx >135f && mx<143f && my>147f && my <157){
                            tapScan(v);
                        }
                        else if (mx >77f && mx<79f && my>73f && my <75){
                            tapScan(v);
                        }
                    }
                }

                // The touch is never consumed, so the MultiLamp still gets its own handling
                // whether or not a scan was triggered.
                return false;
            }

            /**
             * A tap on the scan button's window: point 1000 opens the first point's keys with the step-4
             * guide, any other point the scanner; either way later touches fall through.
             */
            private void tapScan(View v) {
                multiLamp.onClick(v);
                if (countPoint==1000){
                    Intent intent = new Intent(rondinero, RondineroKeys.class);
                    RondineroKeys.setType(2);
                    // The keys screen receives the first element of the "Rondin" array in
                    // Menu.jsonParcel, passed as a JSON string under "array", after
                    // RondineroKeys.setType(2) is called.
                    intent.putExtra("array", Menu.jsonParcel.optJSONArray("Rondin").optJSONObject(0).toString());
                    rondinero.startActivity(intent);
                    // A Handler created with no Looper argument posts to the thread that handled
                    // the touch. The step 4 lookup therefore runs 500 ms after startActivity
                    // returns, and it reads RondineroKeys.rondineroKey at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The step 1–3 tooltip still held in the field is closed before the
                            // keys segment of the tour starts at step 4.
                            tooltip.dismiss();
                            guidePoints(rondinero,4, RondineroKeys.rondineroKey.findViewById(R.id.rondineroKeysRvPhotos), "Fotos", "Muestra imagenes (guia) para saber lo que esta bien y lo que esta mal en una inspección.", R.drawable.ic_action_name, Gravity.BOTTOM, false);
                        }
                    },500);
                }else {
                    rondinero.scanQr(v);
                }
                // Incremented after either path, which closes the gate in onTouch so that a second
                // tap in the window does nothing.
                viewMaps.this.count++;
            }
        });

        // build runs after the listener is attached, so the overlay responds to touch as soon as
        // it is built.
        multiLamp.build(targets);
    }

}
