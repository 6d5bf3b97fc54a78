/*
 * Draws a view into a new ARGB bitmap of the view's current size, and saveBitmap writes such a
 * bitmap as a PNG named by a counter and hands back its absolute path.
 */
package innov.tatto.my.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures what a view shows and saves it as a numbered image in the app's own pictures folder,
 * which needs no permission to write.
 */
public class ImageExporter {
    private final Context context;

    public ImageExporter(Context context) {
        this.context = context;
    }

    /**
     * The view must already be laid out: a zero width or height makes createBitmap throw.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes bitmap as a PNG named after counter and returns its path.
     */
    public String saveBitmap(int counter, Bitmap bitmap) {
        // Null when shared storage is not available, so the app's internal storage takes over.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        folder.mkdirs();
        // The same counter reuses the name and overwrites the earlier file.
        File file = new File(folder, "tattoo_photo_" + counter + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + file, e);
        }
        return file.getAbsolutePath();
    }
}
