/*
 * Draws a corner ribbon: a filled shape rotated 45 degrees with centered text, sized from XML
 * attributes. loadAttributes reads sizes, text, colors and a gravity bit mask into fields.
 * onMeasure derives triangleSize from those sizes and reports a square. onDraw turns the canvas
 * about a point inside that square, fills the path from createPath, then draws the labels. Each
 * LabelText owns a TextPaint that updatePaint must refresh after its text, size or color changes.
 */
package com.example.utx.more;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.utx.R;

public class CornerLabelView extends View {
    private final LabelText primaryText = new LabelText();
    private final LabelText secondaryText = new LabelText();
    private static final float SQRT_2;
    private Paint backgroundPaint;
    private float cornerSize = 0;
    private float padding = 0;
    private float margin = 0;
    private boolean leftSlant = true;
    private boolean flipped = true;
    private boolean showSecondLabel = true;
    /**
     * Leg length in pixels, set in onMeasure and read by onDraw and createPath; it stays zero
     * until the first measure.
     */
    private int triangleSize;

    public CornerLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.loadAttributes(context, attrs);
    }

    public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.loadAttributes(context, attrs);
    }

    public CornerLabelView(Context context) {
        this(context, null);
    }

    /**
     * The chain ends in the three-argument constructor with defStyle -1, which calls
     * loadAttributes.
     */
    public CornerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index into the CornerLabelView styleable, and each dimension
        // default goes through dpToPx.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerLabelView);
        this.cornerSize = typedArray.getDimension(4, this.dpToPx(10.0F));
        this.padding = typedArray.getDimension(3, this.dpToPx(0.0F));
        this.margin = typedArray.getDimension(2, this.dpToPx(3.0F));
        this.primaryText.text = typedArray.getString(5);
        this.primaryText.textSize = typedArray.getDimension(7, this.dpToPx(12.0F));
        this.primaryText.color = typedArray.getColor(6, -1);
        // The paint is updated first so the measured bounds use the new text size.
        this.primaryText.updatePaint();
        this.primaryText.measureBounds();
        int bgColor = typedArray.getColor(0, 0x66000000);
        int gravity = typedArray.getInteger(1, 0);
        typedArray.recycle();
        // gravity bits: 1 = right side, 2 = bottom side, 4 = triangle shape
        this.leftSlant = (gravity & 1) == 0;
        this.flipped = (gravity & 2) == 0;
        this.showSecondLabel = (gravity & 4) > 0;
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(bgColor);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sum of the stacked sizes, truncated. At density 1 with the defaults, 10 + 0 + 3 + 12 + 0
        // gives 25, and 25 × 1.414 truncates to a 35-pixel square.
        this.triangleSize = (int)((float)((int)((this.cornerSize + this.padding + this.margin + this.primaryText.textSize + this.secondaryText.textSize))));
        int dimension = (int)(this.triangleSize * SQRT_2);
        this.setMeasuredDimension(dimension, dimension);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // l is triangleSize/√2, about 17.7 for 25. After this translate and the rotate, the path's
        // base from (-triangleSize, 0) to (triangleSize, 0) lies on the diagonal from the
        // bottom-left to the top-right corner. With gravity 4 the apex lands on the top-left
        // corner.
        float l = this.triangleSize / SQRT_2;
        canvas.save();
        canvas.translate(l, l);
        // The angle is -45 when flipped and leftSlant are equal, and 45 when they differ.
        canvas.rotate((float)(this.flipped?1:-1) * (float)(this.leftSlant?-45:45));
        canvas.drawPath(this.createPath(), this.backgroundPaint);
        this.primaryText.drawLabel(canvas, this.margin, this.flipped);
        if(this.showSecondLabel) {
            // The second line sits farther from the base than the first, by padding plus the first
            // text size.
            this.secondaryText.drawLabel(canvas, this.margin + this.padding + this.primaryText.textSize, this.flipped);
        }

        canvas.restore();
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5
        // + 0.5 = 5.
        return (int)(dp * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    private Path createPath() {
        Path path = new Path();
        path.moveTo((float)(-this.triangleSize), 0.0F);
        path.lineTo((float)this.triangleSize, 0.0F);
        int sign = this.flipped?-1:1;
        // With the flag set the path is a triangle whose apex is triangleSize from the base.
        // Otherwise it is a four-sided band whose far edge is the base shifted by offset in both x
        // and y.
        if(this.showSecondLabel) {
            path.lineTo(0.0F, (float)(sign * this.triangleSize));
        } else {
            // For example, margin 3, padding 0 and text size 12 give 15, which flipped makes -15.
            int offset = sign * (int)(this.padding + this.margin + this.primaryText.textSize);
            path.lineTo((float)this.triangleSize + (float)offset, (float)offset);
            path.lineTo((float)(-this.triangleSize) + (float)offset, (float)offset);
        }

        path.close();
        return path;
    }

    public CornerLabelView setText(String text) {
        this.primaryText.text = text;
        this.primaryText.updatePaint();
        // requestLayout re-runs onMeasure and redraws, whereas setTextColor below only
        // invalidates.
        this.requestLayout();
        return this;
    }

    public CornerLabelView setTextColor(int newColor) {
        this.primaryText.color = newColor;
        this.primaryText.updatePaint();
        this.invalidate();
        return this;
    }

    static {
        SQRT_2 = (float)Math.sqrt(2.0D);
    }

    static class LabelText {
        String text = "";
        int color = -1;
        float textSize = 0.0F;
        /**
         * Flag 1 is Paint.ANTI_ALIAS_FLAG.
         */
        private final TextPaint textPaint = new TextPaint(1);
        private float baseline = 0.0F;

        LabelText() {
        }

        void updatePaint() {
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.setColor(this.color);
            this.measureBounds();
        }

        void drawLabel(Canvas canvas, float offset, boolean flipped) {
            // Text is centered on x = 0, on a line offset + textSize/2 from the base and negated
            // when flipped. baseline then moves it down by half the glyph height. For example,
            // offset 3, size 12, flipped gives -(3 + 6) + baseline.
            canvas.drawText(this.text, 0.0F, (float)(flipped?-1:1) * (offset + this.textSize / 2.0F) + this.baseline, this.textPaint);
        }

        void measureBounds() {
            // getString returns null for an absent attribute, and substituting empty text keeps
            // getTextBounds and drawText working.
            if(this.text == null) {
                this.text = "";
            }

            Rect bounds = new Rect();
            this.textPaint.getTextBounds(this.text, 0, this.text.length(), bounds);
            // Integer division halves the height before the cast, so 9 px bounds give 4.
            this.baseline = (float)(bounds.height() / 2);
        }
    }
}
