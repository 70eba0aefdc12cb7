/*
 * EditText that sets the medium typeface from BaseTypeface in each constructor, after the
 * superclass has applied any XML attributes.
 */
package com.spring.spark.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class MEditText extends EditText {

    public MEditText(Context context) {
        super(context);
        initTypeface();
    }
    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }
    public MEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }
    /**
     * Reads the static field at construction time, so BaseTypeface.initTypeface must run before
     * this field is inflated.
     */
    private void initTypeface()
    {
        setTypeface(BaseTypeface.typeface_medium);
    }

}
