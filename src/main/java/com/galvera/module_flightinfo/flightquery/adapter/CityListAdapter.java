/*
 * Backs a ListView of airports in which each row shows a city's getCn() text followed by its
 * getIata() code in parentheses. A letter header appears above a row only when that row's initial
 * differs from the previous row's, so a list sorted by first letter gets one header per group.
 * Rows are recycled through a holder kept in the view tag.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.module_flightinfo.R;

import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>
 * 城市列表适配器
 * </p>
 */

public class CityListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AirportItemPojo> cities;
    private List<AirportItemPojo> hotCities;
    private Context context;
    private Activity activity;
    private CityViewHolder holder;
    final int viewTypes = 3;

    private class CityViewHolder {
        TextView alphaView;//首字母
        TextView cityNameView;//城市名
        TextView airlineTitleView;//标题

    }

    public CityListAdapter(Context context, List<AirportItemPojo> cities, List<AirportItemPojo> hotCities) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.context = context;
        this.hotCities = hotCities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Positions 0 and 1 get view types 0 and 1, and every later row shares type 2 (position 7
     * gives 2). The result must stay below the count of 3 returned by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return position < viewTypes - 1 ? position : viewTypes - 1;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.flightinfo_item_list_city, null);
            holder = new CityViewHolder();
            holder.alphaView = (TextView) convertView.findViewById(R.id.tv_list_view_alpha);
            holder.cityNameView = (TextView) convertView.findViewById(R.id.tv_list_view_city_name);
            holder.airlineTitleView = (TextView) convertView.findViewById(R.id.tv_airline_title);
            convertView.setTag(holder);
        }
        else {
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.airlineTitleView.setVisibility(View.GONE);
        holder.cityNameView.setText(cities.get(position).getCn()+"("+cities.get(position).getIata()+")");
        String nowAlpha = getInitialLetter(cities.get(position).getFirstLetter());
        // Position 0 is compared against a single space, which getInitialLetter never returns (it
        // yields "#", "热" or an uppercase letter). The first row therefore always shows its
        // header.
        String frontAlpha = position-1>=0?getInitialLetter(cities.get(position-1).getFirstLetter()):" ";

        if (!frontAlpha.equals(nowAlpha)) {
            holder.alphaView.setVisibility(View.VISIBLE);
            holder.alphaView.setText(nowAlpha);
        }
        else {
            holder.alphaView.setVisibility(View.GONE);
        }
        return convertView;
    }
    private static Pattern ALPHA_PATTERN = Pattern.compile("^[A-Za-z]+$");

    public String getInitialLetter(String name){
        if (name == null){
            return "#";
        }
        if (name.trim().length()==0){
            return "#";
        }
        // Takes the first character of the trimmed text; a single ASCII letter is upper-cased, so
        // "bj" gives "B".
        char initialLetter = name.trim().substring(0,1).charAt(0);
        if (ALPHA_PATTERN.matcher(initialLetter+"").matches()){
            return (initialLetter+"").toUpperCase();
        }
        else{
            // A text that does not start with a letter yields "热" only when the untrimmed text is
            // exactly "0". Both " 0" and "1" give "#", the same as null or blank input.
            return name.equals("0")?"热":"#";
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
