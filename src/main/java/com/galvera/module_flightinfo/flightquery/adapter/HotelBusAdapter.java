/*
 * Lists the hotel shuttle buses in a RecyclerView dialog. createHolder inflates one row per bus.
 * bindHolder reads the driver and bus details through each bus's arrangement, showing the driver's
 * name and plate number. It also wires the phone icon: a tap asks for confirmation, then dials the
 * driver.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.IntentUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayServiceHotelDto;

import java.util.List;

public class HotelBusAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The row count is the size of this list, so it must be non-null.
     */
    private List<DelayServiceHotelDto.HotelBusDto> buses;

    public HotelBusAdapter(Context context, List<DelayServiceHotelDto.HotelBusDto> buses) {
        this.context = context;
        this.buses = buses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast always matches.
        bindHolder((HotelBusHolder) holder, position);
    }

    public HotelBusHolder createHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_hotel_bus_dialog_item, parent, false);
        return new HotelBusHolder(view);
    }

    public void bindHolder(HotelBusHolder holder, int pos) {
        DelayServiceHotelDto.HotelBusDto hotelBus = buses.get(pos);
        // The arrangement, driver info and bus info must be non-null, because the getter chain
        // dereferences each one. Only the final name and plate values get fallback texts.
        holder.driverName.setText(StringUtils.getStringCheckNull(hotelBus.getBusArrangement().getDriverInfo().getName(), "暂无司机姓名"));
        holder.busNo.setText(StringUtils.getStringCheckNull(hotelBus.getBusArrangement().getBusInfo().getPlateNo(), "暂车牌号"));
        // The mobile number is read again from the DTO at click time. When it is empty, the tap
        // does nothing and no dialog appears.
        holder.phoneIcon.setOnClickListener((v) -> {
            if (!StringUtils.isEmpty(hotelBus.getBusArrangement().getDriverInfo().getMobile())) {
                // The call starts only from the dialog's confirm listener, so the user sees the
                // number before dialing.
                DialogUtils.showClickListenerDialog(context, "是否拨打：" + hotelBus.getBusArrangement().getDriverInfo().getMobile(), (dialog, i) -> {
                    IntentUtils.intentCall(context, hotelBus.getBusArrangement().getDriverInfo().getMobile());
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return buses.size();
    }

    /**
     * Looks up the three row views once, when the row is inflated, so each bind can reuse them.
     */
    class HotelBusHolder extends RecyclerView.ViewHolder {
        ImageView phoneIcon;
        TextView driverName;
        TextView busNo;

        public HotelBusHolder(View itemView) {
            super(itemView);
            phoneIcon = (ImageView) itemView.findViewById(R.id.iv_driver_phone);
            driverName = (TextView) itemView.findViewById(R.id.tv_driver_name);
            busNo = (TextView) itemView.findViewById(R.id.tv_busno);
        }
    }
}
