/*
 * Shows the current user's favourited files as a paged list, with pull-to-refresh, load-more,
 * tap-to-open and a right swipe menu that removes an item from favourites. addBusiness reads the
 * user id, builds the three presenters and then wires the list, and wiring the list triggers the
 * first page load. Results come back through the callbacks of the three implemented contracts.
 * pageNum is shared state: load-more increments it, reloadFiles resets it to 1, loadFail rolls it
 * back, and showPageUserFiles reads it to decide between replacing and appending.
 */
package com.galvera.module_skydrive.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MySwipeRefreshLayout;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.adpater.FolderAdapter;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.DirectoryContract;
import com.galvera.module_skydrive.function.contract.UserFileContract;
import com.galvera.module_skydrive.function.fileicon.FileIconMapper;
import com.galvera.module_skydrive.function.path.DownloadPaths;
import com.galvera.module_skydrive.function.presenter.FilePresenter;
import com.galvera.module_skydrive.function.presenter.UploadPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：收藏的文件
 */

public class CollectActivity extends BaseActivity implements DownAndOpenFileContract.View, DirectoryContract.DirectoryView, UserFileContract.UserFileView {
    private MyToolbar toolbar;
    private MySwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;

    /**
     * Rows shown by the adapter, which is built on this list; swipe and click handlers read items
     * from it by position.
     */
    private ArrayList<FileAndDirBean> fileList = new ArrayList<>();
    private FolderAdapter folderAdapter;

    /**
     * Requests pages of favourited files; replies arrive in showPageUserFiles or loadFail.
     */
    private FilePresenter collectPresenter;
    /**
     * Removes a file from favourites through moveFile, using the file id of the swiped row.
     */
    private UploadPresenter favoritePresenter;

    private long userId;
    /**
     * 1-based page most recently requested; value 1 means the next result replaces the whole list.
     */
    private int pageNum = 1;
    /**
     * Also the end-of-data threshold in showFiles: a page shorter than this ends load-more.
     */
    private int pageSize = 20;

    /**
     * Every row gets the same right menu: a 200-wide unfavourite item at index 0, then a 5-wide
     * item with no text at index 1.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(CollectActivity.this)
                    .setText("取消收藏")
                    .setTextColorResource(R.color.textcolor_e96446)
                    .setWidth(200)
                    .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);

            SwipeMenuItem dummyItem = new SwipeMenuItem(CollectActivity.this)
                    .setWidth(5)
                    .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(dummyItem);
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped row before the action runs.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            // position is the index of the tapped item inside the menu, and adapterPosition is the
            // row. Only index 0 of the right menu has an action, so a tap on the narrow item at
            // index 1 does nothing.
            int position = menuBridge.getPosition();

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (position) {
                    case 0:
                        //取消收藏
                        favoritePresenter.moveFile(fileList.get(adapterPosition).getId());
                        break;
                }
            }
        }
    };
    private DownAndOpenFilePresenter filePresenter;

    @Override
    public int bindLayout() {
        // The layout must provide simple_toolbar, refresh_layout and recycler_view, which initView
        // looks up by id.
        return R.layout.skydrive_activity_trash;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("收藏的文件");
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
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
        // Order matters: setupViews calls loadFiles at once, and loadFiles needs userId and
        // collectPresenter, so loadUserId and initPresenters must run first.
        this.setEmployee(true);
        loadUserId();
        initPresenters();
        setupViews();
    }

    private void loadUserId() {
        userId = OperateUserInfoSPUtil.getUserId();
    }

    private void setupViews() {
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        folderAdapter = new FolderAdapter(R.layout.skydrive_item_main_folder, fileList);
        recyclerView.setAdapter(folderAdapter);

        // The first request goes out here with pageNum still at 1.
        loadFiles();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFiles();
            }
        });

        folderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances to the next page before requesting it. If this request fails, loadFail
                // subtracts 1 again, so a retry asks for the same page.
                pageNum += 1;
                loadFiles();
            }
        });

        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The click position indexes fileList directly, because the adapter shows that
                // list.
                FileAndDirBean fileAndDirBean = fileList.get(position);
                openFile2(fileAndDirBean);
            }
        });
    }

    private void initPresenters() {
        collectPresenter = new FilePresenter(this);
        favoritePresenter = new UploadPresenter(this);
        filePresenter = new DownAndOpenFilePresenter(this,this);
    }

    private void openFile2(FileAndDirBean fileAndDirBean) {
        showMyProgressDialog();
        // The download URL is passed through GlideUtil.getPicPath, and the local target is
        // savePathRoot followed directly by the file name; openFileSuccess closes the dialog shown
        // here.
        filePresenter.openFile(GlideUtil.getPicPath(fileAndDirBean.getDownloadUrl()), DownloadPaths.savePathRoot + fileAndDirBean.getName());
    }

    private void loadFiles() {
        showMyProgressDialog();
        // Sends a fixed first argument of 3L with the user id and the current page and page size;
        // the dialog is closed in showPageUserFiles or loadFail.
        collectPresenter.loadFilePage(3L, userId, pageNum, pageSize);
    }

    @Override
    public void showResult(BaseResult result) {

    }

    @Override
    public void showPageUserFiles(PageUserFileBean pageUserFileBean) {
        // The list is cleared only for page 1. A null or empty content list adds nothing.
        dismissDialog();
        List<FileAndDirBean> pageList = new ArrayList<>();
        List<UserFileDto> result = pageUserFileBean.getContent();
        FileAndDirBean fileAndDirBean;
        if(null != result && result.size() > 0) {
            for (int i=0; i<result.size(); i++) {
                UserFileDto dto =  result.get(i);
                // Each UserFileDto becomes a row of type 2 with a formatted upload time, its
                // download URL, its name and an icon chosen from the file name.
                fileAndDirBean = new FileAndDirBean();
                fileAndDirBean.setId(dto.getId());
                fileAndDirBean.setType(2);
                fileAndDirBean.setUploadDateTime(DateTool.getYMDHMDFROMT(dto.getUploadDateTime()));
                fileAndDirBean.setDownloadUrl(dto.getDownloadUrl());
                fileAndDirBean.setName(dto.getFileName());
                fileAndDirBean.setHeadIcon(FileIconMapper.getFileIcon(dto.getFileName()));
                pageList.add(fileAndDirBean);
            }
        }

        // Page 1 refills fileList in place and hands that same list to setNewData. Later pages
        // pass only the new rows, so showFiles appends them. Load-more is switched back on here
        // after reloadFiles turned it off.
        final boolean isFirstPage = pageNum == 1;
        if (isFirstPage) {
            fileList.clear();
            fileList.addAll(pageList);
            showFiles(true, fileList);
            folderAdapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            showFiles(isFirstPage, pageList);
        }
    }

    @Override
    public void showUserFile(UserFileDto userFileDto) {

    }

    @Override
    public void showDeleteResult(BaseResult result) {
        // Only code 200 gives feedback; any other code is silent.
        if(result.getCode() == 200) {
            ToastUtils.showToast("还原成功");
        }
    }

    @Override
    public void showShareResult(BaseResult result) {
        if(result.getCode() == 200) {
            ToastUtils.showToast("取消收藏成功");
            // Reloads from page 1 so the list is rebuilt after the change.
            reloadFiles();
        }
    }

    @Override
    public void showCopyResult(BaseResult result) {

    }

    @Override
    public void showMoveResult(BaseResult result) {

    }

    @Override
    public void showRenameResult(BaseResult result) {

    }

    @Override
    public void showSearchResults(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void showDirectorysAndFiles2(DirectorysAndFilesBean2 directorysAndFilesBean) {

    }

    @Override
    public void loadFail(String errorMsg) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null.
        ToastUtils.showToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg) + "");
        dismissDialog();
        refreshLayout.setRefreshing(false);
        // Only a failed load-more rolls pageNum back and marks the footer as failed. A failed
        // refresh leaves pageNum at 1.
        if (folderAdapter.isLoading()) {
            pageNum -= 1;
            folderAdapter.loadMoreFail();
        }
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showOperateResult(BaseResult result) {

    }

    @Override
    public void showDirectoryContents(FileDirectoryDto directory) {

    }

    @Override
    public void showDirectorysAndFiles(DirectorysAndFilesBean directorysAndFilesBean) {

    }

    @Override
    public void showDirectory(FileDirectoryDto directory) {

    }

    @Override
    public void showUserFiles(UserFileDto userFile) {

    }

    @Override
    public void openFileSuccess() {
        dismissDialog();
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

    private void showFiles(boolean refresh, List<FileAndDirBean> data) {
        // A null list counts as size 0.
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            folderAdapter.setNewData(data);
        } else {
            // Appends only a non-empty page that passes the scroll and layout check. An empty
            // later page adds nothing and then ends load-more below.
            if (size > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout())) {
                folderAdapter.addData(data);
            }
        }

        // With a page size of 20, a page of 7 items ends load-more, while a full page of 20 keeps
        // it open, so the next scroll asks for another page, which may come back empty.
        if (size < pageSize) {
            folderAdapter.loadMoreEnd(refresh);
        } else {
            folderAdapter.loadMoreComplete();
        }
    }

    private void reloadFiles() {
        // Load-more is disabled while the fresh page 1 is requested, so the two requests do not
        // overlap; showPageUserFiles turns it on again.
        pageNum = 1;
        folderAdapter.setEnableLoadMore(false);
        loadFiles();
    }
}
