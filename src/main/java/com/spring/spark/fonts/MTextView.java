/*
 * TextView that sets the medium typeface from BaseTypeface in each constructor, after the
 * superclass has applied any XML attributes.
 */
package com.spring.spark.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
        initTypeface();
    }
    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }
    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }
    /**
     * Reads the static field at construction time, so BaseTypeface.initTypeface must have run
     * before this view is built.
     */
    private void initTypeface()
    {
        setTypeface(BaseTypeface.typeface_medium);
    }

}
