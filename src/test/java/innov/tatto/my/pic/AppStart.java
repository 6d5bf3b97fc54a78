/*
 * Test helpers that drive the real screens through Robolectric. open runs the launcher, answers
 * its chooser with a file URI, then builds the editor from the intent the launcher started. The
 * other helpers send clicks, touches and dialog answers, and each ends by running the main looper
 * so posted work has finished before the test checks.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a user does: the launcher, its picker answered with a file, then the editor it
 * opens. Also touches and pictures for the tests.
 */
final class AppStart {
    private AppStart() {
    }

    /** The editor opened on file, or null when the start opened none. */
    static InnovFunEditingActivity open(File file) {
        // setup runs create, start and resume, so the chooser intent has already been started.
        InnovFunPhotoResizeActivity start = Robolectric.buildActivity(InnovFunPhotoResizeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        Intent pick = shadow.getNextStartedActivity();
        // Delivers the pick as if the chooser returned the file, which runs the launcher's decode
        // and scale.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent editor = shadow.getNextStartedActivity();
        // The launcher finishes without starting the editor when the file does not decode.
        if (editor == null) {
            return null;
        }
        assertEquals(InnovFunEditingActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the same intent the launcher built.
        return Robolectric.buildActivity(InnovFunEditingActivity.class, editor).setup().get();
    }

    /** The editor opened on a photo whose left half is red and right half blue. */
    static InnovFunEditingActivity openTwoColours() throws IOException {
        // The launcher scales this to a square of the screen width, so the red and blue halves
        // still meet in the middle.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        // A real file, since the launcher reads the picked photo through the content resolver.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(file);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs what is queued on the main thread, such as dialogs shown and clicks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger from (x1, y1) to (x2, y2) in ten moves. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // All events share one down time, with event times one millisecond apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves land on even tenths: from x 20 to 120 they go 30, 40, and so on up to 120.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /**
     * Answers the colour dialog that is showing: a tap at height y (0 top, 1 bottom) of its hue bar,
     * full saturation and brightness, then OK.
     */
    static void pickColour(float hueY) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        tap(hue, hue.getWidth() / 2f, hue.getHeight() * hueY);
        tap(square, square.getWidth() - 1, 0);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void tap(View view, float x, float y) {
        // A zero-length drag: down, ten moves on the spot, and up.
        drag(view, x, y, x, y);
    }

    /** Opens the text tool, types text in the dialog that it opens, and presses Done. */
    static void writeText(InnovFunEditingActivity editor, String text) {
        click(editor.findViewById(R.id.img_text));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        click(dialog.findViewById(R.id.img_edit_done));
    }

    /** Done on the editor: the intent of the share screen that it opens. */
    static Intent done(InnovFunEditingActivity editor) {
        shadowOf(editor).clickMenuItem(R.id.action_done);
        return shadowOf(editor).getNextStartedActivity();
    }

    /** Done on the editor: the image file it saved, decoded. */
    static Bitmap saved(InnovFunEditingActivity editor) {
        // The share screen's intent carries the saved path in extra "message".
        return BitmapFactory.decodeFile(done(editor).getStringExtra("message"));
    }

    /** What view shows, drawn into a bitmap of its size. */
    static Bitmap render(View view) {
        // Draws the same way as ImageExporter.captureView, so renders and saved images compare
        // pixel for pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
