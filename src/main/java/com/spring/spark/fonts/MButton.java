/*
 * Button that sets the medium typeface from BaseTypeface in each constructor, after the superclass
 * has applied any XML attributes.
 */
package com.spring.spark.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class MButton extends Button {

    public MButton(Context context) {
        super(context);
        initTypeface();
    }
    public MButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }
    public MButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }
    /**
     * Uses whatever BaseTypeface.typeface_medium holds at construction, so
     * BaseTypeface.initTypeface must run before this button is created.
     */
    private void initTypeface()
    {
        setTypeface(BaseTypeface.typeface_medium);
    }

}
