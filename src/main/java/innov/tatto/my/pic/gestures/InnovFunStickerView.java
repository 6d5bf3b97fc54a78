/*
 * Holds one bitmap with a centre point and a scale factor. setWaterMark resets both, onDraw
 * renders from them, and onTouchEvent updates them from finger motion, keeping the last finger
 * position and the pinch start between events.
 */
package innov.tatto.my.pic.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one tattoo over the photo: one finger moves it, two fingers scale it.
 */
public class InnovFunStickerView extends View {
    private Bitmap waterMark;
    /**
     * Centre of the tattoo in this view's coordinates.
     */
    private final PointF center = new PointF();
    private float scale = 1f;
    private float lastX, lastY, startSpan, startScale;

    public InnovFunStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows bitmap in place of the tattoo shown before, unscaled, centred on position, or on the
     * middle of this view when position is null.
     */
    public void setWaterMark(Bitmap bitmap, PointF position) {
        waterMark = bitmap;
        scale = 1f;
        if (position != null) {
            center.set(position);
        } else {
            // Before layout the size is zero, so the tattoo centres on the top-left corner.
            center.set(getWidth() / 2f, getHeight() / 2f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waterMark == null) {
            return;
        }
        canvas.save();
        // Moving the origin to the centre and drawing at minus half the size makes scaling grow
        // the tattoo around its middle.
        canvas.translate(center.x, center.y);
        canvas.scale(scale, scale);
        canvas.drawBitmap(waterMark, -waterMark.getWidth() / 2f, -waterMark.getHeight() / 2f, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (waterMark == null) {
            // With nothing shown, touches go on to the views beneath.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = scale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // A zero span, with both fingers on one spot, would divide by zero.
                    if (startSpan > 0) {
                        // Scale is relative to the pinch start: from span 100 at scale 1, fingers
                        // at span 150 give 1.5.
                        scale = startScale * span(event) / startSpan;
                    }
                } else {
                    center.offset(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays picks up the move from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        // Only the first two pointers count, so a third finger is ignored.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
