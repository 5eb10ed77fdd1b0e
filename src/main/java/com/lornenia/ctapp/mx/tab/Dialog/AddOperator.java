/*
 * Collects trip registration data in a multi-mode dialog, or shows photos, depending on the mode
 * number set through setDialog before the dialog is first shown. In modes 1 and 10 the user moves
 * between an operator/tractor page and a box page with btnNext. The inputs are checked, sent as
 * one URL-encoded query, and then each captured bitmap is uploaded under ids from the server
 * reply. Mode 2 posts a dolly value into Operator's static state. Modes 3 and 4 show one image or
 * page through a list. Mode 10 locks the fields, fills them from Menu.jsonGuia and steps the user
 * through SimpleTooltip guide bubbles.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.ctapp.mx.tab.Activitys.Operator;
import com.lornenia.ctapp.mx.tab.Adapters.AdapterPhotos;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Callers configure the instance with setDialog and, as the mode needs, setImg, setName or
 * setGalery before show(), because onCreate builds the screen from those fields only once.
 */
public class AddOperator extends Dialog {

    ImageView imgOnback, imgDoc, imgLic, imgPhotos, imgRem;
    Button btnsave, btnNext, btnImgNext, btnImgPrevius;
    private Context vContext;
    private Close listener;
    /**
     * Mode selector read by activities, the save button, btnNext and onBackPressed: 1 trip form, 2
     * dolly, 3 single image, 4 image gallery, 10 guided tour of the trip form; 0 shows only the
     * base layout.
     */
    int type = 0;
    /**
     * data holds the query tail that validateBoxes builds and request appends after the app
     * parameter; it stays null until validateBoxes passes.
     */
    String data = null, dataBoxOne = null, dataBoxTwo = null;
    String operatorName = null;
    FloatingActionButton fbCamera;
    EditText etNoEcoTrac, etPlatesTrac, etTypeTrac, etMarkTrac, etModelTrac, etPlatesBox, etTypeBox, etColorBox, etCapBox, etLBox, etWBox, etHBox;
    EditText etNoEcoBox, etPlatesBox2, etTypeBox2, etColorBox2, etCapBox2, etLBox2, etWBox2, etHBox2, nameOperator, etDolly, etNoEcoBox2;
    CheckBox cb;
    /////////////introduction
    public SimpleTooltip simpleTooltip;
    View views, vwtwo;
    TextView tvTittle;
    LinearLayout llOperator, llDolly, llPhotos, llBoxOne, llBoxTwo, llimgs;

    /////////////operator
    CircleImageView cimgProfile;
    /**
     * Inputs for mode 3: img is the URL Glide loads, tittle is shown as the title and picks the
     * fallback drawable, and names is the suffix that some titles must end with to match.
     */
    String img = "", tittle = "", names = "";
    /**
     * Captured photos for profile, ID document, license and remission; validateOperator requires
     * all four to be non-null, and request uploads each one.
     */
    Bitmap bOperator, bIne, bLic, bRem;
    AdapterPhotos.ListPhotos photo;
    AdapterPhotos photos;
    /**
     * Static list shared by every instance and by AdapterPhotos; it holds the extra photos taken
     * with fbCamera and is cleared on back, on the close icon and after an extra-photo upload
     * succeeds.
     */
    public static List<AdapterPhotos.ListPhotos> photosList = new ArrayList<>();
    RecyclerView rvPhotos;
    List<String> listOperator = new ArrayList<>();
    /**
     * Trip data copied from Menu.jsonGuia in mode 10; the btnNext handler reads its container
     * object later to fill box one.
     */
    JSONObject json;
    /**
     * Gallery state for mode 4, set by setGalery; position is the index of the image shown and is
     * moved by the previous and next image buttons.
     */
    private boolean gallery = false;
    private List<AdapterPhotos.ListPhotos> imageRwList = new ArrayList<>();
    private int position;

    /**
     * Keeps the context for Glide, Toast, TakePicture and the network helpers used later.
     */
    public AddOperator(Context context) {
        super(context);
        this.vContext = context;
    }

    /**
     * Stores the Close callback; nothing in this class invokes it.
     */
    public void setListener(Close listener) {
        this.listener = listener;
    }

    /**
     * The order matters: findView binds every view, onclick attaches listeners to those views, and
     * only then does activities change visibility and content for the current mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_operator);
        findView();
        onclick();
        activities();
    }

    /**
     * Chooses what the layout shows for the current type; any other value leaves the layout as
     * inflated.
     */
    private void activities() {
        if (type == 1) {
            tvTittle.setText("Registro del viaje");
            // The operator page is switched on only when it is still hidden; it also swaps Save
            // for a Next button, because saving happens from the box page.
            if (llOperator.getVisibility() == View.GONE) {
                llOperator.setVisibility(View.VISIBLE);
                btnsave.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                llimgs.setVisibility(View.VISIBLE);
                btnNext.setText("Siguiente");
            }

        } else if (type == 2) {
            // The dolly mode only reveals its section; the save button keeps its inflated
            // visibility and the save handler reads etDolly.
            tvTittle.setText("Registro del dolly");
            llDolly.setVisibility(View.VISIBLE);
        } else if (type == 3) {

            // Single-image mode hides save and both browse buttons, so only one picture can be
            // seen.
            btnsave.setVisibility(View.GONE);
            llPhotos.setVisibility(View.VISIBLE);
            btnImgNext.setVisibility(View.GONE);
            btnImgPrevius.setVisibility(View.GONE);
            tvTittle.setText(tittle);
            // The exact title text picks which placeholder Glide shows if img fails to load; for
            // example, tittle "Licencia" loads img with the licencia drawable as fallback. A title
            // that matches no branch loads nothing, and imgPhotos keeps its layout image.
            if (tvTittle.getText().toString().equals("Operador")) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.operator)
                        .into(imgPhotos);
            } else if (tvTittle.getText().toString().equals("Licencia")) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.licencia)
                        .into(imgPhotos);
            } else if (tvTittle.getText().toString().equals("INE")) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ine)
                        .into(imgPhotos);
            } else if (tvTittle.getText().toString().equals("Poliza de seguro")) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.poliza)
                        .into(imgPhotos);
            } else if (tvTittle.getText().toString().equals("Remisión")) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.poliza)
                        .into(imgPhotos);
            } else if (tvTittle.getText().toString().equals("Visitante")) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.usuario)
                        .into(imgPhotos);
            } else if (tvTittle.getText().toString().equals("Acompañante " + names)) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.usuario)
                        .into(imgPhotos);

            } else if (tvTittle.getText().toString().equals("Vehículo" + names)) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.marca)
                        .into(imgPhotos);

            } else if (tvTittle.getText().toString().equals("Placas" + names)) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.marca)
                        .into(imgPhotos);

            } else if (tvTittle.getText().toString().equals(names)) {
                Glide.with(vContext).load(img)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.foto)
                        .into(imgPhotos);
            }
            // A new PhotoViewAttacher makes imgPhotos pinch-zoomable; update() refreshes its
            // matrix for the image set just before.
            PhotoViewAttacher m = new PhotoViewAttacher(imgPhotos);
            m.update();
        } else if (type == 4) {
            // Gallery mode indexes imageRwList at position with no bounds check, so setGalery must
            // be given a non-empty list and an index inside it.
            btnsave.setVisibility(View.GONE);
            llPhotos.setVisibility(View.VISIBLE);
            tvTittle.setText(tittle);
            // An entry with a non-empty bitmap string is decoded locally through Core; otherwise
            // its urlphoto is loaded by Glide with caching off.
            if (!TextUtils.isEmpty(imageRwList.get(position).bitmap)) {
                Core.Log("value " + imageRwList.get(position).urlphoto.equals(imageRwList.get(position).urlInsp));
                imgPhotos.setImageBitmap(Core.convertStringToBitmap(imageRwList.get(position).bitmap));
            } else {
                Glide.with(vContext).load(imageRwList.get(position).urlphoto)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.foto)
                        .into(imgPhotos);
            }
            // The browse buttons hide at the ends of the list; for a list of 3 at position 0 only
            // Next stays, at position 2 only Previous stays, and a list of 1 shows neither.
            if (imageRwList.size() == 1) {
                btnImgPrevius.setVisibility(View.GONE);
                btnImgNext.setVisibility(View.GONE);
            }
            if (position == 0) {
                btnImgPrevius.setVisibility(View.GONE);
            }
            if (position == imageRwList.size() - 1) {
                btnImgNext.setVisibility(View.GONE);
            }
            // When gallery is false the whole photo area is hidden, even though the image has
            // already been loaded.
            if (gallery == false) {
                llPhotos.setVisibility(View.GONE);
            }
            PhotoViewAttacher m = new PhotoViewAttacher(imgPhotos);
            m.update();
        } else if (type == 10) {
            // Tour mode runs only while travel_log is still an object in the shared Menu.jsonGuia.
            Core.Log("jsonGuiaTravel_log" + Menu.jsonGuia.optJSONObject("travel_log"));
            // the finished guide stores the string "null", which is not a JSON object
            if (Menu.jsonGuia.optJSONObject("travel_log") != null) {
                tvTittle.setText("Registro del viaje");
                if (llOperator.getVisibility() == View.GONE) {
                    llOperator.setVisibility(View.VISIBLE);
                    btnsave.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                    llimgs.setVisibility(View.VISIBLE);
                    btnNext.setText("Siguiente");
                }
                // Kept in the json field because the btnNext handler later reads json's container
                // object for box one.
                json = Menu.jsonGuia.optJSONObject("travel_log");

                // Each image is read from the driver object in travel_log; a missing or failed URL
                // falls back to the matching placeholder.
                Glide.with(vContext).load(json.optJSONObject("driver").optString("image"))
                        .skipMemoryCache(true)
                        .error(R.drawable.operator)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(cimgProfile);
                Glide.with(vContext).load(json.optJSONObject("driver").optString("document"))
                        .skipMemoryCache(true)
                        .error(R.drawable.ine)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(imgDoc);
                Glide.with(vContext).load(json.optJSONObject("driver").optString("license"))
                        .skipMemoryCache(true)
                        .error(R.drawable.licencia)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(imgLic);
                Glide.with(vContext).load(json.optString("remision"))
                        .skipMemoryCache(true)
                        .error(R.drawable.poliza)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(imgRem);
                nameOperator.setText(json.optJSONObject("driver").optString("name"));
                etNoEcoTrac.setText(json.optJSONObject("truck").optString("eco"));
                // The "plates" value goes into etPlatesTrac, which findView binds to the truck
                // plates field. validateBoxes also posts etPlatesTrac as truckPlates.
                etPlatesTrac.setText(json.optJSONObject("truck").optString("plates"));
                etTypeTrac.setText(json.optJSONObject("truck").optString("type"));
                etMarkTrac.setText(json.optJSONObject("truck").optString("brand"));
                etModelTrac.setText(json.optJSONObject("truck").optString("model"));
                // Locks every form input so the tour can only be driven by the tooltip buttons and
                // btnNext; the fields keep the values just filled in.
                enabled(false, 0);
                // Starts the tour at step 0, anchored to the operator section with the arrow below
                // it.
                guideTravel(vContext, 0, llOperator, "Registro del viaje ", "En este apartado se agrega la información del operador y del tractor", R.drawable.ic_action_bottom, Gravity.BOTTOM, false);
            }
        }
    }

    /**
     * Builds and shows one guide bubble for the given step and wires its buttons to rebuild the
     * next or previous step, replacing simpleTooltip each time. Steps: 0 operator section, 1 photo
     * strip, 2 btnNext, 3 box one, 4 full checkbox, 5 save button. Step 2 hides its Next, so the
     * tour advances only when the user taps the real btnNext, which then opens step 3.
     */
    public void guideTravel(Context context, int step, final View views, String tittle, String description, int drawable, int gravity, boolean modal) {
        // Touches inside or outside the bubble do not close it; only the bubble's own buttons or a
        // later dismiss remove it.
        simpleTooltip = new SimpleTooltip.Builder(context)
                .overlayMatchParent(false)
                .anchorView(views)
                .gravity(gravity)
                .animated(true)
                .transparentOverlay(false)
                .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                .contentView(R.layout.guide_description, R.id.guide_descriptionTvTittle)
                .arrowDrawable(drawable)
                .arrowHeight((int) SimpleTooltipUtils.pxFromDp(40))
                .arrowWidth((int) SimpleTooltipUtils.pxFromDp(40))
                .text(tittle)
                .modal(modal)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .build();
        // The description goes into a second TextView of the custom layout, since text() fills
        // only the title view given to contentView.
        TextView tvDescription = simpleTooltip.findViewById(R.id.guide_descriptionTvDescription);
        tvDescription.setText(description);
        // Steps 0 and 3 have no Previous: 0 is the start, and 3 follows a page change made by
        // btnNext that the guide does not undo.
        if (step == 0 || step == 3) {
            Button previus = simpleTooltip.findViewById(R.id.guide_descriptionBtnPrevius1);
            previus.setVisibility(View.GONE);
        }
        if (step == 2) {
            Button next = simpleTooltip.findViewById(R.id.guide_descriptionBtnNext1);
            next.setVisibility(View.GONE);
        }
        // The last step relabels Next as the finish action, handled by case 5 below.
        if (step == 5) {
            Button next = simpleTooltip.findViewById(R.id.guide_descriptionBtnNext1);
            next.setText("Finalizar Guía");
        }
        // Next handler: it closes the current bubble first, because the recursive call replaces
        // simpleTooltip with the new one. Step 2 has no case here, since its Next button is
        // hidden.
        simpleTooltip.findViewById(R.id.guide_descriptionBtnNext1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleTooltip.isShowing()) {
                    simpleTooltip.dismiss();
                }
                switch (step) {
                    case 0:
                        enabled(false, step);
                        guideTravel(vContext, 1, llimgs, "Remisión y adicionales", "Se toma la foto de la remisión y se pueden agregar fotografías adicionales", R.drawable.ic_action_name, Gravity.TOP, false);
                        break;
                    case 1:
                        enabled(false, step);
                        guideTravel(vContext, 2, btnNext, "Botón siguiente", "Da clic en el boton para continuar.", R.drawable.ic_action_name, Gravity.TOP, false);
                        break;
                    // On the box page btnNext reads Atrás and would switch back to the operator
                    // page, so it is disabled for the rest of the tour.
                    case 3:
                        enabled(false, step);
                        btnNext.setEnabled(false);
                        guideTravel(vContext, 4, cb, "Full", "En caso de contar con doble caja se sellecciona esta parte y se llenan los datos de la caja 2.", R.drawable.ic_action_name, Gravity.TOP, false);
                        break;
                    case 4:
                        enabled(false, step);
                        // Save is disabled so the highlighted button cannot post the locked tour
                        // data.
                        btnsave.setEnabled(false);
                        btnNext.setEnabled(false);
                        guideTravel(vContext, 5, btnsave, "Guardar", "Se guarda la información dando clic aquí", R.drawable.ic_action_name, Gravity.TOP, false);
                        break;
                    case 5:
                        enabled(false, step);
                        try {
                            // Replacing travel_log with the string "null" makes optJSONObject
                            // return null, so a later mode-10 dialog skips the tour.
                            Menu.jsonGuia.put("travel_log", "null");
                            dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Clears the isback flag on the shared Menu instance once the tour is
                        // finished; a JSONException from put skips the dismiss but still reaches
                        // this line.
                        Menu.menu.isback = false;
                        break;
                }
            }
        });

        // Previous handler mirrors the Next cases one step back; steps 0 and 3 need no case
        // because their Previous button is hidden.
        simpleTooltip.findViewById(R.id.guide_descriptionBtnPrevius1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleTooltip.isShowing()) {
                    simpleTooltip.dismiss();
                }
                switch (step) {
                    case 1:
                        enabled(false, step);
                        guideTravel(vContext, 0, llOperator, "Registro del viaje ", "En este apartado se agrega la información del operador y del tractor", R.drawable.ic_action_bottom, Gravity.BOTTOM, false);
                        break;
                    case 2:
                        enabled(false, step);
                        guideTravel(vContext, 1, llimgs, "Remisión y adicionales", "Se toma la foto de la remisión y se pueden agregar fotografías adicionales", R.drawable.ic_action_name, Gravity.TOP, false);
                        break;
                    // Going back from step 3 to step 2 keeps the box page visible; btnNext is not
                    // disabled on this path.
                    case 3:
                        enabled(false, step);
                        guideTravel(vContext, 2, btnNext, "Botón siguiente", "Da clic en el boton para continuar.", R.drawable.ic_action_name, Gravity.TOP, false);

                        break;
                    case 4:
                        // btnNext is disabled again because step 3 is on the box page, where it
                        // would leave the page.
                        enabled(false, step);
                        btnNext.setEnabled(false);
                        guideTravel(vContext, 3, llBoxOne, "Datos caja 1", "Aquí se llenan los datos de la caja del tractor.", R.drawable.ic_action_name, Gravity.TOP, false);

                        break;
                    case 5:
                        enabled(false, step);
                        btnNext.setEnabled(false);
                        guideTravel(vContext, 4, cb, "Full", "En caso de contar con doble caja se sellecciona esta parte y se llenan los datos de la caja 2.", R.drawable.ic_action_name, Gravity.TOP, false);
                        break;
                }
            }
        });

        // The bubble appears only after both handlers are attached, so each tap reaches the
        // rebuilt step.
        simpleTooltip.show();
    }

    /**
     * Turns on or off the operator, tractor, box-one, photo and checkbox inputs and sets their
     * text to black. The box-two fields, etDolly and btnNext are not touched, and the step
     * argument is not read.
     */
    private void enabled(boolean enabled, int step) {
        cimgProfile.setEnabled(enabled);
        imgDoc.setEnabled(enabled);
        imgLic.setEnabled(enabled);
        nameOperator.setEnabled(enabled);
        nameOperator.setTextColor(Color.BLACK);
        etNoEcoTrac.setEnabled(enabled);
        etNoEcoTrac.setTextColor(Color.BLACK);
        etTypeTrac.setEnabled(enabled);
        etTypeTrac.setTextColor(Color.BLACK);
        etModelTrac.setEnabled(enabled);
        etModelTrac.setTextColor(Color.BLACK);
        etPlatesTrac.setEnabled(enabled);
        etPlatesTrac.setTextColor(Color.BLACK);
        etMarkTrac.setEnabled(enabled);
        etMarkTrac.setTextColor(Color.BLACK);
        imgRem.setEnabled(enabled);
        fbCamera.setEnabled(enabled);

        etNoEcoBox.setEnabled(enabled);
        etNoEcoBox.setTextColor(Color.BLACK);
        etPlatesBox.setEnabled(enabled);
        etPlatesBox.setTextColor(Color.BLACK);
        etTypeBox.setEnabled(enabled);
        etTypeBox.setTextColor(Color.BLACK);
        etColorBox.setEnabled(enabled);
        etColorBox.setTextColor(Color.BLACK);
        etCapBox.setEnabled(enabled);
        etCapBox.setTextColor(Color.BLACK);
        etLBox.setEnabled(enabled);
        etLBox.setTextColor(Color.BLACK);
        etWBox.setEnabled(enabled);
        etWBox.setTextColor(Color.BLACK);
        etHBox.setEnabled(enabled);
        etHBox.setTextColor(Color.BLACK);
        cb.setEnabled(enabled);
    }

    /**
     * super.onBackPressed() runs first. Then tour mode hands control to Menu.menu.onBack(), and
     * the other modes clear the shared extra-photo list before dismissing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (type == 10) {
            Menu.menu.onBack();
        } else {
            photosList.clear();
            dismiss();
        }
    }

    /**
     * Attaches the handlers for every clickable view; it relies on findView having bound them,
     * otherwise each call fails on a null view.
     */
    private void onclick() {

        // Close icon: it clears the shared photo list, re-enables the view given to setImg if that
        // view is disabled, and dismisses the dialog.
        imgOnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photosList.clear();
                if (views != null) {
                    if (views.isEnabled()) {

                    } else {
                        views.setEnabled(true);
                    }
                }
                dismiss();
            }
        });

        // Save behaves by mode: 1 validates the boxes and posts, 2 needs a dolly value, and any
        // other mode does nothing.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    if (validateBoxes()) {
                        request();
                    }
                } else if (type == 2) {
                    // The dolly value is stored through Operator's static setter and
                    // Operator.operator.data() is called before closing; the field is cleared
                    // afterwards so the same instance opens empty again.
                    if (!etDolly.getText().toString().isEmpty()) {
                        Operator.setDolly(etDolly.getText().toString());
                        Operator.operator.data();
                        dismiss();
                        etDolly.setText("");
                    } else {
                        Toast.makeText(vContext, "Faltan datos por completar, intentalo nuevamente", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btnNext is a two-state toggle told apart only by its label: "Siguiente" moves to
                // the box page and any other label returns to the operator page, so changing these
                // literals changes the flow.
                if (btnNext.getText().equals("Siguiente")) {
                    if (type != 10) {
                        // Outside the tour, the box page opens only when validateOperator passes. That
                        // requires all six text fields and all four photos.
                        if (validateOperator()) {
                            viewsBoxTravel();

                        } else {
                            Toast.makeText(vContext, "Datos o imagenes vacios, llene los datos faltantes e intente de nuevo.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The tour path skips validation, moves to the box page and fills box one
                        // from travel_log's container object; the key is read as "heigth" exactly.
                        viewsBoxTravel();
                        etNoEcoBox.setText(json.optJSONObject("container").optString("eco"));
                        etPlatesBox.setText(json.optJSONObject("container").optString("plates"));
                        etTypeBox.setText(json.optJSONObject("container").optString("type"));
                        etColorBox.setText(json.optJSONObject("container").optString("color"));
                        etCapBox.setText(json.optJSONObject("container").optString("capacity"));
                        etLBox.setText(json.optJSONObject("container").optString("large"));
                        etWBox.setText(json.optJSONObject("container").optString("width"));
                        etHBox.setText(json.optJSONObject("container").optString("heigth"));

                        // Closes the step-2 bubble before showing step 3, which is anchored to box
                        // one.
                        simpleTooltip.dismiss();
                        guideTravel(vContext, 3, llBoxOne, "Datos caja 1", "Aquí se llenan los datos de la caja del tractor.", R.drawable.ic_action_name, Gravity.TOP, false);
                    }
                } else {
                    // Back to the operator page; box two is hidden whatever the checkbox says, and
                    // viewsBoxTravel shows it again if the box stays checked.
                    llOperator.setVisibility(View.VISIBLE);
                    llBoxOne.setVisibility(View.GONE);
                    llBoxTwo.setVisibility(View.GONE);
                    vwtwo.setVisibility(View.GONE);
                    btnsave.setVisibility(View.GONE);
                    llimgs.setVisibility(View.VISIBLE);
                    btnNext.setText("Siguiente");
                }
            }
        });

        // Box two and its divider follow the checkbox; validateBoxes also checks box two only
        // while cb is checked.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb.isChecked()) {
                    vwtwo.setVisibility(View.VISIBLE);
                    llBoxTwo.setVisibility(View.VISIBLE);
                } else {
                    vwtwo.setVisibility(View.GONE);
                    llBoxTwo.setVisibility(View.GONE);
                }
            }
        });

        cimgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any camera.txt in the app files directory is deleted before each capture starts;
                // the same step comes before all five TakePicture calls in this class.
                File filecamera = new File(vContext.getApplicationContext().getFilesDir(), "camera.txt");
                if (filecamera.exists()) {
                    filecamera.delete();
                }
                TakePicture.open(vContext, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap image) {
                        Core.Log("#################image" + (image != null));
                        cimgProfile.setImageBitmap(image);
                        // The bitmap is replaced only when a picture arrives. Cancelling keeps the
                        // previous capture, and validateOperator still counts it.
                        bOperator = image;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        imgDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File filecamera = new File(vContext.getApplicationContext().getFilesDir(), "camera.txt");
                if (filecamera.exists()) {
                    filecamera.delete();
                }
                TakePicture.open(vContext, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap imageDoc) {
                        imgDoc.setImageBitmap(imageDoc);
                        // Stored as the ID document bitmap, sent in request with the "document"
                        // tag.
                        bIne = imageDoc;

                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        imgLic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File filecamera = new File(vContext.getApplicationContext().getFilesDir(), "camera.txt");
                if (filecamera.exists()) {
                    filecamera.delete();
                }
                TakePicture.open(vContext, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap imageLic) {
                        imgLic.setImageBitmap(imageLic);
                        // Stored as the license bitmap, sent in request with the "license" tag.
                        bLic = imageLic;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        imgRem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File filecamera = new File(vContext.getApplicationContext().getFilesDir(), "camera.txt");
                if (filecamera.exists()) {
                    filecamera.delete();
                }
                TakePicture.open(vContext, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap imageRem) {
                        imgRem.setImageBitmap(imageRem);
                        // Stored as the remission bitmap, uploaded in request under the driver's
                        // trip path rather than the driver path alone.
                        bRem = imageRem;
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        // Each extra capture is appended to the shared photosList. A new AdapterPhotos is built
        // over the whole list and stored in photos, which request later walks to upload each
        // non-null bitmap.
        fbCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File filecamera = new File(vContext.getApplicationContext().getFilesDir(), "camera.txt");
                if (filecamera.exists()) {
                    filecamera.delete();
                }
                TakePicture.open(vContext, new TakePicture.Listener() {
                    @Override
                    public void onTakePicture(Bitmap img) {
                        photo = new AdapterPhotos.ListPhotos();
                        photo.bImg = img;
                        photosList.add(photo);
                        rvPhotos.setHasFixedSize(true);
                        rvPhotos.setLayoutManager(new LinearLayoutManager(vContext, LinearLayoutManager.HORIZONTAL, false));
                        rvPhotos.setVisibility(View.VISIBLE);
                        photos = new AdapterPhotos(vContext, photosList);
                        rvPhotos.setAdapter(photos);
                    }
                }, new TakePicture.OnCancel() {
                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        // Next image: position grows with no bounds check, and the button hides itself at the last
        // index to keep the next get in range; with 3 images, going from 1 to 2 hides Next and
        // keeps Previous visible.
        btnImgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position++;
                if (position == imageRwList.size() - 1) {
                    btnImgNext.setVisibility(View.GONE);
                }
                if (position != 0) {
                    btnImgPrevius.setVisibility(View.VISIBLE);
                }
                Core.Log("entra aqui " + imageRwList.get(position).bImg);
                if (!TextUtils.isEmpty(imageRwList.get(position).bitmap)) {
                    Core.Log("value " + imageRwList.get(position).urlphoto.equals(imageRwList.get(position).urlInsp));
                    imgPhotos.setImageBitmap(Core.convertStringToBitmap(imageRwList.get(position).bitmap));
                } else {
                    Glide.with(vContext).load(imageRwList.get(position).urlphoto)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.foto)
                            .into(imgPhotos);
                }
            }
        });
        // Previous image: position shrinks with no bounds check, and the button hides at index 0
        // so the next tap cannot reach -1.
        btnImgPrevius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position--;
                if (position == 0) {
                    btnImgPrevius.setVisibility(View.GONE);
                }
                if (position != imageRwList.size() - 1) {
                    btnImgNext.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(imageRwList.get(position).bitmap)) {
                    Core.Log("value " + (imageRwList.get(position).urlphoto.equals(imageRwList.get(position).urlInsp)));
                    imgPhotos.setImageBitmap(Core.convertStringToBitmap(imageRwList.get(position).bitmap));
                } else {
                    Glide.with(vContext).load(imageRwList.get(position).urlphoto)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.foto)
                            .into(imgPhotos);
                }

            }
        });
    }

    /**
     * Switches to the box page: the operator section and photo strip are hidden, Save appears, and
     * btnNext is relabeled Atrás so its next tap takes the return branch.
     */
    private void viewsBoxTravel() {
        llOperator.setVisibility(View.GONE);
        llBoxOne.setVisibility(View.VISIBLE);
        btnsave.setVisibility(View.VISIBLE);
        if (cb.isChecked()) {
            vwtwo.setVisibility(View.VISIBLE);
            llBoxTwo.setVisibility(View.VISIBLE);
        }
        btnNext.setText("Atrás");
        llimgs.setVisibility(View.GONE);
    }

    /**
     * Checks the box inputs and, only on success, builds data from the operator, tractor and box
     * fields. It returns true only after data is set. With one box the query carries the
     * postDriver flag and 14 encoded parameters; with full checked it adds a full flag and 8
     * container2 parameters.
     */
    private boolean validateBoxes() {
        if (!etNoEcoBox.getText().toString().isEmpty() && !etPlatesBox.getText().toString().isEmpty() && !etTypeBox.getText().toString().isEmpty()
                && !etColorBox.getText().toString().isEmpty() && !etCapBox.getText().toString().isEmpty() && !etLBox.getText().toString().isEmpty()
                && !etWBox.getText().toString().isEmpty() && !etHBox.getText().toString().isEmpty()) {

            // Box two is required only when the full checkbox is checked; when unchecked, its
            // fields are neither checked nor sent.
            if (cb.isChecked()) {
                if (!etNoEcoBox2.getText().toString().isEmpty() && !etPlatesBox2.getText().toString().isEmpty() && !etTypeBox2.getText().toString().isEmpty()
                        && !etColorBox2.getText().toString().isEmpty() && !etCapBox2.getText().toString().isEmpty() && !etLBox2.getText().toString().isEmpty()
                        && !etWBox2.getText().toString().isEmpty() && !etHBox2.getText().toString().isEmpty()) {
                    // Each value goes through encode, so text such as "A&B" is sent as "A%26B" and
                    // cannot split into a new parameter; postDriver and full are sent as bare
                    // flags with no value.
                    data = "&postDriver" +
                            "&name=" + encode(nameOperator.getText().toString()) +
                            "&truckEco=" + encode(etNoEcoTrac.getText().toString()) +
                            "&truckPlates=" + encode(etPlatesTrac.getText().toString()) +
                            "&truckType=" + encode(etTypeTrac.getText().toString()) +
                            "&truckBrand=" + encode(etMarkTrac.getText().toString()) +
                            "&truckModel=" + encode(etModelTrac.getText().toString()) +
                            "&containerEco=" + encode(etNoEcoBox.getText().toString()) +
                            "&containerType=" + encode(etTypeBox.getText().toString()) +
                            "&containerColor=" + encode(etColorBox.getText().toString()) +
                            "&containerPlates=" + encode(etPlatesBox.getText().toString()) +
                            "&containerCapacity=" + encode(etCapBox.getText().toString()) +
                            "&containerLarge=" + encode(etLBox.getText().toString()) +
                            "&containerWidth=" + encode(etWBox.getText().toString()) +
                            "&containerHeigth=" + encode(etHBox.getText().toString()) +
                            "&full" +
                            "&container2Eco=" + encode(etNoEcoBox2.getText().toString()) +
                            "&container2Type=" + encode(etTypeBox2.getText().toString()) +
                            "&container2Color=" + encode(etColorBox2.getText().toString()) +
                            "&container2Plates=" + encode(etPlatesBox2.getText().toString()) +
                            "&container2Capacity=" + encode(etCapBox2.getText().toString()) +
                            "&container2Large=" + encode(etLBox2.getText().toString()) +
                            "&container2Width=" + encode(etWBox2.getText().toString()) +
                            "&container2Heigth=" + encode(etHBox2.getText().toString());
                } else {
                    // Every empty box-two field gets its own error mark, not just the first, so
                    // the user sees all gaps at once.
                    if (etNoEcoBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etNoEcoBox2, "No. Eco. de la caja vacío");
                    }

                    if (etPlatesBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etPlatesBox2, "Placas de la caja vacío");
                    }

                    if (etTypeBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etTypeBox2, "Tipo de caja vacío");
                    }

                    if (etColorBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etColorBox2, "Color de la caja vacío");
                    }

                    if (etCapBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etCapBox2, "Capacidad de la caja vacío");
                    }

                    if (etLBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etLBox2, "Largo de la caja vacío");
                    }

                    if (etWBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etWBox2, "Ancho de la caja vacío");
                    }

                    if (etHBox2.getText().toString().isEmpty()) {
                        setErrorMjs(etHBox2, "Alto de la caja vacío");
                    }
                    return false;
                }
            } else {
                data = "&postDriver" +
                        "&name=" + encode(nameOperator.getText().toString()) +
                        "&truckEco=" + encode(etNoEcoTrac.getText().toString()) +
                        "&truckPlates=" + encode(etPlatesTrac.getText().toString()) +
                        "&truckType=" + encode(etTypeTrac.getText().toString()) +
                        "&truckBrand=" + encode(etMarkTrac.getText().toString()) +
                        "&truckModel=" + encode(etModelTrac.getText().toString()) +
                        "&containerEco=" + encode(etNoEcoBox.getText().toString()) +
                        "&containerType=" + encode(etTypeBox.getText().toString()) +
                        "&containerColor=" + encode(etColorBox.getText().toString()) +
                        "&containerPlates=" + encode(etPlatesBox.getText().toString()) +
                        "&containerCapacity=" + encode(etCapBox.getText().toString()) +
                        "&containerLarge=" + encode(etLBox.getText().toString()) +
                        "&containerWidth=" + encode(etWBox.getText().toString()) +
                        "&containerHeigth=" + encode(etHBox.getText().toString());
            }
        } else {
            // The same all-fields marking for box one; box two is not checked until box one is
            // complete.
            if (etNoEcoBox.getText().toString().isEmpty()) {
                setErrorMjs(etNoEcoBox, "No. Eco. de la caja vacío");
            }

            if (etPlatesBox.getText().toString().isEmpty()) {
                setErrorMjs(etPlatesBox, "Placas de la caja vacío");
            }

            if (etTypeBox.getText().toString().isEmpty()) {
                setErrorMjs(etTypeBox, "Tipo de caja vacío");
            }

            if (etColorBox.getText().toString().isEmpty()) {
                setErrorMjs(etColorBox, "Color de la caja vacío");
            }

            if (etCapBox.getText().toString().isEmpty()) {
                setErrorMjs(etCapBox, "Capacidad de la caja vacío");
            }

            if (etLBox.getText().toString().isEmpty()) {
                setErrorMjs(etLBox, "Largo de la caja vacío");
            }
            if (etWBox.getText().toString().isEmpty()) {
                setErrorMjs(etWBox, "Ancho de la caja vacío");
            }

            if (etHBox.getText().toString().isEmpty()) {
                setErrorMjs(etHBox, "Alto de la caja vacío");
            }
            return false;
        }
        return true;
    }

    /**
     * Needs all six operator and tractor texts and all four photos. If the texts are complete but
     * any photo is null it returns false without marking a field, so the caller's toast is the
     * only sign.
     */
    private boolean validateOperator() {
        if (!nameOperator.getText().toString().isEmpty() && !etNoEcoTrac.getText().toString().isEmpty() && !etPlatesTrac.getText().toString().isEmpty() && !etTypeTrac.getText().toString().isEmpty()
                && !etMarkTrac.getText().toString().isEmpty() && !etModelTrac.getText().toString().isEmpty()) {
            if (bOperator != null && bIne != null && bLic != null && bRem != null) {
                return true;
            }
        } else {
            if (nameOperator.getText().toString().isEmpty()) {
                setErrorMjs(nameOperator, "Nombre vacío");
            }

            if (etNoEcoTrac.getText().toString().isEmpty()) {
                setErrorMjs(etNoEcoTrac, "No. Eco. Tractor vacío");
            }

            if (etPlatesTrac.getText().toString().isEmpty()) {
                setErrorMjs(etPlatesTrac, "Placas del tractor vacío");
            }

            if (etTypeTrac.getText().toString().isEmpty()) {
                setErrorMjs(etTypeTrac, "Tipo de tractor vacío");
            }

            if (etMarkTrac.getText().toString().isEmpty()) {
                setErrorMjs(etMarkTrac, "Marca del tractor vacío");
            }
            if (etModelTrac.getText().toString().isEmpty()) {
                setErrorMjs(etModelTrac, "Modelo del tractor vacío");
            }
        }
        return false;
    }

    /**
     * Puts the message on the field's error indicator.
     */
    private void setErrorMjs(EditText et, String msj) {
        et.setError(msj);
    }

    /**
     * URL-encodes a form value as UTF-8, for example "Caja 1" becomes "Caja+1". UTF-8 is a charset
     * every Java platform must support, so the wrapped exception is not expected in practice.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Binds every view from add_operator; it must run after setContentView, and all later methods
     * assume these fields are non-null.
     */
    private void findView() {
        tvTittle = findViewById(R.id.addOperatorTvTittle);
        btnsave = findViewById(R.id.addOperatorBtnSave);
        imgOnback = findViewById(R.id.addOperatorImgOnback);
        llOperator = findViewById(R.id.addOperatorLlOperator);
        llDolly = findViewById(R.id.addOperatorLlDolly);
        nameOperator = findViewById(R.id.addOperatorEtNameOperator);
        etNoEcoTrac = findViewById(R.id.addOperatorEtNoEcoT);
        etPlatesTrac = findViewById(R.id.addOperatorEtPlatesT);
        etTypeTrac = findViewById(R.id.addOperatorEtTypeT);
        etMarkTrac = findViewById(R.id.addOperatorEtBrandT);
        etModelTrac = findViewById(R.id.addOperatorEtModelT);
        etNoEcoBox = findViewById(R.id.addOperatorEtNoEcoBoxOne);
        etPlatesBox = findViewById(R.id.addOperatorEtPlatesBox);
        etTypeBox = findViewById(R.id.addOperatorEtTypeBox1);
        etColorBox = findViewById(R.id.addOperatorEtColorBox1);
        etCapBox = findViewById(R.id.addOperatorEtCapBox1);
        etLBox = findViewById(R.id.addOperatorEtLargeBox1);
        etWBox = findViewById(R.id.addOperatorEtWidthBox1);
        etHBox = findViewById(R.id.addOperatorEtHeightBox1);
        etNoEcoBox2 = findViewById(R.id.addOperatorEtNoEcoBoxTwo);
        etPlatesBox2 = findViewById(R.id.addOperatorEtPlatesBoxTwo);
        etTypeBox2 = findViewById(R.id.addOperatorEtTypeBoxTwo);
        etColorBox2 = findViewById(R.id.addOperatorEtColorBoxTwo);
        etCapBox2 = findViewById(R.id.addOperatorEtCapBoxTwo);
        etLBox2 = findViewById(R.id.addOperatorEtLargeBoxTwo);
        etWBox2 = findViewById(R.id.addOperatorEtWidthBoxTwo);
        etHBox2 = findViewById(R.id.addOperatorEtHeightBoxTwo);
        etDolly = findViewById(R.id.addOperatorEtDolly);
        cimgProfile = findViewById(R.id.addOperatorCimgOperator);
        llPhotos = findViewById(R.id.addOperatorLlPhotos);
        imgPhotos = findViewById(R.id.addOperatorImgPhotos);
        btnNext = findViewById(R.id.addOperatorBtnNext);
        llBoxOne = findViewById(R.id.addOperatorLlBoxOne);
        llBoxTwo = findViewById(R.id.addOperatorLlContainertwo);
        cb = findViewById(R.id.addOperatorCbFull);
        vwtwo = findViewById(R.id.addOperatorVwContainerTwo);
        imgDoc = findViewById(R.id.addOperatorImgDocu);
        imgLic = findViewById(R.id.addOperatorImgLic);
        fbCamera = findViewById(R.id.addoperatorfbCamera);
        imgRem = findViewById(R.id.addOperatorImgRem);
        llimgs = findViewById(R.id.addoperatorLlimgs);
        rvPhotos = findViewById(R.id.addOperatorRvPhotos);
        btnImgNext = findViewById(R.id.addOperatorBtnNext1);
        btnImgPrevius = findViewById(R.id.addOperatorBtnPrevius);

    }

    /**
     * Posts data, built by validateBoxes, to "format/cvt" with the app of the current profile in
     * front. On success, the four photo uploads and the extra photo uploads start without waiting
     * for one another. Then the trip is fetched and shown in Information.
     */
    private void request() {
        // The loader opens before the post, and each of the three outcomes below closes it.
        Core.loads(vContext);
        // data starts with "&", so the body reads "app=<profile app>&postDriver&name=...", with
        // the app of the current profile first.
        Request.executeTimeout("format/cvt", "app=" + FileLogin.getCurrentProfile().app + data, new CallbackRequest.Network() {
            @Override
            public void onFailNetwork() {
                Core.dismissLoads();
            }

            @Override
            public void onResult(JSONObject response) throws Exception {
                Core.Log("response +++ " + response);
                Core.dismissLoads();
                // Without a data object the loader closes and nothing else happens, so the dialog
                // stays open for another try.
                if (response.has("data")) {
                    // The driver id from the reply is the upload path for the profile, document
                    // and license photos; their callbacks do nothing with the result.
                    Core.uploadImageDriver(bOperator, "profile", response.optJSONObject("data").optString("driver"), new CallbackImage() {
                        @Override
                        public void fail() {

                        }

                        @Override
                        public void success() {

                        }
                    });
                    Core.uploadImageDriver(bIne, "document", response.optJSONObject("data").optString("driver"), new CallbackImage() {
                        @Override
                        public void fail() {

                        }

                        @Override
                        public void success() {

                        }
                    });
                    Core.uploadImageDriver(bLic, "license", response.optJSONObject("data").optString("driver"), new CallbackImage() {
                        @Override
                        public void fail() {

                        }

                        @Override
                        public void success() {

                        }
                    });
                    // The remission path joins the driver id and trip id as driver/trip/tripId;
                    // both callbacks only log that path.
                    Core.uploadImageDriver(bRem, "remision", response.optJSONObject("data").optString("driver") + "/trip/" + response.optJSONObject("data").optString("trip"), new CallbackImage() {
                        @Override
                        public void fail() {
                            Core.Log("remision fail+++ " + response.optJSONObject("data").optString("driver") + "/trip/" + response.optJSONObject("data").optString("trip"));
                        }

                        @Override
                        public void success() {
                            Core.Log("remision +++ " + response.optJSONObject("data").optString("driver") + "/trip/" + response.optJSONObject("data").optString("trip"));
                        }
                    });

                    // photos stays null unless fbCamera captured at least one extra photo in this
                    // instance; each non-null bitmap is uploaded under /trip/<trip>/adicionales/
                    // with a 5-character random name from Core.
                    if (photos != null) {

                        for (int i = 0; i < photos.getList().size(); i++) {
                            if (photos.getList().get(i).bImg != null) {
                                Core.uploadImage(photos.getList().get(i).bImg, Core.randomAlphaNumeric(5), "/trip/" + response.optJSONObject("data").optString("trip") + "/adicionales/", new CallbackImage() {
                                    @Override
                                    public void fail() {
                                        // Each failed extra upload shows its own toast.
                                        Toast.makeText(vContext, "Faltan fotografías", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void success() {
                                        photosList.clear();
                                        Core.Log("IMG " + "https://" + FileLogin.getCurrentProfile().server + "/VS/uploads/" + response.optJSONObject("data").optString("id") + "_photo_image.JPG");
                                    }
                                });
                            }
                        }
                    }

                    // The success toast and the trip fetch follow right after the uploads are
                    // started in the code.
                    Toast.makeText(vContext, "Datos registrados con éxito", Toast.LENGTH_SHORT).show();
                    // Fetches the trip just created, by the trip id from the first reply, for the
                    // summary dialog.
                    Request.executeTimeout("trip", "getTrip&id=" + response.optJSONObject("data").optString("trip") + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
                        @Override
                        public void onFailNetwork() {

                        }

                        @Override
                        public void onResult(JSONObject response) throws Exception {
                            Core.Log("response d" + response);
                            // With trip data, the Menu screen is told an operator exists, an
                            // Information dialog in mode 2 shows the trip and bitmaps, and this
                            // dialog closes. bitmapImg takes operator, license, ID, remission,
                            // which differs from the field order here.
                            if (response.has("data")) {
                                Menu.menu.setOperator();
                                Information info = new Information(vContext);
                                info.setDialog(2);
                                info.bitmapImg(bOperator, bLic, bIne, bRem);
                                info.setInfo(response.optJSONObject("data"));
                                info.show();
                                // Set after show() so the summary can only be closed from its own
                                // controls.
                                info.setCancelable(false);
                                dismiss();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

                }
            }

            @Override
            public void onError() {
                Core.dismissLoads();
            }
        });
    }

    /**
     * Stores the mode; onCreate reads it only on the first show, so a later call does not rebuild
     * the layout.
     */
    public void setDialog(int type) {
        this.type = type;
    }

    public void setInfo(String name) {
        this.operatorName = name;
    }

    /**
     * Input for mode 3; v is the view the close icon re-enables if it is disabled.
     */
    public void setImg(String img, String tittle, View v) {
        this.img = img;
        this.tittle = tittle;
        this.views = v;
    }

    /**
     * Suffix joined to some mode-3 titles when they are matched, see activities.
     */
    public void setName(String names) {
        this.names = names;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it are
     * seen while browsing; position must be a valid index into it.
     */
    public void setGalery(boolean gallery, List<AdapterPhotos.ListPhotos> imageRwList, int position) {
        this.gallery = gallery;
        this.imageRwList = imageRwList;
        this.position = position;
    }
}
