/*
 * Acts as the device's camera app in the tests: shoot takes the TakePicture screen a screen has
 * just started, writes the given image as a JPEG into the file its camera intent names, and
 * answers RESULT_OK. frame instead builds a face-camera Bitmap for a person record, using the
 * backend's face drawing. Both images are made with java.awt and encoded by ImageIO, so the app
 * decodes real JPEG bytes.
 */
package com.lornenia.ctapp.mx.tab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Backend;

/**
 * Plays the device's camera app for TakePicture: the screen asks the camera for a photo, the camera writes it to the
 * file the request names (EXTRA_OUTPUT) and answers RESULT_OK.
 */
public final class CameraApp {

    /**
     * A plain photo, for the screens that only need one taken.
     */
    public static final BufferedImage PHOTO = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);

    /**
     * Only static helpers; never instantiated.
     */
    private CameraApp() {
    }

    /**
     * Takes the TakePicture screen that from has just started, with the camera permissions granted, through one photo.
     */
    public static void shoot(Activity from, BufferedImage photo) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Only starts made from this activity are looked at, and the next one must be TakePicture
        // or the assertion fails.
        Intent open = shadowOf(from).getNextStartedActivity();
        assertTrue("TakePicture opened", open != null && open.getComponent().getClassName().equals(TakePicture.class.getName()));
        // Closing the controller when the block ends also ends the TakePicture screen, so none
        // stays alive after the photo.
        try (ActivityController<TakePicture> controller = Robolectric.buildActivity(TakePicture.class, open).setup()) {
            Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
            // The photo goes to the path of the Uri that TakePicture placed in EXTRA_OUTPUT.
            File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            ImageIO.write(photo, "jpg", file);
            shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
            // The result is processed before the file is deleted, so TakePicture can still read
            // it.
            shadowOf(Looper.getMainLooper()).idle();
            file.delete();
        }
    }

    /**
     * A frame of the face camera showing a person of the stand-in's seed (their "color" and "shape"): the face half
     * again as large as in any stored picture, off centre in a wider scene of the same wall.
     */
    public static Bitmap frame(JSONObject person) throws Exception {
        BufferedImage scene = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scene.createGraphics();
        g.setColor(new Color(236, 236, 230));
        g.fillRect(0, 0, 640, 480);
        // The face is drawn at 360×360 from (250, 90), covering x 250 to 610 and y 90 to 450 of
        // the 640×480 scene, so its centre (430, 270) is right of and below the scene's centre
        // (320, 240).
        g.drawImage(Backend.face(person.getString("color"), person.getString("shape")), 250, 90, 360, 360, null);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(scene, "jpg", jpeg);
        // The JPEG bytes are decoded by Android's BitmapFactory, so the app receives an ordinary
        // Bitmap.
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
    }
}
