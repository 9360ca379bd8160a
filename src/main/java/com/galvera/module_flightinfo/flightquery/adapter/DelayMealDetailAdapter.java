/*
 * Lists the meals supplied under a delay service, one row per meal. Each row shows the food type
 * as a display label and the boarding gate where the meal is handed out. onBindViewHolder reads
 * each DelayServiceMealsDto by position and uses translateFoodType to get the label.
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

public class DelayMealDetailAdapter extends RecyclerView.Adapter<DelayMealDetailAdapter.DelayMealDetailHolder> {

    private Context context;
    private List<DelayServiceMealsDto> items;
    private LayoutInflater inflater;

    public DelayMealDetailAdapter(Context context, List<DelayServiceMealsDto> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DelayMealDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.flightinfo_adapter_service_delay_meal_detail, parent, false);
        return new DelayMealDetailHolder(root);
    }

    @Override
    public void onBindViewHolder(DelayMealDetailHolder holder, int position) {
        DelayServiceMealsDto meal = items.get(position);
        // The null check has to come first, because a switch on a null String inside
        // translateFoodType would throw NullPointerException.
        if (meal.getFoodType() == null) {
            holder.nameText.setText("--");
        } else {
            holder.nameText.setText(translateFoodType(meal.getFoodType()));
        }
        // The gate suffix is always appended, so a missing gate shows the "--" placeholder
        // followed by the suffix.
        holder.locationText.setText(StringUtils.getStringCheckNull(meal.getBoardingGate(), "--") + "登机口");
    }

    /**
     * Maps the five known food codes to fixed labels. Any other code is returned unchanged, so a
     * code not listed here still appears as its raw text.
     */
    private String translateFoodType(String type) {
        String translated;
        switch (type) {
            case "BREAKFAST":
                translated = "早餐";
                break;
            case "DINNER":
                translated = "晚餐";
                break;
            case "LUNCH":
                translated = "午餐";
                break;
            case "POTFOODS":
                translated = "小食";
                break;
            case "TABLEWATER":
                translated = "矿泉水";
                break;
            default:
                translated = type;
                break;
        }
        return translated;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DelayMealDetailHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView locationText;

        /**
         * Caches the two text views once per inflated row.
         */
        public DelayMealDetailHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
        }
    }
}
