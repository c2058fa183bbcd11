/*
 * Progress bar that paints its current percentage as white text centred over the bar. setProgress
 * recomputes the label before handing the value to ProgressBar, and onDraw paints that label, so
 * text must already be set by setProgress before the first draw.
 */
package com.example.utx.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgress extends ProgressBar {
    String text;
    Paint paint;

    public MyProgress(Context context) {
        super(context);
        System.out.println("1");
        initPaint();
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        System.out.println("2");
        initPaint();
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.out.println("3");
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {

        setText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Centres the text bounds rather than the origin: for a width of 200 and bounds spanning 0
        // to 40, centerX is 20 and x becomes 80; y works the same way from the baseline-relative
        // bounds.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(text, x, y, paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        paint.setFlags(1);
    }

    private void setText(int progress) {
        // Multiplies before dividing so the integer result is a whole percentage: progress 37 with
        // max 120 gives 3700 / 120 = 30, shown as "30%". A max of 0 makes this division throw
        // ArithmeticException.
        int i = (int) ((progress * 100) / this.getMax());
        text = String.valueOf(i) + "%";
        System.out.println("text////////////////////////////////////////>>>>>>>>>>" + String.valueOf(i));
    }
}
