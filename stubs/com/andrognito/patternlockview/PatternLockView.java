/*
 * Stand-in for the com.andrognito.patternlockview library (PatternLockView), which no registry here serves.
 * A small working version written from this project's callers, with only the members they use: a 3 x 3 grid of
 * dots drawn on the canvas and drawn on by touch, reporting to app.patternlock.listener.PatternCallback.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.patternlock.listener.PatternCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternLockView extends View {

    /** Dots per row and per column. */
    public static final int DOT_COUNT = 3;

    private static final int NORMAL_COLOR = Color.WHITE;
    private static final int CORRECT_COLOR = 0xFF4CAF50;
    private static final int WRONG_COLOR = 0xFFF4511E;

    /** One dot of the grid: k is its row, l its column. Stored as JSON by Gson, so plain fields only. */
    public static class Dot {
        public int k;
        public int l;

        public Dot(int row, int column) {
            this.k = row;
            this.l = column;
        }
    }

    /**
     * The grid is always 3 by 3 here, while the library lets the dot count be set, with 3 only as
     * its default.
     */
    private final Dot[][] dots = new Dot[DOT_COUNT][DOT_COUNT];
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternCallback> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** -1 while drawing or not yet judged, 0 correct, 2 wrong. */
    private int viewMode = -1;
    private boolean inStealthMode;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        // Layout attributes go to View only and none are read here, unlike the library, which
        // takes its state colours and sizes from them.
        super(context, attrs);
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                dots[row][column] = new Dot(row, column);
            }
        }
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void addPatternLockListener(PatternCallback listener) {
        listeners.add(listener);
    }

    /** A copy of the dots drawn so far, in drawing order. */
    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    /** Clears the drawn pattern and tells the listeners. */
    public void clearPattern() {
        clearSelection();
        for (PatternCallback listener : listeners) {
            listener.onReset();
        }
        invalidate();
    }

    /** 0 shows the pattern as correct, 2 as wrong. */
    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    /** In stealth mode neither the path nor the chosen dots are shown. */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    private void clearSelection() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        drawing = false;
        viewMode = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    private float cellSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        float cell = cellSize();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell * DOT_COUNT) / 2f;
        return left + cell * column + cell / 2f;
    }

    private float centerY(int row) {
        float cell = cellSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell * DOT_COUNT) / 2f;
        return top + cell * row + cell / 2f;
    }

    /** The not yet chosen dot under (x, y), or null. */
    private Dot dotAt(float x, float y) {
        float hitRadius = cellSize() * 0.35f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (!selected[row][column] && dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return dots[row][column];
                }
            }
        }
        return null;
    }

    /**
     * Only the dot under the touch is added here, while the library also adds an unchosen dot
     * lying halfway between the last chosen dot and the new one.
     */
    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        if (dot == null) return;
        selected[dot.k][dot.l] = true;
        pattern.add(dot);
        List<Dot> progress = getPattern();
        for (PatternCallback listener : listeners) {
            listener.onProgress(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearSelection();
                drawing = true;
                for (PatternCallback listener : listeners) {
                    listener.onStart();
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) return false;
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) return false;
                addDotAt(event.getX(), event.getY());
                drawing = false;
                if (!pattern.isEmpty()) {
                    List<Dot> complete = getPattern();
                    for (PatternCallback listener : listeners) {
                        listener.onComplete(complete);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0) return;
        int color = viewMode == 2 ? WRONG_COLOR : viewMode == 0 ? CORRECT_COLOR : NORMAL_COLOR;

        if (!inStealthMode && !pattern.isEmpty()) {
            pathPaint.setColor(color);
            pathPaint.setAlpha(160);
            pathPaint.setStrokeWidth(cell * 0.05f);
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1);
                Dot to = pattern.get(i);
                canvas.drawLine(centerX(from.l), centerY(from.k), centerX(to.l), centerY(to.k), pathPaint);
            }
            if (drawing) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.l), centerY(last.k), touchX, touchY, pathPaint);
            }
        }

        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean chosen = selected[row][column] && !inStealthMode;
                dotPaint.setColor(chosen ? color : NORMAL_COLOR);
                canvas.drawCircle(centerX(column), centerY(row), cell * (chosen ? 0.12f : 0.07f), dotPaint);
            }
        }
    }
}
