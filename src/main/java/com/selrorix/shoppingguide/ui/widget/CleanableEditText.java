/*
 * An EditText that adds no behaviour of its own; it has only the inflation constructor with
 * context and attributes.
 */
package com.selrorix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
