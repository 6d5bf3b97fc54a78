/*
 * Checks the paint tool end to end on the two-colour photo. It covers strokes drawn by drags on
 * view_glass, colours picked through the dialog, the seek bar's width, and the undo button walking
 * the shared undo stack newest first, down to a limit.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintUndoTest {
    private InnovFunEditingActivity editor;
    private View glass;

    @Before
    public void openPaint() throws Exception {
        // Every test starts with the paint tool on.
        editor = AppStart.openTwoColours();
        AppStart.click(editor.findViewById(R.id.img_paint));
        glass = editor.findViewById(R.id.view_glass);
    }

    private void stroke(float y) {
        AppStart.drag(glass, 20, y, glass.getWidth() - 20, y);
    }

    private int glassPixel(int y) {
        // Reads the middle column, away from the stroke ends.
        return AppStart.render(glass).getPixel(glass.getWidth() / 2, y);
    }

    @Test
    public void twoStrokesInTwoColoursThenUndoLeavesTheFirst() {
        AppStart.click(editor.findViewById(R.id.rel_color));
        AppStart.pickColour(0);
        // The colour button's background shows the picked colour, which serves as the expected
        // ink.
        int first = ((ColorDrawable) editor.findViewById(R.id.rel_color).getBackground()).getColor();
        stroke(50);
        AppStart.click(editor.findViewById(R.id.rel_color));
        AppStart.pickColour(0.5f);
        int second = ((ColorDrawable) editor.findViewById(R.id.rel_color).getBackground()).getColor();
        assertNotEquals(first, second);
        stroke(150);
        assertEquals(first, glassPixel(50));
        assertEquals(second, glassPixel(150));
        // Each finished stroke pushed code 1.
        assertEquals(Arrays.asList(1, 1), InnovFunEditingActivity.undoStack);

        AppStart.click(editor.findViewById(R.id.img_undo_paint));
        assertEquals(first, glassPixel(50));
        // Zero is fully transparent, so the glass shows nothing there.
        assertEquals(0, glassPixel(150));
        Bitmap saved = AppStart.saved(editor);
        assertEquals(first, saved.getPixel(glass.getWidth() / 2, 50));
        // Under the removed stroke, the saved image shows the photo's blue right half.
        assertEquals(Color.BLUE, saved.getPixel(glass.getWidth() - 10, 150));
    }

    @Test
    public void theSeekBarSetsHalfItsValueAsTheStrokeWidth() {
        ((android.widget.SeekBar) editor.findViewById(R.id.seek_paint)).setProgress(61);
        // Half of progress 61 is about 30, so ink reaches about 15 pixels each side of the line:
        // 13 below is inside and 17 below is outside, clear of the soft edge.
        stroke(100);
        Bitmap shown = AppStart.render(glass);
        int x = glass.getWidth() / 2;
        assertTrue(Color.alpha(shown.getPixel(x, 100 + 13)) > 0);
        assertEquals(0, Color.alpha(shown.getPixel(x, 100 + 17)));
    }

    @Test
    public void undoTakesStrokesAndTextOffNewestFirstAndStopsAtTheLimit() {
        // Codes pushed are 1 for this stroke, 2 for the text, and 1 for the second stroke.
        stroke(50);
        AppStart.writeText(editor, "ink");
        AppStart.click(editor.findViewById(R.id.img_paint));
        stroke(150);
        View text = editor.findViewById(R.id.txt_view);
        View undo = editor.findViewById(R.id.img_undo_paint);

        AppStart.click(undo);
        assertEquals(0, glassPixel(150));
        assertEquals(View.VISIBLE, text.getVisibility());
        AppStart.click(undo);
        // The second undo hides the text rather than removing it.
        assertEquals(View.INVISIBLE, text.getVisibility());
        assertTrue(glassPixel(50) != 0);
        AppStart.click(undo);
        assertEquals(0, glassPixel(50));
        AppStart.click(undo);
        // The fourth click finds the stack empty, and the three undone codes sit on the redo stack
        // in the order taken.
        assertEquals(Arrays.asList(1, 2, 1), InnovFunEditingActivity.redoStack);

        // Code 0 hides a view added to the main layer, newest first, and counts toward the limit.
        RelativeLayout main = editor.findViewById(R.id.rel_main);
        for (int i = 0; i < 11; i++) {
            main.addView(new ImageView(editor));
            InnovFunEditingActivity.undoStack.push(0);
        }
        for (int i = 0; i < 11; i++) {
            AppStart.click(undo);
        }
        // Of eleven codes only ten are undone: child 4 stays shown, every later child hides, and
        // one code stays on the stack.
        assertEquals(View.VISIBLE, main.getChildAt(4).getVisibility());
        for (int i = 5; i < main.getChildCount(); i++) {
            assertEquals(View.INVISIBLE, main.getChildAt(i).getVisibility());
        }
        assertEquals(1, InnovFunEditingActivity.undoStack.size());
    }
}
