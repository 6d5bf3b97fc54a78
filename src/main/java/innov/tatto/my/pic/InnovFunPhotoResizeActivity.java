/*
 * Runs once per launch. onCreate opens the system chooser for any image, and onActivityResult
 * decodes the chosen one and scales it. It stores the result in static fields that the editor and
 * the smudge tool read, then starts the editor and closes itself.
 */
package innov.tatto.my.pic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.FileNotFoundException;

/**
 * The start: asks the system picker for a photo, scales it to a square as wide as the screen and
 * opens the editor on it.
 */
public class InnovFunPhotoResizeActivity extends AppCompatActivity {
    private static final int PICK_PHOTO = 1;
    /**
     * Side of the square photo in pixels, equal to the screen width.
     */
    public static int imageSize;
    /**
     * The smudge eraser reads its pixels as the original.
     */
    public static Bitmap resizedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first start, so a recreated screen does not open the picker again.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(Intent.createChooser(pick, "Pick a photo"), PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            Toast.makeText(this, "No photo picked", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Bitmap photo = null;
        try {
            photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
        } catch (FileNotFoundException e) {
            // Told below, as for a file that is no image.
        }
        if (photo == null) {
            Toast.makeText(this, "That file is not an image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageSize = ScreenUtils.getScreenWidth(this);
        // Both sides become the screen width, so the aspect ratio is not kept: on a
        // 1080-pixel-wide screen a 4000 by 3000 photo becomes 1080 by 1080.
        resizedBitmap = Bitmap.createScaledBitmap(photo, imageSize, imageSize, true);
        startActivity(new Intent(this, InnovFunEditingActivity.class));
        finish();
    }
}
