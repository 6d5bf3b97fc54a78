/*
 * Checks the editor's confirmation dialogs. For reset, No keeps the smudged photo and the strokes,
 * while Yes brings back the launcher's resized bitmap itself with an empty glass and undo stack.
 * Back asks before leaving, while the home button leaves at once.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResetLeaveTest {
    private InnovFunEditingActivity editor;

    @Before
    public void open() throws Exception {
        editor = AppStart.openTwoColours();
    }

    private void answer(int button) {
        // Fails if the dialog is not showing before the button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        AppStart.click(dialog.getButton(button));
    }

    private Object photo() {
        // The bitmap shown now, compared by identity with the original.
        return ((BitmapDrawable) InnovFunEditingActivity.photoImage.getDrawable()).getBitmap();
    }

    @Test
    public void resetAsksThenYesShowsTheOriginalPhotoWithNoStrokesAndNoKeepsThem() {
        // Half the photo side, where the red and blue halves meet.
        int middle = InnovFunPhotoResizeActivity.imageSize / 2;
        AppStart.click(editor.findViewById(R.id.img_smulge));
        // A 120-pixel drag across the colour border, and this first change swaps in a copy of the
        // photo.
        AppStart.drag(editor.findViewById(R.id.rel_smudge), middle - 60, middle, middle + 60, middle);
        AppStart.click(editor.findViewById(R.id.img_paint));
        View glass = editor.findViewById(R.id.view_glass);
        AppStart.drag(glass, 20, 50, glass.getWidth() - 20, 50);
        int stroke = AppStart.render(glass).getPixel(middle, 50);
        assertNotEquals(0, stroke);

        shadowOf(editor).clickMenuItem(R.id.action_reset);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Still the copy, so No undid nothing.
        assertNotSame(InnovFunPhotoResizeActivity.resizedBitmap, photo());
        assertEquals(stroke, AppStart.render(glass).getPixel(middle, 50));

        shadowOf(editor).clickMenuItem(R.id.action_reset);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The very object the launcher made, not an equal copy.
        assertSame(InnovFunPhotoResizeActivity.resizedBitmap, photo());
        assertEquals(0, AppStart.render(glass).getPixel(middle, 50));
        assertTrue(InnovFunEditingActivity.undoStack.isEmpty());
        // The main layer is down to four children.
        assertEquals(4, ((android.view.ViewGroup) editor.findViewById(R.id.rel_main)).getChildCount());
    }

    @Test
    public void backAsksBeforeLeavingAndHomeLeaves() throws Exception {
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        // No dismisses the dialog and the editor stays.
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());

        // A second editor, since the first is already finishing.
        InnovFunEditingActivity other = AppStart.openTwoColours();
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
