/*
 * Lists a visit's companions, each row showing a name and two image buttons: one for the
 * companion's photo and one for their identification document. Tapping a button removes any
 * camera.txt in the app's files directory, opens TakePicture, and uploads the captured bitmap with
 * Core.uploadImage to a folder named after the item's id. Nothing is stored back in the list.
 * After a successful upload, the adapter asks the UserVisite activity, through its static
 * userVisite field, to refresh the companion pictures.
 */
package com.lornenia.ctapp.mx.tab.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Activitys.UserVisite;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import java.io.File;
import java.util.List;

public class AdapterImgCompanionsVisit extends RecyclerView.Adapter<AdapterImgCompanionsVisit.ViewHolder> {
    /**
     * Kept as passed in; of each item, only id and nameCompanions are read here, and the id
     * chooses the upload folder.
     */
    private List<ImgVisitCompanions> listImgCompanion;
    private Context mContext;

    public AdapterImgCompanionsVisit(Context context, List<ImgVisitCompanions> img) {
        this.listImgCompanion = img;
        mContext = context;
    }

    public List<ImgVisitCompanions> getList() {
        return listImgCompanion;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.img_companions_visit, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return listImgCompanion.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        private int position;
        ImageButton imgProfileC;
        TextView tvName,tvDocument;
        ImageButton imgDocumentC;
        Bitmap bimgProfileC,bimgDocumentC;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView;
            imgProfileC = layout.findViewById(R.id.adapterImgCompanionsVisitImgProfile);
            tvName = layout.findViewById(R.id.adapterImgCompanionsVisitTvProfile);
            imgDocumentC = layout.findViewById(R.id.adapterImgCompanionsVisitImgDocument);
            tvDocument = layout.findViewById(R.id.adapterImgCompanionsVisitTvDocument);
        }

        public void bindView(int position) {
            this.position = position;
            // The buttons' images are not set here, so they show whatever the layout defines.
            tvName.setText(listImgCompanion.get(position).nameCompanions);

            imgProfileC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any camera.txt in the app's files directory is removed before each capture.
                    if (new File(mContext.getApplicationContext().getFilesDir(), "camera.txt").exists())
                        new File(mContext.getApplicationContext().getFilesDir(), "camera.txt").delete();

                    TakePicture.open(mContext, new TakePicture.Listener() {
                        @Override
                        public void onTakePicture(Bitmap file) {
                            // The file name is the row position plus a suffix, and the folder
                            // comes from the id. For position 1 and id "42", the upload is named
                            // "1_companion" in "/visit/42". Because the name depends on position,
                            // a companion moved to another position has its picture written to a
                            // different file.
                            Core.uploadImage(file, position + "_companion", "/visit/" + listImgCompanion.get(position).id, new CallbackImage() {
                                @Override
                                public void success() {
                                    // userVisite must already be set when an upload finishes,
                                    // because this callback calls it without a check.
                                    UserVisite.userVisite.refreshPictureCompanion();
                                }

                                @Override
                                public void fail() {

                                }
                            });
                        }
                    }, new TakePicture.OnCancel() {
                        @Override
                        public void cancel() {
                            Toast.makeText(mContext, "Es posible que la aplicación pueda ser inestable si no acepta los permisos", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            imgDocumentC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (new File(mContext.getApplicationContext().getFilesDir(), "camera.txt").exists())
                        new File(mContext.getApplicationContext().getFilesDir(), "camera.txt").delete();

                    TakePicture.open(mContext, new TakePicture.Listener() {
                        @Override
                        public void onTakePicture(Bitmap file) {
                            // Named like the profile upload but with the "_identification" suffix,
                            // so each position in the visit folder has one photo file and one
                            // document file.
                            Core.uploadImage(file, position + "_identification", "/visit/" + listImgCompanion.get(position).id, new CallbackImage() {
                                @Override
                                public void success() {
                                    // Logs the URL where the uploaded document is expected. It is
                                    // built from the current profile's base url, the
                                    // "img/test/uploads/visit/" path, the id, and the file name
                                    // with ".jpg". For position 0 and id "42", it ends in
                                    // "visit/42/0_identification.jpg".
                                    Core.Log("IMAGEN DOCUMENTO " + FileLogin.getCurrentProfile().url + "img/test/uploads/visit/" + listImgCompanion.get(position).id + "/" + position + "_identification.jpg");
                                    UserVisite.userVisite.refreshPictureCompanion();
                                }

                                @Override
                                public void fail() {

                                }
                            });
                        }
                    }, new TakePicture.OnCancel() {
                        @Override
                        public void cancel() {
                            // Cancelling shows the permissions warning and uploads nothing.
                            Toast.makeText(mContext, "Es posible que la aplicación pueda ser inestable si no acepta los permisos", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Row data whose fields default to empty strings; an empty id still builds the folder
     * "/visit/".
     */
    public static class ImgVisitCompanions {
        public String id = "";
        public String urlProfile = "";
        public String nameCompanions = "";
        public String urlDocument = "";
    }
}
