/*
 * Shared screen for choosing files: subclasses provide the query, adapter and layout, and this
 * class runs everything else. onCreate reads the limit, builds the views, checks media read
 * permissions and starts loadFiles. The query runs on a background thread, and the results go back
 * to the UI thread, where previous selections are matched again by path and the files are grouped
 * by folder. selectedList is filled from adapter selection callbacks. The Done button returns it
 * under the subclass's result key.
 */
package com.galvera.libfilepicker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvera.libfilepicker.R;
import com.galvera.libfilepicker.adapter.BaseListAdapter;
import com.galvera.libfilepicker.adapter.FolderAdapter;
import com.galvera.libfilepicker.adapter.SelectionListener;
import com.galvera.libfilepicker.filter.FileFilter;
import com.galvera.libfilepicker.filter.entity.BaseFile;
import com.galvera.libfilepicker.filter.entity.Directory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 各类文件选择界面的公共部分:读取手机中的文件、按文件夹切换、选中计数、返回结果
 * 参数:MaxNumber 最多选择数量,isNeedFolderList 是否可按文件夹查看
 */
public abstract class BaseFilePickActivity<T extends BaseFile> extends AppCompatActivity {

    /**
     * Intent extra with the selection limit; 9 is used when it's absent.
     */
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String IS_NEED_FOLDER_LIST = "isNeedFolderList";
    /**
     * Request code for the permission dialog; onRequestPermissionsResult loads files whatever the
     * outcome.
     */
    private static final int REQUEST_PERMISSION = 255;

    protected int maxNumber;
    protected boolean isNeedFolderList;
    /** 已选中的文件 */
    public ArrayList<T> selectedList = new ArrayList<>();

    protected BaseListAdapter<T, ?> adapter;
    protected TextView titleView;
    protected TextView folderView;
    protected TextView doneView;
    protected RecyclerView listView;
    private RecyclerView folderListView;
    private FolderAdapter folderAdapter;
    /**
     * After any load, entry 0 is always the "all files" directory, because
     * FileFilter.groupByFolder puts it first.
     */
    private List<Directory<T>> directories = new ArrayList<>();
    /**
     * Set only by showDirectory, from the directory actually shown, so a folder that disappears on
     * reload falls back to null.
     */
    private String currentFolderPath;//为 null 时显示全部

    /** 界面标题 */
    protected abstract int getTitleRes();

    /** 返回结果所用的 key */
    protected abstract String getResultKey();

    protected abstract BaseListAdapter<T, ?> createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /** 在后台线程读取文件 */
    protected abstract List<T> queryFiles();

    /** 同步适配器中记录的选中数量 */
    protected abstract void setAdapterSelectedCount(int count);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_activity_file_pick);
        // Must be read before createAdapter, because subclasses pass maxNumber to their adapters.
        maxNumber = getIntent().getIntExtra(MAX_NUMBER, 9);
        isNeedFolderList = getIntent().getBooleanExtra(IS_NEED_FOLDER_LIST, false);

        titleView = findViewById(R.id.tv_pick_title);
        folderView = findViewById(R.id.tv_pick_folder);
        doneView = findViewById(R.id.tv_pick_done);
        listView = findViewById(R.id.rv_pick);
        folderListView = findViewById(R.id.rv_folder);

        titleView.setText(getTitleRes());
        adapter = createAdapter();
        adapter.setSelectionListener(new SelectionListener<T>() {
            @Override
            public void onSelectionChanged(boolean state, T file) {
                if (state) {
                    selectedList.add(file);
                } else {
                    // BaseFile doesn't override equals, so this removes the exact object the
                    // adapter reported, not just any file with the same path.
                    selectedList.remove(file);
                }
                refreshDone();
            }
        });
        listView.setLayoutManager(createLayoutManager());
        listView.setAdapter(adapter);

        // Starts empty; showFiles fills it after each load, so folder clicks only happen once
        // directories exist.
        folderAdapter = new FolderAdapter(this, new ArrayList<Directory>());
        folderAdapter.setListener(new FolderAdapter.OnFolderClickListener() {
            @Override
            public void onFolderClick(Directory directory) {
                folderListView.setVisibility(View.GONE);
                // Hides the folder list before switching, so the chosen folder's files are visible
                // right away.
                showDirectory(directory.getPath());
            }
        });
        folderListView.setLayoutManager(new LinearLayoutManager(this));
        folderListView.setAdapter(folderAdapter);
        folderView.setVisibility(isNeedFolderList ? View.VISIBLE : View.GONE);
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderListView.setVisibility(folderListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // Shows the initial count, for example "(0/9)" after the done text with the default limit.
        refreshDone();

        // From API 33 the three per-media read permissions are requested; older versions use
        // READ_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            // All requested permissions must be granted for files to load immediately; if even one
            // is missing, the dialog is shown.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            loadFiles();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            //未授权时列表为空
            loadFiles();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder list and leaves the activity only on a second press.
        if (folderListView.getVisibility() == View.VISIBLE) {
            folderListView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /** 重新读取文件,保留已选中的文件 */
    protected void loadFiles() {
        // queryFiles runs off the main thread; the result is posted back and dropped if the
        // activity is already finishing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<T> files = queryFiles();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showFiles(files);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Query results are new objects, so selections are carried over by path. Each match is marked
     * selected and replaces the old object in selectedList, and files no longer found drop out.
     * For example, if /a/x.mp3 was selected and the new query still returns it, the new object is
     * checked and the count stays 1.
     */
    private void showFiles(List<T> files) {
        Set<String> selectedPaths = new HashSet<>();
        for (T file : selectedList) {
            selectedPaths.add(file.getPath());
        }
        selectedList.clear();
        for (T file : files) {
            if (selectedPaths.contains(file.getPath())) {
                file.setSelected(true);
                selectedList.add(file);
            }
        }
        // Syncs the adapter's own counter, which otherwise would still hold the count from before
        // the reload.
        setAdapterSelectedCount(selectedList.size());
        directories = FileFilter.groupByFolder(files, getString(R.string.vw_all));
        folderAdapter.replaceItems(new ArrayList<Directory>(directories));
        // Re-shows the folder the user was in, or all files if it no longer exists.
        showDirectory(currentFolderPath);
        refreshDone();
    }

    private void showDirectory(String folderPath) {
        // Defaults to entry 0, the "all files" directory, when folderPath is null or matches no
        // folder.
        Directory<T> shown = directories.get(0);
        for (Directory<T> directory : directories) {
            if (folderPath != null && folderPath.equals(directory.getPath())) {
                shown = directory;
            }
        }
        currentFolderPath = shown.getPath();
        folderView.setText(shown.getName());
        // Hands the directory's own file list to the adapter.
        adapter.replaceItems(shown.getFiles());
    }

    /** 读取到的全部文件 */
    protected List<T> getAllFiles() {
        // Empty before the first load, since directories has no entries until showFiles runs.
        return directories.isEmpty() ? new ArrayList<T>() : directories.get(0).getFiles();
    }

    /** 当前显示的文件夹,null 为全部 */
    protected String getCurrentFolderPath() {
        return currentFolderPath;
    }

    protected void refreshDone() {
        // With 2 selected and a limit of 9, this shows the done text followed by "(2/9)".
        doneView.setText(getString(R.string.vw_done) + "(" + selectedList.size() + "/" + maxNumber + ")");
    }

    protected void finishWithResult() {
        Intent data = new Intent();
        // Returned with RESULT_OK under the subclass's key, so callers read it with the same key.
        data.putParcelableArrayListExtra(getResultKey(), selectedList);
        setResult(RESULT_OK, data);
        finish();
    }
}
