/*
 * Binds each AdviceDto to one row of a BaseQuickAdapter list. The adapter calls convert for every
 * item it shows, and convert hands off to fillItem to fill in the number, date, type badge,
 * content and reply text. The row layout is fixed in the constructor, and the adapter starts with
 * no data.
 */
package com.galvera.module_suggestion.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.module_suggestion.R;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.bean.dto.ResponseDto;

import java.util.ArrayList;

/**
 * @desc 建议服务页面列表适配器
 */
public class AdviceListAdapter extends BaseQuickAdapter<AdviceDto,BaseViewHolder> {
    public AdviceListAdapter(int layoutId) {
        super(R.layout.suggestion_item_suggestion,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdviceDto item) {
        fillItem(helper,item);
    }

    protected void fillItem(BaseViewHolder baseViewHolder,AdviceDto dto){
        baseViewHolder.setText(R.id.tv_number,"编号："+dto.getAdviceCode());
        baseViewHolder.setText(R.id.tv_time,DateTool.getYMDHMTOYMD(dto.getAdviceSendTime()));
        // "0".equals copes with a null type. Type "0" gets the complaint label 投诉 and its own
        // background; any other value, including null, gets the suggestion label 建议.
        if("0".equals(dto.getAdviceType())){
            baseViewHolder.setText(R.id.tv_advice_type,"投诉");
            baseViewHolder.setBackgroundRes(R.id.tv_advice_type,R.drawable.shape_btn_e96466);
        }else {
            baseViewHolder.setText(R.id.tv_advice_type,"建议");
            baseViewHolder.setBackgroundRes(R.id.tv_advice_type,R.drawable.shape_btn_787eea);
        }
        baseViewHolder.setText(R.id.tv_content,dto.getAdviceContent()+"");
        // 设置回复结果
        ArrayList<ResponseDto> responses = dto.getResponses();
        String response = "";
        if(null != responses){
            if(responses.size()>0){
                // Each reply is appended with a newline after it, so replies A and B give
                // "回复:A\nB\n", ending in a line break.
                for (int i = 0;i<responses.size();i++){
                    response += responses.get(i).getResponseContent()+"\n";
                }
                baseViewHolder.setText(R.id.tv_response,"回复:"+response);
                // setGone takes a visibility flag, so the reply line is shown only when at least
                // one reply exists. A null list and an empty list both go to the hidden branches
                // below, which set only the label.
                baseViewHolder.setGone(R.id.tv_response,true);
            }else {
                baseViewHolder.setText(R.id.tv_response,"回复:");
                baseViewHolder.setGone(R.id.tv_response,false);
            }
        }else {
            baseViewHolder.setText(R.id.tv_response,"回复:");
            baseViewHolder.setGone(R.id.tv_response,false);
        }
    }

}
