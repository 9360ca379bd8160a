/*
 * Lets the user browse their drive one folder at a time and pick a single file, then hands the
 * file's name and a download address back to the caller. Each listing is requested through
 * FilePresenter.moveFileTo with the current directory id. The presenter answers through
 * showDirectorysAndFiles, which rebuilds fileList, the same list the adapter was built on. Tapping
 * a folder records a depth entry in navHistory and loads that folder. The toolbar back button goes
 * up one level using that history, or closes the screen at the top level. Tapping a file ends the
 * activity with result code 123.
 */
package com.galvera.module_skydrive.function.ui.activity;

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
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.adpater.FolderAdapter;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileShowHelpBean;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.DirectoryContract;
import com.galvera.module_skydrive.function.fileicon.FileIconMapper;
import com.galvera.module_skydrive.function.presenter.FilePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseFileActivity extends BaseActivity implements DirectoryContract.DirectoryView {


    private MyToolbar toolbar;

    private RecyclerView recyclerView;
    private FilePresenter presenter;
    private FolderAdapter adapter;
    private long userId;

    /**
     * Id of the directory whose contents are shown. It starts at 0, which loadIntentData uses for
     * the top level and sends in the first request.
     */
    private long currentDirId;


    private ArrayList<FileAndDirBean> checkedDirs;
    private ArrayList<FileAndDirBean> checkedFiles;

    private String fieldName;
    protected List<FileAndDirBean> fileList = new ArrayList<>();

    /**
     * navDepth counts how many folders deep the user is, with 0 as the top level. navHistory maps
     * each depth, as a boxed Integer key, to the FileShowHelpBean recorded when that level was
     * entered. Entries deeper than navDepth stay in the map and are overwritten the next time that
     * depth is reached.
     */
    private int navDepth = 0;
    private String currentTitle = "我的文件";
    private HashMap navHistory = new HashMap();

    /**
     * Any directory whose id equals this value is left out of each listing. No code in this class
     * changes it from 0.
     */
    private long excludedDirId = 0;


    @Override
    public int bindLayout() {
        return R.layout.skydrive_activity_choose_folder;
    }

    @Override
    public void initView(View root) {
        setEmployee(true);
        toolbar = (MyToolbar) root.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(""+getString(R.string.skydrive_app_name));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At the top level, back closes the screen. Otherwise it steps up one depth and
                // reloads the entry saved for that depth. For example, after opening folder 7 and
                // then folder 9 (depth 2), back sets depth 1 and reloads the entry stored when
                // folder 7 was opened, restoring its id and title.
                if(navDepth==0){
                    finish();
                }else{
                    navDepth--;
                    // The clamp keeps the lookup key from going below the root entry at 0.
                    if(navDepth<0){
                        navDepth = 0;
                    }
                    FileShowHelpBean bean =(FileShowHelpBean) navHistory.get(navDepth);
                    // If no entry exists for that depth, the screen stays as it was, although
                    // navDepth has already been lowered.
                    if(bean!=null){
                        currentTitle = bean.getTitleName()+"";
                        currentDirId = bean.getCurrentId();
                        toolbar.setMainTitle(bean.getTitleName()+"");
                        presenter.moveFileTo(bean.getCurrentId(),userId,fieldName);
                    }
                }
            }
        });
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        // Order matters: the ids and field name must be read and the adapter built before loadData
        // sends the first request, because its callback fills the adapter.
        loadIntentData();
        initRecycler();
        initPresenter();
        loadData();
    }

    private void loadIntentData() {
        // getExtras() must be non-null, so callers have to start this screen with extras. Either
        // list may still be absent, and then it is null.
        checkedDirs = (ArrayList<FileAndDirBean>) getIntent().getExtras().getSerializable("checkDirs");
        checkedFiles = (ArrayList<FileAndDirBean>) getIntent().getExtras().getSerializable("checkFiles");
        userId = OperateUserInfoSPUtil.getUserId();
        // fieldName goes along with userId on every moveFileTo request.
        fieldName = (String)sharedPreferencesHelper.getSharedPreference("field","name");
        navHistory.clear();
        currentDirId= 0;
        navDepth = 0;
        // The top-level entry is seeded at depth 0 so the back button can return to the first
        // listing.
        navHistory.put(navDepth,new FileShowHelpBean(currentDirId,0,navDepth,currentTitle));

    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderAdapter(R.layout.skydrive_item_main_folder,fileList);
        // Rows are drawn with checkboxes. The tap handler below flips the tapped row's checked
        // flag and redraws before it navigates.
        adapter.setShowCheckbox(1);
        adapter.setSelectMode(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes fileList directly. This works because the adapter is always
                // handed that same list in setNewData.
                FileAndDirBean bean = fileList.get(i);
                if(bean.isChecked()==false){
                    bean.setChecked(true);
                }else{
                    bean.setChecked(false);
                }
                adapter.notifyDataSetChanged();

                bean.getName();
                int type = bean.getType();
                long id = bean.getId();
                //点击文件夹模式，也支持选中文件夹模式，需要记录层级关系
                // 可能从外层进入文件夹，也可能从文件夹内进入下一级文件夹
                //记忆前进和返回的层级关系
                navDepth+=1;
                // Every tap, on a folder or a file, pushes a new depth entry before the type is
                // checked. The entry holds the tapped id, the parent currentDirId, the depth and
                // the name, and currentDirId then moves to the tapped id.
                currentTitle = bean.getName();
                navHistory.put(navDepth,new FileShowHelpBean(id,currentDirId,navDepth,currentTitle));
                currentDirId = id;
                toolbar.setMainTitle(currentTitle+"");
                // Type 1 marks a folder, as set in showDirectorysAndFiles. Any other type is a
                // file, which ends the screen.
                if(type == 1){//进入文件夹对应的目录
                    presenter.moveFileTo(id,userId,fieldName);
                }else{
                    //点击文件的模式   点击文件后，直接将文件信息返回，不需要过多的处理
                    Intent intent = new Intent();
                    intent.putExtra("fileName",bean.getName());
                    intent.putExtra("url","https://files.example/api/file-service/file/operate/"+bean.getId());
                    // The caller receives result code 123 with the extras fileName and url; the
                    // url ends with the file id.
                    setResult(123,intent);
                    finish();
                }


            }
        });
    }

    private void initPresenter() {
        presenter = new FilePresenter(this);
    }

    private void loadData() {
        presenter.moveFileTo(currentDirId,userId,fieldName);
    }

    @Override
    public void showDirectorysAndFiles(DirectorysAndFilesBean directorys) {
        // The title is applied again so the toolbar matches the level whose listing has just
        // arrived.
        toolbar.setMainTitle(currentTitle+"");
        // fileList is cleared and refilled in place. Folders come first, with type 1 and the
        // folder icon. Files follow, with type 2, a formatted upload time, the download URL and an
        // icon picked by FileIconMapper from the file name. A null or empty part adds nothing, so
        // an empty folder shows no rows.
        fileList.clear();
        List<FileDirectoryDto> directoryDtos = directorys.getDirectorys();
        List<UserFileDto> userFileDtos = directorys.getFiles();
        if(directoryDtos!=null && directoryDtos.size()>0){
            for(int i=0;i<directoryDtos.size();i++){
                FileDirectoryDto fileDirectoryDto = directoryDtos.get(i);
                if (excludedDirId == fileDirectoryDto.getDirectoryId()) {
                    continue;
                }
                FileAndDirBean fileAndDirBean = new FileAndDirBean();
                fileAndDirBean.setId(fileDirectoryDto.getDirectoryId());
                fileAndDirBean.setName(fileDirectoryDto.getDirectoryName());
                fileAndDirBean.setType(1);
                fileAndDirBean.setHeadIcon(R.mipmap.skydrive_list_icon_file);
                fileList.add(fileAndDirBean);
            }
        }
        if(userFileDtos!=null&&userFileDtos.size()>0){
            for(int i=0;i<userFileDtos.size();i++){
                UserFileDto userFileDto = userFileDtos.get(i);
                FileAndDirBean fileAndDirBean = new FileAndDirBean();
                fileAndDirBean.setId(userFileDto.getId());
                fileAndDirBean.setType(2);
                fileAndDirBean.setUploadDateTime(DateTool.getYMDHMDFROMT((userFileDto.getUploadDateTime())));
                fileAndDirBean.setDownloadUrl(userFileDto.getDownloadUrl());
                fileAndDirBean.setName(userFileDto.getFileName());

                fileAndDirBean.setHeadIcon(FileIconMapper.getFileIcon(userFileDto.getFileName()));
                fileList.add(fileAndDirBean);
            }
        }
        // Passing the same fileList keeps the adapter and the click handler indexing one list.
        adapter.setNewData(fileList);
    }

    @Override
    public void showDirectory(FileDirectoryDto fileDirectories) {

    }

    @Override
    public void showPageUserFiles(PageUserFileBean userFiles) {

    }

    @Override
    public void showUserFiles(UserFileDto userFiles) {

    }

    @Override
    public void showOperateResult(BaseResult baseResult) {

    }

    @Override
    public void showDirectoryContents(FileDirectoryDto fileDirectoryDto) {

    }

    @Override
    public void showSearchResults(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void showResult(BaseResult baseResult) {
        // Only code 200 closes the screen, with result 1004 and the server message as a toast. A
        // null result or any other code leaves the screen open and shows nothing.
        if (baseResult != null && baseResult.getCode() == 200) {
            setResult(1004, new Intent());
            finish();
            ToastUtils.showToast(baseResult.getMessage() + "");
        }
    }

    @Override
    public void loadFail(String error) {
        // A null error is ignored. Any other error is formatted by BaseErrorInfoFormatByGson
        // before it is shown.
        if (error != null) {
            ToastUtils.showToast(BaseErrorInfoFormatByGson.errorInfo(error) + "");
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
