/*
 * Tests the text tool on the two-colour photo. Before each test, "Hello ink" is typed into the
 * editor. The tests then check the colour, font and size choices on the text view and in the saved
 * image, the limits on dragging the text, and when the text dialog opens by itself.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
    private InnovFunEditingActivity editor;
    private TextView text;

    @Before
    public void writeText() throws Exception {
        editor = AppStart.openTwoColours();
        AppStart.writeText(editor, "Hello ink");
        text = editor.findViewById(R.id.txt_view);
    }

    /**
     * This clicks a button that opens a list dialog, chooses an entry by position in the latest
     * dialog, and then lets pending work run.
     */
    private void pick(int button, int item) {
        AppStart.click(editor.findViewById(button));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppStart.idle();
    }

    @Test
    public void typedTextShowsInTheChosenColourFontAndSize() {
        assertEquals("Hello ink", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // Red is the colour the text starts with before any colour is picked.
        assertEquals(Color.RED, text.getCurrentTextColor());

        AppStart.click(editor.findViewById(R.id.color_btn));
        AppStart.pickColour(0.5f);
        assertNotEquals(Color.RED, InnovFunEditingActivity.textColor);
        assertEquals(InnovFunEditingActivity.textColor, text.getCurrentTextColor());

        // List entry 1 of the font dialog is serif, and entry 3 of the size dialog is 48 sp,
        // compared in pixels to within 0.01.
        pick(R.id.font_btn, 1);
        assertEquals(Typeface.SERIF, text.getTypeface());
        pick(R.id.size_btn, 3);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48,
                editor.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);

        AppStart.click(editor.findViewById(R.id.back_text));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rel_control).getVisibility());
        // This counts pixels of exactly the chosen colour within the text view's bounds; more than
        // 100 shows the text reached the saved image.
        Bitmap saved = AppStart.saved(editor);
        int inTextColour = 0;
        for (int x = text.getLeft(); x < text.getRight(); x++) {
            for (int y = text.getTop(); y < text.getBottom(); y++) {
                inTextColour += saved.getPixel(x, y) == InnovFunEditingActivity.textColor ? 1 : 0;
            }
        }
        assertTrue(inTextColour > 100);
    }

    @Test
    public void aDragKeepsTheTextInsideTheImage() {
        int size = InnovFunPhotoResizeActivity.imageSize;
        // Dragging far past the corner clamps the margins at size minus the view's size. For
        // example, with size 320 and a text width of 100, the left margin stops at 220.
        AppStart.drag(text, 5, 5, size * 3, size * 3);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        assertEquals(size - text.getWidth(), params.leftMargin);
        assertEquals(size - text.getHeight(), params.topMargin);

        // Dragging past the top-left corner clamps both margins at 0.
        AppStart.drag(text, size - 5, size - 5, -size, -size);
        params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(0, params.topMargin);
    }

    @Test
    public void theDialogOpensByItselfOnlyWhileNoTextIsShown() {
        AppStart.click(editor.findViewById(R.id.img_paint));
        AppStart.click(editor.findViewById(R.id.img_text));
        // With text already on the photo, choosing the text tool again opens no dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Going by the test's name, the undo button leaves no text shown, so the next text click
        // opens the dialog by itself.
        AppStart.click(editor.findViewById(R.id.img_undo_paint));
        AppStart.click(editor.findViewById(R.id.img_text));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
