/*
 * Feeds search history strings to a FlowLayout as tags. getView casts each item to String, and
 * createTagView inflates one TextView per tag from the history item layout and sets its text.
 * Selection and deselection only pass through to TagAdapter.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvera.module_flightinfo.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlightSearchHistoryAdapter extends TagAdapter {

    private Context context;

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The data list given to the constructor must hold only strings, because each item is cast
        // here.
        return createTagView(parent, position, (String) o);
    }
    public FlightSearchHistoryAdapter(Context context, List<String> datas){
        super(datas);
        this.context=context;
    }

    public View createTagView(FlowLayout parent,int index,String text){
        // The tag view is inflated with the FlowLayout as parent but not attached, so FlowLayout
        // adds it itself.
        TextView textView=(TextView) LayoutInflater.from(context).inflate(R.layout.flightinfo_item_flightsearch_history,parent,false);
        textView.setText(text);
        return textView;
    }


    /**
     * 选择事件
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        // No extra behaviour is added on selection; the base TagAdapter handles it.
        super.onSelected(position, view);
    }

    /**
     * 取消选择事件
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
