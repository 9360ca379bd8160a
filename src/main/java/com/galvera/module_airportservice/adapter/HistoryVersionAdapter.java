/*
 * Shows one row per past version of an app. Each row has a title built as "V", the version and
 * "更新", plus the update time formatted as month and day. The adapter starts with no data, which
 * BaseQuickAdapter treats as an empty list.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.HistoryVersionBean;

public class HistoryVersionAdapter extends BaseQuickAdapter {

    private Context context;
    public HistoryVersionAdapter(Context context,int type) {
        super(R.layout.airportservice_item_history_version,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes that every row item is a HistoryVersionBean.ContentBean.
        bindItem(helper, (HistoryVersionBean.ContentBean) item);
    }

    protected void bindItem(BaseViewHolder holder, HistoryVersionBean.ContentBean item) {

        // For example, version "2.1" gives the title "V2.1更新".
        holder.setText(R.id.tv_name, "V"+StringUtils.checkNull(item.getVersion())+"更新");
        // If formatting throws, the exception is only printed and tv_content is not set for this
        // bind.
        try {
            // The "MM月dd日" pattern shows only month and day, with no year.
            String time = DateTool.longToString(item.getUpdateTimestamp(), "MM月dd日");
            holder.setText(R.id.tv_content, time);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
