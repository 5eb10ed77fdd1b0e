/*
 * Runs a short-lived full-screen activity that gets camera and storage permissions and launches
 * the system camera to write a photo to a fixed file in the public Pictures folder. It then
 * compresses that file and hands the bitmap to a caller. Callers use the static open, which stores
 * the result and cancel callbacks in static fields and mirrors the result callback into
 * Menu.listener. open also picks the permission pair for the running SDK before starting the
 * activity. onStart either requests permissions or starts the capture once, and
 * onRequestPermissionsResult calls onStart again after a full grant. onActivityResult delivers the
 * image or reports a cancel before finishing.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.developers.imagezipper.ImageZipper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class TakePicture extends AppCompatActivity {


    /**
     * Guards against launching the camera twice, since onStart runs again when the activity
     * returns to the foreground after the camera closes.
     */
    private boolean isInit = false;

    public static final int PICK_IMAGE_CAMERA = 1;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;

    private InputStream inputStreamImg;
    private Uri imgUri;
    private Bitmap bitmap;

    private static Context ctx = null;

    /**
     * Static, so the callbacks survive the camera round trip without being passed in the Intent;
     * onDestroy clears listener and listenerPermisssion but not onCancel.
     */
    private static Listener listener = null;
    private static ListenerPermisssion listenerPermisssion = null;
    private static OnCancel onCancel = null;
    private static String[] listPermission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void open(Context ctxP, Listener listenerP,OnCancel onCancelP) {
        listener = listenerP;
        Menu.listener = listener;
        onCancel = onCancelP;
        ctx = ctxP;

        // From SDK 33, READ_MEDIA_IMAGES replaces WRITE_EXTERNAL_STORAGE in the requested pair;
        // the array is rebuilt on every open, so each call sets its own choice.
        if ( Build.VERSION.SDK_INT >= 33) {
            listPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        }else{
            listPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        ctx.startActivity(new Intent(ctx, TakePicture.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.take_picture);


    }

    @Override
    protected void onStart() {
        super.onStart();
        Core.Log("##########onStart");
        File saveCamera = new File(getApplicationContext().getFilesDir(), "camera.txt");

        // While a camera.txt file exists in the app files directory, onStart neither asks for
        // permissions nor opens the camera; onActivityResult deletes that file only when
        // processing the photo throws.
        if (!saveCamera.exists())
            if (!checkPermission(listPermission)) {
                requestPermissions(listPermission, MY_CAMERA_PERMISSION_CODE);
            } else {
                if (!isInit) {
                    isInit = !isInit;
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    // No folder for the photo (e.g. scoped storage): closed as a plain cancel.
                    File photo = getOutputMediaFile();
                    if (photo == null) {
                        finish();
                        return;
                    }
                    imgUri = Uri.fromFile(photo);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(intent, PICK_IMAGE_CAMERA);
                }
            }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Core.Log("##########onSaveInstance");
        // Records a true flag under the name camera.txt through ConfigSave whenever the system
        // saves this activity's state.
        ConfigSave.saveObject("camera.txt", true);
    }

    /**
     * Always resolves to IMG_CTAPP.jpg inside Pictures/CTAPP, so each capture overwrites the
     * previous one; returns null only when the folder is missing and cannot be created.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CTAPP");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        return new File(mediaStorageDir.getPath() + File.separator + "IMG_CTAPP.jpg");
    }

    /**
     * True only when every permission in the array is granted; an empty array counts as granted.
     */
    boolean checkPermission(String[] strings) {
        for (String string : strings) {
            if (checkSelfPermission(string) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputStreamImg = null;
        Core.Log("##############rqC " + requestCode);
        Core.Log("##############rtC " + resultCode);
        Core.Log("##############PIC 1");

        // Any result other than RESULT_CANCELED for the capture request is treated as a photo; the
        // file's existence, not the Intent data, decides whether one was taken.
        if (requestCode == PICK_IMAGE_CAMERA && resultCode != RESULT_CANCELED) {
            try {
                File nF = getOutputMediaFile();
                if (!nF.exists()) {
                    finish();
                } else {
                    Core.Log("#######################else");
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(nF));
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Scales to 40 percent per side, truncated; a 4000 by 3000 photo becomes 1600
                    // by 1200.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * 0.4f), (int) (height * 0.4f), true);
                    // Falls back to the copy kept in Menu.listener when the static field was
                    // cleared, for example by onDestroy of an earlier instance.
                    if (listener == null) {
                        Core.Log("#######################null");

                        listener = Menu.listener;
                    }
                    if (listener != null) {
                        Core.Log("#######################difeerent");

                        // The bitmap handed to the caller comes from ImageZipper: quality 40,
                        // within 500 by 500 pixels, recompressed from the saved file.
                        File fileZipped = new ImageZipper(this).
                                setQuality(40).
                                setMaxHeight(500).
                                setMaxWidth(500).
                                compressToFile(nF);
                        Bitmap zippedImage = new ImageZipper(this).
                                compressToBitmap(fileZipped);

                        Core.Log("######################sizeBitmap "+zippedImage.getAllocationByteCount());
                        listener.onTakePicture(zippedImage);
                    }
                    finish();
                }

            } catch (Exception e) {
                // On failure the activity stays open, and camera.txt is removed so it no longer
                // blocks onStart of a later TakePicture.
                e.printStackTrace();
                File saveCamera = new File(getApplicationContext().getFilesDir(), "camera.txt");

                if (saveCamera.exists())
                    saveCamera.delete();
            }
        } else {
            Core.Log("######################finish ");
            // On a cancel or another request code, onCancel fires only when a permission is still
            // missing; a user who just backs out of the camera gets no callback.
            if (onCancel!= null && !checkPermission(listPermission)){
                onCancel.cancel();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listenerPermisssion = null;
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // A denial fires the cancel callbacks once and closes the activity without asking again.
            for (int a : grantResults) {
                if (a == PackageManager.PERMISSION_DENIED) {
                    if (listenerPermisssion != null) {
                        listenerPermisssion.onCancell();
                    }
                    if (onCancel!= null){
                        onCancel.cancel();
                    }
                    finish();
                    return;
                }
            }
            // Re-runs the start logic directly, so the camera launches once every requested
            // permission is granted.
            onStart();
        }
    }

    public interface Listener {
        public void onTakePicture(Bitmap bitmap);
    }

    public interface ListenerPermisssion {
        public void onSuccess();

        public void onCancell();
    }
    public interface OnCancel {
        public void cancel();
    }
}
