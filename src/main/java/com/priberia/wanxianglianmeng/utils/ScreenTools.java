/*
 * Reads the screen density once per instance and converts dp to whole pixels with it.
 */
package com.priberia.wanxianglianmeng.utils;

import android.content.Context;

public class ScreenTools {
    private final float density;

    private ScreenTools(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    /**
     * dp to pixels by the screen's density, rounded.
     */
    public int dip2px(int dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * density + 0.5f);
    }
}
