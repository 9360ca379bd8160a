/*
 * Lets the user walk one user's folder tree and pick a single file, handing back its name and
 * download URL to the caller. Navigation state is a level counter plus a map from level to the
 * directory shown there. A directory click raises the level, records that directory and asks the
 * presenter for its contents. The back button lowers the level and reloads the directory recorded
 * at the new level. Each presenter reply replaces the list with directories first, then files.
 */
package com.galvera.module_friendcircle.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.module_friendcircle.R;
import com.galvera.module_friendcircle.function.adpater.FileAndDirShowAdapter;
import com.galvera.module_friendcircle.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_friendcircle.function.bean.dto.FileAndDirBean;
import com.galvera.module_friendcircle.function.bean.dto.FileDirectoryDto;
import com.galvera.module_friendcircle.function.bean.dto.FileShowHelpBean;
import com.galvera.module_friendcircle.function.bean.dto.PageUserFileBean;
import com.galvera.module_friendcircle.function.bean.dto.UserFileDto;
import com.galvera.module_friendcircle.function.contract.FileManageContract;
import com.galvera.module_friendcircle.function.presenter.FileManagePresenter;
import com.galvera.module_skydrive.function.utils.FileFormatHeadIconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe:文件系统选择文件界面
 */
public class ChooseFileActivity extends BaseActivity implements FileManageContract.View {

    private MyToolbar toolbar;
    private RecyclerView rlv;
    private FileAndDirShowAdapter mAdapter;
    protected List<FileAndDirBean> mDatas = new ArrayList<>();
    private FileManagePresenter fileManagePresenter;
    private String fileField; //用户所在域
    private long userId = 0; //用户主键id
    /**
     * Current depth in the navigation map. Level 0 is the root list, and each directory click adds
     * 1.
     */
    private int currentNodeLevel = 0;//点击item 当前节点级别与父级关联度强+1、1、2、3、4...N；否则为0
    private long currentDirectoryId;//点击item 当前节点id
    private String currentDirectoryName = "我的文件";
    /**
     * Keys are boxed int levels and values are FileShowHelpBean entries. An entry left above the
     * current level stays until a later click at that level overwrites it.
     */
    private HashMap map = new HashMap<>();
    /**
     * Never reassigned here, so it stays 0 when getSubDirectoryAndFilesSuccess compares directory
     * ids against it.
     */
    private long directoryId = 0;

    @Override
    public int bindLayout() {
        return R.layout.friendcircle_activity_choose_folder;
    }

    @Override
    public void initView(View view) {
        setEmployee(true);
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("我的文件");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the root, back closes the screen with no result set. Deeper, it reloads the
                // parent level's directory.
                if (currentNodeLevel == 0) {
                    finish();
                } else {
                    currentNodeLevel--;
                    if (currentNodeLevel < 0) {
                        currentNodeLevel = 0;
                    }
                    // Example: root (id 0) → A (id 5) → B (id 9) puts A's entry at key 1 and B's
                    // at key 2. Back from level 2 reads key 1 and fetches id 5 titled A. A second
                    // back reads key 0 and fetches id 0, and a third back finishes.
                    FileShowHelpBean bean = (FileShowHelpBean) map.get(currentNodeLevel);
                    if (bean != null) {
                        currentDirectoryName = bean.getTitleName();
                        currentDirectoryId = bean.getCurrentId();
                        toolbar.setMainTitle("" + bean.getTitleName());
                        fileManagePresenter.getSubDirectoryAndFiles(bean.getCurrentId(), userId, fileField);
                    }
                }

            }
        });

        rlv = view.findViewById(R.id.recycler_view);

    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        // initData must run first because loadData uses the ids and field it sets. initPresenter
        // must precede loadData, which calls the presenter.
        initData();
        initAdapter();
        initPresenter();
        loadData();
    }

    private void initData() {
        userId = OperateUserInfoSPUtil.getUserId();
        // The field value comes from shared preferences under key "field", with "name" used when
        // nothing is stored.
        fileField = (String) sharedPreferencesHelper.getSharedPreference("field", "name");
        map.clear();
        currentDirectoryId = 0;
        currentNodeLevel = 0;
        // The root entry at level 0 is what back from level 1 restores. Its id is 0, its parent is
        // 0 and its title is the default name.
        map.put(currentNodeLevel, new FileShowHelpBean(currentDirectoryId, 0, currentNodeLevel, currentDirectoryName));
    }

    private void initAdapter() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mDatas itself, so clearing and refilling mDatas changes what
        // the adapter holds.
        mAdapter = new FileAndDirShowAdapter(R.layout.friendcircle_item_main_folder, mDatas);
        mAdapter.setEditMode(1);
        mAdapter.setDirShowMode(1);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileAndDirBean bean = mDatas.get(position);
                // Flips the item's checked flag, which getCheckData later reads. This runs for
                // every click, before the directory/file branch.
                if (!bean.isChecked()) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                adapter.notifyDataSetChanged();

                bean.getName();
                int type = bean.getType();
                long id = bean.getId();
                //点击节点，创建向下缓存映射机制
                currentNodeLevel++;
                currentDirectoryName = bean.getName();
                map.put(currentNodeLevel, new FileShowHelpBean(id, currentDirectoryId, currentNodeLevel, currentDirectoryName));
                currentDirectoryId = id;
                toolbar.setMainTitle("" + currentDirectoryName);
                // Type 1 items are directories, and any other type is treated as a file.
                if (type == 1) {
                    fileManagePresenter.getSubDirectoryAndFiles(id, userId, fileField);
                } else {//点击item 行为 分辨是文件夹 还是文件
                    Intent intent = new Intent();
                    intent.putExtra("fileName", bean.getName());
                    intent.putExtra("url", "" + bean.getDownloadUrl());
                    // The caller gets result code 123 with extras "fileName" and "url", the url
                    // being the download URL turned into a string.
                    setResult(123, intent);
                    finish();
                }

            }
        });
    }


    private void initPresenter() {
        fileManagePresenter = new FileManagePresenter(this);
    }


    private void loadData() {
        // On first load currentDirectoryId is 0, so the root listing is requested.
        fileManagePresenter.getSubDirectoryAndFiles(currentDirectoryId, userId, fileField);
    }


    @Override
    public void findUserFilesByTypeSuccess(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void getSubDirectoryAndFilesSuccess(DirectorysAndFilesBean directorysAndFilesBean) {
        // The title is reset from currentDirectoryName, which was set by the click or back press
        // that caused this load.
        toolbar.setMainTitle("" + currentDirectoryName);
        mDatas.clear();

        List<FileDirectoryDto> directorys = directorysAndFilesBean.getDirectorys();
        List<UserFileDto> files = directorysAndFilesBean.getFiles();
        // Directories become type 1 rows with the folder icon. Null or empty lists add nothing, so
        // an empty reply leaves an empty list.
        if (directorys != null && directorys.size() > 0) {
            for (int i = 0; i < directorys.size(); i++) {
                FileDirectoryDto dto = directorys.get(i);
                //跳过 id 与 directoryId 相同的目录
                if (directoryId != dto.getDirectoryId()) {
                    FileAndDirBean fileAndDirBean = new FileAndDirBean();
                    fileAndDirBean.setId(dto.getDirectoryId());
                    fileAndDirBean.setName(dto.getDirectoryName());
                    fileAndDirBean.setType(1);
                    fileAndDirBean.setHeadIcon(R.mipmap.friendcircle_list_icon_file);
                    mDatas.add(fileAndDirBean);
                }
            }
        }

        if (files != null && files.size() > 0) {
            // Files become type 2 rows after all directories. The upload time is reformatted with
            // DateTool and the icon is chosen from the file name.
            for (int i = 0; i < files.size(); i++) {
                UserFileDto dto = files.get(i);
                FileAndDirBean fileAndDirBean = new FileAndDirBean();
                fileAndDirBean.setId(dto.getId());
                fileAndDirBean.setType(2);
                fileAndDirBean.setUploadDateTime(DateTool.getYMDHMDFROMT(dto.getUploadDateTime()));
                fileAndDirBean.setDownloadUrl(dto.getDownloadUrl());
                fileAndDirBean.setName(dto.getFileName());
                fileAndDirBean.setHeadIcon(FileFormatHeadIconUtils.format(dto.getFileName()));
                mDatas.add(fileAndDirBean);
            }
        }

        // This hands the adapter the same list it already wraps, so the refill is redrawn.
        mAdapter.setNewData(mDatas);

    }

    @Override
    public void findUserFilesByNameSuccess(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void loadFail(String error) {
        // A null error shows no toast. Otherwise the error text goes through
        // BaseErrorInfoFormatByGson before display.
        if (error != null) {
            ToastUtils.showToast("" + BaseErrorInfoFormatByGson.errorInfo(error));
        }
    }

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

    /**
     * 获取文件列表中的已选择文件
     */
    private ArrayList<FileAndDirBean> getCheckData() {
        ArrayList<FileAndDirBean> checkLists = new ArrayList<>();
        // Reads the adapter's current rows, so only items in the directory now shown are
        // collected, in list order.
        List<FileAndDirBean> mFilseData = mAdapter.getData();
        for (int i = 0; i < mFilseData.size(); i++) {
            if (mFilseData.get(i).isChecked()) {
                checkLists.add(mFilseData.get(i));
            }
        }
        return checkLists;
    }

    /**
     * 获取已选文件列表中 的文件夹列表
     */
    private ArrayList<FileAndDirBean> getCheckDir() {
        // Keeps only checked rows of type 1, the directories.
        ArrayList<FileAndDirBean> allcheckLists = getCheckData();
        ArrayList<FileAndDirBean> checkLists = new ArrayList<>();
        checkLists.clear();
        if (allcheckLists != null && allcheckLists.size() > 0) {
            for (int i = 0; i < allcheckLists.size(); i++) {
                FileAndDirBean fileAndDirBean = allcheckLists.get(i);
                if (fileAndDirBean.getType() == 1) {
                    checkLists.add(fileAndDirBean);
                }
            }
        }
        return checkLists;
    }

    /**
     * 获取已选文件列表中 的文件列表
     */
    private ArrayList<FileAndDirBean> getCheckFile() {
        ArrayList<FileAndDirBean> allcheckLists = getCheckData();
        ArrayList<FileAndDirBean> checkLists = new ArrayList<>();
        checkLists.clear();
        if (allcheckLists != null && allcheckLists.size() > 0) {
            for (int i = 0; i < allcheckLists.size(); i++) {
                FileAndDirBean fileAndDirBean = allcheckLists.get(i);
                // Any checked row whose type is not 1 counts as a file, matching the click
                // handler's directory/file split.
                if (fileAndDirBean.getType() != 1) {
                    checkLists.add(fileAndDirBean);
                }
            }
        }
        return checkLists;
    }
}
