/*
 * Tests the tattoo sticker panel. Each test opens the objects panel, a category button fills the
 * gallery, and clicking a gallery item puts that tattoo on the sticker view. Touches on the
 * sticker then move it or scale it. Colours are compared by sampling the source drawable and the
 * rendered sticker, so the sampled pixel must differ between tattoos for the checks to mean
 * anything.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TattooTest {
    private InnovFunEditingActivity editor;
    private Gallery gallery;
    private View sticker;

    @Before
    public void openObjects() throws Exception {
        editor = AppStart.openTwoColours();
        AppStart.click(editor.findViewById(R.id.img_objects));
        gallery = editor.findViewById(R.id.object_gallery);
        sticker = editor.findViewById(R.id.sticker_view);
    }

    /**
     * Tattoo numbers in the drawable names start at 1, and the pixel at (32, 32) is the sample, so
     * each drawable must be at least 33 pixels square. A name with no matching drawable makes the
     * test fail.
     */
    private int tattooColour(String category, int number) {
        int id = editor.getResources().getIdentifier("news_app_" + category + "_tattoo_" + number, "drawable",
                editor.getPackageName());
        return BitmapFactory.decodeResource(editor.getResources(), id).getPixel(32, 32);
    }

    /**
     * This renders the sticker view and samples its middle row at dx pixels from the centre; 0
     * means transparent.
     */
    private int stickerPixel(int dx) {
        Bitmap shown = AppStart.render(sticker);
        return shown.getPixel(shown.getWidth() / 2 + dx, shown.getHeight() / 2);
    }

    @Test
    public void theThirdNeckTattooGoesOnThePhotoAndADragMovesIt() {
        // The beard button shows the neck tattoos, and gallery position 2 is neck tattoo 3 because
        // numbering is one-based.
        AppStart.click(editor.findViewById(R.id.img_object_beard));
        gallery.performItemClick(null, 2, 2);
        int neck3 = tattooColour("neck", 3);
        assertEquals(neck3, stickerPixel(0));

        // After a 60-pixel drag to the right, the tattoo's colour sits 60 pixels right of centre
        // and the centre is left transparent.
        AppStart.drag(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f,
                sticker.getWidth() / 2f + 60, sticker.getHeight() / 2f);
        assertEquals(neck3, stickerPixel(60));
        assertEquals(0, stickerPixel(0));

        AppStart.click(editor.findViewById(R.id.back_object));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rel_control).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.rel_gallery).getVisibility());
    }

    /**
     * This builds a two-pointer event centred on the sticker, with the fingers span pixels apart.
     * For example, span 40 puts them at centre - 20 and centre + 20, matching the ACTION_DOWN at
     * centre - 20 so that the first finger does not jump. The obtain arguments set the two
     * pointers with zero times, meta state and flags, and a precision of 1.
     */
    private MotionEvent twoFingers(int action, float span) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            at[i].x = sticker.getWidth() / 2f + (i == 0 ? -span : span) / 2;
            at[i].y = sticker.getHeight() / 2f;
        }
        return MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingersScaleTheTattoo() {
        gallery.performItemClick(null, 0, 0);
        int wrist1 = tattooColour("wrist", 1);
        assertEquals(0, stickerPixel(50));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sticker.getWidth() / 2f - 20,
                sticker.getHeight() / 2f, 0));
        // Pointer index 1 goes into the action's index bits, and the spread then grows from 40 to
        // 120, three times wider.
        sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40));
        sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 120));
        // Before scaling, a point 50 pixels from the centre showed nothing; after the wider spread
        // it is covered by the wrist tattoo.
        assertEquals(wrist1, stickerPixel(50));
        assertEquals(wrist1, stickerPixel(0));
    }

    @Test
    public void eachCategoryShowsAndAppliesItsOwnTattoosInOrder() {
        // The arrays line up by index: the hair, beard, glasses and hat buttons show the wrist,
        // neck, back and shoulder sets, with 40, 46, 40 and 54 items.
        int[] buttons = {R.id.img_object_hair, R.id.img_object_beard, R.id.img_object_glasses, R.id.img_object_hat};
        String[] names = {"wrist", "neck", "back", "shoulder"};
        int[] counts = {40, 46, 40, 54};
        for (int c = 0; c < 4; c++) {
            AppStart.click(editor.findViewById(buttons[c]));
            assertEquals(names[c], counts[c], gallery.getAdapter().getCount());
            for (int i = 0; i < counts[c]; i++) {
                int expected = tattooColour(names[c], i + 1);
                // Each gallery item's image and the sticker shown after clicking it must both
                // match the drawable with number i + 1, so order and count are checked together.
                ImageView item = (ImageView) gallery.getAdapter().getView(i, null, gallery);
                assertEquals(names[c] + i, expected, ((BitmapDrawable) item.getDrawable()).getBitmap().getPixel(32, 32));
                gallery.performItemClick(null, i, i);
                assertEquals(names[c] + i, expected, stickerPixel(0));
            }
        }
        // If two tattoos shared the sampled colour, the per-item checks could pass for the wrong
        // tattoo.
        assertNotEquals(tattooColour("wrist", 1), tattooColour("wrist", 2));
    }
}
