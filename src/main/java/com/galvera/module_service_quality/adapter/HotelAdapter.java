/*
 * Renders hotel entries as cards showing the local and English names, location, price and a photo.
 * A tap hands both the row position and that card's image view to a HotelClickListener. Each text
 * field falls back to a fixed placeholder when its value is null. The photo is loaded through
 * GlideImageLoader from a fixed file-server prefix followed by the hotel's file id, and a bundled
 * drawable is used when the id is empty.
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

public class HotelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created once per adapter and reused to load every row's photo.
     */
    private GlideImageLoader imageLoader;
    private List<HotelEnterDto> hotels;
    private HotelClickListener listener;

    public HotelAdapter(Context context, List<HotelEnterDto> hotels, HotelClickListener listener) {
        this.context = context;
        this.hotels = hotels;
        this.listener = listener;
        imageLoader = new GlideImageLoader();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_hotel, parent, false);
        return new HotelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelViewHolder hotelViewHolder = (HotelViewHolder) holder;
        HotelEnterDto hotelDto = hotels.get(position);
        hotelViewHolder.nameText.setText(StringUtils.getStringCheckNull(hotelDto.getName(), "无"));
        hotelViewHolder.nameEnText.setText(StringUtils.getStringCheckNull(hotelDto.getHotelNameEn(), "无"));
        hotelViewHolder.locationText.setText(StringUtils.getStringCheckNull(hotelDto.getLocation(), "无"));
        // Price is checked for null on its own because String.valueOf on a null reference would
        // display the text null instead of the placeholder.
        if(hotelDto.getPrice() != null) {
            hotelViewHolder.priceText.setText(String.valueOf(hotelDto.getPrice()));
        } else {
            hotelViewHolder.priceText.setText("无");
        }

        // The row's ImageView is passed along so the listener can work with the exact view shown
        // in this card. The position is the one captured when the row was bound.
        hotelViewHolder.hotelLayout.setOnClickListener(v -> onHotelClick(position, hotelViewHolder, v));

        // Both branches set an image, so a recycled holder never keeps the previous hotel's photo.
        if(!StringUtils.isEmpty(hotelDto.getFileId())) {
            imageLoader.displayImage(context, "https://files.example:8000/sfss//space/" + hotelDto.getFileId(), hotelViewHolder.hotelImage);
        } else {
            hotelViewHolder.hotelImage.setImageResource(R.drawable.img_no);
        }
    }

    private void onHotelClick(int position, HotelViewHolder hotelViewHolder, View v) {
        listener.OnClick(position, hotelViewHolder.hotelImage);
    }

    @Override
    public int getItemCount() { return hotels.size(); }

    /**
     * Implementations get the row index into the hotel list and that row's ImageView.
     */
    public interface HotelClickListener {
        void OnClick(int position, View view);
    }

    class HotelViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView nameEnText;
        TextView locationText;
        TextView priceText;
        ImageView hotelImage;
        LinearLayout hotelLayout;

        public HotelViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            nameEnText = itemView.findViewById(R.id.tv_name_english);
            locationText = itemView.findViewById(R.id.tv_location);
            priceText = itemView.findViewById(R.id.tv_price);
            hotelImage = itemView.findViewById(R.id.iv_hotel);
            hotelLayout = itemView.findViewById(R.id.ll_hotel);
        }
    }

}
