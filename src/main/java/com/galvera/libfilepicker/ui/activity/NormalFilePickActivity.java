/*
 * File picker screen that gives BaseFilePickActivity a single-column list of files and a
 * NormalFilePickAdapter built with the base class's maxNumber. The files come from
 * FileFilter.getFiles, filtered by the suffix array from the Suffix extra. The adapter is kept in
 * fileAdapter so setAdapterSelectedCount can update its selected count.
 */
package com.galvera.libfilepicker.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.adapter.BaseListAdapter;
import com.galvera.libfilepicker.adapter.NormalFilePickAdapter;
import com.galvera.libfilepicker.filter.FileFilter;
import com.galvera.libfilepicker.filter.entity.NormalFile;

import java.util.List;

/**
 * 文件选择:参数 Suffix 要列出的文件后缀;结果 ResultPickFILE
 */
public class NormalFilePickActivity extends BaseFilePickActivity<NormalFile> {

    public static final String SUFFIX = "Suffix";
    public static final String RESULT_PICK_FILE = "ResultPickFILE";

    private NormalFilePickAdapter fileAdapter;

    @Override
    protected int getTitleRes() {
        return R.string.vw_pick_file;
    }

    @Override
    protected String getResultKey() {
        return RESULT_PICK_FILE;
    }

    @Override
    protected BaseListAdapter<NormalFile, ?> createAdapter() {
        fileAdapter = new NormalFilePickAdapter(this, maxNumber);
        return fileAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected List<NormalFile> queryFiles() {
        // getStringArrayExtra yields null when the caller sent no Suffix extra, and that null is
        // handed to FileFilter as is.
        return FileFilter.getFiles(getContentResolver(), getIntent().getStringArrayExtra(SUFFIX));
    }

    @Override
    protected void setAdapterSelectedCount(int count) {
        fileAdapter.setSelectedCount(count);
    }
}
