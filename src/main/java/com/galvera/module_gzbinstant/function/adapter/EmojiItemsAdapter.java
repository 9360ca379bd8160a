/*
 * Shows each string item, an emoji sequence, as text in a fixed row layout. setPath stores a value
 * and redraws every row through notifyDataSetChanged.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.module_gzbinstant.R;

import java.util.List;

public class EmojiItemsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        notifyDataSetChanged();
    }

    /**
     * The layout is fixed regardless of layoutResId, and the list starts empty.
     */
    public EmojiItemsAdapter(Context context, int layoutResId) {
        super(R.layout.gzb_item_system_emoji, null);
        this.context = context;
    }

    public EmojiItemsAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.gzb_item_system_emoji, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvEmoji = helper.getView(R.id.tv_emoji);
        tvEmoji.setText(item);
    }
}
