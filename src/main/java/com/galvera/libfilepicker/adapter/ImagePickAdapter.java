/*
 * Shows images in a RecyclerView grid with an optional camera tile in front and lets the user
 * select images up to a maximum. Tapping a thumbnail either opens a full-screen browser or toggles
 * selection. When showCamera is true, every adapter position is one ahead of its index in items,
 * and each handler subtracts one before touching the list. Selection is tracked both in each
 * ImageFile's flag, which bind uses to redraw recycled cells, and in selectedCount, which only
 * clicks here and setSelectedCount change. The camera and browser paths start activities for a
 * result, so context must be an Activity, and an ImagePickActivity for browsing.
 */
package com.galvera.libfilepicker.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.filter.entity.ImageFile;
import com.galvera.libfilepicker.ui.activity.ImageBrowserActivity;
import com.galvera.libfilepicker.ui.activity.ImagePickActivity;
import com.galvera.libfilepicker.utils.FilePickerUtils;
import com.galvera.libfilepicker.utils.ToastHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Image选择列表的Adapter
 */
public class ImagePickAdapter extends BaseListAdapter<ImageFile, ImagePickAdapter.ImageViewHolder> {


    /**
     * Set by the camera tile just before the capture intent starts, and public so they can still
     * be read after the result returns; each new camera tap overwrites both.
     */
    public Uri capturedPhotoUri;//拍摄照片的Uri
    public String capturedPhotoPath;//拍摄照片的Path

    /**
     * Changed only by clicks and setSelectedCount; binding never recounts it from the items.
     */
    private int selectedCount = 0;//标记选中的Item数目
    private int maxCount;//最大数量
    /**
     * When true, position 0 is the camera tile and getItemCount is one more than items.size().
     */
    private boolean showCamera;//是否显示相机入口
    /**
     * Chooses what a thumbnail tap does: open ImageBrowserActivity when true, toggle selection
     * when false.
     */
    private boolean browseOnClick;//点击缩略图时跳转到浏览界面


    public ImagePickAdapter(Context context, ArrayList<ImageFile> list, boolean showCamera, boolean browseOnClick, int maxCount) {
        super(context, list);
        this.showCamera = showCamera;
        this.maxCount = maxCount;
        this.browseOnClick = browseOnClick;
    }

    public ImagePickAdapter(Context context, boolean showCamera, boolean browseOnClick, int max) {
        this(context, new ArrayList<ImageFile>(), showCamera, browseOnClick, max);
    }




    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vw_layout_item_image_pick, parent, false);
        //设置宽高
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets each cell's height to a third of the display width, for example 360px on a
        // 1080px-wide display.
        if (layoutParams != null) {
            layoutParams.height = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        }
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        //判断是否需要使用摄像机
        if (showCamera && position == 0) {
            // Hides the thumbnail, check mark and shade because this holder may be reused from an
            // image cell.
            holder.cameraView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.shadowView.setVisibility(View.INVISIBLE);
            //点击跳转到相机
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Locale.ENGLISH keeps the digits in the name ASCII under any device locale,
                    // giving names of the form IMG_ plus eight date digits, an underscore and six
                    // time digits, with .jpg, under DCIM.
                    String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());//用日期作为文件名
                    //使用公共图片路径
                    File pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/IMG_" + fileName + ".jpg");
                    capturedPhotoPath = pictureFile.getAbsolutePath();
                    //生成uri
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, capturedPhotoPath);
                    // Inserting a MediaStore row whose DATA column points at the planned file
                    // yields a content Uri, which EXTRA_OUTPUT then passes to the camera app as
                    // the place to write the photo.
                    capturedPhotoUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedPhotoUri);
                    if (FilePickerUtils.isIntentAvailable(context, takePhotoIntent)) {
                        ((Activity) context).startActivityForResult(takePhotoIntent, ImagePickActivity.REQUEST_CODE_TAKE_IMAGE);
                    } else {
                        ToastHelper.getInstance(context).showToast(context.getString(R.string.vw_no_photo_app));
                    }
                }
            });
        } else {//正常显示缩略图
            // Restores visibility in case this holder last showed the camera tile.
            holder.cameraView.setVisibility(View.INVISIBLE);
            holder.thumbnailView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            //获取文件对象，区分是否使用摄像机
            final ImageFile file;
            if (showCamera) {//显示摄像机，position需要向前移动1位
                file = items.get(position - 1);
            } else {
                file = items.get(position);
            }
            //缩略图
            RequestOptions options = new RequestOptions();
            // Glide loads from the file path, crops to fill the cell and cross-fades in;
            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context)
                    .load(file.getPath())
                    .apply(options.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.thumbnailView);
            //校正ImageView的状态
            if (file.isSelected()) {
                holder.checkBox.setSelected(true);
                holder.shadowView.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setSelected(false);
                holder.shadowView.setVisibility(View.INVISIBLE);
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果当前未选中，且到达了最大数量，则不再响应点击
                    if (!v.isSelected() && isMaxReached()) {
                        ToastHelper.getInstance(context).showToast(R.string.vw_up_to_max);
                        return;
                    }
                    // For example, with the camera shown, a tap on adapter position 4 updates
                    // items.get(3); the position is read at click time, so it follows any shift
                    // since binding.
                    int currentPosition;
                    if (showCamera) {
                        currentPosition = holder.getAdapterPosition() - 1;//相机占去一个，需要向前移动一位
                    } else {
                        currentPosition = holder.getAdapterPosition();
                    }
                    //选中或反选
                    if (v.isSelected()) {
                        holder.shadowView.setVisibility(View.INVISIBLE);
                        holder.checkBox.setSelected(false);
                        selectedCount--;
                        items.get(currentPosition).setSelected(false);
                    } else {
                        holder.shadowView.setVisibility(View.VISIBLE);
                        holder.checkBox.setSelected(true);
                        selectedCount++;
                        items.get(currentPosition).setSelected(true);
                    }
                    //通知选中状态发生了改变
                    if (selectionListener != null) {
                        // The listener receives the new state together with the ImageFile whose
                        // flag was just set.
                        selectionListener.onSelectionChanged(holder.checkBox.isSelected(), items.get(currentPosition));
                    }
                }
            });

            //点击跳转到预览页面
            if (browseOnClick) {
                // Replaces the row's listener on each bind, so a holder recycled from the camera
                // tile no longer starts the camera.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(context, ImageBrowserActivity.class);
                        // Passes the limit, the tapped image's index in items (adapter position
                        // minus one when the camera is shown) and the current selection list; the
                        // cast throws unless context is an ImagePickActivity.
                        browserIntent.putExtra("MaxNumber", maxCount);
                        browserIntent.putExtra("ImageBrowserInitIndex", showCamera ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition());
                        browserIntent.putParcelableArrayListExtra("ImageBrowserSelectedList", ((ImagePickActivity) context).selectedList);
                        ((Activity) context).startActivityForResult(browserIntent, ImagePickActivity.REQUEST_CODE_BROWSER_IMAGE);
                    }
                });
            } else {//直接点击缩略图完成选中/取消操作
                // Same toggle as the check mark, but here v is the thumbnail, so the selected
                // state is read from holder.checkBox instead.
                holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果当前未选中，且到达了最大数量，则不再响应点击
                        if (!holder.checkBox.isSelected() && isMaxReached()) {
                            ToastHelper.getInstance(context).showToast(R.string.vw_up_to_max);
                            return;
                        }
                        int currentPosition;
                        if (showCamera) {
                            currentPosition = holder.getAdapterPosition() - 1;//相机占去一个，需要向前移动一位
                        } else {
                            currentPosition = holder.getAdapterPosition();
                        }
                        //选中或反选
                        if (holder.checkBox.isSelected()) {
                            holder.shadowView.setVisibility(View.INVISIBLE);
                            holder.checkBox.setSelected(false);
                            selectedCount--;
                            items.get(currentPosition).setSelected(false);
                        } else {
                            holder.shadowView.setVisibility(View.VISIBLE);
                            holder.checkBox.setSelected(true);
                            selectedCount++;
                            items.get(currentPosition).setSelected(true);
                        }
                        //通知选中状态发生了改变
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(holder.checkBox.isSelected(), items.get(currentPosition));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 images with the camera shown give 11 positions, position 0 being the
        // camera.
        return showCamera ? items.size() + 1 : items.size();
    }

    /**
     * 选中的文件数量是否达到上限
     */
    public boolean isMaxReached() {
        // With maxCount 9 and 9 selected this is true; tapping an unselected image then only shows
        // the limit message, while deselecting still works.
        return selectedCount >= maxCount;
    }

    /**
     * 设置当前已经选中文件的数量
     */
    public void setSelectedCount(int selectedCount) {
        // Does not touch any ImageFile flag, so the count passed in must match the flags already
        // set.
        this.selectedCount = selectedCount;
    }


    /**
     * RecyclerView Item
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView cameraView;
        private ImageView thumbnailView;
        private View shadowView;
        private ImageView checkBox;

        public ImageViewHolder(View itemView) {
            super(itemView);
            cameraView = itemView.findViewById(R.id.iv_camera);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
            shadowView = itemView.findViewById(R.id.shadow);
            checkBox = itemView.findViewById(R.id.cbx);
        }
    }
}
