/*
 * Static helpers the screens share. setActivity must run first: it fills activity and context,
 * which getActivity, getContext and the callers of the dialogs then use. A Bitmap becomes JPEG
 * Base64 text and back again. upload wraps that text into a "save" request through
 * Request.executeTimeout, takes app from FileLogin and reports through CallbackImage. ConvertImage
 * and ConvertImgUser queue Volley image downloads that fill the cached bitmaps in OfficialsFile
 * and DataUsersFile, and report each finish through countImage.
 */
package com.lornenia.ctapp.mx.tab.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.material.snackbar.Snackbar;
import com.lornenia.ctapp.mx.tab.BuildConfig;
import com.lornenia.ctapp.mx.tab.Files.DataUsersFile;
import com.lornenia.ctapp.mx.tab.Files.OfficialsFile;
import com.lornenia.ctapp.mx.tab.Interfaces.CallbackImage;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Static helpers shared by the screens: logging, the current activity, image conversion and
 * upload, the loading dialog and the error dialogs.
 */
public class Core {

    /**
     * 62 characters: 26 upper case, 26 lower case and 10 digits, the pool that randomAlphaNumeric
     * draws from.
     */
    private static final String ALPHA_NUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Application context, set by setActivity.
     */
    public static Context context;
    /**
     * Held statically until the next setActivity call, and null before the first one.
     */
    private static Activity activity;

    /**
     * The shared loading dialog shown by loads().
     */
    public static AlertDialog load;

    /**
     * Called once for each finished download, success or failure, so a caller can count finishes
     * against the number it started.
     */
    public interface countImage {
        void onLoad();
    }

    /**
     * Writes to the log only in debug builds.
     */
    public static void Log(String message) {
        if (BuildConfig.DEBUG) {
            Log.d("CTApp", message);
        }
    }

    /**
     * activityP must not be null, because its application context is read here.
     */
    public static void setActivity(Activity activityP) {
        activity = activityP;
        context = activityP.getApplicationContext();
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * The last activity given to setActivity, for building views.
     */
    public static Context getContext() {
        return activity;
    }

    /**
     * JPEG at quality 100, Base64 with line breaks; "" for no picture, as the rows that carry it start.
     */
    public static String convertBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap convertStringToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Stores the image so that it is served at <url>img/<server>/uploads<route>/<name>.jpg.
     */
    public static void uploadImage(Bitmap image, String name, String route, CallbackImage callback) {
        // Example: server "test" and route "visit/15" give the path "test/uploads/visit/15". While
        // server is still "", the path starts with "/uploads/".
        upload(FileLogin.getCurrentProfile().server + "/uploads/" + route, image, name, callback);
    }

    /**
     * Stores the image so that it is served at <url>img/driver/<route>/<name>.jpg.
     */
    public static void uploadImageDriver(Bitmap image, String name, String route, CallbackImage callback) {
        upload("driver/" + route, image, name, callback);
    }

    /**
     * Callers also pass photos never taken (null): nothing is sent for those, and no callback runs.
     */
    private static void upload(String path, Bitmap image, String name, final CallbackImage callback) {
        if (image == null) return;
        // The '=' padding is swapped for another character and the line breaks are removed, so the
        // image value holds none of the characters that shape the "key=value&" string. path and
        // name are appended as given.
        Request.executeTimeout("upload", "save&path=" + path + "&name=" + name + "&image="
                + convertBitmapToBase64(image).replace("=", "█").replace("\n", "")
                + "&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject response) throws Exception {
                // optString returns "" for a missing key, so a response without success, or with
                // any other value, reports fail.
                if (response.optString("success").equals("success")) {
                    callback.success();
                } else {
                    callback.fail();
                }
            }

            @Override
            public void onError() {
                callback.fail();
            }

            @Override
            public void onFailNetwork() {
                callback.fail();
            }
        });
    }

    public static void loads(Context ctx) {
        // Each call builds a new dialog and overwrites load. dismissLoads only reaches the dialog
        // built last.
        load = new SpotsDialog.Builder().setContext(ctx).setMessage("Cargando").build();
        load.show();
    }

    public static void dismissLoads() {
        if (load != null) {
            load.dismiss();
        }
    }

    // Both error dialogs are returned once shown, so a caller can give them its own confirm action.
    public static SweetAlertDialog dialogwifi(Context ctx) {
        SweetAlertDialog dialog = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.no_wifi)
                .setTitleText("Error de red")
                .setContentText("verifica tu conexión");
        dialog.show();
        return dialog;
    }

    public static SweetAlertDialog dialogServer(Context ctx) {
        SweetAlertDialog dialog = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.servidor)
                .setTitleText("Error de comunicación")
                .setContentText("intente nuevamente");
        dialog.show();
        return dialog;
    }

    public static String randomAlphaNumeric(int count) {
        StringBuilder builder = new StringBuilder();
        // count-- > 0 runs exactly count times, so 3 gives three characters. Zero or a negative
        // count gives "".
        while (count-- > 0) {
            // Math.random() lies in [0, 1), so the index runs from 0 to 61 and never reaches the
            // length.
            builder.append(ALPHA_NUMERIC.charAt((int) (Math.random() * ALPHA_NUMERIC.length())));
        }
        return builder.toString();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable without an intrinsic size reports -1, and createBitmap throws for a width or
        // height of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // BigInteger(1, ...) reads the 16 bytes as a positive number, and %032x pads with
            // zeros. A digest that starts with 0x0a therefore still gives 32 hex digits beginning
            // "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Names of the pending image batches among files: CVT_<id> and RONDIN_<id>.
     */
    public static List<String> getListFiles(File[] files) {
        List<String> list = new ArrayList<>();
        // files must not be null. File.listFiles returns null for a folder it cannot read.
        for (File file : files) {
            // matches requires the whole name to fit. "CVT_12" and "RONDIN_7" pass, while
            // "CVT_12.jpg" and "CVT_" do not.
            if (file.getName().matches("(CVT|RONDIN)_\\d+")) {
                list.add(file.getName());
            }
        }
        return list;
    }

    /**
     * True when the fine location permission is NOT granted.
     */
    public static boolean checkPermissionLocation() {
        return ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    public static String revertB64(String text) throws UnsupportedEncodingException {
        return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
    }

    public static Bitmap redimensionarImagenMaximo(Bitmap bitmap, float newWidth, float newHeigth) {
        Matrix matrix = new Matrix();
        // The factors aim at the exact size, so the aspect ratio changes unless the two ratios
        // match. Example: 400x200 resized to 200 by 50 scales by 0.5 and 0.25.
        matrix.postScale(newWidth / bitmap.getWidth(), newHeigth / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * A Snackbar on coll with the given background and text colours.
     */
    public static void message(CoordinatorLayout coll, String text, int backgroundColor, int textColor, int duration) {
        Snackbar snackbar = Snackbar.make(coll, text, duration);
        snackbar.getView().setBackgroundColor(backgroundColor);
        snackbar.setTextColor(textColor);
        snackbar.show();
    }

    /**
     * Downloads the recognition image of official index, keeps it on the cached list, then calls
     * onLoad (also when the download fails).
     */
    public static void ConvertImage(String url, final int index, final countImage listener) {
        // Volley delivers these listeners on the main thread by default. A max width and height of
        // 0 ask for the image at full size.
        Request.getmRequestQueue().add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // index must still be inside the image list when the response arrives, or get
                // throws. The whole file is saved after every image.
                OfficialsFile.Instance().getImageList().get(index).setBitmap(bitmap);
                OfficialsFile.Instance().save();
                listener.onLoad();
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed download still calls onLoad so the caller's count completes, and the
                // entry keeps its old bitmap.
                listener.onLoad();
            }
        }));
    }

    /**
     * Same as ConvertImage for the key holders of DataUsersFile.
     */
    public static void ConvertImgUser(String url, final int index, final countImage listener) {
        Request.getmRequestQueue().add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                DataUsersFile.Instance().getImageList().get(index).setBitmap(bitmap);
                DataUsersFile.Instance().save();
                listener.onLoad();
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onLoad();
            }
        }));
    }
}
