/*
 * Lists file messages found by a message search, shows each file's name and opens the file when
 * the row is tapped. The list is typed as BaseMessage, but convert casts every item to
 * FileMessage, so only file messages may be added. Both constructors use the same fixed layout and
 * keep the context that the tap handler needs.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.FileMessage;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_gzbinstant.R;

import java.io.File;
import java.util.List;

/**
 * 消息搜索结果页文件样式适配器
 */
public class SearchResultFileAdapter extends BaseQuickAdapter<BaseMessage, BaseViewHolder> {
    Context context;
    public SearchResultFileAdapter(Context context,int layoutResId) {
        super(R.layout.gzb_include_chat_file_left, null);
        this.context = context;
    }

    public SearchResultFileAdapter(Context context,int layoutResId, @Nullable List<BaseMessage> data) {
        super(R.layout.gzb_include_chat_file_left, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMessage item) {
        // Declared final so the click listener below can capture it. A message that is not a file
        // message throws ClassCastException here.
        final FileMessage fileMessage = (FileMessage) item;
        helper.setText(R.id.tv_file_name, StringUtils.checkNull(fileMessage.getName()));
        LinearLayout llFIle = helper.getView(R.id.ll_file);
        llFIle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the local path stored in the message, using the constructor's context.
                new OpenFileAllTypeUtils(context).openFile(new File(fileMessage.getPath()));
            }
        });
    }
}
