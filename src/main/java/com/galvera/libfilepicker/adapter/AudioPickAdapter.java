/*
 * Shows audio files in a RecyclerView list, where each row has a title, a formatted duration and a
 * check mark that selects the file, up to a maximum count. Selection lives in two places that the
 * click handler keeps in step: the selected flag on each AudioFile, which bind uses to restore
 * recycled rows, and the adapter's own selectedCount, which callers can set through
 * setSelectedCount. Each change is reported through the inherited selection listener. Tapping the
 * row itself asks another app to play the file.
 */
package com.galvera.libfilepicker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.filter.entity.AudioFile;
import com.galvera.libfilepicker.utils.FilePickerUtils;
import com.galvera.libfilepicker.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Audio选择列表的适配器
 */
public class AudioPickAdapter extends BaseListAdapter<AudioFile, AudioPickAdapter.AudioViewHolder> {

    /**
     * Counted only by check-mark clicks here; binding and replaceItems do not recount it, so it
     * must be kept in line with the items' flags from outside.
     */
    private int selectedCount = 0;//标记选中的Item数目
    /**
     * A value of 0 makes isMaxReached true from the start, so no file can be selected.
     */
    private int maxCount;//最大数量

    public AudioPickAdapter(Context context, ArrayList<AudioFile> list, int max) {
        super(context, list);
        maxCount = max;
    }

    public AudioPickAdapter(Context context, int max) {
        this(context, new ArrayList<AudioFile>(), max);
    }



    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vw_layout_item_audio_pick, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AudioViewHolder holder, int position) {
        final AudioFile file = items.get(position);
        holder.titleView.setText(file.getName());
        // measure(0,0) measures with an unspecified width, giving the title's full single-line
        // width; if dp2px gives 360px on a 1080px-wide screen, titles wider than 720px get two
        // lines and shorter ones get one.
        holder.titleView.measure(0,0);
        if (holder.titleView.getMeasuredWidth() > FilePickerUtils.getScreenWidth(context)-FilePickerUtils.dp2px(context,120)){
            holder.titleView.setLines(2);
        }else {
            holder.titleView.setLines(1);
        }
        holder.durationView.setText(FilePickerUtils.formatDuration(file.getDuration()));
        //校正ImageView的状态
        if (file.isSelected()) {
            // Both branches set the state because a recycled holder still shows the previous row's
            // check mark.
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果当前未选中，且到达了最大数量，则不再响应点击
                if (!v.isSelected() && isMaxReached()) {
                    ToastHelper.getInstance(context).showToast(R.string.vw_up_to_max);
                    return;
                }
                //选中或反选
                if (v.isSelected()) {
                    // Deselecting skips the limit check above, so a full selection can always be
                    // reduced.
                    holder.checkBox.setSelected(false);
                    selectedCount--;
                } else {
                    holder.checkBox.setSelected(true);
                    selectedCount++;
                }
                //校正数据
                int currentPosition = holder.getAdapterPosition();
                // getAdapterPosition is read at click time because the bound position can be stale
                // after rows move; the flag written here is what the next bind restores.
                items.get(currentPosition).setSelected(holder.checkBox.isSelected());
                //通知选中状态发生了改变
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(holder.checkBox.isSelected(), items.get(currentPosition));
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File audioFile = new File(file.getPath());
                    uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", audioFile);
                } else {
                    uri = Uri.parse("file://" + file.getPath());
                }
                // The MIME type is always audio/mp3, whatever the file's real format.
                intent.setDataAndType(uri,"audio/mp3");
                // Checks that some app can handle the intent first, since startActivity would
                // otherwise throw ActivityNotFoundException.
                if (FilePickerUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                } else {
                    ToastHelper.getInstance(context).showToast(context.getString(R.string.vw_no_audio_play_app));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * 选中的文件数量是否达到上限
     */
    public boolean isMaxReached() {
        // With maxCount 3 and selectedCount 3 this is true, so only files that are already
        // selected respond to a check-mark tap.
        return selectedCount >= maxCount;
    }

    /**
     * 设置当前已经选中文件的数量
     */
    public void setSelectedCount(int selectedCount) {
        // Seeds the count, for example with files selected before this adapter was built; it does
        // not change any item's flag.
        this.selectedCount = selectedCount;
    }



    /**
     * RecyclerView Item
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView durationView;
        private ImageView checkBox;

        public AudioViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_audio_title);
            durationView = itemView.findViewById(R.id.tv_duration);
            checkBox = itemView.findViewById(R.id.cbx);
        }
    }
}
