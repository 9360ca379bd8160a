/*
 * Shows one kind of delay-service item per adapter instance (bus, meal or hotel rows), chosen by
 * the dispatch type string passed to the constructor. onCreateViewHolder, onBindViewHolder and
 * getItemCount each compare that string against the same two literals, and any other value falls
 * through to the hotel branch. So all three must agree on which of the three lists is active.
 * Hotel rows forward flight and dispatch taps to an OnItemActionListener, and they open a
 * confirmation dialog before dialing the hotel's phone number.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.content.DialogInterface;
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

public class DelayItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The three lists are kept by reference rather than copied, so changes the caller makes show
     * up after a notify call. Only the list that matches busType is read, so the other two may be
     * null.
     */
    private List<DelayItemBusDto> buses;
    private List<DelayItemMealDto> meals;
    private List<DelayItemHotelDto> hotels;
    /**
     * Fixed for the adapter's lifetime and never null, because every dispatch method calls equals
     * on it. Any value other than the bus or meal literal selects hotel rows.
     */
    private String busType;
    private OnItemActionListener listener;
    private LayoutInflater inflater;

    public DelayItemAdapter(Context context, List<DelayItemBusDto> buses, List<DelayItemHotelDto> hotels,List<DelayItemMealDto> meals,String dispatchType, OnItemActionListener listener) {
        this.context = context;
        this.buses = buses;
        this.hotels = hotels;
        this.busType = dispatchType;
        this.listener = listener;
        this.meals = meals;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (busType.equals("ISP_PIF_BUS")){
            View view = inflater.inflate(R.layout.quality_adapter_task_bus,parent,false);
            return new BusViewHolder(view);
        }else if(busType.equals("ISP_PIF_MEAL")){
            View view = inflater.inflate(R.layout.quality_adapter_task_meal,parent,false);
            return new MealViewHolder(view);
        }else{
            View view = inflater.inflate(R.layout.quality_adapter_task_hotel,parent,false);
            return new HotelViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (busType.equals("ISP_PIF_BUS")){
            final DelayItemBusDto dto = buses.get(position);

            BusViewHolder busViewHolder = (BusViewHolder) holder;
            busViewHolder.busNoText.setText(StringUtils.getStringCheckNull(dto.getBusNo(),"--"));
            // Shows a 1-based row number, so adapter position 0 displays as "1".
            busViewHolder.positionText.setText(String.valueOf(position+1));
            busViewHolder.numText.setText(NumberUtil.getStringIntegerEmpty(dto.getPassengerNumber(),"--"));
            // A plan time of null or "--" shows "--:--". Any other value must parse with the
            // millisecond pattern and is cut to hours and minutes. For example, a time part of
            // 14:05:30.000 displays as 14:05.
            if (dto.getPlanTime() != null && !dto.getPlanTime().equals("--")){
                busViewHolder.timeText.setText(DateTimeUtils.getStringDateTime("HH:mm",DateTimeUtils.getDateFromString(
                        "yyyy-MM-dd HH:mm:ss.SSS", dto.getPlanTime())));
            }else{
                busViewHolder.timeText.setText("--:--");
            }
            busViewHolder.routeText.setText(StringUtils.getStringCheckNull(dto.getTarget(),"--"));
            busViewHolder.venueText.setText(StringUtils.getStringCheckNull(dto.getVenue(),"--"));
        }else if(busType.equals("ISP_PIF_MEAL")){
            final DelayItemMealDto mealDto = meals.get(position);

            MealViewHolder mealViewHolder = (MealViewHolder) holder;
            mealViewHolder.locationText.setText(StringUtils.getStringCheckNull(mealDto.getBoardingGate(),"--"));
            mealViewHolder.sizeText.setText(NumberUtil.getStringIntegerEmpty(mealDto.getMealNumber(),"--"));
            // The null check must stay, because translateFoodType switches on the string and a
            // switch on null throws.
            if (mealDto.getFoodType() == null) {
                mealViewHolder.typeText.setText("--");
            } else {
                mealViewHolder.typeText.setText(translateFoodType(mealDto.getFoodType()));
            }
        }else{
            final DelayItemHotelDto dto = hotels.get(position);
            HotelViewHolder hotelViewHolder = (HotelViewHolder) holder;
            hotelViewHolder.numText.setText(NumberUtil.getStringIntegerEmpty(dto.getServiceNum(),"--"));
            hotelViewHolder.locationText.setText(StringUtils.getStringCheckNull(dto.getVenue(),"--"));
            // Name, location and bed count come from the hotel object, or show "--" when it is absent.
            if (dto.getHotel() != null){
                hotelViewHolder.hotelName.setText(StringUtils.getStringCheckNull(dto.getHotel().getName(),"--"));
                hotelViewHolder.routeText.setText(StringUtils.getStringCheckNull(dto.getHotel().getLocation(),"--"));
                hotelViewHolder.bedText.setText(NumberUtil.getStringIntegerEmpty(dto.getHotel().getBedNum(),"--"));
            }else{
                hotelViewHolder.hotelName.setText("--");
                hotelViewHolder.routeText.setText("--");
                hotelViewHolder.bedText.setText("--");
            }
            //酒店联系电话
            if (dto.getHotel() != null && !StringUtils.isEmpty(dto.getHotel().getTelNo())){
                // A listener is set in both branches on every bind. Recycled holders would
                // otherwise keep the previous hotel's click behavior. The dialog is only offered
                // when the hotel exists and its phone number is non-empty.
                hotelViewHolder.phoneIcon.setOnClickListener(view -> showCallDialog(dto, view));
            }else {
                hotelViewHolder.phoneIcon.setOnClickListener(view -> ToastUtils.showLongToast("该酒店联系方式为空"));
            }
            //航班数据补录
            if (dto.getFlightNo() != null){
                hotelViewHolder.flightNoText.setText(dto.getFlightNo());
                hotelViewHolder.flightTimeText.setText(StringUtils.isEmpty(dto.getFlightTime())?"(无计划起飞时间)":"(计划"+
                        DateTimeUtils.stringToString(dto.getFlightTime(),"yyyy-MM-dd HH:mm:ss","MM月dd日HH时mm分")+"起飞)");
            }else{
                hotelViewHolder.flightNoText.setText("无");
                hotelViewHolder.flightTimeText.setText("");
            }
            // Always attached. Whether anything happens is decided in onFlightClicked.
            hotelViewHolder.flightLayout.setOnClickListener(view -> onFlightClicked(dto, view));


            //调度车辆信息
            if (dto.getBusesForDispatch() == null || dto.getBusesForDispatch().size()<=0){
                hotelViewHolder.busText.setText("无");
            }else{
                if (dto.getBusesForDispatch().get(0).getBusArrangement() != null
                        && dto.getBusesForDispatch().get(0).getBusArrangement().getBusInfo() !=  null){
                    String plateNo = dto.getBusesForDispatch().get(0).getBusArrangement().getBusInfo().getPlateNo();
                    if (StringUtils.isEmpty(plateNo)){
                        hotelViewHolder.busText.setText(dto.getBusesForDispatch().size()+"辆");
                    }else{
                        hotelViewHolder.busText.setText(plateNo+"等"+dto.getBusesForDispatch().size()+"辆");
                    }
                }else{
                    hotelViewHolder.busText.setText(dto.getBusesForDispatch().size()+"辆");
                }
            }
            // Passes the position captured at bind time. The listener is expected to look up the
            // matching entry in the hotels list itself.
            hotelViewHolder.busLayout.setOnClickListener(view -> onDispatchClicked(position, view));
        }
    }

    /**
     * Dials the hotel's number through IntentUtils. It is only reached from the dialog built in
     * showCallDialog, which runs only after the bind-time check that the hotel and its number are
     * present.
     */
    private void callHotel(DelayItemHotelDto dto, DialogInterface dialogInterface, int i) {IntentUtils.intentCall(context, dto.getHotel().getTelNo());
    }

    private void showCallDialog(DelayItemHotelDto dto, View view) {
        // Shows a confirmation dialog whose message includes the phone number. The call is placed
        // only from the dialog's click callback.
        DialogUtils.showClickListenerDialog(context, "是否拨打：" + dto.getHotel().getTelNo(), (dialogInterface, i)
                -> callHotel(dto, dialogInterface,i));
    }

    private void onFlightClicked(DelayItemHotelDto dto, View view) {
        // The tap is silently dropped when no listener was supplied or the item has no flight id.
        if (listener != null && dto.getFlightId() != null){
            listener.onFlightClicked(dto.getFlightId());
        }
    }

    private void onDispatchClicked(int position, View view) {
        // Forwards the tap only when a listener was supplied.
        if (listener != null){
            listener.onDispatchClicked(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder reads for the current busType, so each bound
        // position indexes a valid element.
        if (busType.equals("ISP_PIF_BUS")){
            return buses.size();
        }else if(busType.equals("ISP_PIF_MEAL")){
            return meals.size();
        }else{
            return hotels.size();
        }
    }

    /**
     * Implemented by the host to handle taps on a hotel row. It receives a flight id for the
     * flight area and an adapter position for the dispatch area.
     */
    public interface OnItemActionListener{
        void onFlightClicked(String flightId);
        void onDispatchClicked(int position);
    }

    class BusViewHolder extends RecyclerView.ViewHolder{
        TextView busNoText;
        TextView positionText;
        TextView routeText;
        TextView timeText;
        TextView numText;
        TextView venueText;
        /**
         * The child views are looked up once per holder and reused on every bind.
         */
        public BusViewHolder(View itemView) {
            super(itemView);
            busNoText = (TextView) itemView.findViewById(R.id.tv_busno);
            positionText = (TextView) itemView.findViewById(R.id.tv_position);
            routeText = (TextView) itemView.findViewById(R.id.tv_route);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            venueText = (TextView) itemView.findViewById(R.id.tv_venue);
        }
    }

    class HotelViewHolder extends RecyclerView.ViewHolder{
        TextView hotelName;
        TextView routeText;
        TextView bedText;
        TextView numText;
        TextView locationText;
        ImageView phoneIcon;
        //航班数据补录
        LinearLayout flightLayout;
        LinearLayout busLayout;
        TextView flightNoText;
        TextView flightTimeText;
        TextView busText;

        /**
         * The ids must exist in the hotel layout, since the bind code writes to every one of these
         * fields without null checks.
         */
        public HotelViewHolder(View itemView) {
            super(itemView);
            hotelName = (TextView) itemView.findViewById(R.id.tv_hotelmane);
            routeText = (TextView) itemView.findViewById(R.id.tv_route);
            bedText = (TextView) itemView.findViewById(R.id.tv_bed);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            phoneIcon = itemView.findViewById(R.id.iv_hotel_phone);
            flightLayout = itemView.findViewById(R.id.ll_supplement_flight);
            busLayout = itemView.findViewById(R.id.ll_supplement_bus);
            flightNoText = itemView.findViewById(R.id.tv_supplement_fno);
            flightTimeText = itemView.findViewById(R.id.tv_supplement_time);
            busText = itemView.findViewById(R.id.tv_supplement_bus);
        }
    }

    class MealViewHolder extends RecyclerView.ViewHolder{
        TextView typeText,locationText,sizeText;
        public MealViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_type);
            locationText = itemView.findViewById(R.id.tv_location);
            sizeText = itemView.findViewById(R.id.tv_size);
        }
    }

    /**
     * Maps five known food codes to display labels. Any other non-null code is returned unchanged,
     * so new codes still show up as their raw value.
     */
    private String translateFoodType(String foodType) {
        switch (foodType) {
            case "POTFOODS":
                foodType="小食";
                break;
            case "TABLEWATER":
                foodType="矿泉水";
                break;
            case "BREAKFAST":
                foodType="早餐";
                break;
            case "LUNCH":
                foodType="午餐";
                break;
            case "DINNER":
                foodType="晚餐";
                break;
        }
        return foodType;
    }
}
