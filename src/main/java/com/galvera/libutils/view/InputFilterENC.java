/*
 * Rejects any insertion that contains a character other than an ASCII letter, a digit or U+4E00 to
 * U+9FA5, with a toast; all other input passes unchanged.
 */
package com.galvera.libutils.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.galvera.libutils.common.ToastUtils;

import java.util.regex.Pattern;

/**
 * 限制只能输入英文、数字和中文
 */

public class InputFilterENC implements InputFilter {

    private Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The whole source is tested, so pasting "a b" inserts nothing because of the space.
        // Deletions have empty sources and pass.
        if (pattern.matcher(source).find()) {
            ToastUtils.showShortToast("只能输入英文、数字和中文");
            return "";
        }
        return null;

    }

}
