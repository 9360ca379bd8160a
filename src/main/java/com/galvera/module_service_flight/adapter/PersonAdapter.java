/*
 * Binds PersonDto passengers into rows of name, age, gender and special passenger type.
 * PassengerDetailAdapter uses it as the inner list of each card. Every field has a "--" fallback,
 * so missing data never leaves stale text in a recycled row.
 */
package com.galvera.module_service_flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.NumberUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.PersonDto;

import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {

    private Context context;
    private List<PersonDto> persons;
    private LayoutInflater inflater;

    public PersonAdapter(Context context, List<PersonDto> persons) {
        this.context = context;
        this.persons = persons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public PersonViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        final View itemView = inflater.inflate(R.layout.flight_adapter_passenger_detail_person, viewGroup, false);
        return new PersonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder personViewHolder, int i) {
        bindItemViewHolder(personViewHolder, i);
    }

    public void bindItemViewHolder(PersonViewHolder holder, int i) {
        // Age goes through NumberUtil with "--" as the text for a missing value. Name and special
        // type fall back to "--" through StringUtils.getStringCheckNull.
        final PersonDto dto = persons.get(i);
        //姓名
        holder.name.setText(StringUtils.getStringCheckNull(dto.getName(), "--"));
        //年龄
        holder.age.setText(NumberUtil.getStringIntegerEmpty(dto.getAge(), "--"));
        //性别（0：女，1：男）
        if (dto.getGender() == null) {
            // A missing gender code shows the dash placeholder.
            holder.gender.setText("--");
        } else {
            // Only a gender code of 0 shows 女. Any other non-null value, not just 1, shows 男.
            holder.gender.setText(dto.getGender() == 0 ? "女" : "男");
        }
        //特殊乘客类型
        holder.specialType.setText(StringUtils.getStringCheckNull(dto.getSpecialType(),"--"));
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    /**
     * Holds the four text views, which are looked up once when the row is created.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView name, age, specialType, gender;

        public PersonViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            age = itemView.findViewById(R.id.tv_age);
            specialType = itemView.findViewById(R.id.tv_type);
            gender = itemView.findViewById(R.id.tv_gender);
        }
    }
}
