// Stand-in for LemonHello4Android (net.lemonsoft.lemonhello): title, content and buttons of a dialog; show(context) shows it.
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LemonHelloInfo {
    private String title;
    private String content;
    private final List<LemonHelloAction> actions = new ArrayList<>();

    public LemonHelloInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public LemonHelloInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public LemonHelloInfo addAction(LemonHelloAction action) {
        actions.add(action);
        return this;
    }

    /** 标题、内容,下面每个按钮一行;点按钮回调其 delegate(由它决定是否 hide) */
    public void show(Context context) {
        // The dialog is a plain Android Dialog of stacked TextViews, built anew on each show, not
        // the library's own animated panel.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LemonHelloView helloView = new LemonHelloView(dialog);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (content != null) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setGravity(Gravity.CENTER);
            contentView.setPadding(0, pad / 2, 0, pad);
            root.addView(contentView);
        }
        for (final LemonHelloAction action : actions) {
            TextView button = new TextView(context);
            button.setText(action.getTitle());
            button.setTextColor(action.getTitleColor());
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad / 2, 0, pad / 2);
            button.setClickable(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.getDelegate() != null) {
                        action.getDelegate().onClick(helloView, LemonHelloInfo.this, action);
                    }
                }
            });
            root.addView(button);
        }
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
    }
}
