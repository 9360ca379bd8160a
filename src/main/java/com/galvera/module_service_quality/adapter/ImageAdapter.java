/*
 * Displays a list of image paths as thumbnails loaded through GlideUtil, each with a delete icon
 * whose visibility depends on the mode string. Taps on the image or on the icon go to an
 * ImageActionListener set after construction. These taps are dropped while no listener is set.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_service_quality.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>{

    private Context context;
    private List<String> images;
    /**
     * Compared against one fixed value in onBindViewHolder. Any other value, including null, shows
     * the delete icon.
     */
    private String mode;
    private ImageActionListener listener;

    public ImageAdapter(Context context,List<String> list,String mode) {
        this.context = context;
        this.images = list;
        this.mode = mode;
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.quality_adapter_abnormal_image, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder imageViewHolder, int position) {
        String path = images.get(position);
        // The comparison starts from the literal, so a null mode takes the else branch. Visibility
        // is set in both branches because a recycled holder keeps whatever visibility it had
        // before.
        if("AbnormalReportImagetAdapter_exist".equals(mode)) {
            GlideUtil.setImageView(context, path, imageViewHolder.image);
            imageViewHolder.deleteIcon.setVisibility(View.GONE);
        } else {
            GlideUtil.setImageView(context, path, imageViewHolder.image);
            imageViewHolder.deleteIcon.setVisibility(View.VISIBLE);
        }
        imageViewHolder.deleteIcon.setOnClickListener(v -> onDeleteClick(imageViewHolder, v));
        imageViewHolder.image.setOnClickListener(v -> onImageClicked(imageViewHolder, v));
    }

    /**
     * Uses getAdapterPosition at tap time rather than the bound position, so the index stays
     * correct after earlier items are removed. It returns RecyclerView.NO_POSITION while the row
     * is being removed.
     */
    private void onDeleteClick(ImageViewHolder imageViewHolder, View v) {
        if (listener != null) {
            listener.onDelete(imageViewHolder.getAdapterPosition());
        }
    }

    private void onImageClicked(ImageViewHolder imageViewHolder, View v) {
        if(listener != null) {
            listener.onImageClick(v, imageViewHolder.getAdapterPosition());
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView deleteIcon;
        ImageView image;

        ImageViewHolder(View view) {
            super(view);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            image = itemView.findViewById(R.id.iv_image);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never called on it.
        return (images == null || images.size() == 0) ? 0 : images.size();
    }

    public interface ImageActionListener {

        void onDelete(int position);

        void onImageClick(View view, int position);

    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

}
