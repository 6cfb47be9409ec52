/*
 * Converts dp to pixels with rounding: 1.5dp at density 3 gives 4.5 + 0.5, so 5px.
 */
package com.selrorix.shoppingguide.util.common;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
