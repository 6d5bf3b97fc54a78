/*
 * Serves as the touch listener of the editor's smudge layer. Each touch maps from layer to photo
 * pixels, and the brush walks from the last point to it inside a pixel box around the segment. On
 * first use the shown photo is swapped for a mutable copy, which leaves the launcher's resized
 * bitmap as the original that the eraser reads.
 */
package innov.tatto.my.pic.smulge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import innov.tatto.my.pic.InnovFunEditingActivity;
import innov.tatto.my.pic.InnovFunPhotoResizeActivity;
import innov.tatto.my.pic.R;

/**
 * Smudges the photo shown in InnovFunEditingActivity.photoImage under the finger, dragging its
 * pixels along the path, or in eraser mode brings back the original photo's pixels there.
 */
public class SmudgeController implements View.OnTouchListener {
    private boolean smudgeEnabled, eraserMode;
    private int brushSize = 20;
    private float lastX, lastY;

    /**
     * With listenToSmudgeLayer, takes the touches of the activity's rel_smudge layer.
     */
    public SmudgeController(Context context, boolean listenToSmudgeLayer) {
        if (listenToSmudgeLayer) {
            ((Activity) context).findViewById(R.id.rel_smudge).setOnTouchListener(this);
        }
    }

    public void setSmudgeEnabled(boolean enabled) {
        smudgeEnabled = enabled;
    }

    public void setEraserMode(boolean eraser) {
        eraserMode = eraser;
    }

    /**
     * The brush's radius in photo pixels.
     */
    public void setBrushSize(int size) {
        brushSize = size;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false when off, so the layer's own handling gets the touch, and a zero-width
        // layer would divide by zero below.
        if (!smudgeEnabled || view.getWidth() == 0) {
            return false;
        }
        Bitmap photo = ((BitmapDrawable) InnovFunEditingActivity.photoImage.getDrawable()).getBitmap();
        if (photo == InnovFunPhotoResizeActivity.resizedBitmap || !photo.isMutable()) {
            // The original stays as it is: eraser and reset bring it back.
            photo = photo.copy(Bitmap.Config.ARGB_8888, true);
            InnovFunEditingActivity.photoImage.setImageBitmap(photo);
        }
        // Layer to photo scaling: on a 540-wide layer over a 1080-wide photo, a touch at x 100
        // lands on pixel 200.
        float x = event.getX() * photo.getWidth() / view.getWidth();
        float y = event.getY() * photo.getHeight() / view.getHeight();
        // A fresh touch starts its segment where it lands, so nothing is dragged in from the
        // previous touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        stroke(photo, lastX, lastY, x, y);
        lastX = x;
        lastY = y;
        InnovFunEditingActivity.photoImage.invalidate();
        return true;
    }

    /**
     * Walks the brush from (fromX, fromY) to (toX, toY) a pixel at a time. Each step lays the
     * pixels one step behind, nineteen twentieths strong, over those under the brush, or copies the
     * original's.
     */
    private void stroke(Bitmap photo, float fromX, float fromY, float toX, float toY) {
        // Negative sizes count as zero, which is a one-pixel brush.
        int r = Math.max(0, brushSize);
        // The box covers the segment plus the radius and a pixel of rounding slack, clipped to the
        // photo: from (10,10) to (30,10) with radius 20 it spans x 0 up to 52.
        int left = Math.max(0, (int) Math.min(fromX, toX) - r - 1);
        int top = Math.max(0, (int) Math.min(fromY, toY) - r - 1);
        int right = Math.min(photo.getWidth(), (int) Math.max(fromX, toX) + r + 2);
        int bottom = Math.min(photo.getHeight(), (int) Math.max(fromY, toY) + r + 2);
        int width = right - left, height = bottom - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, left, top, width, height);
        int[] original = null;
        if (eraserMode) {
            original = new int[width * height];
            // The original must have the photo's size, since the same box is read from it.
            InnovFunPhotoResizeActivity.resizedBitmap.getPixels(original, 0, width, left, top, width, height);
        }
        // About one step per pixel of length: a 20-pixel segment takes 20 steps, and a zero-length
        // one still takes one.
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(toX - fromX, toY - fromY)));
        for (int s = 1; s <= steps; s++) {
            int px = Math.round(fromX + (toX - fromX) * (s - 1) / steps) - left;
            int py = Math.round(fromY + (toY - fromY) * (s - 1) / steps) - top;
            int cx = Math.round(fromX + (toX - fromX) * s / steps) - left;
            int cy = Math.round(fromY + (toY - fromY) * s / steps) - top;
            // Each step reads from the pixels as they were before it, not from what it has just
            // written.
            int[] behind = original == null ? pixels.clone() : null;
            for (int dy = -r; dy <= r; dy++) {
                for (int dx = -r; dx <= r; dx++) {
                    int tx = cx + dx, ty = cy + dy, sx = px + dx, sy = py + dy;
                    if (dx * dx + dy * dy > r * r || tx < 0 || ty < 0 || tx >= width || ty >= height) {
                        continue;
                    }
                    int target = ty * width + tx;
                    if (original != null) {
                        pixels[target] = original[target];
                    } else if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
                        // Each pixel takes the one at the same offset from the previous brush
                        // centre.
                        pixels[target] = blend(behind[sy * width + sx], pixels[target]);
                    }
                }
            }
        }
        photo.setPixels(pixels, 0, width, left, top, width, height);
    }

    private static int blend(int carried, int under) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            // Each 8-bit channel, alpha included, is mixed separately: carried 255 over 0 gives
            // (255*19+0)/20 = 242. Equal inputs stay unchanged, so a touch-down without motion
            // leaves a smudged photo as it was.
            result |= (((carried >>> shift & 0xFF) * 19 + (under >>> shift & 0xFF)) / 20) << shift;
        }
        return result;
    }
}
