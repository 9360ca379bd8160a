/*
 * Backs a list of device videos. It can reserve position 0 for a cell that starts video recording,
 * and each other cell shows a cropped thumbnail with a tap-to-select box. A running count of
 * selected videos is kept in the adapter and checked against the maximum before any new selection.
 * Each selection change is written back into the VideoFile and reported to the registered
 * SelectionListener. The owning activity should call setSelectedCount after replacing the list so
 * the limit check starts from the right number.
 */
package com.galvera.libfilepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.VideoPickActivity;
import com.galvera.libfilepicker.utils.FilePickerUtils;
import com.galvera.libfilepicker.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Video选择列表的Adapter
 */
public class VideoPickAdapter extends BaseListAdapter<VideoFile, VideoPickAdapter.VideoViewHolder> {

    /**
     * Changed by one on each checkbox toggle and overwritten by setSelectedCount; isMaxReached
     * compares it with maxCount.
     */
    private int selectedCount = 0;//标记选中的Item数目
    private int maxCount;//最大数量
    private boolean showCamera;//是否显示录像入口

    /**
     * Starts with an empty list; files are supplied later through the base adapter.
     */
    public VideoPickAdapter(Context context, boolean showCamera, int max) {
        super(context, new ArrayList<VideoFile>());
        this.showCamera = showCamera;
        this.maxCount = max;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vw_layout_item_image_pick, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Row height is a third of the screen width, so a 1080-px-wide screen gives 360-px
            // rows.
            layoutParams.height = FilePickerUtils.getScreenWidth(context) / 3;
        }
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        // With the camera cell on, position 0 is the recording entry and every file is shifted
        // down by one.
        if (showCamera && position == 0) {
            // Every view's visibility is set explicitly in both branches, because a holder that
            // showed the camera cell can later be reused for a file cell, and the reverse.
            holder.cameraView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.shadowView.setVisibility(View.INVISIBLE);
            //点击跳转到录像
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast on the next line means the adapter must be built with an Activity
                    // context; the recorded result goes to that activity under
                    // VideoPickActivity.REQUEST_CODE_TAKE_VIDEO.
                    Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (FilePickerUtils.isIntentAvailable(context, captureIntent)) {
                        ((Activity) context).startActivityForResult(captureIntent, VideoPickActivity.REQUEST_CODE_TAKE_VIDEO);
                    } else {
                        ToastHelper.getInstance(context).showToast(context.getString(R.string.vw_no_video_app));
                    }
                }
            });
            return;
        }
        holder.cameraView.setVisibility(View.INVISIBLE);
        holder.thumbnailView.setVisibility(View.VISIBLE);
        holder.checkBox.setVisibility(View.VISIBLE);
        // Maps the adapter position to a list index: with the camera cell on, position 3 reads
        // items.get(2).
        final VideoFile file = items.get(showCamera ? position - 1 : position);
        Glide.with(context)
                .load(file.getPath())
                .apply(new RequestOptions().centerCrop())
                .into(holder.thumbnailView);
        // The checkbox is an ImageView whose selected state draws the checked look, and the shadow
        // overlay marks a selected cell.
        holder.checkBox.setSelected(file.isSelected());
        holder.shadowView.setVisibility(file.isSelected() ? View.VISIBLE : View.INVISIBLE);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果当前未选中，且到达了最大数量，则不再响应点击
                if (!v.isSelected() && isMaxReached()) {
                    ToastHelper.getInstance(context).showToast(R.string.vw_up_to_max);
                    return;
                }
                boolean selected = !v.isSelected();
                holder.checkBox.setSelected(selected);
                holder.shadowView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                // Keeps selectedCount in step with the number of VideoFile objects marked
                // selected, one step per toggle.
                selectedCount += selected ? 1 : -1;
                // Reads the holder's position at click time, not the position captured at bind
                // time, so the right file is hit after items move. With the camera cell on,
                // adapter position 4 maps to items index 3.
                int currentPosition = showCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                items.get(currentPosition).setSelected(selected);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selected, items.get(currentPosition));
                }
            }
        });

        //点击播放
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(file.getPath()));
                } else {
                    uri = Uri.parse("file://" + file.getPath());
                }
                // Every video is offered to players as "video/mp4", whatever its real container.
                intent.setDataAndType(uri, "video/mp4");
                if (FilePickerUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                } else {
                    ToastHelper.getInstance(context).showToast(context.getString(R.string.vw_no_video_play_app));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one for the camera cell, so five videos with the camera on give six items.
        return showCamera ? items.size() + 1 : items.size();
    }

    /**
     * True once the count reaches maxCount, so a maximum of 0 blocks every new selection.
     */
    public boolean isMaxReached() {
        return selectedCount >= maxCount;
    }

    /**
     * Lets the owner resync the count after reloading, for example when earlier selections are
     * matched again by path.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Caches the four child views of the shared image-pick item layout so binding doesn't look
     * them up again.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView cameraView;
        private ImageView thumbnailView;
        private View shadowView;
        private ImageView checkBox;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cameraView = itemView.findViewById(R.id.iv_camera);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
            shadowView = itemView.findViewById(R.id.shadow);
            checkBox = itemView.findViewById(R.id.cbx);
        }
    }
}
