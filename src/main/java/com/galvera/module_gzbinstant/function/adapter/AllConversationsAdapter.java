package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allen.library.utils.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.bean.MyConversationEntity;
import com.galvera.module_gzbinstant.function.bean.OtherFunctionMessage;
import com.galvera.module_gzbinstant.function.constants.GZBConstants;

public class AllConversationsAdapter extends BaseQuickAdapter<MyConversationEntity,BaseViewHolder> {
    Context context;
    public AllConversationsAdapter(Context context, int layoutResId) {
        super(R.layout.gzb_item_all_conversations,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyConversationEntity e) {
        Conversation item=e.getConversation();
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));
        helper.setText(R.id.tv_time, StringUtils.checkNull(DateTimeUtils.getNewChatTime(item.getTime())));
        String describe=item.getDescribe();
        if(!StringUtils.isEmpty(describe)&&describe.contains("JSON")){
            String startStr="JSON";
            String sJson4 = describe.substring(describe.indexOf(startStr) + startStr.length() );
            com.jm.toolkit.Log.i("JSON",sJson4);
            OtherFunctionMessage otherFunctionMessage=GsonUtils.getObject(sJson4,OtherFunctionMessage.class);
            if(otherFunctionMessage!=null){
                int type = otherFunctionMessage.getType();
                if(type==GZBConstants.SHARE_TYPE_FILE){
                    helper.setText(R.id.tv_des, StringUtils.checkNull("[文件]"));
                }else if(type==GZBConstants.SHARE_TYPE_LOCATION){
                    helper.setText(R.id.tv_des, StringUtils.checkNull("[位置]"));
                }else{
                    helper.setText(R.id.tv_des, StringUtils.checkNull("[朋友圈]"));
                }
            }else {
                helper.setText(R.id.tv_des, "");
            }
        }else{
            helper.setText(R.id.tv_des, StringUtils.checkNull(item.getDescribe()));
        }
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.setImageView(context,item.getAvatar(),ivAvatar);
        helper.setText(R.id.tv_unread_count, StringUtils.checkNull(item.getUnread()+""));
        if(item.getUnread()>0){
            if(e.isDndConfig()){
                helper.setGone(R.id.iv_noread,true);
                helper.setGone(R.id.tv_dnd,true);
                helper.setGone(R.id.tv_unread_count,false);
            }else {
                helper.setGone(R.id.iv_noread,false);
                helper.setGone(R.id.tv_dnd,false);
                helper.setGone(R.id.tv_unread_count,true);
            }
        }else {
            if(e.isDndConfig()){
                helper.setGone(R.id.iv_noread,false);
                helper.setGone(R.id.tv_dnd,true);
                helper.setGone(R.id.tv_unread_count,false);
            }else {
                helper.setGone(R.id.iv_noread,false);
                helper.setGone(R.id.tv_dnd,false);
                helper.setGone(R.id.tv_unread_count,false);
            }
        }
    }
}
