/*
 * Adds no behaviour to AppCompatEditText; the three constructors pass straight through, so the
 * look comes from theme and XML attributes.
 */
package com.galvera.libbase.base.view.materialedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Material 风格输入框（底线与提示由主题给出）
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
