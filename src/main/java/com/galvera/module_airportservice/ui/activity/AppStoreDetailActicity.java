/*
 * Shows one store app taken from the static selectedApp field, which the caller sets before
 * starting this activity, and drives a single action button through open, install and download
 * states. addBusiness binds the fields and chooses the button label with the same file and package
 * checks that onActionClick uses on a tap. A download first records the app through
 * DBAppStoreInfoManager, builds the URL from a fixed base address plus the item's download
 * address, and runs a FileDownloader task whose callbacks rewrite the button text. onDestroy
 * detaches the listener of the last started task.
 */
package com.galvera.module_airportservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.utils.DBAppStoreInfoManager;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.contract.StatusContract;
import com.galvera.module_airportservice.d.StatusPresenter;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AppStoreDetailActicity extends BaseActivity implements StatusContract.View2, EasyPermissions.PermissionCallbacks{

    /**
     * Set by the list screen right before launch; binding and clicks both read it, so it has to be
     * non-null when this activity starts.
     */
    public static AppStoreInfoDto selectedApp = null;

    private StatusPresenter presenter;

    /**
     * Only the most recently started task is held; a second download replaces the reference, so
     * onDestroy detaches only the latest listener.
     */
    private BaseDownloadTask downloadTask;

    private MyToolbar toolbar;
    private ImageView iconImage;
    private TextView nameText,contentText,name2Text, buildText, versionText;
    private Button actionButton;

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_app_down_load_acticity;
    }

    @Override
    public void initView(View view) {

        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setMainTitle("应用商店");
        iconImage = view.findViewById(R.id.iv_icon);
        nameText = view.findViewById(R.id.tv_name);
        contentText = view.findViewById(R.id.tv_content);
        name2Text = view.findViewById(R.id.tv_name2);
        buildText = view.findViewById(R.id.tv_build);
        versionText = view.findViewById(R.id.tv_version);
        actionButton = view.findViewById(R.id.btn_bottom);
        actionButton.setText("下载");
        actionButton.setBackgroundResource(R.drawable.airportservice_shape_bg);


    }

    private void finishPage(View view) {
        this.finish();
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::finishPage);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick(selectedApp);
            }
        });
    }

    /**
     * prepareData runs before binding and the presenter is created afterwards; binding
     * dereferences selectedApp directly.
     */
    @Override
    public void addBusiness(Context context) {
        setEmployee(true);
        prepareData();
        bindAppInfo(selectedApp);
        this.initPresenter();

    }

    /**
     * String concatenation happens before checkNull is called, so a numeric or null size, version
     * or build reaches it already as text, for example a size of 12 shown as "12M".
     */
    private void bindAppInfo(AppStoreInfoDto appDetailBean) {
        nameText.setText(StringUtils.checkNull(appDetailBean.getAppName()));
        contentText.setText(StringUtils.checkNull(appDetailBean.getFileSize()+"M"));
        name2Text.setText(StringUtils.checkNull(appDetailBean.getAppName()));
        versionText.setText("v"+StringUtils.checkNull(appDetailBean.getVersion()+""));
        buildText.setText(StringUtils.checkNull(appDetailBean.getBuild()+""));

        GlideUtil.roundGlideImg(this, GlideUtil.getPicPath(appDetailBean.getLogoAddress()),iconImage);

        // The label follows the same rule as onActionClick: file and package present shows open,
        // file only shows install, no file shows download.
        boolean hasPackage = FileReadUtil.fileIsExists(apkPathOf(appDetailBean.getAppName()));
        if (hasPackage) {
            if (ApkUtils.checkApkExist(this, appDetailBean.getPackageName())) {
                //本地存在应用
                actionButton.setText("打开");
            } else {
                //本地不存在此应用,去安装apk
                actionButton.setText("安装");
            }

        } else {//开始下载或继续下载
            actionButton.setText("下载");

        }



    }

    private void initPresenter() {
        presenter = new StatusPresenter(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFail(String reason) {
    }

    private static String apkPathOf(String appName) {
        return AppInfoConstant.fileSavePath + new File(String.valueOf(appName)).getName() + ".apk";
    }

    /**
     * The same three-way decision is made on the static item at tap time. Only the download branch
     * saves the item to the database and switches the label to a waiting text before any download
     * callback arrives.
     */
    private void onActionClick(AppStoreInfoDto appStoreInfoDto){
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
            DBAppStoreInfoManager.getInstance(this).saveInfo(appStoreInfoDto);
            actionButton.setText("请稍等...");
            // The stored download address is appended as is, so it has to carry its own leading
            // separator.
            String downloadAddress = "https://appstore.example/api"+appStoreInfoDto.getDownloadAddress();
            startDownload(downloadAddress, apkPathOf(appStoreInfoDto.getAppName()));

        }
    }
    /**
     * 开始下载
     *
     * @param url 下载地址
     * @param apkPath 下载apk到本地路径
     */
    private void startDownload(String url, String apkPath) {
        // The task writes to the same derived path that the existence checks read, so after
        // completion a new tap finds the file and goes to install.
        BaseDownloadTask download = FileDownloader.getImpl().create(url);
        downloadTask = download;
        String cookieHeader = RxHttpsUtilsConfig.getCookieHeader();
        // When a cookie header is available it is sent with the download request so it carries the
        // current session.
        if (!cookieHeader.isEmpty()) download.addHeader("Cookie", cookieHeader);
        download.setPath(apkPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        actionButton.setText("请稍等...");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        actionButton.setText("下载中...");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        actionButton.setText("安装");
                    }

                    // Resetting the label to download lets the user retry with another tap.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.showShortToast("下载失败");
                        actionButton.setText("下载");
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
     * Clearing the listener keeps later callbacks from writing to this screen's button after it is
     * destroyed; the task itself is not paused here.
     */
    @Override
    protected void onDestroy() {
        if (downloadTask != null) {
            downloadTask.setListener(null);
            downloadTask = null;
        }
        super.onDestroy();
    }

    private void installApk(String apkFilePath) {
        openApkFile(apkFilePath);
    }


    /**
     * The file is handed to OpenFileAllTypeUtils, which opens it with the system's handler for its
     * type, here the APK installer.
     */
    private void openApkFile(String filePath) {
        File file = new File(filePath);
        OpenFileAllTypeUtils openFileAllTypeUtils = new OpenFileAllTypeUtils(this);
        openFileAllTypeUtils.openFile(file);
    }

    private void prepareData() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

}
