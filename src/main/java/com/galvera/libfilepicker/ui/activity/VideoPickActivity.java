/*
 * Video picker screen that gives BaseFilePickActivity a three-column grid of videos from
 * FileFilter.getVideos and a VideoPickAdapter, with a recording entry shown when the IsNeedCamera
 * extra is true. After a recording returns successfully the file list is queried again. Unlike the
 * image picker, no media scan is requested before the reload.
 */
package com.galvera.libfilepicker.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.adapter.BaseListAdapter;
import com.galvera.libfilepicker.adapter.VideoPickAdapter;
import com.galvera.libfilepicker.filter.FileFilter;
import com.galvera.libfilepicker.filter.entity.VideoFile;

import java.util.List;

/**
 * 视频选择:参数 IsNeedCamera 是否显示录像入口;结果 ResultPickVideo
 */
public class VideoPickActivity extends BaseFilePickActivity<VideoFile> {

    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String RESULT_PICK_VIDEO = "ResultPickVideo";
    /**
     * Request code checked in onActivityResult to reload the list after a recording.
     */
    public static final int REQUEST_CODE_TAKE_VIDEO = 513;

    private VideoPickAdapter videoAdapter;

    @Override
    protected int getTitleRes() {
        return R.string.vw_pick_video;
    }

    @Override
    protected String getResultKey() {
        return RESULT_PICK_VIDEO;
    }

    @Override
    protected BaseListAdapter<VideoFile, ?> createAdapter() {
        // Keeping the adapter in videoAdapter lets setAdapterSelectedCount reach it later.
        videoAdapter = new VideoPickAdapter(this, getIntent().getBooleanExtra(IS_NEED_CAMERA, false), maxNumber);
        return videoAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected List<VideoFile> queryFiles() {
        return FileFilter.getVideos(getContentResolver());
    }

    @Override
    protected void setAdapterSelectedCount(int count) {
        videoAdapter.setSelectedCount(count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled recordings and all other request codes leave the list unchanged after the base
        // handling.
        if (requestCode == REQUEST_CODE_TAKE_VIDEO && resultCode == RESULT_OK) {
            loadFiles();
        }
    }
}
