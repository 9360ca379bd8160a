/*
 * Binds trip notice messages into a multi-type list, picking each row's layout from the item types
 * registered in the constructor. Each handled type shows the base message's creation time, date,
 * title and text. Types 0 and 1 also parse the message's extraInfo as JSON into an extra-info DTO
 * and fill in departure and arrival weather, writing "--" where the DTO or one side is missing.
 * Types 2 and 4 through 8 reuse the check-in layout and get only the base fields.
 */
package com.galvera.module_flightinfo.mytrip.adpater;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.mytrip.bean.NoticeMultiEntity;
import com.galvera.module_flightinfo.mytrip.bean.dto.MsgH12ExtraInfoDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.MsgH48ExtraInfoDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;

import java.util.List;

public class NoticeAdapter extends BaseMultiItemQuickAdapter<NoticeMultiEntity, BaseViewHolder> {
    /**
     * The same list reference is also handed to the base adapter through super.
     */
    private List<NoticeMultiEntity> data;
    private Context context;

    public NoticeAdapter(Context context, List<NoticeMultiEntity> data) {
        super(data);
        this.data = data;
        this.context = context;
        // Each type number here needs a matching branch in convert. Because 2 and 4 through 8
        // share one layout, they share one branch.
        addItemType(0, R.layout.flightinfo_tm_item_48h);
        addItemType(1, R.layout.flightinfo_tm_item_24h);
        addItemType(2, R.layout.flightinfo_tm_item_checkin);
        addItemType(4, R.layout.flightinfo_tm_item_checkin);
        addItemType(5, R.layout.flightinfo_tm_item_checkin);

        addItemType(6, R.layout.flightinfo_tm_item_checkin);
        addItemType(7, R.layout.flightinfo_tm_item_checkin);
        addItemType(8, R.layout.flightinfo_tm_item_checkin);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMultiEntity item) {
        NoticeMsgDto baseMessage = item.getBaseMessage();
        // Types 0 and 1 are bound with their weather; types 2 and 4 through 8 share the check-in
        // layout and are bound with the notice's time, date, title and message.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_48h_time, DateTool.getHMFROMT(baseMessage.getCreateTime()));
                helper.setText(R.id.tv_48h_date, DateTool.getMDFROMT(baseMessage.getCreateTime()));
                helper.setText(R.id.tv_48h_title, StringUtils.checkNull(baseMessage.getTitle()));
                helper.setText(R.id.tv_48h_content, StringUtils.checkNull(baseMessage.getMessage()));
                Object extraInfo = baseMessage.getExtraInfo();
                // extraInfo is turned into text with String.valueOf and parsed as
                // MsgH48ExtraInfoDto. When that yields null, all four weather views get "--".
                MsgH48ExtraInfoDto dto = JsonUtils.parseJsonWithGson(String.valueOf(extraInfo), MsgH48ExtraInfoDto.class);
                if (dto != null) {
                    WeatherDto arrival = dto.getArrivalWeather();
                    WeatherDto departureWeather = dto.getDepartureWeather();

                    //设置天气
                    if (departureWeather != null) {
                        helper.setText(R.id.tv_48h_extra_title1, StringUtils.checkNull(departureWeather.getLocation()));
                        // Weather text, low and high are joined with no separator, so "Sunny" with
                        // 12 and 20 reads "Sunny12~20℃" when checkNull passes the values through.
                        helper.setText(R.id.tv_48h_extra_content1, StringUtils.checkNull(departureWeather.getWeather())
                                + StringUtils.checkNull(departureWeather.getMinTemperature() + "") + "~" + StringUtils.checkNull(departureWeather.getMaxTemperature() + "") + "℃");
                    } else {
                        // Both views of a missing side are set to "--", so a recycled row never
                        // keeps weather from an earlier item.
                        helper.setText(R.id.tv_48h_extra_title1, "--");
                        helper.setText(R.id.tv_48h_extra_content1, "--");
                    }
                    //目的地天气
                    if (arrival != null) {
                        helper.setText(R.id.tv_48h_extra_title2, StringUtils.checkNull(arrival.getLocation()));
                        helper.setText(R.id.tv_48h_extra_content2, StringUtils.checkNull(arrival.getWeather())
                                + StringUtils.checkNull(arrival.getMinTemperature() + "") + "~" + StringUtils.checkNull(arrival.getMaxTemperature() + "") + "℃");
                    } else {
                        helper.setText(R.id.tv_48h_extra_title2, "--");
                        helper.setText(R.id.tv_48h_extra_content2, "--");
                    }
                } else {
                    helper.setText(R.id.tv_48h_extra_title1, "--");
                    helper.setText(R.id.tv_48h_extra_content1, "--");
                    helper.setText(R.id.tv_48h_extra_title2, "--");
                    helper.setText(R.id.tv_48h_extra_content2, "--");
                }
                break;
            case 1:
                helper.setText(R.id.tv_24h_time, DateTool.getHMFROMT(baseMessage.getCreateTime()));
                helper.setText(R.id.tv_24h_date, DateTool.getMDFROMT(baseMessage.getCreateTime()));
                helper.setText(R.id.tv_24h_title, StringUtils.checkNull(baseMessage.getTitle()));
                helper.setText(R.id.tv_24h_content, StringUtils.checkNull(baseMessage.getMessage()));

                Object extraInfo12 = baseMessage.getExtraInfo();
                // Follows the same steps as type 0, but parses MsgH12ExtraInfoDto and writes to
                // the 24h view ids.
                MsgH12ExtraInfoDto h12ExtraInfo = JsonUtils.parseJsonWithGson(String.valueOf(extraInfo12), MsgH12ExtraInfoDto.class);
                if (h12ExtraInfo != null) {
                    WeatherDto arrival = h12ExtraInfo.getArrivalWeather();
                    WeatherDto departureWeather = h12ExtraInfo.getDepartureWeather();

                    //设置天气
                    if (departureWeather != null) {
                        helper.setText(R.id.tv_24h_extra_title1, StringUtils.checkNull(departureWeather.getLocation()));
                        helper.setText(R.id.tv_24h_extra_content1, StringUtils.checkNull(departureWeather.getWeather())
                                + StringUtils.checkNull(departureWeather.getMinTemperature() + "") + "~" + StringUtils.checkNull(departureWeather.getMaxTemperature() + "") + "℃");
                    } else {
                        helper.setText(R.id.tv_24h_extra_title1, "--");
                        helper.setText(R.id.tv_24h_extra_content1, "--");
                    }
                    //目的地天气
                    if (arrival != null) {
                        helper.setText(R.id.tv_24h_extra_title2, StringUtils.checkNull(arrival.getLocation()));
                        helper.setText(R.id.tv_24h_extra_content2, StringUtils.checkNull(arrival.getWeather())
                                + StringUtils.checkNull(arrival.getMinTemperature() + "") + "~" + StringUtils.checkNull(arrival.getMaxTemperature() + "") + "℃");
                    } else {
                        helper.setText(R.id.tv_24h_extra_title2, "--");
                        helper.setText(R.id.tv_24h_extra_content2, "--");
                    }
                } else {
                    helper.setText(R.id.tv_24h_extra_title1, "--");
                    helper.setText(R.id.tv_24h_extra_content1, "--");
                    helper.setText(R.id.tv_24h_extra_title2, "--");
                    helper.setText(R.id.tv_24h_extra_content2, "--");
                }
                break;
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // These notices carry no weather, so only the four base message fields are bound.
                helper.setText(R.id.tv_checkin_time, DateTool.getHMFROMT(baseMessage.getCreateTime()));
                helper.setText(R.id.tv_checkin_date, DateTool.getMDFROMT(baseMessage.getCreateTime()));
                helper.setText(R.id.tv_checkin_title, StringUtils.checkNull(baseMessage.getTitle()));
                helper.setText(R.id.tv_checkin_content, StringUtils.checkNull(baseMessage.getMessage()));
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is left to the base adapter, which calls convert for each row.
        super.onBindViewHolder(holder, position);

    }

}
