/*
 * Binds each lost-and-found record into a list row, showing category, send time, item name,
 * description and a thumbnail of the item's first image. Photo visibility is set twice: first by
 * whether an image path exists, then overridden by the user type. The second decision always wins,
 * so travellers never see the photo, and everyone else sees it only when a path is present.
 */
package com.galvera.module_lost.function.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_lost.R;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

public class LostItemAdapter extends BaseQuickAdapter<LostItemDto, BaseViewHolder> {

    private Context context;
    /**
     * Must be non-null, because convert calls contains on it for every row.
     */
    private String userType;

    public LostItemAdapter(Context context, String userType) {
        super(R.layout.lost_item_lost_and_found, null);
        this.context = context;
        this.userType = userType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LostItemDto item) {

        // The send time is reformatted from a millisecond-precision timestamp with a 'T' separator
        // to a minute-precision one with a space.
        helper.setText(R.id.tv_lost_type, "类别：" + item.getLostType())
                .setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getLostSendTime(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_item_name, item.getItemName())
                .setText(R.id.tv_desc, item.getItemDescribe() + "");


        if(!StringUtils.isEmpty(item.getImgPath())){
            helper.setGone(R.id.iv_photo,true);

            // The image path may hold several comma-separated entries, but only the first is
            // loaded here; for example "a.jpg,b.jpg" shows a.jpg.
            if(item.getImgPath().contains(",")){

                String[] imgs = item.getImgPath().split(",");
                GlideUtil.getInstance().glideLoad(context, GlideUtil.getPicPath(imgs[0]), (ImageView) helper.getView(R.id.iv_photo));
            }else {

                GlideUtil.getInstance().glideLoad(context, GlideUtil.getPicPath(item.getImgPath()),
                        (ImageView) helper.getView(R.id.iv_photo));
            }
        }else {
            // Rows are recycled, so loading the placeholder replaces any image a previous item
            // left in this view.
            Glide.with(context).load(R.drawable.libutils_icon_place).into((ImageView) helper.getView(R.id.iv_photo));
            helper.setGone(R.id.iv_photo,false);
        }
        //旅客不显示物品图片
        if (userType.contains("traveller")) {
            helper.setGone(R.id.iv_photo,false);
        }else {
            // For non-travellers this repeats the rule above: shown when an image path exists,
            // gone otherwise.
            helper.setGone(R.id.iv_photo,!StringUtils.isEmpty(item.getImgPath()));
        }
    }

}
