/*
 * Checks the Done path: the editor saves what rel_main shows, closes, and starts the share screen
 * with the file's path in extra "message". The share screen shows that file and sends it as a
 * content URI. Each save gets a new file from a counter kept in preferences.
 */
package innov.tatto.my.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    /** Done on the editor, which closes: the intent of the share screen that it opens. */
    private static Intent save(InnovFunEditingActivity editor) {
        Intent share = AppStart.done(editor);
        // Done must also close the editor.
        assertTrue(editor.isFinishing());
        return share;
    }

    @Test
    public void doneSavesWhatTheEditorShowsAndTheShareScreenShowsAndSendsIt() throws Exception {
        InnovFunEditingActivity editor = AppStart.openTwoColours();
        View main = editor.findViewById(R.id.rel_main);
        Bitmap screen = AppStart.render(main);
        Intent share = save(editor);
        File file = new File(share.getStringExtra("message"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved image is the layer at its own size.
        assertEquals(main.getWidth(), saved.getWidth());
        assertEquals(main.getHeight(), saved.getHeight());
        // A red pixel near the left and a blue one near the right must match the screen.
        assertEquals(screen.getPixel(10, 10), saved.getPixel(10, 10));
        assertEquals(screen.getPixel(main.getWidth() - 10, 10), saved.getPixel(main.getWidth() - 10, 10));

        InnovFunShareActivity shareScreen = Robolectric.buildActivity(InnovFunShareActivity.class, share).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) shareScreen.findViewById(R.id.img_share)).getDrawable()).getBitmap();
        assertEquals(saved.getPixel(10, 10), shown.getPixel(10, 10));
        AppStart.click(shareScreen.findViewById(R.id.btn_share));
        // The share button starts a chooser, and the send intent is inside it as EXTRA_INTENT.
        Intent send = shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Same length through the provider shows it serves the saved file itself.
        assertEquals(file.length(), shareScreen.getContentResolver().openFileDescriptor(uri, "r").getStatSize());
    }

    @Test
    public void eachSaveGetsItsOwnFileAlsoAfterTheEditorIsOpenedAgain() throws Exception {
        String first = save(AppStart.openTwoColours()).getStringExtra("message");
        // A new editor each time, so the count must outlive the editor instance.
        String second = save(AppStart.openTwoColours()).getStringExtra("message");
        assertNotEquals(first, second);
        assertTrue(new File(first).isFile());
        assertTrue(new File(second).isFile());
        // Two saves leave the counter at 2 in preferences "add".
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("add", Context.MODE_PRIVATE)
                .getInt("counter", 0));
    }
}
