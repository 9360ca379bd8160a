/*
 * Fills a search-result list with one text row per airport, showing only its getCn() text. The
 * list passed in replaces the empty default and is read on every call. It must therefore be
 * non-null, and any change to it needs notifyDataSetChanged before the view reflects it.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.module_flightinfo.R;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends BaseAdapter {
    private List<AirportItemPojo> cities = new ArrayList<AirportItemPojo>();
    private LayoutInflater inflater;

    public CitySearchAdapter(Context context,List<AirportItemPojo> cities) {
        inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    /**
     * Returns the position itself as an Integer, not the airport, so a click handler has to index
     * into its own list to get the chosen city.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityNameViewHolder holder;
        if(convertView==null ){
            convertView = inflater.inflate(R.layout.flightinfo_item_city_search_result_list, null);
            holder = new CityNameViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_arrive_city_search_name);
            convertView.setTag(holder);
        }else {
            holder = (CityNameViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getCn());
        return convertView;
    }

    class CityNameViewHolder {

        TextView nameView;

    }
}
