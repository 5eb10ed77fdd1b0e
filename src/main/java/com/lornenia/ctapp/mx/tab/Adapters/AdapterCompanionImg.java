/*
 * Shows companions with a name, a document label, a profile photo and a document photo, and lets
 * the user replace either photo with the camera. bindView resets both images to drawable
 * placeholders. It then loads server URLs with Glide and lets locally taken photos, stored as
 * Base64 in the item, override them. A tap on either image opens TakePicture, and the result is
 * written back into the item in listC. getList returns that same list, so the caller reads the
 * names, URLs, Base64 photos and the isProfile/isDocument flags from it.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import java.io.File;
import java.util.List;

public class AdapterCompanionImg extends RecyclerView.Adapter<AdapterCompanionImg.ViewHolder> {

    private List<AddCompanionsImg> listC;
    private Context mContext;

    public AdapterCompanionImg(Context mContext, List<AddCompanionsImg> listC){
        this.listC = listC;
        this.mContext = mContext;
    }

    /**
     * Returns the adapter's own list, not a copy, so photos captured in rows are visible through
     * it.
     */
    public List<AddCompanionsImg> getList(){
       return listC;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardcompanions, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listC.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        ImageView imgProfile;
        ImageView imgDocument;
        TextView tvname;
        TextView tvDocument;
        Bitmap bimgProfile, bimgDocument;

        private int position;

        public ViewHolder(View view){
            super(view);
            layout=view;

            imgProfile = layout.findViewById(R.id.adapterCompanionImgProfile);
            imgDocument = layout.findViewById(R.id.adapterCompanionImgTypeDoc);
            tvname = layout.findViewById(R.id.adapterCompanionImgName);
            tvDocument = layout.findViewById(R.id.adapterCompanionImgTvDocumentName);
        }

        public void bindView(final int pos){
            position = pos;
            tvname.setText(listC.get(pos).tvname);
            tvDocument.setText(listC.get(pos).tvDocument);
            // A recycled row first drops the previous row's loads and photos for the layout's
            // images.
            Glide.with(mContext).clear(imgProfile);
            Glide.with(mContext).clear(imgDocument);
            // Placeholders go in before any load, so a row with no usable URL or photo shows the
            // defaults instead of another row's images.
            imgProfile.setImageResource(R.drawable.usuario);
            imgDocument.setImageResource(R.drawable.ine);
            // Server images load only when both URLs are non-empty; if either is empty, both
            // images keep their placeholders.
            if(!listC.get(pos).imgProfile.equals("") && !listC.get(pos).imgDoc.equals("")){
                // A URL containing "default.jpg" keeps the placeholder and leaves the flag false;
                // for example, ".../default.jpg" for the profile leaves the usuario drawable and
                // isProfile false.
                if(!listC.get(pos).imgProfile.contains("default.jpg")) {
                    Glide.with(mContext).load(listC.get(pos).imgProfile).error(R.drawable.usuario).into(imgProfile);
                    // The flag is set when the load starts, not when it succeeds: a failed load
                    // shows the error drawable but the flag stays true, and nothing here sets it
                    // back to false.
                    listC.get(pos).isProfile = true;
                }
                if (!listC.get(pos).imgDoc.contains("default.jpg")) {
                    Glide.with(mContext).load(listC.get(pos).imgDoc).error(R.drawable.ine).into(imgDocument);
                    listC.get(pos).isDocument = true;
                }
            }
            // A photo taken on this row takes the place of the server's, whose load it replaces.
            if (!listC.get(pos).bProfile.equals("")) {
                // The stored string is the Base64 written by the camera callback, decoded back to
                // a Bitmap.
                Glide.with(mContext).load(Core.convertStringToBitmap(listC.get(pos).bProfile)).into(imgProfile);
            }
            if (!listC.get(pos).bDocument.equals("")) {
                Glide.with(mContext).load(Core.convertStringToBitmap(listC.get(pos).bDocument)).into(imgDocument);
            }

            imgProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each picture request starts with no camera.txt left in the app's files
                    // directory.
                    if(new File(mContext.getApplicationContext().getFilesDir(),"camera.txt").exists()) {
                        new File(mContext.getApplicationContext().getFilesDir(),"camera.txt").delete();
                    }
                    // The photo is shown at once, and the item is looked up by the holder's
                    // position when the photo arrives. Only the Base64 copy in the item survives
                    // rebinding, since bimgProfile lives only in this holder.
                    TakePicture.open(mContext, new TakePicture.Listener() {
                        @Override
                        public void onTakePicture(Bitmap bimg) {
                            imgProfile.setImageBitmap(bimg);
                            bimgProfile = bimg;
                            listC.get(position).bProfile = Core.convertBitmapToBase64(bimg);
                        }
                    }, new TakePicture.OnCancel() {
                        @Override
                        public void cancel() {
                            // Shown when the picture flow is cancelled; it warns that the app may
                            // be unstable if permissions are refused.
                            Toast.makeText(mContext, "Es posible que la aplicación pueda ser inestable si no acepta los permisos", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            imgDocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(new File(mContext.getApplicationContext().getFilesDir(),"camera.txt").exists()) {
                        new File(mContext.getApplicationContext().getFilesDir(),"camera.txt").delete();
                    }
                    TakePicture.open(mContext, new TakePicture.Listener() {
                        @Override
                        public void onTakePicture(Bitmap bimg) {
                            imgDocument.setImageBitmap(bimg);
                            bimgDocument = bimg;
                            listC.get(position).bDocument = Core.convertBitmapToBase64(bimg);
                        }
                    }, new TakePicture.OnCancel() {
                        @Override
                        public void cancel() {
                            Toast.makeText(mContext, "Es posible que la aplicación pueda ser inestable si no acepta los permisos", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Every string starts non-null because bindView calls equals and contains on them; a null
     * field would throw there. tvDocument defaults to "INE".
     */
    public static class AddCompanionsImg{
        public String tvname = "",
            tvDocument = "INE",
            imgProfile = "",
            imgDoc = "",
            bProfile = "",
            bDocument = "";
        public boolean isProfile = false,
            isDocument = false;
    }
}
