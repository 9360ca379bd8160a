package com.galvera.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding a view as a user does: by what it shows. */
public final class Views {
    private Views() {
    }

    /** The first view under root showing the text, or a showing one described by it (a wordless button), else null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                || root.getVisibility() == View.VISIBLE && text.contentEquals(String.valueOf(root.getContentDescription()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
