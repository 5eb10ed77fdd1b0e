// Stand-in for the ImageZipper library (com.developers.imagezipper), which no registry here
// serves: scales an image file down to fit the maximum width and height (keeping its proportions,
// never enlarging) and recompresses it as JPEG at the given quality, with Bitmap.
package com.developers.imagezipper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageZipper {

    private final Context context;
    private int quality = 80;
    private int maxWidth = 612;
    private int maxHeight = 816;

    public ImageZipper(Context context) {
        this.context = context;
    }

    public ImageZipper setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageZipper setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageZipper setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /**
     * Writes the compressed image to the cache folder under the same name and returns that file.
     */
    public File compressToFile(File imageFile) throws IOException {
        File compressed = new File(context.getCacheDir(), imageFile.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            scaled(imageFile).compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return compressed;
    }

    public Bitmap compressToBitmap(File imageFile) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled(imageFile).compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private Bitmap scaled(File imageFile) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Cannot read image " + imageFile);
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
