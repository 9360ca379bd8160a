/*
 * Lists passengers as rows showing name with category, phone, ID number and gender, and hands the
 * tapped row's position to the listener given at construction. Gender drives both an icon and a
 * text colour. Every bind sets both, including a reset for a null gender, so a reused row never
 * keeps another passenger's look.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.SpecialDetailPersionDto;

import java.util.List;

/**
 * 描述：特殊旅客选择
 */
public class SpecialPersonAdapter extends RecyclerView.Adapter<SpecialPersonAdapter.MyViewHolder> {
    private Context context;
    private List<SpecialDetailPersionDto> list;
    private LayoutInflater inflater;
    private OnClickListener listener;

    /**
     * The listener is required, since each row's click calls it directly. The list may be null,
     * and then there are no rows.
     */
    public SpecialPersonAdapter(Context context, List<SpecialDetailPersionDto> list, OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    // 列表item点击接口
    public interface OnClickListener {
        void OnClick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_pick_person, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SpecialDetailPersionDto specialDetailPersionDto = list.get(position);
        holder.tvName.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getName(), "无姓名") + "  " + StringUtils.getStringCheckNull(specialDetailPersionDto.getCategoryContent(), "无特殊旅客类型"));
        holder.tvPhone.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getMobile(), "--"));
        // tvType shows the ID number, with "--" when it is null.
        holder.tvType.setText(StringUtils.getStringCheckNull(specialDetailPersionDto.getIdNumber(), "--"));
        // Only the exact value "男" selects the man icon and its colour. Any other non-null gender
        // gets the women icon and red text. A null gender shows "--" with no icon and the layout's colour.
        if (specialDetailPersionDto.getGender() == null) {
            // Resource 0 clears any gender icon left on a reused row.
            holder.ivGender.setBackgroundResource(0);
            holder.tvGender.setText("--");
            // Restores the colour captured from the layout, undoing a gender colour set for an
            // earlier passenger.
            holder.tvGender.setTextColor(holder.defaultGenderColors);
        } else {
            holder.ivGender.setBackgroundResource(specialDetailPersionDto.getGender().equals("男") ? R.drawable.icon_man : R.drawable.icon_women);
            holder.tvGender.setText(specialDetailPersionDto.getGender());
            holder.tvGender.setTextColor(specialDetailPersionDto.getGender().equals("男") ? context.getResources().getColor(R.color.color_17C6D9) : context.getResources().getColor(R.color.red_list));
        }

        // The position is captured when bound, so if rows move without a rebind, a click reports
        // the old index.
        holder.llPick.setOnClickListener(view -> listener.OnClick(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;    //旅客姓名
        TextView tvGender;  //旅客性别
        TextView tvPhone;   //旅客电话
        TextView tvType;    //旅客证件号
        LinearLayout llPick;    //旅客选择
        ImageView ivGender;
        /**
         * The tvGender text colours as inflated, kept so a null gender can fall back to them.
         */
        ColorStateList defaultGenderColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvGender = (TextView) itemView.findViewById(R.id.tv_gender);
            // Read right after lookup, before any bind has changed the colour, so it holds the
            // layout's own value.
            defaultGenderColors = tvGender.getTextColors();
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            llPick = (LinearLayout) itemView.findViewById(R.id.ll_pick);
            ivGender = (ImageView) itemView.findViewById(R.id.iv_gender);
        }
    }


}
