/*
 * Lists an app's past versions. Each row shows "V<version>更新" and the update date formatted as
 * month and day.
 */
package com.galvera.module_airportservice.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.HistoryVersionBean;

import java.util.List;

public class HistoryVersionListAdapter extends BaseQuickAdapter<HistoryVersionBean.ContentBean, BaseViewHolder> {

    private Context context;

    /**
     * The layoutResId argument is ignored, since the layout is fixed.
     */
    public HistoryVersionListAdapter(Context context, int layoutResId) {
        super(R.layout.airportservice_item_history_version, null);
        this.context = context;
    }

    public HistoryVersionListAdapter(int layoutResId, @Nullable List<HistoryVersionBean.ContentBean> data) {
        super(R.layout.airportservice_item_history_version, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryVersionBean.ContentBean item) {
        // For example, version "1.4" becomes "V1.4更新", and a null version passes through checkNull
        // first.
        helper.setText(R.id.tv_name, "V" + StringUtils.checkNull(item.getVersion()) + "更新");

        // If date conversion throws, the error is only printed, and tv_content keeps whatever text
        // the recycled row held.
        try {

            helper.setText(R.id.tv_content, DateTool.longToString(item.getUpdateTimestamp(), "MM月dd日"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
