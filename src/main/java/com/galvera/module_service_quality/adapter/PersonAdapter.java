/*
 * Shows passengers as rows with name, mobile number, id number and gender. A tapped row's position
 * goes to an ItemClickListener. Missing text values show a placeholder. The gender code chooses
 * the icon, label and colour together. The list passed to the constructor is used directly as the
 * item source.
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

public class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PersonDto> persons;
    private ItemClickListener listener;

    public PersonAdapter(Context context, List<PersonDto> persons, ItemClickListener listener) {
        this.context = context;
        this.persons = persons;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_pick_person, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        PersonDto personDto = persons.get(position);
        personViewHolder.nameText.setText(StringUtils.getStringCheckNull(personDto.getName(), "--"));
        personViewHolder.phoneText.setText(StringUtils.getStringCheckNull(personDto.getMobile(), "--"));
        personViewHolder.typeText.setText(StringUtils.getStringCheckNull(personDto.getIdNumber(), "--"));
        // A null gender clears the icon with resource id 0 and uses the neutral text colour, so a
        // recycled row does not keep the previous person's gender styling.
        if(personDto.getGender() == null) {
            personViewHolder.genderIcon.setBackgroundResource(0);
            personViewHolder.genderText.setText("--");
            personViewHolder.genderText.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
        } else {
            // Code 0 selects the women icon, its label and the red colour. Any other value, for
            // example 1, selects the man icon, its label and the other colour.
            personViewHolder.genderIcon.setBackgroundResource(personDto.getGender() == 0 ? R.drawable.icon_women : R.drawable.icon_man);
            personViewHolder.genderText.setText(personDto.getGender() == 0 ? "女" : "男");
            personViewHolder.genderText.setTextColor(
                    personDto.getGender() == 0 ? context.getResources().getColor(R.color.red_list) :
                                                context.getResources().getColor(R.color.color_17C6D9));
        }
        // The reported position is the one captured at bind time, not looked up when the row is
        // tapped.
        personViewHolder.layout.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * The listener must be non-null whenever the list has rows, since it is called directly.
     */
    private void onItemClick(int position, View v) {
        listener.OnClick(position);
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    /**
     * Implementations receive an index into the persons list given to the constructor.
     */
    public interface ItemClickListener {
        void OnClick(int position);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView genderText;
        TextView phoneText;
        TextView typeText;
        LinearLayout layout;
        ImageView genderIcon;

        public PersonViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            genderText = view.findViewById(R.id.tv_gender);
            phoneText = view.findViewById(R.id.tv_phone);
            typeText = view.findViewById(R.id.tv_type);
            layout = view.findViewById(R.id.ll_pick);
            genderIcon = view.findViewById(R.id.iv_gender);
        }
    }

}
