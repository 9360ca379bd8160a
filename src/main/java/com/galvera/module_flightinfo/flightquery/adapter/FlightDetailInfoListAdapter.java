/*
 * Shows a flight's detailed timeline as top, middle and bottom rows using
 * BaseMultiItemQuickAdapter, which picks each row's layout from the item's type: 0 top, 1 middle,
 * 2 bottom, as registered in the constructor. convert fills the views for the holder's view type.
 * Middle and bottom rows also show an attribute badge whose background color depends on its text.
 * The switch has no branch for other types, so such rows get no text set.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoShowDto;

import java.util.List;

public class FlightDetailInfoListAdapter extends BaseMultiItemQuickAdapter<FlightInfoShowDto, BaseViewHolder> {

    private Context mContext;
    /**
     * The same list instance is passed to the base adapter through super, and this field keeps a
     * second reference to it.
     */
    private List<FlightInfoShowDto> mList;
    private int mLayoutType;

    public FlightDetailInfoListAdapter(Context mContext,List<FlightInfoShowDto> mList,int mLayoutType) {
        super(mList);
        this.mList = mList;
        this.mContext = mContext;
        this.mLayoutType = mLayoutType;
        // Each type number must match the type carried by the FlightInfoShowDto items, or the row
        // gets a different layout from the one convert expects.
        addItemType(0, R.layout.flightinfo_include_flight_info_top);
        addItemType(1, R.layout.flightinfo_include_flight_info_middle);
        addItemType(2, R.layout.flightinfo_include_flight_info_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlightInfoShowDto item) {
        // The switch uses the holder's view type, so the ids set below always belong to the layout
        // that was actually inflated for this row.
        switch (helper.getItemViewType()) {
            case 0:
                // The top row has no flight duration or attribute badge, only title, time, city
                // and weather.
                helper.setText(R.id.tv_top_title_name, item.getTitle());
                helper.setText(R.id.tv_top_time_real, item.getTime());
                helper.setText(R.id.tv_top_city, item.getCityName());
                helper.setText(R.id.tv_top_weather, item.getWeatherInfo());
                break;
            case 1:
                helper.setText(R.id.tv_middle_title_name, item.getTitle());
                helper.setText(R.id.tv_middle_time_real, item.getTime());
                helper.setText(R.id.tv_middle_flight_time_last, item.getFlightTime());
                helper.setText(R.id.tv_middle_city, item.getCityName());
                helper.setText(R.id.tv_middle_weather, item.getWeatherInfo());
                String middleAttr = item.getAttribute();
                // checkNull covers a null attribute text. For the color, only the exact text "国内"
                // selects bg_5d9ffa; any other text, an empty one or null uses bg_02c3d7.
                helper.setText(R.id.tv_middle_attribute_last, StringUtils.checkNull(middleAttr));
                // The color is set on the RoundTextView's delegate, which draws its rounded
                // background, rather than on the view itself.
                RoundTextView tvMiddleAttr = helper.getView(R.id.tv_middle_attribute_last);
                if (!StringUtils.isEmpty(middleAttr)) {
                    if(middleAttr.equals("国内")){
                        tvMiddleAttr.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bg_5d9ffa));
                    }else{
                        tvMiddleAttr.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bg_02c3d7));
                    }
                }else {
                    tvMiddleAttr.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bg_02c3d7));
                }
                break;
            case 2:
                helper.setText(R.id.tv_bottom_title_name, item.getTitle());
                helper.setText(R.id.tv_bottom_time, item.getTime());
                helper.setText(R.id.tv_bottom_flight_time, item.getFlightTime());
                helper.setText(R.id.tv_bottom_city, item.getCityName());
                helper.setText(R.id.tv_bottom_weather, item.getWeatherInfo());
                // The bottom row repeats the middle row's badge rule on its own views: "国内" gives
                // bg_5d9ffa, and anything else gives bg_02c3d7.
                String bottomAttr = item.getAttribute();
                helper.setText(R.id.tv_bottom_attribute, StringUtils.checkNull(bottomAttr));
                RoundTextView tvBottomAttr = helper.getView(R.id.tv_bottom_attribute);
                if (!StringUtils.isEmpty(bottomAttr)) {
                    if(bottomAttr.equals("国内")){
                        tvBottomAttr.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bg_5d9ffa));
                    }else{
                        tvBottomAttr.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bg_02c3d7));
                    }

                }else {
                    tvBottomAttr.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bg_02c3d7));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);

    }
}
