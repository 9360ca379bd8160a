/*
 * Shows a list of supervision photos as rounded images. Each item's image is loaded through
 * GlideUtil from a fixed server path followed by the photo's file UUID. The item count is the size
 * of the photo list given to the constructor. That list is held by reference, so the caller's
 * later changes apply after a notify call.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;

import java.util.List;

public class SupervisePhotoAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<SupervisePutDto.SupervisePhotoPutDto> photos;

    private LayoutInflater inflater;

    public SupervisePhotoAdapter(Context context, List<SupervisePutDto.SupervisePhotoPutDto> photos) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createPhotoViewHolder. This adapter has a single row type, so viewType
        // plays no part in the layout chosen.
        return createPhotoViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // The cast holds because createPhotoViewHolder is the only place holders are created for
        // this adapter.
        bindPhoto(photoViewHolder,position);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_supervise_history_photo,parent,false);
        return new PhotoViewHolder(view);
    }

    public void bindPhoto(PhotoViewHolder viewHolder, int position) {
        SupervisePutDto.SupervisePhotoPutDto photo = photos.get(position);
        // The image address is the fixed base path with the photo's file UUID appended. GlideUtil
        // loads it into the holder's image view with rounding applied.
        GlideUtil.roundGlideImg(context, "https://files.example:8000/sfss/space/" + photo.getFileUUID(), viewHolder.photoView);
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder{
        ImageView photoView;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }

}
