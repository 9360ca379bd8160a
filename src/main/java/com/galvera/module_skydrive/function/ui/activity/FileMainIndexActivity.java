/*
 * Drives the cloud-drive browsing screen. It lists the folders and files of the current directory,
 * or a paged list of recent, uploaded, downloaded, favourite or searched files, and lets the user
 * navigate, sort, multi-select, rename, move, delete, share, download and upload. User actions
 * call presenters, and the presenters answer through the contract view callbacks, which redraw the
 * list or the operation grid. navHistory and navDepth form a navigation stack whose top entry
 * decides what loadList requests, while pageNum drives paging. Most successful operations end in
 * resetAndLoad, which reloads page one and returns to single-select mode.
 */
package com.galvera.module_skydrive.function.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.RxHttpUtils;
import com.allen.library.utils.MD5;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.CustomNavigationCallback;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.RclWrapContentLinearLayoutManager;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.contract.UploadFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libbase.commonmvp.presenter.GuidePresenter;
import com.galvera.libbase.commonmvp.presenter.UploadFilePresenter;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libdb.utils.FileDownloadTaskManager;
import com.galvera.libfilepicker.filter.entity.AudioFile;
import com.galvera.libfilepicker.filter.entity.ImageFile;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libfilepicker.filter.entity.VideoFile;
import com.galvera.libfilepicker.ui.activity.AudioPickActivity;
import com.galvera.libfilepicker.ui.activity.ImagePickActivity;
import com.galvera.libfilepicker.ui.activity.NormalFilePickActivity;
import com.galvera.libfilepicker.ui.activity.VideoPickActivity;
import com.galvera.libutils.common.ClipboardUtils;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.DensityUtil;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.FileChooseUtil;
import com.galvera.libutils.common.PermissionUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.Constant.SkyDriveConstant;
import com.galvera.module_skydrive.function.adpater.FileOperateAdapter;
import com.galvera.module_skydrive.function.adpater.FileTypeAdapter;
import com.galvera.module_skydrive.function.adpater.FileUploadAdapter;
import com.galvera.module_skydrive.function.adpater.FolderAdapter;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;
import com.galvera.module_skydrive.function.bean.dto.FileShowHelpBean;
import com.galvera.module_skydrive.function.bean.dto.FileUploadDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.RequestUploadFileDto;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.bean.testbean.FileTypeBean;
import com.galvera.module_skydrive.function.path.DownloadPaths;
import com.galvera.module_skydrive.function.contract.DirectoryContract;
import com.galvera.module_skydrive.function.contract.FileOperateContract;
import com.galvera.module_skydrive.function.contract.UserFileContract;
import com.galvera.module_skydrive.function.fileicon.FileIconMapper;
import com.galvera.module_skydrive.function.presenter.FileOperatePresenter;
import com.galvera.module_skydrive.function.presenter.FilePresenter;
import com.galvera.module_skydrive.function.presenter.UploadPresenter;
import com.galvera.module_skydrive.function.ui.dialog.NewDirDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 网盘文件浏览页
 */

@Route(path = RouteConstant.MyFileMainNavigation)
public class FileMainIndexActivity extends BaseActivity implements DownAndOpenFileContract.View, UploadFileContract.View,DirectoryContract.DirectoryView, UserFileContract.UserFileView, FileOperateContract.FileOperateView, EasyPermissions.PermissionCallbacks {
    private GuidePresenter guidePresenter;//引导图工具类
    /**
     * Downloads a tapped file to the local save path and opens it. openFile shows the progress
     * dialog before calling it, and openFileSuccess hides that dialog.
     */
    private DownAndOpenFilePresenter downAndOpenFilePresenter;

    /**
     * Holds the FileAndDirBean rows. Each row's checked flag lives only in this adapter's data, so
     * every selection helper below rescans this list instead of keeping a separate selection set.
     */
    private FolderAdapter folderAdapter;//文件夹列表适配器
    private FileOperateAdapter operateAdapter;//文件及文件夹编辑操作列表适配器
    /**
     * Backed by the store named "Apses". Its key "field" holds the chosen sort field so the choice
     * survives restarts; initState reads it back with "name" as the default.
     */
    private SharedPreferencesHelper prefs;//存储字段排序数据
    private long userId;//用户ID
    /**
     * Id of the folder most recently opened through openFolder, which becomes the parent id of the
     * next history entry; the root entry created in initState uses 0.
     */
    private long currentDirId;//当前目录Id
    private View emptyView;//无数据展示布局

    /**
     * After a sort choice it holds one of "name", "type", "last_update_time" or "size". Both
     * folder listings and searches send it to the server.
     */
    private String fieldName;//排序字段名称
    private FileUploadAdapter uploadAdapter;//上传的文件列表适配器
    /**
     * Set when a task button in the upload popup is tapped. showUserFile compares its name with
     * every upload task row to mark the finished one.
     */
    private FileUploadDto currentUpload;//当前的上传文件
    /**
     * uploadedCount and failedCount are reset together in showUploadProgress, and the upload
     * dialog closes once their sum reaches the dialog's max, the number of files in the batch.
     */
    private int uploadedCount;//已上传个数
    private int failedCount;//上传失败个数
    /**
     * Created anew for each batch by showUploadProgress and null until the first batch, which is
     * why every upload callback checks it for null first.
     */
    ProgressDialog uploadDialog;//文件上传进度

    //控件区域
    private MyToolbar toolbar;//标题
    private ImageView ivLeft1;//创建文件夹
    private ImageView ivLeft2;//文件排序
    private SwipeRefreshLayout refreshLayout;//下拉刷新
    private RecyclerView recyclerView;//数据显示展示框
    private LinearLayout searchLayout;
    private TextView searchText;//点击可进入搜索输入框
    private LinearLayout quickMenu;//文件快速访问布局
    private LinearLayout recentLayout;//我的最近文件
    private LinearLayout downloadLayout;//我的下载文件
    private LinearLayout uploadLayout;//我的最近上传的文件
    private LinearLayout collectLayout;//我收藏的文件

    private LinearLayout operateLayout;//编辑文件及文件夹操作布局
    private GridView operateGrid;//编辑文件及文件夹列表

    //数据区域
    private FilePresenter filePresenter;//文件数据操作类
    private UploadPresenter uploadPresenter;//删除、收藏、上传文件数据操作类
    private FileOperatePresenter operatePresenter;//编辑文件及文件夹操作数据操作类

    private UploadFilePresenter uploadFilePresenter;

    private boolean hasData = false;//是否有数据
    /**
     * isSelectMode and selectState are flipped together by toggleSelectMode. isSelectMode decides
     * what a row tap does, and selectState (0 or 1) is handed to the adapter to show or hide
     * checkboxes.
     */
    private boolean isSelectMode = false;//当前是否为多选模式,默认是单选模式
    private int selectState = 0;//默认值为单选模式,0:单选，1：多选

    /**
     * The adapter in initOperateGrid keeps this same list instance, and updateOperates clears and
     * refills it in place so one notifyDataSetChanged redraws the grid.
     */
    protected ArrayList<FileOperateDto> operateList = new ArrayList<FileOperateDto>();//操作列表数据

    /**
     * 标题栏参数
     */
    private int navDepth = 0;//导航深度
    private String currentTitle = "我的文件";//默认标题
    /**
     * Raw map from depth (a boxed Integer) to FileShowHelpBean. get(navDepth) boxes the int the
     * same way, so lookups match the put keys. goBack does not remove entries above the new depth;
     * the next openFolder or search at that depth overwrites them with put.
     */
    private HashMap navHistory = new HashMap();//导航历史
    private EasyPopup sortPopup;//文件排序选择框
    private EasyPopup typePopup;//文件类型选择框
    private EasyPopup uploadPopup;//文件上传选择框
    /**
     * One-based page index for paged lists. Load-more raises it, loadFail lowers it again, and
     * resetAndLoad sets it back to 1. pageSize 20 means any page shorter than 20 rows is treated
     * as the last.
     */
    private int pageNum = 1;// 默认从第一页开始
    private int pageSize = 20;// 每页显示的条数

    /**
     * Passed as the data of uploadAdapter when the upload popup builds its views, so both refer to
     * the same list object.
     */
    private ArrayList<FileUploadDto> uploadList = new ArrayList<FileUploadDto>();//上传文件列表

    @Override
    public int bindLayout() {
        return R.layout.skydrive_activity_main;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setToolbarBaseDrawable(R.drawable.tpv_statusbar_background_ffffff);//设置toolbarDrawalbe
        toolbar.setMainTitle(currentTitle + "");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setRightTitleText(getString(R.string.skydrive_choose) + "");
        toolbar.setRightTitleColor(getResources().getColor(R.color.textcolor_5d9ffa));
        toolbar.setRightTitle2Drawable(R.drawable.skydrive_selector_top_icon_upload);

        ivLeft1 = view.findViewById(R.id.iv_left1);
        ivLeft2 = view.findViewById(R.id.iv_left2);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        searchLayout = view.findViewById(R.id.ll_search);
        searchText = view.findViewById(R.id.et_search);
        quickMenu = view.findViewById(R.id.ll_quickmenu);
        quickMenu.setVisibility(View.VISIBLE);
        recentLayout = view.findViewById(R.id.ll_recent);
        downloadLayout = view.findViewById(R.id.ll_download);
        uploadLayout = view.findViewById(R.id.ll_upload);
        collectLayout = view.findViewById(R.id.ll_collect);
        emptyView = view.findViewById(R.id.ll_empty_view);
        operateLayout = view.findViewById(R.id.ll_operate);
        operateGrid = view.findViewById(R.id.gv);
        // Views are only looked up and styled here; listeners are attached in addListener and data
        // is loaded in addBusiness.
        setEmployee(true);
    }

    @Override
    public void addListener() {
        //顶部标题栏
        toolbar.setLeftTitleClickListener(v -> onLeftTitleClick(v));
        toolbar.setRightTitleClickListener(v -> onRightTitleClick(v));
        //文件操作栏
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //文件上传
                // The upload pickers need storage write and camera access. If both are held the
                // file type popup opens at once; otherwise they are requested with code 123, and
                // onPermissionsGranted does nothing, so after granting the user taps the button
                // again.
                String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(FileMainIndexActivity.this, storagePermissions)) { // 判断Manifest中的权限是否拥有
                    showFileTypePopWindow(v);//选择文件上传类型
                } else { // 动态申请
                    EasyPermissions.requestPermissions(FileMainIndexActivity.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 123, storagePermissions);
                }
            }
        });
        ivLeft1.setOnClickListener(v -> onCreateFolderClick(v));
        ivLeft2.setOnClickListener(v -> onLeft2Click(v));
        searchLayout.setOnClickListener(v -> onSearchClick(v));
        //下拉刷新
        refreshLayout.setOnRefreshListener(() -> refresh());
        recentLayout.setOnClickListener(v -> onRecentClick(v));
        downloadLayout.setOnClickListener(v -> onDownloadClick(v));
        uploadLayout.setOnClickListener(v -> onUploadClick(v));
        collectLayout.setOnClickListener(v -> onCollectClick(v));
    }

    //顶部标题栏-返回按钮点击事件
    private void onLeftTitleClick(View view) {
        goBack();
    }

    //顶部标题栏-多选按钮点击事件
    private void onRightTitleClick(View view) {
        toggleSelectMode();
    }

    //文件操作栏-新建文件夹文件操作点击事件
    private void onCreateFolderClick(View view) {
        createFolder();
    }

    //文件操作栏-文件排序按钮点击事件
    private void onLeft2Click(View view) {
        showOrderPopWindow(ivLeft2);
    }

    //文件操作栏-搜索文字的点击事件
    private void onSearchClick(View view) {
        openSearch();
    }

    //文件操作栏-刷新事件
    private void refresh(){
        resetAndLoad();
    }

    //区域栏-最近文件跳转
    private void onRecentClick(View view) {
        // The numbers passed here match the type codes loadList sends to loadFilePage: 4 for
        // recent, 1 for uploaded and 3 for collected files. Downloads go to the local
        // DownLoadListActivity instead.
        openFileByType(4);
    }

    //区域栏-下载文件跳转
    private void onDownloadClick(View view) {
        openDownloadList();
    }

    //区域栏-上传文件跳转
    private void onUploadClick(View view) {
        openFileByType(1);
    }

    //区域栏-收藏文件跳转
    private void onCollectClick(View view) {
        openFileByType(3);
    }

    /**
     * The order matters. initState creates the root history entry that loadList reads, and
     * initPresenters must run before initOperateGrid and loadList because both call
     * operatePresenter.startOperate; with the order reversed the presenter field would still be
     * null.
     */
    @Override
    public void addBusiness(Context context) {
        //初始化状态数据
        initState();
        //初始化列表数据和适配器
        initListAdapter();
        //初始化数据区域Presenter
        initPresenters();
        //初始化文件编辑列表数据和适配器
        initOperateGrid();
        //初始化上传文件列表
        initUploadPopup();
        //初始化文件排序列表
        initSortPopup();
        //初始化文件选择类型列表
        initTypePopup();
        //加载数据列表
        loadList();
        //第一次加载单个文件的上传快捷引导功能
        View llRightTitle2 = toolbar.getLlRightTitle2();
        // The guide is anchored to the toolbar's second right-title view, which is the upload
        // button wired in addListener.
        guidePresenter.guideAddFile(this,llRightTitle2);
    }

    /**
     * 返回当前选中的文件项
     *
     * @return
     */
    private ArrayList<FileAndDirBean> getCheckedItems() {
        // The whole adapter list is scanned in display order, so the result keeps that order. When
        // nothing is checked the result is an empty list, never null.
        ArrayList<FileAndDirBean> selected = new ArrayList<>();
        //获取文件目录数据适配器中的文件和文件夹
        List<FileAndDirBean> list = folderAdapter.getData();
        //查看哪些是选中的,获取已被选中的文件或文件夹
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                selected.add(list.get(i));
            }
        }
        return selected;
    }

    /**
     * 获取当前选中的文件夹
     */
    private ArrayList<FileAndDirBean> getCheckedDirs() {
        // Folders are rows of type 1, and getCheckedFiles takes every other type. The two lists
        // therefore split the checked rows with no overlap. Each call rescans the adapter.
        ArrayList<FileAndDirBean> firstSelectedItems = getCheckedItems();
        ArrayList<FileAndDirBean> checkDirs = new ArrayList<>();
        checkDirs.clear();
        if (firstSelectedItems != null && firstSelectedItems.size() > 0) {
            for (int i = 0; i < firstSelectedItems.size(); i++) {
                FileAndDirBean fileSelected = firstSelectedItems.get(i);
                if (fileSelected.getType() == 1) {
                    //如果是文件夹则添加到checkedDirs中
                    checkDirs.add(fileSelected);
                }
            }
        }
        return checkDirs;
    }

    /**
     * 获取当前选中的文件
     */
    private ArrayList<FileAndDirBean> getCheckedFiles() {
        // Complement of getCheckedDirs: any checked row whose type is not 1 counts as a file, so
        // renderDirectorys' type 2 rows land here.
        ArrayList<FileAndDirBean> firstSelectedItems = getCheckedItems();
        ArrayList<FileAndDirBean> checkFiles = new ArrayList<>();
        checkFiles.clear();

        if (firstSelectedItems != null && firstSelectedItems.size() > 0) {
            for (int i = 0; i < firstSelectedItems.size(); i++) {
                FileAndDirBean fileSelected = firstSelectedItems.get(i);
                if (fileSelected.getType() != 1) {
                    //如果是文件则添加到checkFiles中
                    checkFiles.add(fileSelected);
                }
            }
        }
        return checkFiles;
    }

    //取消已被选中的文件
    private void clearChecked() {
        // The adapter is only notified when at least one row was actually unchecked, which avoids
        // a redraw when nothing was selected.
        ArrayList<FileAndDirBean> selected = getCheckedItems();
        if (selected != null && selected.size() > 0) {
            for (int i = 0; i < selected.size(); i++) {
                selected.get(i).setChecked(false);
            }
            //通知文件列表数据集发生了变化
            folderAdapter.notifyDataSetChanged();
        }
    }

    //返回上一级目录
    private void goBack() {
        //根目录，没地方可以返回,直接退出
        if (navDepth == 0) {
            // At the root the activity closes. Because onKeyDown sends the back key here as well,
            // the hardware back key first walks up the folder levels and only finishes at depth 0.
            finish();
        } else {
            // Going up only lowers navDepth and reloads from the entry now on top. Example: at
            // depth 2 inside folder B under A, going back makes depth 1, reads A's entry, shows
            // A's title and resetAndLoad lists A's contents. The guard keeps the depth from
            // dropping below 0.
            navDepth--;
            if (navDepth < 0) {
                navDepth = 0;
            }
            FileShowHelpBean fileShowHelp = (FileShowHelpBean) navHistory.get(navDepth);
            if (fileShowHelp != null) {
                //搜索框文字清理空
                searchText.setText("");
                toolbar.setMainTitle(fileShowHelp.getTitleName() + "");
                resetAndLoad();
            }
        }
    }

    /**
     * 切换选择模式
     */
    private void toggleSelectMode() {
        //多选
        selectState = selectState==0? 1:0;
        if (selectState == 1) {
            toolbar.setRightTitleText(getString(R.string.skydrive_cancel) +"");
            operateLayout.setVisibility(View.VISIBLE);
            isSelectMode = true;
        } else {
            //单选
            toolbar.setRightTitleText(getString(R.string.skydrive_choose)+"");
            operateLayout.setVisibility(View.GONE);
            //取消选择
            isSelectMode = false;
        }
        //切换FolderAdapter中模式
        folderAdapter.setShowCheckbox(selectState);
    }

    //打开搜索界面
    private void openSearch() {
        Intent intent = new Intent(FileMainIndexActivity.this, SearchActivity.class);
        // The search screen answers with REQUEST_SEARCH, and onActivityResult acts on it only when
        // the result code is RESULT_SEARCH.
        startActivityForResult(intent, SkyDriveConstant.REQUEST_SEARCH);
    }

    //根据文件类型进入浏览不同类型文件的界面
    private void openFileByType(int type) {
        Intent intent = new Intent(FileMainIndexActivity.this, FileByTypeActivity.class);
        // The target screen receives the list kind under the extra "type".
        intent.putExtra("type", type);
        startActivity(intent);
    }

    //删除选中的文件操作
    private void deleteSelected() {
        // Example: with folders 5 and 6 and file 9 checked, dirIds becomes [5, 6] and fileIds [9],
        // and both go out in one FileAndDirectoryDto with the user id.
        ArrayList<FileAndDirBean> checkedDirs = getCheckedDirs();
        ArrayList<FileAndDirBean> checkedFiles = getCheckedFiles();

        ArrayList<Long> dirIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();

        dirIds.clear();
        fileIds.clear();

        if (checkedDirs != null && checkedDirs.size() > 0) {
            for (int i = 0; i < checkedDirs.size(); i++) {
                dirIds.add(Long.valueOf(checkedDirs.get(i).getId()));
            }
        }

        if (checkedFiles != null && checkedFiles.size() > 0) {
            for (int i = 0; i < checkedFiles.size(); i++) {
                fileIds.add(Long.valueOf(checkedFiles.get(i).getId()));
            }
        }

        // The toast appears only when neither list has entries; otherwise the progress dialog
        // opens before the request so the user cannot act while it runs.
        if (dirIds.size() == 0 && fileIds.size() == 0) {
            ToastUtils.showShortToast("请选择要删除的文件");
        } else {
            //组装删除所需数据
            FileAndDirectoryDto dto = new FileAndDirectoryDto(dirIds, fileIds, userId);
            //删除选中文件
            showMyProgressDialog();
            // Deletion is sent through uploadPresenter.createDirectory with the assembled dto.
            uploadPresenter.createDirectory(dto);
        }
    }

    //移动选中的文件操作
    private void moveSelected() {
        ArrayList<FileAndDirBean> checkedItems = getCheckedItems();
        // With nothing checked only a toast is shown and no screen opens.
        if (checkedItems == null || checkedItems.size() == 0) {
            ToastUtils.showShortToast("请选择相应的文件夹或者文件进行操作");
        } else {
            ArrayList<FileAndDirBean> checkedDirs = getCheckedDirs();
            ArrayList<FileAndDirBean> checkedFiles = getCheckedFiles();
            Intent intent = new Intent(FileMainIndexActivity.this, ChooseFolderActivity.class);
            // Folders and files travel as separate ArrayList extras, which putExtra stores as
            // Serializable, so FileAndDirBean instances must be serializable at run time. A move
            // result reloads the list only when the result code is RESULT_MOVE.
            intent.putExtra("checkDirs", checkedDirs);
            intent.putExtra("checkFiles", checkedFiles);
            startActivityForResult(intent, SkyDriveConstant.REQUEST_MOVE);
        }
    }

    //转发选中的文件到聊天
    private void forwardSelected() {
        ArrayList<FileAndDirBean> checkedItems = getCheckedItems();
        // The checked rows are split into folders and files. A single checked folder blocks the
        // whole action with a toast; otherwise every checked row is a file.
        if (checkedItems != null && checkedItems.size() > 0) {
            ArrayList<FileAndDirBean> myDirs = new ArrayList<FileAndDirBean>();
            myDirs.clear();
            ArrayList<FileAndDirBean> myFiles = new ArrayList<FileAndDirBean>();
            myFiles.clear();
            for (int i = 0; i < checkedItems.size(); i++) {
                FileAndDirBean fileSelected = checkedItems.get(i);
                if (fileSelected.getType() == 1)
                    myDirs.add(fileSelected);
                else
                    myFiles.add(fileSelected);
            }
            //如果有文件夹，提示无法操作文件夹
            if (myDirs != null && myDirs.size() > 0) {
                ToastUtils.showShortToast("该功能无法收藏文件夹，请选择文件进行操作");
            } else {
                //转发文件信息
                for (int i = 0; i < checkedItems.size(); i++) {
                    FileAndDirBean selected = checkedItems.get(i);
                    String url = selected.getDownloadUrl();
                    shareToChat(selected.getName(),url);
                }
            }
        } else {
            ToastUtils.showShortToast("请选择相应的文件");
        }
    }

    //分享到聊天
    private void shareToChat(String title,String content){
        // Navigates by route path to the chat screen with the share title, content, an intent type
        // of 0 and a fixed remark. The request code REQUEST_SHARE has no case in onActivityResult,
        // so its result falls to the default branch.
        ARouter.getInstance().build("/chat/loginMain")
                .withString("shareTitle", title)
                .withString("shareContent", content)
                .withInt("intentType", 0)
                .withString("remark", "[网盘分享]")
                .navigation(this,SkyDriveConstant.REQUEST_SHARE,new CustomNavigationCallback(this));
    }

    //收藏选中的文件
    private void collectSelected() {
        ArrayList<FileAndDirBean> checkedItems = getCheckedItems();
        // Same folder rule as forwardSelected: any checked folder stops the action with a toast.
        if (checkedItems != null && checkedItems.size() > 0) {
            ArrayList<FileAndDirBean> myDirs = new ArrayList<FileAndDirBean>();
            myDirs.clear();
            ArrayList<FileAndDirBean> myFiles = new ArrayList<FileAndDirBean>();
            myFiles.clear();
            for (int i = 0; i < checkedItems.size(); i++) {
                FileAndDirBean fileSelected = checkedItems.get(i);
                if (fileSelected.getType() == 1)
                    myDirs.add(fileSelected);
                else
                    myFiles.add(fileSelected);
            }
            //如果有文件夹，提示文件夹无法收藏
            if (myDirs != null && myDirs.size() > 0) {
                ToastUtils.showShortToast("该功能无法收藏文件夹，请选择文件进行操作");
            } else {
                // One progress dialog opens, then one restoreFile request goes out per checked
                // file, so collecting three files sends three requests.
                showMyProgressDialog();
                //逐个收藏选中的文件
                for (int i = 0; i < checkedItems.size(); i++) {
                    FileAndDirBean selected = checkedItems.get(i);
                    long fileId = Long.valueOf(selected.getId());
                    //收藏文件
                    uploadPresenter.restoreFile(fileId);
                }
            }
        } else {
            ToastUtils.showShortToast("请选择相应的文件");
        }
    }

    //打开下载列表页面
    private void openDownloadList() {
        // Selection is reset first, so on return from the download list no rows are still checked
        // and the normal toolbar is shown.
        resetSelectMode();
        //跳转至下载列表页面
        Intent intent = new Intent(FileMainIndexActivity.this, DownLoadListActivity.class);
        intent.putExtra("manageType", "下载文件");
        startActivity(intent);
    }

    /**
     * 初始化状态数据,获取用户Id，文件目录关键字
     */
    private void initState() {
        // Loads the user id and the saved sort field; without a saved value the list is sorted by
        // "name".
        prefs = SharedPreferencesHelper.getInstance(this, "Apses");
        userId = OperateUserInfoSPUtil.getUserId();
        fieldName = (String) prefs.getSharedPreference("field", "name");

        // The stack is rebuilt with a single root entry: id 0, parent 0, depth 0, title "我的文件".
        // loadList sends that entry to its last branch, which requests directory 0.
        navHistory.clear();
        currentDirId = 0;
        //当前目录
        navDepth = 0;
        currentTitle = "我的文件";
        navHistory.put(navDepth, new FileShowHelpBean(currentDirId, 0, navDepth, currentTitle));
    }

    //初始化列表项结构
    private void initListAdapter() {
        RclWrapContentLinearLayoutManager linearLayoutManager = new RclWrapContentLinearLayoutManager(FileMainIndexActivity.this,LinearLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(linearLayoutManager);
        folderAdapter = new FolderAdapter(R.layout.skydrive_item_main_folder);
        recyclerView.setAdapter(folderAdapter);

        //短按点击事件
        folderAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter,view,position));
        //长按点击事件
        folderAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                toggleSelectMode();
                return false;
            }
        });
        //文件列表项的滚动监听事件------------------------------------------------------
        // 添加自动加载更多
        folderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a one-second delay the next page number is requested through loadList,
                // which asks for whichever list the top history entry names. In the shown code
                // load-more is switched on only by the first page of a paged or search result,
                // while resetAndLoad and directory renders switch it off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum += 1;
                        loadList();
                    }
                }, 1000);

            }
        }, recyclerView);
    }
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position){
        //获取适配器源数据
        List requestData = adapter.getData();
        //无数据则不处理
        if(requestData == null){
            return;
        }

        ArrayList<FileAndDirBean> fileDirData = (ArrayList<FileAndDirBean>)requestData;
        //多选模式，为行Item增加已选择的标志--
        if (isSelectMode) {
            FileAndDirBean fileSelected = fileDirData .get(position);
            if (!fileSelected.isChecked()) {
                //为未选中的列表项进行'已选中'标
                fileSelected.setChecked(true);
            } else {
                //为已选中的列表项取消'已选中'标志
                fileSelected.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            ArrayList<FileAndDirBean> checkDirs = getCheckedDirs();
            ArrayList<FileAndDirBean> checkFiles = getCheckedFiles();
            //根据选中的文件夹和文件数量切换操作菜单
            if (checkDirs == null || checkDirs.size() == 0) {
                //判断文件是否被勾选
                if (checkFiles == null || checkFiles.size() == 0) {
                    operatePresenter.startOperate();
                } else if (checkFiles.size() == 1) {
                    operatePresenter.startOperateB();
                } else {
                    operatePresenter.startOperateE();
                }
            } else if (checkDirs.size() == 1) {
                //判断文件是否被勾选
                if (checkFiles == null || checkFiles.size() == 0) {
                    operatePresenter.startOperateC();
                } else {
                    operatePresenter.startOperateF();
                }
            } else {
                //判断文件是否被勾选
                if (checkFiles == null || checkFiles.size() == 0) {
                    operatePresenter.startOperateD();
                } else {
                    operatePresenter.startOperateF();
                }
            }
        } else {
            //非多选模式
            FileAndDirBean fileSelected = fileDirData.get(position);
            String fileName = fileSelected.getName();
            //若点击的是文件夹
            if (fileSelected.getType() == 1) {
                openFolder(fileSelected);
            } else {
                //若点击的是文件
                openFile(fileSelected);
            }
        }
    }

    //打开文件夹
    private void openFolder(FileAndDirBean fileSelected){
        //加载点击目录选项数据
        long dirId = fileSelected.getId();
        //导航深度加一
        navDepth += 1;
        currentTitle = fileSelected.getName();
        navHistory.put(navDepth, new FileShowHelpBean(dirId, currentDirId, navDepth, currentTitle));
        currentDirId = dirId;
        toolbar.setMainTitle(currentTitle + "");
        // Unlike resetAndLoad this does not reset pageNum or the select mode. It is reached only
        // from single-select taps, so no rows are checked at this point.
        loadDirectory(dirId, userId, fieldName);
    }

    //打开文件
    private void openFile(FileAndDirBean fileSelected){
        showMyProgressDialog();
        // The remote path comes from GlideUtil.getPicPath on the download URL. Appending "" turns
        // a null path into the text "null" rather than passing null on.
        downAndOpenFilePresenter.openFile(GlideUtil.getPicPath(fileSelected.getDownloadUrl())+"", getLocalSavePath(fileSelected.getName()));
    }

    //根据文件名生成下载目录下的本地保存路径
    private String getLocalSavePath(String fileName) {
        // File.getName keeps only the last path part, so "a/b/c.txt" becomes "c.txt", and
        // String.valueOf turns a null name into "null". A bare "." or ".." becomes "_" or "__" so
        // it cannot point at a directory.
        String name = new File(String.valueOf(fileName)).getName();
        if (".".equals(name) || "..".equals(name)) {
            name = name.replace('.', '_');
        }
        // The name is appended directly to DownloadPaths.savePathRoot, with no separator added.
        return DownloadPaths.savePathRoot + name;
    }

    //初始化数据类
    private void initPresenters() {
        filePresenter = new FilePresenter(this);
        uploadPresenter = new UploadPresenter(this);
        operatePresenter = new FileOperatePresenter(this);
        guidePresenter = new GuidePresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        //文件下载与打开
        downAndOpenFilePresenter = new DownAndOpenFilePresenter(this, this);
    }

    /**
     * 加载数据列表
     */

    private void loadList() {
        //根据导航下标获取导航历史
        FileShowHelpBean fileShowHelp = (FileShowHelpBean) navHistory.get(navDepth);
        String currentTitle = fileShowHelp.getTitleName();

        if (currentTitle.equals("最近文件")) {
            searchText.setText("");
            //显示最近文件
            filePresenter.loadFilePage(4, userId, pageNum, pageSize);
        } else if (currentTitle.equals("我上传的")) {
            searchText.setText("");
            //显示我上传的文件
            filePresenter.loadFilePage(1, userId, pageNum, pageSize);
        } else if (currentTitle.equals("我下载的")) {
            searchText.setText("");
            //显示我下载的文件
            filePresenter.loadFilePage(2, userId, pageNum, pageSize);
        } else if (currentTitle.equals("我收藏的")) {
            searchText.setText("");
            //显示我收藏的文件
            filePresenter.loadFilePage(3, userId, pageNum, pageSize);
        } else if (currentTitle.equals("搜索结果")) {
            // The search text shown in the box is the query, set in onActivityResult when the
            // search level is pushed, and results are sorted ascending by fieldName.
            String searchString = searchText.getText().toString();
            //显示搜索结果文件
            filePresenter.searchFiles("asc", fieldName, searchString, userId, pageNum, pageSize);
        } else if (fileShowHelp != null) {
            searchText.setText("");
            // Any other title is a folder listing of the entry's currentId. It is not paged, so
            // pageNum plays no part in this request.
            filePresenter.moveFileTo(fileShowHelp.getCurrentId(), userId, fieldName);
        }
        //加载点击文件框数据
        operatePresenter.startOperate();
    }

    /**
     * 加载文件夹下目录
     *
     * @param currentDirId
     * @param userId
     * @param fieldName
     */
    private void loadDirectory(long currentDirId, long userId, String fieldName) {
        // The dialog opened here is dismissed by showDirectorysAndFiles or loadFail when the
        // listing returns.
        showMyProgressDialog();
        filePresenter.moveFileTo(currentDirId, userId, fieldName);
    }

    /** 初始化文件排序列表
    */
    public void initSortPopup(){
        // Each option stores its field in prefs (removing the old key before putting the new one),
        // reloads page one through resetAndLoad, and closes the popup.
        sortPopup = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.skydrive_pop_file_sort_rule)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        LinearLayout ll_order_name = (LinearLayout) view.findViewById(R.id.ll_order_name);
                        LinearLayout ll_order_type = (LinearLayout) view.findViewById(R.id.ll_order_type);
                        LinearLayout ll_order_last_time = (LinearLayout) view.findViewById(R.id.ll_order_last_time);
                        LinearLayout ll_order_file_size = (LinearLayout) view.findViewById(R.id.ll_order_file_size);
                        ll_order_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fieldName = "name";
                                prefs.remove("field");
                                prefs.put("field",fieldName);
                                resetAndLoad();
                                sortPopup.dismiss();
                            }
                        });
                        ll_order_type.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fieldName = "type";
                                prefs.remove("field");
                                prefs.put("field",fieldName);
                                resetAndLoad();
                                sortPopup.dismiss();
                            }
                        });
                        ll_order_last_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fieldName = "last_update_time";
                                prefs.remove("field");
                                prefs.put("field",fieldName);
                                resetAndLoad();
                                sortPopup.dismiss();
                            }
                        });
                        ll_order_file_size.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fieldName = "size";
                                prefs.remove("field");
                                prefs.put("field",fieldName);
                                resetAndLoad();
                                sortPopup.dismiss();
                            }
                        });
                    }
                })
                //设置焦点及外部点击
                .setFocusAndOutsideEnable(true)
                .setWidth(600)
                .setBackgroundDimEnable(true)
                // 设置弹窗外围透明度
                .setDimValue(0.5f)
                // 设置弹窗外围背景色
                .setDimColor(Color.BLACK)
                .apply();
    }
    /**
     * 初始化文件类型选择列表
     */
    public void initTypePopup(){
        typePopup  = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.skydrive_pop_file_type)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        //文件选项列表
                        GridView gv = view.findViewById(R.id.gv);
                        // Only types 2 to 5 are put in the grid. In the click handler each type id
                        // launches its picker, and each picker's request code sends its result to
                        // the matching case in onActivityResult: 1024 for NormalFilePickActivity,
                        // 256 for images, 512 for video and 768 for audio.
                        ArrayList<FileTypeBean> gridData = new ArrayList<FileTypeBean>();
                        FileTypeBean excelType = new FileTypeBean(2, "文档", R.mipmap.skydrive_file_excel);
                        FileTypeBean pdfType = new FileTypeBean(3, "图片", R.mipmap.skydrive_file_pdf);
                        FileTypeBean wordType = new FileTypeBean(4, "视频", R.mipmap.skydrive_file_word);
                        FileTypeBean txtType = new FileTypeBean(5, "音乐", R.mipmap.skydrive_file_txt);
                        gridData.clear();
                        gridData.add(excelType);
                        gridData.add(pdfType);
                        gridData.add(wordType);
                        gridData.add(txtType);

                        FileTypeAdapter gridAdapter = new FileTypeAdapter(FileMainIndexActivity.this, gridData);
                        gv.setAdapter(gridAdapter);
                        //选择文件事件监听
                        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                FileTypeBean selected = (FileTypeBean) gridAdapter.getItem(position);
                                int typeId = selected.getType();
                                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);

                                if(typeId == 1){
                                    getContentIntent.setType("*/*");//设置类型
                                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(getContentIntent, 1280);
                                } else if(typeId == 2){
                                    Intent intentNormalFile = new Intent(FileMainIndexActivity.this, NormalFilePickActivity.class);
                                    // Each picker allows up to 9 items, and its results are
                                    // uploaded as one batch through uploadLocalFiles.
                                    intentNormalFile.putExtra("MaxNumber", 9);
                                    intentNormalFile.putExtra("isNeedFolderList", true);
                                    intentNormalFile.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", "txt"});
                                    startActivityForResult(intentNormalFile, 1024);
                                } else if(typeId == 3){
                                    Intent intentImage = new Intent(FileMainIndexActivity.this, ImagePickActivity.class);
                                    intentImage.putExtra("IsNeedCamera", true);
                                    intentImage.putExtra("MaxNumber", 9);
                                    intentImage.putExtra("isNeedFolderList", true);
                                    startActivityForResult(intentImage, 256);
                                } else if(typeId == 4){
                                    Intent intentVideo = new Intent(FileMainIndexActivity.this, VideoPickActivity.class);
                                    intentVideo.putExtra("IsNeedCamera", true);
                                    intentVideo.putExtra("MaxNumber", 9);
                                    intentVideo.putExtra("isNeedFolderList", true);
                                    startActivityForResult(intentVideo, 512);
                                } else if (typeId == 5){
                                    Intent intentAudio = new Intent(FileMainIndexActivity.this, AudioPickActivity.class);
                                    intentAudio.putExtra("IsNeedRecorder", true);
                                    intentAudio.putExtra("isNeedFolderList", true);
                                    intentAudio.putExtra("MaxNumber", 9);
                                    startActivityForResult(intentAudio, 768);
                                }
                                // The popup closes after any tap, whether or not a picker was
                                // started.
                                typePopup.dismiss();
                            }
                        });
                    }
                })
                //设置焦点及外部点击
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                // 设置弹窗外围透明度
                .setDimValue(0.5f)
                // 设置弹窗外围背景色
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * 初始化文件上传列表
     */
    public void initUploadPopup(){
        // The popup's views are built here, so uploadAdapter exists only after the popup has built
        // them. Outside touches are disabled, so only the cancel text closes it.
        uploadPopup = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.skydrive_pop_file_upload)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RecyclerView rcl = view.findViewById(R.id.rcl);
                        //初始化上传列表数据
                        rcl.setLayoutManager(new RclWrapContentLinearLayoutManager(FileMainIndexActivity.this,LinearLayoutManager.VERTICAL,false));
                        uploadAdapter = new FileUploadAdapter(FileMainIndexActivity.this, R.layout.skydrive_item_tasks_operate);
                        rcl.setAdapter(uploadAdapter);
                        uploadAdapter.setNewData(uploadList);

                        uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if (view.getId() == R.id.task_action_btn) {
                                    currentUpload = (FileUploadDto) adapter.getItem(position);
                                    // Only tasks whose state is "开始" or "重新上传" start an upload;
                                    // the tapped task is kept in currentUpload so showUserFile can
                                    // find its row afterwards.
                                    if(currentUpload.getState().equals("开始")||currentUpload.getState().equals("重新上传")){
                                        uploadLocalFile(currentUpload.getPath(), currentUpload.getType());
                                    }
                                }
                            }
                        });
                        TextView cancel = view.findViewById(R.id.tv_cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadPopup.dismiss();
                            }
                        });
                    }
                })
                //设置焦点及外部点击
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                // 设置弹窗外围透明度
                .setDimValue(0.5f)
                // 设置弹窗外围背景色
                .setDimColor(Color.BLACK)
                .apply();
    }


    /**
     * 显示排序列表
     */
    public void showOrderPopWindow(View anchor) {
        // The popup is placed relative to the anchor. Example: if 20dp is 60px and the anchor is
        // 72px wide, offsetX = 60 − 36 = 24; with a 168px toolbar, offsetY = (168 − 72) / 2 = 48,
        // which centres it vertically on the toolbar.
        int offsetX = DensityUtil.dip2px(this,20)-anchor.getWidth()/2;
        int offsetY = (toolbar.getHeight()-anchor.getHeight())/2;
        sortPopup.showAtAnchorView(anchor, 2, 4, offsetX, offsetY);
    }

    /**
     * 显示类型列表
     */
    public void showFileTypePopWindow(View anchor) {
        // The type popup is shown centred on the screen; the anchor only supplies the window to
        // show it in.
        typePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示上传列表
     */
    public void showFileUploadPopWindow(View anchor) {
        uploadPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void loadFail(String errMsg) {
        // Clears both the progress dialog and the refresh spinner, since any failed request may
        // have started either one.
        dismissDialog();
        refreshLayout.setRefreshing(false);
        // If the failure came from load-more, pageNum is stepped back so the next attempt asks for
        // the same page. Example: page 2 fails → pageNum returns to 1, and the next load-more asks
        // for 2 again.
        if (folderAdapter.isLoading()) {
            pageNum -= 1;
            folderAdapter.loadMoreFail();
        }
        if (errMsg != null) {
            ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errMsg));
        }
    }

    //监听返回按钮设置
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it moves up one folder level; only at depth 0 does
        // goBack finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建文件夹成功后回调
     *
     * @param dto
     */
    @Override
    public void showDirectory(FileDirectoryDto dto) {
        // The progress dialog is always dismissed; a toast and a reload follow only when the
        // result dto is non-null.
        dismissDialog();
        if (dto != null) {
            ToastUtils.showShortToast("创建成功！");
            resetAndLoad();
        }
    }

    @Override
    public void showDirectorysAndFiles(DirectorysAndFilesBean dto) {
        dismissDialog();
        // The quick menu is shown again because the paged and search views hide it.
        quickMenu.setVisibility(View.VISIBLE);
        //显示目录以及文件数据
        renderDirectorys(dto);
    }

    private void renderDirectorys(DirectorysAndFilesBean renderData) {
        // A null response still counts as a directory view: the empty state appears, and the
        // upload button and search bar are shown.
        if (renderData == null) {
            showEmptyState(true);
            toolbar.setRightTitle2Visible(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<FileAndDirBean> fileDirData = new ArrayList<>();
        fileDirData.clear();

        showEmptyState(false);
        List<FileDirectoryDto> directorys = renderData.getDirectorys();
        List<UserFileDto> files = renderData.getFiles();

        // When both lists are empty, a sub-folder also clears the adapter and turns load-more off.
        // At the root the adapter keeps its old rows, hidden behind the empty view.
        if ((directorys == null || directorys.size() == 0) && (files == null || files.size() == 0)) {
            //导航栏下标>0,无数据显示为空布局
            if (navDepth != 0) {
                folderAdapter.setNewData(null);
                showEmptyState(true);
                folderAdapter.setEnableLoadMore(false);
                refreshLayout.setRefreshing(false);
                toolbar.setRightTitle2Visible(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);

            } else {
                toolbar.setRightTitle2Visible(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                showEmptyState(true);
            }
        } else {
            //展示文件夹列表
            if (directorys != null && directorys.size() > 0) {
                for (int i = 0; i < directorys.size(); i++) {
                    FileDirectoryDto selectedDir = directorys.get(i);
                    FileAndDirBean fileDirInfo = new FileAndDirBean();
                    fileDirInfo.setId(selectedDir.getDirectoryId());
                    fileDirInfo.setName(selectedDir.getDirectoryName());
                    fileDirInfo.setDownloadUrl("");
                    fileDirInfo.setType(1);
                    fileDirInfo.setUploadDateTime("");
                    fileDirInfo.setHeadIcon(R.mipmap.skydrive_list_icon_file);//文件夹固定图标
                    fileDirData.add(fileDirInfo);
                }
            }

            //展示文件列表
            if (files != null && files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    UserFileDto selectedFile = files.get(i);
                    FileAndDirBean fileDirInfo = new FileAndDirBean();
                    fileDirInfo.setId(selectedFile.getId());
                    fileDirInfo.setType(2);
                    // The upload date is reformatted by DateTool, and the icon is chosen from the
                    // file name by FileIconMapper.
                    fileDirInfo.setUploadDateTime(DateTool.getYMDFROMT(selectedFile.getUploadDateTime()));
                    fileDirInfo.setDownloadUrl(selectedFile.getDownloadUrl());
                    fileDirInfo.setName(selectedFile.getFileName());
                    fileDirInfo.setHeadIcon(FileIconMapper.getFileIcon(selectedFile.getFileName()));
                    fileDirData.add(fileDirInfo);
                }
            }
            // The whole directory replaces the adapter data in one call and load-more is turned
            // off, because directory listings arrive unpaged.
            folderAdapter.setNewData(fileDirData);
            folderAdapter.setEnableLoadMore(false);
            refreshLayout.setRefreshing(false);
            toolbar.setRightTitle2Visible(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示空状态布局
     *
     * @param show true，显示空状态布局；false，不显示空状态布局
     */
    private void showEmptyState(boolean show) {
        // Every path through here also stops the refresh spinner, so any render ends a
        // pull-to-refresh.
        refreshLayout.setRefreshing(false);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 目录操作成功后回调
     *
     * @param dto
     */
    @Override
    public void showDirectoryContents(FileDirectoryDto dto) {
        // A non-null result means the directory operation succeeded, so page one is reloaded and
        // selection is reset.
        dismissDialog();
        if (dto != null) {
            resetAndLoad();
        }
    }

    /**
     * 文件操作成功后回调
     *
     * @param dto
     */
    @Override
    public void showUserFiles(UserFileDto dto) {
        dismissDialog();
        if (dto != null) {
            resetAndLoad();
        }
    }

    //删除目录或文件回调
    @Override
    public void showResult(BaseResult dto) {
        dismissDialog();
    }

    //移动目录或文件回调
    @Override
    public void showMoveResult(BaseResult dto) {
        dismissDialog();

    }

    @Override
    public void showShareResult(BaseResult dto) {

    }

    @Override
    public void showOperateResult(BaseResult dto) {

    }

    @Override
    public void showDeleteResult(BaseResult dto) {

    }

    /**
     * 加载文件目录列表
     *
     * @param dto
     */
    @Override
    public void showPageUserFiles(PageUserFileBean dto) {
        // Every row from a paged result is a file (type 2). dto.getContent is called without a
        // null check on dto.
        dismissDialog();
        //最终添加适配器的目录列表
        ArrayList<FileAndDirBean> fileDirData = new ArrayList<>();
        fileDirData.clear();
        //装载目录列表数据集合
        List<UserFileDto> files = dto.getContent();
        //若收集到的文件集合有数据
        if (files != null && files.size() > 0) {
            //将文件集合数据加入到目录数据集合中去
            for (int i = 0; i < files.size(); i++) {
                UserFileDto selectedFile = files.get(i);
                FileAndDirBean fileDirInfo = new FileAndDirBean();
                fileDirInfo.setId(selectedFile.getId());
                fileDirInfo.setType(2);
                fileDirInfo.setUploadDateTime(DateTool.getYMDFROMT(selectedFile.getUploadDateTime()));
                fileDirInfo.setDownloadUrl(selectedFile.getDownloadUrl());
                fileDirInfo.setName(selectedFile.getFileName());
                fileDirInfo.setHeadIcon(FileIconMapper.getFileIcon(selectedFile.getFileName()));
                fileDirData.add(fileDirInfo);
            }
        }
        // Page one replaces the list and turns load-more back on; later pages are appended.
        boolean isPullToRefresh = (pageNum == 1);
        if (isPullToRefresh) {//第一页
            applyPage(true, fileDirData);
            //开启加载更多
            folderAdapter.setEnableLoadMore(true);
            //下拉刷新(SwipeRefreshLayout)
            refreshLayout.setRefreshing(false);
        } else {
            //非第一页
            applyPage(isPullToRefresh, fileDirData);
        }
        // Paged views hide the upload button, the search bar and the quick menu; renderDirectorys
        // and showDirectorysAndFiles bring them back.
        toolbar.setRightTitle2Visible(View.GONE);
        searchLayout.setVisibility(View.GONE);
        quickMenu.setVisibility(View.GONE);
    }
    /**
     * 显示搜索到的信息到文件目录列表
     *
     * @param dto
     */
    @Override
    public void showSearchResults(PageUserFileBean dto) {
        // Rows are built exactly as in showPageUserFiles, with the same page-one and append logic
        // and the same views hidden.
        dismissDialog();
        //最终添加适配器的目录列表
        ArrayList<FileAndDirBean> fileDirData = new ArrayList<>();
        fileDirData.clear();
        //装载目录列表数据集合
        List<UserFileDto> files = dto.getContent();
        //若收集到的文件集合有数据
        if (files != null && files.size() > 0) {
            //将文件集合数据加入到目录数据集合中去
            for (int i = 0; i < files.size(); i++) {
                UserFileDto selectedFile = files.get(i);
                FileAndDirBean fileDirInfo = new FileAndDirBean();
                fileDirInfo.setId(selectedFile.getId());
                fileDirInfo.setType(2);
                fileDirInfo.setUploadDateTime(DateTool.getYMDFROMT(selectedFile.getUploadDateTime()));
                fileDirInfo.setDownloadUrl(selectedFile.getDownloadUrl());
                fileDirInfo.setName(selectedFile.getFileName());
                fileDirInfo.setHeadIcon(FileIconMapper.getFileIcon(selectedFile.getFileName()));
                fileDirData.add(fileDirInfo);
            }
        }
        boolean isPullToRefresh = (pageNum == 1);
        if (isPullToRefresh) {//第一页
            applyPage(true, fileDirData);
            //开启加载更多
            folderAdapter.setEnableLoadMore(true);
            //下拉刷新(SwipeRefreshLayout)
            refreshLayout.setRefreshing(false);
        } else {
            //非第一页
            applyPage(isPullToRefresh, fileDirData);
        }
        toolbar.setRightTitle2Visible(View.GONE);
        quickMenu.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
    }

    private void applyPage(boolean isRefresh, List<FileAndDirBean> fileDirData) {
        // A null list counts as zero rows. On refresh, zero rows show the empty state; otherwise
        // the rows replace the adapter data.
        int count = fileDirData == null ? 0 : fileDirData.size();
        if (isRefresh) {
            if (count == 0)
                //显示空数据状态
                showEmptyState(true);
            else { //添加适配器
                showEmptyState(false);
                folderAdapter.setNewData(fileDirData);
            }
        } else {
            //仅在列表空闲或未计算布局时追加数据
            if (count > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout())) {
                folderAdapter.addData(fileDirData);
            }
        }
        // A short page ends paging. Example: 20 rows equal pageSize, so loadMoreComplete leaves
        // more pages possible; 7 rows, or an empty first page, call loadMoreEnd with isRefresh
        // passed through.
        if (count < pageSize) {//最后一页
            folderAdapter.loadMoreEnd(isRefresh);
        } else {
            folderAdapter.loadMoreComplete();
        }
    }

    private void resetAndLoad() {
        // pageNum is reset before loadList so page one is requested, and load-more is turned off
        // so a pending scroll cannot request another page during the reload.
        pageNum = 1;
        folderAdapter.setEnableLoadMore(false);
        loadList();
        resetSelectMode();
    }

    private void resetSelectMode(){
        // Setting selectState to 1 and then toggling always lands on 0, so the screen ends in
        // single-select mode whatever its previous state. Checks are cleared before the toggle,
        // and the default menu is restored last.
        selectState = 1;
        clearChecked();
        toggleSelectMode();
        operatePresenter.startOperate();
    }

    /**
     * 显示文件上传的结果
     *
     * @param dto
     */
    @Override
    public void showUserFile(UserFileDto dto) {
        // A non-null dto counts as one finished file. Example: 3 files with 2 successes and 1
        // failure — when the third callback arrives, 2 + 1 equals the max of 3, a toast reports 1
        // failure, and the dialog closes.
        if (dto != null) {
            uploadedCount++;
            if (uploadDialog != null) {
                uploadDialog.setProgress(uploadedCount);
                if(uploadedCount + failedCount == uploadDialog.getMax()){
                    if(failedCount != 0){
                        ToastUtils.showShortToast("提示:有"+failedCount+"个上传失败");
                    }
                    uploadDialog.dismiss();
                }
            }
            List<FileUploadDto> uploadTasks = uploadAdapter.getData();
            if(uploadTasks != null && uploadTasks.size()>0){
                for(int i=0;i< uploadTasks.size();i++){
                    FileUploadDto selected = uploadTasks.get(i);
                    // Each upload task row whose name equals currentUpload's name gets the state
                    // "已下载".
                    if(currentUpload.getName().equals(selected.getName())){
                        selected.setState("已下载");
                    }
                }
            }
        }
        if (dto != null) {
            // The list is reloaded after every successful file, so a batch of three triggers three
            // reloads.
            resetAndLoad();
        }
    }

    @Override
    public void showMessage(String errMsg) {
        // Counts as a failed upload, like uploadFail. When this callback completes the batch, the
        // toast also carries the formatted error message of this last failure.
        failedCount++;
        if(uploadDialog != null && uploadedCount + failedCount == uploadDialog.getMax()){
            if(failedCount != 0){
                ToastUtils.showShortToast("提示:有"+failedCount+"个上传失败;"+BaseErrorInfoFormatByGson.errorInfo(errMsg));
                uploadDialog.dismiss();
            } else {
                uploadDialog.dismiss();
            }
        }
    }

    //复制文件结果回调
    @Override
    public void showCopyResult(BaseResult result) {
        dismissDialog();
        // Only code 200 shows a toast and reloads; an empty message is not shown, but the reload
        // still happens.
        if (result.getCode() == 200) {
            if(!StringUtils.isEmpty(result.getMessage())){
                ToastUtils.showShortToast(result.getMessage());
            }
            resetAndLoad();
        }
    }

    @Override
    public void openFileSuccess() {
        dismissDialog();
    }

    //操作成功后提示并刷新列表
    @Override
    public void showRenameResult(BaseResult result) {
        dismissDialog();
        // Only code 200 shows the server message and reloads; any other code leaves the list as it
        // is.
        if (result.getCode() == 200) {
            ToastUtils.showShortToast(result.getMessage());
            resetAndLoad();
        }
    }

    /**
     * 选择文件与文件目录布局后的事件回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SkyDriveConstant.REQUEST_SEARCH:
                //从搜索列表返回
                if (resultCode == SkyDriveConstant.RESULT_SEARCH) {
                    // Pushes a search level that copies the current and parent ids of the top
                    // entry. Example: searching inside folder 42 stores (42, parent, depth + 1,
                    // "搜索结果"), so uploads and new folders made from the results still go to folder
                    // 42.
                    FileShowHelpBean fileShowHelp = (FileShowHelpBean) navHistory.get(navDepth);
                    if (fileShowHelp != null) {
                        long currentId = fileShowHelp.getCurrentId();
                        long parentId = fileShowHelp.getParentId();
                        //导航深度加一
                        navDepth += 1;
                        currentTitle = "搜索结果";
                        navHistory.put(navDepth, new FileShowHelpBean(currentId, parentId, navDepth, currentTitle));
                        toolbar.setMainTitle(currentTitle + "");
                        // The query arrives in the "searchString" extra and is put in the search
                        // box, where loadList reads it.
                        String searchString = (String) data.getExtras().get("searchString");
                        searchText.setText(searchString + "");
                        resetAndLoad();
                    }
                }
                break;
            case SkyDriveConstant.REQUEST_MOVE:
                //从目录选择列表返回
                if (resultCode == SkyDriveConstant.RESULT_MOVE) {
                    resetAndLoad();
                }
                break;
            case 1280:
                if (resultCode == RESULT_OK) {
                    // The system chooser returns a content URI, which FileChooseUtil resolves to a
                    // file path. A single file is uploaded through uploadLocalFile, which does not
                    // open the batch progress dialog.
                    Uri mImageCaptureUri = data.getData();
                    if (mImageCaptureUri != null) {
                        String filePath = FileChooseUtil.getInstance(FileMainIndexActivity.this).getChooseFileResultPath(mImageCaptureUri);
                        if(filePath!=null){
                            uploadLocalFile(filePath, MediaTypeConstant.MEDIA_TYPE_OBJECT);
                        }
                    }
                }
                break;
            case 256:
                if (resultCode == RESULT_OK) {
                    // Each picker returns a parcelable list under its own key ("ResultPickImage",
                    // "ResultPickVideo", "ResultPickAudio", "ResultPickFILE"). The lists are
                    // turned into paths and uploaded as one batch with the matching media type.
                    ArrayList<ImageFile> imageList = data.getParcelableArrayListExtra("ResultPickImage");
                    ArrayList<String> filePathList = new ArrayList<String>();
                    for (ImageFile imageFile :imageList){
                        filePathList.add(imageFile.getPath());
                    }
                    uploadLocalFiles(filePathList, MediaTypeConstant.MEDIA_TYPE_JPG);
                }
                break;
            case 512:
                if(resultCode == RESULT_OK){
                    ArrayList<VideoFile> videoList = data.getParcelableArrayListExtra("ResultPickVideo");
                    ArrayList<String> filePathList = new ArrayList<String>();
                    for (VideoFile videoFile :videoList){
                        filePathList.add(videoFile.getPath());
                    }
                    uploadLocalFiles(filePathList, MediaTypeConstant.MEDIA_TYPE_VIDEO);
                }
                break;
            case 768:
                if(resultCode == RESULT_OK){
                    ArrayList<AudioFile> audioList = data.getParcelableArrayListExtra("ResultPickAudio");
                    ArrayList<String> filePathList = new ArrayList<String>();
                    for (AudioFile audioFile :audioList){
                        filePathList.add(audioFile.getPath());
                    }
                    uploadLocalFiles(filePathList, MediaTypeConstant.MEDIA_TYPE_AUDIO);
                }
                break;
            case 1024:
                if(resultCode == RESULT_OK){
                    ArrayList<NormalFile> normalList = data.getParcelableArrayListExtra("ResultPickFILE");
                    ArrayList<String> filePathList = new ArrayList<String>();
                    for (NormalFile normalFile :normalList){
                        filePathList.add(normalFile.getPath());
                    }
                    uploadLocalFiles(filePathList, MediaTypeConstant.MEDIA_TYPE_OBJECT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传本地文件
     */
    public void uploadLocalFile(String fullPath, MediaType mediaType) {
        // A null path only shows a toast; otherwise the raw file upload starts, and uploadSuccess
        // or uploadFail follows.
        if (fullPath != null) {
            uploadFilePresenter.uploadFile(new File(fullPath),mediaType);
        } else {
            ToastUtils.showShortToast("请选择文件");
        }
    }

    /**
     * 上传本地文件
     */
    public void uploadLocalFiles(ArrayList<String> filePathList, MediaType mediaType) {
        try {
            if (filePathList != null && filePathList.size()>0) {
                // The dialog's max is set to the number of files before any request starts, so the
                // success and failure callbacks can tell when the whole batch is done. The
                // requests are sent one after another without waiting for each other.
                showUploadProgress(filePathList.size());
                for (int i=0;i<filePathList.size();i++){
                    String path=filePathList.get(i);
                    uploadFilePresenter.uploadFile(new File( path),mediaType);
                }
            } else {
                ToastUtils.showShortToast("请选择文件");
            }
        }catch (Exception ex){

        }
    }
    /**
     * 展示activity对象
     * @return
     */
    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMoveDeleteOperates(ArrayList<FileOperateDto> operatesData) {
        // Every operation-menu callback from the presenter goes to updateOperates; the variants
        // differ only in the list the presenter built.
        updateOperates(operatesData);
    }

    @Override
    public void showDefaultOperates(ArrayList<FileOperateDto> operatesData) {
        updateOperates(operatesData);
    }

    @Override
    public void showMoveDeleteOperatesB(ArrayList<FileOperateDto> operatesData) {
        updateOperates(operatesData);
    }

    @Override
    public void showSelectedOperates(ArrayList<FileOperateDto> operatesData) {
        updateOperates(operatesData);
    }

    @Override
    public void showDownloadCollectOperates(ArrayList<FileOperateDto> operatesData) {
        updateOperates(operatesData);
    }

    @Override
    public void showMoveDeleteOnlyOperates(ArrayList<FileOperateDto> operatesData) {
        updateOperates(operatesData);
    }

    /**
     * 初始化文件编辑列表
     */
    private void initOperateGrid() {
        operateAdapter = new FileOperateAdapter(this,operateList);
        operateGrid.setAdapter(operateAdapter);

        operateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileOperateDto select = (FileOperateDto) operateAdapter.getItem(position);
                // The action is picked by the item's display name, so these labels must match the
                // presenter's names exactly. canClick gates rename, download, share link and
                // forward, while delete, move and collect always run and check the selection
                // themselves.
                String flag = select.getName();
                boolean canClick = select.isCanClick();
                switch (flag){
                    //文件夹重命名
                    case "重命名":{
                        if(canClick){
                            // Checked folders are handled first, then checked files, each using
                            // only the first checked item of its kind.
                            ArrayList<FileAndDirBean> checkDirs = getCheckedDirs();
                            if(checkDirs != null && checkDirs.size()>0){
                                FileAndDirBean selectDir = checkDirs.get(0);
                                long dirId=selectDir.getId();
                                String currentName = selectDir.getName();
                                renameItem(dirId,currentName,true);
                            }
                            ArrayList<FileAndDirBean> checkFiles = getCheckedFiles();
                            if(checkFiles != null && checkFiles.size()>0){
                                FileAndDirBean selectFile = checkFiles.get(0);
                                long fileId = selectFile.getId();
                                String currentName = selectFile.getName();
                                renameItem(fileId,currentName,false);
                            }
                        }
                        break;
                    }
                    //下载文件
                    case "下载":{
                        if(canClick){
                            ArrayList<FileAndDirBean> checkFiles = getCheckedFiles();
                            if(checkFiles != null && checkFiles.size()>0){
                                downloadSelected(checkFiles);
                            } else {
                                ToastUtils.showShortToast("请选择相应的文件");
                            }
                        }
                        break;
                    }
                    //分享文件连接
                    case "分享链接":{
                        if(canClick){
                            ArrayList<FileAndDirBean> checkFiles = getCheckedFiles();
                            if(checkFiles  != null && checkFiles .size()>0){
                                // Builds one text with a download path per line. Example: two
                                // files give "path1\npath2\n", which is copied to the clipboard as
                                // a whole.
                                String links="";
                                for (int i=0;i<checkFiles.size();i++){
                                    FileAndDirBean fileSelected = checkFiles.get(i);
                                    String path = GlideUtil.getPicPath(fileSelected.getDownloadUrl());
                                    links = links+path+"\n";
                                }
                                copyToClipboard(links);
                            }
                        }
                        break;
                    }
                    //复制文件
                    case "复制":{
                        ToastUtils.showShortToast("功能开发中");
                        break;
                    }
                    //删除文件
                    case "删除":{
                        deleteSelected();
                        break;
                    }
                    //移动文件
                    case "移动":{
                        moveSelected();
                        break;
                    }
                    //转发文件
                    case "转发":{
                        if(canClick){
                            forwardSelected();
                        }
                        break;
                    }
                    //收藏文件
                    case "收藏":{
                        collectSelected();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Fills the grid with the default menu before anything is selected.
        operatePresenter.startOperate();
    }

    /**
     * 更新编辑按钮列表
     *
     * @param operatesData
     */
    private void updateOperates(ArrayList<FileOperateDto> operatesData) {
        // The shared operateList is refilled in place; the adapter built in initOperateGrid reads
        // the same instance.
        operateList.clear();
        operateList.addAll(operatesData);
        operateAdapter.notifyDataSetChanged();
    }

    /**
     * 新建文件夹
     */
    public void createFolder() {
        NewDirDialog newDirDialog = new NewDirDialog(this, "新建文件夹","",
                new NewDirDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String fileName) {
                        // An empty name is rejected before any request. The new folder goes under
                        // the top history entry's currentId, sent through
                        // filePresenter.renameFile.
                        if (StringUtils.isEmpty(fileName)) {
                            ToastUtils.showShortToast("请输入文件名");
                            return;
                        }
                        FileShowHelpBean fileShowHelp = (FileShowHelpBean) navHistory.get(navDepth);
                        showMyProgressDialog();
                        filePresenter.renameFile(fileName, fileShowHelp.getCurrentId(), userId);
                    }
                }
        );
        newDirDialog.show();
    }

    /**
     * 重命名文件或文件夹
     */
    public void renameItem(long id,String currentName,boolean isFolder) {
        // The dialog title and the empty-name toast depend on isFolder. Folders are renamed
        // through filePresenter.copyFileTo and files through copyFileToTarget, each after showing
        // the progress dialog.
        NewDirDialog newDirDialog = new NewDirDialog(this, isFolder?"请输入文件夹名称":"请输入文件名称",currentName,
                new NewDirDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String newName) {
                        if (StringUtils.isEmpty(newName)) {
                            ToastUtils.showShortToast(isFolder?"请输入文件夹名称":"请输入文件名称");
                            return;
                        }
                        //更新文件夹名称
                        if(isFolder){
                            showMyProgressDialog();
                            filePresenter.copyFileTo(id, newName, userId);
                        } else {
                            //更新文件名称
                            showMyProgressDialog();
                            filePresenter.copyFileToTarget(id, newName, userId);
                        }
                    }
                }
        );
        newDirDialog.show();
    }

    /**
     * 下载文件
     *
     * @param checkFiles
     */
    private void downloadSelected(ArrayList<FileAndDirBean> checkFiles) {
        ArrayList<FileDownloadTaskEntity> downloadList = getFileDownloadList(checkFiles);
        FileDownloadTaskManager dManager = FileDownloadTaskManager.getInstance(this);
        for (int i = 0; i < downloadList.size(); i++) {
            FileDownloadTaskEntity fileDownloadTask = downloadList.get(i);
            // Tasks are keyed by file name: when a task with the same name exists it is updated,
            // otherwise a new one is inserted. After that the download list screen opens.
            List<FileDownloadTaskEntity> existTask = dManager.queryByKey(fileDownloadTask.getName());
            if(existTask != null && existTask.size()>0){
                dManager.update(fileDownloadTask);
            } else {
                dManager.insert(fileDownloadTask);
            }
        }
        openDownloadList();
    }

    /**
     * 收集文件下载信息数据
     *
     * @param checkFiles
     * @return
     */
    private ArrayList<FileDownloadTaskEntity> getFileDownloadList(ArrayList<FileAndDirBean> checkFiles) {
        // Each task takes the file name, the local path from getLocalSavePath and the download
        // URL; appending "" turns a null URL into "null".
        ArrayList<FileDownloadTaskEntity> fileDownloadList = new ArrayList<>();
        fileDownloadList.clear();
        if (checkFiles != null && checkFiles.size() > 0) {
            for (int i = 0; i < checkFiles.size(); i++) {
                FileAndDirBean fileInfo = checkFiles.get(i);
                FileDownloadTaskEntity fileDownloadInfo = new FileDownloadTaskEntity();
                fileDownloadInfo.setName(fileInfo.getName());
                fileDownloadInfo.setPath(getLocalSavePath(fileInfo.getName()));
                fileDownloadInfo.setUrl(fileInfo.getDownloadUrl()+"");
                fileDownloadList.add(fileDownloadInfo);
            }
        }
        return fileDownloadList;
    }

    /**
     * 复制文件链接地址
     *
     * @param text
     */
    private void copyToClipboard(String text) {
        // Copies the text and confirms with a toast.
        ClipboardUtils.CopyToClipboard(FileMainIndexActivity.this, text);
        ToastUtils.showShortToast("已复制到剪切板");
    }

    /**
     * 展示上传进度条
     */
    private void showUploadProgress(int number) {
        // The batch counters are reset only here, so each multi-file upload starts counting from
        // zero.
        uploadedCount=0;
        failedCount=0;
        uploadDialog = DialogUtils.newProgressDialog(this,"正在上传",true);
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadDialog.setMax(number);
        uploadDialog.setIndeterminate(false);
        //取消时应该取消对应的上传请求
        uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消上传请求
                RxHttpUtils.cancelAllRequest();
            }
        });
        uploadDialog.show();
    }

    /**
     * 文件上传失败回调
     * @param errorMsg
     */
    @Override
    public void uploadFail(String errorMsg) {
        failedCount++;
        // When this failure completes the batch, the dialog closes with a count of the failures.
        if (uploadDialog != null && uploadedCount + failedCount == uploadDialog.getMax()) {
            ToastUtils.showShortToast("提示:有"+failedCount+"个上传失败");
            uploadDialog.dismiss();
        }
    }

    /**
     * 文件上传成功回调
     * @param fileDto
     */
    @Override
    public void uploadSuccess(UploadFileResultDto fileDto) {
        // Uploading has two stages: the raw file goes up through uploadFilePresenter, then this
        // callback registers it through uploadPresenter.uploadFile with the file index, size and
        // user id, and showUserFile counts the result.
        if (fileDto != null) {
            //组装上传到当前目录的文件信息
            RequestUploadFileDto uploadFileDto = new RequestUploadFileDto();
            FileShowHelpBean fileShowHelp = (FileShowHelpBean) navHistory.get(navDepth);
            // The target folder is the top history entry's currentId, so a file picked while a
            // search level is on top lands in the folder that was searched from.
            uploadFileDto.setDirectoryId(fileShowHelp.getCurrentId());
            uploadFileDto.setFileIndex(fileDto.getId());
            String fileName = fileDto.getOriginalName();
            if (fileName != null) {
                uploadFileDto.setFileName(fileName);
            }

            uploadFileDto.setFileSize(fileDto.getSize());
            //计算原始文件名的MD5
            uploadFileDto.setMd5(MD5.EncoderByMd5(fileDto.getOriginalName()));
            uploadFileDto.setUserId(userId);

            //调用文件上传接口
            uploadPresenter.uploadFile(uploadFileDto);
        }
    }

    /**
     * 权限授予回调
     * @param permsequestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int permsequestCode, @NonNull List<String> perms) {

    }

    /**
     * 权限拒绝回调
     * @param permsequestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int permsequestCode, @NonNull List<String> perms) {
        // Only code 123, the request made from the upload button, leads to the settings dialog
        // that explains the storage and camera permissions.
        if (permsequestCode == 123) {
            PermissionUtils.showAppSettingsDialogWithActivity(this,
                    getResources().getString(R.string.toast_permission_denied_title),
                    getResources().getString(R.string.toast_permission_info_storage_camara));
        }
    }

    @Override
    public void showDirectorysAndFiles2(DirectorysAndFilesBean2 dto) {

    }

}
