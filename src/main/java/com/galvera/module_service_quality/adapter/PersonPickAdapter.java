/*
 * Lists candidate passengers and lets the user pick one. Each row shows the name with its
 * category, the phone, the ID number and a gender icon with a coloured label. Tapping the pick
 * area hands the row index to a PersonSelectListener. Binding reads the caller's DTO list at the
 * given position and fills each text with a placeholder when its field is null, so the listener
 * receives an index into that same list.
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
import com.galvera.module_service_quality.bean.dto.SpecialDetailPersionDto;

import java.util.List;

/**
 * describe 选择特殊旅客的Adapter
 **/
public class PersonPickAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero rows, so no bind runs.
     */
    private List<SpecialDetailPersionDto> items;
    private Context context;
    private LayoutInflater inflater;
    private PersonSelectListener listener;

    public PersonPickAdapter(Context context, List<SpecialDetailPersionDto> items, PersonSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPersonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        bindPerson(personViewHolder, position);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView genderText;
        TextView phoneText;
        TextView typeText;
        LinearLayout pickLayout;
        ImageView genderIcon;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            genderText = itemView.findViewById(R.id.tv_gender);
            phoneText = itemView.findViewById(R.id.tv_phone);
            typeText = itemView.findViewById(R.id.tv_type);
            pickLayout = itemView.findViewById(R.id.ll_pick);
            genderIcon = itemView.findViewById(R.id.iv_gender);
        }
    }

    public PersonViewHolder createPersonViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.quality_adapter_pick_person, parent, false);
        return new PersonViewHolder(itemView);
    }

    public void bindPerson(PersonViewHolder holder, int position) {
        SpecialDetailPersionDto item = items.get(position);

        // Name and category are joined by two spaces, and each falls back to its own placeholder,
        // so a person with neither still shows both placeholders.
        holder.nameText.setText((StringUtils.getStringCheckNull(item.getName(), "无姓名")) +"  "+
                (StringUtils.getStringCheckNull(item.getCategoryContent(),"无特殊旅客类型")));
        holder.phoneText.setText(StringUtils.getStringCheckNull(item.getMobile(), "--"));
        // The type field shows the ID number, or "--" when it is absent.
        holder.typeText.setText(StringUtils.getStringCheckNull(item.getIdNumber(), "--"));
        // A null gender shows "--" with no icon and the layout's colour.
        if (item.getGender() == null) {
            // Resource id 0 removes any icon left from an earlier binding of this reused holder.
            holder.genderIcon.setBackgroundResource(0);
            holder.genderText.setText("--");
            holder.genderText.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
        } else {
            // Only the exact value "男" selects the man icon and teal colour. Any other non-null
            // gender, including an empty string, gets the women icon and red colour.
            holder.genderIcon.setBackgroundResource(item.getGender().equals("男") ?
                    R.drawable.icon_man : R.drawable.icon_women);
            holder.genderText.setText(item.getGender());
            holder.genderText.setTextColor(item.getGender().equals("男") ?
                    context.getResources().getColor(R.color.color_17C6D9) :
                    context.getResources().getColor(R.color.red_list));
        }
        // The lambda captures this bind's position. The listener is called without a null check,
        // so the constructor must be given one.
        holder.pickLayout.setOnClickListener((v) -> onPersonClicked(position, v));
    }

    private void onPersonClicked(int position, View v) {
        // Forwards only the index; the clicked view is not used.
        listener.onPersonSelected(position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public interface PersonSelectListener {
        void onPersonSelected(int position);
    }
}
