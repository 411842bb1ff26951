/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers. The colour wheel view: hue around the wheel, saturation out
 * from the centre, drawn by a WheelRenderer; a touch picks the nearest drawn colour, the lightness and alpha
 * sliders set the rest.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorWheelView extends View {

    /** Listeners told of every colour change. */
    public final List<WheelColorListener> colorListeners = new ArrayList<>();
    /** The colour slots the dialog edits, and the index of the one being edited. */
    public Integer[] colors;
    public int colorIndex;

    private WheelRenderer renderer;
    private int density = 10;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;

    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF9E9E9E);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** How many rings of colour dots the wheel draws. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.attachWheel(this);
        slider.setColor(pickedColor());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.attachWheel(this);
        slider.setColor(pickedColor());
    }

    /** Moves the selection to the given colour; updateSliders also moves the sliders to it. */
    public void setColor(int color, boolean updateSliders) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        if (updateSliders) updateSliders();
        colorChanged();
    }

    public int pickedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[] {hue, saturation, lightness});
    }

    /** Called by the lightness slider. */
    public void lightnessMoved(float lightness) {
        this.lightness = lightness;
        if (alphaSlider != null) alphaSlider.setColor(pickedColor());
        colorChanged();
    }

    /** Called by the alpha slider. */
    public void alphaMoved(float alpha) {
        this.alpha = alpha;
        colorChanged();
    }

    private void updateSliders() {
        if (lightnessSlider != null) lightnessSlider.setColor(pickedColor());
        if (alphaSlider != null) alphaSlider.setColor(pickedColor());
    }

    private void colorChanged() {
        int color = pickedColor();
        if (colors != null && colorIndex >= 0 && colorIndex < colors.length) colors[colorIndex] = color;
        for (WheelColorListener listener : colorListeners) {
            listener.onWheelColor(color);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = width;
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius();
        if (radius <= 0 || renderer == null) return;
        float cx = centerX();
        float cy = centerY();
        renderer.draw(canvas, cx, cy, radius, density, lightness, alpha);
        if (showBorder) canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);

        // The selection: a ring filled with the chosen colour where its hue and saturation sit on the wheel.
        float wheelRadius = renderer.wheelRadius(radius, density);
        double angle = Math.toRadians(hue);
        float x = cx + (float) (Math.cos(angle) * saturation * wheelRadius);
        float y = cy - (float) (Math.sin(angle) * saturation * wheelRadius);
        float dotRadius = radius / (density * 2f);
        selectionPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setColor(pickedColor());
        canvas.drawCircle(x, y, dotRadius * 1.4f, selectionPaint);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(dotRadius * 0.35f);
        selectionPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, dotRadius * 1.4f, selectionPaint);
        selectionPaint.setStrokeWidth(dotRadius * 0.12f);
        selectionPaint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, y, dotRadius * 1.6f, selectionPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (renderer == null) return false;
                float[] hs = renderer.nearest(event.getX(), event.getY());
                if (hs != null) {
                    hue = hs[0];
                    saturation = hs[1];
                    updateSliders();
                    colorChanged();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
