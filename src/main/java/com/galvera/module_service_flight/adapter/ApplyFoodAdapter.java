/*
 * Shows meal records as rows with the meal name, caterer, count and pickup gate, and reports taps
 * on the row's execute view. onCreateViewHolder inflates the row and caches its views;
 * onBindViewHolder fills them from the record at the position, and onItemEdit forwards the tapped
 * position to the OnEditListener when one is set.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.MarqueeTextView;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.ApplyFoodDto;

import java.util.List;

/**
 * 航班调度列表-餐食
 */
public class ApplyFoodAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes the caller makes to it reach the rows after the adapter is
     * notified.
     */
    private List<ApplyFoodDto> items;
    private OnEditListener onEditListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView always builds this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public ApplyFoodAdapter(Context context, List<ApplyFoodDto> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public ApplyFoodAdapter.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flight_adapter_apply_food_list,  parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ApplyFoodAdapter.ViewHolder holder, int position) {
        ApplyFoodDto dto = items.get(position);
        //餐食名称
        holder.typeView.setText(StringUtils.getStringCheckNull(dto.getFoodName(),"--"));
        //餐食公司
        holder.companyView.setText(StringUtils.getStringCheckNull(dto.getCaterName(),"--"));
        //餐食数量
        holder.numView.setText(dto.getMealNumber() == null ? "0" : String.valueOf(dto.getMealNumber()));
        //提取地点
        holder.placeView.setText(StringUtils.getStringCheckNull(dto.getBoardingGate(), "--"));
        //执行
        holder.operatingView.setOnClickListener(view -> onItemEdit(position, view));
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list passed to the constructor must not be null.
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView operatingView; //执行
        TextView numView; //餐食数量
        TextView typeView; //餐食名称
        MarqueeTextView companyView; //餐食公司
        MarqueeTextView placeView; //提取地点

        public ViewHolder(View view){
            super(view);
            operatingView = view.findViewById(R.id.tv_operating);
            numView = view.findViewById(R.id.tv_num);
            placeView = view.findViewById(R.id.tv_place);
            companyView = view.findViewById(R.id.tv_company);
            typeView = view.findViewById(R.id.tv_type);
        }


    }

    /**
     * Without a listener a tap does nothing.
     */
    private void onItemEdit(int positon, View v) {
        if(onEditListener != null){
            onEditListener.onEdit(positon);
        }
    }
    public interface OnEditListener{
        void onEdit(int position);
    }

}
