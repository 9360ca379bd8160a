/*
 * Shows a list of identity names, one clickable text row each, and reports the tapped row's index
 * back through an ItemClickListener given to the constructor. RecyclerView calls
 * onCreateViewHolder, which inflates the row layout, and then onBindViewHolder, which sets the
 * name and installs the click handler. The adapter keeps the caller's list and reads it on every
 * bind and count.
 */
package com.galvera.module_service_quality.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;

import java.util.List;

/**
 * describe User identity
 * 用户身份
 **/
public class IdentityAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is held, not copied, so edits to it appear only after the caller notifies
     * the adapter.
     */
    private List<String> items;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public IdentityAdapter(Context context, List<String> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIdentityViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        IdentityViewHolder identityViewHolder = (IdentityViewHolder) holder;
        bindIdentity(identityViewHolder, position);
    }

    class IdentityViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public IdentityViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

    public IdentityViewHolder createIdentityViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.quality_adapter_question_identity_item, parent, false);
        return new IdentityViewHolder(itemView);
    }

    public void bindIdentity(IdentityViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position must be below the list size, so the list and any notify calls must stay in
        // step.
        String name = items.get(position);
        // A null name is replaced by the fallback text passed as the second argument.
        holder.nameText.setText(StringUtils.getStringCheckNull(name, "空"));
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. The listener is called without a
                // null check, so the constructor must receive one.
                listener.OnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void OnClick(int position);
    }
}
