/*
 * Thin wrapper over Color.parseColor; a malformed string throws IllegalArgumentException.
 */
package com.priberia.wanxianglianmeng.utils;

import android.graphics.Color;

public class ColorUtil {

    /**
     * The colour int of "#RRGGBB" or "#AARRGGBB", e.g. "#00000000" is transparent.
     */
    public static int formtColor(String color) {
        return Color.parseColor(color);
    }
}
