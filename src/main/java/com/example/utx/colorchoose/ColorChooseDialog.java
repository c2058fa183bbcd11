/*
 * Builds a colour-picking dialog in code, with no layout file. Builder collects the context,
 * starting colour, slider option and callback, and create() passes them to the constructor. The
 * constructor lays out a six-column swatch grid and, when the option is on, three 0–255 sliders
 * and a preview strip. Every pick, from a swatch or the preview, goes through choose, which
 * reports the colour and then dismisses the dialog. The slider listeners and the preview's click
 * share one rgb array, so the preview always shows and hands back the colour the three bars last
 * set.
 */
package com.example.utx.colorchoose;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker dialog of the new-event screen: a grid of colour swatches; a tap hands the colour
 * to the callback and closes the dialog. With the option enabled, red/green/blue sliders start
 * from the current colour and the preview swatch below them hands the mixed colour back.
 */
public class ColorChooseDialog extends Dialog {

    /** Receives the chosen colour (ARGB). */
    public interface ColorChooseCallback {
        void onColorChanged(int color);
    }

    static final int[] PALETTE = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFE8634, 0xFF795548, 0xFF9E9E9E,
            0xFF607D8B, 0xFF000000, 0xFFFFFFFF};

    private final ColorChooseCallback callback;

    ColorChooseDialog(Context context, int color, boolean optionEnabled, ColorChooseCallback callback) {
        super(context);
        this.callback = callback;
        // 40dp converted to pixels. It sets the swatch side and the preview height, and a quarter
        // of it gives 10dp of padding; at density 2 that is 80 px swatches and 20 px padding.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(size / 4, size / 4, size / 4, size / 4);
        GridLayout grid = new GridLayout(context);
        // Six columns hold the 21 palette colours in three full rows and a fourth row of three.
        grid.setColumnCount(6);
        for (final int c : PALETTE) {
            View swatch = new View(context);
            swatch.setBackgroundColor(c);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            // These margins are raw pixels, not scaled by density.
            lp.setMargins(4, 4, 4, 4);
            swatch.setLayoutParams(lp);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // c is the loop's final copy of the colour, so each swatch reports its own
                    // entry.
                    choose(c);
                }
            });
            grid.addView(swatch);
        }
        root.addView(grid);
        if (optionEnabled) {
            // The start colour's alpha is dropped here; the sliders only mix red, green and blue.
            final int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
            final View preview = new View(context);
            // OR-ing in 0xFF000000 makes the preview opaque even when the start colour has
            // transparency, e.g. 0x80FE8634 shows as 0xFFFE8634.
            preview.setBackgroundColor(color | 0xFF000000);
            for (int i = 0; i < 3; i++) {
                final int channel = i;
                SeekBar bar = new SeekBar(context);
                bar.setMax(255);
                // Progress is set before the listener is attached, so placing the start values
                // fires no preview update.
                bar.setProgress(rgb[i]);
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        rgb[channel] = progress;
                        // Only the moved channel changes, and Color.rgb rebuilds an opaque colour
                        // from all three. E.g. red moved to 255 with green 134 and blue 52 gives
                        // 0xFFFF8634.
                        preview.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                root.addView(bar);
            }
            // The preview reads the same array at click time, so it returns whatever the sliders
            // show now, always opaque.
            preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(Color.rgb(rgb[0], rgb[1], rgb[2]));
                }
            });
            // Added after the three bars, so the preview sits below them at full width and 40dp
            // tall.
            root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        setContentView(root);
    }

    /**
     * Shared exit for every pick. The callback may be null, in which case the dialog just closes.
     */
    void choose(int color) {
        if (callback != null) {
            callback.onColorChanged(color);
        }
        dismiss();
    }

    /**
     * Defaults to no sliders and no callback until the setters change them; each setter returns
     * the builder for chaining.
     */
    public static class Builder {
        private final Context context;
        private final int color;
        private boolean optionEnabled;
        private ColorChooseCallback callback;

        public Builder(Context context, int color) {
            this.context = context;
            this.color = color;
        }

        public Builder setOptionEnabled(boolean optionEnabled) {
            this.optionEnabled = optionEnabled;
            return this;
        }

        public Builder setCallback(ColorChooseCallback callback) {
            this.callback = callback;
            return this;
        }

        public ColorChooseDialog create() {
            return new ColorChooseDialog(context, color, optionEnabled, callback);
        }
    }
}
