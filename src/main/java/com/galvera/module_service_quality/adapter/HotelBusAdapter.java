/*
 * Lists the buses arranged for a hotel, showing each driver's name and plate number. The phone
 * icon lets the user call the driver after confirming in a dialog. Each nested read of the
 * arrangement, driver info and bus info is null-guarded. Missing names and plates get fixed
 * fallback text, and a missing mobile number shows a toast. The call intent is started only from
 * the dialog's confirm callback.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.IntentUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DelayItemHotelDto;

import java.util.List;

public class HotelBusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<DelayItemHotelDto.HotelBusDto> busList;

    public HotelBusAdapter(Context context, List<DelayItemHotelDto.HotelBusDto> busList) {
        this.context = context;
        this.busList = busList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_hotel_bus_dialog_item, parent, false);
        return new HotelBusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelBusViewHolder hotelBusViewHolder = (HotelBusViewHolder)holder;
        DelayItemHotelDto.HotelBusDto busDto = busList.get(position);
        // Both the arrangement and its driver info must be present. A missing level at either
        // step, or a null name, leads to the same fallback text.
        if(busDto.getBusArrangement() != null && busDto.getBusArrangement().getDriverInfo() != null) {
            hotelBusViewHolder.driverNameText.setText(StringUtils.getStringCheckNull(busDto.getBusArrangement().getDriverInfo().getName(), "暂无司机姓名"));
        } else {
            hotelBusViewHolder.driverNameText.setText("暂无司机姓名");
        }

        // The plate number is checked against the bus info independently of the driver check. A
        // row can therefore show a plate without a driver name, or a driver name without a plate.
        if(busDto.getBusArrangement() != null && busDto.getBusArrangement().getBusInfo() != null) {
            hotelBusViewHolder.busNoText.setText(StringUtils.getStringCheckNull(busDto.getBusArrangement().getBusInfo().getPlateNo(), "暂车牌号"));
        } else {
            hotelBusViewHolder.busNoText.setText("暂车牌号");
        }

        hotelBusViewHolder.phoneIcon.setOnClickListener(v -> onCallClick(busDto, v));
    }

    /**
     * The mobile number appears in the dialog text. A null arrangement, null driver info or an
     * empty mobile all end in the same long toast, and no dialog is shown.
     */
    private void onCallClick(DelayItemHotelDto.HotelBusDto busDto, View v) {
        if(busDto.getBusArrangement() != null && busDto.getBusArrangement().getDriverInfo() != null) {
            if(!StringUtils.isEmpty(busDto.getBusArrangement().getDriverInfo().getMobile())) {
                DialogUtils.showClickListenerDialog(context, "是否拨打：" + busDto.getBusArrangement().getDriverInfo().getMobile(), (dialog, which) -> onCallConfirm(busDto, dialog, which));
            } else {
                ToastUtils.showLongToast("暂无手机号");
            }
        } else {
            ToastUtils.showLongToast("暂无手机号");
        }
    }

    /**
     * Reads the mobile again from the same DTO. This is reached only after the checks in
     * onCallClick passed, and the dialog and which arguments are not used.
     */
    private void onCallConfirm(DelayItemHotelDto.HotelBusDto busDto, DialogInterface dialog, int which) {
        IntentUtils.intentCall(context, busDto.getBusArrangement().getDriverInfo().getMobile());
    }

    @Override
    public int getItemCount() {
        return busList.size();
    }

    class HotelBusViewHolder extends RecyclerView.ViewHolder {

        TextView driverNameText;
        TextView busNoText;
        ImageView phoneIcon;

        public HotelBusViewHolder(View view) {
            super(view);
            phoneIcon = view.findViewById(R.id.iv_driver_phone);
            driverNameText = view.findViewById(R.id.tv_driver_name);
            busNoText = view.findViewById(R.id.tv_busno);
        }
    }

}
