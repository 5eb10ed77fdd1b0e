/*
 * Lists inspection points. Each row shows a name, one or two green/red checkbox pairs, an optional
 * description field and a horizontal photo strip, chosen by the point's type and status. Each
 * answer is stored in three places: the DataPoints check fields, a static array of EighteenPoints
 * or RondineroKeys at the row position, and the EventPoints listener with the pair number and
 * value. Photos come from TakePicture. Type 3 points add them straight to Rondinero's static image
 * lists, while other types first ask for a description in DescriptionImg. The static arrays need
 * at least as many slots as the list has rows.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.EighteenPoints;
import com.lornenia.ctapp.mx.tab.Activitys.Rondinero;
import com.lornenia.ctapp.mx.tab.Activitys.RondineroKeys;
import com.lornenia.ctapp.mx.tab.Dialog.DescriptionImg;
import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.Interfaces.EventPictures;
import com.lornenia.ctapp.mx.tab.Interfaces.EventPoints;
import com.lornenia.ctapp.mx.tab.Models.ImageRw;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.RequestQueryCVT;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Points extends RecyclerView.Adapter<Points.ViewHolder> {

    private Context vContext;
    /**
     * Shared with the caller and returned by getList. Binds and listeners write answers and photos
     * into these objects in place.
     */
    private List<DataPoints> list;
    /**
     * Optional. When it is null, answers are still stored but nothing is reported.
     */
    private EventPoints eventPoints;
    private EventPictures eventPictures;
    public int position;


    public List<DataPoints> getList() {
        return list;
    }


    /**
     * Java picks the overload by the argument's type, so passing a bare null to setListener needs
     * a cast to compile.
     */
    public void setListener(EventPoints eventPoints){
        this.eventPoints = eventPoints;
    }
    public void setListener(EventPictures eventPictures){
        this.eventPictures = eventPictures;
    }

    public Points(Context context, List<DataPoints> list){
        this.vContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.points,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder == null){ return;}
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View layout;
        private TextView tittle;
        private RecyclerView rwPhotos;
        private LinearLayout llCheckInt;
        private LinearLayout llCheckIntTwo;
        private LinearLayout llDescription;
        private EditText edDescription;
        private CheckBox checkInGreen;
        private CheckBox checkInRed;
        private CheckBox checkInTwoGreen;
        private CheckBox checkInTwoRed;
        private ImageView takeCamera;

        private int position;
        /**
         * Adapter for the photo strip. It is replaced whenever a bind or a first photo makes the
         * strip visible, and is only notified otherwise.
         */
        private Image adapterImage;
        /**
         * Starts as an empty list of its own until the first bind replaces it with the point's
         * imageList.
         */
        private List<ImageRw> imageRwList = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);

            layout = itemView;
            tittle = layout.findViewById(R.id.pointsName);
            llCheckInt = layout.findViewById(R.id.pointLlCheckBoxInt);
            llCheckIntTwo = layout.findViewById(R.id.pointLlCheckBoxTwoInt);
            checkInGreen = layout.findViewById(R.id.pointsInGreen);
            checkInRed = layout.findViewById(R.id.pointsInRed);
            checkInTwoGreen = layout.findViewById(R.id.pointsInTwoGreen);
            checkInTwoRed = layout.findViewById(R.id.pointsInTwoRed);
            takeCamera = layout.findViewById(R.id.pointsTakeImage);
            rwPhotos = layout.findViewById(R.id.pointsRwPictures);
            edDescription = layout.findViewById(R.id.pointEdDescription);
            llDescription = layout.findViewById(R.id.pointLlDescriptions);

        }

        /**
         * Views are reset to GONE first because holders are reused. Without that, a row would show
         * sections left over from the previous point. The box listeners of the previous bind are
         * taken off first, so setting the boxes below reports nothing.
         */
        public void bindView(int position){

            this.position = position;
            checkInGreen.setOnCheckedChangeListener(null);
            checkInRed.setOnCheckedChangeListener(null);
            checkInTwoGreen.setOnCheckedChangeListener(null);
            checkInTwoRed.setOnCheckedChangeListener(null);
            rwPhotos.setVisibility(View.GONE);
            llCheckInt.setVisibility(View.GONE);
            llCheckIntTwo.setVisibility(View.GONE);

            tittle.setText(list.get(this.position).name);

            // Types 0 and 3 show one checkbox pair when status is 1. Each bind stores that point's
            // own answer (-1 until it is given), and type 3 also shows the description field.
            if ((list.get(this.position).type == 0 && list.get(this.position).status == 1) || (list.get(this.position).type == 3 && list.get(this.position).status == 1)){

                llCheckInt.setVisibility(View.VISIBLE);
                asignList(this.position, list.get(this.position).check);
                if (list.get(this.position).type == 3){
                    llDescription.setVisibility(View.VISIBLE);
                }

            } else if (list.get(this.position).type == 1 && list.get(this.position).status == 1){

                // Type 1 is the only type with a second pair, and both stored answers are written
                // back to their arrays. Any other type, or a status other than 1, shows no pair,
                // though the hidden boxes are still set from the model below.
                llCheckInt.setVisibility(View.VISIBLE);
                llCheckIntTwo.setVisibility(View.VISIBLE);
                asignList(this.position, list.get(this.position).check);
                asignListTwo(this.position, list.get(this.position).checkTwo);
            }

            // A stored 1 checks green and a stored 0 checks red. A stored -1 clears both boxes.
            checkInGreen.setChecked(list.get(this.position).check == 1);
            checkInRed.setChecked(list.get(this.position).check == 0);

            //region color check isAleates

            if(!Menu.jsonGuia.optString("Operator").equals("null")){
                // When the guide's Operator value is not the text "null", rows 0 to 8 get green, 9
                // to 11 red and 12 to 17 green. Row 8 falls in the first range, so red starts at
                // 9. The listeners are still detached here, so these presets change only the
                // boxes, not check or the static arrays.
                if(position >= 0 && position <= 8){
                    checkInGreen.setChecked(true);
                } else if(position >= 8 && position <= 11){
                    checkInRed.setChecked(true);
                } else if(position >= 12 && position < 18){
                    checkInGreen.setChecked(true);
                }
            }

            //endregion

            checkInTwoGreen.setChecked(list.get(this.position).checkTwo == 1);
            // The second pair follows the same rule from checkTwo.
            checkInTwoRed.setChecked(list.get(this.position).checkTwo == 0);

            // The strip's adapter wraps the point's own imageList, and imageRwList points at that
            // same list, so photos taken later land in the model, also for a point with no images
            // yet.
            imageRwList = list.get(this.position).imageList;
            // A point with no images leaves the strip GONE from the reset above, and no adapter is
            // made until its first photo.
            if (list.get(this.position).imageList.size() > 0){

                // The strip was set GONE at the start of this bind, so this branch sets a
                // horizontal layout manager, shows the strip and builds an adapter over this
                // point's list.
                if (rwPhotos.getVisibility() == View.GONE){

                    rwPhotos.setLayoutManager(new LinearLayoutManager(vContext, LinearLayoutManager.HORIZONTAL, false));
                    rwPhotos.hasFixedSize();
                    rwPhotos.setVisibility(View.VISIBLE);
                    imageRwList = list.get(this.position).imageList;
                    this.adapterImage = new Image(vContext, list.get(this.position).imageList);
                    rwPhotos.setAdapter(adapterImage);

                } else {

                    imageRwList = list.get(this.position).imageList;
                    this.adapterImage = new Image(vContext, list.get(this.position).imageList);
                    rwPhotos.setAdapter(adapterImage);

                }

            }

            // The watcher reads the holder's position when the text changes, not when it is added,
            // so edits go to the slot of the row the holder shows at that time.
            edDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    setDescription(editable, ViewHolder.this.position);

                }
            });

            checkInGreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Red is cleared before 1 is stored. Clearing a checked red box fires red's
                    // listener, which stores and reports -1, so green's 1 must come after it to be
                    // the final value. Example: with red checked, tapping green reports (pair 1,
                    // -1) and then (pair 1, 1).
                    if (isChecked){

                        checkInRed.setChecked(false);
                        asignList(ViewHolder.this.position, 1);
                        if (eventPoints != null){
                            // The arguments are the whole list, the row, the pair number (1 here,
                            // 2 for the second pair) and the answer: 1, 0 or -1.
                            eventPoints.onClose(list, ViewHolder.this.position, 1, 1);
                        }

                    } else {

                        // Unchecking, whether by the user or by the other box of the pair, sets
                        // the answer to -1.
                        asignList(ViewHolder.this.position, -1);
                        if (eventPoints != null){
                            eventPoints.onClose(list, ViewHolder.this.position, 1, -1);
                        }

                    }

                }
            });

            checkInRed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked){

                        // Same order as for green: green is cleared first, so its -1 is
                        // overwritten by 0.
                        checkInGreen.setChecked(false);
                        asignList(ViewHolder.this.position, 0);
                        if (eventPoints != null){
                            eventPoints.onClose(list, ViewHolder.this.position, 1, 0);
                        }
                    } else {

                        asignList(ViewHolder.this.position, -1);
                        if (eventPoints != null){
                            eventPoints.onClose(list, ViewHolder.this.position, 1, -1);
                        }

                    }

                }
            });

            checkInTwoGreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked){

                        // The second pair mirrors the first, writing checkTwo and reporting pair
                        // 2.
                        checkInTwoRed.setChecked(false);
                        asignListTwo(ViewHolder.this.position, 1);
                        if (eventPoints != null){
                            eventPoints.onClose(list, ViewHolder.this.position, 2, 1);
                        }

                    } else {

                        asignListTwo(ViewHolder.this.position, -1);
                        if (eventPoints != null){
                            eventPoints.onClose(list, ViewHolder.this.position, 2, -1);
                        }

                    }

                }
            });

            checkInTwoRed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked){

                        checkInTwoGreen.setChecked(false);
                        asignListTwo(ViewHolder.this.position, 0);
                        if (eventPoints != null){
                            eventPoints.onClose(list, ViewHolder.this.position, 2, 0);
                        }
                    } else {

                        asignListTwo(ViewHolder.this.position, -1);
                        if (eventPoints != null){
                            eventPoints.onClose(list, ViewHolder.this.position, 2, -1);
                        }

                    }

                }
            });

            takeCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    File file = new File(vContext.getApplicationContext().getFilesDir(), "camera.txt");
                    if (file.exists()){
                        file.delete();
                    }

                    // The picture comes back in onTakePicture. Cancel shows a toast asking the
                    // user to grant all permissions.
                    TakePicture.open(vContext, new TakePicture.Listener() {
                        @Override
                        public void onTakePicture(Bitmap image) {

                            // Type 3 photos are kept without a description. The bitmap becomes
                            // RondineroKeys.imgsRonin and the ImageRw goes into this point's list.
                            // A name made of idPoints, idInsp and five random characters is stored
                            // with the Base64 text in Rondinero.imgRondin as "name@base64", and in
                            // ImgsInspR under "/rondin/". Example: idPoints "7" and idInsp "3"
                            // give "7_3_" plus five characters.
                            if (list.get(ViewHolder.this.position).type == 3){

                                RondineroKeys.imgsRonin = image;
                                imageRwList.add(new ImageRw(true, Core.convertBitmapToBase64(image), image, "", ViewHolder.this.position));
                                String nameImg = list.get(ViewHolder.this.position).idPoints + "_" + list.get(ViewHolder.this.position).idInsp + "_" + Core.randomAlphaNumeric(5);
                                Rondinero.imgRondin.add(nameImg + "@" + Core.convertBitmapToBase64(image));
                                Rondinero.ImgsInspR.add(new RequestQueryCVT.Images(nameImg, "/rondin/", "", Core.convertBitmapToBase64(image)));

                                // The first photo since the bind makes a new adapter over
                                // imageRwList. Later photos only notify the adapter, which already
                                // wraps that same list.
                                if (rwPhotos.getVisibility() == View.GONE){

                                    rwPhotos.setLayoutManager(new LinearLayoutManager(vContext, LinearLayoutManager.HORIZONTAL, false));
                                    rwPhotos.hasFixedSize();
                                    rwPhotos.setVisibility(View.VISIBLE);

                                    adapterImage = new Image(vContext, imageRwList);
                                    rwPhotos.setAdapter(adapterImage);

                                } else {
                                    adapterImage.notifyDataSetChanged();
                                }

                            } else {

                                // Other types wait 300 ms, then ask for a description in
                                // DescriptionImg, which also gets the point's idFormat and the
                                // row.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        DescriptionImg descriptionImg = new DescriptionImg(vContext);
                                        descriptionImg.setImage(image, list.get(ViewHolder.this.position).idFormat, ViewHolder.this.position);
                                        descriptionImg.show();

                                        descriptionImg.setListener(new Close() {
                                            @Override
                                            public void onClose(String description) {

                                                // The photo is added, with the typed description,
                                                // only in this callback. The no-argument onClose
                                                // below adds nothing.
                                                descriptionImg.dismiss();
                                                imageRwList.add(new ImageRw(true, Core.convertBitmapToBase64(image), image, description, ViewHolder.this.position));

                                                if (rwPhotos.getVisibility() == View.GONE){

                                                    rwPhotos.setLayoutManager(new LinearLayoutManager(vContext, LinearLayoutManager.HORIZONTAL, false));
                                                    rwPhotos.hasFixedSize();
                                                    rwPhotos.setVisibility(View.VISIBLE);

                                                    adapterImage = new Image(vContext, imageRwList);
                                                    rwPhotos.setAdapter(adapterImage);

                                                } else {
                                                    adapterImage.notifyDataSetChanged();
                                                }

                                            }
                                            @Override
                                            public void onClose() {

                                            }
                                        });

                                    }
                                }, 300);

                            }

                        }
                    }, new TakePicture.OnCancel() {
                        @Override
                        public void cancel() {
                            Toast.makeText(vContext, "Es necesario autorices todos los permisos para poder realizar este proceso", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });

        }



    }

    /**
     * The watcher is attached for every type, so any row's text lands in RondineroKeys.descrition
     * at that row's position. The position must lie within that array.
     */
    private void setDescription(Editable editable, int position){
        RondineroKeys.descrition[position] = String.valueOf(editable);
    }

    /**
     * Response is 1 for green, 0 for red and -1 for no answer. The point keeps it in check, and
     * type 3 points write to RondineroKeys and all other types write to EighteenPoints, always at
     * the row position.
     */
    private void asignList(int position, int response){

        list.get(position).check = response;
        if (list.get(position).type == 3){
            RondineroKeys.listRondin[position] = response;
        } else {
            EighteenPoints.listFormatInt[position] = response;
        }

    }

    /**
     * Works like asignList for the second pair. Type 3, however, writes to the same listRondin
     * slot as the first pair, so whichever pair is stored last holds that slot.
     */
    private void asignListTwo(int position, int response){

        list.get(position).checkTwo = response;
        if (list.get(position).type == 3){
            RondineroKeys.listRondin[position] = response;
        } else {
            EighteenPoints.listFormatIntTwo[position] = response;
        }

    }

    /**
     * One checklist point. The adapter reads type, status and name to lay out its row, then writes
     * answers and photos back into it.
     */
    public static class DataPoints {
        //TODO Creacion para PuntosF category--->  type 0 - 1
        //TODO Creacion para Rondinero category--->  type 3
        public int type = 0;
        //TODO Creacion para el estatus del punto
        public int status = 0;
        /**
         * -1 means no answer, 1 green and 0 red. checkTwo uses the same values for the second
         * pair.
         */
        public int check = -1;
        public int checkTwo = -1;
        public String name ="";
        /**
         * Shared with the strip adapter and the capture code, so photos taken in a row end up
         * here.
         */
        public List<ImageRw> imageList = new ArrayList<>();
        /**
         * Passed to DescriptionImg with each photo of a point whose type is not 3.
         */
        public int idFormat = 0;
        /**
         * Together with idInsp, forms the start of the names given to type 3 photos.
         */
        public String idPoints = "";
        public String idInsp = "";
        public String description = "";
    }
}
