/*
 * Lets the user browse their drive's folders and confirm the open one as a destination; the screen
 * is reached by the GzbChooseFolder route. The shareContent extra picks between two jobs. With a
 * local file path, it uploads that file and then registers it in the chosen folder. Without one,
 * it sends the ids of the checked folders and files it was started with, plus the current folder,
 * through FilePresenter.createDirectory. Navigation works like a stack keyed by depth in
 * navHistory, and the toolbar's right button runs submitSelection for whichever folder is open.
 */
package com.galvera.module_skydrive.function.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allen.library.utils.MD5;
import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.MediaTypeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.libbase.commonmvp.contract.UploadFileContract;
import com.galvera.libbase.commonmvp.presenter.UploadFilePresenter;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.Constant.SkyDriveConstant;
import com.galvera.module_skydrive.function.adpater.FolderAdapter;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileShowHelpBean;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.RequestUploadFileDto;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.DirectoryContract;
import com.galvera.module_skydrive.function.contract.UserFileContract;
import com.galvera.module_skydrive.function.presenter.FilePresenter;
import com.galvera.module_skydrive.function.presenter.UploadPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = RouteConstant.GzbChooseFolder)
public class ChooseFolderActivity extends BaseActivity implements DirectoryContract.DirectoryView,
        UploadFileContract.View, UserFileContract.UserFileView {


    private MyToolbar toolbar;

    private RecyclerView recyclerView;
    private FilePresenter presenter;
    private FolderAdapter adapter;
    private long userId;

    /**
     * Folder whose contents are shown. submitSelection and uploadSuccess also use it as the
     * destination.
     */
    private long currentDirId;


    private ArrayList<FileAndDirBean> checkedDirs;
    private ArrayList<FileAndDirBean> checkedFiles;

    private String fieldName;
    protected List<FileAndDirBean> fileList = new ArrayList<>();

    /**
     * navHistory maps each depth to the FileShowHelpBean saved when that level was entered. Depth
     * 0 holds the top-level entry added in loadIntentData.
     */
    private int navDepth = 0;
    private String currentTitle = "我的文件";
    private HashMap navHistory = new HashMap();

    /**
     * Any listed folder with this id is skipped. This class leaves it at 0.
     */
    private long excludedDirId = 0;

    /** 聊天中要保存到网盘的本地文件路径(/skyDrive/GzbChooseFolderActivity) */
    private String shareContent;
    /**
     * uploadFilePresenter sends the raw file and reports back to uploadSuccess or uploadFail.
     * uploadPresenter then registers the uploaded file in a folder and reports to showUserFile.
     */
    private UploadFilePresenter uploadFilePresenter;
    private UploadPresenter uploadPresenter;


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

                // At the top level, back closes the screen. Deeper down it lowers the depth and
                // reloads the entry saved for the new depth; for example, from depth 2 it returns
                // to the folder opened at depth 1.
                if(navDepth==0){
                    finish();
                }else{
                    navDepth--;
                    FileShowHelpBean bean =(FileShowHelpBean) navHistory.get(navDepth);
                    // If no entry exists for that depth, nothing is reloaded, although navDepth
                    // has already been lowered.
                    if(bean!=null){
                        currentDirId = bean.getCurrentId();
                        currentTitle = bean.getTitleName();
                        toolbar.setMainTitle(bean.getTitleName()+"");
                        presenter.moveFileTo(bean.getCurrentId(),userId,fieldName);
                    }
                }
            }
        });
        toolbar.setRightTitleText2(""+getString(R.string.skydrive_sure));
        // The right toolbar button confirms the folder open at that moment as the target.
        toolbar.setRightTitle2ClickListener(this::onSureClick);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    private void onSureClick(View view) {
        submitSelection();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        // Intent data must be read and the adapter and presenters created before loadData, because
        // its listing callback fills the adapter.
        loadIntentData();
        initRecycler();
        initPresenter();
        loadData();
    }

    private void loadIntentData() {
        // getExtras() must not be null here. The two checked lists and shareContent may each be
        // absent, and then they are null.
        checkedDirs = (ArrayList<FileAndDirBean>) getIntent().getExtras().getSerializable("checkDirs");
        checkedFiles = (ArrayList<FileAndDirBean>) getIntent().getExtras().getSerializable("checkFiles");
        shareContent = getIntent().getStringExtra("shareContent");
        userId = OperateUserInfoSPUtil.getUserId();
        fieldName = (String)sharedPreferencesHelper.getSharedPreference("field","name");
        navHistory.clear();
        currentDirId= 0;
        navDepth = 0;
        // The top-level entry at depth 0 lets the back button return to the first listing.
        navHistory.put(navDepth,new FileShowHelpBean(currentDirId,0,navDepth,currentTitle));

    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderAdapter(R.layout.skydrive_item_main_folder,fileList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // showDirectorysAndFiles adds only type 1 rows here, so every tapped row is a
                // folder.
                FileAndDirBean bean = fileList.get(i);
                bean.getName();
                int type = bean.getType();
                long id = bean.getId();

                //点击文件夹模式，也支持选中文件夹模式，需要记录层级关系
                // 可能从外层进入文件夹，也可能从文件夹内进入下一级文件夹
                //记忆前进和返回的层级关系
                navDepth+=1;
                // Depth, history and currentDirId all advance before the type check. Each entry
                // records the tapped id, the parent id, the depth and the name.
                currentTitle = bean.getName();
                navHistory.put(navDepth,new FileShowHelpBean(id,currentDirId,navDepth,currentTitle));
                currentDirId = id;
                toolbar.setMainTitle(currentTitle+"");
                if(type == 1){
                    //进入文件夹对应的目录
                    presenter.moveFileTo(id,userId,fieldName);
                }


            }
        });
    }

    private void initPresenter() {
        presenter = new FilePresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        uploadPresenter = new UploadPresenter(this);
    }

    private void loadData() {
        presenter.moveFileTo(currentDirId,userId,fieldName);
    }

    @Override
    public void showDirectorysAndFiles(DirectorysAndFilesBean directorys) {
        // Only folders are listed, so files in the current folder never appear here. With no
        // folders the adapter gets null and shows no rows. The next non-empty listing hands it
        // fileList again.
        toolbar.setMainTitle(currentTitle+"");
        fileList.clear();
        List<FileDirectoryDto> directoryDtos = directorys.getDirectorys();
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
            adapter.setNewData(fileList);
        }else{
            adapter.setNewData(null);
        }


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
        if (baseResult != null && baseResult.getCode() == 200) {
            // A 200 result ends the screen with SkyDriveConstant.RESULT_MOVE. A null result or any
            // other code leaves the screen open.
            setResult(SkyDriveConstant.RESULT_MOVE, new Intent());
            finish();
            ToastUtils.showToast(baseResult.getMessage() + "");
        }
    }

    @Override
    public void loadFail(String error) {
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

    private void submitSelection(){
        // A non-empty shareContent means a local file is being saved. That takes the upload path,
        // finished later in uploadSuccess, and the id-gathering below is skipped.
        if (!StringUtils.isEmpty(shareContent)) {
            // 聊天文件:先上传,再登记到当前目录
            uploadFilePresenter.uploadFile(new File(shareContent), MediaTypeConstant.MEDIA_TYPE_OBJECT);
            return;
        }
        // Plain ids are collected from the lists passed in, in their original order. A null or
        // empty list adds none.
        ArrayList<Long> dirs = new ArrayList<>();
        ArrayList<Long> files = new ArrayList<>();
        dirs.clear();
        files.clear();

        if(checkedDirs!=null && checkedDirs.size()>0){
            for(int i=0;i<checkedDirs.size();i++){
                FileAndDirBean dBean = checkedDirs.get(i);
                long id = dBean.getId();
                dirs.add(id);
            }
        }

        if(checkedFiles!=null && checkedFiles.size()>0){
            for(int i=0;i<checkedFiles.size();i++){
                FileAndDirBean dBean = checkedFiles.get(i);
                long id = dBean.getId();
                files.add(id);
            }
        }

        // The request carries the gathered ids, the open folder as destination and the user id.
        // For example, checked folder 5 and files 8 and 9 with folder 12 open give dirs [5], files
        // [8, 9] and target 12.
        FileAndDirectoryDto fileAndDirectoryDto = new FileAndDirectoryDto(dirs,files,currentDirId,userId);
        presenter.createDirectory(fileAndDirectoryDto);
    }

    @Override
    public void uploadSuccess(UploadFileResultDto fileDto) {
        // Second step of saving a local file: the uploaded file's id, original name and size are
        // registered under the folder open now, with an MD5 computed from the original name.
        RequestUploadFileDto uploadFileDto = new RequestUploadFileDto();
        uploadFileDto.setDirectoryId(currentDirId);
        uploadFileDto.setFileIndex(fileDto.getId());
        uploadFileDto.setFileName(fileDto.getOriginalName());
        uploadFileDto.setFileSize(fileDto.getSize());
        uploadFileDto.setMd5(MD5.EncoderByMd5(fileDto.getOriginalName()));
        uploadFileDto.setUserId(userId);
        uploadPresenter.uploadFile(uploadFileDto);
    }

    @Override
    public void uploadFail(String message) {
        // Upload errors and presenter messages go through loadFail, so they get the same
        // formatting and toast.
        loadFail(message);
    }

    @Override
    public void showUserFile(UserFileDto userFileDto) {
        // A non-null result means the save went through. It is confirmed with the folder title,
        // and the screen ends with result 1004, the same success code ChooseFileActivity uses.
        if (userFileDto != null) {
            ToastUtils.showToast("已保存到" + currentTitle);
            setResult(1004, new Intent());
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        loadFail(msg);
    }

    @Override
    public void showCopyResult(BaseResult baseResult) {
    }

    @Override
    public void showMoveResult(BaseResult baseResult) {
    }

    @Override
    public void showShareResult(BaseResult baseResult) {
    }

    @Override
    public void showDeleteResult(BaseResult baseResult) {
    }

    @Override
    public void showRenameResult(BaseResult baseResult) {
    }

    @Override
    public void showDirectorysAndFiles2(DirectorysAndFilesBean2 directorysAndFilesBean2) {
    }
}
