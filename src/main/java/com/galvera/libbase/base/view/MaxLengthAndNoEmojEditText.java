/*
 * An EditText that drops any typed or pasted chunk containing a surrogate or an "other symbol"
 * character. Filters already set, such as the one android:maxLength creates, are kept. The
 * constructors chain down to the three-argument one, which appends the shared inputFilter.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不能输入表情的输入框，android:maxLength 照常生效
 */
public class MaxLengthAndNoEmojEditText extends AppCompatEditText {

    /**
     * 过滤表情：含表情（代理对或符号类字符）的输入整段丢弃
     */
    public static InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One matching char voids the whole inserted range: pasting "ab" plus a surrogate pair
            // inserts nothing. Returning null keeps the source unchanged.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

    public MaxLengthAndNoEmojEditText(Context context) {
        this(context, null);
    }

    public MaxLengthAndNoEmojEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public MaxLengthAndNoEmojEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The old filters are copied first, because setFilters replaces the whole array and
        // maxLength would be lost.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = inputFilter;
        setFilters(filters);
    }
}
