/*
 * Turns an ARGB colour int into lowercase hex text.
 */
package com.example.utx.colorchoose;

/**
 * Colour helpers of the colour picker.
 */
public class ColorUtils {

    /** The colour as 8 hex digits AARRGGBB, e.g. 0xFFFE8634 -> "fffe8634". */
    public static String toHexString(int color) {
        // %x prints a negative int as its unsigned bits, so opaque colours still give eight
        // digits.
        return String.format("%08x", color);
    }
}
