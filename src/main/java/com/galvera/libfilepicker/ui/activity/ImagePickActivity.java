/*
 * Image picker screen that gives BaseFilePickActivity a three-column grid of images from
 * FileFilter.getImages and an ImagePickAdapter, which may show a camera entry. It handles two
 * round trips. A camera capture is scanned into the media store and then the list is reloaded. The
 * image browser receives the current folder and sends back a selection that replaces the one kept
 * here. The adapter built in createAdapter is held in imageAdapter so later hooks can reach its
 * selected count and its captured photo fields.
 */
package com.galvera.libfilepicker.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.adapter.BaseListAdapter;
import com.galvera.libfilepicker.adapter.ImagePickAdapter;
import com.galvera.libfilepicker.filter.FileFilter;
import com.galvera.libfilepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 图片选择:参数 IsNeedCamera 是否显示拍照入口;结果 ResultPickImage
 */
public class ImagePickActivity extends BaseFilePickActivity<ImageFile> {

    /**
     * Boolean extra, false when absent, passed to the adapter to decide whether a camera entry is
     * shown.
     */
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String RESULT_PICK_IMAGE = "ResultPickImage";
    /**
     * Request codes that tell apart the two results handled in onActivityResult; the browser code
     * also makes startActivityForResult attach the current folder.
     */
    public static final int REQUEST_CODE_TAKE_IMAGE = 257;
    public static final int REQUEST_CODE_BROWSER_IMAGE = 258;

    private ImagePickAdapter imageAdapter;

    @Override
    protected int getTitleRes() {
        return R.string.vw_pick_image;
    }

    @Override
    protected String getResultKey() {
        return RESULT_PICK_IMAGE;
    }

    @Override
    protected BaseListAdapter<ImageFile, ?> createAdapter() {
        // Storing the adapter in the field, not only returning it, is what lets
        // setAdapterSelectedCount and onActivityResult reach it later.
        imageAdapter = new ImagePickAdapter(this, getIntent().getBooleanExtra(IS_NEED_CAMERA, false), true, maxNumber);
        return imageAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected List<ImageFile> queryFiles() {
        return FileFilter.getImages(getContentResolver());
    }

    @Override
    protected void setAdapterSelectedCount(int count) {
        imageAdapter.setSelectedCount(count);
    }

    /** 打开预览时带上当前文件夹,预览与列表一致 */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only browser launches get the folder extra; every other request code passes through
        // unchanged.
        if (requestCode == REQUEST_CODE_BROWSER_IMAGE) {
            intent.putExtra(ImageBrowserActivity.IMAGE_BROWSER_FOLDER, getCurrentFolderPath());
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; the branches below only add image-specific
        // steps.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_IMAGE) {
            if (resultCode == RESULT_OK) {
                //照片写入后通知媒体库,再重新读取
                MediaScannerConnection.scanFile(this, new String[]{imageAdapter.capturedPhotoPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                loadFiles();
                            }
                        });
            } else if (imageAdapter.capturedPhotoUri != null) {
                //取消拍照,删除预先插入的空记录
                getContentResolver().delete(imageAdapter.capturedPhotoUri, null, null);
            }
        } else if (requestCode == REQUEST_CODE_BROWSER_IMAGE && resultCode == RESULT_OK && data != null) {
            // Paths of the entries the browser returns go into a set, so each list lookup below is
            // a hash check and duplicates collapse.
            ArrayList<ImageFile> browsed = data.getParcelableArrayListExtra(ImageBrowserActivity.IMAGE_BROWSER_SELECTED_LIST);
            Set<String> paths = new HashSet<>();
            for (ImageFile file : browsed) {
                paths.add(file.getPath());
            }
            //以预览中的选中状态为准
            for (ImageFile file : selectedList) {
                file.setSelected(false);
            }
            selectedList.clear();
            // The selection is rebuilt from getAllFiles, so it holds the list's own objects. It
            // follows the list order rather than the browser's order, and returned paths not in
            // the list are dropped.
            for (ImageFile file : getAllFiles()) {
                if (paths.contains(file.getPath())) {
                    file.setSelected(true);
                    selectedList.add(file);
                }
            }
            // The adapter count, the redraw and refreshDone all come after the rebuild so they see
            // the new size.
            imageAdapter.setSelectedCount(selectedList.size());
            imageAdapter.notifyDataSetChanged();
            refreshDone();
            // When the browser reports its done action, finishWithResult is called straight away
            // with the rebuilt selection.
            if (data.getBooleanExtra(ImageBrowserActivity.IMAGE_BROWSER_DONE, false)) {
                finishWithResult();
            }
        }
    }
}
