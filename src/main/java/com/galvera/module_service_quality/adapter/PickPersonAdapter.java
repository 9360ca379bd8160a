/*
 * Shows a list of PersonDto passengers to pick from, one row each with name, mobile number, ID
 * number and a gender icon with a label. The caller's list is read directly for both the count and
 * the binding. Tapping a row reports only its position through OnClickListener, so the caller
 * looks up the PersonDto in its own list.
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
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.PersonDto;

import java.util.List;

/**
 * 选择乘机人列表
 */
public class PickPersonAdapter extends RecyclerView.Adapter<PickPersonAdapter.MyViewHolder> {

    private Context context;
    private OnClickListener listener;
    private List<PersonDto> list;
    private LayoutInflater inflater;

    /**
     * Stores a reference to the list, not a copy. The listener must be non-null, since each row
     * tap calls it.
     */
    public PickPersonAdapter(Context context , List<PersonDto> list,OnClickListener listener ){
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_pick_person, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickPersonAdapter.MyViewHolder holder, final int position) {
        PersonDto pickPerson = list.get(position);
        // A missing name, mobile number or ID number shows "--". The ID number is written into
        // tvType.
        holder.tvName.setText(StringUtils.getStringCheckNull(pickPerson.getName(),"--"));
        holder.tvPhone.setText(StringUtils.getStringCheckNull(pickPerson.getMobile(),"--"));
        holder.tvType.setText(StringUtils.getStringCheckNull(pickPerson.getIdNumber(),"--"));
        //性别
        if (pickPerson.getGender() == null){
            // A null gender clears the icon with resource 0, shows "--" and uses the default
            // textcolor_333333. All three must be reset because a recycled row may still hold a
            // previous person's gender styling.
            holder.ivGender.setBackgroundResource(0);
            holder.tvGender.setText("--");
            holder.tvGender.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
        }else {
            // Gender 0 gives the women icon, "女" and red_list. Any other non-null value, not only
            // 1, gives the man icon, "男" and color_17C6D9.
            holder.ivGender.setBackgroundResource(pickPerson.getGender() == 0 ? R.drawable.icon_women : R.drawable.icon_man);
            holder.tvGender.setText(pickPerson.getGender() == 0 ? "女" : "男");
            holder.tvGender.setTextColor(pickPerson.getGender() == 0 ? context.getResources().getColor(R.color.red_list) : context.getResources().getColor(R.color.color_17C6D9));
        }
        // A new listener is set on each bind because a recycled row may now sit at a different
        // position.
        holder.llPick.setOnClickListener(v -> listener.OnClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener{
        void OnClick(int position);
    }

    /**
     * Finds each row's views once, when the holder is created, so binding does not repeat the
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvGender,tvPhone,tvType;
        LinearLayout llPick;
        ImageView ivGender;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGender = itemView.findViewById(R.id.tv_gender);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvType = itemView.findViewById(R.id.tv_type);
            llPick = itemView.findViewById(R.id.ll_pick);
            ivGender = itemView.findViewById(R.id.iv_gender);
        }
    }
}
