/*
 * Builds the rows of an indexablerv city list in code, with no layout files. The library asks for
 * one title holder per index letter and one content holder per FlightCityDto, and both kinds are
 * plain TextViews made by row(). Title rows have less vertical padding and a background colour.
 * Binding only sets the text.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.DensityUtil;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.FlightCityDto;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 城市索引列表:字母标题行与城市行(城市名 + 三字码)
 */
public class FlightCityAdapter extends IndexableAdapter<FlightCityDto> {
    /**
     * Used to create the TextViews, convert dp to px and resolve the title colour.
     */
    private Context context;

    public FlightCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Padding is 16dp left and right and 4dp top and bottom, which makes title rows thinner
        // than city rows at 12dp.
        TextView title = row(16, 4);
        title.setBackgroundColor(ContextCompat.getColor(context, R.color.flight_index_title_bg));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(title) { };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(row(16, 12)) { };
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    /**
     * Text is the full name, two spaces, then the code. Plain concatenation prints a null field as
     * "null".
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FlightCityDto entity) {
        ((TextView) holder.itemView).setText(entity.getCnFull() + "  " + entity.getCode());
    }

    /**
     * Converts both dp values to px with DensityUtil and applies them: h to left and right, v to
     * top and bottom. Width matches the parent and height wraps the text.
     */
    private TextView row(int horizontalDp, int verticalDp) {
        TextView view = new TextView(context);
        int h = DensityUtil.dip2px(context, horizontalDp);
        int v = DensityUtil.dip2px(context, verticalDp);
        view.setPadding(h, v, h, v);
        // RecyclerView.LayoutParams is used so the row carries the params type its RecyclerView
        // parent expects.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
