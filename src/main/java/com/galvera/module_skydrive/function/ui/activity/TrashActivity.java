/*
 * Lists the user's trash, directories first and then files, with a right swipe menu per row and a
 * toolbar action that empties the whole trash. loadTrashList asks
 * UploadPresenter.getDirectoryFiles for everything at once; the answer reaches
 * showDirectorysAndFiles2, which rebuilds trashItems through bindTrashItems and turns load-more
 * off. The 还原 swipe item sends directory rows to FilePresenter.deleteFileInDirectory and file rows
 * to UploadPresenter.getFileInfo, and the clear action calls UploadPresenter.deleteFile after a
 * confirmation dialog. showOperateResult, showDeleteResult and showMoveResult each reload the
 * whole trash when the code is 200.
 */
package com.galvera.module_skydrive.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.DialogUtils;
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
import com.galvera.module_skydrive.function.presenter.FilePresenter;
import com.galvera.module_skydrive.function.presenter.UploadPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 回收站界面
 */
public class TrashActivity extends BaseActivity implements DirectoryContract.DirectoryView,
        UserFileContract.UserFileView {

    private MyToolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;

    /**
     * Handles the 还原 action for directory rows.
     */
    private FilePresenter fileListPresenter;
    /**
     * Loads the trash, handles the 还原 action for file rows and empties the trash.
     */
    private UploadPresenter trashPresenter;
    private FolderAdapter trashAdapter;

    private long userId;
    /**
     * Rows of the list, rebuilt on every load; a swipe's adapter position indexes straight into
     * it.
     */
    private ArrayList<FileAndDirBean> trashItems = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    public int bindLayout() {
        return R.layout.skydrive_activity_trash;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("回收站");
        toolbar.setRightTitleText2("清空回收站");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_view);
    }

    private void onBackClicked(View view){
        finish();
    }
    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        // The toolbar's right title action opens the confirmation dialog instead of clearing at
        // once.
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearTrash();
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        // Order matters: initRecyclerView issues the first load, which needs userId and
        // trashPresenter already set.
        setEmployee(true);
        loadUserId();
        initPresenters();
        initRecyclerView();
    }

    private void loadUserId() {
        userId = OperateUserInfoSPUtil.getUserId();
    }

    private void initRecyclerView() {
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // menuCreator and menuItemClickListener are field initializers, so they already exist when
        // this runs.
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        trashAdapter = new FolderAdapter(R.layout.skydrive_item_main_folder, trashItems);
        recyclerView.setAdapter(trashAdapter);

        // The first request goes out as soon as the adapter is attached, before the refresh and
        // load-more listeners are set.
        loadTrashList();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadTrash();
            }
        });

        // Raises pageNum and reloads; showDirectorysAndFiles2 and reloadTrash both switch
        // load-more off again.
        trashAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadTrashList();
            }
        });
    }

    /**
     * Builds the right swipe menu for each row; the left menu is left empty.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Right-menu positions: 0 is 还原, and the narrow items after it are 5-px spacers.
            // Height MATCH_PARENT makes items fill the row height. Only position 0 is handled
            // in menuItemClickListener.
            rightMenu.addMenuItem(new SwipeMenuItem(TrashActivity.this).setText("还原").setTextColorResource(R.color.textcolor_5d9ffa).setWidth(200).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            rightMenu.addMenuItem(new SwipeMenuItem(TrashActivity.this).setWidth(5).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            // the delete item is built but not added to the menu
            new SwipeMenuItem(TrashActivity.this).setText("删除").setTextColorResource(R.color.textcolor_e96446).setWidth(200).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(new SwipeMenuItem(TrashActivity.this).setWidth(5).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped row's menu before acting on the click.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // getAdapterPosition picks the row in trashItems, getPosition the item inside the
            // menu.
            int adapterPositon = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && position == 0){
                FileAndDirBean item = trashItems.get(adapterPositon);
                // Type 1 marks a directory row as set in bindTrashItems; every other row is a file
                // (type 2).
                if (item.getType() == 1){
                    fileListPresenter.deleteFileInDirectory(item.getId(),userId);
                }else {
                    trashPresenter.getFileInfo(trashItems.get(adapterPositon).getId());
                }
            }
        }
    };

    private void initPresenters() {
        fileListPresenter = new FilePresenter(this);
        trashPresenter = new UploadPresenter(this);
    }

    private void confirmClearTrash() {
        // trashPresenter.deleteFile only runs inside the listener handed to the dialog.
        DialogUtils.showClickListenerDialog(this, "您确定要清空回收站吗?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trashPresenter.deleteFile(userId);
                    }
                });
    }

    private void loadTrashList() {
        // Sends only userId, so the whole trash comes back in one response.
        trashPresenter.getDirectoryFiles(userId);
    }

    @Override
    public void showPageUserFiles(PageUserFileBean pageUserFileBean) {
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(BaseResult baseResult) {

    }

    @Override
    public void showDirectorysAndFiles(DirectorysAndFilesBean directorysAndFilesBean) {

    }

    @Override
    public void showDirectorysAndFiles2(DirectorysAndFilesBean2 directorysAndFilesBean2) {
        // Rebuilds the rows, turns load-more off since the full trash arrived in this one
        // response, and stops the pull-to-refresh spinner.
        bindTrashItems(directorysAndFilesBean2);
        trashAdapter.setEnableLoadMore(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showDirectory(FileDirectoryDto directoryDto) {

    }

    @Override
    public void showDirectoryContents(FileDirectoryDto directoryDto) {

    }

    @Override
    public void showSearchResults(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void showUserFiles(UserFileDto userFileDto) {

    }

    @Override
    public void showUserFile(UserFileDto userFileDto) {

    }

    @Override
    public void showOperateResult(BaseResult baseResult) {
        int code = baseResult.getCode();
        // Other codes leave the list unchanged and show nothing.
        if (code == 200) {
            ToastUtils.showToast("还原成功");
            reloadTrash();
        }

    }

    @Override
    public void showCopyResult(BaseResult baseResult) {

    }

    @Override
    public void showDeleteResult(BaseResult baseResult) {
        if (baseResult.getCode() == 200){
            ToastUtils.showToast("还原成功");
            reloadTrash();
        }
    }

    @Override
    public void showMoveResult(BaseResult baseResult) {
        if (baseResult.getCode() == 200){
            ToastUtils.showToast("清除成功");
            reloadTrash();
        }
    }

    @Override
    public void showRenameResult(BaseResult baseResult) {

    }

    @Override
    public void showShareResult(BaseResult baseResult) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        // Stops the spinner so a failed pull-to-refresh does not keep spinning, then shows msg
        // after errorInfo formats it.
        refreshLayout.setRefreshing(false);
        ToastUtils.showToast(BaseErrorInfoFormatByGson.errorInfo(msg) + "");
    }

    /**
     * Clears trashItems and refills it with directories first, then files, skipping a null or
     * empty list; for example 2 directories and 3 files give positions 0 and 1 as type 1 and
     * positions 2 to 4 as type 2. Directory rows get an empty URL and date and a fixed folder
     * icon, file rows a formatted upload date, their download URL and an icon chosen from the file
     * name.
     */
    private void bindTrashItems(DirectorysAndFilesBean2 directorysAndFilesBean) {
        trashItems.clear();
        List<FileDirectoryDto> directories = directorysAndFilesBean.getDirectory();
        List<UserFileDto> files = directorysAndFilesBean.getFile();
        if (directories != null && directories.size() > 0){
            for (int i = 0; i < directories.size(); i++){
                FileDirectoryDto dto = directories.get(i);
                FileAndDirBean item = new FileAndDirBean();
                item.setId(dto.getDirectoryId());
                item.setName(dto.getDirectoryName());
                item.setDownloadUrl("");
                item.setType(1);
                item.setUploadDateTime("");
                item.setHeadIcon(R.mipmap.skydrive_list_icon_file);
                trashItems.add(item);
            }
        }
        if (files != null && files.size() > 0){
            for (int i = 0; i < files.size(); i++){
                UserFileDto dto = files.get(i);
                FileAndDirBean item = new FileAndDirBean();
                item.setId(dto.getId());
                item.setType(2);
                item.setUploadDateTime(DateTool.getYMDHMDFROMT(dto.getUploadDateTime()));
                item.setDownloadUrl(dto.getDownloadUrl());
                item.setName(dto.getFileName());
                item.setHeadIcon(FileIconMapper.getFileIcon(dto.getFileName()));
                trashItems.add(item);
            }
        }
        // The adapter is handed trashItems itself, the same list cleared at the start of this
        // method.
        trashAdapter.setNewData(trashItems);
    }

    /**
     * Sets pageNum back to 1 and turns load-more off before asking for the whole trash again.
     */
    private void reloadTrash() {
        pageNum = 1;
        trashAdapter.setEnableLoadMore(false);
        loadTrashList();
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
