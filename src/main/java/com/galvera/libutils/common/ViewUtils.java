/*
 * Small EditText helpers: one moves the cursor after the last character, and the other sets the
 * hint wrapped in a size span.
 */
package com.galvera.libutils.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

/**
 * 输入框辅助
 */
public class ViewUtils {

    /** 光标移到文字末尾 */
    public static void setTextLastByEdittext(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setSelection(editText.getText().length());
    }

    /** 设置 14sp 的提示文字 */
    public static void editHint(EditText editText, String hint) {
        SpannableString spannable = new SpannableString(hint);
        // The true argument makes 14 a dip size rather than pixels, and the span covers the whole
        // hint.
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannable);
    }
}
