/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers: the common part of the lightness and alpha sliders, a
 * horizontal bar with a handle that touch moves between 0 and 1, each move handed to the colour wheel view.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class SliderBar extends View {

    protected ColorWheelView wheel;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private boolean showBorder;

    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected SliderBar(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF9E9E9E);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void attachWheel(ColorWheelView wheel) {
        this.wheel = wheel;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Takes the colour the bar shows and moves the handle to match it. */
    public abstract void setColor(int color);

    /** Draws the bar in the given rectangle. */
    protected abstract void paintBar(Canvas canvas, float left, float top, float right, float bottom);

    /** The colour of the handle at the current value. */
    protected abstract int handleColor();

    /** Hands the new value to the colour wheel view. */
    protected abstract void valueMoved(float value);

    private float handleRadius() {
        return Math.max(1f, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
    }

    private float barLeft() {
        return getPaddingLeft() + handleRadius();
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - handleRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = barLeft();
        float right = barRight();
        if (right <= left) return;
        float cy = getPaddingTop() + handleRadius();
        float barHalf = handleRadius() / 3f;
        paintBar(canvas, left, cy - barHalf, right, cy + barHalf);
        if (showBorder) canvas.drawRect(left, cy - barHalf, right, cy + barHalf, borderPaint);

        float x = left + value * (right - left);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(handleColor());
        canvas.drawCircle(x, cy, handleRadius() * 0.75f, handlePaint);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(handleRadius() * 0.15f);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, handleRadius() * 0.75f, handlePaint);
        if (showBorder) canvas.drawCircle(x, cy, handleRadius() * 0.85f, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = barRight() - barLeft();
                if (width <= 0) return false;
                value = Math.max(0f, Math.min(1f, (event.getX() - barLeft()) / width));
                if (wheel != null) valueMoved(value);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
