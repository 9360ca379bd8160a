/*
 * Shows flight information as section rows of three kinds, top, middle and bottom, each with its
 * own layout. BaseMultiItemQuickAdapter picks the layout registered in the constructor from the
 * type each FlightInfoShowDto reports. convert then hands every row to bindFlightInfo, which fills
 * the fields that layout contains. Middle and bottom rows also colour an attribute badge according
 * to its text.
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

public class FlightInfoMultiAdapter extends BaseMultiItemQuickAdapter<FlightInfoShowDto, BaseViewHolder> {
    private List<FlightInfoShowDto> items;
    private Context context;
    private int displayMode;


    public FlightInfoMultiAdapter(Context context, List<FlightInfoShowDto> items,int displayMode) {
        super(items);
        this.items = items;
        this.context = context;
        this.displayMode = displayMode;
        // These type numbers must match the types FlightInfoShowDto reports: 0 is the top row, 1
        // the middle row and 2 the bottom row.
        addItemType(0, R.layout.flightinfo_include_flight_info_top);
        addItemType(1, R.layout.flightinfo_include_flight_info_middle);
        addItemType(2, R.layout.flightinfo_include_flight_info_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlightInfoShowDto item) {
        bindFlightInfo(helper, item);
    }

    /**
     * Switches on the holder's view type, so it sets only the ids that exist in the inflated
     * layout; any other type leaves the row as inflated.
     */
    protected void bindFlightInfo(BaseViewHolder helper, FlightInfoShowDto item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The top row has no flight time or attribute badge, only title, time, city and
                // weather.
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
                // StringUtils.checkNull guards the badge text against null before it is set.
                helper.setText(R.id.tv_middle_attribute_last, StringUtils.checkNull(middleAttr));
                RoundTextView attributeMiddle = (RoundTextView) helper.getView(R.id.tv_middle_attribute_last);
                // Only the exact literal shown gets colour bg_5d9ffa; null, empty or any other
                // value gets bg_02c3d7. The colour is set in both branches because a recycled
                // holder keeps its last colour.
                if (!StringUtils.isEmpty(middleAttr) && middleAttr.equals("国内")) {
                    attributeMiddle.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_5d9ffa));
                } else {
                    attributeMiddle.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_02c3d7));
                }
                break;
            case 2:
                helper.setText(R.id.tv_bottom_title_name, item.getTitle());
                helper.setText(R.id.tv_bottom_time, item.getTime());
                helper.setText(R.id.tv_bottom_flight_time, item.getFlightTime());
                helper.setText(R.id.tv_bottom_city, item.getCityName());
                helper.setText(R.id.tv_bottom_weather, item.getWeatherInfo());
                String attribute = item.getAttribute();
                helper.setText(R.id.tv_bottom_attribute, StringUtils.checkNull(attribute));
                RoundTextView tvAttribute = (RoundTextView) helper.getView(R.id.tv_bottom_attribute);
                // Applies the same badge rule as the middle row to the bottom layout's view ids.
                if (!StringUtils.isEmpty(attribute) && attribute.equals("国内")) {
                    tvAttribute.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_5d9ffa));
                } else {
                    tvAttribute.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.bg_02c3d7));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }
}
