/*
 * Binds each AdviceDto to a list row, showing its code, a date formatted by DateTool, a type label
 * with a matching background, the content, and every response joined into one reply text. The
 * constructors always use the suggestion item layout.
 */
package com.galvera.module_suggestion.function.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.module_suggestion.R;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.bean.dto.ResponseDto;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseQuickAdapter<AdviceDto, BaseViewHolder> {

    public SuggestionAdapter(int layoutResId) {
        super(R.layout.suggestion_item_suggestion,null);
    }

    public SuggestionAdapter(int layoutResId, @Nullable List<AdviceDto> data) {
        super(R.layout.suggestion_item_suggestion,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AdviceDto item) {
        helper.setText(R.id.tv_number, "编号："+item.getAdviceCode());
        helper.setText(R.id.tv_time, DateTool.getYMDHMTOYMD(item.getAdviceSendTime()));

        // Writing "0".equals(...) keeps a null type from throwing. Null, and any value other than
        // "0", gets the second label and background.
        if ("0".equals(item.getAdviceType())){
            helper.setText(R.id.tv_advice_type,"投诉");
            helper.setBackgroundRes(R.id.tv_advice_type,R.drawable.shape_btn_e96466);
        } else {
            helper.setText(R.id.tv_advice_type,"建议");
            helper.setBackgroundRes(R.id.tv_advice_type,R.drawable.shape_btn_787eea);
        }


        // Prefixing an empty string turns a null content into the text "null" rather than passing
        // null.
        helper.setText(R.id.tv_content, ""+item.getAdviceContent());
        ArrayList<ResponseDto> responses = item.getResponses();
        String responseString = "";
        if (responses != null){
            if (responses.size() > 0){
                // Each response is followed by a newline, so responses "A" and "B" give "A\nB\n"
                // after the reply prefix.
                for (int i = 0; i < responses.size(); i++) {
                    responseString += responses.get(i).getResponseContent() +"\n";
                }

                helper.setText(R.id.tv_response,"回复:"+responseString);
                // setGone receives true only when at least one response exists. Null and empty
                // lists both reset the text to the bare prefix and pass false.
                helper.setGone(R.id.tv_response,true);
            } else {
                helper.setText(R.id.tv_response,"回复:");
                helper.setGone(R.id.tv_response,false);
            }
        } else {
            helper.setText(R.id.tv_response,"回复:");
            helper.setGone(R.id.tv_response,false);
        }
    }
}
