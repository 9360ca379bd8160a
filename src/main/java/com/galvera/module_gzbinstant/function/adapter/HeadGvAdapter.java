/*
 * Binds a grid of member avatars where each entry picks one of three layouts by its item type: 0
 * is an avatar with a name and an admin badge, 1 is an add button and 2 is a delete button. The
 * constructor registers all three layouts before any binding happens, and convert fills the view
 * according to the holder's type. Taps on the avatar, add and delete views are not handled here;
 * they are reported through the library's child-click listener.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.bean.HeadAvarMultiEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HeadGvAdapter extends BaseMultiItemQuickAdapter<HeadAvarMultiEntity, BaseViewHolder> {

    /**
     * Only used as the Glide context when loading avatar images.
     */
    private Context context;

    private List<HeadAvarMultiEntity> data;

    public HeadGvAdapter(Context context,List<HeadAvarMultiEntity> composeItemLists) {
        super(composeItemLists);
        data = composeItemLists;
        this.context=context;
        addItemType(0, R.layout.gzb_item_head_common);
        addItemType(1, R.layout.gzb_item_head_add);
        addItemType(2, R.layout.gzb_item_head_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadAvarMultiEntity item) {
        // Type 0 rows get the avatar, the name and the admin badge, while types 1 and 2 only
        // register their button for child clicks.
        switch (helper.getItemViewType()) {
            case 0:
                CircleImageView ivHeadCommon = helper.getView(R.id.iv_head_common);
                GlideUtil.setChatRounCircleHeadIcon(context,item.getAvarUrl(),ivHeadCommon);
                helper.setText(R.id.name,StringUtils.checkNull(item.getName()));
                helper.addOnClickListener(R.id.iv_head_common);
                // setGone with true makes the badge visible and with false hides it, so the badge
                // shows only for admins.
                if (item.isAdmin()){
                    helper.setGone(R.id.iv_adimin,true);
                }else {
                    helper.setGone(R.id.iv_adimin,false);
                }
                break;
            case 1:
                helper.addOnClickListener(R.id.iv_head_add );
                break;
            case 2:
                helper.addOnClickListener(R.id.iv_head_delete );
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
