/*
 * BaseQuickAdapter that lists PlateNumDto items, showing each plate only in the form returned by
 * CarNumberUtils.idCarNumDesensitization, with a delete control per row whose taps are handed to
 * the adapter's child-click listener.
 */
package com.galvera.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.CarNumberUtils;
import com.galvera.main.R;
import com.galvera.main.bean.dto.PlateNumDto;

import java.util.List;

public class PlateNumAdapter extends BaseQuickAdapter<PlateNumDto,BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, PlateNumDto item) {
        bindPlateNumItem(helper,item);
    }

    public PlateNumAdapter(Context context, int layoutResId, @Nullable List<PlateNumDto> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindPlateNumItem(BaseViewHolder helper,PlateNumDto plateNumDto) {
        helper.setText(R.id.tv_car_num, CarNumberUtils.idCarNumDesensitization(plateNumDto.getPlageNum()));
        // Registering ll_delete only routes its clicks to the listener set through
        // setOnItemChildClickListener; nothing is removed here.
        helper.addOnClickListener(R.id.ll_delete);
    }
}
