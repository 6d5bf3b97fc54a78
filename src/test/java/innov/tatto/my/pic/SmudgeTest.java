/*
 * Tests the smudge tool on the two-colour test photo by dragging across the middle row, where the
 * red half meets the blue half. Each test reads pixels from three places: the bitmap the photo
 * view shows, the resized source bitmap and the editor's saved image. Comparing them shows whether
 * a stroke changed the screen, the source or the saved result.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmudgeTest {
    private InnovFunEditingActivity editor;
    private View layer;
    /**
     * This is the centre of the square image: for an imageSize of 320 it is 160, so the shared
     * stroke runs from x 100 to x 220.
     */
    private int middle;

    @Before
    public void open() throws Exception {
        editor = AppStart.openTwoColours();
        layer = editor.findViewById(R.id.rel_smudge);
        middle = InnovFunPhotoResizeActivity.imageSize / 2;
    }

    private Bitmap photo() {
        return ((BitmapDrawable) InnovFunEditingActivity.photoImage.getDrawable()).getBitmap();
    }

    /** From the red half across the border into the blue half, along the middle row. */
    private void strokeAcrossTheBorder() {
        AppStart.drag(layer, middle - 60, middle, middle + 60, middle);
    }

    @Test
    public void smudgeSmearsAlongThePathAndTheEraserBringsThePhotoBack() {
        AppStart.click(editor.findViewById(R.id.img_smulge));
        assertEquals(View.VISIBLE, layer.getVisibility());
        strokeAcrossTheBorder();
        // Points 10 and 40 pixels into the blue half must have picked up red that the stroke
        // carried across.
        for (int dx : new int[]{10, 40}) {
            int smeared = photo().getPixel(middle + dx, middle);
            assertTrue(Color.red(smeared) > 0);
        }
        // The row 60 pixels above the stroke stays blue, and the resized bitmap stays blue on the
        // stroke itself, so the smear is drawn onto a bitmap other than the source.
        assertEquals(Color.BLUE, photo().getPixel(middle + 20, middle - 60));
        assertEquals(Color.BLUE, InnovFunPhotoResizeActivity.resizedBitmap.getPixel(middle + 20, middle));

        AppStart.click(editor.findViewById(R.id.img_eraser));
        AppStart.drag(layer, middle + 40, middle, middle + 60, middle);
        // The eraser stroke covers only x +40 to +60, so the saved image is blue again at +40,
        // while +10 still matches the smeared photo.
        Bitmap saved = AppStart.saved(editor);
        assertEquals(Color.BLUE, saved.getPixel(middle + 40, middle));
        assertEquals(photo().getPixel(middle + 10, middle), saved.getPixel(middle + 10, middle));
        assertNotEquals(Color.BLUE, saved.getPixel(middle + 10, middle));
    }

    @Test
    public void touchesChangeNothingWhileSmudgeIsOff() {
        strokeAcrossTheBorder();
        // With no tool chosen, the view still shows the very same resized bitmap object.
        assertSame(InnovFunPhotoResizeActivity.resizedBitmap, photo());

        AppStart.click(editor.findViewById(R.id.img_paint));
        // Smudge is refused while paint is the active tool; the toast shows this, and the later
        // stroke leaves the bitmap untouched.
        AppStart.click(editor.findViewById(R.id.img_smulge));
        assertEquals("You can't apply Smudge now", ShadowToast.getTextOfLatestToast());
        strokeAcrossTheBorder();
        assertSame(InnovFunPhotoResizeActivity.resizedBitmap, photo());
    }

    @Test
    public void theBrushSizeBoundsTheChange() {
        AppStart.click(editor.findViewById(R.id.img_smulge));
        ((SeekBar) editor.findViewById(R.id.seek_eraser)).setProgress(5);
        strokeAcrossTheBorder();
        assertNotEquals(Color.BLUE, photo().getPixel(middle + 20, middle + 4));
        assertEquals(Color.BLUE, photo().getPixel(middle + 20, middle + 7));
        assertEquals(Color.BLUE, photo().getPixel(middle + 20, middle - 7));
    }
}
