/*
 * Binds lost-item rows for a list: category, reformatted send time, name, description and one
 * thumbnail. When the item has several comma-separated image paths, only the first is loaded. The
 * source string passed to the constructor decides whether the photo view is shown at all.
 */
package com.galvera.module_lost.function.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.List;

/**
 * 遗失物品Adapter
 */

public class LostAndFoundAdapter extends BaseQuickAdapter<LostItemDto, BaseViewHolder> {

    /**
     * Set only by the first constructor. The second leaves it null, which makes the photo show
     * whenever the item has an image path.
     */
    private String fromUserSource;
    private Context context;
    public LostAndFoundAdapter(Context mContext, String fromUserSource) {
        super(R.layout.lost_item_lost_and_found,null);
        this.context = mContext;
        this.fromUserSource = fromUserSource;
    }

    public LostAndFoundAdapter(Context mContext,int layoutResId, @Nullable List<LostItemDto> data) {
        super(R.layout.lost_item_lost_and_found, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LostItemDto item) {
        helper.setText(R.id.tv_lost_type, "类别：" + item.getLostType());
        // Parses a timestamp with a T separator and milliseconds, then reformats it to date plus
        // hours and minutes.
        helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getLostSendTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_item_name, item.getItemName());
        helper.setText(R.id.tv_desc, item.getItemDescribe() + "");
        if(!StringUtils.isEmpty(item.getImgPath())){
            //设置图片
            helper.setGone(R.id.iv_photo,true);
            if (item.getImgPath().contains(",")){
                //多张图片时只显示第一张
                String[] imgPaths = item.getImgPath().split(",");
                GlideUtil.getInstance().glideLoad(context, GlideUtil.getPicPath(imgPaths[0]),(ImageView) helper.getView(R.id.iv_photo));
            }else {
                GlideUtil.getInstance().glideLoad(context, GlideUtil.getPicPath(item.getImgPath()),(ImageView) helper.getView(R.id.iv_photo));
            }
        }else{
            // Loads the placeholder into the view before hiding it, so a recycled row does not
            // keep a previous item's image.
            Glide.with(context).
                    load(R.drawable.libutils_icon_place).into((ImageView) helper.getView(R.id.iv_photo));
            helper.setGone(R.id.iv_photo,false);
        }
        // This is a substring test. Any source containing "traveller" hides the photo, and every
        // other source shows it only when the item has an image path.
        if(fromUserSource != null && fromUserSource.contains("traveller")){
            helper.setGone(R.id.iv_photo,false);
        }else {
            // This final visibility call overrides the setGone calls made in the image branch
            // above.
            helper.setGone(R.id.iv_photo,!StringUtils.isEmpty(item.getImgPath()));
        }

    }

}
