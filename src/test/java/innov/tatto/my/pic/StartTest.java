/*
 * Checks how the app starts. A picked photo must reach the editor as a square, screen-wide bitmap,
 * and a file that is not an image, or a cancelled pick, must end with a toast and no editor.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void thePickedPhotoOpensInTheEditorAsASquareAsWideAsTheScreen() throws Exception {
        InnovFunEditingActivity editor = AppStart.openTwoColours();
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        // The resize step must size the image to the full screen width.
        assertEquals(width, InnovFunPhotoResizeActivity.imageSize);
        // The editor shows the same bitmap object the resize step produced, not a copy.
        assertSame(InnovFunPhotoResizeActivity.resizedBitmap,
                ((BitmapDrawable) InnovFunEditingActivity.photoImage.getDrawable()).getBitmap());
        RelativeLayout main = editor.findViewById(R.id.rel_main);
        assertEquals(width, main.getWidth());
        assertEquals(width, main.getHeight());
        assertEquals(4, main.getChildCount());
        // Height equals width here, so width / 2 is the middle row; points 10 pixels in from each
        // edge must show the red and blue halves.
        assertEquals(Color.RED, AppStart.render(main).getPixel(10, width / 2));
        assertEquals(Color.BLUE, AppStart.render(main).getPixel(width - 10, width / 2));
    }

    @Test
    public void aFileThatIsNoImageOrACancelledPickEndsWithAMessage() throws Exception {
        File text = File.createTempFile("notes", ".txt");
        try (FileWriter out = new FileWriter(text)) {
            out.write("no picture here");
        }
        // For a non-image, open gives null instead of an editor.
        assertNull(AppStart.open(text));
        assertEquals("That file is not an image", ShadowToast.getTextOfLatestToast());

        // setup() must have launched the photo picker for a result; the test answers it with
        // RESULT_CANCELED and no data intent.
        InnovFunPhotoResizeActivity start = Robolectric.buildActivity(InnovFunPhotoResizeActivity.class).setup().get();
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("No photo picked", ShadowToast.getTextOfLatestToast());
        // After a cancelled pick the start screen closes itself rather than staying open.
        assertTrue(start.isFinishing());
    }
}
