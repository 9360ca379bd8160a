/*
 * Shows a paged list of the current user's files, chosen by an integer "type" extra from the
 * launching intent, and opens a file when its row is tapped. addBusiness reads the user id and
 * type, picks the title, builds the list and presenters, then asks FilePresenter for page 1. Pages
 * arrive in showPageUserFiles, which replaces fileList on page 1 and appends otherwise; load-more
 * raises pageNum and loadFail lowers it back. The create, contents, copy, user-file and
 * move-return paths all restart from page 1 through refreshList.
 */
package com.galvera.module_skydrive.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.Constant.SkyDriveConstant;
import com.galvera.module_skydrive.function.adpater.FolderListAdapter;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.DirectoryContract;
import com.galvera.module_skydrive.function.contract.UserFileContract;
import com.galvera.module_skydrive.function.path.DownloadPaths;
import com.galvera.module_skydrive.function.presenter.FilePresenter;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileByTypeActivity extends BaseActivity implements DownAndOpenFileContract.View,
        DirectoryContract.DirectoryView,UserFileContract.UserFileView {

    private MyToolbar toolbar;
    private LinearLayout operateLayout;
    private GridView gridView;
    private boolean firstFlag = false;
    private boolean secondFlag = false;
    private int counter=0;
    private GalveRaRecyclerView recyclerView;
    private FolderListAdapter adapter;
    private FilePresenter fileListPresenter;
    private DownAndOpenFilePresenter downAndOpenFilePresenter;
    protected List<UserFileDto> fileList = new ArrayList<>();
    protected ArrayList<FileOperateDto> operateList = new ArrayList<>();
    private long userId;
    /**
     * 1-based page index sent to loadFilePage; load-more raises it before the request, refreshList
     * sets it back to 1, and loadFail undoes a failed raise.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * True from loadFileList until showPageUserFiles or loadFail runs, so loadFail can tell a
     * failed page request apart from other failed calls.
     */
    private boolean pageLoading = false;
    private int type;

    @Override
    public int bindLayout() {
        return R.layout.skydrive_activity_different_type_file;
    }

    @Override
    public void initView(View view) {
        recyclerView = (GalveRaRecyclerView) view.findViewById(R.id.rlv);
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setToolbarBaseDrawable(R.drawable.tpv_statusbar_background_ffffff);
        // Temporary title; loadUserAndTitle replaces it once the intent's type is read.
        toolbar.setMainTitle("我的上传");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setRightTitleColor(R.color.textcolor_5d9ffa);
        operateLayout = (LinearLayout) view.findViewById(R.id.ll_operate);
        gridView = (GridView) view.findViewById(R.id.gv);
        setEmployee(true);
    }
    private void onBackClicked(View view){
        finish();
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::onBackClicked);

    }

    @Override
    public void addBusiness(Context mContext) {
        // Order matters: type and userId must be set and the presenter created before loadFileList
        // sends them, and the adapter must exist before a page can come back.
        loadUserAndTitle();
        initRecyclerView();
        initPresenters();
        loadFileList();
    }

    private void loadUserAndTitle() {
        userId = OperateUserInfoSPUtil.getUserId();
        // A missing extra gives 0, which like any value other than 1 or 3 falls through to the
        // last title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1){
            toolbar.setMainTitle("我的上传");
        }else if (type == 3){
            toolbar.setMainTitle("我的收藏");
        }else {
            toolbar.setMainTitle("最近文件");
        }
    }

    private void initRecyclerView() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // When offline no request is made, so the spinner is stopped here; otherwise
                // showPageUserFiles or loadFail stops it.
                if (NetworkUtils.isNetworkAvailable(FileByTypeActivity.this)){
                    refreshList();
                }else {
                    ToastUtils.showShortToast(FileByTypeActivity.this, getString(R.string.toast_not_connect));
                    if(recyclerView!=null) recyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so it names the page being fetched; for example after
                // page 2 this asks for 3, and a failure sets it back to 2.
                pageNum++;
                loadFileList();
            }
        });
        adapter = new FolderListAdapter(this, fileList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new FolderListAdapter.OnFolderClickListener() {

            @Override
            public void onClick(int position) {
                UserFileDto dto = fileList.get(position);
                openFile3(dto);
            }
        });
    }
    /**
     * Shows a progress dialog, then hands the presenter the file's download URL passed through
     * GlideUtil.getPicPath and a local target made of DownloadPaths.savePathRoot plus the cleaned
     * file name.
     */
    private void openFile3(UserFileDto dto) {
        showMyProgressDialog();
        downAndOpenFilePresenter.openFile(""+ GlideUtil.getPicPath(dto.getDownloadUrl()), DownloadPaths.savePathRoot + localFileName(dto.getFileName()));
    }

    /**
     * Keeps only the last path component so the joined path stays one name below savePathRoot:
     * "docs/a/report.pdf" becomes "report.pdf", while "." and ".." become "_" so they cannot point
     * at the root or its parent. A null name is returned unchanged.
     */
    private static String localFileName(String fileName) {
        if (fileName == null) {
            return fileName;
        }
        String name = new File(fileName).getName();
        if (name.equals("..") || name.equals(".")) {
            return "_";
        }
        return name;
    }

    private void initPresenters() {
        fileListPresenter = new FilePresenter(this);
        downAndOpenFilePresenter = new DownAndOpenFilePresenter(this,this);

    }

    private void loadFileList() {
        pageLoading = true;
        fileListPresenter.loadFilePage(type,userId, pageNum, pageSize);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(BaseResult baseResult) {
        dismissDialog();
    }

    @Override
    public void showDirectorysAndFiles(DirectorysAndFilesBean directorysAndFilesBean) {
    }

    @Override
    public void showDirectorysAndFiles2(DirectorysAndFilesBean2 directorysAndFilesBean2) {

    }
    @Override
    public void showDirectory(FileDirectoryDto directoryDto) {
        dismissDialog();
        // A null directory leaves the list as it is; on success fileList is cleared before the
        // page-1 reload.
        if (directoryDto != null) {
            ToastUtils.showShortToast("创建成功！");
            fileList.clear();
            refreshList();
        }
    }

    @Override
    public void showDirectoryContents(FileDirectoryDto directoryDto) {
        dismissDialog();
        if(directoryDto!=null){
            refreshList();
        }
    }

    /**
     * Stops the load-more and refresh indicators, replaces fileList when pageNum is 1 and appends
     * otherwise, then shows the empty view if no rows remain or marks the end when the page bean
     * says it is the last.
     */
    @Override
    public void showPageUserFiles(PageUserFileBean pageUserFileBean) {
        dismissDialog();
        pageLoading = false;
        if (recyclerView == null) return;
        recyclerView.loadMoreComplete();
        if (recyclerView.isRefreshing()) recyclerView.setRefreshing(false);
        // Page 1 means a first load or a refresh, so older rows are dropped instead of duplicated.
        if (pageNum == 1) fileList.clear();
        fileList.addAll(pageUserFileBean.getContent());
        if (fileList.size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, null);
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewShowing(true);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setEmptyViewShowing(false);
            if (pageUserFileBean.isLast()) {
                recyclerView.setNoMoreData(getString(R.string.tv_rv_load_all));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserFiles(UserFileDto userFileDto) {
        dismissDialog();
        if (userFileDto!= null) refreshList();
    }

    private void refreshList() {
        // resetLoadMore is called before the request so the list's load-more state starts over
        // with the new first page.
        pageNum = 1;
        recyclerView.resetLoadMore();
        loadFileList();
    }

    @Override
    public void showUserFile(UserFileDto userFileDto) {

    }

    @Override
    public void showOperateResult(BaseResult baseResult) {
        dismissDialog();
    }

    @Override
    public void openFileSuccess() {

    }

    @Override
    public void loadFail(String msg) {
        dismissDialog();
        // Paging state is rolled back only when a page request was in flight; a failed page 3 sets
        // pageNum back to 2 so the next load-more asks for 3 again, while a failed refresh stays
        // at 1.
        if (pageLoading) {
            pageLoading = false;
            if (pageNum > 1) pageNum--;
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                if (recyclerView.isRefreshing()) recyclerView.setRefreshing(false);
            }
        }
        // A null message skips the toast; others go through BaseErrorInfoFormatByGson.errorInfo
        // first.
        if (msg != null) {
            com.allen.library.utils.ToastUtils.showToast(BaseErrorInfoFormatByGson.errorInfo(msg) + "");
        }
    }

    @Override
    public void showSearchResults(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void showCopyResult(BaseResult baseResult) {
        dismissDialog();
        if (baseResult.getCode() == 200) {
            refreshList();
        }
    }

    @Override
    public void showDeleteResult(BaseResult baseResult) {

    }

    @Override
    public void showMoveResult(BaseResult baseResult) {

    }

    @Override
    public void showRenameResult(BaseResult baseResult) {
        dismissDialog();
        baseResult.getCode();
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
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        // Reloads from page 1 only when the move screen reports a completed move through this
        // request and result code pair.
        if (requestCode == SkyDriveConstant.REQUEST_MOVE && resultCode == SkyDriveConstant.RESULT_MOVE) {
            refreshList();
        }
    }
}
