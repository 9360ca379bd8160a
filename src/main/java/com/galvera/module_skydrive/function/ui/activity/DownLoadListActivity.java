/*
 * Lists download tasks supplied by DownloadPresenter and lets the user open or fetch each file
 * from the row's manage button. The presenter delivers tasks to showDownloadTasks, which either
 * fills the adapter or shows an empty view, and pull-to-refresh repeats the same request. Tapping
 * manage opens the file if it already exists under savePathRoot; otherwise it starts a
 * FileDownloader task carrying the session cookie. That task's listener finds the row's button
 * again by path to update its label, and opens the file when the download completes.
 */
package com.galvera.module_skydrive.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.adpater.FileDownloadAdapter;
import com.galvera.module_skydrive.function.contract.DownloadContract;
import com.galvera.module_skydrive.function.path.DownloadPaths;
import com.galvera.module_skydrive.function.presenter.DownloadPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：文件下载列表
 */

public class DownLoadListActivity extends BaseActivity implements DownloadContract.DownloadView {
    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Shown in place of the list when a first-page result has no tasks.
     */
    private View emptyView;

    private DownloadPresenter downloadPresenter;
    private FileDownloadAdapter downloadAdapter;
    /**
     * Not changed anywhere in this class, so showDownloadTasks always takes its first-page branch.
     */
    private int pageNum = 0;

    @Override
    public int bindLayout() {
        return R.layout.skydrive_activity_file_downtask;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("下载列表");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.ll_empty_view);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
    }

    @Override
    public void addBusiness(Context context) {
        this.setEmployee(true);
        initPresenter();
        downloadAdapter = new FileDownloadAdapter(this, R.layout.skydrive_item_file_download);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(downloadAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadTasks();
            }
        });
        loadTasks();

        // Binding the adapter is what lets getViewByPosition work, which the click handler and
        // findManageButton both rely on.
        downloadAdapter.bindToRecyclerView(recyclerView);
        downloadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final int id = view.getId();
                if (id == R.id.tv_manage) {
                    FileDownloadTaskEntity dto = (FileDownloadTaskEntity) adapter.getData().get(position);
                    // The clicked row's button is fetched so the download listener can relabel it.
                    RoundTextView button = (RoundTextView) adapter.getViewByPosition(position, R.id.tv_manage);
                    onManageClick(button, dto);
                }
            }
        });
    }

    private void initPresenter() {
        downloadPresenter = new DownloadPresenter(this);
    }

    @Override
    public void loadFail(String errorMsg) {
        // A failure only stops the refresh spinner and shows a toast; the rows already shown stay
        // as they are.
        refreshLayout.setRefreshing(false);
        ToastUtils.showToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg) + "");
    }

    @Override
    public void showDownloadTasks(ArrayList<FileDownloadTaskEntity> entityArrayList) {
        final boolean isFirstPage = pageNum == 0;
        if (isFirstPage) {
            showTasks(true, entityArrayList);
            downloadAdapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            showTasks(isFirstPage, entityArrayList);
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    private void loadTasks() {
        downloadPresenter.startLoad();
    }

    private void showTasks(boolean refresh, List<FileDownloadTaskEntity> data) {
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            // An empty result only switches to the empty view; setNewData is not called, so the
            // previous rows stay in the adapter, hidden.
            if(size == 0) {
                showEmptyState(true);
            } else {
                showEmptyState(false);
                downloadAdapter.setNewData(data);
            }
        } else {
            if (size > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout())) {
                downloadAdapter.addData(data);
            }
        }
    }

    private void showEmptyState(boolean isEmpty) {
        refreshLayout.setRefreshing(false);
        if(isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void reloadTasks() {
        downloadAdapter.setEnableLoadMore(false);
        loadTasks();
    }

    private void onManageClick(RoundTextView button, FileDownloadTaskEntity dto) {
        // The existence check uses the same savePathRoot + name path that downloadFile saves to,
        // so a file that finished downloading is opened directly next time.
        if(FileReadUtil.fileIsExists(DownloadPaths.savePathRoot + dto.getName())) {
            openLocalFile(dto.getName());
        } else {
            // Concatenating with an empty string turns a null URL into the text "null".
            downloadFile(button, "" + dto.getUrl(), DownloadPaths.savePathRoot + dto.getName());
        }
    }

    private void downloadFile(RoundTextView button, String url, String path) {
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url);
        String cookieHeader = RxHttpsUtilsConfig.getCookieHeader();
        // The cookie header from RxHttpsUtilsConfig is added only when it is non-empty.
        if (!cookieHeader.isEmpty()) baseDownloadTask.addHeader("Cookie", cookieHeader);
        baseDownloadTask
                .setPath(path)
                .setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Each callback looks the button up again by path instead of using the button
                // parameter. The result is null when no row matches or the row's view is not on
                // screen.
                RoundTextView current = findManageButton(path);
                if (current != null) {
                    current.setText("准备下载");
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                RoundTextView current = findManageButton(path);
                if (current != null) {
                    current.setText("下载中");
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                dismissDialog();
                RoundTextView current = findManageButton(path);
                if (current != null) {
                    // On completion the button is recoloured and relabelled to the open action.
                    current.getDelegate().setBackgroundColor(Color.parseColor("#01dda7"));
                    current.setText("打开");
                }
                // Opens by the task's file name, which openLocalFile joins to savePathRoot with a
                // slash.
                openLocalFile(task.getFilename());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A failure shows a short toast and leaves the button label as the last progress
                // callback set it.
                dismissDialog();
                com.galvera.libutils.common.ToastUtils.showShortToast("下载失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }
        }).start();
    }

    /**
     * Scans the adapter rows in order and returns the manage button of the first entry whose
     * savePathRoot + name equals path, or null if none matches.
     */
    private RoundTextView findManageButton(String path) {
        List<?> data = downloadAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof FileDownloadTaskEntity
                    && path.equals(DownloadPaths.savePathRoot + ((FileDownloadTaskEntity) item).getName())) {
                return (RoundTextView) downloadAdapter.getViewByPosition(i, R.id.tv_manage);
            }
        }
        return null;
    }

    private void openLocalFile(String fileName) {
        OpenFileAllTypeUtils openFileUtil = new OpenFileAllTypeUtils(this);
        // Unlike the other paths in this class, this one puts a slash between savePathRoot and the
        // file name.
        File file = new File(DownloadPaths.savePathRoot + "/" + fileName);
        openFileUtil.openFile(file);
    }
}
