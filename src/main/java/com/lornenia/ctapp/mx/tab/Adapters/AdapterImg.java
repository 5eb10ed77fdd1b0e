/*
 * Shows a list of photo slots, each backed by an AddImg that holds its photo as a Base64 string.
 * Binding decodes that string into the ImageView, or shows the camera drawable when the string is
 * empty. Tapping a slot removes any camera.txt in the app's files directory and opens TakePicture.
 * A captured bitmap is displayed and written back to the list item, so the caller collects the
 * photos through getList.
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

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import java.io.File;
import java.util.List;

public class AdapterImg extends RecyclerView.Adapter<AdapterImg.ViewHolder> {
    /**
     * Kept as passed in; capture results are stored in these same AddImg objects, which getList
     * returns to the caller.
     */
    private List<AddImg> listImg;
    private Context mContext;

    public AdapterImg(Context context, List<AddImg> img) {
        this.listImg = img;
        mContext = context;
    }

    public List<AddImg> getList(){
        return listImg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardimage, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listImg.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        private int position;
        ImageView photo;
        TextView tvname;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView;
            tvname = layout.findViewById(R.id.adapterImgTvName);
            photo = layout.findViewById(R.id.adapterImgPhoto);
        }

        public void bindView(int position) {
            this.position = position;
            // An empty imgPhoto means no photo has been taken for this slot, so it shows the
            // layout's camera image instead.
            if (!listImg.get(position).imgPhoto.equals(""))
                photo.setImageBitmap(Core.convertStringToBitmap(listImg.get(position).imgPhoto));
            else
                photo.setImageResource(R.drawable.foto);

            // Labels are one-based: position 0 shows "Foto 1".
            tvname.setText("Foto " + (position + 1));

            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is removed before each capture, so TakePicture starts with no
                    // camera.txt from an earlier one.
                    if (new File(mContext.getApplicationContext().getFilesDir(), "camera.txt").exists())
                        new File(mContext.getApplicationContext().getFilesDir(), "camera.txt").delete();

                    TakePicture.open(mContext, new TakePicture.Listener() {
                        @Override
                        public void onTakePicture(Bitmap file) {
                            photo.setImageBitmap(file);
                            // Storing the Base64 form in the item keeps the photo when the row is
                            // rebound, since bindView redraws from imgPhoto and not from the
                            // ImageView.
                            listImg.get(position).imgPhoto = Core.convertBitmapToBase64(file);
                        }
                    }, new TakePicture.OnCancel() {
                        @Override
                        public void cancel() {
                            // Cancelling only shows the permissions warning; the slot keeps
                            // whatever photo it already had.
                            Toast.makeText(mContext, "Es posible que la aplicación pueda ser inestable si no acepta los permisos", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    public static class AddImg {
        /**
         * An empty string marks a slot with no photo yet. The value must not be null, because
         * bindView calls equals on it.
         */
        public String imgPhoto = "";
    }
}
