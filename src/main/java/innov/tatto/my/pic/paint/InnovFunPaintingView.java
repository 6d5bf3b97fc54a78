/*
 * Keeps strokes as two parallel lists, with a path and the paint it began with at the same index.
 * A touch-down adds a pair, moves extend the newest path, and onDraw replays every pair in order,
 * oldest underneath.
 */
package innov.tatto.my.pic.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import innov.tatto.my.pic.InnovFunEditingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws finger strokes over the photo, each in the colour and width set when it began.
 */
public class InnovFunPaintingView extends View {
    private final List<Path> paths = new ArrayList<Path>();
    private final List<Paint> paints = new ArrayList<Paint>();
    /**
     * Colour and width only apply to strokes begun after they are set.
     */
    private int paintColor = Color.BLACK;
    private float strokeWidth = 10;

    public InnovFunPaintingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    /**
     * Action 0 removes the newest stroke, action 2 removes them all.
     */
    public void applyAction(int action) {
        // Undo with no strokes does nothing, and any other action only redraws.
        if (action == 0 && !paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            // Both lists shrink together so their indexes keep matching.
            paints.remove(paints.size() - 1);
        } else if (action == 2) {
            paths.clear();
            paints.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is unmasked, so second-finger down and up events fall to default and add
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A fresh paint per stroke, so later colour or width changes leave finished
                // strokes as drawn.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(paintColor);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                paints.add(paint);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Straight segments join each touch point, and round joins and caps smooth the
                // corners.
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Undo code 1 (the front layer) takes the newest stroke off.
                InnovFunEditingActivity.undoStack.push(1);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
