/*
 * Stand-in for the cn.carbs IndicatorView library (not on Maven Central): a row of two cells
 * (0 = Gregorian, 1 = lunar in the app's use); tapping a cell selects it, colours it and calls the
 * listener with the old and the new index (the library's OnIndicatorChangedListener, obfuscated c.a).
 */
package cn.carbs.android.indicatorview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {

    /** OnIndicatorChangedListener.onIndicatorChanged(oldIndex, newIndex). */
    public interface c {
        void a(int oldIndex, int newIndex);
    }

    private static final int SELECTED = 0xFFFE8634;
    private static final int NORMAL = 0xFFDDDDDD;
    private int selected;
    private c listener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            View cell = new View(context);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        paint();
    }

    public void setOnIndicatorChangedListener(c listener) {
        this.listener = listener;
    }

    private void select(int index) {
        int old = selected;
        selected = index;
        paint();
        if (listener != null) {
            listener.a(old, index);
        }
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == selected ? SELECTED : NORMAL);
        }
    }
}
