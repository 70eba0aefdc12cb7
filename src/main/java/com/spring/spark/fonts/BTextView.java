/*
 * TextView that sets the bold typeface from BaseTypeface in each constructor, after the superclass
 * constructor has applied any XML attributes.
 */
package com.spring.spark.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class BTextView extends TextView {

    public BTextView(Context context) {
        super(context);
        initTypeface();
    }
    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }
    public BTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }
    /**
     * Reads the static field at construction time, so BaseTypeface.initTypeface must already have
     * run.
     */
    private void initTypeface()
    {
        setTypeface(BaseTypeface.typeface_bold);
    }

}
