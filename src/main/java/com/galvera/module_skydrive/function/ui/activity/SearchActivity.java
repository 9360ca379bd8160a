/*
 * Takes a search phrase and hands it back to the screen that started this one: the search callback
 * stores it, puts it in the result intent under "searchString" with result code
 * SkyDriveConstant.RESULT_SEARCH and finishes, while the back callback finishes without a result.
 * addBusiness also reads the user id and creates a FilePresenter with this activity as its
 * DirectoryView, and every callback of that contract here has an empty body except
 * getSelfActivity, which returns null.
 */
package com.galvera.module_skydrive.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.searchview.ICallBack;
import com.galvera.libbase.base.view.searchview.SearchView;
import com.galvera.libbase.base.view.searchview.bCallBack;
import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.Constant.SkyDriveConstant;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.DirectoryContract;
import com.galvera.module_skydrive.function.presenter.FilePresenter;

public class SearchActivity extends BaseActivity implements DirectoryContract.DirectoryView {

    private SearchView searchView;
    private long userId;
    /**
     * Last submitted phrase; the same text is sent back in the result intent.
     */
    private String searchText;
    private FilePresenter fileListPresenter;
    private int pageNum = 1;
    private int pageSize = 20;
    @Override
    public int bindLayout() {
        return R.layout.skydrive_activity_search;
    }

    @Override
    public void initView(View view) {
        setEmployee(true);
        searchView = findViewById(R.id.search_view);

        searchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                searchText = string;
                Intent intent = new Intent();
                // The caller reads the phrase back from this extra key, so both sides must use the
                // same name.
                intent.putExtra("searchString",string);
                // setResult comes before finish because Android delivers the result that is set at
                // the time the activity finishes.
                setResult(SkyDriveConstant.RESULT_SEARCH,intent);
                finish();
            }
        });
        searchView.setOnClickBack(new bCallBack() {
            @Override
            public void BackAciton() {
                // No setResult here, so the caller receives Activity.RESULT_CANCELED with no data.
                finish();
            }
        });
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context mContext) {
        setEmployee(true);
        loadUserId();
        initPresenter();
    }

    private void loadUserId() {
        userId = OperateUserInfoSPUtil.getUserId();
    }

    private void initPresenter() {
        // The presenter takes this activity as its view, so its results come back through the
        // callbacks below.
        fileListPresenter = new FilePresenter(this);
    }


    @Override
    public void showResult(BaseResult baseResult) {

    }

    @Override
    public void showDirectorysAndFiles(DirectorysAndFilesBean directorysAndFilesBean) {

    }

    @Override
    public void showDirectory(FileDirectoryDto directoryDto) {

    }

    @Override
    public void showDirectoryContents(FileDirectoryDto directoryDto) {

    }

    @Override
    public void showPageUserFiles(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void showSearchResults(PageUserFileBean pageUserFileBean) {

    }

    @Override
    public void showUserFiles(UserFileDto userFileDto) {

    }

    @Override
    public void showOperateResult(BaseResult baseResult) {

    }

    @Override
    public void loadFail(String msg) {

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


}
