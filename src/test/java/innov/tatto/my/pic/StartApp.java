/*
 * Opens the editor on a chosen file so a person can look at the result, and saves a PNG of the
 * whole window. This requires the photo system property, because without it the File constructor
 * gets null and throws a NullPointerException.
 */
package innov.tatto.my.pic;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, for a person to look at, not run by the plain test command:
 * mvn test -Dtest=StartApp -Dphoto=FILE starts the app, picks FILE and writes the editor's screen
 * to target/editor.png, or prints the app's message when FILE is no image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        InnovFunEditingActivity editor = AppStart.open(new File(System.getProperty("photo")));
        // A null editor means the app turned the file down, and the toast it showed says why.
        if (editor == null) {
            System.out.println("The app says: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // This relative path resolves against the working directory that Maven runs in.
        File png = new File("target/editor.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Rendering the decor view captures the whole window; PNG is lossless, so the quality
            // value 100 has no effect.
            AppStart.render(editor.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The editor's screen: " + png.getAbsolutePath());
    }
}
