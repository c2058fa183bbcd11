/*
 * setItems replaces the string list and passes the index to select, which clamps it and redraws.
 * onDraw paints the selected value and up to two neighbours on each side. onTouchEvent turns
 * vertical drags into whole-row index changes and calls the subclass's onSelected on every finger
 * lift. Subclasses read selected or selectedText as the result.
 */
package com.example.utx.resver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The scroll wheel the alarm screen's year, month, day, hour and minute pickers share: a column of
 * values, the selected one large in the middle, its neighbours above and below. Dragging up or down
 * moves the selection one value per row height; lifting the finger reports the value to the picker.
 */
abstract class WheelPickerView extends View {
    protected final List<String> data = new ArrayList<String>();
    /**
     * Index into data. select keeps it within 0 to size minus 1, and sets it to 0 when data is
     * empty.
     */
    protected int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Y of the last applied step rather than of the last event, so short moves add up until they
     * cover a full row.
     */
    private float lastY;

    WheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Called when the finger lifts on a new value. */
    abstract void onSelected();

    void setItems(List<String> items, int index) {
        data.clear();
        data.addAll(items);
        // Out-of-range indexes are clamped, so an index past either end selects the first or last
        // entry.
        select(index);
    }

    void select(int index) {
        if (data.isEmpty()) {
            selected = 0;
        } else {
            // Example: with 12 items, index 15 becomes 11 and index -3 becomes 0.
            selected = Math.max(0, Math.min(data.size() - 1, index));
        }
        invalidate();
    }

    String selectedText() {
        // Returns an empty string when there are no items, because selected would then index an
        // empty list.
        return data.isEmpty() ? "" : data.get(selected);
    }

    /**
     * Both ends are inclusive: range(0, 59) gives 60 entries, "0" to "59", with no zero padding.
     */
    static List<String> range(int from, int to) {
        List<String> items = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            items.add(Integer.toString(i));
        }
        return items;
    }

    private float rowHeight() {
        // Five rows share the height, so a 400 px view has 80 px rows. Before layout the height is
        // 0, and the floor of 1 keeps the divisions in onTouchEvent finite.
        return Math.max(1, getHeight() / 5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is 160 dp in pixels, for example 480 px at density 3. resolveSize
        // lets the parent's spec cap or replace it.
        int height = (int) (160 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centre = getHeight() / 2f;
        // Offsets -2 to 2 fill the five rows. Positions past either end of the list are skipped,
        // leaving those rows blank.
        for (int offset = -2; offset <= 2; offset++) {
            int i = selected + offset;
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // The centre value is drawn at 0.7 of a row, the others at 0.5.
            paint.setTextSize(offset == 0 ? row * 0.7f : row * 0.5f);
            paint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down to centre the glyphs on the row's middle.
            float y = centre + offset * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true on down is what makes the view receive the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen.
                float moved = event.getY() - lastY;
                if (Math.abs(moved) >= rowHeight()) {
                    // The cast truncates toward zero. With 80 px rows, a 170 px drag gives 2 steps
                    // and a -90 px drag gives -1.
                    int steps = (int) (moved / rowHeight());
                    // Dragging down lowers the index, bringing earlier values to the centre.
                    select(selected - steps);
                    // Only the rows used up are added to lastY, so the 170 px example carries 10
                    // px into the next move.
                    lastY += steps * rowHeight();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Runs on every lift, even when no step happened. A cancelled gesture falls to the
                // default branch and reports nothing.
                onSelected();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
