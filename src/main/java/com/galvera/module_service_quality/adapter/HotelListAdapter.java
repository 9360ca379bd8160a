/*
 * Shows a list of HotelEnterDto entries in a RecyclerView, one inflated row per entry, filling in
 * the name, English name, location and price and loading a hotel picture. The adapter reads the
 * caller's list directly, so the item count and each binding reflect whatever that list holds when
 * RecyclerView asks for them. A row tap is passed back through OnClickListener with the row
 * position and the picture view.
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

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideImageLoader;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.HotelEnterDto;

import java.util.List;

/**
 * hotel列表
 */
public class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.MyViewHolder>{

    private Context context;
    private List<HotelEnterDto> list;
    private LayoutInflater inflater;
    private OnClickListener listener;
    private GlideImageLoader glideImageLoader;

    /**
     * Keeps a reference to the caller's list rather than a copy. The listener must be non-null,
     * because every bound row calls it when tapped.
     */
    public HotelListAdapter(Context context,List<HotelEnterDto>list,OnClickListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
        glideImageLoader = new GlideImageLoader();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_hotel, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        HotelEnterDto hotelEnterDto = list.get(position);
        // Each text field passes "无" as the fallback to StringUtils.getStringCheckNull, so a row
        // never keeps text from a previously bound hotel.
        holder.tvName.setText(StringUtils.getStringCheckNull(hotelEnterDto.getName(),"无"));
        holder.tvNameEng.setText(StringUtils.getStringCheckNull(hotelEnterDto.getHotelNameEn(),"无"));
        holder.tvLocation.setText(StringUtils.getStringCheckNull(hotelEnterDto.getLocation(),"无"));
        // Price is not a string, so it gets its own null check. A null price shows the same "无"
        // placeholder as the text fields.
        if (hotelEnterDto.getPrice() != null){
            holder.tvPrice.setText(String.valueOf(hotelEnterDto.getPrice()));
        }else {
            holder.tvPrice.setText("无");
        }
        // A new click listener is set on each bind because a recycled row may now stand for a
        // different position.
        holder.llHotel.setOnClickListener(v -> listener.OnClick(position,holder.ivHotel));
        //图片显示
        if (!StringUtils.isEmpty(hotelEnterDto.getFileId())){
            // The image address is a fixed server path with the file id appended, and
            // GlideImageLoader loads it into ivHotel.
            glideImageLoader.displayImage(context, "http://isp.airport.example:8000/sfss//space/"+hotelEnterDto.getFileId(),holder.ivHotel);
        }else {
            // Setting the placeholder explicitly also replaces any picture left over from the
            // row's previous use.
            holder.ivHotel.setImageResource(R.drawable.img_no);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener{
        void OnClick(int posttion, View view);
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvNameEng,tvLocation,tvPrice;
        ImageView ivHotel;
        LinearLayout llHotel;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNameEng = itemView.findViewById(R.id.tv_name_english);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvPrice = itemView.findViewById(R.id.tv_price);
            ivHotel = itemView.findViewById(R.id.iv_hotel);
            llHotel = itemView.findViewById(R.id.ll_hotel);
        }
    }
}
