/*
 * Shows the store apps returned by AppStorePresenter.loadAppStores and lets each row's manage
 * button open, install or download that app's APK. The presenter calls back into showAppStoreList
 * or loadFail, and refreshList fills the adapter; pull-to-refresh goes through reloadData. A tap
 * on tv_manage goes to handleDownloadAction, which checks for the APK under
 * AppInfoConstant.fileSavePath and for the installed package, then launches the app, opens the
 * installer or starts a FileDownloader task. Download callbacks find the row again by APK path
 * through setActionText, and onDestroy detaches the listeners of every task kept in downloadTasks.
 */
package com.galvera.module_airportservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.StoreDownloadAdapter;
import com.galvera.module_airportservice.contract.AppStoreContract;
import com.galvera.module_airportservice.d.AppStorePresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.List;

public class AppDownLoadListActivity extends BaseActivity implements AppStoreContract.View2 {


    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;

    private AppStorePresenter presenter;
    private StoreDownloadAdapter adapter;

    /**
     * showAppStoreList reads this to choose between the first-page path, which replaces the list,
     * and the append path; 0 selects replacement.
     */
    private int pageIndex = 0;

    /**
     * Holds every task started from this screen so onDestroy can reach their listeners. Tapping a
     * row again before its file exists starts another task for the same path, and both are kept
     * here.
     */
    private final List<BaseDownloadTask> downloadTasks = new java.util.ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_app_store_downtask;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("下载列表");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void finishPage(View view) {
        this.finish();
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::finishPage);
    }

    @Override
    public void addBusiness(Context context) {
        setEmployee(true);
        this.initPresenter();

        adapter = new StoreDownloadAdapter(this, R.layout.airportservice_item_store_download);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        // A pull gesture reloads the whole list; the spinner is stopped later by showAppStoreList
        // or loadFail, not here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        loadData();
        // Binding lets getViewByPosition find item views, which both the click handler and
        // setActionText depend on; it returns null for rows that are not on screen.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the manage button is handled; the row's item is read from the adapter data
                // at the clicked position and passed on with the button view.
                if (view.getId() == R.id.tv_manage){
                    AppStoreInfoDto appStoreInfoDto = (AppStoreInfoDto) adapter.getData().get(position);
                    RoundTextView actionButton = (RoundTextView) adapter.getViewByPosition(position, R.id.tv_manage);
                    handleDownloadAction(actionButton,appStoreInfoDto);
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new AppStorePresenter(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFail(String reason) {
        refreshLayout.setRefreshing(false);
        showGLoadFailed(refreshLayout);
    }


    @Override
    public void showAppStoreList(List<AppStoreInfoDto> appStoreInfoDtos) {
        // On the first page the list is replaced, load-more is re-enabled after reloadData turned
        // it off, and the refresh spinner is stopped.
        boolean fistPage = pageIndex == 0;
        if (fistPage) {
            refreshList(true, appStoreInfoDtos);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            refreshList(fistPage, appStoreInfoDtos);
        }
    }

    private void loadData() {
        presenter.loadAppStores(this);
    }

    /**
     * A null or empty first page shows the empty state instead of touching the adapter, so earlier
     * rows stay in it. A non-empty first page shows the success state and replaces the data. Later
     * pages are appended only when they contain items.
     */
    private void refreshList(boolean isRefresh, List<AppStoreInfoDto> dataContent) {
        int currentPageCount = dataContent == null ? 0 : dataContent.size();

        if (isRefresh) {
           if (currentPageCount == 0)
               showGEmpty(refreshLayout);
            else {
               showGLoadSuccess(refreshLayout);
               adapter.setNewData(dataContent);
           }
        } else if (currentPageCount > 0) {
            // The append depends on the list's scroll and layout state; when the condition fails,
            // the page is dropped rather than queued.
            if (recyclerView.getScrollState() ==   RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                adapter.addData(dataContent);
            }
        }
    }

    /**
     * Load-more is turned off and the loading state shown before the request; showAppStoreList
     * turns load-more back on when the first page arrives.
     */
    private void reloadData() {
        adapter.setEnableLoadMore(false);
        showGLoading(refreshLayout);
        loadData();
    }

    /**
     * Only the last path segment of the name is kept, so "tools/Scanner" becomes fileSavePath +
     * "Scanner.apk"; a null name becomes "null.apk". Download, existence checks and row lookup all
     * derive the path here, so they agree on one file per app name.
     */
    private static String apkPathOf(String appName) {
        return AppInfoConstant.fileSavePath + new File(String.valueOf(appName)).getName() + ".apk";
    }

    /**
     * The decision has three outcomes: file present and package installed launches the app; file
     * present but not installed opens the APK for installation; no file starts a download to the
     * derived path.
     */
    private void handleDownloadAction(RoundTextView actionButton, AppStoreInfoDto appStoreInfoDto) {
        boolean hasPackage = FileReadUtil.fileIsExists(apkPathOf(appStoreInfoDto.getAppName()));
        if (hasPackage) {
            if (ApkUtils.checkApkExist(this, appStoreInfoDto.getPackageName())) {
                //本地存在应用
                ApkUtils.doStartApplicationWithPackageNameOut(this,appStoreInfoDto.getPackageName());
            } else {
                //本地不存在此应用,去安装apk
                installApk(apkPathOf(appStoreInfoDto.getAppName()));
            }

        } else {//开始下载或继续下载

            startDownload(actionButton,appStoreInfoDto.getDownloadAddress(), apkPathOf(appStoreInfoDto.getAppName()));

        }
    }
    /**
     * 开始下载
     *
     * @param url 下载地址
     * @param apkPath 下载apk到本地路径
     */
    private void startDownload(RoundTextView actionButton, String url, String apkPath) {
        // The task is created from the address as stored in the item and later written to apkPath.
        BaseDownloadTask download = FileDownloader.getImpl().create(url);
        String cookieHeader = RxHttpsUtilsConfig.getCookieHeader();
        // When a cookie header is available it is sent with the download request so it carries the
        // current session.
        if (!cookieHeader.isEmpty()) download.addHeader("Cookie", cookieHeader);
        downloadTasks.add(download);
        download.setPath(apkPath)
                .setListener(new FileDownloadListener() {
                    // Labels are set through setActionText by path instead of through a fixed
                    // view, so whichever row currently shows this app is updated if it is visible.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        setActionText(apkPath, "准备下载");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        setActionText(apkPath, "下载中");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        setActionText(apkPath, "安装");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On failure only a toast is shown; the row label keeps whatever text the
                        // last callback set.
                        ToastUtils.showShortToast("下载失败");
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
     * Scans all adapter items and compares each derived APK path with the task's path. For
     * example, a task writing fileSavePath + "Scanner.apk" updates every row whose app name ends
     * in "Scanner". Rows scrolled out of view return null and are skipped.
     */
    private void setActionText(String apkPath, String text) {
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (apkPath.equals(apkPathOf(((AppStoreInfoDto) data.get(i)).getAppName()))) {
                RoundTextView button = (RoundTextView) adapter.getViewByPosition(i, R.id.tv_manage);
                if (button != null) button.setText(text);
            }
        }
    }

    private void installApk(String apkFilePath) {
        openApkFile(apkFilePath);
    }


    /**
     * The file is passed to OpenFileAllTypeUtils, which opens it with the system's handler for its
     * type, here the APK installer.
     */
    private void openApkFile(String filePath) {
        File file = new File(filePath);
        OpenFileAllTypeUtils openFileAllTypeUtils = new OpenFileAllTypeUtils(this);
        openFileAllTypeUtils.openFile(file);
    }
    /**
     * Clearing each listener stops later download callbacks from reaching this activity's views
     * once it is gone; the tasks themselves are not paused here.
     */
    @Override
    protected void onDestroy() {
        for (BaseDownloadTask task : downloadTasks) {
            task.setListener(null);
        }
        downloadTasks.clear();
        super.onDestroy();
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
