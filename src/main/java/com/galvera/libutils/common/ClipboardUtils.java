/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", and does nothing if the
 * clipboard service is unavailable.
 */
package com.galvera.libutils.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板
 */
public class ClipboardUtils {

    public static void CopyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
