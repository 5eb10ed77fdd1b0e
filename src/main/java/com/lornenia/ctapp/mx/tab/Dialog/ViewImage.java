/*
 * A full-screen dialog that shows one zoomable image, either fetched from a URL set with setUrl or
 * taken from a list of ImageRw bitmaps set with setViewGallery. Both setters must run before
 * show(), because onCreate reads url, desc, the list and position once to pick the first image and
 * decide which arrows to show. In gallery mode the left and right arrows move position through the
 * list, swap the bitmap and caption, and hide themselves at either end of the list.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lornenia.ctapp.mx.tab.Models.ImageRw;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.App;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewImage extends Dialog {
    private ImageView backward;       // CONTROL AND SHOW IMAGE PREVIOUS
    private ImageView next;         // CONTROL AND SHOW IMAGE NEXT
    private PhotoView imageView;
    private ImageView imageViewBack;
    private TextView description;
    private Context vContext;
    private String url = "";        // PATH IMAGE
    /**
     * When false, both arrows stay hidden whatever the list holds, so browsing needs
     * setViewGallery(true, ...).
     */
    private boolean gallery = false;
    private List<ImageRw> imageRwList = new ArrayList<>();
    /**
     * Index into imageRwList of the bitmap on screen, set by setViewGallery and moved one step by
     * each arrow click.
     */
    private int position = 0;
    private String desc = "";
    Bitmap imageV;
    boolean isGlideV = false;

    public ViewImage(Context context) {
        super(context, R.style.myFullscreenDialog);
        this.vContext = context;
    }

    /**
     * Only a non-empty desc is written into the caption; an empty list in onCreate means url is
     * the image loaded.
     */
    public void setUrl(String url,String desc){
        this.url = url;
        this.desc = desc;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_img);
        Request.context(getContext());
        finds();
        // Without a gallery list (setUrl alone) the image is loaded from url.
        if (imageRwList.isEmpty()) {
            Glide.with(getContext()).load(url).into(imageView);
        } else {
            imageView.setImageBitmap(imageRwList.get(position).getImage());
        }
        // A new attacher with update() recomputes the zoom and pan state for the drawable just
        // set; the arrow handlers repeat this after every swap.
        PhotoViewAttacher pv = new PhotoViewAttacher(imageView);
        pv.update();
        if(!desc.equals("")){
            Core.Log("############"+desc);
            description.setText(desc);
        }
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Arrow visibility for the starting index: with 3 images and position 0, backward is
        // hidden and next stays; with position 2 (size-1), next is hidden; with a single image
        // both go.
        if (imageRwList.size()==1){
            backward.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        }
        if (position == 0){
            backward.setVisibility(View.GONE);
        }
        if (position==imageRwList.size()-1){
            next.setVisibility(View.GONE);
        }

        // Applied last, so it overrides the list-based choices above.
        if (!gallery){
            next.setVisibility(View.GONE);
            backward.setVisibility(View.GONE);
        }
        next.setOnClickListener(new View.OnClickListener() {       // EVENT BUTTON PHOTO RIGHT
            @Override
            public void onClick(View v) {
                // Going forward from index 1 of 3 gives 2, which equals size-1 and hides next;
                // backward reappears once position leaves 0. Hiding next on the last item is what
                // keeps position inside the list.
                position++;
                if (position == imageRwList.size()-1){
                    next.setVisibility(View.GONE);
                }
                if (position!=0){
                    backward.setVisibility(View.VISIBLE);
                }
                imageView.setImageBitmap(imageRwList.get(position).getImage());
                description.setText(imageRwList.get(position).description);
                PhotoViewAttacher pv = new PhotoViewAttacher(imageView);
                pv.update();
            }
        });
        backward.setOnClickListener(new View.OnClickListener() {       // EVENT BUTTON PHOTO LEFT
            @Override
            public void onClick(View v) {
                // Mirror of the forward step: reaching 0 hides backward, and any index below
                // size-1 shows next again.
                position--;
                if (position == 0){
                    backward.setVisibility(View.GONE);
                }
                if (position!=imageRwList.size()-1){
                    next.setVisibility(View.VISIBLE);
                }
                // Nothing is sent on this queue; stopping it ends the dispatcher threads it started.
                Volley.newRequestQueue(App.getContext()).stop();
                imageView.setImageBitmap(imageRwList.get(position).getImage());
                description.setText(imageRwList.get(position).description);
                PhotoViewAttacher pv = new PhotoViewAttacher(imageView);
                pv.update();

            }
        });

    }
    private void finds(){
        description = findViewById(R.id.dialogZoomDesc);
        backward = findViewById(R.id.dialogZoomImgLeft);     // CONTROL AND SHOW IMAGE PREVIOUS
        next = findViewById(R.id.dialogZoomImgRight);     // CONTROL AND SHOW IMAGE NEXT
        imageViewBack = findViewById(R.id.dialogZoomImgBack);
        imageView = findViewById(R.id.dialogZoomImg);
    }
    /**
     * The caller's list is kept as given, not copied, and the index is not range-checked here.
     */
    public void setViewGallery(boolean gallery,List<ImageRw> imageRwList,int position){
        this.gallery=gallery;
        this.imageRwList= imageRwList;
        this.position=position;
    }
}
