/*
 * Creates the add button in code and attaches it to the parent RelativeLayout in one call. It sets
 * the icon, background, fixed id and click listener, sizes the button from the screen density and
 * pins it to the bottom-right corner. It returns the ImageView so the caller can keep it.
 */
package com.example.utx.floatbutton;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.utx.R;

/**
 * The floating round "add" button of the main screen: placed at the bottom right of the given
 * RelativeLayout, above the bottom tabs; the click goes to the caller's listener.
 */
public class FloatButton {

    public static ImageView show(Activity activity, RelativeLayout parent, View.OnClickListener listener) {
        ImageView button = new ImageView(activity);
        // A fixed id lets other views in the same RelativeLayout be placed relative to the button;
        // calling show twice would add two views with this id.
        button.setId(R.id.float_button);
        button.setImageResource(android.R.drawable.ic_input_add);
        button.setBackgroundResource(R.drawable.floatbutton_bg);
        button.setScaleType(ImageView.ScaleType.CENTER);
        float density = activity.getResources().getDisplayMetrics().density;
        // A 56dp square in pixels, e.g. 112 px at density 2, where the margins below come to 32
        // and 144 px.
        int size = (int) (56 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.rightMargin = (int) (16 * density);
        // The 72dp bottom margin lifts the button above the bottom tabs.
        params.bottomMargin = (int) (72 * density);
        button.setOnClickListener(listener);
        parent.addView(button, params);
        return button;
    }
}
