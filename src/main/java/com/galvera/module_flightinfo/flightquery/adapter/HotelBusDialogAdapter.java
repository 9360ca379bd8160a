/*
 * Lists hotel bus arrangements in a dialog, one row per HotelBusDto showing the driver's name, the
 * plate number and a phone icon. It is a plain RecyclerView adapter: the holder looks up its three
 * views once, and each bind fills the text with fallback strings and wires the phone icon to a
 * confirm-then-call dialog.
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

public class HotelBusDialogAdapter extends RecyclerView.Adapter<HotelBusDialogAdapter.MyViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * getItemCount reads this list directly, so it must be non-null. The adapter keeps the
     * caller's list reference, not a copy.
     */
    private List<DelayServiceHotelDto.HotelBusDto> list;


    public HotelBusDialogAdapter(Context context, List<DelayServiceHotelDto.HotelBusDto> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView itself attaches the row while the parent
        // still supplies its layout params.
        View view = inflater.inflate(R.layout.flightinfo_adapter_hotel_bus_dialog_item, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayServiceHotelDto.HotelBusDto hotelBusDto = list.get(position);
        // Both lines go through busArrangement to the driver or bus info without checks, so those
        // nested objects must be present.
        holder.tvDriverName.setText(StringUtils.getStringCheckNull(hotelBusDto.getBusArrangement().getDriverInfo().getName(),"暂无司机姓名"));
        holder.tvBusNo.setText(StringUtils.getStringCheckNull(hotelBusDto.getBusArrangement().getBusInfo().getPlateNo(),"暂车牌号"));
        // The listener is replaced on every bind and captures this row's DTO, so a recycled holder
        // dials its current driver. The number is read at tap time, and an empty number makes the
        // tap do nothing.
        holder.ivDriverPhone.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(hotelBusDto.getBusArrangement().getDriverInfo().getMobile())) {
                DialogUtils.showClickListenerDialog(context,"是否拨打："+hotelBusDto.getBusArrangement().getDriverInfo().getMobile(), (dialogInterface, which) -> {
                    IntentUtils.intentCall(context,hotelBusDto.getBusArrangement().getDriverInfo().getMobile());

                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView ivDriverPhone;
        TextView tvDriverName;
        TextView tvBusNo;


        public MyViewHolder(View itemView) {
            super(itemView);
            ivDriverPhone = itemView.findViewById(R.id.iv_driver_phone);
            tvDriverName = itemView.findViewById(R.id.tv_driver_name);
            tvBusNo = itemView.findViewById(R.id.tv_busno);
        }
    }
}
