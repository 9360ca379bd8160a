/*
 * Lists the individual meals of one dispatch, each with a readable meal-type label and its
 * boarding gate. getFoodType maps known type codes to fixed labels and passes any other code
 * through unchanged. A null type is caught before the switch and shown as two dashes.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayServiceMealsDto;

import java.util.List;

public class FlightDelayMealDetailAdapter extends RecyclerView.Adapter<FlightDelayMealDetailAdapter.MyViewHolder> {
    /**
     * Rows to show; getItemCount calls size() on it, so callers pass an empty list rather than
     * null.
     */
    private List<DelayServiceMealsDto> list;
    private Context context;
    private LayoutInflater inflater;

    public FlightDelayMealDetailAdapter(Context context, List<DelayServiceMealsDto> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.flightinfo_adapter_service_delay_meal_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DelayServiceMealsDto delayServiceMealsDto = list.get(position);
        // Null is checked here because a switch on a null String throws NullPointerException.
        if(delayServiceMealsDto.getFoodType() == null){
            holder.tvName.setText("--");
        }else {
            holder.tvName.setText(getFoodType(delayServiceMealsDto.getFoodType()));
        }
        // The gate falls back to two dashes, and the gate suffix is always appended, so a missing
        // gate still shows the suffix.
        holder.tvLocation.setText(StringUtils.getStringCheckNull(delayServiceMealsDto.getBoardingGate(),"--")+"登机口");
    }

    /**
     * Maps BREAKFAST, LUNCH, DINNER, POTFOODS and TABLEWATER to fixed labels. Matching is
     * case-sensitive, so "lunch" reaches the default branch and is displayed exactly as received.
     */
    private String getFoodType(String name) {
        String returnString;
        switch (name) {
            case "BREAKFAST":
                returnString = "早餐";
                break;
            case "LUNCH":
                returnString = "午餐";
                break;
            case "DINNER":
                returnString = "晚餐";
                break;
            case "POTFOODS":
                returnString = "小食";
                break;
            case "TABLEWATER":
                returnString = "矿泉水";
                break;
            default:
                returnString = name;
                break;
        }
        return returnString;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvLocation;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_name);
            tvLocation=itemView.findViewById(R.id.tv_location);
        }
    }
}
