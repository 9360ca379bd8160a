/*
 * Shows hotel transfer records as rows with the hotel name and address, the transfer count and the
 * boarding place, and reports taps on the execute view. RecyclerView has onCreateViewHolder
 * inflate the row and cache its views, then onBindViewHolder fill them from the record at that
 * position; onItemEdit passes the tapped position to the OnEditListener if one is set.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.ApplyHotelDto;

import java.util.List;

/**
 * 航班调度列表-酒店
 */
public class ApplyHotelAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ApplyHotelDto> items;
    private ApplyHotelAdapter.OnEditListener onEditListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView always returns this class's ViewHolder.
        bindItem((ApplyHotelAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public ApplyHotelAdapter(Context context, List<ApplyHotelDto> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnEditListener(ApplyHotelAdapter.OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public ApplyHotelAdapter.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flight_adapter_apply_hotel_list,  parent, false);
        return new ApplyHotelAdapter.ViewHolder(view);
    }

    public void bindItem(ApplyHotelAdapter.ViewHolder holder, int position) {
        ApplyHotelDto dto = items.get(position);
        //酒店信息
        if(dto.getHotel() != null){
            holder.hotelNameView.setText(StringUtils.getStringCheckNull(dto.getHotel().getName(), "--"));
            holder.hotelLocationView.setText(StringUtils.getStringCheckNull(dto.getHotel().getLocation(), "--"));
        }else{
            holder.hotelNameView.setText("--");
            holder.hotelLocationView.setText("--");
        }

        //酒店接送数量
        holder.numView.setText(dto.getServiceNum() == null ? "0" : String.valueOf(dto.getServiceNum()));
        //上下车地点
        holder.venueView.setText(StringUtils.getStringCheckNull(dto.getVenue(), "--"));
        //执行
        holder.operatingView.setOnClickListener(view -> onItemEdit(position, view));
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor got a null list, since there is no empty check here.
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView operatingView; //执行
        TextView numView; //接送数量
        TextView hotelNameView; //酒店名字
        TextView venueView; //上下车地点
        TextView hotelLocationView; //酒店地址

        public ViewHolder(View view){
            super(view);
            operatingView = view.findViewById(R.id.tv_operating);
            numView = view.findViewById(R.id.tv_num);
            // The boarding place goes into the view with the tv_location id, while the hotel
            // address uses tv_hotel_location.
            venueView = view.findViewById(R.id.tv_location);
            hotelLocationView = view.findViewById(R.id.tv_hotel_location);
            hotelNameView = view.findViewById(R.id.tv_hotel_name);
        }


    }

    private void onItemEdit(int positon, View v) {
        if(onEditListener != null){
            onEditListener.onEdit(positon);
        }
    }
    public interface OnEditListener{
        void onEdit(int position);
    }

}
