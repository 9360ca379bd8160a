/*
 * Shows one of three task lists, bus runs, meal deliveries or hotel stays, chosen by the type
 * string given at construction. onCreateViewHolder, onBindViewHolder and getItemCount test that
 * string in the same order, so every row uses one layout and holder class and reads from one list.
 * "ISP_PIF_BUS" picks buses, "ISP_PIF_MEAL" picks meals, and any other value falls to hotels.
 * Hotel rows also offer a call dialog for the hotel phone and forward taps on their flight and bus
 * sections to the listener.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.IntentUtils;
import com.galvera.libutils.common.NumberUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DelayItemBusDto;
import com.galvera.module_service_quality.bean.dto.DelayItemHotelDto;
import com.galvera.module_service_quality.bean.dto.DelayItemMealDto;

import java.util.List;

/**
 * 描述：任务详情列表适配器（根据类型判断巴士、餐食、酒店）
 */
public class TaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DelayItemBusDto> busDtoList;
    private List<DelayItemHotelDto> hotelDtoList;
    private List<DelayItemMealDto> mealDtoList;
    /**
     * Fixed for the adapter's life and must be non-null, since each use calls equals on it.
     */
    private String type;
    private LayoutInflater inflater;
    /**
     * Checked for null at each hotel tap, so passing null only disables those taps.
     */
    private OnHotelClickListener listener;

    //酒店点击航班或巴士回调
    public interface OnHotelClickListener {
        /**
         * Receives the flight id of the tapped hotel row, and is not called when that id is null.
         */
        void flightOnclick(String hotelFlightId);

        /**
         * Receives the tapped row's position in the hotel list, not an index into its buses.
         */
        void busOnclick(int position);
    }

    /**
     * Only the list that matches type is ever read, so the other two may be null.
     */
    public TaskDetailAdapter(Context context, List<DelayItemBusDto> busDtoList, List<DelayItemHotelDto> hotelDtoList, List<DelayItemMealDto> mealDtoList, String type, OnHotelClickListener listener) {
        this.context = context;
        this.busDtoList = busDtoList;
        this.hotelDtoList = hotelDtoList;
        this.type = type;
        this.listener = listener;
        this.mealDtoList = mealDtoList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is ignored and the holder kind follows
        // type alone.
        RecyclerView.ViewHolder holder;
        // The type must equal these constants exactly, and any other value builds hotel rows.
        if (type.equals("ISP_PIF_BUS")) {
            View view = inflater.inflate(R.layout.quality_adapter_task_bus, parent, false);
            holder = new BusViewHolder(view);
        } else if (type.equals("ISP_PIF_MEAL")) {
            View view = inflater.inflate(R.layout.quality_adapter_task_meal, parent, false);
            holder = new MealViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.quality_adapter_task_hotel, parent, false);
            holder = new HotelViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder because onCreateViewHolder made it from the same type test.
        // Changing one test without the other gives a ClassCastException.
        if (type.equals("ISP_PIF_BUS")) {
            // Bus number, passenger count, route and venue fall back to "--" when missing, and the
            // position column is 1-based.
            DelayItemBusDto delayItemBusDto = busDtoList.get(position);
            ((BusViewHolder) holder).tvBusNo.setText(StringUtils.getStringCheckNull(delayItemBusDto.getBusNo(), "--"));
            ((BusViewHolder) holder).tvPosition.setText(String.valueOf(position + 1));
            ((BusViewHolder) holder).tvNum.setText(NumberUtil.getStringIntegerEmpty(delayItemBusDto.getPassengerNumber(), "--"));

            // A literal "--" counts as missing. Otherwise the value must match yyyy-MM-dd
            // HH:mm:ss.SSS, and a time part of 14:05:00.000 shows as 14:05.
            if (delayItemBusDto.getPlanTime() != null && !delayItemBusDto.getPlanTime().equals("--")) {
                ((BusViewHolder) holder).tvTime.setText(DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss.SSS", delayItemBusDto.getPlanTime())));
            } else {
                ((BusViewHolder) holder).tvTime.setText("--:--");
            }
            ((BusViewHolder) holder).tvRoute.setText(StringUtils.getStringCheckNull(delayItemBusDto.getTarget(), "--"));
            ((BusViewHolder) holder).tvVenue.setText(StringUtils.getStringCheckNull(delayItemBusDto.getVenue(), "--"));
        } else if (type.equals("ISP_PIF_MEAL")) {
            // The boarding gate fills the location field and the meal count the size field, each
            // with "--" when missing.
            DelayItemMealDto delayItemMealDto = mealDtoList.get(position);
            ((MealViewHolder) holder).tvLocation.setText(StringUtils.getStringCheckNull(delayItemMealDto.getBoardingGate(), "--"));
            ((MealViewHolder) holder).tvSize.setText(NumberUtil.getStringIntegerEmpty(delayItemMealDto.getMealNumber(), "--"));
            // A switch on a null String throws, so this null check must stay before getFoodType.
            if (delayItemMealDto.getFoodType() == null) {
                ((MealViewHolder) holder).tvType.setText("--");
            } else {
                ((MealViewHolder) holder).tvType.setText(getFoodType(delayItemMealDto.getFoodType()));
            }
        } else {
            // Hotel name, address and bed count show "--" when getHotel() is null. The
            // bus summary reads the first entry's busArrangement.busInfo, which must be non-null.
            // For example, three buses show the first plate followed by "等3辆".
            DelayItemHotelDto delayItemHotelDto = hotelDtoList.get(position);
            ((HotelViewHolder) holder).tvNum.setText(NumberUtil.getStringIntegerEmpty(delayItemHotelDto.getServiceNum(), "--"));
            ((HotelViewHolder) holder).tvLocation.setText(StringUtils.getStringCheckNull(delayItemHotelDto.getVenue(), "--"));

            //酒店
            if (delayItemHotelDto.getHotel() != null) {
                ((HotelViewHolder) holder).tvHotelmane.setText(StringUtils.getStringCheckNull(delayItemHotelDto.getHotel().getName(), "--"));
                ((HotelViewHolder) holder).tvRoute.setText(StringUtils.getStringCheckNull(delayItemHotelDto.getHotel().getLocation(), "--"));
                ((HotelViewHolder) holder).tvBed.setText(NumberUtil.getStringIntegerEmpty(delayItemHotelDto.getHotel().getBedNum(), "--"));
            } else {
                ((HotelViewHolder) holder).tvHotelmane.setText("--");
                ((HotelViewHolder) holder).tvRoute.setText("--");
                ((HotelViewHolder) holder).tvBed.setText("--");
            }
            //拨打电话
            if (delayItemHotelDto.getHotel() != null && !StringUtils.isEmpty(delayItemHotelDto.getHotel().getTelNo())) {
                //拨打电话
                ((HotelViewHolder) holder).ivHotelPhone.setOnClickListener(view -> DialogUtils.showClickListenerDialog(context, "是否拨打：" + delayItemHotelDto.getHotel().getTelNo(), (dialogInterface, i) ->IntentUtils.intentCall(context, delayItemHotelDto.getHotel().getTelNo())));
            } else {
                // This toast is shown on click of a hotel row without a phone number.
                ((HotelViewHolder) holder).ivHotelPhone.setOnClickListener(view -> ToastUtils.showLongToast("该酒店联系方式为空"));
            }

            //多趟航班
            if (delayItemHotelDto.getFlightNo() != null) {
                ((HotelViewHolder) holder).tvSupplementFno.setText(delayItemHotelDto.getFlightNo());
                ((HotelViewHolder) holder).tvSupplementTime.setText(StringUtils.isEmpty(delayItemHotelDto.getFlightTime()) ? "(无计划起飞时间)" : "(计划" + DateTimeUtils.stringToString(delayItemHotelDto.getFlightTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日HH时mm分") + "起飞)");
            } else {
                ((HotelViewHolder) holder).tvSupplementFno.setText("无");
                ((HotelViewHolder) holder).tvSupplementTime.setText("");
            }
            //其它航班详情
            ((HotelViewHolder) holder).llSupplementFlight.setOnClickListener(view -> {
                // Taps do nothing without a listener or when the row has no flight id.
                if (listener != null && delayItemHotelDto.getFlightId() != null) {
                    listener.flightOnclick(delayItemHotelDto.getFlightId());
                }
            });
            //大巴车辆
            if (delayItemHotelDto.getBusesForDispatch() != null && delayItemHotelDto.getBusesForDispatch().size() > 0) {
                ((HotelViewHolder) holder).tvSupplementBus.setText(((DelayItemHotelDto.HotelBusDto) delayItemHotelDto.getBusesForDispatch().get(0)).getBusArrangement().getBusInfo().getPlateNo() + "等" + delayItemHotelDto.getBusesForDispatch().size() + "辆");
            } else {
                ((HotelViewHolder) holder).tvSupplementBus.setText("无");
            }
            //大巴详情
            ((HotelViewHolder) holder).llSupplementBus.setOnClickListener(view -> {
                // Forwards the row position captured at bind time.
                if (listener != null) {
                    listener.busOnclick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Picks the list in the same order as the other type tests, and the chosen list must be
        // non-null.
        return type.equals("ISP_PIF_BUS") ? busDtoList.size() : type.equals("ISP_PIF_MEAL") ? mealDtoList.size() : hotelDtoList.size();
    }

    /**
     * Maps a meal code to its display label and returns any other code unchanged. For example,
     * "LUNCH" gives 午餐, and a code outside the five cases is shown as received; foodType must be
     * non-null.
     */
    private String getFoodType(String foodType) {
        String type;
        switch (foodType) {
            case "BREAKFAST":
                type = "早餐";
                break;
            case "DINNER":
                type = "晚餐";
                break;
            case "LUNCH":
                type = "午餐";
                break;
            case "POTFOODS":
                type = "小食";
                break;
            case "TABLEWATER":
                type = "矿泉水";
                break;
            default:
                type = foodType;
        }
        return type;
    }

    //巴士任务
    class BusViewHolder extends RecyclerView.ViewHolder {
        TextView tvBusNo;   //巴士编号
        /**
         * Shows the 1-based row number, not a value from the bus item.
         */
        TextView tvPosition;    //第多少辆车
        TextView tvRoute;   //巴士去往目的地
        TextView tvTime;    //巴士用车时间
        TextView tvNum; //巴士乘客人数
        TextView tvVenue;   //巴士用车场馆

        /**
         * Each view id is looked up once per inflated row, so binds only set text.
         */
        public BusViewHolder(View itemView) {
            super(itemView);
            tvBusNo = (TextView) itemView.findViewById(R.id.tv_busno);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_route);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvVenue = (TextView) itemView.findViewById(R.id.tv_venue);
        }
    }

    //酒店任务
    class HotelViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvRoute shows the hotel's location and tvLocation the row's venue.
         */
        TextView tvHotelmane;   //酒店名称
        TextView tvRoute;   //酒店地址
        TextView tvBed; //酒店床位
        TextView tvNum; //酒店使用数量
        TextView tvLocation;    //场馆
        ImageView ivHotelPhone; //拨打电话
        /**
         * Tap target that calls flightOnclick with the row's flight id.
         */
        LinearLayout llSupplementFlight;    //航班详情
        /**
         * Tap target that calls busOnclick with the row position.
         */
        LinearLayout llSupplementBus;   //大巴详情
        TextView tvSupplementFno;   //多趟航班号
        /**
         * Shows a formatted planned departure or a fixed placeholder, and is cleared when there is
         * no flight number.
         */
        TextView tvSupplementTime;  //航班计划起飞时间
        /**
         * Shows 无 when the hotel row has no buses for dispatch.
         */
        TextView tvSupplementBus;   //大巴车

        public HotelViewHolder(View itemView) {
            super(itemView);
            tvHotelmane = (TextView) itemView.findViewById(R.id.tv_hotelmane);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_route);
            tvBed = (TextView) itemView.findViewById(R.id.tv_bed);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            ivHotelPhone = (ImageView) itemView.findViewById(R.id.iv_hotel_phone);
            // Each bind calls setOnClickListener on these areas, replacing the earlier row's
            // handler, so a reused view never calls back with an old item.
            llSupplementFlight = (LinearLayout) itemView.findViewById(R.id.ll_supplement_flight);
            llSupplementBus = (LinearLayout) itemView.findViewById(R.id.ll_supplement_bus);
            tvSupplementFno = (TextView) itemView.findViewById(R.id.tv_supplement_fno);
            tvSupplementTime = (TextView) itemView.findViewById(R.id.tv_supplement_time);
            tvSupplementBus = (TextView) itemView.findViewById(R.id.tv_supplement_bus);
        }
    }

    //餐食任务
    class MealViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hold the food label, the boarding gate and the meal count respectively.
         */
        TextView tvType;
        TextView tvLocation;
        TextView tvSize;

        public MealViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }
}
