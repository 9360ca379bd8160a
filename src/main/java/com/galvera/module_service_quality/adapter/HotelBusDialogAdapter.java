/*
 * Lists the buses of a DelayItemHotelDto, one row per HotelBusDto showing the driver name and
 * plate number, and lets the user phone the driver. Tapping the phone icon opens a confirmation
 * dialog that shows the mobile number, and confirming starts the call through IntentUtils.
 */
package com.galvera.module_service_quality.adapter;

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
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DelayItemHotelDto;

import java.util.List;

public class HotelBusDialogAdapter extends RecyclerView.Adapter<HotelBusDialogAdapter.MyViewHolder> {
    private Context context;
    private List<DelayItemHotelDto.HotelBusDto>  list;
    private LayoutInflater inflater;

    public HotelBusDialogAdapter(Context context, List<DelayItemHotelDto.HotelBusDto> list){
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public HotelBusDialogAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.quality_adapter_hotel_bus_dialog_item, parent, false);
        return new HotelBusDialogAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotelBusDialogAdapter.MyViewHolder holder, int position) {
        DelayItemHotelDto.HotelBusDto hotelBusDto = list.get(position);
        // getBusArrangement(), getDriverInfo() and getBusInfo() are chained without checks, so
        // each must be non-null; only the leaf values fall back to placeholder text.
        holder.tvDriverName.setText(StringUtils.getStringCheckNull(hotelBusDto.getBusArrangement().getDriverInfo().getName(),"暂无司机姓名"));
        holder.tvBusNo.setText(StringUtils.getStringCheckNull(hotelBusDto.getBusArrangement().getBusInfo().getPlateNo(), "暂车牌号"));
        // The mobile number is read again at tap time from the same dto; when StringUtils.isEmpty
        // reports it empty, the tap does nothing and no dialog appears.
        holder.ivDriverPhone.setOnClickListener(view ->{
            if(!StringUtils.isEmpty(hotelBusDto.getBusArrangement().getDriverInfo().getMobile())) {
                // The call is started only inside the listener passed to showClickListenerDialog,
                // so the number is shown in the dialog before any call is placed.
                DialogUtils.showClickListenerDialog(context, "是否拨打：" + hotelBusDto.getBusArrangement().getDriverInfo().getMobile(), (dialogInterface, i) -> {
                    IntentUtils.intentCall(context, hotelBusDto.getBusArrangement().getDriverInfo().getMobile());
                });
            }
        });
    }

    @Override
    public int getItemCount(){return list.size();}

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDriverPhone;
        TextView tvDriverName;
        TextView tvBusNo;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivDriverPhone = (ImageView)itemView.findViewById(R.id.iv_driver_phone);
            tvDriverName = (TextView)itemView.findViewById(R.id.tv_driver_name);
            tvBusNo = (TextView)itemView.findViewById(R.id.tv_busno);
        }
    }
}
