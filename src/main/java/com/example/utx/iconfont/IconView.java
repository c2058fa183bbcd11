/*
 * TextView that sets its typeface once, when it is built, because every constructor ends in init.
 */
package com.example.utx.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.utx.Application.Myapplication;

/**
 * A TextView that draws its text (icon glyphs such as "\ue623") in the app's iconfont.ttf.
 */
public class IconView extends TextView {

    public IconView(Context context) {
        super(context);
        init(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uses the typeface Myapplication returns when an instance exists and gives a non-null one;
     * otherwise it falls back to loading iconfont.ttf from the assets, which creates a new
     * Typeface for each view.
     */
    private void init(Context context) {
        Typeface typeface = null;
        if (Myapplication.getInstance() != null) {
            typeface = Myapplication.getInstance().getIconTypeface();
        }
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        setTypeface(typeface);
    }
}
