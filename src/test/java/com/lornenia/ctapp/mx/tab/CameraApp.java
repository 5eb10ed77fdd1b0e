package com.lornenia.ctapp.mx.tab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.lornenia.ctapp.mx.tab.Utils.TakePicture;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Plays the device's camera app for TakePicture: the screen asks the camera for a photo, the camera writes it to the
 * file the request names (EXTRA_OUTPUT) and answers RESULT_OK.
 */
public final class CameraApp {

    private CameraApp() {
    }

    /**
     * Takes the TakePicture screen that from has just started, with the camera permissions granted, through one photo.
     */
    public static void shoot(Activity from, BufferedImage photo) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertTrue("TakePicture opened", open != null && open.getComponent().getClassName().equals(TakePicture.class.getName()));
        try (ActivityController<TakePicture> controller = Robolectric.buildActivity(TakePicture.class, open).setup()) {
            Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
            File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            ImageIO.write(photo, "jpg", file);
            shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            file.delete();
        }
    }
}
