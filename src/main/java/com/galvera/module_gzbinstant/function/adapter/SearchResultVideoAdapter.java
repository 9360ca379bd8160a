/*
 * Shows video messages from a message search in the image row layout used for pictures. It loads a
 * preview from each message's local path and opens the file on tap. Items are cast to
 * VideoMessage, so only video messages may be in the list. Each bind replaces the view's click
 * listener, so a recycled row opens the video it currently shows.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.VideoMessage;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;

import java.io.File;
import java.util.List;

/**
 * 消息搜索结果页视频样式适配器
 */
public class SearchResultVideoAdapter extends BaseQuickAdapter<BaseMessage, BaseViewHolder> {
    private Context context;
    private String filePath= PathConstant.SUPERVISE_PATH;
    public SearchResultVideoAdapter(int layoutResId) {
        super(R.layout.gzb_item_image, null);
    }

    public SearchResultVideoAdapter(Context context,int layoutResId, @Nullable List<BaseMessage> data) {
        super(R.layout.gzb_item_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMessage item) {
        ImageView ivImageContent = helper.getView(R.id.imageContent);
        // This is cast to VideoMessage, so any other message type throws here. The final reference
        // is what the click listener captures.
        final VideoMessage imageMessage = (VideoMessage) item;
        GlideUtil.setImageView(context,imageMessage.getPath(),ivImageContent);
        ivImageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video file at the message's stored path with the constructor's
                // context.
                new OpenFileAllTypeUtils(context).openFile(new File(imageMessage.getPath()));
            }
        });
    }
}
