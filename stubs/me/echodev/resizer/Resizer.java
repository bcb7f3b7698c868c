// Stand-in for the Resizer library (me.echodev.resizer, JitPack com.github.hkk595:Resizer), because that library is
// not available here. Only the members the app calls: the constructor, setQuality, setSourceImage, getResizedFile.
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Resizer {

    /** The longer side of the output image is scaled down to at most this many pixels. */
    private static final int TARGET_LENGTH = 1080;

    private final File outputDir;
    private int quality = 80;
    private File sourceImage;

    public Resizer(Context context) {
        outputDir = new File(context.getCacheDir(), "Resizer");
    }

    /** Compression quality, 0–100. */
    public Resizer setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    /** Decodes the source image, scales it to the target length and writes it as a JPEG file. */
    public File getResizedFile() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(sourceImage.getAbsolutePath());
        if (bitmap == null) throw new IOException("Cannot decode image " + sourceImage);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer > TARGET_LENGTH) {
            float scale = (float) TARGET_LENGTH / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        // Uploads resize in parallel: another one may create the folder between the check and mkdirs.
        if (!outputDir.mkdirs() && !outputDir.isDirectory()) throw new IOException("Cannot create " + outputDir);
        String name = sourceImage.getName();
        int dot = name.lastIndexOf('.');
        File output = new File(outputDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (OutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            bitmap.recycle();
        }
        return output;
    }
}
